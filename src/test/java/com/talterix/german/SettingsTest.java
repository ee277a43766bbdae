/*
 * Exercises the language setting end to end. The lessons screen's options menu leads to Settings,
 * and a tap on a list row saves a language code under "language" in the "Preferences" shared
 * preferences and finishes. Screens built or resumed afterwards show their texts in that language.
 * The settingsItem helper rebuilds the menu on every call, so its title reflects the locale in
 * force at that moment. Tests that change the default locale or the saved preference do so before
 * building the screens they check.
 */
package com.talterix.german;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.util.Arrays;
import java.util.Locale;

/** The menu opens Settings, and the chosen language is saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/** The options menu as the host builds it each time it is shown. */
	private static MenuItem settingsItem(SecondActivity lessons) {
		// A new menu per call keeps the item's title from carrying over from an earlier locale.
		Menu menu = new RoboMenu(lessons);
		lessons.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		lessons.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu);
		return menu.findItem(R.id.menu_settings);
	}

	@Test
	public void menuSettingsOpensSettings() {
		SecondActivity lessons = Robolectric.buildActivity(SecondActivity.class).setup().get();
		MenuItem item = settingsItem(lessons);
		assertEquals("Settings", item.getTitle().toString());
		assertTrue(lessons.onOptionsItemSelected(item));
		assertEquals(Settings.class.getName(), shadowOf(lessons).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tappedLanguageIsSavedAndShownOnLessonsScreen() {
		ActivityController<SecondActivity> lessons = Robolectric.buildActivity(SecondActivity.class).setup();
		lessons.get().onOptionsItemSelected(settingsItem(lessons.get()));
		Intent intent = shadowOf(lessons.get()).getNextStartedActivity();
		// Pausing while Settings is open lets the later resume show whether the lessons screen
		// picks up the new language on return.
		lessons.pause();

		Settings settings = Robolectric.buildActivity(Settings.class, intent).setup().get();
		ListView list = (ListView) settings.findViewById(R.id.listview);
		shadowOf(list).performItemClick(9); // Русский, one of the rows that mapped to "ru_RU"
		assertEquals("ru", settings.getSharedPreferences("Preferences", Context.MODE_PRIVATE).getString("language", null));
		// Settings finishes itself once the choice is saved.
		assertTrue(settings.isFinishing());

		lessons.resume();
		assertTrue(Screens.words(lessons.get()).containsAll(Arrays.asList("Учить", "Повторить", "Песенка", "Инструментал")));
		assertEquals("Настройки", settingsItem(lessons.get()).getTitle().toString());
	}

	@Test
	public void currentLanguageRowIsCheckedOrElseEnglish() {
		// With the default locale ja, row 13 is expected to be checked; with hr, row 1 is
		// expected, the fallback the test's name refers to.
		Locale.setDefault(new Locale("ja"));
		ListView list = (ListView) Robolectric.buildActivity(Settings.class).setup().get().findViewById(R.id.listview);
		assertEquals(13, list.getCheckedItemPosition());
		Locale.setDefault(new Locale("hr"));
		list = (ListView) Robolectric.buildActivity(Settings.class).setup().get().findViewById(R.id.listview);
		assertEquals(1, list.getCheckedItemPosition());
	}

	@Test
	public void savedLanguageIsAppliedWhenScreensAreCreated() {
		// commit() writes synchronously, so the value is stored before any screen is built.
		RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
				.putString("language", "de").commit();
		SecondActivity lessons = Robolectric.buildActivity(SecondActivity.class).setup().get();
		assertTrue(Screens.words(lessons).contains("Lernen"));
		// The default locale is reset before each build, so the German assertion can only hold if
		// that screen applies the saved preference itself, rather than inheriting a change made
		// while an earlier screen was built.
		Locale.setDefault(Locale.ENGLISH);
		Learn learn = Robolectric.buildActivity(Learn.class).setup().get();
		assertEquals("de", learn.getResources().getConfiguration().locale.getLanguage());
		Locale.setDefault(Locale.ENGLISH);
		Dictionary dictionary = Robolectric.buildActivity(Dictionary.class).setup().get();
		assertTrue(Screens.words(dictionary).contains("Apfel"));
	}
}
