/*
 * Checks that the lessons screen starts Learn with a "segment" extra naming the lesson, and that
 * Learn turns that extra into the matching raw video, falling back to the instrumental one when
 * the extra is absent or unknown. Each test builds Learn from an intent and reads its VideoView
 * through the shadow for the URI and play state. The last test recreates the activity to see when
 * the playback position is kept.
 */
package com.talterix.german;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** Watching a lesson. */
@RunWith(RobolectricTestRunner.class)
public class LearnTest {
	/**
	 * Prefix of the URIs Learn sets on its VideoView; appending a resource id gives the exact
	 * expected string.
	 */
	private static final String RAW = "android.resource://com.talterix.german/";

	private static ShadowVideoView video(Learn learn) {
		return shadowOf((VideoView) learn.findViewById(R.id.videoView));
	}

	@Test
	public void tapOnLessonButtonPlaysThatLessonsVideo() {
		SecondActivity lessons = Robolectric.buildActivity(SecondActivity.class).setup().get();
		int[] buttons = {R.id.usvajanje, R.id.ponavljanje, R.id.pjesmica, R.id.instrumental};
		String[] segments = {"usvajanje", "ponavljanje", "pjesmica", "instrumental"};
		int[] videos = {R.raw.usvajanje, R.raw.ponavljanje, R.raw.pjesmica, R.raw.instrumental};
		// The three arrays are parallel: index i pairs a button, the extra it must send and the
		// video it must lead to. For example, i = 2 is the pjesmica button, segment "pjesmica" and
		// R.raw.pjesmica.
		for (int i = 0; i < buttons.length; i++) {
			lessons.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(lessons).getNextStartedActivity();
			assertEquals(Learn.class.getName(), started.getComponent().getClassName());
			assertEquals(segments[i], started.getStringExtra("segment"));

			// The started intent is fed to a fresh Learn, so each pass checks the whole path from
			// tap to playing video rather than either screen alone.
			Learn learn = Robolectric.buildActivity(Learn.class, started).setup().get();
			assertEquals(RAW + videos[i], video(learn).getVideoURIString());
			assertEquals(ShadowVideoView.START, video(learn).getCurrentVideoState());
		}
	}

	@Test
	public void missingOrUnknownSegmentPlaysInstrumental() {
		// Built with no intent extras at all, unlike the case below, which carries a segment no
		// lesson matches.
		Learn noExtras = Robolectric.buildActivity(Learn.class).setup().get();
		assertEquals(RAW + R.raw.instrumental, video(noExtras).getVideoURIString());
		Learn unknown = Robolectric.buildActivity(Learn.class,
				new Intent().putExtra("segment", "unknown")).setup().get();
		assertEquals(RAW + R.raw.instrumental, video(unknown).getVideoURIString());
	}

	@Test
	public void positionSurvivesRecreationOnlyWhilePlaying() {
		Intent intent = new Intent().putExtra("segment", "pjesmica");
		ActivityController<Learn> playing = Robolectric.buildActivity(Learn.class, intent).setup();
		playing.get().videoView.seekTo(15000);
		// recreate saves and restores instance state, so the 15000 ms position and the playing
		// state can only come back through that saved state.
		playing.recreate();
		assertEquals(15000, playing.get().videoView.getCurrentPosition());
		assertEquals(ShadowVideoView.START, video(playing.get()).getCurrentVideoState());

		ActivityController<Learn> paused = Robolectric.buildActivity(Learn.class, intent).setup();
		paused.get().videoView.seekTo(15000);
		paused.get().videoView.pause();
		// Once paused, the recreated screen starts from 0, so the position is carried over only
		// while the video plays.
		paused.recreate();
		assertEquals(0, paused.get().videoView.getCurrentPosition());
	}
}
