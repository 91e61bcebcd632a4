/*
 * Shows interstitial ads from Google AdMob, Facebook Audience Network or Unity Ads. It picks the
 * SDK whose name, read from the "validated" preferences, equals the value given to setNetwork().
 * init() loads the settings, and preload() or loadAndShow() creates and loads an ad.
 * showPreloaded() or showLoaded() records the request, then either calls showAd() or starts the
 * sure activity, whose result reaches showAd() through onTimerResult(). Daily "giving" keys count
 * show requests and "dude" keys count clicks and ended Unity ads, while undated "cave" keys count
 * shouldLoad() calls; debug toasts appear only when "taxis" is true.
 */
package com.valroto.wallpaper.foxdulalwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad helper that loads, shows and counts interstitials on whichever network is selected.
 * All state is static, so there is one preload slot per path per network: preload() fills
 * adMobAd, facebookAd or unityAdGameId/unityAdPlacementId, and loadAndShow() fills adMobInterstitial,
 * facebookInterstitial or unityInterstitialGameId/unityInterstitialPlacementId. A new call replaces the previous ad object.
 */
public class AdHelper {
    /**
     * Activity passed to the last showPreloaded(). It starts the sure activity on that path, and
     * its class name is checked against currentActivity.
     */
    private static Activity trackedActivity;
    /**
     * Activity from the last loadAndShow() or preload(). isPreloadReady() and showPreloaded()
     * compare its local class name, and it hosts Unity initialize/show and the timer launch in
     * showLoaded().
     */
    private static Activity currentActivity;
    /**
     * Shared request object, rebuilt by every AdMob load on either path just before loadAd().
     */
    private static AdRequest adRequest;
    /**
     * True after showLoaded() and false after showPreloaded(). showAd() uses it to choose which of the two ad
     * slots to show, so whichever of those two ran last decides.
     */
    private static boolean fromLoadCallback;
    /**
     * Application context of trackedActivity, set only by showPreloaded(). Toasts in
     * showPreloaded() and showAd() use it.
     */
    private static Context appContext;
    /**
     * The activity from the last loadAndShow() or preload(). Their callbacks toast with it, and
     * showLoaded() builds the timer Intent from it.
     */
    private static Context toastContext;
    /**
     * The "validated" preferences. Most public methods reassign it from the activity they receive,
     * and every counter and setting is read through it.
     */
    private static SharedPreferences prefs;
    /**
     * Parsed from preferences by init(). It is the request code for both timer launches, and
     * onTimerResult() only acts on a matching code.
     */
    private static int requestCode;
    /**
     * Number of loadAndShow() and preload() calls in this process. init() resets it to 0 only
     * during its first completed setup.
     */
    private static int loadAttempts;
    /**
     * Default for every preference read and the replacement text when the dash is stripped from
     * date strings.
     */
    private static String emptyString;
    /**
     * Holds "-" once init() finishes. It is removed from the date string to build day keys, and
     * its being non-null marks setup as done.
     */
    private static String dashSeparator;
    /**
     * Text read by init() and appended to logged and toasted error messages.
     */
    private static String errorSuffix;
    /**
     * The three network names read by init(). Each method compares network against the AdMob,
     * Facebook and Unity names in that order, so if two names are equal the earlier branch wins.
     */
    private static String unityNetwork;
    private static String facebookNetwork;
    private static String adMobNetwork;
    /**
     * Lower-cased choice from setNetwork(). It is null until that call, and the equals() calls on
     * it then throw into each method's catch, while release() checks for null.
     */
    private static String network;
    /**
     * Default for the "write" preference when init() parses the request code.
     */
    private static String writeFallback;
    /**
     * Unity game id for the preload() path. Each Unity preload() clears this and
     * unityAdPlacementId before parsing the new id.
     */
    public static String unityAdGameId = "";
    public static String unityAdPlacementId = "";
    /**
     * Unity game id for the loadAndShow() path. It is cleared at each Unity loadAndShow() and by
     * each Unity isPreloadReady() call.
     */
    public static String unityInterstitialGameId = "";
    public static String unityInterstitialPlacementId = "";
    /**
     * The preload() slot for AdMob. A new preload() replaces it, and release() sets it to null.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobAd;
    /**
     * The loadAndShow() slot for AdMob. showAd() uses it only when fromLoadCallback is true.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * The preload() slot for Facebook. release() calls destroy() on it but keeps the reference.
     */
    private static InterstitialAd facebookAd;
    /**
     * The loadAndShow() slot for Facebook, which showAd() uses when fromLoadCallback is true.
     */
    private static InterstitialAd facebookInterstitial;
    /**
     * Event name from the last showPreloaded() or showLoaded() call that got past its checks.
     */
    public static String shownEventName;
    /**
     * Event name from the last preload(). Click callbacks read it when they fire, so an ad loaded
     * earlier records its clicks under the latest preload()'s name.
     */
    public static String preloadEventName;
    /**
     * Event name from the last loadAndShow(), read by that path's callbacks when they fire rather
     * than when they are registered.
     */
    public static String loadEventName;
    /**
     * Event name from whichever of preload() and loadAndShow() ran last.
     */
    public static String lastEventName;

