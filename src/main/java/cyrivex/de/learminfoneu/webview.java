/*
 * Shows a web page in a WebView with pinch and on-screen zoom controls, along with a banner ad and
 * a button that closes the activity. The address comes from the starting intent's extra
 * bStringwebv and is loaded as the last step of onCreate, after the views are set up.
 */
package cyrivex.de.learminfoneu;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class webview extends Activity implements DialogInterface.OnClickListener {

	private static final FrameLayout.LayoutParams ZOOM_PARAMS = new FrameLayout.LayoutParams(
			FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

	private WebView myWebView;
	Button button3_1; 
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview1);
		
		
		myWebView = (WebView) findViewById(R.id.webview1);
		FrameLayout rootLayout = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
		myWebView.getSettings().setSupportZoom(true);   
		myWebView.getSettings().setBuiltInZoomControls(true);
		myWebView.getSettings().setDisplayZoomControls(true);
		
		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		button3_1 = (Button) findViewById(R.id.button3_1);      
		button3_1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
            webview.this.finish();
                onPause();
	        }
	    });
		
				// The starting intent must carry extras with bStringwebv as a CharSequence; its
				// text is passed to loadUrl as given.
				Bundle extra = getIntent().getExtras();
				CharSequence bString = extra.getCharSequence("bStringwebv");
		
		        myWebView.loadUrl(bString.toString());
		}
	
	@Override
	protected void onPause() {

		super.onPause();

	}

	@Override
	protected void onDestroy() {
		// The WebView is destroyed before the superclass teardown, so its page and resources are
		// released along with the activity.
		myWebView.destroy();
		super.onDestroy();
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}


}
