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
 * All state is static, so there is one preload slot per path per network: approve() fills
 * facilities, facebookAd or talents/ipod, and averages() fills adMobInterstitial,
 * facebookInterstitial or kool/blogs. A new call replaces the previous ad object.
 */
public class firing {
    private static Activity trackedActivity;
    private static Activity currentActivity;
    private static AdRequest adRequest;
    /**
     * True after boot() and false after jared(). isdn() uses it to choose which of the two ad
     * slots to show, so whichever of those two ran last decides.
     */
    private static boolean fromLoadCallback;
    private static Context appContext;
    private static Context toastContext;
    private static SharedPreferences prefs;
    private static int requestCode;
    private static int loadAttempts;
    private static String emptyString;
    private static String dashSeparator;
    private static String errorSuffix;
    private static String unityNetwork;
    private static String facebookNetwork;
    private static String adMobNetwork;
    private static String network;
    private static String writeFallback;
    private static String lastPlacement;
    public static String talents = "";
    public static String ipod = "";
    public static String kool = "";
    public static String blogs = "";
    public static com.google.android.gms.ads.InterstitialAd facilities;
    private static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static InterstitialAd facebookAd;
    private static InterstitialAd facebookInterstitial;
    public static String wichita;
    public static String extremely;
    public static String forestry;
    public static String mags;

    /**
     * Must run before averages(), approve(), adjusted() or isdn(), which all compare network with
     * equals(). A null argument throws here. The value is lower-cased, so it only matches stored
     * network names that are themselves lower case.
     */
    public static void wonderful(String val) {
        firing.network = val.toLowerCase();
    }

    /**
     * Reads the network names and settings once from the "validated" preferences (mode 0 is
     * MODE_PRIVATE). Later calls are no-ops once a setup has completed (dashSeparator is set), so
     * changed preference values are not picked up until the process restarts.
     */
    public static void introduce(Activity activity) {
        if (firing.dashSeparator == null) {
            firing.prefs = activity.getSharedPreferences("validated", 0);
            firing.loadAttempts = 0;
            firing.emptyString = "";
            firing.errorSuffix = firing.prefs.getString("dimage", firing.emptyString);
            firing.writeFallback = firing.prefs.getString("articulate", firing.emptyString);
            firing.facebookNetwork = firing.prefs.getString("bonn", firing.emptyString);
            firing.adMobNetwork = firing.prefs.getString("vessels", firing.emptyString);
            firing.unityNetwork = firing.prefs.getString("inevitable", firing.emptyString);
            // "write" falls back to the "articulate" value. If neither holds a numeric string,
            // parseInt throws and the rest of the setup, including dashSeparator, is skipped; the
            // next call then runs the setup again.
            firing.requestCode = Integer.parseInt(firing.prefs.getString("write", firing.writeFallback));
            firing.dashSeparator = "-";
        }
    }

    /**
     * Returns today's count of show requests for eventName, as written by jared() or boot(). The
     * key is "giving" plus the local date in yyyymmdd form plus eventName, so the count starts
     * again at 0 each day. It needs introduce() first, because replace() throws on a null
     * separator.
     */
    public static long name(Activity activity, String eventName) {
        String keyG = "giving" + (new Date(System.currentTimeMillis())).toString()
                .replace(firing.dashSeparator, firing.emptyString) + eventName;
        firing.prefs = activity.getSharedPreferences("validated", 0);
        return firing.prefs.getLong(keyG, 0);
    }

    /**
     * Returns today's count under the "dude" key for eventName. The callbacks raise that count on
     * an AdMob leave-application, a Facebook click, or a Unity finish that is COMPLETED or ERROR.
     */
    public static long absolutely(Activity activity, String eventName) {
        String theKey = "dude" + (new Date(System.currentTimeMillis())).toString()
                .replace(firing.dashSeparator, firing.emptyString) + eventName;
        firing.prefs = activity.getSharedPreferences("validated", 0);
        return firing.prefs.getLong(theKey, 0);
    }

