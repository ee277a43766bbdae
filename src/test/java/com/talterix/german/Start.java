/*
 * Launches every launcher activity the manifest declares, one after another, and prints each one's
 * title, class name and on-screen texts joined by " | ". The activity class is loaded by the name
 * the package manager reports and built with an explicit intent to it.
 */
package com.talterix.german;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric as its host, opens each launcher entry the manifest
 * declares and prints the words on its screen. Not part of the test suite; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		for (ResolveInfo entry : Screens.launcherEntries()) {
			ActivityInfo info = entry.activityInfo;
			Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(info.packageName, info.name);
			// asSubclass throws ClassCastException if a declared entry's class is not an Activity.
			Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
					.setup().get();
			System.out.println(screen.getTitle() + " (" + info.name + "): " + String.join(" | ", Screens.words(screen)));
		}
	}
}
