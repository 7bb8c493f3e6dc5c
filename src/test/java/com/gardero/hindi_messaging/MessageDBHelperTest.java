/*
 * Robolectric tests for MessageDBHelper, which copies the bundled "Sms_DB" asset into the app's
 * database directory and answers template queries from that copy. Before each test, open() creates
 * and opens the database through a fresh helper, and close() releases it afterwards. The
 * assertions depend on the exact rows of the asset: eight templates, fixed ids per category and
 * fixed frequencies. Changing the asset means updating these numbers.
 */
package com.gardero.hindi_messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageDBHelperTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private MessageDBHelper helper;

	@Before
	public void open() throws Exception {
		helper = new MessageDBHelper(context);
		helper.createDataBase();
		helper.openDataBase();
	}

	@After
	public void close() {
		helper.close();
	}

	/**
	 * Reads the _id of each row in cursor order and then closes the cursor, so the caller cannot
	 * use it again. The loop stops when moveToPosition returns false past the last row.
	 */
	private static int[] ids(Cursor c) {
		int[] ids = new int[c.getCount()];
		for (int i = 0; c.moveToPosition(i); i++) {
			ids[i] = c.getInt(c.getColumnIndex(MessageDBHelper.KEY_ID));
		}
		c.close();
		return ids;
	}

	@Test
	public void createDataBaseCopiesTheAssetOnceAndKeepsAFileAlreadyThere() throws Exception {
		// The open database is closed first so its file can be deleted and copied again.
		helper.close();
		File db = context.getDatabasePath(MessageDBHelper.DB_NAME);
		assertTrue(db.delete());
		assertFalse(helper.checkDataBase());
		helper.createDataBase();
		assertTrue(helper.checkDataBase());
		// The copy must match the asset byte for byte.
		assertArrayEquals(context.getAssets().open("Sms_DB").readAllBytes(), Files.readAllBytes(db.toPath()));

		// Three stray bytes replace the file, so the check below shows that createDataBase skips
		// copying when a file already exists, without looking at what is inside it.
		try (FileOutputStream out = new FileOutputStream(db)) {
			out.write(new byte[] {1, 2, 3});
		}
		helper.createDataBase();
		assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(db.toPath()));
	}

	@Test
	public void readsRowsByIdTemplateCategoryAndDate() {
		assertEquals(8, helper.getAllTemplate().getCount());

		Cursor row = helper.getTemplate(3);
		assertEquals("Happy Holi", row.getString(row.getColumnIndex(MessageDBHelper.KEY_TEMPLATEMSG)));
		// Looking up by English text returns the translation in column 0.
		assertEquals("सुप्रभात", helper.getTemplate("Good morning").getString(0));
		// Text with no match gives an empty cursor rather than an error.
		assertEquals(0, helper.getTemplate("Good evening").getCount());

		assertArrayEquals(new int[] {1, 2}, ids(helper.getTimeMessage(1)));
		assertArrayEquals(new int[] {3, 4}, ids(helper.getFestiveMessages(2)));
		assertArrayEquals(new int[] {5}, ids(helper.getNYMessages(3)));
		assertArrayEquals(new int[] {4}, ids(helper.getFestiveMessages("08-11-2026")));
	}

	@Test
	public void sortsByFrequencyDescending() {
		assertArrayEquals(new int[] {6, 7, 8}, ids(helper.DTDMessages(4)));
		// Rows 6, 7 and 8 from category 4 are merged with ids 1 and 3. The expected order 6, 3, 7,
		// 1, 8 follows the frequency column, not the ids.
		assertArrayEquals(new int[] {6, 3, 7, 1, 8}, ids(helper.SortList(new StringBuilder("(1,3)"), 4)));

		// Setting row 8's frequency to 20, read back from column 4, moves it ahead of 6 and 7.
		helper.updateFreq(20, 8);
		assertEquals(20, helper.getTemplate(8).getInt(4));
		assertArrayEquals(new int[] {8, 6, 7}, ids(helper.DTDMessages(4)));
	}

	@Test
	public void insertAddsARowAndReturnsItsId() {
		// The new row gets id 9, one past the eight rows in the asset.
		assertEquals(9, helper.Insert("9", "4", null, "Thank you", "1", "धन्यवाद"));
		assertEquals("धन्यवाद", helper.getTemplate("Thank you").getString(0));
		assertEquals(9, helper.getAllTemplate().getCount());
	}

	@Test
	public void deleteDBRemovesThePreviousVersionsFile() throws Exception {
		// A file named Sms_DB_hindi_v7 is placed beside the database, and deleteDB must remove it.
		File old = new File(context.getDatabasePath(MessageDBHelper.DB_NAME).getParent(), "Sms_DB_hindi_v7");
		assertTrue(old.createNewFile());
		helper.deleteDB();
		assertFalse(old.exists());
	}
}
