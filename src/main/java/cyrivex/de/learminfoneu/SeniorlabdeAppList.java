/*
 * Shows a scrollable list of 29 apps below a banner ad, with an icon, a name and a description in
 * each row, and lets the user open a chosen app's store page. The activity installs an adapter
 * whose constructor fills four shared static arrays (names, descriptions, German links, English
 * links) and its own icon array, all indexed by row position. A row tap stores the tapped position
 * in a static field and opens a confirmation dialog. Later, the dialog's positive button reads
 * that field, picks the German or English link from the language string resource, and opens it
 * with a view intent. The adapter must have filled the arrays before any row is drawn or clicked.
 */
package cyrivex.de.learminfoneu;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Each list row i maps to index i in appName, appBeschreibung, link_app_de, link_app_en and the
 * adapter's icon array. An entry added to one must be added at the same index in all five, and the
 * array sizes, now 29, must grow together.
 */
public class SeniorlabdeAppList extends ListActivity {

    /**
     * Index of the last tapped row, written in onListItemClick and read only when the dialog's
     * positive button is pressed. It starts at 1, so it holds a tapped position only after the
     * first tap. Being static, it is shared by every instance of this activity.
     */
    static int app_position = 1;
    /**
     * Row titles, one per row. getCount reports this array's length, not the number of filled
     * slots, so the adapter constructor must fill all 29 slots before the list is drawn.
     */
    static final String[] appName = new String[29];
    /**
     * Row descriptions shown under each title, filled from string resources in the adapter
     * constructor at the same index as the matching name.
     */
    static final String[] appBeschreibung = new String[29];
    /**
     * Store links used when the language resource equals "de", hard-coded in the adapter
     * constructor with one per row index.
     */
    static final String[] link_app_de = new String[29];
    /**
     * Store links used for any other language value, in the same index order as link_app_de;
     * entries without a language parameter are the same text in both arrays.
     */
    static final String[] link_app_en = new String[29];
    /**
     * Banner view taken from the layout and kept so the ad request can be loaded into it in
     * onCreate.
     */
    private AdView adView;

    /**
     * Sets up the layout, the ad and the list of apps.
     */
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and findViewById so the activity's window is set up.
        super.onCreate(savedInstanceState);
        // set content view.
        setContentView(R.layout.activity_main);

