/*
 * Shows a prompt screen whose texts, keys, markers and limits all come from the "validated"
 * preferences file, with a rate button, a second button and a close button. onCreate decides
 * whether an opening ad is due, whether the rating bar and rating text appear, whether the second
 * button is hidden, and whether another ad is preloaded. The "mess" preference is state shared
 * with other screens: onCreate, onDestroy and onResume reset it to defaultMarker, the link path
 * and sure write other markers, and onResume reads it on each return to decide whether to refresh
 * the preload or finish. Ad limits come from Placement objects built from the JSON settings under
 * "regain".
 */
package com.valroto.wallpaper.foxdulalwallpaper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

public class paradigm extends Activity {
	AppSettings tool ;
	long amartya;
	long briefing;
	long kyrgyzstan;
	long beatles;
	/**
	 * Counts onResume calls for this instance so the first resume after onCreate can be told apart
	 * from later returns.
	 */
	long resumeCount;
	/**
	 * Mirrors the persisted "your" count and is bumped with it, so the rate checks in onCreate and
	 * RateClickListener agree without rereading preferences.
	 */
	long rateCount;
	long promptCount;
	long happenings;
	String totalEvent;
	int linkFlags;
	String timerMarker;
	String preloadEvent;
	String defaultMarker;
	String storePackage;
	String shownMarker;
	String curtain;
	String bilder;
	String abeer;
	String zaire;
	String pier;
	String balan;
	String openingEvent;
	String apartments;
	String learns;
	String defaultLinkFlags;
	String marketPrefix;
	String storePrefix;
	String linkPrefix;
	String linkMarker;
	String evenLinkAttribution;
	String linkAttribution;
	String numeric;
	SharedPreferences prefs;
	SharedPreferences.Editor editor;
	Button rateButton;
	Button adButton;
	private InterstitialAd anonymous;
	String burgess;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resumeCount = 0;
		TextView txtView ;
		 tool = new AppSettings();
		// With readAgain false, the XML defaults are written only if they have not been applied
		// before, so values already stored are kept; every key read below relies on them, and a
		// missing string key yields "".
		PreferenceManager.setDefaultValues(this, "validated", MODE_PRIVATE, R.xml.validated, false);
		prefs = getSharedPreferences("validated", MODE_PRIVATE);
		AppSettings settings = null;
		defaultMarker = prefs.getString("dinner","");
		openingEvent = prefs.getString("joan","");
		preloadEvent = prefs.getString("muhammad","");
		timerMarker = prefs.getString("rajdulari","");
		shownMarker = prefs.getString("holster","");
		linkMarker = prefs.getString("boarding","");
		totalEvent = prefs.getString("musica","");
		evenLinkAttribution = prefs.getString("fisheries","");
		linkAttribution = prefs.getString("pleasures","");
		storePackage = prefs.getString("shelton","");
		balan = "";
		apartments = prefs.getString("dimage","");
		pier = prefs.getString("varadaraja","");
		zaire = prefs.getString("behold","");
		learns = prefs.getString("breeder","");
		abeer = prefs.getString("eternal","");
		curtain = prefs.getString("rsvp","");
		bilder = prefs.getString("pivot","");
		marketPrefix = prefs.getString("chellapan","");
		storePrefix = prefs.getString("leaf","");
		linkPrefix = prefs.getString("danville","");	
		numeric = prefs.getString("eugene","");	
		defaultLinkFlags = prefs.getString("dandapaani","");
		burgess = prefs.getString("displaced","");
		// Integer.parseInt throws NumberFormatException if "teachers" is absent and the
		// "dandapaani" default is empty or not a number.
		linkFlags = Integer.parseInt(prefs.getString("teachers",defaultLinkFlags));
		// Starts each instance with the marker at defaultMarker, the value onResume treats as a
		// plain return.
		prefs.edit().putString("mess", defaultMarker).apply();
		// When "regain" is absent, "{}" gives an AppSettings with no fields filled from JSON, so
		// string fields can be null; hence the null checks on tolkien31 and tolkien32.
		settings = new Gson().fromJson(prefs.getString("regain","{}"), AppSettings.class);
		beatles = prefs.getLong("accepted", 0);
		kyrgyzstan = prefs.getLong("gratuite", 0);
		amartya = prefs.getLong("manmatha", 0);
		briefing = prefs.getLong("film", 0);
		happenings = prefs.getLong("urinary", 0);
		rateCount = prefs.getLong("your", 0);
		promptCount = prefs.getLong("sterling", 0);
        setContentView(R.layout.geisha);
        rateButton = findViewById(R.id.subscribe);
        rateButton.setText(prefs.getString("sohil",""));
        adButton = findViewById(R.id.troops);
        adButton.setText(prefs.getString("gilbert",""));
        rateButton.setOnClickListener(new RateClickListener(this));
        adButton.setOnClickListener(new ExitClickListener(this));
        Button close = findViewById(R.id.janith);
        RatingBar ratingBar = findViewById(R.id.mosque);
        ratingBar.setVisibility(View.GONE);
		close.setOnClickListener(new CloseClickListener(this));
		if(settings.tolkien31 == null){settings.tolkien31 = "";}
		AdHelper.init(this);
		Placement openingPlacement = new Placement(settings.tolkien31);
		boolean showOnOpening = false;
		// All five tests must pass: daily shows and clicks for openingEvent under the placement
		// caps, "your" still 0, "mitigation" true, and shouldLoad agreeing for the placement's
		// load numbers.
		if( AdHelper.showCount(this,openingEvent) < openingPlacement.showsPerDay &&  AdHelper.clickCount(this,openingEvent) < openingPlacement.clicksPerDay && (prefs.getLong("your", 0)<1) && prefs.getBoolean("mitigation",false) && AdHelper.shouldLoad(this,openingEvent,openingPlacement.loadCount,openingPlacement.loadMod,openingPlacement.maxCount)){
			showOnOpening = true;
		}
		// The rating prompt appears only when totalEvent was never shown, no opening ad is due,
		// nothing was rated and fewer than five prompts were counted.
		if (AdHelper.showCount(this,totalEvent) == 0 && showOnOpening == false && rateCount < 1 && promptCount < 5){
			txtView = findViewById(R.id.libtool);
			txtView.setText(prefs.getString("belly",""));
			ratingBar.setVisibility(View.VISIBLE);
			// Replaces settings with a fresh parse; openingPlacement was already built from the
			// earlier copy and is unaffected.
			settings = new Gson().fromJson(prefs.getString("regain","{}"), AppSettings.class);
			if(settings.tolkien32 == null){settings.tolkien32 = "";}
			// Example: with "mitigation" false, beatles 2, kyrgyzstan 1, closes 2 and debra equal
			// to burgess, 3 > 2 so the second button goes; equally amartya + briefing of 16 with
			// beatles + kyrgyzstan of 2 passes the second test.
			if(((!prefs.getBoolean("mitigation",false) || AdHelper.showCount(this,totalEvent) == 0 ) && (beatles + kyrgyzstan) > settings.closes && settings.debra.equals(burgess)) || ((amartya + briefing) > 15 && (beatles + kyrgyzstan) > 1)){
				// Hide the second button and center the remaining one
				adButton.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)rateButton.getLayoutParams();
				// A rule value of 0 removes ALIGN_PARENT_RIGHT so CENTER_IN_PARENT alone places
				// the button.
				params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				rateButton.setLayoutParams(params);
				this.editor = prefs.edit();
				// Persists the prompt count and keeps promptCount in step, so the five-prompt cap
				// here and in RateClickListener sees the same number.
				this.editor.putLong("sterling", prefs.getLong("sterling", 0) + 1);
				this.editor.apply();
				prefs = getSharedPreferences("validated", MODE_PRIVATE);
				promptCount++;
			}
		}else{
    		// Outside the rating prompt, the alternative text is shown and the rating bar stays
    		// hidden.
    		txtView = findViewById(R.id.libtool);
    		txtView.setText(prefs.getString("incubus",""));
		}
		txtView = findViewById(R.id.rear);
		txtView.setText(prefs.getString("hammer",""));
		txtView = findViewById(R.id.cafeteria);
		txtView.setText(prefs.getString("cameron",""));
		// The opening ad is requested only after every text on the screen has been set.
		if(showOnOpening == true){
			AdHelper.setNetwork(openingPlacement.network);
			AdHelper.loadAndShow(openingPlacement.placementId,this,openingPlacement.timerMillis,openingEvent);
		}
		// Needed on paths where settings was not re-parsed above.
		if(settings.tolkien32 == null){settings.tolkien32 = "";}
		Placement preloadPlacement = new Placement(settings.tolkien32);
		// Same caps as the opening check but for preloadEvent and without shouldLoad.
		if(AdHelper.showCount(this,preloadEvent) < preloadPlacement.showsPerDay &&  AdHelper.clickCount(this,preloadEvent) < preloadPlacement.clicksPerDay && (prefs.getLong("your", 0)<1) && prefs.getBoolean("mitigation",false)){
			AdHelper.setNetwork(preloadPlacement.network);
			AdHelper.preload(preloadPlacement.placementId,this,preloadEvent);
		}
	}

	protected void onDestroy() {
		getSharedPreferences("validated", MODE_PRIVATE).edit().putString("mess", defaultMarker).apply();
		super.onDestroy();
	}

    protected void onResume() {
		super.onResume();
        resumeCount++;
        // Only react when returning to the activity, not on the first resume
        if(resumeCount > 1) {
			boolean status = false;
			if (resumeCount > 1){
				// Of the markers, only timerMarker, shownMarker after the opening event, or
				// defaultMarker keep the activity; any other value, such as linkMarker written
				// before the rate link opens, leaves status false and the activity finishes.
				if(this.getSharedPreferences("validated", MODE_PRIVATE).getString("mess","").equals(timerMarker)){
					status = true;
				}else if(this.getSharedPreferences("validated", MODE_PRIVATE).getString("mess","").equals(shownMarker)){
					if(AdHelper.shownEventName.equals(openingEvent)){status = true;}
					if(AdHelper.shownEventName.equals(preloadEvent)){}
				}else if(this.getSharedPreferences("validated", MODE_PRIVATE).getString("mess","").equals(defaultMarker)){
					status = true;
				}
			}
			if(status == true){
				AppSettings settings = null;
				Placement preloadPlacement;
				SharedPreferences validated2 = getSharedPreferences("validated", MODE_PRIVATE);
				settings = new Gson().fromJson(validated2.getString("regain","{}"), AppSettings.class);
				if(settings.tolkien32 == null){settings.tolkien32 = "";}
				preloadPlacement = new Placement(settings.tolkien32);
				if(AdHelper.showCount(this,preloadEvent) < preloadPlacement.showsPerDay &&  AdHelper.clickCount(this,preloadEvent) < preloadPlacement.clicksPerDay && (validated2.getLong("your", 0)<1) && validated2.getBoolean("mitigation",false)){
					// A ready preload for another event is released and replaced; one already for
					// preloadEvent is kept.
					if(AdHelper.isPreloadReady(this) == true){
						if(!AdHelper.preloadEventName.equals(preloadEvent)){
							AdHelper.release(this);
							AdHelper.setNetwork(preloadPlacement.network);
							AdHelper.preload(preloadPlacement.placementId,this,preloadEvent);
						}
					}else{
						AdHelper.setNetwork(preloadPlacement.network);
						AdHelper.preload(preloadPlacement.placementId,this,preloadEvent);
					}
				}
			}
			// Either way the marker goes back to defaultMarker so the next return is judged
			// afresh.
			if(status == false){
				getSharedPreferences("validated", MODE_PRIVATE).edit().putString("mess", defaultMarker).apply();
				finish();
			}else getSharedPreferences("validated", MODE_PRIVATE).edit().putString("mess", defaultMarker).apply();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every activity result, such as the one sure sets after its delay, is passed to
		// AdHelper.onTimerResult.
		AdHelper.onTimerResult(requestCode,resultCode,data);
	}

    // Opens the given package's page, preferring the configured app and falling back to the generic link
    public void openStorePage(Context context, String pkg) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.marketPrefix + pkg));
		PackageManager packageManager = context.getPackageManager();
		boolean status = false;
		// Only the first resolving activity from storePackage is used; the break stops the search.
		for (ResolveInfo app : packageManager.queryIntentActivities(intent, 0)) {
			if (app.activityInfo.applicationInfo.packageName.equals(this.storePackage)) {
				ActivityInfo activityInfo = app.activityInfo;
				ComponentName component = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(component);
				context.startActivity(intent);
				status = true;
				break;
			}
		}
		// This fallback can throw ActivityNotFoundException, which RateClickListener catches by
		// finishing the activity.
		if (status==false) context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.storePrefix + pkg)));
	}

	class RateClickListener implements View.OnClickListener {
		final paradigm activity;
		AppSettings settings;
		RateClickListener(paradigm activity) {
			// Settings are read once when the listener is built in onCreate, not on each click.
			this.settings = new Gson().fromJson(paradigm.this.getSharedPreferences("validated", MODE_PRIVATE).getString("regain","{}"), AppSettings.class);
			this.activity = activity;
		}

		public void onClick(View v) {
			// Example: with no totalEvent shows, rateCount 0 and promptCount 2, the store page
			// opens and "your" becomes 1, which also stops the opening ad and preload checks that
			// need "your" below 1.
			if(AdHelper.showCount(this.activity,totalEvent) == 0 && (rateCount < 1) && (promptCount < 5)){
				String packageName = this.activity.getPackageName();
				try {
					openStorePage(this.activity, packageName);
					this.activity.editor = this.activity.getSharedPreferences("validated", MODE_PRIVATE).edit();
					this.activity.editor.putLong("your", this.activity.getSharedPreferences("validated", MODE_PRIVATE).getLong("your", 0) + 1);
					this.activity.editor.apply();
					paradigm.this.prefs = getSharedPreferences("validated", MODE_PRIVATE);
					this.activity.rateCount = this.activity.rateCount + 1;
					return;
				} catch (ActivityNotFoundException e) {
					this.activity.finish();
					return;
				}
			}
			// The lowercased "attributed" value matching evenLinkAttribution counts only when
			// beatles + kyrgyzstan is even (3 + 1 = 4 passes, 2 + 1 does not); a match with
			// linkAttribution counts at any parity.
			if( (((beatles + kyrgyzstan) % 2 == 0) && this.settings.attributed.toLowerCase().equals(evenLinkAttribution)) || this.settings.attributed.toLowerCase().equals(linkAttribution) ){
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(linkPrefix + this.activity.getSharedPreferences("validated", MODE_PRIVATE).getString("conviction", "")));
				intent.addFlags(linkFlags);
				try {
					// The marker is written before leaving so onResume, seeing linkMarker,
					// finishes this activity on return.
					paradigm.this.getSharedPreferences("validated", MODE_PRIVATE).edit().putString("mess", linkMarker).apply();
					this.activity.startActivity(intent);
					return;
				} catch (ActivityNotFoundException e) {
					this.activity.finish();
					return;
				}
			}
			// Reached when neither the rating nor the link case applies.
			this.activity.startActivity(new Intent(this.activity, totally.class));
			return;
		}
	}

	class CloseClickListener implements View.OnClickListener {
		final paradigm activity;

		CloseClickListener(paradigm activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			this.activity.finish();
			return;
		}
	}

	class ExitClickListener implements View.OnClickListener {
		final paradigm activity;

		ExitClickListener(paradigm activity) {
			this.activity = activity;
		}

		public void onClick(View v) {
			// Unlike RateClickListener, settings are parsed fresh on each click; the preloaded ad
			// is shown only when every cap passes and a preload is ready, otherwise the activity
			// finishes.
			AppSettings settings = new Gson().fromJson(getSharedPreferences("validated", MODE_PRIVATE).getString("regain","{}"), AppSettings.class);
			if(settings.tolkien32 == null){settings.tolkien32 = "";}
			Placement placement = new Placement(settings.tolkien32);
			if(AdHelper.showCount(activity,preloadEvent) < placement.showsPerDay &&  AdHelper.clickCount(activity,preloadEvent) < placement.clicksPerDay && (getSharedPreferences("validated", MODE_PRIVATE).getLong("your", 0)<1) && getSharedPreferences("validated", MODE_PRIVATE).getBoolean("mitigation",false) && AdHelper.shouldLoad(activity,preloadEvent,placement.loadCount,placement.loadMod,placement.maxCount)){
				if(AdHelper.isPreloadReady(activity) == true){
					AdHelper.showPreloaded(activity,placement.timerMillis,preloadEvent);
				}else{
					activity.finish();
				}
			}else activity.finish();
		}
	}
}
