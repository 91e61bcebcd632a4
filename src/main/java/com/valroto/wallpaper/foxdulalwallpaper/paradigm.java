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
	long diamonds;
	long faults;
	long wyndham;
	long happenings;
	String creep;
	int montana;
	String incurred;
	String done;
	String resp;
	String inactive;
	String maya;
	String curtain;
	String bilder;
	String abeer;
	String zaire;
	String pier;
	String balan;
	String retrieval;
	String apartments;
	String learns;
	String jaidayal;
	String purnanada;
	String havish;
	String separately;
	String potatoes;
	String nelly;
	String conceived;
	String numeric;
	SharedPreferences audiences;
	SharedPreferences.Editor oversized;
	Button hart;
	Button push;
	private InterstitialAd anonymous;
	String burgess;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		diamonds = 0;
		TextView txtView ;
		 tool = new AppSettings();
		PreferenceManager.setDefaultValues(this, "validated", MODE_PRIVATE, R.xml.validated, false);
		audiences = getSharedPreferences("validated", MODE_PRIVATE);
		AppSettings proper = null;
		resp = audiences.getString("dinner","");
		retrieval = audiences.getString("joan","");
		done = audiences.getString("muhammad","");
		incurred = audiences.getString("rajdulari","");
		maya = audiences.getString("holster","");
		potatoes = audiences.getString("boarding","");
		creep = audiences.getString("musica","");
		nelly = audiences.getString("fisheries","");
		conceived = audiences.getString("pleasures","");
		inactive = audiences.getString("shelton","");
		balan = "";
		apartments = audiences.getString("dimage","");
		pier = audiences.getString("varadaraja","");
		zaire = audiences.getString("behold","");
		learns = audiences.getString("breeder","");
		abeer = audiences.getString("eternal","");
		curtain = audiences.getString("rsvp","");
		bilder = audiences.getString("pivot","");
		purnanada = audiences.getString("chellapan","");
		havish = audiences.getString("leaf","");
		separately = audiences.getString("danville","");	
		numeric = audiences.getString("eugene","");	
		jaidayal = audiences.getString("dandapaani","");
		burgess = audiences.getString("displaced","");
		montana = Integer.parseInt(audiences.getString("teachers",jaidayal));
		audiences.edit().putString("mess", resp).apply();
		proper = new Gson().fromJson(audiences.getString("regain","{}"), AppSettings.class);
		beatles = audiences.getLong("accepted", 0);
		kyrgyzstan = audiences.getLong("gratuite", 0);
		amartya = audiences.getLong("manmatha", 0);
		briefing = audiences.getLong("film", 0);
		happenings = audiences.getLong("urinary", 0);
		faults = audiences.getLong("your", 0);
		wyndham = audiences.getLong("sterling", 0);
        setContentView(R.layout.geisha);
        hart = findViewById(R.id.subscribe);
        hart.setText(audiences.getString("sohil",""));
        push = findViewById(R.id.troops);
        push.setText(audiences.getString("gilbert",""));
        hart.setOnClickListener(new length(this));
        push.setOnClickListener(new passengers(this));
        Button close = findViewById(R.id.janith);
        RatingBar ratt = (RatingBar) findViewById(R.id.mosque);
        ratt.setVisibility(View.GONE);
		close.setOnClickListener(new overdrive(this));
		if(proper.tolkien31 == null){proper.tolkien31 = "";}
		AdHelper.init(this);
		Placement prop = new Placement(proper.tolkien31);
		boolean another = false;
		if( AdHelper.showCount(this,retrieval) < prop.showsPerDay &&  AdHelper.clickCount(this,retrieval) < prop.clicksPerDay && (audiences.getLong("your", 0)<1) && audiences.getBoolean("mitigation",false) && AdHelper.shouldLoad(this,retrieval,prop.loadCount,prop.loadMod,prop.maxCount)){
			another = true;
		}
		if (AdHelper.showCount(this,creep) == 0 && another == false && faults < 1 && wyndham < 5){
			txtView = (TextView) findViewById(R.id.libtool);
			txtView.setText(audiences.getString("belly",""));
			ratt.setVisibility(View.VISIBLE);
			proper = new Gson().fromJson(audiences.getString("regain","{}"), AppSettings.class);
			if(proper.tolkien32 == null){proper.tolkien32 = "";}
			new Placement(proper.tolkien32);
			if(((!audiences.getBoolean("mitigation",false) || AdHelper.showCount(this,creep) == 0 ) && (beatles + kyrgyzstan) > proper.closes && proper.debra.equals(burgess)) || ((amartya + briefing) > 15 && (beatles + kyrgyzstan) > 1)){
				// Hide the second button and center the remaining one
				Button openit = (Button) findViewById(R.id.troops);
				openit.setVisibility(View.GONE);
				Button install1 = findViewById(R.id.subscribe);
				RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)install1.getLayoutParams();
				params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				params1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				install1.setLayoutParams(params1);
				this.oversized = audiences.edit();
				this.oversized.putLong("sterling", audiences.getLong("sterling", 0) + 1);
				this.oversized.apply();
				audiences = getSharedPreferences("validated", MODE_PRIVATE);
				wyndham++;
			}
		}else{
    		txtView = (TextView) findViewById(R.id.libtool);
    		txtView.setText(audiences.getString("incubus",""));
		}
		txtView = (TextView) findViewById(R.id.rear);
		txtView.setText(audiences.getString("hammer",""));
		txtView = (TextView) findViewById(R.id.cafeteria);
		txtView.setText(audiences.getString("cameron",""));
		if(another == true){
			AdHelper.setNetwork(prop.network);
			AdHelper.loadAndShow(prop.placementId,this,prop.timerMillis,retrieval);
		}
		if(proper.tolkien32 == null){proper.tolkien32 = "";}
		Placement prop4 = new Placement(proper.tolkien32);
		if(AdHelper.showCount(this,done) < prop4.showsPerDay &&  AdHelper.clickCount(this,done) < prop4.clicksPerDay && (audiences.getLong("your", 0)<1) && audiences.getBoolean("mitigation",false)){
			AdHelper.setNetwork(prop4.network);
			AdHelper.preload(prop4.placementId,this,done);
		}
	}

	protected void onDestroy() {
		SharedPreferences validated2 = getSharedPreferences("validated", MODE_PRIVATE);
		validated2.edit().putString("mess", resp).apply();
		super.onDestroy();
	}

    protected void onResume() {
		super.onResume();
        diamonds++;
        // Only react when returning to the activity, not on the first resume
        if(diamonds > 1) {
			boolean status = false;
			if (diamonds > 1){
				if(this.getSharedPreferences("validated", MODE_PRIVATE).getString("mess","").equals(incurred)){
					status = true;
				}else if(this.getSharedPreferences("validated", MODE_PRIVATE).getString("mess","").equals(maya)){
					if(AdHelper.shownEventName.equals(retrieval)){status = true;}
					if(AdHelper.shownEventName.equals(done)){}
				}else if(this.getSharedPreferences("validated", MODE_PRIVATE).getString("mess","").equals(resp)){
					status = true;
				}
			}
			if(status == true){
				AppSettings proper = null;
				Placement prop1;
				SharedPreferences validated2 = getSharedPreferences("validated", MODE_PRIVATE);
				proper = new Gson().fromJson(validated2.getString("regain","{}"), AppSettings.class);
				if(proper.tolkien32 == null){proper.tolkien32 = "";}
				prop1 = new Placement(proper.tolkien32);
				if(AdHelper.showCount(this,done) < prop1.showsPerDay &&  AdHelper.clickCount(this,done) < prop1.clicksPerDay && (validated2.getLong("your", 0)<1) && validated2.getBoolean("mitigation",false)){
					if(AdHelper.isPreloadReady(this) == true){
						if(!AdHelper.preloadEventName.equals(done)){
							AdHelper.release(this);
							AdHelper.setNetwork(prop1.network);
							AdHelper.preload(prop1.placementId,this,done);
						}
					}else{
						AdHelper.setNetwork(prop1.network);
						AdHelper.preload(prop1.placementId,this,done);
					}
				}
			}
			if(status == false){
				getSharedPreferences("validated", MODE_PRIVATE).edit().putString("mess", resp).apply();
				finish();
			}else getSharedPreferences("validated", MODE_PRIVATE).edit().putString("mess", resp).apply();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		AdHelper.onTimerResult(requestCode,resultCode,data);
	}

    // Opens the given package's page, preferring the configured app and falling back to the generic link
    public void credited(Context context, String pkg) {
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.purnanada + pkg));
		PackageManager pack = context.getPackageManager();
		boolean status = false;
		for (ResolveInfo apps : pack.queryIntentActivities(intent, 0)) {
			if (apps.activityInfo.applicationInfo.packageName.equals(this.inactive)) {
				ActivityInfo activityInfo = apps.activityInfo;
				ComponentName com = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setComponent(com);
				context.startActivity(intent);
				status = true;
				break;
			}
		}
		if (status==false) context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.havish + pkg)));
	}

	class length implements View.OnClickListener {
		final paradigm hurricane;
		AppSettings vortex;
		length(paradigm ed) {
			this.vortex = new Gson().fromJson(paradigm.this.getSharedPreferences("validated", MODE_PRIVATE).getString("regain","{}"), AppSettings.class);
			this.hurricane = ed;
		}

		public void onClick(View v) {
			if(AdHelper.showCount(this.hurricane,creep) == 0 && (faults < 1) && (wyndham < 5)){
				String nameString = this.hurricane.getPackageName();
				try {
					credited(this.hurricane, nameString);
					this.hurricane.oversized = this.hurricane.getSharedPreferences("validated", MODE_PRIVATE).edit();
					this.hurricane.oversized.putLong("your", this.hurricane.getSharedPreferences("validated", MODE_PRIVATE).getLong("your", 0) + 1);
					this.hurricane.oversized.apply();
					paradigm.this.audiences = getSharedPreferences("validated", MODE_PRIVATE);
					this.hurricane.faults = this.hurricane.faults + 1;
					return;
				} catch (ActivityNotFoundException e) {
					this.hurricane.finish();
					return;
				}
			}
			if( (((beatles + kyrgyzstan) % 2 == 0) && this.vortex.attributed.toLowerCase().equals(nelly)) || this.vortex.attributed.toLowerCase().equals(conceived) ){
				Intent intent = new Intent("android.intent.action.VIEW",
						Uri.parse(separately + this.hurricane.getSharedPreferences("validated", MODE_PRIVATE).getString("conviction", "")));
				intent.addFlags(montana);
				try {
					paradigm.this.getSharedPreferences("validated", MODE_PRIVATE).edit().putString("mess", potatoes).apply();
					this.hurricane.startActivity(intent);
					return;
				} catch (ActivityNotFoundException e) {
					this.hurricane.finish();
					return;
				}
			}
			Intent intent1 = new Intent(this.hurricane, totally.class);
			this.hurricane.startActivity(intent1);
			return;
		}
	}

	class overdrive implements View.OnClickListener {
		final paradigm mutant;

		overdrive(paradigm ec) {
			this.mutant = ec;
		}

		public void onClick(View v) {
			this.mutant.finish();
			return;
		}
	}

	class passengers implements View.OnClickListener {
		final paradigm mutant;

		passengers(paradigm ec) {
			this.mutant = ec;
		}

		public void onClick(View v) {
			AppSettings prejudice1 = new Gson().fromJson(getSharedPreferences("validated", MODE_PRIVATE).getString("regain","{}"), AppSettings.class);
			if(prejudice1.tolkien32 == null){prejudice1.tolkien32 = "";}
			Placement prop = new Placement(prejudice1.tolkien32);
			if(AdHelper.showCount(mutant,done) < prop.showsPerDay &&  AdHelper.clickCount(mutant,done) < prop.clicksPerDay && (getSharedPreferences("validated", MODE_PRIVATE).getLong("your", 0)<1) && getSharedPreferences("validated", MODE_PRIVATE).getBoolean("mitigation",false) && AdHelper.shouldLoad(mutant,done,prop.loadCount,prop.loadMod,prop.maxCount)){
				if(AdHelper.isPreloadReady(mutant) == true){
					AdHelper.showPreloaded(mutant,prop.timerMillis,done);
				}else{
					mutant.finish();
				}
			}else mutant.finish();
		}
	}
}
