/*
 * Exercises Menu's prompts and buttons: the cookie notice, which depends on the default locale;
 * the rate prompt, whose timing is driven by times stored in the default preferences; and the
 * share and more-apps buttons. Time is simulated by moving the stored times back instead of
 * waiting. assertShareChooser is shared with BuyThemeTest.
 */
package com.galvivik.memory.forkids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.format.DateUtils;
import android.widget.TextView;

import com.galvivik.memory.forkids.dialog.RateDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Saved when the test instance is made, because Locale.setDefault is process-wide and would
	 * otherwise leak into later tests.
	 */
	private final Locale locale = Locale.getDefault();

	@After
	public void restoreLocale() {
		Locale.setDefault(locale);
	}

	@Test
	public void cookieNoticeShowsOnceInAListedCountryAndItsButtonRemovesIt() throws Exception {
		Locale.setDefault(Locale.GERMANY);
		ActivityController<? extends Activity> controller = Screens.launch();
		Activity menu = controller.get();

		TextView notice = menu.findViewById(com.galvivik.cookies.com.dialog.R.id.textView_cookies);
		assertTrue(notice.getText().toString().startsWith(menu.getString(R.string.text1_cookies)));
		Spanned text = (Spanned) notice.getText();
		// The first link in the notice must cover exactly its second string.
		URLSpan link = text.getSpans(0, text.length(), URLSpan.class)[0];
		assertEquals(menu.getString(R.string.text2_cookies), text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

		menu.findViewById(com.galvivik.cookies.com.dialog.R.id.button_cookies).performClick();
		assertNull(menu.findViewById(com.galvivik.cookies.com.dialog.R.id.textView_cookies));
		// Once the notice is accepted, a pause and resume must not bring it back.
		controller.pause().resume();
		assertNull(menu.findViewById(com.galvivik.cookies.com.dialog.R.id.textView_cookies));
	}

	@Test
	public void noCookieNoticeOutsideTheListedCountries() throws Exception {
		Locale.setDefault(Locale.US);
		assertNull(Screens.launch().get().findViewById(com.galvivik.cookies.com.dialog.R.id.textView_cookies));
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(Screens.app());
	}

	/** Moves a time that RateDialog stored back by the given span, as if that time had passed. */
	private static void passTime(String key, long span) {
		// The time must already have been stored by an earlier start; otherwise the default 0
		// makes it negative.
		prefs().edit().putLong(key, prefs().getLong(key, 0) - span).commit();
	}

	private static RateDialog rateDialog(Activity menu) {
		return (RateDialog) ((FragmentActivity) menu).getSupportFragmentManager().findFragmentByTag("rate_dialog");
	}

	@Test
	public void ratePromptComesOnTheThirdStartTwoDaysOnAndLaterPutsItOffADayAndNoStopsIt() throws Exception {
		// None of the first three starts shows the prompt, because no time has passed yet.
		assertNull(rateDialog(Screens.launch().get()));
		assertNull(rateDialog(Screens.launch().get()));
		assertNull(rateDialog(Screens.launch().get()));

		// Moving it two days back is enough for the fourth start to show the prompt.
		passTime("fecha_primer_lanzamiento", 2 * DateUtils.DAY_IN_MILLIS);
		Activity menu = Screens.launch().get();
		DialogFragment prompt = rateDialog(menu);
		assertTrue(prompt.getDialog().isShowing());
		prompt.getView().findViewById(R.id.btnRateLater).performClick();
		Screens.idle();
		assertNull(rateDialog(menu));

		// Later puts the prompt off: the next start stays quiet until the time under
		// fecha_lanzamiento_mostrar_manana is a day old.
		assertNull(rateDialog(Screens.launch().get()));
		passTime("fecha_lanzamiento_mostrar_manana", DateUtils.DAY_IN_MILLIS);
		menu = Screens.launch().get();
		rateDialog(menu).getView().findViewById(R.id.btnRateNo).performClick();
		Screens.idle();

		// No ends the prompt: even thirty days on, it does not come back.
		passTime("fecha_primer_lanzamiento", 30 * DateUtils.DAY_IN_MILLIS);
		assertNull(rateDialog(Screens.launch().get()));
	}

	@Test
	public void rateButtonShowsThePromptAtOnceAndRateOpensTheStorePageForGood() throws Exception {
		Activity menu = Screens.launch().get();
		Screens.click(menu, R.string.rate);
		// Rating opens the store page and closes the prompt; three more starts a month later
		// confirm that it never returns.
		rateDialog(menu).getView().findViewById(R.id.btnRateIt).performClick();
		Screens.idle();

		Screens.assertViewed(menu, menu.getString(R.string.market_google_url) + menu.getPackageName());
		assertNull(rateDialog(menu));
		passTime("fecha_primer_lanzamiento", 30 * DateUtils.DAY_IN_MILLIS);
		for (int i = 0; i < 3; i++) {
			assertNull(rateDialog(Screens.launch().get()));
		}
	}

	@Test
	public void shareAndMoreAppsOpenTheChooserAndTheDevelopersPage() throws Exception {
		Activity menu = Screens.launch().get();
		Screens.click(menu, R.string.share);
		assertShareChooser(menu, Screens.nextStarted(menu));

		Screens.click(menu, R.string.more_apps);
		Screens.assertViewed(menu, menu.getString(R.string.developer_google));
	}

	/**
	 * Checks for a chooser titled with the app name that wraps a plain-text send, whose text holds
	 * the share sentence and the web store address ending in the package name.
	 */
	static void assertShareChooser(Activity activity, Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.getString(R.string.app_name), chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains(activity.getString(R.string.share_text)));
		assertTrue(text.contains(activity.getString(R.string.web_google_url) + activity.getPackageName()));
	}
}
