/*
 * Drives the start screen under Robolectric and supplies helpers that the other test classes here
 * reuse. start builds the launcher screen and runs it to the resumed, visible state. follow takes
 * the intent a screen has fired and builds the activity that intent names. open joins a button
 * click with follow, and pressMenu picks an options item by its title. The tests check that six
 * buttons and the Apps item reach the expected screen classes, and that Exit asks first and its No
 * button leaves the app running.
 */
package cyrivex.de.learminfoneu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LaermmachtkrankTest {

    /** The start screen as the launcher starts it. */
    static Laermmachtkrank start() {
        // setup() runs create, start, resume and visible, so the layout is inflated and its
        // buttons can be clicked at once.
        return Robolectric.buildActivity(Laermmachtkrank.class).setup().get();
    }

    /** Starts the screen that the given screen asked for last, with the intent it sent. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity removes the intent it returns, so each call sees only what was
        // started since the last call.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is resolved from the intent's component name, and the same intent is handed to
        // the new activity so it sees the extras the caller set, such as the page URL WebviewTest
        // reads.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    /** Presses a button of the start screen and opens the screen that it starts. */
    static Activity open(int button) throws ClassNotFoundException {
        Laermmachtkrank start = start();
        start.findViewById(button).performClick();
        return follow(start);
    }

    /** Chooses the options menu item with the given title. */
    static void pressMenu(Activity activity, String title) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Matches the visible title exactly, and the first matching item wins.
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                activity.onOptionsItemSelected(menu.getItem(i));
                return;
            }
        }
        // Reached only when no item has that title, so a renamed item fails the test with its
        // title.
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void buttonsAndAppsMenuOpenTheirScreens() throws Exception {
        Laermmachtkrank start = start();
        // buttons[i] pairs with screens[i]; the three middle buttons all lead to the same page
        // screen.
        int[] buttons = {R.id.button1_1, R.id.button1_2, R.id.button1_3, R.id.button1_4, R.id.button1_5, R.id.button1_6};
        Class<?>[] screens = {Lautstaerke.class, webview.class, webview.class, webview.class, SterioTest.class,
                StummerHoerTest.class};
        for (int i = 0; i < buttons.length; i++) {
            // The same start screen takes every click, and follow consumes each intent, so no
            // earlier click's intent is read again.
            start.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], follow(start).getClass());
        }
        pressMenu(start, "Apps");
        assertEquals(SeniorlabdeAppList.class, follow(start).getClass());
    }

    @Test
    public void exitAsksFirstAndNoKeepsTheApp() {
        Laermmachtkrank start = start();
        pressMenu(start, "Exit");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(start.getString(R.string.exittext), shadowOf(dialog).getMessage().toString());
        // Negative is the No answer of the exit question.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the dismissal the click posted before the dialog state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());
    }
}
