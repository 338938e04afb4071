/*
 * Wraps one interstitial ad whose unit ID comes from string resources. The constructor starts the
 * first load. displayInterstitial shows the current ad and then immediately requests the next one,
 * reusing the same AdRequest.
 */
package com.testing.face.changer;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GoogleAd {
    AdRequest adRequest = new AdRequest.Builder().build();
    private InterstitialAd interstitial;

    public GoogleAd(Context context) {
        this.interstitial = new InterstitialAd(context);
        this.interstitial.setAdUnitId(context.getString(R.string.ad_unit_id));
        this.interstitial.loadAd(this.adRequest);
    }

    public void loadInterstitial() {
        this.interstitial.loadAd(this.adRequest);
    }

    public void displayInterstitial() {
        this.interstitial.show();
        loadInterstitial();
    }
}
