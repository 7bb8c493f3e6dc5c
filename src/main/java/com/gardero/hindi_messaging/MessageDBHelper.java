package com.gardero.hindi_messaging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Works on a prebuilt SQLite file copied from assets. The schema is never created here, so
 * onCreate and onUpgrade are left empty.
 */
public class MessageDBHelper extends SQLiteOpenHelper  {
	
	 
	 private static String TAG = "DataBaseHelper"; // Tag just for the LogCat window
	 private static String DB_PATH = "/data/data/com.gardero.hindi_messaging/databases/";
	 
	 /**
	  * Names both the helper's database and the copied file. Changing it makes checkDataBase miss
	  * the old file and copy the asset again.
	  */
	 static String DB_NAME="Sms_DB_hindi_v8";
	 private SQLiteDatabase myDataBase; 
	 String myPath;
	 /**
	  * onUpgrade does nothing, so raising this number changes no data.
	  */
	 public static final int DBnVersion=4;
	 final Context myContext;
	 
//***************************DATABASE TABLE***************************************		
	public static final String DB_TABLE = "Message";
	public static final String KEY_ID = "Msg_Id";//INTEGER
	public static final String KEY_TRANSLATEDMSG = "Msg_Translated";
	public static final String KEY_DATE = "Date";
	public static final String KEY_TEMPLATEMSG ="Template_msg";
	public static final String KEY_FREQUENCY ="Frequency";
	public static final String KEY_CATEGORY ="Msg_Category";
	
    	 public MessageDBHelper(Context context) { 
        	 
    		 super(context,DB_NAME, null, DBnVersion);
    		 this.myContext = context;
    		 DB_PATH = context.getDatabasePath(DB_NAME).getParent() + File.separator;
    		 this.myPath = DB_PATH + DB_NAME;
    	 }  
    	
	 
	 /**
	     * Creates a empty database on the system and rewrites it with your own database.
	     * */
	  
		    public void createDataBase() throws IOException{
		    	 
		    	// Only the file's existence is tested. Any file already at myPath, whatever its
		    	// content, is kept and never recopied.
		    	boolean dbExist = checkDataBase();
		    	
		    	if(!dbExist){
		    		// Opening through the helper creates the databases folder and file, so
		    		// FileOutputStream can open the path. Closing first means the helper holds no
		    		// handle while the file is overwritten.
		    		this.getReadableDatabase();
		    		this.close();
		    		try { 
		    			copyDataBase();
		    		} catch (IOException e) {
		        		// Turns the IOException into an Error, so callers cannot catch it as the
		        		// declared IOException.
		        		throw new Error("ErrorCopyingDataBase");
		        	}
		    	}
		    }
		    /**
		     * Check if the database already exist to avoid re-copying the file each time you open the application.
		     * @return true if it exists, false if it doesn't
		     */
		    public boolean checkDataBase(){
		    	
		    	File dbFile = new File(myPath);
		    	return dbFile.exists();
		    }
		 
		    /**
		     * Copies your database from your local assets-folder to the just created empty database in the
		     * system folder, from where it can be accessed and handled.
		     * This is done by transferring bytestream.
		     * */
		    private void copyDataBase() throws IOException{

		    	String outFileName=DB_PATH + DB_NAME;
		    	 
		    	//Open your local db  file from assets as the input stream
		    	InputStream myInput = myContext.getAssets().open("Sms_DB"); 
		    	
		    	//Open the empty db  as the output stream
		    	OutputStream myOutput = new FileOutputStream(outFileName);
		 
		    	//transfer bytes from the inputfile to the outputfile
		    	byte[] buffer = new byte[1024];
		    	int length;
		    	// read returns -1 at end of stream, which ends the loop.
		    	while ((length = myInput.read(buffer))>0){
		    		myOutput.write(buffer, 0, length);
		    	}
		 
		    	//Close the streams
		    	myOutput.flush();
		    	myOutput.close();
		    	myInput.close();
		 
		    	
		    }
		    
		    /**
		     * All query and update methods below use myDataBase, so this must be called first.
		     */
		    public void openDataBase() throws SQLException{
		    	
		    	//Open the database
		    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
		    	
		    }
		 
