/*
 * Robolectric tests of the paradigm screen: the rate prompt and how "sterling", "accepted" and
 * "gratuite" change it, where the rate button leads, the troops button's timer trip through sure
 * and back into onActivityResult, the ad shown on opening, and what onResume does for each "mess"
 * marker. Tests write the "validated" SharedPreferences before open() and read results back from
 * that file, from the started intents and from AdHelper's counts. open, regain and installStore
 * are shared with the other test classes.
 */
package com.valroto.wallpaper.foxdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ParadigmTest {
    static final String PACKAGE = "com.valroto.wallpaper.foxdulalwallpaper";
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("validated", Context.MODE_PRIVATE);

    /**
     * Each call builds a new instance, which reads the preferences as they stand at that moment.
     */
    static paradigm open() {
        return Robolectric.buildActivity(paradigm.class).setup().get();
    }

    /**
     * Writes JSON whose keys match AppSettings fields, with closes fixed at 3 and debra at "yes";
     * the arguments go in unescaped, so they must not contain a quote or a backslash. An empty
     * placement string gives Placement's all-zero fallback.
     */
    static void regain(SharedPreferences prefs, String opening, String preload, String attributed) {
        prefs.edit().putString("regain", "{\"tolkien31\":\"" + opening + "\",\"tolkien32\":\"" + preload
                + "\",\"attributed\":\"" + attributed + "\",\"closes\":3,\"debra\":\"yes\"}").commit();
    }

    /** Makes the store app handle the "chellapan" link of the given package. */
    static void installStore(String pkg) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "com.android.vending.Details";
        store.activityInfo.packageName = "com.android.vending";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)), store);
    }

    @Test
    public void ratePromptShowsWhileNoAdIsDueAndFewPromptsWereShown() {
        paradigm first = open();
        assertEquals("Please rate us 5 stars", LaunchTest.text(first, R.id.libtool));
        assertEquals(View.VISIBLE, first.findViewById(R.id.mosque).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.troops).getVisibility());

        // Setting the "sterling" counter to 5 is expected to end the prompt: the next screen shows
        // "See you soon!" and hides mosque.
        prefs.edit().putLong("sterling", 5).commit();
        paradigm later = open();
        assertEquals("See you soon!", LaunchTest.text(later, R.id.libtool));
        assertEquals(View.GONE, later.findViewById(R.id.mosque).getVisibility());
    }

    @Test
    public void ratePromptThresholdHidesTheSecondButtonAndCentresRate() {
        // With "mitigation" false, "accepted" at 1 and "gratuite" at 2, nothing changes and
        // "sterling" stays 0; raising "accepted" to 2 hides troops, centres subscribe and records
        // one prompt in "sterling".
        prefs.edit().putBoolean("mitigation", false).putLong("accepted", 1).putLong("gratuite", 2).commit();
        assertEquals(View.VISIBLE, open().findViewById(R.id.troops).getVisibility());
        assertEquals(0, prefs.getLong("sterling", 0));

        prefs.edit().putLong("accepted", 2).commit();
        paradigm p = open();
        assertEquals(View.GONE, p.findViewById(R.id.troops).getVisibility());
        // getRules is indexed by verb; RelativeLayout.TRUE marks a rule that is set and 0 one that
        // is absent, so the rate button has lost its right alignment.
        int[] rules = ((RelativeLayout.LayoutParams) p.findViewById(R.id.subscribe).getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(1, prefs.getLong("sterling", 0));
    }

    @Test
    public void rateButtonOpensTheOwnStorePageInTheStoreAppElseOnTheWeb() {
        prefs.edit().putBoolean("mitigation", false).commit();
        paradigm p = open();
        p.findViewById(R.id.subscribe).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + PACKAGE, shadowOf(p).getNextStartedActivity().getDataString());
        assertEquals(1, prefs.getLong("your", 0));

        // "your" is reset to 0 so the next click takes the store path again, which installStore
        // now resolves to the store app.
        prefs.edit().putLong("your", 0).commit();
        installStore(PACKAGE);
        p = open();
        p.findViewById(R.id.subscribe).performClick();
        Intent store = shadowOf(p).getNextStartedActivity();
        assertEquals("market://details?id=" + PACKAGE, store.getDataString());
        assertEquals("com.android.vending", store.getComponent().getPackageName());
    }

    @Test
    public void laterRateButtonFollowsTheAttributedMode() {
        prefs.edit().putLong("your", 1).commit();
        assertEquals(totally.class.getName(), clickRate().getComponent().getClassName());

        regain(prefs, "", "", "Always");
        Intent web = clickRate();
        // With "your" at 1, "Always" sends a web wallpaper search as a new task with no other
        // flag, and sets "mess" to "web".
        assertEquals("https://play.google.com/store/search?q=wallpaper", web.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, web.getFlags());
        assertEquals("web", prefs.getString("mess", ""));

        regain(prefs, "", "", "even");
        assertEquals(Intent.ACTION_VIEW, clickRate().getAction());
        // "even" gave a view intent while "accepted" was 0; with "accepted" at 1, the button goes
        // to totally again.
        prefs.edit().putLong("accepted", 1).commit();
        assertEquals(totally.class.getName(), clickRate().getComponent().getClassName());
    }

    /**
     * Opens a new screen on each call so that preference changes made just before take effect,
     * then returns the first intent it started.
     */
    Intent clickRate() {
        paradigm p = open();
        p.findViewById(R.id.subscribe).performClick();
        return shadowOf(p).getNextStartedActivity();
    }

    @Test
    public void secondButtonShowsThePreloadedAdThroughTheTimerElseCloses() {
        paradigm p = open();
        p.findViewById(R.id.troops).performClick();
        // The troops click starts sure for a result with request code 7001 and a "hector" extra of
        // 2000, and counts one exitpreload show; paradigm stays open while sure runs.
        ShadowActivity.IntentForResult timer = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(sure.class.getName(), timer.intent.getComponent().getClassName());
        assertEquals(7001, timer.requestCode);
        assertEquals(2000, timer.intent.getLongExtra("hector", 0));
        assertEquals(1, AdHelper.showCount(p, "exitpreload"));
        assertFalse(p.isFinishing());

        prefs.edit().putLong("your", 1).commit();
        p = open();
        p.findViewById(R.id.troops).performClick();
        assertTrue(p.isFinishing());
    }

    @Test
    public void adsWhenTheScreenOpens() {
        // The first open is thrown away: only the second is expected to count the opening ad, log
        // "shown exit-opening" and leave a preload ready.
        open();
        paradigm p = open();
        assertEquals(1, AdHelper.showCount(p, "exitopening"));
        assertEquals("shown exit-opening", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
        assertTrue(AdHelper.isPreloadReady(p));
    }

    @Test
    public void timerReturnsOkAndTheAdShowsOnlyForItsRequestAndOk() {
        paradigm p = open();
        p.findViewById(R.id.troops).performClick();
        ShadowActivity.IntentForResult timer = shadowOf(p).getNextStartedActivityForResult();
        sure s = Robolectric.buildActivity(sure.class, timer.intent).setup().get();
        ViewGroup content = s.findViewById(android.R.id.content);
        assertEquals("Loading ad\u2026", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        assertTrue((s.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // Idling 1000 ms leaves sure open; another 1000 ms finishes it with RESULT_OK, which
        // matches the 2000 ms in "hector".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(s.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());

        // A wrong request code with OK, and the right code with CANCELED, both leave "mess" at
        // "timer"; only 7001 with RESULT_OK shows the preloaded ad and sets "shown".
        p.onActivityResult(7000, Activity.RESULT_OK, null);
        p.onActivityResult(7001, Activity.RESULT_CANCELED, null);
        assertEquals("timer", prefs.getString("mess", ""));
        shadowOf(p).receiveResult(timer.intent, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals("shown", prefs.getString("mess", ""));
        assertEquals("shown exit-preload", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }

    @Test
    public void comingBackFollowsTheMessMarker() {
        // One controller is reused, so each pause then resume drives onResume on the same
        // instance.
        ActivityController<paradigm> c = Robolectric.buildActivity(paradigm.class).setup();
        for (String marker : new String[] {"timer", "back"}) {
            prefs.edit().putString("mess", marker).commit();
            // Clearing adMobAd first lets assertNotNull prove that this resume loaded a new ad.
            AdHelper.adMobAd = null;
            c.pause().resume();
            assertFalse(c.get().isFinishing());
            assertNotNull(AdHelper.adMobAd);
            assertEquals("back", prefs.getString("mess", ""));
        }
        // With "mess" at "shown", returning from the opening ad keeps the screen open, while
        // returning from the preloaded ad finishes it.
        AdHelper.shownEventName = "exitopening";
        prefs.edit().putString("mess", "shown").commit();
        c.pause().resume();
        assertFalse(c.get().isFinishing());
        AdHelper.shownEventName = "exitpreload";
        prefs.edit().putString("mess", "shown").commit();
        c.pause().resume();
        assertTrue(c.get().isFinishing());

        // A new screen is built because the old one is finishing; "web" finishes it on resume, and
        // destroy sets "mess" back to "back".
        c = Robolectric.buildActivity(paradigm.class).setup();
        prefs.edit().putString("mess", "web").commit();
        c.pause().resume();
        assertTrue(c.get().isFinishing());
        c.destroy();
        assertEquals("back", prefs.getString("mess", ""));
    }
}
