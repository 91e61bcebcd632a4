// Stand-in for AdMob (Google Mobile Ads SDK), which can't be had here: the interstitial's callbacks.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() { }

    public void onAdFailedToLoad(int errorCode) { }

    public void onAdOpened() { }

    public void onAdLeftApplication() { }

    public void onAdClosed() { }
}