		    @Override
		    public synchronized void close() {
		 
		    	    // Also closes the handle opened here, besides the helper's own one.
		    	    if(myDataBase != null)
		    		    myDataBase.close();
		 
		    	    super.close();
		 
		    }
		    @Override
		        public void onCreate(SQLiteDatabase db) {
		    	 
		    }
		    @Override
		    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		    	 
		    }
		    //***********insert a new message**************
		    public long Insert(String id,String flag,String date,String template_msg, String frequency,String translated)
		    {
		    	ContentValues initialValues = new ContentValues();
				initialValues.put(KEY_ID,id);
				initialValues.put(KEY_CATEGORY,flag);
				initialValues.put(KEY_DATE, date);
				initialValues.put(KEY_TEMPLATEMSG, template_msg);
				initialValues.put(KEY_FREQUENCY,frequency);
				initialValues.put(KEY_TRANSLATEDMSG, translated);
				
				// Returns the new row id, or -1 if the insert fails.
				return  myDataBase.insert(DB_TABLE ,null, initialValues);    		    	
		    }
		//**********get all data from table****************
		public Cursor getAllTemplate() throws SQLException {
			return myDataBase.query(true, DB_TABLE, new String[] { KEY_ID, KEY_CATEGORY,KEY_DATE,KEY_TEMPLATEMSG, KEY_FREQUENCY ,KEY_TRANSLATEDMSG },null, null, null, null, null, null);
		}
		//**********search translated msg for english template msg**************
		public Cursor getTemplate(String listmsg) throws SQLException {
			// Exact, bound match on the English text. With no match the cursor is empty and
			// moveToFirst returns false.
			Cursor mCursor = myDataBase.query(true, DB_TABLE, new String[] {KEY_TRANSLATEDMSG},KEY_TEMPLATEMSG+"=?", new String[] {String.valueOf(listmsg)}, null, null, null, null);
			if (mCursor != null) {
				mCursor.moveToFirst();
			}
			return mCursor;
		}
		//***********get all data from table for particular id**************
		public Cursor getTemplate(int listmsg_id) throws SQLException{
			// The id is quoted as text. Msg_Id is INTEGER, so SQLite converts '12' and it still
			// matches row 12.
			Cursor mCursor = myDataBase.query(true, DB_TABLE, new String[] { KEY_ID, KEY_CATEGORY,KEY_DATE,KEY_TEMPLATEMSG, KEY_FREQUENCY ,KEY_TRANSLATEDMSG }, KEY_ID+"='"+listmsg_id+"'", null, null, null, null, null);
	         if (mCursor != null) {
		    mCursor.moveToFirst();
		    }

			return mCursor;
		}
		//*****************update table data*****************
		public void updateFreq(int frequency,int listmsgid)
		{
			// Unquoted filter, e.g. "Msg_Id=12".
			String strFilter = KEY_ID+"="+listmsgid;
			  ContentValues args = new ContentValues();
			  args.put(KEY_FREQUENCY,frequency);
			  myDataBase.update(DB_TABLE, args, strFilter, null);
		}
		public Cursor SortList(StringBuilder ids,int FLAG_DTD) throws SQLException{
			String finalQuery = "";
			if(ids != null){
			    // ids must already be a bracketed list. For example, "(3,7,9)" with flag 2 gives
			    // "Msg_Id IN (3,7,9) OR Msg_Category = 2".
			    String QUERY = "SELECT * FROM Message WHERE Msg_Id IN %ids OR Msg_Category = "+FLAG_DTD+" ORDER BY Frequency desc";
			    finalQuery = QUERY.replaceAll("%ids", ids.toString());
			}
			return myDataBase.rawQuery(finalQuery,null);
	    }
		public Cursor DTDMessages(int FLAG_DTD) throws SQLException{
		    // Most frequently used messages come first.
		    String finalQuery = "SELECT * FROM Message WHERE Msg_Category = "+FLAG_DTD+" ORDER BY Frequency desc";
			return myDataBase.rawQuery(finalQuery,null);
	    }
		
		//***********for getting messages of a category***************
		public Cursor getTimeMessage(int FLAG_TIME)
		{
			return myDataBase.rawQuery("SELECT * FROM Message WHERE Msg_Category = '"+FLAG_TIME+"'",null);
		}
		
		public Cursor getFestiveMessages(int FLAG_Festive)
		{
			return myDataBase.rawQuery("SELECT * FROM Message WHERE Msg_Category = '"+FLAG_Festive+"'",null);
		}
		
		public Cursor getNYMessages(int FLAG_NY)
		{
			return myDataBase.rawQuery("SELECT * FROM Message WHERE Msg_Category = '"+FLAG_NY+"'",null);
		}
		
		//*****************get all messages of particular date********
		
		public Cursor getFestiveMessages(String festive_date)
		{
			// Plain string equality, so the date must match the stored text format exactly.
			return myDataBase.rawQuery("SELECT * FROM Message WHERE Date = '"+festive_date+"'",null);
		}
		
		//**********delete old databasefile from data folder**************
		public void deleteDB(){
			
	        // Removes the file left by the previous DB_NAME.
	        String deleteDBPath = DB_PATH + "Sms_DB_hindi_v7";
	        File dbFile = new File(deleteDBPath);
	        if (dbFile.exists()) 
	        	{
	            myContext.deleteDatabase(deleteDBPath);
	        	}
		}
}
