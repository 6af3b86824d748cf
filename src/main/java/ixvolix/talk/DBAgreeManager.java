/*
 * Opens agree.db at version 1, creating one text-column table agree the first time; the upgrade
 * hook does nothing.
 */
package ixvolix.talk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBAgreeManager extends SQLiteOpenHelper{

	public DBAgreeManager(Context context) {
		
		super(context, "agree.db", null, 1);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		db.execSQL("Create table agree (agree text);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	

	
}