    /**
     * Must run before loadAndShow(), preload(), isPreloadReady() or showAd(), which all compare network with
     * equals(). A null argument throws here. The value is lower-cased, so it only matches stored
     * network names that are themselves lower case.
     */
    public static void setNetwork(String val) {
        AdHelper.network = val.toLowerCase();
    }

    /**
     * Reads the network names and settings once from the "validated" preferences. Later calls are
     * no-ops once a setup has completed (dashSeparator is set), so changed preference values are
     * not picked up until the process restarts.
     */
    public static void init(Activity activity) {
        if (AdHelper.dashSeparator == null) {
            AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
            // The counter is reset only on the setup pass, so later init() calls keep the running
            // count.
            AdHelper.loadAttempts = 0;
            AdHelper.emptyString = "";
            AdHelper.errorSuffix = AdHelper.prefs.getString("dimage", AdHelper.emptyString);
            AdHelper.writeFallback = AdHelper.prefs.getString("articulate", AdHelper.emptyString);
            AdHelper.facebookNetwork = AdHelper.prefs.getString("bonn", AdHelper.emptyString);
            AdHelper.adMobNetwork = AdHelper.prefs.getString("vessels", AdHelper.emptyString);
            AdHelper.unityNetwork = AdHelper.prefs.getString("inevitable", AdHelper.emptyString);
            // "write" falls back to the "articulate" value. If neither holds a numeric string,
            // parseInt throws and the rest of the setup, including dashSeparator, is skipped; the
            // next call then runs the setup again.
            AdHelper.requestCode = Integer.parseInt(AdHelper.prefs.getString("write", AdHelper.writeFallback));
            AdHelper.dashSeparator = "-";
        }
    }

    /**
     * Returns today's count of show requests for eventName, as written by showPreloaded() or showLoaded(). The
     * key is "giving" plus the local date in yyyymmdd form plus eventName, so the count starts
     * again at 0 each day. It needs init() first, because replace() throws on a null
     * separator.
     */
    public static long showCount(Activity activity, String eventName) {
        String keyG = "giving" + (new Date(System.currentTimeMillis())).toString()
                .replace(AdHelper.dashSeparator, AdHelper.emptyString) + eventName;
        // Reassigns the shared prefs from this activity, which later callbacks then use too.
        AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
        return AdHelper.prefs.getLong(keyG, 0);
    }

    /**
     * Returns today's click count for eventName, stored under "dude" plus yyyymmdd plus eventName.
     * The ad callbacks add one on an AdMob leave-application event, a Facebook click, or a Unity
     * finish that is COMPLETED or ERROR. Like showCount(), it needs init() to have set the
     * separator.
     */
    public static long clickCount(Activity activity, String eventName) {
        String theKey = "dude" + (new Date(System.currentTimeMillis())).toString()
                .replace(AdHelper.dashSeparator, AdHelper.emptyString) + eventName;
        AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
        return AdHelper.prefs.getLong(theKey, 0);
    }

