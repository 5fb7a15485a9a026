/*
 * Checks the volume screen and the stereo test against a fake media backend that is set up before
 * each test, with native graphics so pixels can be read. worksAsAUserSeesIt walks one user path on
 * either screen: the slider sets the music volume and its label, Play loads and starts the
 * expected raw clip, the progress picture is redrawn with a red mark at the played fraction, Pause
 * toggles pause and resume, and the back button stops the player and finishes the screen.
 * playTwiceAndLeave destroys a screen after two Play presses and waits for any new timer thread to
 * end. The tests then read the screens' mediaPlayer, afd and afd_de fields to see that the player
 * and descriptors were released.
 */
package cyrivex.de.learminfoneu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.time.Duration;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The volume screen and the stereo test, which share their controls and progress line. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlaybackScreensTest {

    /**
     * Length in ms of every fake clip, and the denominator when the red mark's position is worked
     * out.
     */
    private static final int LENGTH = 4000;

    /**
     * Runs before each test because the media info provider and descriptor transform are static
     * settings; a preparation delay of 0 lets prepare finish at once.
     */
    @Before
    public void deviceMedia() {
        // The device's part: every clip is LENGTH ms long, and a clip is told by its offset.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
    }

    /** Presses Play and checks that the given raw clip is the one playing. */
    private static void plays(Activity screen, MediaPlayer player, int clip) throws IOException {
        screen.findViewById(R.id.playaudioplayer).performClick();
        // Opens the same raw resource the screen should have used; try-with-resources closes only
        // this test's descriptor.
        try (AssetFileDescriptor afd = screen.getResources().openRawResourceFd(clip)) {
            // toDataSource goes through the transform set in deviceMedia, so the two sources are
            // equal only when the offsets, and so the clips, match.
            assertEquals(DataSource.toDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength()),
                    shadowOf(player).getDataSource());
        }
        assertTrue(player.isPlaying());
    }

    /** Lets the screen's real-time timer tick and runs the ticks it posted. */
    private static void tick() throws InterruptedException {
        // The sleep gives the timer's own thread wall-clock time to post its work, because
        // advancing the looper clock does not move that thread; idle then runs what it posted.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void worksAsAUserSeesIt(Activity screen, MediaPlayer player, int clip) throws Exception {
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        ((SeekBar) screen.findViewById(R.id.seek_bar)).setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("Volume:  3", ((TextView) screen.findViewById(R.id.Text12_2)).getText().toString());

        plays(screen, player, clip);
        // Advances the main looper's clock by 1000 ms, and the shadow player counts playback time
        // on that clock, so the position becomes 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        tick();
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.view12_1)).getDrawable()).getBitmap();
        // With 1000 ms of 4000 played, the mark sits a quarter across; a 400 px wide picture gives
        // x = 100, on the middle row.
        int x = 1000 * shown.getWidth() / LENGTH;
        int y = shown.getHeight() / 2;
        assertEquals(Color.RED, shown.getPixel(x, y));
        // A non-red left edge and a non-red pixel 10 px past the mark show a narrow mark, not a
        // bar filled from the start.
        assertNotEquals(Color.RED, shown.getPixel(0, y));
        assertNotEquals(Color.RED, shown.getPixel(x + 10, y));

        screen.findViewById(R.id.pauseaudioplayer).performClick();
        assertFalse(player.isPlaying());
        // Another second passes while paused, and the position must still be 1000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1000, player.getCurrentPosition());
        screen.findViewById(R.id.pauseaudioplayer).performClick();
        assertTrue(player.isPlaying());

        // button3_1 is the back button: it stops the player and finishes the screen.
        screen.findViewById(R.id.button3_1).performClick();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
        assertTrue(screen.isFinishing());
    }

    /** Starts the screen, presses Play twice, leaves by the device's back key and checks that no timer ticks on. */
    private static <T extends Activity> T playTwiceAndLeave(Class<T> screen) throws InterruptedException {
        // Threads that exist beforehand are left out, so only threads the screen starts are
        // checked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        controller.get().findViewById(R.id.playaudioplayer).performClick();
        // A second Play press checks that a repeated start also leaves nothing behind.
        controller.get().findViewById(R.id.playaudioplayer).performClick();
        controller.get().onBackPressed();
        // Takes the screen through the rest of its lifecycle to destroy, where its resources are
        // released.
        controller.pause().stop().destroy();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread "Timer-" and a number by default.
            if (!before.contains(thread) && thread.getName().startsWith("Timer")) {
                // Waits up to 2 s; a timer that is still scheduled keeps its thread alive, and the
                // failure message names the thread.
                thread.join(2000);
                assertFalse(thread.getName(), thread.isAlive());
            }
        }
        return controller.get();
    }

    @Test
    public void leftScreensKeepNoTimerPlayerOrClip() throws Exception {
        Lautstaerke volume = playTwiceAndLeave(Lautstaerke.class);
        // END is the state the shadow player reports after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(volume.mediaPlayer).getState());
        // An invalid descriptor shows that the screen closed its clip file.
        assertFalse(volume.afd.getFileDescriptor().valid());
        SterioTest stereo = playTwiceAndLeave(SterioTest.class);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(stereo.mediaPlayer).getState());
        assertFalse(stereo.afd.getFileDescriptor().valid());
        // The stereo screen holds a second descriptor, and it must be closed too.
        assertFalse(stereo.afd_de.getFileDescriptor().valid());
    }

    @Test
    public void volumeScreen() throws Exception {
        Lautstaerke screen = (Lautstaerke) LaermmachtkrankTest.open(R.id.button1_1);
        worksAsAUserSeesIt(screen, screen.mediaPlayer, R.raw.lautstaerkeeinstellen);
    }

    @Test
    public void stereoTestInEnglish() throws Exception {
        SterioTest screen = (SterioTest) LaermmachtkrankTest.open(R.id.button1_5);
        worksAsAUserSeesIt(screen, screen.mediaPlayer, R.raw.left_right_both_12);
    }

    @Test
    @Config(qualifiers = "de")
    public void stereoTestPlaysTheGermanClip() throws Exception {
        SterioTest screen = (SterioTest) LaermmachtkrankTest.open(R.id.button1_5);
        plays(screen, screen.mediaPlayer, R.raw.links_rechts_beide_12);
    }
}
