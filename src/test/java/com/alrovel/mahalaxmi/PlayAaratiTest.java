/*
 * Drives the PlayAarati activity under Robolectric by opening it with an int extra, then checks
 * which drawable backs flBackGround and what the shared static PlayAarati.player is doing: its
 * source, state and looping. The stop and play buttons, phone call state and a second opened
 * activity all act on that one static player, and each test checks the state they leave it in. The
 * ad tests rely on the Mobile Ads stubs, which fill or fail only from the device's network state,
 * so the network shadow alone decides whether the banner, interstitial dialog or failure toast
 * appears.
 */
package com.alrovel.mahalaxmi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayAaratiTest {

	/**
	 * Replaced by every call to open, so it always holds the last activity built; a test uses it
	 * to destroy that activity.
	 */
	private static ActivityController<PlayAarati> controller;

	@Before
	public void setUp() {
		// The host's part: Robolectric's player only prepares sources it has media info for.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// The player is static and outlives each test, so it is cleared here; otherwise a test
		// such as extrasWithoutATrackPlayNothing would see a player left over from an earlier
		// test.
		PlayAarati.player = null;
	}

	private static PlayAarati open(String key, int track) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayAarati.class)
				.putExtra(key, track);
		// setup() runs the activity to resumed and visible, so playback has started and the ad
		// answers posted to the main looper have run before any assertion.
		controller = Robolectric.buildActivity(PlayAarati.class, intent).setup();
		return controller.get();
	}

	private static void assertPlaying(int resId, boolean looping) {
		MediaPlayer player = PlayAarati.player;
		// Checking the raw resource ID proves which track is loaded; checking the STARTED state
		// alone would not.
		assertEquals(resId, shadowOf(player).getSourceResId());
		assertEquals(State.STARTED, shadowOf(player).getState());
		assertEquals(looping, player.isLooping());
	}

	private static int background(PlayAarati activity) {
		FrameLayout flBackGround = activity.findViewById(R.id.flBackGround);
		// Reads back the drawable resource the background was inflated from, so it can be compared
		// with R.drawable IDs.
		return shadowOf(flBackGround.getBackground()).getCreatedFromResId();
	}

	@Test
	public void openingATrackSetsItsBackgroundAndPlaysIt() {
		PlayAarati activity = open("track", 1);
		assertEquals(R.drawable.l3, background(activity));
		assertPlaying(R.raw.aarati, false);

		MediaPlayer earlier = PlayAarati.player;
		activity = open("track", 4);
		// Opening a second activity moves the first player to END, meaning it was released before
		// the new one took its place.
		assertEquals(State.END, shadowOf(earlier).getState());
		assertEquals(R.drawable.yantra, background(activity));
		assertPlaying(R.raw.shree_mantra_yantra, true);
	}

	@Test
	public void extrasWithoutATrackPlayNothing() {
		PlayAarati activity = open("other", 1);
		// With no "track" key, no background is set and no player is made, so the player stays at
		// the null set in setUp.
		assertNull(activity.findViewById(R.id.flBackGround).getBackground());
		assertNull(PlayAarati.player);
	}

	@Test
	public void stopAndPlaySwapButtonsAndSound() {
		PlayAarati activity = open("track", 3);
		View ivPlay = activity.findViewById(R.id.ivPlay);
		View ivStop = activity.findViewById(R.id.ivStop);
		MediaPlayer first = PlayAarati.player;

		ivStop.performClick();
		assertEquals(View.GONE, ivStop.getVisibility());
		assertEquals(View.VISIBLE, ivPlay.getVisibility());
		// Stop releases the player (END) rather than pausing it, so the play click below must
		// create a new one, which assertPlaying reads from the static field.
		assertEquals(State.END, shadowOf(first).getState());

		ivPlay.performClick();
		assertEquals(View.GONE, ivPlay.getVisibility());
		assertEquals(View.VISIBLE, ivStop.getVisibility());
		assertPlaying(R.raw.beej_mantra, true);
	}

	@Test
	public void ringingPausesAndIdleResumes() {
		PlayAarati activity = open("track", 2);
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);

		// The shadow calls the registered call-state listener at once, so the pause can be checked
		// on the next line.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(State.PAUSED, shadowOf(PlayAarati.player).getState());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ivPlay).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.ivStop).getVisibility());

		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// Returning to idle restarts the same track, strotam, which does not loop.
		assertPlaying(R.raw.strotam, false);
		assertEquals(View.GONE, activity.findViewById(R.id.ivPlay).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ivStop).getVisibility());

		MediaPlayer player = PlayAarati.player;
		controller.destroy();
		assertEquals(State.END, shadowOf(player).getState());
		// After destroy, ringing leaves ivPlay GONE, so the destroyed activity no longer reacts to
		// calls.
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertEquals(View.GONE, activity.findViewById(R.id.ivPlay).getVisibility());
	}

	@Test
	public void adsShowWithANetwork() {
		PlayAarati activity = open("track", 1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		FrameLayout googleAd1 = activity.findViewById(R.id.GoogleAd1);
		assertEquals(1, googleAd1.getChildCount());
		// The only child is the banner stub, which gets a background only when its request is
		// filled.
		assertTrue(googleAd1.getChildAt(0).getBackground() != null);
	}

	@Test
	public void adsFailWithoutANetwork() {
		Context app = RuntimeEnvironment.getApplication();
		// With no active network, the request stub fails with ERROR_CODE_NETWORK_ERROR (2), and
		// the activity shows the toast checked below instead of the interstitial.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		open("track", 1);
		assertEquals("onAdFailedToLoad (Network Error)", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void optionsMenuHandlesSettingsOnly() {
		PlayAarati activity = open("track", 1);
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
		assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		// Any item other than settings, here home, is left unhandled and gives false.
		assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
	}
}
