/*
 * Confirms that the manifest's launcher entries include SecondActivity, and that this screen,
 * opened as a launcher opens it, has the four lesson buttons with English labels. The entry list
 * comes from Screens.launcherEntries and the labels from Screens.words.
 */
package com.talterix.german;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launcher entry opens the lessons screen. */
@RunWith(RobolectricTestRunner.class)
public class LessonsScreenTest {
	@Test
	public void launcherEntryOpensLessonsScreenWithFourWordedButtons() {
		List<String> entries = new ArrayList<String>();
		// Only activity class names are compared, so an entry matches by the activity it resolves
		// to.
		for (ResolveInfo info : Screens.launcherEntries())
			entries.add(info.activityInfo.name);
		assertTrue(entries.contains(SecondActivity.class.getName()));

		SecondActivity screen = Robolectric.buildActivity(SecondActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
		for (int id : new int[] {R.id.usvajanje, R.id.ponavljanje, R.id.pjesmica, R.id.instrumental})
			assertNotNull(screen.findViewById(id));
		assertTrue(Screens.words(screen).containsAll(Arrays.asList("Learn", "Repeat", "Song", "Instrumental")));
	}
}
