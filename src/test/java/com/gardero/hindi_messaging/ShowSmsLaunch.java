/*
 * Launches ShowSmsActivity through Robolectric with extras taken from the No and Msg system
 * properties, then prints the number text and the message text to standard output. It asserts
 * nothing, so it only serves manual runs.
 */
package com.gardero.hindi_messaging;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the host's part and launches ShowSmsActivity with the extras -DNo and -DMsg
 * (each left out when not given), then prints the two texts the screen shows.
 * Run it with: mvn -q test -Dtest=ShowSmsLaunch -DNo=... -DMsg=...
 */
@RunWith(RobolectricTestRunner.class)
public class ShowSmsLaunch {
	@Test
	public void launch() {
		Intent intent = new Intent();
		// Only properties that are set become extras, so leaving out -DNo or -DMsg reproduces the
		// missing-extra case.
		if (System.getProperty("No") != null) intent.putExtra("No", System.getProperty("No"));
		if (System.getProperty("Msg") != null) intent.putExtra("Msg", System.getProperty("Msg"));
		ShowSmsActivity activity = Robolectric.buildActivity(ShowSmsActivity.class, intent).setup().get();
		// Without -DNo, this prints "From : null", as the test of the no-extras case expects.
		System.out.println(((TextView) activity.findViewById(R.id.No)).getText());
		System.out.println(((TextView) activity.findViewById(R.id.txtMsgReceive)).getText());
	}
}
