/*
 * Opens info5.db at version 1, creating one text-column table gcm the first time; the upgrade hook
 * does nothing.
 */
package ixvolix.talk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBGCMManager extends SQLiteOpenHelper {

	public DBGCMManager(Context context) {
		super(context, "info5.db", null, 1);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		db.execSQL("Create table gcm (onoff text);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
