/*
 * Shared by the tests: one method asks the package manager for this app's launcher activities, the
 * other walks an activity's view tree and gathers every visible, non-empty text.
 */
package com.talterix.german;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Test helper: the manifest's launcher entries, and the words a screen shows. */
final class Screens {
	private Screens() {
	}

	/** The launcher entries the manifest declares, as the package manager resolves them. */
	static List<ResolveInfo> launcherEntries() {
		// setPackage limits the query to this application's own activities.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		return RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
	}

	/** The texts of every TextView on the activity's screen, top to bottom. */
	static List<String> words(Activity activity) {
		List<String> words = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), words);
		return words;
	}

	private static void collect(View view, List<String> words) {
		// A view that is not VISIBLE is skipped with its whole subtree, so text inside a hidden or
		// gone parent is never collected.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Buttons are TextViews, so their labels are collected too; empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			words.add(((TextView) view).getText().toString());
		// Children are visited in index order after their parent, giving a depth-first, pre-order
		// listing.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), words);
	}
}
