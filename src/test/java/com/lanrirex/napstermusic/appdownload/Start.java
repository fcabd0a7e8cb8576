/*
 * main() runs the single start test through JUnitCore, prints the first failure's stack trace if
 * any, and exits with status 0 on success or 1 on failure. The test prints the activity title and
 * then the view tree under the content frame, one line per view, with each child indented two
 * spaces more than its parent.
 */
package com.lanrirex.napstermusic.appdownload;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app's launcher activity Main under Robolectric and prints what its screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(Start.class);
		if (!result.wasSuccessful())
			System.err.println(result.getFailures().get(0).getTrace());
		// Robolectric leaves a non-daemon thread behind
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		System.out.println(main.getTitle());
		print(main.findViewById(android.R.id.content), "");
	}

	static void print(View view, String indent) {
		String line = indent + view.getClass().getSimpleName();
		// Views without an id return View.NO_ID (-1), so only positive ids have a resource entry
		// name to print.
		if (view.getId() > 0)
			line += " " + view.getResources().getResourceEntryName(view.getId());
		if (view instanceof TextView)
			line += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(line);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
