/*
 * Plays rounds of the ten-question quiz on the screen reached from the start screen's sixth
 * button. round presses button3_2 to begin, checks that each question's text matches the string
 * frage1 to frage10, picks the radio for the given answer and presses button3_2 again. After the
 * tenth answer it reads the result from the dialog, dismisses it, and checks that the screen is
 * back at its starting text with the answers hidden. The four rounds run on one screen, so each
 * also checks that the previous round reset it.
 */
package cyrivex.de.learminfoneu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StummerHoerTestTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Plays one round, answers given as 1-3 for each question, and returns the result shown. */
    private static String round(Activity screen, String answers) {
        int[] radios = {R.id.radio0, R.id.radio1, R.id.radio2};
        // The first press starts the round; later presses move on to the next question.
        screen.findViewById(R.id.button3_2).performClick();
        for (int q = 1; q <= 10; q++) {
            // Looks up the string named "frage" plus q, so the screen must ask the questions in
            // that order.
            int question = screen.getResources().getIdentifier("frage" + q, "string", screen.getPackageName());
            assertEquals(screen.getString(question), text(screen, R.id.frage));
            // Subtracting '1' maps '1' to '3' onto indexes 0 to 2; for example, '3' selects
            // radio2.
            screen.findViewById(radios[answers.charAt(q - 1) - '1']).performClick();
            screen.findViewById(R.id.button3_2).performClick();
        }
        // After the tenth answer the latest dialog is the result dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        String result = ((TextView) dialog.findViewById(R.id.text)).getText().toString();
        dialog.dismiss();
        // Runs the work posted by the dismissal before the reset state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.Text14_1), text(screen, R.id.Text14_1));
        assertEquals(screen.getString(R.string.ButtonText14_2), text(screen, R.id.button3_2));
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.radioGroup1).getVisibility());
        return result;
    }

    @Test
    public void roundsScoreEachBandAtItsEdge() throws Exception {
        Activity screen = LaermmachtkrankTest.open(R.id.button1_6);
        assertEquals(screen.getString(R.string.testergebnis1), round(screen, "1111122223")); // 19
        assertEquals(screen.getString(R.string.testergebnis2), round(screen, "1111122211")); // 16
        assertEquals(screen.getString(R.string.testergebnis3), round(screen, "1111311111")); // 9
        assertEquals(screen.getString(R.string.testergebnis4), round(screen, "1111211111")); // 8
    }
}
