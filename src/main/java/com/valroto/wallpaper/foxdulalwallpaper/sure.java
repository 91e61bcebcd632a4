/*
 * Shows white text from the "ferries" extra centred on a full-screen layout for the "hector" delay
 * in milliseconds, then returns RESULT_OK with an empty-string extra under the key stored as
 * "million" and finishes. On creation it writes the "rajdulari" value into "mess", which paradigm
 * reads as timerMarker and treats as a return that keeps it open.
 */
package com.valroto.wallpaper.foxdulalwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class sure extends Activity {
	SharedPreferences prefs;
	long delay;
	String text;
	String resultKey;
	Bundle extras;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // Without extras the delay is 0, so no timer runs and no result is set.
        if(extras == null) {
            delay = 0;
			text = "";
        } else {
            delay = extras.getLong("hector");
			text = extras.getString("ferries");
        }
		prefs = getSharedPreferences("validated", MODE_PRIVATE);
		resultKey = prefs.getString("million","");
		prefs.edit().putString("mess",prefs.getString("rajdulari","")).apply();
        // requestWindowFeature must run before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout layout = new RelativeLayout(this);
		TextView textView = new TextView(this);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		textView.setText(text);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		textView.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
		layout.addView(textView,params);
        setContentView(layout);
		// Return an OK result once the given delay has elapsed
		if(delay > 0){
			// Interval equals the total, so only onFinish does any work.
			new CountDownTimer(delay,delay) {
				public void onTick(long millisUntilFinished) { }
				public void onFinish() {
					Intent result = new Intent();
					result.putExtra(resultKey,"");
					setResult(RESULT_OK,result);
					finish();
				}
			}.start();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	protected void onResume() {
		super.onResume();
	}
}
