/*
 * Stand-in for the ad library's banner view (com.google.android.gms:play-services-ads is not
 * served here, and ad services are not rebuilt). It is an empty view: it shows no ad and takes no
 * room; its calls do nothing, so the screens that hold one run as they would without a fill.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This view is hidden and its loadAd fetches nothing, unlike the Mobile Ads AdView.
        setVisibility(GONE);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
