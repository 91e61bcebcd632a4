/*
 * Finds the launcher activity through the package manager's launch intent rather than naming a
 * class, checks its four texts and that clicking janith finishes it, then saves a PNG of the
 * window. The text and picture helpers are reused by the other test classes.
 */
package com.valroto.wallpaper.foxdulalwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: runs the manifest's launcher activity with the shipped settings and writes a picture of it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {
    @Test
    public void startsTheLauncherScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launcher, launch is null and this line fails; a launcher that is not an Activity
        // makes asSubclass throw ClassCastException.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start and resume, so its views are laid out
        // and visible.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals("Thanks for using this wallpaper!", text(activity, R.id.rear));
        assertEquals("Do you like it?", text(activity, R.id.cafeteria));
        assertEquals("Rate", text(activity, R.id.subscribe));
        assertEquals("Exit", text(activity, R.id.troops));
        activity.findViewById(R.id.janith).performClick();
        assertTrue(activity.isFinishing());

        picture(activity, new File("target/launch.png"));
    }

    static String text(Activity activity, int id) {
        // The id must name a TextView in the shown layout; otherwise the cast or getText throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void picture(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a width or height of 0, so the window must already be laid out, as
        // setup() ensures; NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, and FileOutputStream fails if
        // the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
