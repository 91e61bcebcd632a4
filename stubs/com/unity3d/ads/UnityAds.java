// Stand-in for Unity Ads, which can't be had here. No network: initialize() readies the SDK and
// reports ready each placement that isReady() was asked about before; a placement is ready once the
// SDK is initialized; show() logs it under the tag "UnityAds" and reports its start and a COMPLETED finish.
package com.unity3d.ads;

import android.app.Activity;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { COMPLETED, ERROR, SKIPPED }

    public enum UnityAdsError { }

    private static final Set<String> askedPlacements = new LinkedHashSet<>();
    private static IUnityAdsListener listener;
    private static boolean initialized;

    public static boolean isReady(String placementId) {
        askedPlacements.add(placementId);
        return initialized;
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        initialized = true;
        for (String placementId : askedPlacements) {
            listener.onUnityAdsReady(placementId);
        }
    }

    public static void show(Activity activity, String placementId) {
        Log.i("UnityAds", "shown " + placementId);
        if (listener != null) {
            listener.onUnityAdsStart(placementId);
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
