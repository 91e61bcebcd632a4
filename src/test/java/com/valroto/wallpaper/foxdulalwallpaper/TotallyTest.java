/*
 * Robolectric tests of the more-apps screen totally: its title, its black background, eight tiles
 * whose clicks open store pages, both ways to close it, the share menu, its ad on opening, and
 * opening with no "regain" value stored. Most tests go through openMoreApps, so paradigm has run
 * first.
 */
package com.valroto.wallpaper.foxdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TotallyTest {
    /**
     * Web store prefix; each tile's link is this prefix plus a package name.
     */
    static final String WEB = "https://play.google.com/store/apps/details?id=";

    /** Opens the app first, as a user reaches more apps, so that its settings are loaded. */
    static totally openMoreApps() {
        ParadigmTest.open();
        return Robolectric.buildActivity(totally.class).setup().get();
    }

    @Test
    public void moreAppsShowsEightTilesThatOpenTheirPackages() throws Exception {
        totally t = openMoreApps();
        assertEquals("More apps", LaunchTest.text(t, R.id.qualify));
        assertEquals(Color.BLACK, ((ColorDrawable) t.findViewById(R.id.mainLL).getBackground()).getColor());
        // Each row holds one tile's name view, clickable view and price view, in the same order as
        // names.
        int[][] tiles = {
            {R.id.cashmere, R.id.architects, R.id.doctors}, {R.id.instrument, R.id.basistha, R.id.laura},
            {R.id.pepper, R.id.fairly, R.id.anchors}, {R.id.nato, R.id.melted, R.id.fatik},
            {R.id.maharth, R.id.lone, R.id.survived}, {R.id.judicial, R.id.kitten, R.id.teak},
            {R.id.himself, R.id.ramratan, R.id.inference}, {R.id.ogden, R.id.vaachaspati, R.id.ravi}};
        String[] names = {"Forest", "Ocean", "Sunset", "Meadow", "Sky", "Night", "Blossom", "Rose"};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(names[i], LaunchTest.text(t, tiles[i][0]));
            assertEquals("Free", LaunchTest.text(t, tiles[i][2]));
            t.findViewById(tiles[i][1]).performClick();
            // The package is "com.example.wallpaper." plus the lower-cased name, so "Forest" gives
            // com.example.wallpaper.forest; with no store app installed, the web page opens.
            assertEquals(WEB + "com.example.wallpaper." + names[i].toLowerCase(), shadowOf(t).getNextStartedActivity().getDataString());
        }
        LaunchTest.picture(t, new File("target/more-apps.png"));

        // Once the store app handles the first tile's link, clicking that tile opens the store app
        // instead.
        ParadigmTest.installStore("com.example.wallpaper.forest");
        t.findViewById(R.id.architects).performClick();
        assertEquals("com.android.vending", shadowOf(t).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void closeButtonAndLayoutOnClickClose() {
        totally t = openMoreApps();
        t.findViewById(R.id.morrison).performClick();
        assertTrue(t.isFinishing());
        // A second totally is built without reopening paradigm; clicking the qualify title closes
        // it too.
        t = Robolectric.buildActivity(totally.class).setup().get();
        t.findViewById(R.id.qualify).performClick();
        assertTrue(t.isFinishing());
    }

    @Test
    public void shareSendsTheStoreLinkAsText() {
        totally t = openMoreApps();
        // The menu is created by hand on a RoboMenu so that clickMenuItem can find action_share.
        t.onCreateOptionsMenu(new RoboMenu(t));
        shadowOf(t).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(t).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text is the web link to this app's own package.
        assertEquals(WEB + t.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void appAndMoreAppsOpenWithoutRegain() {
        // The key is removed after a first open, so the next paradigm and totally start with no
        // "regain" value; totally still shows its title and counts no moreapps ad.
        ParadigmTest.open().getSharedPreferences("validated", 0).edit().remove("regain").commit();
        ParadigmTest.open();
        totally t = Robolectric.buildActivity(totally.class).setup().get();
        assertEquals("More apps", LaunchTest.text(t, R.id.qualify));
        assertEquals(0, AdHelper.showCount(t, "moreapps"));
    }

    @Test
    public void moreAppsShowsItsAdOnOpening() {
        totally t = openMoreApps();
        // With the settings loaded through openMoreApps, the screen counts and logs exactly one
        // more-apps ad as it opens.
        assertEquals(1, AdHelper.showCount(t, "moreapps"));
        assertEquals("shown more-apps", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}
