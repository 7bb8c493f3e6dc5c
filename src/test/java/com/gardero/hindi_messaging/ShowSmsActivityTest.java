/*
 * Robolectric tests that launch ShowSmsActivity with the "No" and "Msg" intent extras, then check
 * both the views and the rows written to Message_ContentProvider. start() runs the whole setup
 * lifecycle, and stored() reads every row back through the content resolver. Within one test,
 * launches add up in the same table, and the counts assume that table is empty when each test
 * begins.
 */
package com.gardero.hindi_messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowSmsActivityTest {

	private ShowSmsActivity start(Intent intent) {
		return Robolectric.buildActivity(ShowSmsActivity.class, intent).setup().get();
	}

	private Cursor stored(ShowSmsActivity activity) {
		return activity.getContentResolver().query(Message_ContentProvider.CONTENT_URI, null, null, null, null);
	}

	@Test
	public void receivedSmsIsStoredAndShownInHindi() {
		// "Good night" has a translation, so it is shown in Hindi in the custom typeface and
		// stored once in English.
		ShowSmsActivity activity = start(new Intent().putExtra("No", "9876543210").putExtra("Msg", "Good night"));
		assertEquals("From : 9876543210", ((TextView) activity.findViewById(R.id.No)).getText().toString());
		TextView msg = activity.findViewById(R.id.txtMsgReceive);
		assertEquals("शुभ रात्रि", msg.getText().toString());
		assertNotNull(activity.custom);
		assertEquals(activity.custom, msg.getTypeface());
		Cursor rows = stored(activity);
		assertTrue(rows.moveToFirst());
		assertEquals(1, rows.getCount());
		assertEquals("9876543210", rows.getString(rows.getColumnIndex("Mob_No")));
		assertEquals("Good night", rows.getString(rows.getColumnIndex("English_Msg")));

		// Text with no translation leaves the message view blank but is still stored, so there are
		// now two rows.
		activity = start(new Intent().putExtra("No", "9876543210").putExtra("Msg", "Hello there"));
		assertEquals("", ((TextView) activity.findViewById(R.id.txtMsgReceive)).getText().toString());
		assertEquals(2, stored(activity).getCount());
	}

	@Test
	public void noExtrasStoresNothingAndShowsNoMessage() {
		// With no extras, the number shows as the text "null" and nothing is stored.
		ShowSmsActivity activity = start(new Intent());
		assertEquals("From : null", ((TextView) activity.findViewById(R.id.No)).getText().toString());
		assertEquals("", ((TextView) activity.findViewById(R.id.txtMsgReceive)).getText().toString());
		assertEquals(0, stored(activity).getCount());
	}

	@Test
	public void exitButtonClosesTheScreen() {
		ShowSmsActivity activity = start(new Intent());
		((ViewGroup) activity.findViewById(R.id.No).getParent()).getChildAt(2).performClick();
		assertTrue(activity.isFinishing());
	}
}