    /**
     * Counts this call for placementID and decides whether to load. It returns true once the
     * undated call count exceeds loadCount, then every loadMod calls, while the "bender" count for
     * the placement is below dudeTimes. With loadCount 2, loadMod 3 and dudeTimes 1, calls 3, 6, 9
     * and so on return true. It has no try block, so null arguments and a loadMod of 0 throw to
     * the caller.
     */
    public static Boolean shouldLoad(Activity activity, String placementID, Long loadCount, Long loadMod, Long dudeTimes) {
        AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = AdHelper.prefs.edit();
        String keyC = "cave" + placementID;
        // The count rises on every call, including calls that return false, and never resets
        // because the key has no date.
        Long caveCount = AdHelper.prefs.getLong(keyC, 0) + 1;
        prefsEditor.putLong(keyC, caveCount);
        prefsEditor.apply();

        AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
        String keyB = "bender" + placementID;
        Long benderCount = AdHelper.prefs.getLong(keyB, 0);
        // Zero on the first call past loadCount, so that call passes, then every loadMod calls
        // after it. On call 3 with loadCount 2, 3 - 2 - 1 = 0.
        Long loadModVal = caveCount - loadCount - 1;
        if ((caveCount > loadCount) && (loadModVal % loadMod == 0) && (benderCount < dudeTimes)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads an ad and shows it through showLoaded() as soon as it is ready. loadCount is handed to showLoaded()
     * as its hookToTime, so a non-zero value routes the show through the sure activity first.
     */
    public static void loadAndShow(String placementID, Activity activity, Long loadCount, String eventName) {
        // Set before the try so that the catch below can still read "taxis".
        AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
        try {
            // Overwrites the activity that callbacks from an earlier load will use, so a pending
            // ad is shown from the newest caller.
            AdHelper.currentActivity = activity;
            AdHelper.toastContext = activity;
            AdHelper.loadEventName = eventName;
            AdHelper.lastEventName = eventName;

            // isPreloadReady() treats 0 as nothing loaded yet. Every call to this method or preload()
            // raises the count, even when the load later fails.
            AdHelper.loadAttempts = loadAttempts + 1;
            // Throws if setNetwork() was never called. The catch below then logs and toasts the
            // message.
            if (AdHelper.network.equals(AdHelper.adMobNetwork)) {
                // Replaces any previous loadAndShow() ad. The old listener still holds this path's
                // static state.
                AdHelper.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                AdHelper.adMobInterstitial.setAdUnitId(placementID);
                AdHelper.adRequest = new AdRequest.Builder().build();
                AdHelper.adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // release() may have set the field to null before the load finished, and
                        // then nothing is shown.
                        if (AdHelper.adMobInterstitial != null) {
                            // hookToTime receives loadCount, and currentActivity is read at
                            // callback time, not when the load started.
                            showLoaded(AdHelper.currentActivity, loadCount, eventName);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // AdMob reports failure as an integer code, printed with the configured
                        // suffix.
                        System.out.println(errorCode + AdHelper.errorSuffix);
                        if (AdHelper.prefs.getBoolean("taxis", false)) {
                            Toast.makeText(AdHelper.toastContext, errorCode + AdHelper.errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app counts as a click. One key uses this path's event name
                        // and another uses the "musica" preference value, so the same day has a
                        // per-event and a shared total.
                        SharedPreferences.Editor prefsEditor = AdHelper.prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        String theKey = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.loadEventName;
                        prefsEditor.putLong(theKey, AdHelper.prefs.getLong(theKey, 0) + 1);

                        String theKeyM = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.prefs.getString("musica", AdHelper.emptyString);
                        prefsEditor.putLong(theKeyM, AdHelper.prefs.getLong(theKeyM, 0) + 1);
                        prefsEditor.apply();
                        // Re-fetches prefs from currentActivity after the write.
                        AdHelper.prefs = AdHelper.currentActivity.getSharedPreferences("validated", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                AdHelper.adMobInterstitial.loadAd(AdHelper.adRequest);
            } else if (AdHelper.network.equals(AdHelper.facebookNetwork)) {
                // Replaces any earlier Facebook ad on this path. Any earlier ad's listener still
                // calls showLoaded() if it loads.
                AdHelper.facebookInterstitial = new InterstitialAd(activity, placementID);
                AdHelper.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (AdHelper.prefs.getBoolean("taxis", false)) {
                            Toast.makeText(AdHelper.toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (AdHelper.facebookInterstitial != null) {
                            showLoaded(AdHelper.currentActivity, loadCount, eventName);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // A Facebook click is counted under the same two day keys as an AdMob
                        // leave-application event.
                        SharedPreferences.Editor prefsEditor = AdHelper.prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        String theKey = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.loadEventName;
                        prefsEditor.putLong(theKey, AdHelper.prefs.getLong(theKey, 0) + 1);

                        String theKeyM = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.prefs.getString("musica", AdHelper.emptyString);
                        prefsEditor.putLong(theKeyM, AdHelper.prefs.getLong(theKeyM, 0) + 1);
                        prefsEditor.apply();
                        AdHelper.prefs = AdHelper.currentActivity.getSharedPreferences("validated", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });

                AdHelper.facebookInterstitial.loadAd();
            } else if (AdHelper.network.equals(AdHelper.unityNetwork)) {
                // placementID holds "gameId#placementId" for Unity
                String[] ids = placementID.split("#");
                AdHelper.unityInterstitialGameId = "";
                AdHelper.unityInterstitialPlacementId = "";
                if (ids.length == 2) {
                    AdHelper.unityInterstitialGameId = ids[0];
                    AdHelper.unityInterstitialPlacementId = ids[1];
                    // If the placement is already ready, initialize is skipped and it is shown at once.
                    if (!UnityAds.isReady(AdHelper.unityInterstitialPlacementId)) {
                        // onUnityAdsReady fires per ready placement, so only the one matching the
                        // stored placement id triggers the show.
                        UnityAds.initialize(AdHelper.currentActivity, AdHelper.unityInterstitialGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                if (placementId.equals(AdHelper.unityInterstitialPlacementId)) {
                                    showLoaded(AdHelper.currentActivity, loadCount, eventName);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Both a completed and an errored ad add to the click counters,
                                // while SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor prefsEditor = AdHelper.prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    String theKey = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.loadEventName;
                                    prefsEditor.putLong(theKey, AdHelper.prefs.getLong(theKey, 0) + 1);

                                    String theKeyM = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.prefs.getString("musica", AdHelper.emptyString);
                                    prefsEditor.putLong(theKeyM, AdHelper.prefs.getLong(theKeyM, 0) + 1);
                                    prefsEditor.apply();
                                    AdHelper.prefs = AdHelper.currentActivity.getSharedPreferences("validated", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor prefsEditor = AdHelper.prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    String theKey = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.loadEventName;
                                    prefsEditor.putLong(theKey, AdHelper.prefs.getLong(theKey, 0) + 1);

                                    String theKeyM = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.prefs.getString("musica", AdHelper.emptyString);
                                    prefsEditor.putLong(theKeyM, AdHelper.prefs.getLong(theKeyM, 0) + 1);
                                    prefsEditor.apply();
                                    AdHelper.prefs = AdHelper.currentActivity.getSharedPreferences("validated", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (AdHelper.prefs.getBoolean("taxis", false)) {
                                    Toast.makeText(AdHelper.toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("taxis", false));
                    } else {
                        showLoaded(AdHelper.currentActivity, loadCount, eventName);
                    }
                } else {
                    // Reached when the Unity id does not split into exactly two parts.
                    if (prefs.getBoolean("taxis", false)) {
                        Toast.makeText(AdHelper.toastContext, prefs.getString("remake", AdHelper.emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any exception in this method, including a null network, ends here and is only
            // printed and toasted.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("taxis", false)) {
                Toast.makeText(AdHelper.toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an ad without showing it. Call isPreloadReady() later to check readiness and showPreloaded() to
     * show it, from the same activity class.
     */
    public static void preload(String placementID, Activity activity, String eventName) {
        // Set before the try so the catch can read "taxis".
        AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
        try {
            AdHelper.currentActivity = activity;
            AdHelper.toastContext = activity;

            // Only the preload path's callbacks read this name, so a loadAndShow() in between does
            // not change it.
            AdHelper.preloadEventName = eventName;
            AdHelper.lastEventName = eventName;

            // Raised before the network check, so even an unknown network makes isPreloadReady()
            // pass its attempt test.
            AdHelper.loadAttempts = loadAttempts + 1;
            if (AdHelper.network.equals(AdHelper.adMobNetwork)) {
                // Replaces the earlier preload slot, and any ad that was ready there is no longer
                // reachable.
                AdHelper.adMobAd = new com.google.android.gms.ads.InterstitialAd(activity);
                AdHelper.adMobAd.setAdUnitId(placementID);

                AdHelper.adRequest = new AdRequest.Builder().build();
                AdHelper.adMobAd.setAdListener(new AdListener() {
                    // Empty on purpose: readiness is polled through isPreloadReady() instead of acting
                    // here.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Unlike loadAndShow(), the preload path logs with Log.e under the "cooks"
                        // tag.
                        Log.e("cooks", errorCode + AdHelper.errorSuffix);
                        if (AdHelper.prefs.getBoolean("taxis", false)) {
                            Toast.makeText(AdHelper.toastContext, errorCode + AdHelper.errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor prefsEditor = AdHelper.prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        // The same click counting as loadAndShow(), but under preloadEventName as
                        // read at click time.
                        String theKey = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.preloadEventName;
                        prefsEditor.putLong(theKey, AdHelper.prefs.getLong(theKey, 0) + 1);

                        String theKeyM = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.prefs.getString("musica", AdHelper.emptyString);
                        prefsEditor.putLong(theKeyM, AdHelper.prefs.getLong(theKeyM, 0) + 1);
                        prefsEditor.apply();
                        AdHelper.prefs = AdHelper.currentActivity.getSharedPreferences("validated", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                AdHelper.adMobAd.loadAd(AdHelper.adRequest);
            } else if (AdHelper.network.equals(AdHelper.facebookNetwork)) {
                // Uses currentActivity, which was just set to the activity argument.
                AdHelper.facebookAd = new InterstitialAd(AdHelper.currentActivity, placementID);
                AdHelper.facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("cooks", adError.getErrorMessage() + AdHelper.errorSuffix);
                        if (AdHelper.prefs.getBoolean("taxis", false)) {
                            Toast.makeText(AdHelper.toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor prefsEditor = AdHelper.prefs.edit();
                        String today = (new Date(System.currentTimeMillis())).toString();
                        // Facebook clicks on the preloaded ad count under preloadEventName plus
                        // the shared "musica" key.
                        String theKey = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.preloadEventName;
                        prefsEditor.putLong(theKey, AdHelper.prefs.getLong(theKey, 0) + 1);

                        String theKeyM = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.prefs.getString("musica", AdHelper.emptyString);
                        prefsEditor.putLong(theKeyM, AdHelper.prefs.getLong(theKeyM, 0) + 1);
                        prefsEditor.apply();
                        AdHelper.prefs = AdHelper.currentActivity.getSharedPreferences("validated", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                // Load progress is not reported here. isPreloadReady() checks isAdLoaded()
                // instead.
                AdHelper.facebookAd.loadAd();
            } else if (AdHelper.network.equals(AdHelper.unityNetwork)) {
                // placementID holds "gameId#placementId" for Unity
                String[] ids = placementID.split("#");
                AdHelper.unityAdGameId = "";
                AdHelper.unityAdPlacementId = "";
                // A malformed Unity id leaves unityAdGameId and unityAdPlacementId empty and shows no toast.
                if (ids.length == 2) {
                    AdHelper.unityAdGameId = ids[0];
                    AdHelper.unityAdPlacementId = ids[1];
                    // When the placement is already ready, initialize is skipped and nothing else
                    // happens until a show is requested.
                    if (!UnityAds.isReady(AdHelper.unityAdPlacementId)) {
                        UnityAds.initialize(AdHelper.currentActivity, AdHelper.unityAdGameId, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Counted the same way as the loadAndShow() path, under
                                // preloadEventName.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor prefsEditor = AdHelper.prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    String theKey = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.preloadEventName;
                                    prefsEditor.putLong(theKey, AdHelper.prefs.getLong(theKey, 0) + 1);

                                    String theKeyM = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.prefs.getString("musica", AdHelper.emptyString);
                                    prefsEditor.putLong(theKeyM, AdHelper.prefs.getLong(theKeyM, 0) + 1);
                                    prefsEditor.apply();
                                    AdHelper.prefs = AdHelper.currentActivity.getSharedPreferences("validated", Context.MODE_PRIVATE);
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor prefsEditor = AdHelper.prefs.edit();
                                    String today = (new Date(System.currentTimeMillis())).toString();
                                    String theKey = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.preloadEventName;
                                    prefsEditor.putLong(theKey, AdHelper.prefs.getLong(theKey, 0) + 1);

                                    String theKeyM = "dude" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.prefs.getString("musica", AdHelper.emptyString);
                                    prefsEditor.putLong(theKeyM, AdHelper.prefs.getLong(theKeyM, 0) + 1);
                                    prefsEditor.apply();
                                    AdHelper.prefs = AdHelper.currentActivity.getSharedPreferences("validated", Context.MODE_PRIVATE);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (AdHelper.prefs.getBoolean("taxis", false)) {
                                    Toast.makeText(AdHelper.toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, AdHelper.prefs.getBoolean("taxis", false));
                    }
                }
            } else {
                // An unknown network gives the "remake" message, read through toastContext's own
                // preferences.
                if (AdHelper.prefs.getBoolean("taxis", false)) {
                    Toast.makeText(AdHelper.toastContext, AdHelper.toastContext.getSharedPreferences("validated", Context.MODE_PRIVATE).getString("remake", AdHelper.emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // Logged twice, to stdout and to Log.e with the suffix.
            Log.e("cooks", e.getMessage() + AdHelper.errorSuffix);
            if (AdHelper.prefs.getBoolean("taxis", false)) {
                Toast.makeText(AdHelper.toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when all of these hold: preload() or loadAndShow() has run, the same activity
     * class is asking, at least one load was attempted, and the preload() ad for the current
     * network is ready. Any exception gives false.
     */
    public static boolean isPreloadReady(Activity activity) {
        // Neither load method has run yet, so nothing can be ready.
        if (AdHelper.currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
        // A preload made in one activity class is not reported ready to another, even if the ad
        // has loaded.
        if (!AdHelper.currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            // Protects against state left after init() has reset the counter.
            if (AdHelper.loadAttempts == 0) {
                return false;
            }
            if (AdHelper.network.equals(AdHelper.adMobNetwork)) {
                if (adMobAd == null) {
                    return false;
                }
                // True only after AdMob has finished loading the preload() ad.
                return adMobAd.isLoaded();
            } else if (AdHelper.network.equals(AdHelper.facebookNetwork)) {
                if (AdHelper.facebookAd == null) {
                    return false;
                }
                return AdHelper.facebookAd.isAdLoaded();
            } else if (AdHelper.network.equals(AdHelper.unityNetwork)) {
                // Clears the loadAndShow() Unity ids, which later limits a showLoaded()-path showAd() to an
                // empty placement.
                AdHelper.unityInterstitialGameId = "";
                AdHelper.unityInterstitialPlacementId = "";
                return UnityAds.isReady(AdHelper.unityAdPlacementId);
            } else {
                // Unknown network names toast the "remake" message and report not ready.
                if (AdHelper.prefs.getBoolean("taxis", false)) {
                    Toast.makeText(activity, AdHelper.prefs.getString("remake", AdHelper.emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("cooks", e.getMessage() + AdHelper.errorSuffix);
            if (AdHelper.prefs.getBoolean("taxis", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the ad preloaded by preload(). It requires currentActivity to be set, so it must
     * follow preload() or loadAndShow(). Otherwise the exception is caught and logged.
     */
    public static void showPreloaded(Activity activity, long hookToTime, String eventName) {
        AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
        // Set before the checks, so even a call rejected by the class check below makes the next
        // showAd() use the preload slot.
        AdHelper.fromLoadCallback = false;

        try {
            AdHelper.trackedActivity = activity;
            AdHelper.appContext = AdHelper.trackedActivity.getApplicationContext();
            // If currentActivity is null this throws and is caught, so nothing is counted or
            // shown.
            if (!AdHelper.currentActivity.getLocalClassName().equals(AdHelper.trackedActivity.getLocalClassName())) {
                if (AdHelper.prefs.getBoolean("taxis", false)) {
                    Toast.makeText(AdHelper.appContext, AdHelper.prefs.getString("continuing", AdHelper.emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }
            AdHelper.shownEventName = eventName;
            SharedPreferences.Editor prefsEditor = AdHelper.prefs.edit();
            String today = (new Date(System.currentTimeMillis())).toString();
            // The request is counted before any show, so a cancelled timer or an ad that is not
            // loaded still raises the "giving" count.
            String keyG = "giving" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + eventName;
            prefsEditor.putLong(keyG, AdHelper.prefs.getLong(keyG, 0) + 1);
            // The second key uses the "musica" preference value, giving a day total shared across
            // events.
            String theKeyM = "giving" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.prefs.getString("musica", AdHelper.emptyString);
            prefsEditor.putLong(theKeyM, AdHelper.prefs.getLong(theKeyM, 0) + 1);
            prefsEditor.apply();
            AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
            // A non-zero hookToTime opens the sure activity first. The show then waits for
            // onTimerResult() with RESULT_OK. A zero value shows at once.
            if (hookToTime != 0) {
                // The extras carry hookToTime under "hector" and the "ferries" preference value.
                Intent timerIntent = new Intent(AdHelper.appContext, sure.class);
                timerIntent.putExtra("hector", hookToTime);
                timerIntent.putExtra("ferries", AdHelper.prefs.getString("ferries", AdHelper.emptyString));
                // The result comes back to trackedActivity. onTimerResult() shows the ad only for
                // this request code.
                AdHelper.trackedActivity.startActivityForResult(timerIntent, AdHelper.requestCode);
            } else {
                AdHelper.showAd();
            }
        } catch (Exception e) {
            // Errors here are logged with the suffix and toasted with the application context.
            Log.e("cooks", e.getMessage() + AdHelper.errorSuffix);
            if (AdHelper.prefs.getBoolean("taxis", false)) {
                Toast.makeText(AdHelper.appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same as showPreloaded() for the ad loaded by loadAndShow(), reached from its load callback. It
     * skips the activity-class check.
     */
    public static void showLoaded(Activity activity, long hookToTime, String eventName) {
        AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
        // Makes the next showAd() use the loadAndShow() slots, whatever ran before.
        AdHelper.fromLoadCallback = true;
        try {
            AdHelper.shownEventName = eventName;
            SharedPreferences.Editor prefsEditor = AdHelper.prefs.edit();
            String today = (new Date(System.currentTimeMillis())).toString();
            // Counted before showing, with the same two "giving" keys as showPreloaded().
            String keyG = "giving" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + eventName;
            prefsEditor.putLong(keyG, AdHelper.prefs.getLong(keyG, 0) + 1);
            String theKeyM = "giving" + today.replace(AdHelper.dashSeparator, AdHelper.emptyString) + AdHelper.prefs.getString("musica", AdHelper.emptyString);
            prefsEditor.putLong(theKeyM, AdHelper.prefs.getLong(theKeyM, 0) + 1);
            prefsEditor.apply();
            AdHelper.prefs = activity.getSharedPreferences("validated", Context.MODE_PRIVATE);
            if (hookToTime != 0) {
                // "mess" is set here before the timer activity opens. showAd() overwrites it with
                // the "holster" value just before the actual show.
                AdHelper.prefs.edit().putString("mess", AdHelper.prefs.getString("rajdulari", AdHelper.emptyString)).apply();

                // The timer Intent is built from toastContext and launched from currentActivity,
                // both set by the last load call.
                Intent timerIntent = new Intent(AdHelper.toastContext, sure.class);
                timerIntent.putExtra("hector", hookToTime);
                timerIntent.putExtra("ferries", AdHelper.prefs.getString("ferries", AdHelper.emptyString));
                AdHelper.currentActivity.startActivityForResult(timerIntent, AdHelper.requestCode);
            } else {
                AdHelper.showAd();
            }
        } catch (Exception e) {
            // Unlike the other methods, failures here are only toasted, not logged.
            if (AdHelper.prefs.getBoolean("taxis", false)) {
                Toast.makeText(AdHelper.toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Frees the ads for the current network. AdMob references are set to null, and Facebook ads
     * are destroyed but stay referenced. Unity needs nothing. It leaves loadAttempts and
     * currentActivity as they are, so later isPreloadReady() calls on AdMob return false because
     * the slot is null.
     */
    public static void release(Activity activity) {
        try {
            if (AdHelper.network != null) {
                if (AdHelper.network.equals(AdHelper.adMobNetwork)) {
                    if (adMobAd != null) {
                        adMobAd = null;
                    }
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }
                } else if (AdHelper.network.equals(AdHelper.facebookNetwork)) {
                    if (AdHelper.facebookAd != null) {
                        AdHelper.facebookAd.destroy();
                    }
                    if (AdHelper.facebookInterstitial != null) {
                        AdHelper.facebookInterstitial.destroy();
                    }
                } else if (!AdHelper.network.equals(AdHelper.unityNetwork) && AdHelper.prefs.getBoolean("taxis", false)) {
                    Toast.makeText(activity, AdHelper.prefs.getString("remake", AdHelper.emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("cooks", e.getMessage());
            if (AdHelper.prefs.getBoolean("taxis", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Takes the values from an onActivityResult(). The ad is shown only when the request code
     * equals the one parsed by init() and the timer returned RESULT_OK. Any other result shows
     * nothing, although the show request was already counted.
     */
    static void onTimerResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == AdHelper.requestCode && resultCode == Activity.RESULT_OK) {
            AdHelper.showAd();
        }
    }

    /**
     * Shows the ad in the slot picked by network and fromLoadCallback. Before each show it copies
     * the "holster" preference into "mess". It has no activity argument and relies on prefs,
     * currentActivity and the slots that earlier calls left behind.
     */
    static void showAd() {
        try {
            // Read once and written to "mess" only on branches that actually call show.
            String shownMarker = AdHelper.prefs.getString("holster", AdHelper.emptyString);
            if (AdHelper.network.equals(AdHelper.adMobNetwork)) {
                if (AdHelper.fromLoadCallback) {
                    // A null slot skips both the "mess" write and the show without any message.
                    if (adMobInterstitial != null) {
                        AdHelper.prefs.edit().putString("mess", shownMarker).apply();
                        adMobInterstitial.show();
                    }
                } else {
                    if (AdHelper.adMobAd != null) {
                        AdHelper.prefs.edit().putString("mess", shownMarker).apply();
                        AdHelper.adMobAd.show();
                    }
                }
            } else if (AdHelper.network.equals(AdHelper.facebookNetwork)) {
                if (AdHelper.fromLoadCallback) {
                    if (facebookInterstitial != null) {
                        AdHelper.prefs.edit().putString("mess", shownMarker).apply();
                        AdHelper.facebookInterstitial.show();
                    }
                } else {
                    if (AdHelper.facebookAd != null) {
                        AdHelper.prefs.edit().putString("mess", shownMarker).apply();
                        AdHelper.facebookAd.show();
                    }
                }
            } else if (AdHelper.network.equals(AdHelper.unityNetwork)) {
                // Unity has no readiness or null check here. It shows the stored placement id from
                // currentActivity, and after isPreloadReady() the loadAndShow() id is empty.
                if (AdHelper.fromLoadCallback) {
                    AdHelper.prefs.edit().putString("mess", shownMarker).apply();
                    UnityAds.show(AdHelper.currentActivity, AdHelper.unityInterstitialPlacementId);
                } else {
                    AdHelper.prefs.edit().putString("mess", shownMarker).apply();
                    UnityAds.show(AdHelper.currentActivity, AdHelper.unityAdPlacementId);
                }
            } else {
                // Unknown networks toast through appContext, which only showPreloaded() sets.
                if (AdHelper.prefs.getBoolean("taxis", false)) {
                    Toast.makeText(AdHelper.appContext, AdHelper.prefs.getString("remake", AdHelper.emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("cooks", e.getMessage());
            if (AdHelper.prefs.getBoolean("taxis", false)) {
                Toast.makeText(AdHelper.appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
