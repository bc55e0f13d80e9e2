/*
 * Drives IndexActivity under Robolectric: list taps are checked through the intent it starts, back
 * presses through the dialogs it shows, and ads through InterstitialAd's delayed load. Each test
 * gets a freshly set-up activity, and the helpers read the latest dialog and started intent from
 * Robolectric shadows, so each check must come right after the action it follows.
 */
package com.mivemex.funnythoughts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;

import fi.harism.curl.CurlActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

	private IndexActivity activity;
	private ListView list;

	@Before
	public void setUp() {
		// setup() runs create, start and resume, so the list is filled before any test reads it.
		activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		list = activity.findViewById(R.id.list);
	}

	@Test
	public void startShowsTheTitles() {
		assertEquals(69, list.getAdapter().getCount());
		assertEquals("Funny Thought 1 ", list.getItemAtPosition(0));
		assertEquals("Funny Thought 69 ", list.getItemAtPosition(68));
	}

	@Test
	public void tapOpensTheTappedThoughtWithOrWithoutAFilter() {
		assertEquals(2, tapAndGetIndex(2));

		((EditText) activity.findViewById(R.id.searchlist)).setText("5");
		// Rows 0 and 3 below hold thoughts 5 and 52, and row 3 sends index 51: the index follows
		// the thought's number minus one, not the row tapped.
		assertEquals(11, list.getAdapter().getCount());
		assertEquals("Funny Thought 5 ", list.getItemAtPosition(0));
		assertEquals(4, tapAndGetIndex(0));
		assertEquals("Funny Thought 52 ", list.getItemAtPosition(3));
		assertEquals(51, tapAndGetIndex(3));
	}

	@Test
	public void tapWithAnAdLoadedShowsTheAdFirst() {
		loadAd();
		((EditText) activity.findViewById(R.id.searchlist)).setText("5");
		list.performItemClick(null, 3, 3);
		// While the ad dialog is up nothing has started yet; the tap only takes effect once the ad
		// is closed.
		assertNull(shadowOf(activity).getNextStartedActivity());

		// Closing the ad dismisses its dialog, and click() idles the looper so the dismiss
		// listener calls onAdClosed and the start for filtered row 3 happens.
		click(latestDialog("Ad"), DialogInterface.BUTTON_POSITIVE);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(CurlActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(51, started.getIntExtra("index", -1));
	}

	@Test
	public void backOpensTheDecisionDialogAndExitFinishes() {
		activity.onBackPressed();
		AlertDialog decision = latestDialog("Funny Thoughts decision");
		assertFalse(activity.isFinishing());

		click(decision, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithAnAdLoadedShowsTheAdBeforeTheDialog() {
		loadAd();
		activity.onBackPressed();
		// latestDialog checks that the decision dialog is showing once the ad has been closed.
		click(latestDialog("Ad"), DialogInterface.BUTTON_POSITIVE);
		latestDialog("Funny Thoughts decision");
	}

	@Test
	public void rateOpensTheStoreOrElseItsWebPage() {
		assertOpens(DialogInterface.BUTTON_POSITIVE, "market://details?id=com.mivemex.funnythoughts",
				"http://play.google.com/store/apps/details?id=com.mivemex.funnythoughts");
	}

	@Test
	public void moreAppsOpensTheStoreOrElseItsWebPage() {
		assertOpens(DialogInterface.BUTTON_NEGATIVE, "market://search?q=ExampleDev",
				"http://play.google.com/store/apps/developer?id=ExampleDev");
	}

	/** Clicks the decision dialog's button once with a store app and once with only a browser. */
	private void assertOpens(int button, String market, String web) {
		activity.onBackPressed();
		click(latestDialog("Funny Thoughts decision"), button);
		// With no package checks, Robolectric records any started intent, so the store's market
		// link is what gets started.
		assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());

		// checkActivities(true) makes starting an intent that no activity matches throw; only the
		// web link is then registered, so the market link fails and the web link must be started
		// instead.
		shadowOf(activity.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
		activity.onBackPressed();
		click(latestDialog("Funny Thoughts decision"), button);
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	private int tapAndGetIndex(int row) {
		list.performItemClick(null, row, row);
		return shadowOf(activity).getNextStartedActivity().getIntExtra("index", -1);
	}

	private void loadAd() {
		// InterstitialAd.loadAd posts its loaded flag this far ahead on the main looper, so idling
		// this long makes isLoaded() true.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(InterstitialAd.LOAD_DELAY));
	}

	private static AlertDialog latestDialog(String title) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs work the click posted, such as dismiss listeners, before the caller checks
		// the result.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
