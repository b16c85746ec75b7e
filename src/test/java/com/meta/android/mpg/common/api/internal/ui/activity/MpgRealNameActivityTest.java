/*
 * Opens the real-name screen under Robolectric with a callback that stores the result, then types
 * a name and ID number and clicks through the confirm and result dialogs. Answers come from the
 * stub ApiManager, which accepts 15 digits, or 17 digits plus a valid check character, so the
 * chosen numbers decide each path.
 */
package com.meta.android.mpg.common.api.internal.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.calneza.xingcheng.R;
import com.meta.android.mpg.common.api.bean.RealNameResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MpgRealNameActivityTest {
	private RealNameResult result;
	private Activity screen;

	private void open() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric records a started activity instead of launching it, so its intent is taken
		// and built by hand.
		MpgRealNameActivity.start(app, r -> result = r);
		screen = Robolectric.buildActivity(MpgRealNameActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
	}

	private void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs posted work, such as dialog fragment transactions, before the next
		// assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void clickInDialog(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void submit(String name, String idNumber) {
		((EditText) screen.findViewById(R.id.etIdentifyRealName)).setText(name);
		((EditText) screen.findViewById(R.id.etIdentifyNumber)).setText(idNumber);
		click(screen, R.id.tvStartIdentifyCertification);
	}

	@Test
	public void inputChecksToastAndShowNoDialog() {
		open();
		submit("张三", " ");
		assertEquals(screen.getString(R.string.mpg_error_name_no_input), ShadowToast.getTextOfLatestToast());
		submit("张", "11010519491231002X");
		assertEquals(screen.getString(R.string.mpg_error_name_too_short), ShadowToast.getTextOfLatestToast());
		// Fourteen digits are too short, and none of the three bad inputs may open the confirm
		// dialog.
		submit("张三", "11010519491231");
		assertEquals(screen.getString(R.string.mpg_error_no_too_short), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void acceptedNumberShowsSuccessAndCloses() {
		open();
		// Passes the check: the weighted digit sum is 167, 167 % 11 = 2, and index 2 of the check
		// table is X.
		submit("张三", "11010519491231002X");
		Dialog confirm = ShadowDialog.getLatestDialog();
		// Cancel only closes the confirm dialog; submitting again shows a fresh one.
		clickInDialog(R.id.tvRealNameCancel);
		assertFalse(confirm.isShowing());
		click(screen, R.id.tvStartIdentifyCertification);
		clickInDialog(R.id.tvRealNameConfirm);
		assertEquals(200, result.getReturn_code());
		// Success shows a second dialog, and the screen finishes only once that dialog is
		// confirmed.
		assertNotSame(confirm, ShadowDialog.getLatestDialog());
		assertFalse(screen.isFinishing());
		clickInDialog(R.id.tvRealNameConfirm);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void refusedNumberToastsAndGivesCode9() {
		open();
		// The same digits with 1 last fail the check, which wants X; the stub's 400 reaches the
		// callback as code 9 with the stub's message.
		submit("张三", "110105194912310021");
		clickInDialog(R.id.tvRealNameConfirm);
		assertEquals(screen.getString(R.string.mpg_auth_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(9, result.getReturn_code());
		assertEquals("invalid ID number", result.getReturn_msg());
	}

	@Test
	public void backFinishesAndLinksOpenPages() {
		open();
		click(screen, R.id.tvIdentifyWhatIs);
		assertPage("https://webcdn.233leyuan.com/app/explain/certificationsteps/index.html", R.string.mpg_id_explain);
		click(screen, R.id.tvIdentifyNeedKnowledge);
		assertPage("http://webcdn.233xyx.com/app/userAgreement/metax/certification.html", R.string.mpg_real_name_notice);
		click(screen, R.id.ibBack);
		assertTrue(screen.isFinishing());
	}

	private void assertPage(String url, int title) {
		// Each link starts MpgWebActivity with a url and a title; building the activity checks
		// that both reach the page.
		Activity page = Robolectric.buildActivity(MpgWebActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
		assertEquals(screen.getString(title), page.getTitle());
		assertEquals(url, ((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getUrl());
	}
}
