/*
 * Application subclass that keeps itself in a static field and starts SDK initialization with the
 * key held by MainActivity. The SDK reports back through this class's own onInitialized, which
 * only logs whether it worked.
 */
package com.calneza.xingcheng;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.common.EventResult;
import com.meta.android.mpg.common.MetaApi;
import com.meta.android.mpg.common.api.InitCallback;

public class App extends Application implements InitCallback {
	private static App instance;

	public static App getInstance() {
		return instance;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Set before the SDK call. The framework runs Application.onCreate before any activity, so
		// MainActivity's App.getInstance() returns this object.
		instance = this;
		MetaApi.initMetaSdk(this, MainActivity._appKey, this);
	}

	@Override
	public void onInitialized(EventResult eventResult) {
		if (eventResult == EventResult.SUCCESS){
			Log.e("MainActivity","联运SDK初始化成功");
		} else {
			Log.e("MainActivity","联运SDK初始化失败");
		}
	}
}
