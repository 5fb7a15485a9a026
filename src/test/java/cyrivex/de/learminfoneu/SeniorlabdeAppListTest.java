/*
 * Checks the app list screen that is reached through the start screen's Apps menu item. Each row
 * shows a label, a description and an icon from resources, and tapping a row opens a dialog. The
 * positive button shows a toast with the label and opens a store page whose hl parameter follows
 * the language, and the negative button closes the dialog without starting anything. click
 * performs the row tap and the button press together, then idles the main looper so the dismissal
 * runs before the caller checks.
 */
package cyrivex.de.learminfoneu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeniorlabdeAppListTest {

    private static SeniorlabdeAppList openFromMenu() throws Exception {
        Laermmachtkrank start = LaermmachtkrankTest.start();
        LaermmachtkrankTest.pressMenu(start, "Apps");
        return (SeniorlabdeAppList) LaermmachtkrankTest.follow(start);
    }

    /** Clicks a row and presses one of its dialog's buttons. */
    private static AlertDialog click(SeniorlabdeAppList list, int row, int button) {
        // Simulates a tap with no row view; the row index serves as both position and id.
        list.getListView().performItemClick(null, row, row);
        // The dialog is taken as the latest one shown.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void rowsAndStoreLinkInEnglish() throws Exception {
        SeniorlabdeAppList list = openFromMenu();
        ListView view = list.getListView();
        // The list must hold exactly 29 entries.
        assertEquals(29, view.getAdapter().getCount());
        // Builds row 2 straight from the adapter with no recycled view; list index 2 pairs with
        // the resources numbered 3.
        View row = view.getAdapter().getView(2, null, view);
        assertEquals(list.getString(R.string.app_label3), ((TextView) row.findViewById(R.id.app_name)).getText().toString());
        assertEquals(list.getString(R.string.app_beschreibung3),
                ((TextView) row.findViewById(R.id.app_path)).getText().toString());
        // sameAs compares pixels, which needs the native graphics mode set on the class.
        assertTrue(BitmapFactory.decodeResource(list.getResources(), R.drawable.sld3).sameAs(
                ((BitmapDrawable) ((ImageView) row.findViewById(R.id.app_icon)).getDrawable()).getBitmap()));

        AlertDialog dialog = click(list, 2, DialogInterface.BUTTON_POSITIVE);
        assertEquals(list.getString(R.string.app_label3), ShadowToast.getTextOfLatestToast());
        // The intent the positive button started, consumed so a later check can find none.
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.SK.webcamS&hl=en", store.getDataString());
        assertFalse(dialog.isShowing());

        dialog = click(list, 5, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        // After No, no further activity must have been started.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    @Config(qualifiers = "de")
    public void storeLinkInGerman() throws Exception {
        SeniorlabdeAppList list = openFromMenu();
        click(list, 2, DialogInterface.BUTTON_POSITIVE);
        assertEquals("https://play.google.com/store/apps/details?id=com.SK.webcamS&hl=de",
                shadowOf(list).getNextStartedActivity().getDataString());
    }
}
