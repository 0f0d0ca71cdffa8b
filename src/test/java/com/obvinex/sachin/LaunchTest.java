/*
 * Checks the app's launch path. The package's launcher intent is resolved through the package
 * manager, its activity is built from that intent, and after waiting in real time the splash must
 * be finishing and must have started the about screen.
 */
package com.obvinex.sachin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start: the launcher's intent opens the splash, which hands on to the about screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensSplashThenAbout() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.obvinex.sachin");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
				.setup().get();

		// The splash hands on after a real-time delay, so the test sleeps 1.5 seconds, then polls
		// up to 40 times at 100 ms (4 more seconds) until an intent appears.
		Thread.sleep(1500);
		for (int wait = 0; wait < 40 && shadowOf(splash).peekNextStartedActivity() == null; wait++)
			Thread.sleep(100);
		// Runs any tasks queued on the main looper, such as a posted finish, before the state is
		// checked.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(splash.isFinishing());
		assertEquals(AboutAppActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
