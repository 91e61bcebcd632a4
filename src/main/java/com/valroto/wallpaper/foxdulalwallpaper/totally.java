/*
 * Builds a screen of eight app entries whose titles, labels and link targets all come from strings
 * in the "validated" SharedPreferences, and may show one ad after several stored gates pass.
 * onCreate reads the link prefixes, store package and share type into fields, then wires each icon
 * to openStorePage and the share menu item to onOptionsItemSelected, which both read those fields.
 * AdHelper.init runs before AdHelper's counters are read, and ad results come back through
 * onActivityResult to AdHelper.onTimerResult.
 */
package com.valroto.wallpaper.foxdulalwallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

/**
 * The fields set in onCreate are read later by openStorePage and the share action, so neither
 * should run before onCreate has filled them.
 */
public class totally extends Activity{

    /**
     * Each string is read once in onCreate with "" as the default, so a stored value that changes
     * later is used only after the activity is created again.
     */
    String purnanada,adEvent,moreAppsMarker,storePrefix,defaultValue,marketPrefix,shareMimeType,storePackage,linkPrefix,numeric;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    /**
     * Ends the activity, the same as the morrison click handler; its View parameter fits the
     * click-handler signature.
     */
    public void exits(View v){
        this.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.squirt);

        // Tapping morrison ends the activity and returns to the screen below it in the back stack.
        findViewById(R.id.morrison).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                totally.this.finish();
            }
        });

        // Every text, link and ad setting on this screen comes from this preference file, so
        // entries show as blank until those keys hold values.
        preferences = getSharedPreferences("validated", Context.MODE_PRIVATE);
        defaultValue = "";
        moreAppsMarker = preferences.getString("zoning", defaultValue);
        adEvent = preferences.getString("describes",defaultValue);
        marketPrefix = preferences.getString("chellapan",defaultValue);
        storePrefix  = preferences.getString("leaf",defaultValue);
        linkPrefix  = preferences.getString("danville", defaultValue);
        numeric  = preferences.getString("eugene", defaultValue);
        storePackage = preferences.getString("shelton", defaultValue);
        shareMimeType = preferences.getString("mourning",defaultValue);
        purnanada= preferences.getString("madness", defaultValue);
        // The "zoning" value is copied to "mess", or "" if it is missing. apply() writes in the
        // background.
        preferences.edit().putString("mess", moreAppsMarker).apply();

        ((TextView)findViewById(R.id.qualify)).setText(preferences.getString("cannes", defaultValue));
        ((TextView)findViewById(R.id.cashmere)).setText(preferences.getString("aura", defaultValue));
        // Each of the eight entries follows one pattern: a title from its own key, a second label
        // from the shared "expire" key, and an icon click that passes its own key's value to
        // openStorePage. That key is read at click time, not here, so a value written after
        // onCreate is still used.
        ImageView icon1 = findViewById(R.id.architects);
        ((TextView)findViewById(R.id.doctors)).setText(preferences.getString("expire",defaultValue));

        icon1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openStorePage(totally.this,preferences.getString("scenery",defaultValue));
            }
        });


        ((TextView)findViewById(R.id.instrument)).setText(preferences.getString("solutions", defaultValue));
        ImageView icon2 = findViewById(R.id.basistha);
        ((TextView)findViewById(R.id.laura)).setText(preferences.getString("expire",defaultValue));

        icon2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openStorePage(totally.this,preferences.getString("poonish",defaultValue));
            }
        });

        ((TextView)findViewById(R.id.pepper)).setText(preferences.getString("retire", defaultValue));
        ImageView icon3 = findViewById(R.id.fairly);
        ((TextView)findViewById(R.id.anchors)).setText(preferences.getString("expire",defaultValue));

        icon3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openStorePage(totally.this,preferences.getString("empirical",defaultValue));
            }
        });

        ((TextView)findViewById(R.id.nato)).setText(preferences.getString("piping", defaultValue));
        ImageView icon4 = findViewById(R.id.melted);
        ((TextView)findViewById(R.id.fatik)).setText(preferences.getString("expire",defaultValue));

        icon4.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openStorePage(totally.this,preferences.getString("coherent",defaultValue));
            }
        });

        ((TextView)findViewById(R.id.maharth)).setText(preferences.getString("mosaic", defaultValue));
        ImageView icon5 = findViewById(R.id.lone);
        ((TextView)findViewById(R.id.survived)).setText(preferences.getString("expire",defaultValue));

        icon5.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openStorePage(totally.this,preferences.getString("shire",defaultValue));
            }
        });

        ((TextView)findViewById(R.id.judicial)).setText(preferences.getString("cutlery", defaultValue));
        ImageView icon6 = findViewById(R.id.kitten);
        ((TextView)findViewById(R.id.teak)).setText(preferences.getString("expire",defaultValue));

        icon6.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openStorePage(totally.this,preferences.getString("impressive",defaultValue));
            }
        });

        ((TextView)findViewById(R.id.himself)).setText(preferences.getString("cafe", defaultValue));
        ImageView icon7 = findViewById(R.id.ramratan);
        ((TextView)findViewById(R.id.inference)).setText(preferences.getString("expire",defaultValue));

        icon7.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openStorePage(totally.this,preferences.getString("faarooq",defaultValue));
            }
        });

        ((TextView)findViewById(R.id.ogden)).setText(preferences.getString("apology", defaultValue));
        ImageView icon8 = findViewById(R.id.vaachaspati);
        ((TextView)findViewById(R.id.ravi)).setText(preferences.getString("expire",defaultValue));

        icon8.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                openStorePage(totally.this,preferences.getString("urls",defaultValue));
            }
        });

        // The root layout is set to black in code, which overrides any background the layout file
        // gives it.
        RelativeLayout relativeLayout = findViewById(R.id.mainLL);
        relativeLayout.setBackgroundColor(Color.BLACK);
        // "regain" holds JSON mapped onto AppSettings; the default "{}" gives an object whose
        // fields keep their defaults. A string that is not valid JSON makes Gson throw, which ends
        // onCreate.
        AppSettings settings = new Gson().fromJson(preferences.getString("regain", "{}"), AppSettings.class);

        // Only this field is defaulted, so Placement never gets a null tolkien41.
        if(settings.tolkien41==null) {
            settings.tolkien41 = "";
        }

        // This runs before AdHelper.showCount and AdHelper.clickCount read their counts below.
        AdHelper.init(this);
        // Placement is built from tolkien41 and supplies the daily limits, the pacing values for
        // shouldLoad, the network, the placement id and the timer used below.
        Placement placement = new Placement(settings.tolkien41);
        // adEvent, read from "describes", is the key for both counters and for shouldLoad and
        // loadAndShow, so all of them refer to the same event.
        long count = AdHelper.showCount(this, adEvent);

        // Four gates must all pass before AdHelper.shouldLoad runs: count below showsPerDay,
        // AdHelper.clickCount below clicksPerDay, "your" below 1, and "mitigation" true.
        if(count<placement.showsPerDay) {
            if (AdHelper.clickCount(this, adEvent) < placement.clicksPerDay) {

                // Any stored value of 1 or more blocks ads here: 0 passes, and 1 stops before
                // "mitigation" is checked.
                long rateCount = preferences.getLong("your", 0);

                if (rateCount < 1) {
                    // A missing "mitigation" reads as false, so ads stay off until that key is
                    // stored as true.
                    Boolean enabled = preferences.getBoolean("mitigation", false);

                    if (enabled) {

                        if (AdHelper.shouldLoad(this, adEvent, placement.loadCount, placement.loadMod,placement.maxCount)) {

                            // setNetwork is called just before loadAndShow, and only on the path
                            // where all the gates above have passed.
                            AdHelper.setNetwork(placement.network);

                            AdHelper.loadAndShow(placement.placementId, this,placement.timerMillis, adEvent);

                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The share handler below reacts only to action_share, so that item must be in this menu
        // for sharing to appear.
        getMenuInflater().inflate(R.menu.exile, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_share) {
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The shared text is storePrefix followed by this app's package, e.g. storePrefix "X/"
            // gives "X/com.valroto.wallpaper.foxdulalwallpaper"; the MIME type comes from
            // "mourning".
            String shareText = storePrefix + getPackageName();
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            intent.setType(shareMimeType);
            startActivity(intent);
            return true;
        }

        // Any other item falls through to the default Activity handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the link in the configured store app if it can handle it, otherwise through the fallback URL.
    public void openStorePage(Context context, String packageNameApp){
        // The URI is plain concatenation: marketPrefix "m:" and package "com.a" give "m:com.a", so
        // marketPrefix must end where the package should start.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( marketPrefix + packageNameApp));

        final PackageManager pm = context.getPackageManager();
        // Flags 0 lists every activity that can handle this view intent, and the loop below looks
        // among them for the store app.
        final List<ResolveInfo> appList = pm.queryIntentActivities(intent, 0);

        boolean openedInMarket = false;

        for(ResolveInfo resInfo : appList){
            // Only an app whose package equals storePackage is used. If none
            // matches, the fallback link opens instead.
            if(resInfo.activityInfo.applicationInfo.packageName.equals(storePackage)){
                final ActivityInfo activity = resInfo.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the Context passed in is not
                // an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Pinning the component sends the intent straight to the matched store activity,
                // so no app chooser is shown.
                intent.setComponent(name);

                context.startActivity(intent);
                openedInMarket = true;
                // Only the first matching activity is started.
                break;
            }
        }

        if(!openedInMarket){
            // The fallback link uses storePrefix, the same prefix as the share text, followed by
            // the given package.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storePrefix + packageNameApp)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Every result is passed to AdHelper.onTimerResult without filtering by request code.
        AdHelper.onTimerResult(requestCode, responseCode, intent);
    }

}
