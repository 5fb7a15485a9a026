/*
 * Checks that each of the three page buttons and the Eula and Help menu items open the page screen
 * with the right asset page for the language. For each one it compares the intent extra
 * bStringwebv and the WebView's last loaded URL with the asset URL, reads the first byte of the
 * asset, and presses button3_1, which must finish the screen. The check runs with default
 * resources for English and with the de qualifier for German.
 */
package cyrivex.de.learminfoneu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {

    /**
     * Prefix of the asset URLs; removing it gives the path AssetManager.open expects.
     */
    private static final String ASSETS = "file:///android_asset/";

    /** Each page button and the Eula and Help items open the page screen with that page in the language. */
    private static void showsPagesIn(String language) throws Exception {
        Laermmachtkrank start = LaermmachtkrankTest.start();
        String[] pages = {"webview1", "webview2", "webview3", "eula", "help"};
        int[] pageButtons = {R.id.button1_2, R.id.button1_3, R.id.button1_4};
        for (int i = 0; i < pages.length; i++) {
            // Indexes 0 to 2 are buttons, and 3 and 4 are the Eula and Help menu items.
            if (i < pageButtons.length) {
                start.findViewById(pageButtons[i]).performClick();
            } else {
                LaermmachtkrankTest.pressMenu(start, i == 3 ? "Eula" : "Help");
            }
            String url = ASSETS + pages[i] + "_" + language + ".html";
            Activity page = LaermmachtkrankTest.follow(start);
            assertEquals(url, page.getIntent().getCharSequenceExtra("bStringwebv").toString());
            assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview1)).getLastLoadedUrl());
            // open throws if the asset is missing, and read() returns -1 on an empty file, so a
            // missing or empty page fails.
            assertTrue(page.getAssets().open(url.substring(ASSETS.length())).read() > 0);
            page.findViewById(R.id.button3_1).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void pagesInEnglish() throws Exception {
        showsPagesIn("en");
    }

    @Test
    @Config(qualifiers = "de")
    public void pagesInGerman() throws Exception {
        showsPagesIn("de");
    }
}
