/*
 * Starts the splash screen under Robolectric and advances the main looper clock to check that the
 * game screen opens after the splash delay. It then hands that intent to MainActivityTest.start.
 */
package com.calneza.xingcheng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	@Test
	public void appStartsAndSplashOpensGame() {
		assertEquals("联运SDK初始化成功", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// 2900 ms gives no started activity and 100 ms more gives MainActivity, so the splash
		// delay is above 2900 ms and at most 3000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).peekNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		MainActivityTest.start(next);
	}
}
