/*
 * Hosts the Egret native runtime in a full-screen activity and connects it to the ad SDK and to
 * system services. onCreate initializes ads, hides the system bars, configures the runtime and
 * registers named game-to-native interfaces, and only then loads the game page. The game calls
 * those interfaces, which go through the static _api reference to show a reward or full-screen
 * video ad, copy text, or ask to quit. The reward ad's outcome goes back to the game through
 * NTC_ShowVideo as "1" or "0".
 */
package com.calneza.xingcheng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.meta.android.mpg.cm.MetaAd;
import com.meta.android.mpg.cm.api.VideoAdCallback;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends Activity implements ViewTreeObserver.OnGlobalLayoutListener {

	private final String TAG = "MainActivity";
	/**
	 * Holds the most recently created instance. The bridge and ad callbacks reach the activity
	 * through this field instead of the enclosing instance.
	 */
	private static MainActivity _api;

	public static String _appKey = "YOUR_APP_KEY";
	/**
	 * Ad placement IDs passed to MetaAd.showVideoAd: _rewardID is used by showRewardAD and
	 * _fullVideo by showFullVideo.
	 */
	private static int _rewardID = 999000000;
	private static int _fullVideo = 999000001;

	private EgretNativeAndroid nativeAndroid;
	FrameLayout content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_api = this;
		// Uses the Application rather than this activity as the context. The callback logs only on
		// "success", and every other message does nothing.
		MetaAd.init(App.getInstance(),_appKey, new com.meta.android.mpg.cm.api.InitCallback() {
			@Override
			public void onInitialized(String msg) {
				if ("success".equals(msg)){
					Log.e("MainActivity","233初始化成功");
				}else if ("verification failed".equals(msg)){
				}
			}
		});
		// requestWindowFeature must run before a content view is set, and setContentView is called
		// at the end of this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		content = findViewById(android.R.id.content);
		// The posted runnable runs after the pending layout pass. Until it sets mLayoutComplete,
		// onGlobalLayout only logs.
		content.post(new Runnable() {
			@Override
			public void run() {
				mLayoutComplete = true;
				Log.e(TAG, "content 布局完成");
			}
		});
		content.getViewTreeObserver().addOnGlobalLayoutListener(this);
		hideBottomMenu();

		nativeAndroid = new EgretNativeAndroid(this);
		// If the check fails, a toast is shown and the method returns without configuring the
		// runtime or setting a content view.
		if (!nativeAndroid.checkGlEsVersion()) {
			Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
			return;
		}
		nativeAndroid.config.showFPS = false;
		nativeAndroid.config.fpsLogTime = 30;
		nativeAndroid.config.disableNativeRender = true;
		nativeAndroid.config.clearCache = false;
		nativeAndroid.config.loadingTimeout = 1;

		// The interfaces are registered before initialize loads the page, so the page's calls find
		// them in place.
		setExternalInterfaces();
		if (!nativeAndroid.initialize("http://tool.game/index.html")) {
			Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
			return;
		}

		// The runtime's root layout becomes the content view, and it is placed inside the
		// android.R.id.content frame observed above.
		setContentView(nativeAndroid.getRootFrameLayout());
	}

	/**
	 * Between Honeycomb and KitKat only the navigation bar is hidden, and the system clears that
	 * flag when the user touches the screen. From KitKat on, sticky immersive mode also hides the
	 * status bar and shows the bars only briefly after a swipe. API levels up to Honeycomb are
	 * left unchanged.
	 */
	protected void hideBottomMenu() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
			View v = this.getWindow().getDecorView();
			v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			//for new api versions.
			View decorView = getWindow().getDecorView();
			int uiOptions =  View.SYSTEM_UI_FLAG_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_FULLSCREEN|View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	/**
	 * Set once by the runnable posted in onCreate and never reset.
	 */
	private boolean mLayoutComplete = false;
	@Override
	public void onGlobalLayout() {

		Log.e(TAG, "onGlobalLayout");
		if (!mLayoutComplete){
			return;
		}

		// Re-applies the hidden-bar flags on every layout after the first, for example when the
		// system has shown the bars again.
		onNavigationBarStatusChanged();
	}

	protected void onNavigationBarStatusChanged() {
		hideBottomMenu();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the runtime's pause and resume in step with the activity lifecycle.
		nativeAndroid.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		nativeAndroid.resume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never closes the activity directly. It opens the quit confirmation and consumes the
		// event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			quitgame();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Each name is the string the game uses to call native code. The message argument is used only
	 * by sendToNative, which echoes it back through sendToJS, and by CTN_Copy, which copies it.
	 */
	private void setExternalInterfaces() {
		nativeAndroid.setExternalInterface("sendToNative", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				Log.d(TAG, "Native get message: " + message);
				nativeAndroid.callExternalInterface("sendToJS", "Native get message: " + message);
			}
		});

		nativeAndroid.setExternalInterface("CTN_ShowVideo", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				_api.showRewardAD();
			}
		});

		nativeAndroid.setExternalInterface("CTN_ShowFullVideo", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				_api.showFullVideo();
			}
		});

		nativeAndroid.setExternalInterface("CTN_Copy", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				_api.putRoomIDIntoClip(message);
			}
		});

		nativeAndroid.setExternalInterface("CTN_ShutDown", new INativePlayer.INativeInterface() {
			@Override
			public void callback(String message) {
				_api.quitgame();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	public void quitgame() {
		// Confirming exits the runtime, then kills the whole process, so no later lifecycle method
		// of this activity runs. Cancelling only closes the dialog.
		AlertDialogUtils instance = AlertDialogUtils.getInstance();
		instance.showConfirmDialog(this,"确认退出游戏?");
		instance.setOnButtonClickListener(new AlertDialogUtils.OnButtonClickListener() {
			@Override
			public void onPositiveButtonClick(AlertDialog dialog) {
				dialog.dismiss();
				if (nativeAndroid!=null){
					nativeAndroid.exitGame();
				}
				android.os.Process.killProcess(android.os.Process.myPid());
			}

			@Override
			public void onNegativeButtonClick(AlertDialog dialog) {
				dialog.dismiss();
			}
		});
	}

	public void putRoomIDIntoClip(String txt){
		// Puts txt on the clipboard under the label roomid and shows a toast that includes the
		// copied text.
		ClipboardManager cmb = (ClipboardManager) _api.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setPrimaryClip(ClipData.newPlainText("roomid",txt));
		Toast.makeText(_api,txt+"复制成功",Toast.LENGTH_LONG).show();
	}

	/**
	 * Returns an empty string if there is no primary clip or if reading the first item's text
	 * throws, for example when getText returns null for a non-text item.
	 */
	public String getTextFromClip(){
		ClipboardManager cmb = (ClipboardManager) _api.getSystemService(Context.CLIPBOARD_SERVICE);
		boolean hasPrimaryClip = cmb.hasPrimaryClip();
		String getTextMessage = "";
		if(!hasPrimaryClip)
			return getTextMessage;
		ClipData text = cmb.getPrimaryClip();
		cmb.getPrimaryClipDescription();
		try {
			getTextMessage = text.getItemAt(0).getText().toString();
		} catch (Exception e) {
		}
		return getTextMessage;
	}

	/* 广告回调 */
	public void showRewardAD(){
		//获取了activity来调用广告显示
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				MetaAd.showVideoAd(_api,_rewardID, new VideoAdCallback() {
					@Override
					public void onVideoShow() {
					}

					@Override
					public void onVideoReward() {
						Log.e(TAG,"233广告给与奖励");
						// Tells the game the reward was earned. A show failure sends "0" instead,
						// and skip, click and close send nothing.
						_api.nativeAndroid.callExternalInterface("NTC_ShowVideo","1");
					}

					@Override
					public void onVideoShowSkip() {
					}

					@Override
					public void onVideoClick() {
					}
					@Override
					public void onVideoShowFail(String msg) {
						if ("uninitialized verification".equals(msg)){
						}else if ("version not support".equals(msg)){
						}
						// Every failure message gets the same toast and the same "0" reply; the
						// two recognized messages have no separate handling.
						Toast.makeText(_api,"视频加载失败",Toast.LENGTH_LONG).show();
						Log.e(TAG,"233广告显示失败");
						_api.nativeAndroid.callExternalInterface("NTC_ShowVideo","0");
					}
					@Override
					public void onVideoClose(boolean isFinish) {
					}
				});
			}
		});
	}

	public void showFullVideo(){
		//获取了activity来调用广告显示
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same flow as showRewardAD with the full-screen placement, but none of these
				// callbacks reports back to the game.
				MetaAd.showVideoAd(_api,_fullVideo, new VideoAdCallback() {
					@Override
					public void onVideoShow() {
					}

					@Override
					public void onVideoReward() {
					}

					@Override
					public void onVideoShowSkip() {
					}

					@Override
					public void onVideoClick() {
					}
					@Override
					public void onVideoShowFail(String msg) {
						if ("uninitialized verification".equals(msg)){
						}else if ("version not support".equals(msg)){
						}
					}
					@Override
					public void onVideoClose(boolean isFinish) {
					}
				});
			}
		});
	}
}
