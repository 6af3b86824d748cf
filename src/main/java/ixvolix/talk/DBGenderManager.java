/*
 * Opens info4.db at version 1, creating one text-column table gender the first time; the upgrade
 * hook does nothing.
 */
package ixvolix.talk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBGenderManager extends SQLiteOpenHelper {

	public DBGenderManager(Context context) {
		super(context, "info4.db", null, 1);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		db.execSQL("Create table gender (sex text);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
