/*
 * Keeps received SMS rows in one SQLite table and serves them through the ContentProvider
 * interface. onCreate only builds the helper, and the database file is opened on the first query
 * or write through getReadableDatabase or getWritableDatabase. No method looks at its Uri
 * argument, so every call goes to the Received_Sms table, with the caller's selection, values and
 * sort order passed through unchanged.
 */
package com.gardero.hindi_messaging;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

/**
 * Keeps every received SMS (number and English text) in a table of its own database.
 */
public class Message_ContentProvider extends ContentProvider {

	public static final String AUTHORITY = "com.gardero.hindi_messaging.Message_ContentProvider";
	public static final String TABLE = "Received_Sms";
	/**
	 * insert appends new row ids to this Uri to build the Uri it returns.
	 */
	public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

	public static final String KEY_ID = "_id";
	public static final String KEY_NUMBER = "Mob_No";
	public static final String KEY_MSG = "English_Msg";

	private SQLiteOpenHelper dbHelper;

	static class ReceivedSmsDBHelper extends SQLiteOpenHelper {
		ReceivedSmsDBHelper(Context context) {
			// Version 1, so onCreate below runs only when the database file does not exist yet.
			super(context, "Received_Sms_DB", null, 1);
		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			// AUTOINCREMENT means an _id is never handed out again, even after its row is deleted.
			db.execSQL("CREATE TABLE " + TABLE + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_NUMBER + " TEXT, " + KEY_MSG + " TEXT)");
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	@Override
	public boolean onCreate() {
		dbHelper = new ReceivedSmsDBHelper(getContext());
		// Returning true reports a successful load; nothing has touched the disk at this point.
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return dbHelper.getReadableDatabase().query(TABLE, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// This is always the directory type, even for a Uri that ends in an id, because Uris are
		// not matched.
		return "vnd.android.cursor.dir/vnd." + AUTHORITY + "." + TABLE;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		long rowId = dbHelper.getWritableDatabase().insert(TABLE, null, values);
		// SQLiteDatabase.insert returns -1 on failure, which becomes null here; row 5 becomes
		// CONTENT_URI followed by "/5".
		return rowId < 0 ? null : ContentUris.withAppendedId(CONTENT_URI, rowId);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		// A null selection deletes every row, and the count of deleted rows is returned.
		return dbHelper.getWritableDatabase().delete(TABLE, selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return dbHelper.getWritableDatabase().update(TABLE, values, selection, selectionArgs);
	}
}
