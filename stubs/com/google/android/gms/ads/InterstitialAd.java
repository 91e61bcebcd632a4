// Stand-in for AdMob (Google Mobile Ads SDK), which can't be had here. No network: a load succeeds
// at once; show() of a loaded ad logs it under the tag "InterstitialAd" and reports it opened and closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) { }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        listener.onAdLoaded();
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        Log.i("InterstitialAd", "shown " + adUnitId);
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
