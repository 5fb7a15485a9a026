/*
 * Drives a volume screen: a SeekBar sets the music stream volume, Play and Pause control a bundled
 * raw audio clip, and a picture shows playback progress as a red vertical line. Play prepares the
 * MediaPlayer from the raw resource descriptor, records the duration, resets lineX and starts a 500 ms
 * Timer. Each tick hops to the UI thread, where Timer_Tick maps the playback position to an x
 * coordinate and redraws the picture through lineinBitmap and overlay. The flags timer and
 * pausing, together with lineX, duration and myTimer, are shared between the button listeners and the
 * tick. The timer is cancelled on pause, on the back button, in onPause and in onDestroy, and started
 * again in onResume while playback runs. onDestroy also releases the player and closes the clip.
 */
package cyrivex.de.learminfoneu;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Diese Klasse stellt eine Lautstärkeregelung, einen MediaPlayer und eine Animation dar,
 * die die Abspielposition als Linie über einem Bild anzeigt.
 */
public class Lautstaerke extends Activity implements
		DialogInterface.OnClickListener
{  
	Button button3_1;
	AudioManager aManager;
	TextView Text12_2;
	private AdView adView;


	AudioManager audioManager;
	int curVolume;
    
    /**
     * True only between a Pause click and the next Pause or Play click; the Pause button toggles
     * on this flag.
     */
    boolean pausing = false;
    /**
     * When false, the next tick resets the line to x = 0 and cancels the timer, so clearing it is
     * how a running tick loop stops itself.
     */
    boolean timer = false;
    Bitmap bMap;
    ImageView image;
    MediaPlayer mediaPlayer;
    private Timer myTimer;
    AssetFileDescriptor afd;

    int duration;
    int currentpos;
    /**
     * Current x position of the line in bitmap pixels. It starts at 0, so the first picture shows
     * the line at the left edge.
     */
    private int lineX = 0;
 

	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.lautstaerkeeinstellen);
        adView = (AdView)findViewById(R.id.adView);
        AdRequest BannerAd = new AdRequest.Builder()
            .build();
        adView.loadAd(BannerAd);

        aManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        
        
        // Opened once and reused on every Play press; onDestroy closes it.
        afd = getResources().openRawResourceFd(R.raw.lautstaerkeeinstellen);

	    image = (ImageView) findViewById(R.id.view12_1);
	    bMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.lautstaerkepicture);
	    // Draws the first frame with the line at x = 0, before any playback.
	    Bitmap bMap1 = lineinBitmap(bMap, lineX);
	    image.setImageBitmap(overlay(bMap, bMap1));

        Text12_2= (TextView) findViewById(R.id.Text12_2);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		SeekBar seek = (SeekBar)findViewById(R.id.seek_bar);
		// The bar's range is 0 to maxVolume, so each progress step maps one to one onto a volume
		// step of the music stream.
		seek.setMax(maxVolume);
		seek.setProgress(curVolume);
		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seek) {
			}
			public void onStartTrackingTouch(SeekBar seek) {
			}
			public void onProgressChanged(SeekBar seek, int
			progress, boolean fromUser) {
				// Flag 0 asks for no system volume UI. The label shows the volume read back from
				// the AudioManager rather than the raw progress value.
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
				curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				Text12_2.setText(String.format(getResources().getString(R.string.Text12_3)) + "  " + Integer.toString(curVolume));
				}
			}
		);

	    
		final Button buttonp = (Button) findViewById(R.id.playaudioplayer);
		final Button buttonpause = (Button) findViewById(R.id.pauseaudioplayer);
		getWindow().setFormat(PixelFormat.UNKNOWN);
		mediaPlayer = new MediaPlayer();

		buttonp.setOnClickListener(new View.OnClickListener() {
		 public void onClick(View v) {

          pausing = false;

			// reset returns the player from any state to the idle state, which setDataSource
			// requires, so each Play starts the clip from its beginning.
			mediaPlayer.reset();

			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			try 
			{
				// The offset and declared length limit playback to this clip's bytes within the
				// packaged file. Failures are only printed, and the code goes on to start the
				// timer and the player.
				mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(), afd.getDeclaredLength());
			    mediaPlayer.prepare();

			} 
			catch (IllegalArgumentException e)
			{
				e.printStackTrace();
			}
			catch (IllegalStateException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
            timer = true;

			// Read after prepare. A duration of 0 or less makes the first tick stop the timer.
			duration = mediaPlayer.getDuration();
			lineX = 0;

	        // The timer starts before playback. With a delay of 0, the first tick runs at once and
	        // reads a position near 0.
	        mytimerOn();
			mediaPlayer.start();
			
		}});
		
		buttonpause.setOnClickListener(new View.OnClickListener() {
       public void onClick(View v) {
           // Resume path: a new timer is made, because the one cancelled on pause cannot be
           // reused.
           if (pausing) {
               pausing = false;
               timer = true;
               mytimerOn();
               mediaPlayer.start();
           } else {
               timer = false;
               pausing = true;
					if (myTimer != null) {
						myTimer.cancel();
					}
               mediaPlayer.pause();
           }
       }
		});
		

		button3_1 = (Button) findViewById(R.id.button3_1);
	    button3_1.setOnClickListener(new View.OnClickListener() {
	      public void onClick(View v) {
					// Back button: stops playback and ticking before finish closes the screen.
					mediaPlayer.stop();
					timer = false;

					if (myTimer != null) {
						myTimer.cancel();
					}
			finish();
		      }
		    });

   }