        // setup the ad view
        adView = (AdView) findViewById(R.id.adView);
        // Builds a default request with no targeting options; loadAd then fetches the ad in the
        // background, so the list is shown without waiting for it.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // set the list adapter.
        setListAdapter(new EfficientAdapter(this));
    }

    /**
     * This is for responding to user clicking a list item.
     * The position of the clicked app is remembered and a dialog
     * offers to open its store page.
     */
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // show the name of this app and show a dialog for having a look at
        // the app.
        Toast.makeText(this, appName[position], Toast.LENGTH_SHORT).show();
        // The position is stored in the static field rather than passed to the dialog, because the
        // button listener runs later and reads app_position at click time. The position is both
        // the row index and the array index, so tapping the fourth row stores 3.
        app_position = position;
        // The dialog text comes from fixed resources and does not name the app; the toast just
        // shown is what tells the user which app was picked.
        displayAboutDialog();
    }

    /**
     * Display the "About App" dialog.
     */
    private void displayAboutDialog() {
        // The builder is bound to this activity, so the dialog appears in its window.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.senior_about_title));
        builder.setMessage(getString(R.string.senior_about_desc));
        // The positive button resolves the link for the stored row and opens it.
        builder.setPositiveButton(getString(R.string.luck_at),
                new DialogInterface.OnClickListener() {
                    // Works out the link when the button is pressed, using app_position as it
                    // stands then. For example, after a tap on row 3, a language resource of "de"
                    // opens link_app_de[3], and any other value opens link_app_en[3].
                    public void onClick(DialogInterface dialog, int id) {
                        String link;
                        // decide on language
                        String target_lang = String.format(getResources().getString(R.string.language));
                        // decide for the link
                        if (target_lang.equals("de")) {
                            // Reached only when the language resource is exactly "de"; equals is
                            // case-sensitive, so "DE" or "de " does not match.
                            link = link_app_de[app_position];
                        } else {
                            // Any other language value, including a different case or extra
                            // spaces, falls back to the English link array.
                            link = link_app_en[app_position];
                        }
                        // open the store page of the selected app.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        // ACTION_VIEW with an https URI lets the system choose a handler such as a
                        // browser. If no activity can handle it, startActivity throws
                        // ActivityNotFoundException and the cancel below is not reached.
                        startActivity(intent);
                        // Closes the dialog after the handoff; cancel would also fire a cancel
                        // listener, but none is set here.
                        dialog.cancel();
                    }
                });
        // The negative button only dismisses, and app_position keeps its value until the next tap.
        builder.setNegativeButton(getString(R.string.no_thanks),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        // Creates and shows the dialog in one call and returns at once; the button listeners run
        // later on the UI thread.
        builder.show();
    }

    /**
     * This adapter is for displaying the list of app descriptions,
     * thumb nail images and titles.
     */
    private static class EfficientAdapter extends BaseAdapter {
        /**
         * Created from the activity context and used in getView to inflate row layouts.
         */
        private LayoutInflater mInflater;
        /**
         * Decoded icons, one per row index, held for the adapter's lifetime so rows reuse the same
         * Bitmap objects instead of decoding on each draw.
         */
        private Bitmap[] ICON;

        /**
         * Loads all row data up front: it decodes the 29 drawables and fills the static name,
         * description and link arrays, so every slot that getView and the click handler read is
         * set once this returns. Because the string arrays are static, each new adapter overwrites
         * them with the same values.
         */
        public EfficientAdapter(Context context) {
            mInflater = LayoutInflater.from(context);

            // Sized to match the static arrays, since getView indexes it by the same position.
            ICON = new Bitmap[29];

            // Each decode runs on the calling thread, here the UI thread during onCreate, so all
            // 29 images are decoded before the list first appears.
            ICON[0] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld1);
            ICON[1] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld2);
            ICON[2] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld3);
            ICON[3] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld4);
            ICON[4] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld5);
            ICON[5] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld6);
            ICON[6] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld7);
            ICON[7] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld8);
            ICON[8] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld9);
            ICON[9] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld10);
            ICON[10] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld11);
            ICON[11] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld12);
            ICON[12] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld13);
            ICON[13] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld14);
            ICON[14] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld15);
            ICON[15] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld16);
            ICON[16] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld17);
            ICON[17] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld18);
            ICON[18] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld19);
            ICON[19] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld20);
            ICON[20] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld21);
            ICON[21] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld22);
            ICON[22] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld23);
            ICON[23] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld24);
            ICON[24] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld25);
            ICON[25] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld26);
            ICON[26] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld27);
            ICON[27] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld28);
            ICON[28] = BitmapFactory.decodeResource(context.getResources(), R.drawable.sld29);

            // Names come from string resources, so, like the descriptions, they can follow the
            // device locale.
            appName[0] = context.getResources().getString(R.string.app_label1);
            appName[1] = context.getResources().getString(R.string.app_label2);
            appName[2] = context.getResources().getString(R.string.app_label3);
            appName[3] = context.getResources().getString(R.string.app_label4);
            appName[4] = context.getResources().getString(R.string.app_label5);
            appName[5] = context.getResources().getString(R.string.app_label6);
            appName[6] = context.getResources().getString(R.string.app_label7);
            appName[7] = context.getResources().getString(R.string.app_label8);
            appName[8] = context.getResources().getString(R.string.app_label9);
            appName[9] = context.getResources().getString(R.string.app_label10);
            appName[10] = context.getResources().getString(R.string.app_label11);
            appName[11] = context.getResources().getString(R.string.app_label12);
            appName[12] = context.getResources().getString(R.string.app_label13);
            appName[13] = context.getResources().getString(R.string.app_label14);
            appName[14] = context.getResources().getString(R.string.app_label15);
            appName[15] = context.getResources().getString(R.string.app_label16);
            appName[16] = context.getResources().getString(R.string.app_label17);
            appName[17] = context.getResources().getString(R.string.app_label18);
            appName[18] = context.getResources().getString(R.string.app_label19);
            appName[19] = context.getResources().getString(R.string.app_label20);
            appName[20] = context.getResources().getString(R.string.app_label21);
            appName[21] = context.getResources().getString(R.string.app_label22);
            appName[22] = context.getResources().getString(R.string.app_label23);
            appName[23] = context.getResources().getString(R.string.app_label24);
            appName[24] = context.getResources().getString(R.string.app_label25);
            appName[25] = context.getResources().getString(R.string.app_label26);
            appName[26] = context.getResources().getString(R.string.app_label27);
            appName[27] = context.getResources().getString(R.string.app_label28);
            appName[28] = context.getResources().getString(R.string.app_label29);

            // Description n+1 goes in slot n, matching the name and icon for that row.
            appBeschreibung[0] = context.getResources().getString(R.string.app_beschreibung1);
            appBeschreibung[1] = context.getResources().getString(R.string.app_beschreibung2);
            appBeschreibung[2] = context.getResources().getString(R.string.app_beschreibung3);
            appBeschreibung[3] = context.getResources().getString(R.string.app_beschreibung4);
            appBeschreibung[4] = context.getResources().getString(R.string.app_beschreibung5);
            appBeschreibung[5] = context.getResources().getString(R.string.app_beschreibung6);
            appBeschreibung[6] = context.getResources().getString(R.string.app_beschreibung7);
            appBeschreibung[7] = context.getResources().getString(R.string.app_beschreibung8);
            appBeschreibung[8] = context.getResources().getString(R.string.app_beschreibung9);
            appBeschreibung[9] = context.getResources().getString(R.string.app_beschreibung10);
            appBeschreibung[10] = context.getResources().getString(R.string.app_beschreibung11);
            appBeschreibung[11] = context.getResources().getString(R.string.app_beschreibung12);
            appBeschreibung[12] = context.getResources().getString(R.string.app_beschreibung13);
            appBeschreibung[13] = context.getResources().getString(R.string.app_beschreibung14);
            appBeschreibung[14] = context.getResources().getString(R.string.app_beschreibung15);
            appBeschreibung[15] = context.getResources().getString(R.string.app_beschreibung16);
            appBeschreibung[16] = context.getResources().getString(R.string.app_beschreibung17);
            appBeschreibung[17] = context.getResources().getString(R.string.app_beschreibung18);
            appBeschreibung[18] = context.getResources().getString(R.string.app_beschreibung19);
            appBeschreibung[19] = context.getResources().getString(R.string.app_beschreibung20);
            appBeschreibung[20] = context.getResources().getString(R.string.app_beschreibung21);
            appBeschreibung[21] = context.getResources().getString(R.string.app_beschreibung22);
            appBeschreibung[22] = context.getResources().getString(R.string.app_beschreibung23);
            appBeschreibung[23] = context.getResources().getString(R.string.app_beschreibung24);
            appBeschreibung[24] = context.getResources().getString(R.string.app_beschreibung25);
            appBeschreibung[25] = context.getResources().getString(R.string.app_beschreibung26);
            appBeschreibung[26] = context.getResources().getString(R.string.app_beschreibung27);
            appBeschreibung[27] = context.getResources().getString(R.string.app_beschreibung28);
            appBeschreibung[28] = context.getResources().getString(R.string.app_beschreibung29);

            // German-language store URLs, with slot n for row n; some entries carry no language
            // query parameter.
            link_app_de[0] = "https://play.google.com/store/apps/details?id=de.android.sk.addmapdemo&hl=de";
            link_app_de[1] = "https://play.google.com/store/apps/details?id=cyrivex.de.gospel&hl=de";
            link_app_de[2] = "https://play.google.com/store/apps/details?id=com.SK.webcamS&hl=de";
            link_app_de[3] = "https://play.google.com/store/apps/details?id=cyrivex.de.learminfo&hl=de";
            link_app_de[4] = "https://play.google.com/store/apps/details?id=cyrivex.de.volumed";
            link_app_de[5] = "https://play.google.com/store/apps/details?id=com.SK.timestamp";
            link_app_de[6] = "https://play.google.com/store/apps/details?id=cyrivex.de.car&hl=de";
            link_app_de[7] = "https://play.google.com/store/apps/details?id=cyrivex.de.birdmemory.pro.lite";
            link_app_de[8] = "https://play.google.com/store/apps/details?id=cyrivex.de.birdmemory.pro";
            link_app_de[9] = "https://play.google.com/store/apps/details?id=cyrivex.de.wifi.ftp";
            link_app_de[10] = "https://play.google.com/store/apps/details?id=cyrivex.de.birdpuzzle";
            link_app_de[11] = "https://play.google.com/store/apps/details?id=cyrivex.de.birdmemory";
            link_app_de[12] = "https://play.google.com/store/apps/details?id=com.SK.birdsquiz";
            link_app_de[13] = "https://play.google.com/store/apps/details?id=cyrivex.de.hearingen";
            link_app_de[14] = "https://play.google.com/store/apps/details?id=cyrivex.de.hearingde";
            link_app_de[15] = "https://play.google.com/store/apps/details?id=cyrivex.de.drawonimage";
            link_app_de[16] = "https://play.google.com/store/apps/details?id=de.android.sk.addmap";
            link_app_de[17] = "https://play.google.com/store/apps/details?id=de.android.sk44.pswm";
            link_app_de[18] = "https://play.google.com/store/apps/details?id=com.SK.webcamLp";
            link_app_de[19] = "https://play.google.com/store/apps/details?id=com.SK.webcamMp";
            link_app_de[20] = "https://play.google.com/store/apps/details?id=com.SK.webcamM";
            link_app_de[21] = "https://play.google.com/store/apps/details?id=com.SK.webcamL";
            link_app_de[22] = "https://play.google.com/store/apps/details?id=de.android.sk44.secproviders";
            link_app_de[23] = "https://play.google.com/store/apps/details?id=seniorlabde.allapps&hl=de";
            link_app_de[24] = "https://play.google.com/store/apps/details?id=cyrivex.de.berlinpuzzle&hl=de";
            link_app_de[25] = "https://play.google.com/store/apps/details?id=cyrivex.de.tongenerator&hl=de";
            link_app_de[26] = "https://play.google.com/store/apps/details?id=seniorlabde.tales&hl=de";
            link_app_de[27] = "https://play.google.com/store/apps/details?id=seniorlabde.talesdmadview&hl=de";
            link_app_de[28] = "https://play.google.com/store/apps/details?id=seniorlabde.talesdm&hl=de";


            // English-language URLs in the same order as the German list.
            link_app_en[0] = "https://play.google.com/store/apps/details?id=de.android.sk.addmapdemo&hl=en";
            link_app_en[1] = "https://play.google.com/store/apps/details?id=cyrivex.de.gospel&hl=de";
            link_app_en[2] = "https://play.google.com/store/apps/details?id=com.SK.webcamS&hl=en";
            link_app_en[3] = "https://play.google.com/store/apps/details?id=cyrivex.de.learminfo&hl=en";
            link_app_en[4] = "https://play.google.com/store/apps/details?id=cyrivex.de.volumed";
            link_app_en[5] = "https://play.google.com/store/apps/details?id=com.SK.timestamp";
            link_app_en[6] = "https://play.google.com/store/apps/details?id=cyrivex.de.car&hl=en";
            link_app_en[7] = "https://play.google.com/store/apps/details?id=cyrivex.de.birdmemory.pro.lite";
            link_app_en[8] = "https://play.google.com/store/apps/details?id=cyrivex.de.birdmemory.pro";
            link_app_en[9] = "https://play.google.com/store/apps/details?id=cyrivex.de.wifi.ftp";
            link_app_en[10] = "https://play.google.com/store/apps/details?id=cyrivex.de.birdpuzzle";
            link_app_en[11] = "https://play.google.com/store/apps/details?id=cyrivex.de.birdmemory";
            link_app_en[12] = "https://play.google.com/store/apps/details?id=com.SK.birdsquiz";
            link_app_en[13] = "https://play.google.com/store/apps/details?id=cyrivex.de.hearingen";
            link_app_en[14] = "https://play.google.com/store/apps/details?id=cyrivex.de.hearingde";
            link_app_en[15] = "https://play.google.com/store/apps/details?id=cyrivex.de.drawonimage";
            link_app_en[16] = "https://play.google.com/store/apps/details?id=de.android.sk.addmap";
            link_app_en[17] = "https://play.google.com/store/apps/details?id=de.android.sk44.pswm";
            link_app_en[18] = "https://play.google.com/store/apps/details?id=com.SK.webcamLp";
            link_app_en[19] = "https://play.google.com/store/apps/details?id=com.SK.webcamMp";
            link_app_en[20] = "https://play.google.com/store/apps/details?id=com.SK.webcamM";
            link_app_en[21] = "https://play.google.com/store/apps/details?id=com.SK.webcamL";
            link_app_en[22] = "https://play.google.com/store/apps/details?id=de.android.sk44.secproviders";
            link_app_en[23] = "https://play.google.com/store/apps/details?id=seniorlabde.allapps&hl=en";
            link_app_en[24] = "https://play.google.com/store/apps/details?id=cyrivex.de.berlinpuzzle&hl=en";
            link_app_en[25] = "https://play.google.com/store/apps/details?id=cyrivex.de.tongenerator&hl=en";
            link_app_en[26] = "https://play.google.com/store/apps/details?id=seniorlabde.tales&hl=en";
            link_app_en[27] = "https://play.google.com/store/apps/details?id=seniorlabde.talesdmadview&hl=en";
            link_app_en[28] = "https://play.google.com/store/apps/details?id=seniorlabde.talesdm&hl=en";
        }

        /**
         * The number of items in the list is determined by the number of
         * entries in the array of app names.
         */
        public int getCount() {
            // Always 29 here, because an array's length is fixed at creation and does not count
            // filled entries.
            return appName.length;
        }

        /**
         * Since the data comes from an array, just returning the index is
         * sufficient to get at the data. If we were using a more complex data
         * structure, we would return whatever object represents one row in the
         * list.
         */
        public Object getItem(int position) {
            // Returns the position boxed as an Integer; the row data itself is read from the
            // arrays by that index.
            return position;
        }

        /**
         * Use the array index as a unique id.
         */
        public long getItemId(int position) {
            // Ids equal positions; this stays consistent because the list never reorders or
            // changes size.
            return position;
        }

        /**
         * Make a view to hold each row.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to child views to avoid unneccessary
            // calls to findViewById() on each row.
            ViewHolder holder;

            // When convertView is not null, we can reuse it directly, there is
            // no need to reinflate it. We only inflate a new View when the
            // convertView supplied by ListView is null.
            if (convertView == null) {
                // A new row is inflated only when the list has no recycled row to offer; otherwise
                // the existing view and its holder are reused.
                convertView = mInflater.inflate(R.layout.list_item_icon_text, null);
                // Creates a ViewHolder and store references to the three children
                // views we want to bind data to.
                holder = new ViewHolder();
                // The app_name view shows the title.
                holder.text = (TextView) convertView.findViewById(R.id.app_name);
                // The app_path view holds the description text.
                holder.text2 = (TextView) convertView.findViewById(R.id.app_path);
                // Icon view that receives the decoded bitmap.
                holder.icon = (ImageView) convertView.findViewById(R.id.app_icon);
                // Keep the holder in the view's tag for reuse.
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextViews.
                holder = (ViewHolder) convertView.getTag();
            }

            // Bind the data efficiently with the holder.
            holder.text.setText(appName[position]);
            // Every field is rebound on each call, because a recycled row still shows the data of
            // the row it last displayed.
            holder.text2.setText(appBeschreibung[position]);
            // Shares the Bitmap held in ICON, so no image is decoded here.
            holder.icon.setImageBitmap(ICON[position]);
            return convertView;
        }

        /**
         * Per-row cache of the three child views, stored as the row view's tag; it has no logic of
         * its own.
         */
        static class ViewHolder {
            TextView text;
            TextView text2;
            ImageView icon;
        }
    }
}
