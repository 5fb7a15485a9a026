/*
 * Runs a ten-question quiz with three radio choices per question, driven entirely by presses of
 * button3_2. Each press first scores the answer checked for the question on screen, then advances
 * intfrage and shows the next question text, frage1 to frage10. The press after question ten opens
 * the result dialog built from punkte, hides the choices, resets intfrage to 0 and shows button3_1
 * again, so a further press starts a new round with punkte reset. Answers are read from the radio
 * buttons' checked state at press time, not from their listeners.
 */
package cyrivex.de.learminfoneu;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class StummerHoerTest extends Activity implements DialogInterface.OnClickListener{

	private RadioButton rb1;
	private RadioButton rb2;
	private RadioButton rb3;
	private Button button3_1;
	private Button button3_2;
	private TextView tv1;
	private TextView tv2;
	private RadioGroup rg;
	private AdView adView;
	/**
	 * Question on screen: 1 to 10 during a round, 0 before the first and after the last, which
	 * also tells the next press to reset punkte.
	 */
	private int intfrage = 0;
	/**
	 * Score of the current round; each question adds 0, 1 or 2, so it stays within 0 to 20.
	 */
	private int punkte = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.stummertest);

		adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		tv1=(TextView)findViewById(R.id.Text14_1);
		tv2=(TextView)findViewById(R.id.frage);
		
		button3_1 = (Button) findViewById(R.id.button3_1);      
		button3_1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {

	        	StummerHoerTest.this.finish();
	        }
	    });

		// These listeners are empty; scoring reads isChecked on the three buttons when button3_2
		// is pressed.
		rb1=(RadioButton)findViewById(R.id.radio0);
		rb1.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {   
	        	

	        }
	    });   
		
		rb2=(RadioButton)findViewById(R.id.radio1);
		rb2.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {   
	        	
	        }
	    });
		
		rb3=(RadioButton)findViewById(R.id.radio2);
		rb3.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {   


	        }
	    });
		
		rg=(RadioGroup)findViewById(R.id.radioGroup1);
		// The choices stay hidden until the first question is shown.
		rg.setVisibility(View.INVISIBLE);

		
		button3_2 = (Button) findViewById(R.id.button3_2);
		       button3_2.setOnClickListener(new View.OnClickListener() {
		            public void onClick(View v) {
		            	// Nothing is scored on the press that starts a round. Questions 1 to 5
		            	// give 2 points for rb1, questions 6 to 10 give 2 for rb2, and rb3 gives 1
		            	// on any question; e.g. rb1 on question 3 adds 2, while rb2 on question 3
		            	// adds nothing.
		            	if(intfrage > 0) {	
		            		if(rb1.isChecked() & intfrage < 6)
		            			punkte = punkte + 2;
		            		if(rb2.isChecked() & intfrage > 5)
		            			punkte = punkte + 2;
		            		if(rb3.isChecked())
		            			punkte++;
		            	}
		            	// Each question starts with no answer checked.
		            	rg.clearCheck();
		            	
	                	// Resets the score at the start of each round; scoring above was skipped
	                	// for this press, so nothing from the last round carries over.
	                	if(intfrage == 0)
	                		punkte = 0;
	                	
		                intfrage++;

		                // After the increment, 1 to 10 means a question is to be shown; 11 means
		                // question ten has just been scored.
		                if (intfrage <= 10) {
		                    // The leave button stays hidden for the whole round.
		                    button3_1.setVisibility(View.INVISIBLE);
		                    rg.setVisibility(View.VISIBLE);

		                    tv1.setText(String.format(getResources().getString(R.string.frage) + " " + intfrage));
		                	if (intfrage ==1) {
		                		
		                		tv2.setText(String.format(getResources().getString(R.string.frage1)));
		                		
		                	}	
		                	if (intfrage ==2) {
		                		
		                		tv2.setText(String.format(getResources().getString(R.string.frage2)));
		                		
		                	}		                	
		                	if (intfrage ==3) {
		                		
		                		tv2.setText(String.format(getResources().getString(R.string.frage3)));
		                		
		                	}	
		                	if (intfrage ==4) {
		                		
		                		tv2.setText(String.format(getResources().getString(R.string.frage4)));
		                		
		                	}		                	
		                	if (intfrage ==5) {
		                		
		                		tv2.setText(String.format(getResources().getString(R.string.frage5)));
		                		
		                	}		                	
		                	if (intfrage ==6) {
		                		
		                		tv2.setText(String.format(getResources().getString(R.string.frage6)));
		                		
		                	}		                	
		                	if (intfrage ==7) {
		                		
		                		tv2.setText(String.format(getResources().getString(R.string.frage7)));
		                		
		                	}		                	
		                	if (intfrage ==8) {
		                		
		                		tv2.setText(String.format(getResources().getString(R.string.frage8)));
		                		
		                	}		                	
		                	if (intfrage ==9) {
		                		
		                		tv2.setText(String.format(getResources().getString(R.string.frage9)));
		                		
		                	}		                	
		                	if (intfrage ==10) {
		                		
		                		tv2.setText(String.format(getResources().getString(R.string.frage10)));
		                		
		                	}

		                    button3_2.setText(String.format(getResources().getString(R.string.ButtonText3_2)));
		                    
		                } else {
		            		// intfrage is 11 here, since the branch above takes 1 to 10 and the
		            		// value is reset to 0 below.
		            		if(intfrage == 11)
		            			TestErgebnisDialog();
		            		
		                    rg.setVisibility(View.INVISIBLE);
		            		
		        			tv1.setText(String.format(getResources().getString(R.string.Text14_1))); 
		        			tv2.setText(""); 
		                    button3_2.setText(String.format(getResources().getString(R.string.ButtonText14_2))); 

		                    // Back to 0, so the next press starts a new round and resets punkte.
		                    intfrage = 0;
		        			button3_1.setVisibility(View.VISIBLE);
                            onPause();
		                }
		            }
		    });
	}

    @Override
    protected void onPause() {

        super.onPause();
        Log.d("TAG-StummerHoerTest", "Calling onPause()");


    }

	void TestErgebnisDialog() 
	{
		Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.ergebnisdialog);
		dialog.setTitle(String.format(getResources().getString(R.string.testergebnis)));
		TextView Text = (TextView) dialog.findViewById(R.id.text);
		
		// Bands: 19 or 20 points give testergebnis1, 16 to 18 give testergebnis2, 9 to 15 give
		// testergebnis3 and 0 to 8 give testergebnis4; e.g. rb3 on all ten questions gives 10, the
		// third band.
		if (punkte > 18)
			Text.setText(String.format(getResources().getString(R.string.testergebnis1))); 

		else if (punkte > 15)
			Text.setText(String.format(getResources().getString(R.string.testergebnis2))); 

		else if (punkte > 8)
			Text.setText(String.format(getResources().getString(R.string.testergebnis3))); 

		else
			Text.setText(String.format(getResources().getString(R.string.testergebnis4))); 


		ImageView image = (ImageView) dialog.findViewById(R.id.image);
		image.setImageResource(R.drawable.icon);

	    dialog.show();
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