/**
 * Startet den Timer, der alle 500 ms die Anzeige aktualisiert
 */
	private void mytimerOn() {
		// A new Timer is made each time, because a cancelled Timer rejects new tasks; the one
		// before is cancelled, so no older thread goes on ticking. The task runs on the timer's
		// own thread, first at once and then every 500 ms.
		if (myTimer != null) {
			myTimer.cancel();
		}
		myTimer = new Timer();
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				TimerMethod();
			}
		}, 0, 500);
	}
    	
/**
 * Methode onPause()
 * Timer wird gestoppt
 *
 */
	@Override
	protected void onPause() {
		// Cancels ticking while the activity is not in front; the timer flag and the player are
		// left as they are.
		if (myTimer != null) {
			myTimer.cancel();
		}
		super.onPause();
	}
/**
 * Methode onResume()
 * Timer wird wieder gestartet, wenn die Wiedergabe läuft
 */
	@Override
	protected void onResume() {
		super.onResume();
		if (timer) {
			mytimerOn();
		}
	}
/**
 * Methode onDestroy
 * Timer wird auf cancel gestellt, Player und Clip werden freigegeben
 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the flag makes any tick already queued on the UI thread take the stop branch.
		timer = false;
		if (myTimer != null) {
			myTimer.cancel();
		}
		mediaPlayer.release();
		try
		{
			afd.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
/**
 * Methode onTerminate()
 * Timer wird auf cancel gestellt
 */
    public void onTerminate() {
        super.onDestroy();
        // Clears the flag and cancels the timer, as onDestroy does.
        timer = false;
        if (myTimer != null) {
		myTimer.cancel();
        }
    }
    
/**
 * Methode lineinBitmap
 * Zeichnet eine senkrechte rote Linie in eine transparente Bitmap
 * in der Größe des Quellbildes
 * @param src Quell Bild
 * @param value x-Position der Linie
 * @return Bitmap mit der Linie, oder null wenn src null ist
 *
 */

	private Bitmap lineinBitmap (Bitmap src, int value)
	{
		if (src == null) 
		{
			return null;
		}

		int w = src.getWidth();
		int h = src.getHeight();

		// New ARGB_8888 bitmap the size of the source. A fresh bitmap is fully transparent, and
		// filling it with transparent paint keeps every pixel clear.
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

		Canvas c = new Canvas(bitmap);
		Paint p = new Paint();
		p.setStyle(Paint.Style.FILL);
		p.setColor(Color.TRANSPARENT);
		c.drawPaint(p);

		int y0 = 0;
		int x0 = value;
		int y1 = h;
		int x1 = value;

		// A 5 px red stroke from y = 0 to y = h at x = value; for value 120 it covers roughly x =
		// 117.5 to 122.5.
		p.setStrokeWidth(5); 
		p.setStyle(Paint.Style.STROKE);
		p.setColor(Color.RED);
        
		c.drawLine(x0, y0, x1, y1, p);
		c.drawBitmap(bitmap, 0f, 0f, null);
		return bitmap;
	}

/**
 * Methode overlay
 * Überlagerung von zwei Bitmaps
 * @param bmp1 Grundbild
 * @param bmp2 Bild, das über bmp1 gelegt wird
 * @return Bitmap bmOverlay
 *
 */

    public static Bitmap overlay(Bitmap bmp1, Bitmap bmp2) 
    {
 
    	// The result takes bmp1's size and config. bmp1 is drawn unscaled through an identity
    	// matrix, then bmp2 is drawn at the origin, so bmp1 shows through bmp2's transparent
    	// pixels.
    	Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
    	Canvas canvas = new Canvas(bmOverlay);
    	canvas.drawBitmap(bmp1, new Matrix(), null);
    	canvas.drawBitmap(bmp2, 0, 0, null);
    	return bmOverlay;
    }
    
/**
 * Methode TimerMethod
 * Leitet den Timer-Aufruf an den UI-Thread weiter
 *
 */	
	private void TimerMethod() {
	// This method is called directly by the timer
	// and runs in the same thread as the timer.
	// So we can't update the UI in this method.
	this.runOnUiThread(Timer_Tick);
	}	
/**
 * Runnable
 * Aktualisiert die Positionslinie im Bild
 *
 */	
    private Runnable Timer_Tick = new Runnable() {
    public void run() 
    {
    	// Picture width in pixels; it is the full range of the line's x position.
    	int max = bMap.getWidth();
		// Stops when the flag is cleared, when the line is within 5 px of the right edge, or when
		// the duration is not positive, and resets lineX so the line returns to the left.
		if (timer == false || lineX >= max-5 || duration <= 0) 
		{
			lineX = 0;
			if (myTimer != null) 
			{
				myTimer.cancel();
			}
			timer = false;

		} 
		else 
		{
			currentpos = mediaPlayer.getCurrentPosition();
			// The product and division are integer arithmetic.
			// Example: position 15000 ms, width 600, duration 60000 gives 9000000 / 60000 = 150
			// px.
			lineX = currentpos * max / duration;
		}

		// Redraws on every tick, including the stopping tick, so a stop also moves the line back
		// to x = 0.
		Bitmap bMap1 = lineinBitmap(bMap, lineX);
		image.setImageBitmap(overlay(bMap, bMap1));
	}};

	/**
	 * Required by the implemented interface; this class shows no dialog that would send clicks
	 * here.
	 */
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
	}

}
