/*
 * Drives MainActivity under Robolectric with the stub Egret runtime and ad services, which log
 * what they are told, so each test checks the activity's effects through the captured log, toasts,
 * dialogs and clipboard. start and runtime are shared with AppStartTest. startGame keeps the
 * controller and the runtime, which is read through reflection, so tests can call the game's
 * registered interfaces with callFromGame.
 */
package com.calneza.xingcheng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private EgretNativeAndroid game;

	static ActivityController<MainActivity> start(Intent intent) {
		ConfigurationInfo info = new ConfigurationInfo();
		// 0x20000 is the ES 2.0 value the stub's checkGlEsVersion requires, so the activity goes
		// on to initialise the runtime.
		info.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		MainActivity activity = controller.get();
		EgretNativeAndroid runtime = runtime(activity);
		// The stub logs initialize followed by its url, so this pins the address the activity
		// passes.
		assertTrue(toGame("initialize http://tool.game/index.html"));
		// The runtime's root layout must be the content view's first child, and the window must be
		// fullscreen.
		assertSame(runtime.getRootFrameLayout(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		return controller;
	}

	static EgretNativeAndroid runtime(MainActivity activity) {
		try {
			// Reads the private field by name, so renaming it in MainActivity breaks every test
			// here.
			Field field = MainActivity.class.getDeclaredField("nativeAndroid");
			field.setAccessible(true);
			return (EgretNativeAndroid) field.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private void startGame() {
		controller = start(null);
		game = runtime(controller.get());
	}

	private static boolean toGame(String line) {
		return logged("EgretNative", line);
	}

	/**
	 * Matches a whole message anywhere in the tag's log so far, so a line logged earlier in the
	 * same test still counts.
	 */
	private static boolean logged(String tag, String line) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(line)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void withoutGlEs2ShowsToastAndStops() {
		// No device configuration is set here, so the GL ES check fails and the runtime's layout
		// is not added.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
		assertNotSame(runtime(activity).getRootFrameLayout(), ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
	}

	@Test
	public void pauseAndResumeReachRuntime() {
		startGame();
		controller.pause();
		assertTrue(toGame("pause"));
		controller.resume();
		assertTrue(toGame("resume"));
	}

	@Test
	public void sendToNativeAnswersSendToJS() {
		startGame();
		game.callFromGame("sendToNative", "hi");
		assertTrue(toGame("sendToJS: Native get message: hi"));
	}

	@Test
	public void rewardVideoRewardsGame() {
		startGame();
		game.callFromGame("CTN_ShowVideo", "");
		assertTrue(toGame("NTC_ShowVideo: 1"));
	}

	@Test
	public void rewardVideoFailureToastsAndTellsGame() {
		// An empty key makes the stub MetaAd refuse initialisation, so showVideoAd reports
		// failure; the finally block restores the static key so later tests start with it.
		MainActivity._appKey = "";
		try {
			startGame();
		} finally {
			MainActivity._appKey = "YOUR_APP_KEY";
		}
		game.callFromGame("CTN_ShowVideo", "");
		assertEquals("视频加载失败", ShadowToast.getTextOfLatestToast());
		assertTrue(toGame("NTC_ShowVideo: 0"));
	}

	@Test
	public void fullVideoShowsAdAndSendsNothingToGame() {
		startGame();
		game.callFromGame("CTN_ShowFullVideo", "");
		assertTrue(logged("MetaAd", "show 999000001"));
		// The count stays at two, so showing the full video sends nothing through
		// callExternalInterface.
		assertEquals(2, ShadowLog.getLogsForTag("EgretNative").size()); // initialize, resume
	}

	@Test
	public void copyPutsTextOnClipboard() {
		startGame();
		game.callFromGame("CTN_Copy", "R123");
		assertEquals("R123复制成功", ShadowToast.getTextOfLatestToast());
		assertEquals("R123", controller.get().getTextFromClip());
	}

	@Test
	public void quitAsksThenEndsGameOnConfirm() {
		startGame();
		controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认退出游戏?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(controller.get().getMainLooper()).idle();
		// After the negative button the dialog is closed, the process is not killed and the
		// runtime has not been told exitGame.
		assertFalse(dialog.isShowing() || ShadowProcess.wasKilled(0) || toGame("exitGame"));
		// The game's shut-down request opens the same confirm dialog as the back key.
		game.callFromGame("CTN_ShutDown", "");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(controller.get().getMainLooper()).idle();
		// Confirming both tells the runtime exitGame and kills the process.
		assertTrue(toGame("exitGame") && ShadowProcess.wasKilled(0));
	}
}
