/*
 * Shows the splash layout for three seconds, then starts MainActivity and finishes itself, so Back
 * does not return here. If the activity is destroyed before the delay ends, onDestroy removes the
 * pending runnable and MainActivity is not started.
 */
package com.calneza.xingcheng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		handler.postDelayed(runnableToLogin, 3000);
	}

	private void toLoginActivity() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	private Runnable runnableToLogin = new Runnable() {
		@Override
		public void run() {
			toLoginActivity();
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(runnableToLogin);
	}
}
