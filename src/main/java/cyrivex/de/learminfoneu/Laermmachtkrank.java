/*
 * Serves as the app's start screen: it loads a banner ad, wires six buttons and an options menu,
 * and every choice starts another activity. The page actions (webview1, webview2, webview3, eula,
 * helphtml) choose a German or English asset page by comparing the R.string.language resource with
 * "de". Each stores that page's path in the shared field str and passes it to the webview activity
 * under the extra key "bStringwebv". The remaining buttons start Lautstaerke, SterioTest and
 * StummerHoerTest with no extras, and the Exit menu item asks for confirmation before ending the
 * process.
 */
package cyrivex.de.learminfoneu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Diese Klasse ist der Hauptkern der App
 */
public class Laermmachtkrank extends Activity implements
		DialogInterface.OnClickListener {

	/**
	 * Banner view looked up in onCreate; it receives one ad request per creation of the activity.
	 */
	private AdView adView;


	/**
	 * The menu ids start at Menu.FIRST and rise by one. They must stay distinct, because
	 * onOptionsItemSelected tells the items apart only by these values.
	 */
	private static final int MENU_ID_APPS = Menu.FIRST;
	private static final int MENU_ID_EULA = Menu.FIRST + 1;
	private static final int MENU_ID_HELP = Menu.FIRST + 2;
	private static final int MENU_ID_EXIT = Menu.FIRST + 3;
	/**
	 * Holds the asset URL most recently chosen by a page method. Each call overwrites it and reads
	 * it straight back, so nothing depends on its value between calls.
	 */
	String str = "";

	TextView textview1;

	Button button1_1;
	Button button1_2;
	Button button1_3;
	Button button1_4;
	Button button1_5;
	Button button1_6;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or the lookups below return null
		// and the listener setup throws.
		setContentView(R.layout.main);

	adView = (AdView)findViewById(R.id.adView);
        AdRequest BannerAd = new AdRequest.Builder()
            .build();
        adView.loadAd(BannerAd);

		// Each button only delegates to a method of this class, so changing what a button opens
		// means changing that method.
		button1_1 = (Button) findViewById(R.id.button1_1);
	    button1_1.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	    	Lautstaerke();
	      }
	    });

		button1_2 = (Button) findViewById(R.id.button1_2);
	    button1_2.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	    	webview1();
	      }
	    });

		button1_3 = (Button) findViewById(R.id.button1_3);
	    button1_3.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	    	webview2();
	      }
	    });

		button1_4 = (Button) findViewById(R.id.button1_4);
	    button1_4.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	    	webview3();
	      }
	    });

		button1_5 = (Button) findViewById(R.id.button1_5);
	    button1_5.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	    	SterioTest();
	      }
	    });

		button1_6 = (Button) findViewById(R.id.button1_6);
	    button1_6.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
	    	  StummerHoerTest();
	      }
	    });
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The literal titles passed to add are replaced at once by setTitle with resource strings,
		// so the menu follows the device language. The order values 1 to 4 fix the display order.
		menu.add(Menu.NONE, MENU_ID_APPS, 1, "APPS").setIcon(android.R.drawable.ic_menu_help)
		.setTitle(String.format(getResources().getString(R.string.seniorlabde_apps)));
		menu.add(Menu.NONE, MENU_ID_EULA, 2, "Eula").setIcon(android.R.drawable.ic_menu_help)
		.setTitle("Eula");
		menu.add(Menu.NONE, MENU_ID_HELP, 3, "Help").setIcon(android.R.drawable.ic_menu_help)
		.setTitle(String.format(getResources().getString(R.string.help)));
		menu.add(Menu.NONE, MENU_ID_EXIT, 4, "Exit").setIcon(android.R.drawable.ic_menu_revert)
		.setTitle(String.format(getResources().getString(R.string.exit)));
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// An id not listed here matches no case and is left to the superclass call below.
		switch (item.getItemId()) {
		case MENU_ID_APPS:
		startActivity(new Intent(this, SeniorlabdeAppList.class));
		break;
		case MENU_ID_EULA: 
		eula();
		break;
		case MENU_ID_HELP: 
		helphtml();
		break;
		case MENU_ID_EXIT: 
		ExitDialog();
		break;
		}
		// Returns the superclass result even for items already handled above.
		return super.onOptionsItemSelected(item);
	}

	/**
	 * For example, if R.string.language resolves to "de", str becomes webview1_de.html; any other
	 * value selects webview1_en.html.
	 */
	public boolean webview1() {
		Intent i = new Intent(this, webview.class);
		if(String.format(getResources().getString(R.string.language)).equals("de")){
			str = "file:///android_asset/webview1_de.html";
		}else{
			str = "file:///android_asset/webview1_en.html";
		}
		Bundle paramBstringwebv = new Bundle();
		// Every page method passes its URL under this same key, so the receiving activity needs
		// only one lookup for all pages.
		paramBstringwebv.putCharSequence("bStringwebv", str);
		i.putExtras(paramBstringwebv);
          this.startActivity(i);
		return true;
          
	}
	/**
	 * Same steps as webview1, using the webview2 page pair.
	 */
	public boolean webview2() {
		Intent i = new Intent(this, webview.class);
		if(String.format(getResources().getString(R.string.language)).equals("de")){
			str = "file:///android_asset/webview2_de.html";
		}else{
			str = "file:///android_asset/webview2_en.html";
		}
		Bundle paramBstringwebv = new Bundle();
		paramBstringwebv.putCharSequence("bStringwebv", str);
		i.putExtras(paramBstringwebv);
        this.startActivity(i);
		return true;
         
	}
	/**
	 * Same steps as webview1, using the webview3 page pair.
	 */
	public boolean webview3() {
		Intent i = new Intent(this, webview.class);
		if(String.format(getResources().getString(R.string.language)).equals("de")){
			str = "file:///android_asset/webview3_de.html";
		}else{
			str = "file:///android_asset/webview3_en.html";
		}
		Bundle paramBstringwebv = new Bundle();
		paramBstringwebv.putCharSequence("bStringwebv", str);
		i.putExtras(paramBstringwebv);
        this.startActivity(i);
		return true;
         
	}

	/**
	 * Starts the volume screen with no extras; the result is always true.
	 */
	public boolean Lautstaerke() {
		Intent i = new Intent(this, Lautstaerke.class);
        this.startActivity(i);
		return true;
         
	}
	public boolean SterioTest() {
		Intent i = new Intent(this, SterioTest.class);
        this.startActivity(i);
		return true;
         
	}
	public boolean StummerHoerTest() {
		Intent i = new Intent(this, StummerHoerTest.class);
        this.startActivity(i);
		return true;
         
	}
	@Override
	protected void onPause() {   
	  super.onPause();
	}

	/**
	 * Opens the licence page through the same language choice and extra key as the other page
	 * methods.
	 */
	public boolean eula() {
		Intent i = new Intent(this, webview.class);
		if(String.format(getResources().getString(R.string.language)).equals("de")){
			str = "file:///android_asset/eula_de.html";
		}else{
			str = "file:///android_asset/eula_en.html";
		}
		Bundle paramBstringwebv = new Bundle();
		paramBstringwebv.putCharSequence("bStringwebv", str);
		i.putExtras(paramBstringwebv);
          this.startActivity(i);
		return true;
          
	}
	/**
	 * Opens the help page the same way; it is reached only from the Help menu item.
	 */
	public boolean helphtml() {
		Intent i = new Intent(this, webview.class);
		if(String.format(getResources().getString(R.string.language)).equals("de")){
			str = "file:///android_asset/help_de.html";
		}else{
			str = "file:///android_asset/help_en.html";
		}
		Bundle paramBstringwebv = new Bundle();
		paramBstringwebv.putCharSequence("bStringwebv", str);
		i.putExtras(paramBstringwebv);
          this.startActivity(i);
		return true;
          
	}

	/**
	 * The dialog is not cancelable, so the back key cannot close it and only its two buttons
	 * dismiss it.
	 */
	private void ExitDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(String.format(getResources().getString(R.string.exittext)))
					.setCancelable(false)
					.setPositiveButton(String.format(getResources().getString(R.string.antwort1)),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Ends the whole process at once rather than finishing this
									// activity.
									System.exit(1);
								}
							})
					.setNegativeButton(String.format(getResources().getString(R.string.antwort2)),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									// Closes only the dialog; the activity keeps running.
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.setTitle(getResources().getString(R.string.beendenapp));
			alert.setIcon(R.drawable.icon);
			alert.show();
	}
	
	/**
	 * Required by the implemented interface. The exit dialog uses its own anonymous listeners, so
	 * its clicks are not routed here.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
