/*
 * Shows a splash screen, then routes the user to either the Kakao login screen or Start_Activity.
 * onCreate reads the local "kakao" table into check_value while the database stays open. A
 * background thread waits two seconds and calls isIntro, which branches on that value. On first
 * launch it also writes a flag row, so later launches skip the login.
 */
package ixvolix.talk;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.util.Log;

import com.kakao.sample.kakaotalk.KakaoTalkLoginActivity;

public class KSU_SplashActivity extends Activity {


    public static StaticAct Activity = StaticAct.getInstance();
    private SQLiteDatabase db;
    private SQLiteOpenHelper dbHelper;
    /**
     * check_value stays null unless the kakao table holds at least one row.
     */
    private String url, version, check_value = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start);

        StaticAct.at.add(this);


//여기서 카카오톡 여부 확인
        dbHelper = new DBKakaoManager(this);
        db = dbHelper.getWritableDatabase();

        String sql = ("select * from kakao");
        Cursor result = db.rawQuery(sql,null);
        // Each row overwrites check_value with its first column, so only the last row counts; an
        // empty table leaves it null.
        while(result.moveToNext()){
            check_value = result.getString(0);
            Log.e("kakao",""+check_value);
        }
        result.close();


        new Thread(new Runnable() {

            public void run() {
                try {
                    // Keeps the splash visible about two seconds; sleeping here rather than in
                    // onCreate leaves the UI thread free.
                    Thread.sleep(2000);
                    isIntro();
                } catch (Exception e) {
                }
            }
        }).start();

    }

    private void isIntro() {


        if(check_value == null){
            // First launch: show the Kakao login and record that it was shown
            Intent intent = new Intent(this, KakaoTalkLoginActivity.class);
            startActivity(intent);
            // Inserting the "1" row means the next launch reads a non-null check_value and goes
            // straight to Start_Activity.
            ContentValues cv_check = new ContentValues();
            cv_check.put("kakao_key","1");
            db.insert("kakao", null, cv_check);
            StaticAct.kakao_check = 1;
        }else{
            Intent intent = new Intent(this, Start_Activity.class);
            startActivity(intent);
        }

    }


}