    /**
     * Raises the persistent "cave" counter for placementID on every call, including calls that
     * return false. It returns true when the new count is past loadCount, falls on a loadMod step
     * after it, and the "bender" count is still below dudeTimes. With loadCount 2 and loadMod 3,
     * calls 3, 6 and 9 return true. A loadMod of 0 throws ArithmeticException, and null arguments
     * throw on unboxing.
     */
    public static Boolean could(Activity activity, String placementID, Long loadCount, Long loadMod, Long dudeTimes) {
        firing.prefs = activity.getSharedPreferences("validated", 0);
        SharedPreferences.Editor prefsEditor = firing.prefs.edit();
        String keyC = "cave" + placementID;
        Long caveCount = firing.prefs.getLong(keyC, 0) + 1;
        prefsEditor.putLong(keyC, caveCount);
        prefsEditor.apply();

        firing.prefs = activity.getSharedPreferences("validated", 0);
        String keyB = "bender" + placementID;
        Long benderCount = firing.prefs.getLong(keyB, 0);
        // Offset from the first eligible call. It is 0 on call loadCount+1, which makes that call
        // always pass the modulo test.
        Long loadModVal = caveCount - loadCount - 1;
        if ((caveCount > loadCount) && (loadModVal % loadMod == 0) && (benderCount < dudeTimes)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Loads an ad and shows it through boot() as soon as it is ready. loadCount is handed to boot()
     * as its hookToTime, so a non-zero value routes the show through the sure activity first.
     */
    public static void averages(String placementID, Activity activity, Long loadCount, String eventName) {
        firing.prefs = activity.getSharedPreferences("validated", 0);
        try {
            firing.currentActivity = activity;
            firing.toastContext = activity;
            firing.forestry = eventName;
            firing.mags = eventName;
            firing.lastPlacement = firing.lastPlacement;

            // adjusted() treats 0 as nothing loaded yet. Every call to this method or approve()
            // raises the count, even when the load later fails.
            firing.loadAttempts = loadAttempts + 1;
            // When network is null, equals() throws here. The catch below logs it and, if enabled,
            // shows it as a toast.
            if (firing.network.equals(firing.adMobNetwork)) {
                firing.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                firing.adMobInterstitial.setAdUnitId(placementID);
                firing.adRequest = new AdRequest.Builder().build();
                firing.adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (firing.adMobInterstitial != null) {
                            boot(firing.currentActivity, loadCount, eventName);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        System.out.println(errorCode + firing.errorSuffix);
                        // Toasts are shown only when the stored "taxis" flag is true. Otherwise
                        // errors go only to standard output or the log.
                        if (firing.prefs.getBoolean("taxis", false)) {
                            Toast.makeText(firing.toastContext, errorCode + firing.errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor prefsEditor = firing.prefs.edit();
                        String keyL = (new Date(System.currentTimeMillis())).toString();
                        String theKey = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.forestry;
                        prefsEditor.putLong(theKey, firing.prefs.getLong(theKey, 0) + 1);

                        // Second counter for the same day, keyed by the shared name stored under
                        // "musica", so it adds up across all event names.
                        String theKeyM = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.prefs.getString("musica", firing.emptyString);
                        prefsEditor.putLong(theKeyM, firing.prefs.getLong(theKeyM, 0) + 1);
                        prefsEditor.apply();
                        firing.prefs = firing.currentActivity.getSharedPreferences("validated", 0);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                firing.adMobInterstitial.loadAd(firing.adRequest);
            } else if (firing.network.equals(firing.facebookNetwork)) {
                firing.facebookInterstitial = new InterstitialAd(activity, placementID);
                firing.facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (firing.prefs.getBoolean("taxis", false)) {
                            Toast.makeText(firing.toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (firing.facebookInterstitial != null) {
                            boot(firing.currentActivity, loadCount, eventName);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor prefsEditor = firing.prefs.edit();
                        String keyL = (new Date(System.currentTimeMillis())).toString();
                        String theKey = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.forestry;
                        prefsEditor.putLong(theKey, firing.prefs.getLong(theKey, 0) + 1);

                        String theKeyM = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.prefs.getString("musica", firing.emptyString);
                        prefsEditor.putLong(theKeyM, firing.prefs.getLong(theKeyM, 0) + 1);
                        prefsEditor.apply();
                        firing.prefs = firing.currentActivity.getSharedPreferences("validated", 0);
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

                firing.facebookInterstitial.loadAd();
            } else if (firing.network.equals(firing.unityNetwork)) {
                // placementID holds "gameId#placementId" for Unity
                String[] ids = placementID.split("#");
                firing.kool = "";
                firing.blogs = "";
                // placementID must split into exactly two parts on '#'. Any other shape loads
                // nothing and only toasts the "remake" text.
                if (ids.length == 2) {
                    firing.kool = ids[0];
                    firing.blogs = ids[1];
                    // If the placement is already ready, initialize is skipped and it is shown at once.
                    if (!UnityAds.isReady(firing.blogs)) {
                        UnityAds.initialize(firing.currentActivity, firing.kool, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                                if (placementId.equals(firing.blogs)) {
                                    boot(firing.currentActivity, loadCount, eventName);
                                }
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                // Both COMPLETED and ERROR raise the counters. A SKIPPED finish
                                // does not.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor prefsEditor = firing.prefs.edit();
                                    String keyL = (new Date(System.currentTimeMillis())).toString();
                                    String theKey = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.forestry;
                                    prefsEditor.putLong(theKey, firing.prefs.getLong(theKey, 0) + 1);

                                    String theKeyM = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.prefs.getString("musica", firing.emptyString);
                                    prefsEditor.putLong(theKeyM, firing.prefs.getLong(theKeyM, 0) + 1);
                                    prefsEditor.apply();
                                    firing.prefs = firing.currentActivity.getSharedPreferences("validated", 0);
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor prefsEditor = firing.prefs.edit();
                                    String keyL = (new Date(System.currentTimeMillis())).toString();
                                    String theKey = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.forestry;
                                    prefsEditor.putLong(theKey, firing.prefs.getLong(theKey, 0) + 1);

                                    String theKeyM = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.prefs.getString("musica", firing.emptyString);
                                    prefsEditor.putLong(theKeyM, firing.prefs.getLong(theKeyM, 0) + 1);
                                    prefsEditor.apply();
                                    firing.prefs = firing.currentActivity.getSharedPreferences("validated", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (firing.prefs.getBoolean("taxis", false)) {
                                    Toast.makeText(firing.toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, prefs.getBoolean("taxis", false));
                    } else {
                        boot(firing.currentActivity, loadCount, eventName);
                    }
                } else {
                    // Reached only for a Unity placementID that does not split into two parts.
                    if (prefs.getBoolean("taxis", false)) {
                        Toast.makeText(firing.toastContext, prefs.getString("remake", firing.emptyString), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            if (prefs.getBoolean("taxis", false)) {
                Toast.makeText(firing.toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Preloads an ad without showing it. Call adjusted() later to check readiness and jared() to
     * show it, from the same activity class.
     */
    public static void approve(String placementID, Activity activity, String eventName) {
        firing.prefs = activity.getSharedPreferences("validated", 0);
        try {
            firing.currentActivity = activity;
            firing.toastContext = activity;
            firing.lastPlacement = firing.lastPlacement;

            firing.extremely = eventName;
            firing.mags = eventName;

            firing.loadAttempts = loadAttempts + 1;
            if (firing.network.equals(firing.adMobNetwork)) {
                firing.facilities = new com.google.android.gms.ads.InterstitialAd(activity);
                firing.facilities.setAdUnitId(placementID);

                firing.adRequest = new AdRequest.Builder().build();
                firing.facilities.setAdListener(new AdListener() {
                    // Empty on purpose: readiness is polled through adjusted() instead of acting
                    // here.
                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("cooks", errorCode + firing.errorSuffix);
                        if (firing.prefs.getBoolean("taxis", false)) {
                            Toast.makeText(firing.toastContext, errorCode + firing.errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor prefsEditor = firing.prefs.edit();
                        String keyL = (new Date(System.currentTimeMillis())).toString();
                        String theKey = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.extremely;
                        prefsEditor.putLong(theKey, firing.prefs.getLong(theKey, 0) + 1);

                        String theKeyM = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.prefs.getString("musica", firing.emptyString);
                        prefsEditor.putLong(theKeyM, firing.prefs.getLong(theKeyM, 0) + 1);
                        prefsEditor.apply();
                        firing.prefs = firing.currentActivity.getSharedPreferences("validated", 0);
                    }

                    @Override
                    public void onAdClosed() {
                    }
                });
                firing.facilities.loadAd(firing.adRequest);
            } else if (firing.network.equals(firing.facebookNetwork)) {
                firing.facebookAd = new InterstitialAd(firing.currentActivity, placementID);
                firing.facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.e("cooks", adError.getErrorMessage() + firing.errorSuffix);
                        if (firing.prefs.getBoolean("taxis", false)) {
                            Toast.makeText(firing.toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor prefsEditor = firing.prefs.edit();
                        String keyL = (new Date(System.currentTimeMillis())).toString();
                        String theKey = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.extremely;
                        prefsEditor.putLong(theKey, firing.prefs.getLong(theKey, 0) + 1);

                        String theKeyM = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.prefs.getString("musica", firing.emptyString);
                        prefsEditor.putLong(theKeyM, firing.prefs.getLong(theKeyM, 0) + 1);
                        prefsEditor.apply();
                        firing.prefs = firing.currentActivity.getSharedPreferences("validated", 0);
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
                firing.facebookAd.loadAd();
            } else if (firing.network.equals(firing.unityNetwork)) {
                // placementID holds "gameId#placementId" for Unity
                String[] ids = placementID.split("#");
                firing.talents = "";
                firing.ipod = "";
                // A malformed Unity id leaves talents and ipod empty and shows no toast.
                if (ids.length == 2) {
                    firing.talents = ids[0];
                    firing.ipod = ids[1];
                    if (!UnityAds.isReady(firing.ipod)) {
                        UnityAds.initialize(firing.currentActivity, firing.talents, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String placementId) {
                            }

                            @Override
                            public void onUnityAdsStart(String placementId) {
                            }

                            @Override
                            public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor prefsEditor = firing.prefs.edit();
                                    String keyL = (new Date(System.currentTimeMillis())).toString();
                                    String theKey = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.extremely;
                                    prefsEditor.putLong(theKey, firing.prefs.getLong(theKey, 0) + 1);

                                    String theKeyM = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.prefs.getString("musica", firing.emptyString);
                                    prefsEditor.putLong(theKeyM, firing.prefs.getLong(theKeyM, 0) + 1);
                                    prefsEditor.apply();
                                    firing.prefs = firing.currentActivity.getSharedPreferences("validated", 0);
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor prefsEditor = firing.prefs.edit();
                                    String keyL = (new Date(System.currentTimeMillis())).toString();
                                    String theKey = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.extremely;
                                    prefsEditor.putLong(theKey, firing.prefs.getLong(theKey, 0) + 1);

                                    String theKeyM = "dude" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.prefs.getString("musica", firing.emptyString);
                                    prefsEditor.putLong(theKeyM, firing.prefs.getLong(theKeyM, 0) + 1);
                                    prefsEditor.apply();
                                    firing.prefs = firing.currentActivity.getSharedPreferences("validated", 0);
                                }
                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (firing.prefs.getBoolean("taxis", false)) {
                                    Toast.makeText(firing.toastContext, s, Toast.LENGTH_LONG).show();
                                }
                            }
                        }, firing.prefs.getBoolean("taxis", false));
                    }
                }
            } else {
                if (firing.prefs.getBoolean("taxis", false)) {
                    Toast.makeText(firing.toastContext, firing.toastContext.getSharedPreferences("validated", 0).getString("remake", firing.emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            System.out.println(e.getMessage());
            Log.e("cooks", e.getMessage() + firing.errorSuffix);
            if (firing.prefs.getBoolean("taxis", false)) {
                Toast.makeText(firing.toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns true only when all of these hold: approve() or averages() has run, the same activity
     * class is asking, at least one load was attempted, and the approve() ad for the current
     * network is ready. Any exception gives false.
     */
    public static boolean adjusted(Activity activity) {
        if (firing.currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        firing.prefs = activity.getSharedPreferences("validated", 0);
        // Compares class names, not instances, so a recreated instance of the same activity still
        // passes.
        if (!firing.currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            if (firing.loadAttempts == 0) {
                return false;
            }
            if (firing.network.equals(firing.adMobNetwork)) {
                if (facilities == null) {
                    return false;
                }
                return facilities.isLoaded();
            } else if (firing.network.equals(firing.facebookNetwork)) {
                if (firing.facebookAd == null) {
                    return false;
                }
                return firing.facebookAd.isAdLoaded();
            } else if (firing.network.equals(firing.unityNetwork)) {
                // Clears the averages() Unity ids, which later limits a boot()-path isdn() to an
                // empty placement.
                firing.kool = "";
                firing.blogs = "";
                return UnityAds.isReady(firing.ipod);
            } else {
                if (firing.prefs.getBoolean("taxis", false)) {
                    Toast.makeText(activity, firing.prefs.getString("remake", firing.emptyString), Toast.LENGTH_LONG).show();
                }
                return false;
            }
        } catch (Exception e) {
            Log.e("cooks", e.getMessage() + firing.errorSuffix);
            if (firing.prefs.getBoolean("taxis", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the ad preloaded by approve(). It requires currentActivity to be set, so it must
     * follow approve() or averages(). Otherwise the exception is caught and logged.
     */
    public static void jared(Activity activity, long hookToTime, String eventName) {
        firing.prefs = activity.getSharedPreferences("validated", 0);
        firing.fromLoadCallback = false;

        try {
            firing.trackedActivity = activity;
            firing.appContext = firing.trackedActivity.getApplicationContext();
            // A different activity class than the one that preloaded gets only an optional toast,
            // and no counter is raised.
            if (!firing.currentActivity.getLocalClassName().equals(firing.trackedActivity.getLocalClassName())) {
                if (firing.prefs.getBoolean("taxis", false)) {
                    Toast.makeText(firing.appContext, firing.prefs.getString("continuing", firing.emptyString), Toast.LENGTH_LONG).show();
                }
                return;
            }
            firing.wichita = eventName;
            // The day's show count is raised before the ad is shown, even if showing then fails.
            SharedPreferences.Editor prefsEditor = firing.prefs.edit();
            String keyL = (new Date(System.currentTimeMillis())).toString();
            String keyG = "giving" + keyL.replace(firing.dashSeparator, firing.emptyString) + eventName;
            prefsEditor.putLong(keyG, firing.prefs.getLong(keyG, 0) + 1);
            String theKeyM = "giving" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.prefs.getString("musica", firing.emptyString);
            prefsEditor.putLong(theKeyM, firing.prefs.getLong(theKeyM, 0) + 1);
            prefsEditor.apply();
            firing.prefs = activity.getSharedPreferences("validated", 0);
            // A non-zero hookToTime opens the sure activity first. The show then waits for
            // agreed() with RESULT_OK. A zero value shows at once.
            if (hookToTime != 0) {
                Intent timerIntent = new Intent(firing.appContext, sure.class);
                timerIntent.putExtra("hector", hookToTime);
                timerIntent.putExtra("ferries", firing.prefs.getString("ferries", firing.emptyString));
                firing.trackedActivity.startActivityForResult(timerIntent, firing.requestCode);
            } else {
                firing.isdn();
            }
        } catch (Exception e) {
            Log.e("cooks", e.getMessage() + firing.errorSuffix);
            if (firing.prefs.getBoolean("taxis", false)) {
                Toast.makeText(firing.appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same as jared() for the ad loaded by averages(), reached from its load callback. It
     * skips the activity-class check.
     */
    public static void boot(Activity activity, long hookToTime, String eventName) {
        firing.prefs = activity.getSharedPreferences("validated", 0);
        firing.fromLoadCallback = true;
        try {
            firing.wichita = eventName;
            SharedPreferences.Editor prefsEditor = firing.prefs.edit();
            String keyL = (new Date(System.currentTimeMillis())).toString();
            String keyG = "giving" + keyL.replace(firing.dashSeparator, firing.emptyString) + eventName;
            prefsEditor.putLong(keyG, firing.prefs.getLong(keyG, 0) + 1);
            String theKeyM = "giving" + keyL.replace(firing.dashSeparator, firing.emptyString) + firing.prefs.getString("musica", firing.emptyString);
            prefsEditor.putLong(theKeyM, firing.prefs.getLong(theKeyM, 0) + 1);
            prefsEditor.apply();
            firing.prefs = activity.getSharedPreferences("validated", 0);
            if (hookToTime != 0) {
                // "mess" is set here before the timer activity opens. isdn() overwrites it with
                // the "holster" value just before the actual show.
                firing.prefs.edit().putString("mess", firing.prefs.getString("rajdulari", firing.emptyString)).apply();

                Intent timerIntent = new Intent(firing.toastContext, sure.class);
                timerIntent.putExtra("hector", hookToTime);
                timerIntent.putExtra("ferries", firing.prefs.getString("ferries", firing.emptyString));
                firing.currentActivity.startActivityForResult(timerIntent, firing.requestCode);
            } else {
                firing.isdn();
            }
        } catch (Exception e) {
            if (firing.prefs.getBoolean("taxis", false)) {
                Toast.makeText(firing.toastContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Releases the ads for the current network. AdMob references are dropped, Facebook ads are
     * destroyed, and Unity has nothing to release. A null network does nothing.
     */
    public static void limestone(Activity activity) {
        try {
            if (firing.network != null) {
                if (firing.network.equals(firing.adMobNetwork)) {
                    if (facilities != null) {
                        facilities = null;
                    }
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }
                } else if (firing.network.equals(firing.facebookNetwork)) {
                    if (firing.facebookAd != null) {
                        firing.facebookAd.destroy();
                    }
                    if (firing.facebookInterstitial != null) {
                        firing.facebookInterstitial.destroy();
                    }
                } else if (!firing.network.equals(firing.unityNetwork) && firing.prefs.getBoolean("taxis", false)) {
                    Toast.makeText(activity, firing.prefs.getString("remake", firing.emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("cooks", e.getMessage());
            if (firing.prefs.getBoolean("taxis", false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Must be forwarded from the host activity's onActivityResult. The ad is shown only for this
     * helper's request code and RESULT_OK, so a cancelled timer shows nothing.
     */
    static void agreed(int requestCode, int resultCode, Intent data) {
        if (requestCode == firing.requestCode && resultCode == Activity.RESULT_OK) {
            firing.isdn();
        }
    }

    /**
     * Shows the ad slot chosen by fromLoadCallback. "mess" is always written before show() so the
     * value is stored before the ad appears. When the slot is null, neither happens.
     */
    static void isdn() {
        try {
            String encrypted = firing.prefs.getString("holster", firing.emptyString);
            if (firing.network.equals(firing.adMobNetwork)) {
                if (firing.fromLoadCallback) {
                    if (adMobInterstitial != null) {
                        firing.prefs.edit().putString("mess", encrypted).apply();
                        adMobInterstitial.show();
                    }
                } else {
                    if (firing.facilities != null) {
                        firing.prefs.edit().putString("mess", encrypted).apply();
                        firing.facilities.show();
                    }
                }
            } else if (firing.network.equals(firing.facebookNetwork)) {
                if (firing.fromLoadCallback) {
                    if (facebookInterstitial != null) {
                        firing.prefs.edit().putString("mess", encrypted).apply();
                        firing.facebookInterstitial.show();
                    }
                } else {
                    if (firing.facebookAd != null) {
                        firing.prefs.edit().putString("mess", encrypted).apply();
                        firing.facebookAd.show();
                    }
                }
            } else if (firing.network.equals(firing.unityNetwork)) {
                // Unity has no null check. An empty placement id is passed straight to show().
                if (firing.fromLoadCallback) {
                    firing.prefs.edit().putString("mess", encrypted).apply();
                    UnityAds.show(firing.currentActivity, firing.blogs);
                } else {
                    firing.prefs.edit().putString("mess", encrypted).apply();
                    UnityAds.show(firing.currentActivity, firing.ipod);
                }
            } else {
                if (firing.prefs.getBoolean("taxis", false)) {
                    Toast.makeText(firing.appContext, firing.prefs.getString("remake", firing.emptyString), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Log.e("cooks", e.getMessage());
            if (firing.prefs.getBoolean("taxis", false)) {
                Toast.makeText(firing.appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
