/*
 * Robolectric tests that start the launcher activity and check its channel list, the intents
 * started by list taps and buttons, the rating dialog shown on back, and the web fallbacks used
 * when no app handles an intent. Each test calls launch() for a new activity. Started intents are
 * read back one at a time through nextStarted, and assertView checks their action, data and flags.
 */
package com.wordpress.cylalin.SpanishTV;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SpanishTVActivityTest {

	/**
	 * Expected store and share links are built from this id, so it must equal the app's package
	 * name exactly.
	 */
	private static final String PACKAGE = "com.wordpress.cylalin.SpanishTV";

	/** Starts the activity that the manifest names as launcher, with the launcher's intent. */
	static SpanishTVActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails early if the manifest's launcher entry names another activity; setup() then drives
		// the activity through create, start and resume so its views exist for findViewById.
		assertEquals(SpanishTVActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SpanishTVActivity.class, intent).setup().get();
	}

	/** Makes startActivity throw when no app handles an intent, as on a device; only http is handled. */
	private static void onlyBrowserInstalled() {
		Application app = RuntimeEnvironment.getApplication();
		// Without this, Robolectric lets startActivity succeed for any intent, so fallback and
		// error paths would never run.
		shadowOf(app).checkActivities(true);
		ComponentName browser = new ComponentName("browser", "browser.Browser");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		// Implicit startActivity resolves only activities whose filter has CATEGORY_DEFAULT, so
		// the filter needs it to match.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// Only http matches, so market: intents still fail to resolve and take the web fallback.
		filter.addDataScheme("http");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
	}

	/** Presses a button of the rating dialog; the dialog runs its listener on the main looper. */
	private static void pressRateButton(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		// Without idling, the listener has not yet run when the test asserts, and no started
		// intent would be seen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Intent nextStarted(SpanishTVActivity activity) {
		// Each call removes the intent it returns, so consecutive calls walk through starts in
		// order and return null once none are left.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void assertView(String uri, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(uri, intent.getDataString());
		// An exact comparison: any flag other than FLAG_ACTIVITY_NO_HISTORY fails the assertion.
		assertEquals(Intent.FLAG_ACTIVITY_NO_HISTORY, intent.getFlags());
	}

	@Test
	public void launchListsChannels() {
		SpanishTVActivity activity = launch();
		ListView list = activity.findViewById(R.id.channelList);
		// Positions run from 0 to 24; row 3 and the last row, 24, are checked below.
		assertEquals(25, list.getCount());
		View row = list.getAdapter().getView(3, null, list);
		assertEquals("Antena 3", ((TextView) row.findViewById(R.id.singletvname)).getText().toString());
		assertEquals("Series online, Noticias, Videos, Programas TV (España, UE)",
				((TextView) row.findViewById(R.id.singletvdescription)).getText().toString());
		assertEquals(R.drawable.spanish,
				shadowOf(((ImageView) row.findViewById(R.id.singletvlogo)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tappingChannelOpensItsUrl() {
		SpanishTVActivity activity = launch();
		shadowOf((ListView) activity.findViewById(R.id.channelList)).performItemClick(24);
		assertView("http://www.tvferrol.es/es/", nextStarted(activity));
	}

	@Test
	public void channelNoAppCanOpenShowsToast() {
		SpanishTVActivity activity = launch();
		// No browser is registered here, so even the http channel link cannot resolve and the
		// toast path runs.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf((ListView) activity.findViewById(R.id.channelList)).performItemClick(1);
		assertEquals("Error opening channel: La 2 de TVE en directo", ShadowToast.getTextOfLatestToast());
		// Null shows the failed start left nothing in the started queue.
		assertNull(nextStarted(activity));
	}

	@Test
	public void shareOffersChooser() {
		SpanishTVActivity activity = launch();
		activity.findViewById(R.id.b_share).performClick();
		Intent chooser = nextStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with:", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, send.getFlags());
		assertEquals("Here is a great app - Spanish TV", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Here is a link to a great app: https://play.google.com/store/apps/details?id=" + PACKAGE,
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAppsSearchesStore() {
		SpanishTVActivity activity = launch();
		activity.findViewById(R.id.b_moretests).performClick();
		assertView("market://search?q=pub%3ASample+Publisher", nextStarted(activity));
	}

	@Test
	public void backAsksForRatingThenSecondBackFinishes() {
		SpanishTVActivity activity = launch();
		activity.onBackPressed();
		// The first back press shows the dialog instead of finishing.
		assertFalse(activity.isFinishing());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());

		pressRateButton(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// The negative button only dismisses the dialog and starts nothing.
		assertNull(nextStarted(activity));

		activity.onBackPressed();
		// The second back press finishes, so the rating dialog is offered once.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateNowOpensStoreDetails() {
		SpanishTVActivity activity = launch();
		activity.onBackPressed();
		pressRateButton(AlertDialog.BUTTON_POSITIVE);
		assertView("market://details?id=" + PACKAGE, nextStarted(activity));
	}

	@Test
	public void withoutStoreAppFallsBackToWeb() {
		SpanishTVActivity activity = launch();
		// Called after launch, so setup is unaffected and only the clicks below see the restricted
		// resolver.
		onlyBrowserInstalled();
		activity.findViewById(R.id.b_moretests).performClick();
		assertView("http://market.android.com/search?q=pub%3ASample+Publisher", nextStarted(activity));

		activity.onBackPressed();
		pressRateButton(AlertDialog.BUTTON_POSITIVE);
		// Both store intents fall back to http addresses, which the registered browser filter
		// accepts.
		assertView("http://play.google.com/store/apps/details?id=" + PACKAGE, nextStarted(activity));
	}
}
