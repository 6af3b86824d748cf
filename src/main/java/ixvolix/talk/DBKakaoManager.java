/*
 * SQLite helper for kakao.db at version 1; creating it makes one table, kakao, with a single text
 * column, kakao_key.
 */
package ixvolix.talk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBKakaoManager extends SQLiteOpenHelper{

	public DBKakaoManager(Context context) {
		
		super(context, "kakao.db", null, 1);
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		db.execSQL("Create table kakao (kakao_key text);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
}
