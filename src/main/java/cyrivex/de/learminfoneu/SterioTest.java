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

public class SterioTest extends Activity implements DialogInterface.OnClickListener {

    TextView Text12_2;
    Button button3_1;
    ImageView image;
    Bitmap bMap;
    private AdView adView;
    int duration;
    int currentpos;
    MediaPlayer mediaPlayer;
    boolean pausing = false;
    boolean timer = false;
    AudioManager audioManager;
    AudioManager aManager;
    int curVolume;
    private Timer myTimer;
    AssetFileDescriptor afd;
    AssetFileDescriptor afd_de;

    private int lineX = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.links_rechts_beide);

        myTimer = new Timer();


        adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        // Both descriptors are opened once here, reused on every play press and closed in
        // onDestroy; the language string picks which one feeds the player.
        afd =
                getResources().openRawResourceFd(R.raw.left_right_both_12);
        afd_de =
                getResources().openRawResourceFd(R.raw.links_rechts_beide_12);


        aManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        image = (ImageView) findViewById(R.id.view12_1);
        bMap = BitmapFactory.decodeResource(getResources(), R.drawable.links_rechts_beide12);

        // Level 0 draws the start marker at the left edge before anything plays.
        Bitmap myBitmap = lineinBitmap(bMap, 0);
        Bitmap resultBitmap = overlay(bMap, myBitmap);

        image.setImageBitmap(resultBitmap);

        Text12_2 = (TextView) findViewById(R.id.Text12_2);


        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        final int maxVol = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        SeekBar seekBar = (SeekBar) findViewById(R.id.seek_bar);
        // The seek bar range matches the stream's own volume steps, so progress can be passed
        // straight to setStreamVolume.
        seekBar.setMax(maxVol);
        seekBar.setProgress(curVolume);

        seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar arg0) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar arg0) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                        // Reads the volume back rather than showing progress, so the label shows
                        // what the system actually set.
                        curVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                        String Curr_Volume = Integer.toString(curVolume);
                        Text12_2.setText(String.format(getResources().getString(R.string.Text12_3)) + "  " + Curr_Volume);
                    }
                });


        final Button playmusic = (Button) findViewById(R.id.playaudioplayer);
        final Button pausemusic = (Button) findViewById(R.id.pauseaudioplayer);

        getWindow().setFormat(PixelFormat.UNKNOWN);

        mediaPlayer = new MediaPlayer();


        playmusic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                pausing = false;

                // The player is reset from any state before a new data source is set, since
                // setDataSource needs an idle player; so each play press starts the clip anew.
                mediaPlayer.reset();

                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    if (String.format(getResources().getString(R.string.language)).equals("de")) {
                        mediaPlayer.setDataSource(afd_de.getFileDescriptor(),
                                afd_de.getStartOffset(), afd_de.getDeclaredLength());
                    } else {
                        mediaPlayer.setDataSource(afd.getFileDescriptor(),
                                afd.getStartOffset(), afd.getDeclaredLength());
                    }
                    mediaPlayer.prepare();

                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // If prepare failed, getDuration gives no usable length and the tick's duration <=
                // 0 check stops the timer on its first run.
                timer = true;
                duration = mediaPlayer.getDuration();
                // The marker restarts at the left edge on every play press.
                lineX = 0;
                // A new Timer is created each time, because a cancelled Timer cannot schedule
                // further tasks; mytimerOn cancels the one before.
                mytimerOn();
                mediaPlayer.start();

            }
        });


        pausemusic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The pause button toggles: a second press resumes with a fresh timer instead of
                // restarting the clip.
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
            @Override
            public void onClick(View v) {

                mediaPlayer.stop();
                timer = false;
                if (myTimer != null) {
                    myTimer.cancel();
                }
                SterioTest.this.finish();
            }
        });

    }

    /**
     * Ticks every 500 ms starting at once; each tick posts the redraw to the UI thread. The timer
     * before is cancelled, so no older thread goes on ticking.
     */
    private void mytimerOn() {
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


    private void TimerMethod() {
        //This method is called directly by the timer
        //and runs in the same thread as the timer.
        //We call the method that will work with the UI
        //through the runOnUiThread method.
        this.runOnUiThread(Timer_Tick);

    }

    /**
     * Runs on the UI thread; moves the marker to the playback position scaled to the picture
     * width, or stops the timer at the end.
     */
    private Runnable Timer_Tick = new Runnable() {

        public void run() {


            //This method runs in the same thread as the UI.
            int breite = bMap.getWidth();

            // Stops when paused or finished, when the line is within 5 px of the right edge, or
            // when there is no valid duration, which also guards the division below.
            if (timer == false || lineX >= (breite - 5) || duration <= 0) {
                lineX = 0;
                if (myTimer != null) {
                    myTimer.cancel();

                }
                timer = false;
            } else {

                currentpos = mediaPlayer.getCurrentPosition();
                // The multiplication is done in int before dividing, so the result is
                // truncated; e.g. 30000 ms of 60000 at width 800 gives 400. currentpos * breite
                // can overflow int for very long clips on wide pictures.
                lineX = currentpos * breite / duration;
            }


            // Both bitmaps are built anew every tick, twice a second, while playing.
            Bitmap myBitmap = lineinBitmap(bMap, lineX);

            Bitmap resultBitmap = overlay(bMap, myBitmap);


            image.setImageBitmap(resultBitmap);

        }
    };

    @Override
    protected void onPause() {


        if (myTimer != null) {
            myTimer.cancel();
        }


        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the ticking that onPause cancelled, if playback was running.
        if (timer) {
            mytimerOn();
        }
    }

    @Override
    protected void onDestroy() {


        super.onDestroy();

        timer = false;
        if (myTimer != null) {
            myTimer.cancel();
        }
        mediaPlayer.release();
        try {
            afd.close();
            afd_de.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void onTerminate() {

        super.onDestroy();
        timer = false;
        if (myTimer != null) {
            myTimer.cancel();
        }
    }


    /**
     * Returns a transparent bitmap the size of bMap with a 5 px red vertical line at x;
     * null if bMap is null.
     */
    private Bitmap lineinBitmap(Bitmap bMap, int x) {

        if (bMap == null) {
            return null;
        }

        int w = bMap.getWidth(), h = bMap.getHeight();

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        Canvas mCanvas = new Canvas(bmp);
        Paint mPaint = new Paint();

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.TRANSPARENT);
        mCanvas.drawPaint(mPaint);

        mPaint.setStrokeWidth(5f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);

        mCanvas.drawLine(x, 0, x, h, mPaint);
        mCanvas.drawBitmap(bmp, 0, 0, null);

        return bmp;
    }


    /**
     * Draws bMap2 over a copy of bMap; both are expected to be the same size, and the result takes
     * bMap's config.
     */
    public static Bitmap overlay(Bitmap bMap, Bitmap bMap2) {
        Bitmap resultBitmap = Bitmap.createBitmap(bMap.getWidth(), bMap.getHeight(), bMap.getConfig());
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(bMap, new Matrix(), null);
        canvas.drawBitmap(bMap2, 0, 0, null);
        return resultBitmap;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {

    }

}
