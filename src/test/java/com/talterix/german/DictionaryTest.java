/*
 * Drives the Dictionary activity under Robolectric and checks how taps on word views feed clips to
 * its single MediaPlayer. Setup registers a 600 ms media info for each clip and only then builds
 * the activity, so every source the player is given is known to the shadow. Each test taps, then
 * reads the player through shadowOf(dictionary.mediaPlayer) for its source URI and state. A tap
 * starts a clip, completion frees the player for the next tap, a tap mid-clip leaves the current
 * clip in place, and destroying the screen releases the player.
 */
package com.talterix.german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Arrays;

/** Hearing a word in the dictionary. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {
	/**
	 * Every clip a tap in these tests can load must be listed here, because the shadow player only
	 * knows sources registered through addMediaInfo before they are set.
	 */
	private static final int[] CLIPS = {R.raw.nj_stojeto_odr_clan_jabuka, R.raw.nj_stojeto_odr_clan_kruska,
			R.raw.nj_stojeto_odr_clan_banana, R.raw.nj_stojeto_odr_clan_pas, R.raw.nj_stojeto_odr_clan_macka,
			R.raw.nj_stojeto_odr_clan_mis, R.raw.nj_stojeto_odr_clan_kuca};

	/**
	 * Builds the android.resource URI the tests expect the app to hand the player, so getSourceUri
	 * can be compared with equals; the same URI also keys the registered media info.
	 */
	private static Uri clip(int id) {
		return Uri.parse("android.resource://com.talterix.german/" + id);
	}

	/**
	 * Kept so a test can drive the lifecycle after setup, as the release test does.
	 */
	private ActivityController<Dictionary> screen;
	private Dictionary dictionary;

	/**
	 * The host's part: the media player is told each clip's media info, 600 ms long, and fails in
	 * a wrong state as a device's does.
	 */
	@Before
	public void openDictionary() {
		// MediaInfo(600, 0) is a 600 ms clip with no preparation delay, registered before the
		// activity is built so it is in place whatever the activity loads on creation.
		for (int id : CLIPS)
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), clip(id)),
					new MediaInfo(600, 0));
		screen = Robolectric.buildActivity(Dictionary.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		dictionary = screen.get();
		// Set after setup, because the player is only reachable once the activity has been
		// created.
		shadowOf(dictionary.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
	}

	@Test
	public void tapPlaysThatWordAndNextTapPlaysAfterCompletion() {
		assertTrue(Screens.words(dictionary).containsAll(Arrays.asList("der Apfel", "apple", "das Haus", "house")));
		dictionary.findViewById(R.id.jabuka).performClick();
		ShadowMediaPlayer player = shadowOf(dictionary.mediaPlayer);
		assertEquals(clip(R.raw.nj_stojeto_odr_clan_jabuka), player.getSourceUri());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		// 700 ms of main-looper time runs past the 600 ms clip, so completion fires; IDLE rather
		// than a completed state means the player was reset, and only from IDLE is the next
		// setDataSource accepted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
		assertEquals(ShadowMediaPlayer.State.IDLE, player.getState());
		dictionary.findViewById(R.id.kuca).performClick();
		assertEquals(clip(R.raw.nj_stojeto_odr_clan_kuca), player.getSourceUri());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
	}

	@Test
	public void tapWhileClipPlaysIsIgnored() {
		dictionary.findViewById(R.id.pas).performClick();
		// No looper time passes between the two clicks, so this tap lands while the first 600 ms
		// clip is still playing.
		dictionary.findViewById(R.id.macka).performClick();
		ShadowMediaPlayer player = shadowOf(dictionary.mediaPlayer);
		// setDataSource threw IllegalStateException and playAudio caught it: the playing clip stays.
		// (The shadow, stricter than a device, also flags setAudioStreamType while playing, so its
		// state is not compared here.)
		assertEquals(clip(R.raw.nj_stojeto_odr_clan_pas), player.getSourceUri());
	}

	@Test
	public void leavingTheScreenReleasesThePlayer() {
		dictionary.findViewById(R.id.banana).performClick();
		ShadowMediaPlayer player = shadowOf(dictionary.mediaPlayer);
		// Walking the lifecycle through to destroy must leave the player in END, a state only
		// release() reaches.
		screen.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}
}
