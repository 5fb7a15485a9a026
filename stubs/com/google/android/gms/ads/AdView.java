/*
 * Stand-in for the ad service's banner view, which no registry here serves. Layouts inflate it as
 * an empty view; loadAd reaches no ad service and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
