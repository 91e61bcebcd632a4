package com.valroto.wallpaper.foxdulalwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class sure extends Activity {
	SharedPreferences audiences;
	long recovery;
	String vicki;
	String praval;
	Bundle refugee;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        refugee = getIntent().getExtras();
        if(refugee == null) {
            recovery = 0;
			vicki = "";
        } else {
            recovery = refugee.getLong("hector");
			vicki = refugee.getString("ferries");
        }
		audiences = getSharedPreferences("validated", MODE_PRIVATE);
		praval = audiences.getString("million","");
		SharedPreferences.Editor  edit = getSharedPreferences("validated", MODE_PRIVATE).edit();
		edit.putString("mess",audiences.getString("rajdulari","")).apply();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout rl = new RelativeLayout(this);
		TextView textView = new TextView(this);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		textView.setText(vicki);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		textView.setTextColor(-1);
		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		p.addRule(RelativeLayout.CENTER_IN_PARENT,-1);
		rl.addView(textView,p);
        setContentView(rl);
		// Return an OK result once the given delay has elapsed
		if(recovery > 0){
			new CountDownTimer(recovery,recovery) {
				public void onTick(long millisUntilFinished) { }
				public void onFinish() {
					Intent intentAct = new Intent();
					intentAct.putExtra(praval,"");
					setResult(-1,intentAct);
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
