/*
 * Robolectric tests for AdHelper's load gate and daily counters, for Placement parsing, for
 * rerunning a setup that failed, and for the exit screen's ad path on the admob, facebook and
 * unity networks. Each test writes settings and counters into the "validated" SharedPreferences
 * and reads counts back through AdHelper. showOn seeds two placements with ParadigmTest.regain,
 * clicks troops, reopens paradigm and returns the messages logged under a network's tag, in order.
 */
package com.valroto.wallpaper.foxdulalwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {
    final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("validated", Context.MODE_PRIVATE);

    @Test
    public void shouldLoadPassesEveryNthLoadAfterTheFirstOnesUntilTheCap() {
        paradigm p = ParadigmTest.open();
        boolean[] seen = new boolean[5];
        for (int i = 0; i < seen.length; i++) {
            // With the arguments 1, 3 and 10, the five calls are expected to pass only the second
            // and the fifth: the first call is held back, then every third call from the second on
            // passes.
            seen[i] = AdHelper.shouldLoad(p, "gate", 1L, 3L, 10L);
        }
        assertArrayEquals(new boolean[] {false, true, false, false, true}, seen);

        assertTrue(AdHelper.shouldLoad(p, "open", 0L, 1L, 1L));
        // Setting "bender" + the event name to 1, with a last argument of 1, turns the otherwise
        // passing "capped" event away.
        prefs.edit().putLong("bendercapped", 1).commit();
        assertFalse(AdHelper.shouldLoad(p, "capped", 0L, 1L, 1L));
    }

    @Test
    public void countsAreReadUnderTodaysDate() {
        paradigm p = ParadigmTest.open();
        // Locale.US keeps the date digits ASCII under any device locale; each key is "giving" or
        // "dude", then today's yyyyMMdd, then the event name.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        prefs.edit().putLong("giving" + today + "ev", 3).putLong("dude" + today + "ev", 2).commit();
        assertEquals(3, AdHelper.showCount(p, "ev"));
        assertEquals(2, AdHelper.clickCount(p, "ev"));
    }

    /** A new process whose request code is not stored yet: the setup runs again once it is. */
    @Test
    public void initRunsAgainAfterAFailedSetup() throws Exception {
        // Clearing these two static fields by reflection makes AdHelper run its one-time setup
        // again on the next open, as in a fresh process.
        for (String name : new String[] {"facebookNetwork", "dashSeparator"}) {
            Field field = AdHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        prefs.edit().putString("write", "").commit();
        // An empty "write" value can't be parsed as a number, so the setup throws while paradigm
        // is being opened.
        assertThrows(NumberFormatException.class, ParadigmTest::open);
        prefs.edit().putString("write", "7001").commit();
        // Once a numeric code is stored, the next open completes the setup, which shows that the
        // failed attempt left it able to run again.
        assertEquals(0, AdHelper.showCount(ParadigmTest.open(), "ev"));
    }

    @Test
    public void placementCsvParsesOrFallsBackToZeros() {
        // Spaces are stripped, the load mod of 0 is raised to 1 and "AdMob" is lower-cased.
        Placement full = new Placement("3, 2000, 2, 1, 0, 10, AdMob, id-1");
        assertEquals(List.of(3L, 2000L, 2L, 1L, 1L, 10L, "admob", "id-1"), fields(full));
        // The four inputs fail in turn on seven fields, a non-numeric second field, a blank fourth
        // field and a non-numeric sixth field; each input string also serves as the assertion
        // message.
        for (String bad : new String[] {"3,2000,2,1,1,10,admob", "3,x,2,1,1,10,admob,id-1", "3,2000,2, ,1,10,admob,id-1", "3,2000,2,1,1,x,admob,id-1"}) {
            assertEquals(bad, List.of(0L, 0L, 0L, 0L, 0L, 0L, "", ""), fields(new Placement(bad)));
        }
    }

    static List<Object> fields(Placement p) {
        return List.of(p.showsPerDay, p.timerMillis, p.clicksPerDay, p.loadCount, p.loadMod, p.maxCount, p.network, p.placementId);
    }

    /** Through the exit screen: the preloaded ad (troops) and then the opening ad reach the network's show. */
    List<String> showOn(String network, String placementPrefix, String logTag, long completions) {
        // Both placements allow 5 shows and 5 clicks a day, with timer 0, mod 1 and max 10; only
        // the opening placement has load count 1, and the prefix goes in front of both ids.
        ParadigmTest.regain(prefs, "5,0,5,1,1,10," + network + "," + placementPrefix + "opening",
                "5,0,5,0,1,10," + network + "," + placementPrefix + "preload", "more");
        paradigm first = ParadigmTest.open();
        first.findViewById(R.id.troops).performClick();
        assertEquals(1, AdHelper.showCount(first, "exitpreload"));
        // completions is the number of clicks the preload's show is expected to record; only the
        // unity case passes 1.
        assertEquals(completions, AdHelper.clickCount(first, "exitpreload"));
        paradigm second = ParadigmTest.open();
        assertEquals(1, AdHelper.showCount(second, "exitopening"));
        assertTrue(AdHelper.isPreloadReady(second));
        AdHelper.release(second);
        // After release, only unity is expected to keep its preload ready.
        assertEquals(network.equals("unity"), AdHelper.isPreloadReady(second));
        List<String> shown = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(logTag)) {
            shown.add(item.msg);
        }
        return shown;
    }

    @Test
    public void adMobShowsBothAds() {
        assertEquals(List.of("shown preload", "shown opening"), showOn("admob", "", "InterstitialAd", 0));
    }

    @Test
    public void audienceNetworkShowsBothAds() {
        assertEquals(List.of("shown preload", "shown opening"), showOn("facebook", "", "InterstitialAd", 0));
    }

    /** Needs a Unity stand-in that no other test has initialized: no other test names Unity. */
    @Test
    public void unityShowsBothAdsAndCountsTheirCompletion() {
        assertEquals(List.of("shown preload", "shown opening"), showOn("unity", "1234#", "UnityAds", 1));
    }
}
