package com.gardero.hindi_messaging;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;

public class ShowSmsActivity extends Activity {
	MessageDBHelper myDbHelper;
	/**
	 * Static, so it is shared by every instance. It is closed right after the single read.
	 */
	private static Cursor Cservice=null;
	Typeface custom;
	String hindimsg;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ;
		setContentView(R.layout.showsms);
		myDbHelper = new MessageDBHelper(this) ;
		
		TextView txtno = findViewById(R.id.No);
		TextView txtmsg_receive=findViewById(R.id.txtMsgReceive);
		String Num=getIntent().getStringExtra("No");
		String received_msg=getIntent().getStringExtra("Msg");
		
		// Either extra triggers the store and lookup. When both are absent, custom and hindimsg
		// stay null.
		if((Num!=null)||(received_msg!=null))
		{	
			//store sms and number in the content provider
			ContentValues values = new ContentValues();
			values.put("Mob_No",
					Num);// Contact Number
 		   values.put("English_Msg", received_msg);// Message
 		   getContentResolver().insert(
 				Message_ContentProvider.CONTENT_URI, values);
		//open database and search english msg
		try { myDbHelper.createDataBase(); } catch (IOException e) { throw new RuntimeException(e); }
		myDbHelper.openDataBase();
		Cservice= myDbHelper.getTemplate(received_msg);
		custom=Typeface.createFromAsset(getAssets(),"custom_font.TTF");
		//copy translated msg to hindimsg string; with no matching template it stays null
		if(Cservice.getCount()>0)
		hindimsg=Cservice.getString(Cservice.getColumnIndex(MessageDBHelper.KEY_TRANSLATEDMSG));
		Cservice.close();
		myDbHelper.close();
		}
		txtno.setText("From : " +Num);
		txtmsg_receive.setTypeface(custom);
		txtmsg_receive.setText(hindimsg);
	}
	public void exit1(View v)
	{
		finish();
	}
}
