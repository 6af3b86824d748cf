/*
 * Runs a campus message board screen that shows server-rendered pages in a WebView and lets the
 * user post, search, delete and attach a photo. On creation it starts ads and analytics, reads the
 * device phone number, and reads three small local SQLite tables (gcm, gender, data) to set
 * defaults, ask once for gender and sometimes ask for a store review. Posting, searching and the
 * first-run gender choice all load URLs with query parameters into one of two WebViews; the board
 * itself is rendered in webView1. Shared state such as the server address, nickname, sex and
 * delete flag lives in static fields of StaticAct, which other screens also read and write.
 * Attaching an image is a chain of activity results: the picker returns to request 5, which starts
 * a crop that returns to GALLERY_RESULT, which decodes the cropped file so the confirm handler can
 * upload it.
 */
package ixvolix.talk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.acecounter.logging.android.AMZLogEventAPI;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.kakao.APIErrorResult;
import com.kakao.KakaoTalkHttpResponseHandler;
import com.kakao.KakaoTalkProfile;
import com.kakao.KakaoTalkService;
import com.kakao.UserProfile;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

public class KSU_WEB extends Activity {

    /**
     * Holds the instance returned by StaticAct.getInstance(); most shared values below are read
     * through static StaticAct fields instead.
     */
    public static StaticAct Activity = StaticAct.getInstance();
    private Uri mImageCaptureUri;
    /**
     * Static, so the decoded bitmaps are shared by every KSU_WEB instance, including the fresh one
     * started after a delete; LAST_BMP is the one the confirm handler uploads.
     */
    private static Bitmap FIRST_BMP;
    private static Bitmap LAST_BMP;
    static final int GALLERY_RESULT = 0;
    /**
     * Has the same value as GALLERY_RESULT, so a result sent with either code lands in the same
     * case of onActivityResult.
     */
    private static final int REQ_CODE_PICK_IMAGE = 0;
    private static final int CAMERA_PIC_REQUEST = 1337;
    /**
     * Created in the external storage root; the crop step writes its output here and the
     * GALLERY_RESULT case decodes it back.
     */
    private static final String TEMP_PHOTO_FILE = "temporary_holder.jpg";
    private static final int CROP_FROM_CAMERA = 2;
    private static final int PICK_FROM_ALBUM = 1;
    private static Bitmap resizedx;
    private Bitmap bmp;
    private Uri testUri;
    private Defence_Injection df = new Defence_Injection();
    Button button, sale, packages, user, cj_one, pic_upload;
    Intent intend, sales, paks, intent;
    SQLiteOpenHelper dbHelper, dbgcmHelper, dbagreeHelper, dbgenderHelper;
    SQLiteDatabase db, db_gcm, db_gender, db_agree;
    TextView write, search, home;
    /**
     * check_jumsu receives the first column of the last row in the data table; it stays null until
     * the review prompt has been accepted once.
     */
    String ni, check_jumsu;
    int check_for = 0;
    private DrawerLayout drawerLayout;
    private View drawerView;
    private Button draw_view;
    private String url;
    Random random;
    WebView wv;
    EditText commen, search_var;
    private String phoneNumber;
    String com_2, check_sex = null;
    /**
     * Becomes 1 once a cropped photo is decoded, is sent as pic_check with the next post, and is
     * reset to 0 right after posting.
     */
    int pic_check = 0;
    private ArrayList<String> nickname = new ArrayList<String>();
    private ArrayList<String> phoneNum = new ArrayList<String>();
    private UserProfile userProfile;
    Context context = null;
    Pic_upload pic_up = new Pic_upload();
    private ImageView imv;
    private Uri imgUri;

    @Override
    protected void onStart() {
        super.onStart();
        AMZLogEventAPI amzLog = AMZLogEventAPI.getInstance(this);
        amzLog.onViewPages(this);
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.talk_web);
        // Adds this instance to the shared StaticAct.at list before any views are wired.
        StaticAct.at.add(KSU_WEB.this);
        context = KSU_WEB.this;
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        try {
            TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // getLine1Number may return null or an empty string; either makes the charAt below
            // throw, which the catch only logs.
            phoneNumber = manager.getLine1Number();
            // Only a number starting with '+' is rewritten and copied to StaticAct.phone; any
            // other form stays in phoneNumber alone. The first three characters are dropped and
            // "0" is prepended, e.g. "+991234" becomes "0" + "1234" = "01234".
            if (phoneNumber.charAt(0) == '+') {
                phoneNumber = "0" + phoneNumber.substring(3, phoneNumber.length());
                phoneNumber = phoneNumber.trim();
                StaticAct.phone = phoneNumber;
            }
        } catch (Exception e1) {
            // phoneNumber keeps whatever getLine1Number returned, possibly null, and string
            // concatenation later puts the text "null" into URLs.
            Log.e("휴대폰번호x", "" + phoneNumber);
        }

        draw_view = (Button) findViewById(R.id.draw_view);
        draw_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // drawerLayout is assigned a few lines below, but the listener only runs on a
                // click, after onCreate has finished.
                drawerLayout.openDrawer(drawerView);
            }
        });
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        DrawerLayout.DrawerListener myDrawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                switch (newState) {
                    case DrawerLayout.STATE_DRAGGING:
                        break;
                    case DrawerLayout.STATE_IDLE:
                        break;
                    case DrawerLayout.STATE_SETTLING:
                        break;
                    default:
                        break;
                }
            }
        };
        drawerLayout.setDrawerListener(myDrawerListener);
        drawerView = (View) findViewById(R.id.drawer);
        // Returning true consumes every touch on the drawer panel so it does not fall through to
        // the board underneath.
        drawerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        /*-----------------gcm_check_db----------*/
        dbgcmHelper = new DBGCMManager(KSU_WEB.this);
        // gcm table: the loop keeps the first column of the last row; with no rows, "1" is
        // inserted and used as the default.
        db_gcm = dbgcmHelper.getWritableDatabase();
        String sql_gcm = "select * from gcm";
        Cursor result_gcm = db_gcm.rawQuery(sql_gcm, null);
        while (result_gcm.moveToNext()) {
            StaticAct.gcm_on = result_gcm.getString(0);
        }
        result_gcm.close();
        // StaticAct.gcm_on is static, so a value left from an earlier instance in the same process
        // also skips this insert.
        if (StaticAct.gcm_on == null) {
            ContentValues cv_check = new ContentValues();
            cv_check.put("onoff", "1");
            db_gcm.insert("gcm", null, cv_check);
            StaticAct.gcm_on = "1";
        }
        /*-----------------gcm_check_db----------*/
        dbgenderHelper = new DBGenderManager(KSU_WEB.this);
        // gender table: a stored value is copied to StaticAct.sex; with no rows, a dialog that
        // cannot be dismissed forces a choice.
        db_gender = dbgenderHelper.getWritableDatabase();
        String sql = "select * from gender";
        Cursor result = db_gender.rawQuery(sql, null);
        while (result.moveToNext()) {
            check_sex = result.getString(0);
        }
        result.close();
        if (check_sex == null) {
            AlertDialog.Builder build = new AlertDialog.Builder(KSU_WEB.this);
            build.setPositiveButton("남자", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ContentValues cv_check = new ContentValues();
                    // "0" and "1" are the only values this screen writes; the same value is kept
                    // locally and sent to the server.
                    cv_check.put("sex", "0");
                    db_gender.insert("gender", null, cv_check);
                    StaticAct.sex = "0";
                    // Uses the webView view, not the board's webView1, so reporting the choice
                    // does not replace the board on screen.
                    WebView wv = (WebView) findViewById(R.id.webView);
                    wv.getSettings().setJavaScriptEnabled(true);
                    wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/ksu_sex_input.jsp" +
                            "?sex=" + 0 +
                            "&phone=" + phoneNumber
                    );
                }
            })
                    .setNeutralButton("여자", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            ContentValues cv_check = new ContentValues();
                            cv_check.put("sex", "1");
                            db_gender.insert("gender", null, cv_check);
                            StaticAct.sex = "1";
                            WebView wv = (WebView) findViewById(R.id.webView);
                            wv.getSettings().setJavaScriptEnabled(true);
                            wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/ksu_sex_input.jsp" +
                                    "?sex=" + 1 +
                                    "&phone=" + phoneNumber
                            );
                        }
                    })
                    .setCancelable(false)
                    .setTitle("성별")
                    .setMessage("성별을 선택해주세요^^")
                    .show();

        } else {
            StaticAct.sex = check_sex;
        }

        // data table: any row means the review prompt was accepted earlier, so it is never shown
        // again.
        dbHelper = new DBManager(KSU_WEB.this);
        db = dbHelper.getWritableDatabase();
        String sql_check = "select * from data";
        Cursor result_check = db.rawQuery(sql_check, null);
        while (result_check.moveToNext()) {
            check_jumsu = result_check.getString(0);
        }
        result_check.close();

        random = new Random();
        // nextInt(5) yields 0 to 4, so the prompt shows on about one launch in five while
        // check_jumsu is null.
        int random_num = random.nextInt(5);
        if (check_jumsu == null) {
            if (random_num == 1) {
                AlertDialog.Builder build = new AlertDialog.Builder(KSU_WEB.this);
                build.setPositiveButton("평점체크하러가기", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent_review = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + StaticAct.web_path + ".talk"));
                        KSU_WEB.this.startActivity(intent_review);
                        // Inserting a row here is what stops future prompts; the negative button
                        // stores nothing, so the prompt can come back on a later launch.
                        ContentValues cv_check = new ContentValues();
                        cv_check.put("id", "체크함");
                        cv_check.put("passwd", "id");
                        db.insert("data", null, cv_check);
                    }
                })
                        .setCancelable(false)
                        .setTitle("리뷰")
                        .setMessage("안녕하세요.^^\n" + StaticAct.college_name + "대학교앱은 잘 사용하고계신가요??\n잘 사용하고계신다면 앱에 대한 리뷰를\n남겨주시면 감사하겠습니다.^^")
                        .setNegativeButton("다음에하기", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        }

        home = (TextView) findViewById(R.id.textView1);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this screen instead of navigating, returning to whatever activity
                // started it.
                finish();
            }
        });
        search = (TextView) findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                LinearLayout li = (LinearLayout) View.inflate(KSU_WEB.this, R.layout.teach_dialog, null);
                // search_var is a field so the positive-button handler can read the view inflated
                // for this particular dialog.
                search_var = (EditText) li.findViewById(R.id.search_var);
                AlertDialog.Builder build = new AlertDialog.Builder(KSU_WEB.this);
                build.setView(li)
                        .setPositiveButton("검색", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                String search_value = search_var.getText().toString();
                                WebView wv = (WebView) findViewById(R.id.webView1);
                                wv.getSettings().setJavaScriptEnabled(true);
                                // Results are loaded into the board view webView1, replacing the
                                // list; URLEncoder.encode with one argument uses the platform
                                // default charset.
                                wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/new_ksu_searchview.jsp" +
                                        "?key=" + StaticAct.key(phoneNumber) +
                                        "&search=" + URLEncoder.encode(search_value) +
                                        "&type=" + 0
                                );
                            }
                        })
                        .setTitle(StaticAct.college_name + "톡 검색")
                        .setMessage("검색하고싶은 단어나 문장을 적어주세요.")
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });

        write = (TextView) findViewById(R.id.textView4);
        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click inflates a new dialog, and commen and pic_upload are reassigned so
                // later handlers act on the newest one.
                LinearLayout li = (LinearLayout) View.inflate(KSU_WEB.this, R.layout.ksu_dialog, null);
                commen = (EditText) li.findViewById(R.id.comment_var);
                pic_upload = (Button) li.findViewById(R.id.pic_upload);
                pic_upload.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View arg0) {
                        // The picker result comes back to onActivityResult with request code 5,
                        // which hands the image to the crop step.
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_PICK);
                        intent.setType(MediaStore.Images.Media.CONTENT_TYPE);
                        intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        KSU_WEB.this.startActivityForResult(intent, 5);
                        // Sets the shared StaticAct.pic_check as soon as the picker opens; the
                        // pic_check field sent with the post is set only after the crop succeeds.
                        StaticAct.pic_check = 1;
                    }
                });
                AlertDialog.Builder build = new AlertDialog.Builder(KSU_WEB.this);
                build.setView(li)
                        .setPositiveButton("확인", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                com_2 = "" + commen.getText().toString();
                                WebView wv = (WebView) findViewById(R.id.webView);
                                wv.getSettings().setJavaScriptEnabled(true);
                                // Both strings come from the same Date, so the post's date and its
                                // pic value name the same instant; pic has only digits.
                                Date today = new Date();
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
                                SimpleDateFormat format1 = new SimpleDateFormat("yyyyMMddHHmmss");
                                String strDate = format.format(today);
                                String pic = format1.format(today);
                                // The compact timestamp is published on StaticAct.strDate as well
                                // as sent in the URL.
                                StaticAct.strDate = pic;
                                Toast.makeText(KSU_WEB.this, "등록 되었습니다.", Toast.LENGTH_SHORT).show();
                                // Nickname and comment are stripped of quote and markup characters
                                // by StringReplace; only the comment is also URL-encoded.
                                wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/ksu_input.jsp" +
                                        "?&date=" + strDate +
                                        "&nick=" + StringReplace(StaticAct.nickname) +
                                        "&comment=" + URLEncoder.encode(StringReplace(com_2)) +
                                        "&phoneNum=" + phoneNumber +
                                        "&pic=" + pic +
                                        "&pic_check=" + pic_check +
                                        "&sex=" + StaticAct.sex +
                                        "&gcm=" + StaticAct.gcm_check
                                );
                                // Reset before the upload, so a later post without a new photo is
                                // sent with pic_check 0, while LAST_BMP itself is not cleared.
                                pic_check = 0;
                                pic_up.onClickUpload(context, LAST_BMP);
                                wv = (WebView) findViewById(R.id.webView1);
                                wv.getSettings().setJavaScriptEnabled(true);
                                // The board reload waits StaticAct.delay milliseconds so the
                                // insert request above is sent first.
                                wv.postDelayed(new Runnable() { public void run() {
                                    ((WebView) findViewById(R.id.webView1)).loadUrl("http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/ksu_view.jsp?key=" + StaticAct.key(phoneNumber));
                                } }, StaticAct.delay);
                            }
                        })
                        .setTitle("게시물 등록")
                        .setMessage("게시물을 등록하시고 싶으면 \n 닉네임과 코멘트를 입력하시면 됩니다^^")
                        .setNegativeButton("취소", new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .show();
            }
        });

        wv = (WebView) findViewById(R.id.webView1);
        // HelloWebViewClient decides what every link tap on the board does, including the delete
        // round-trip.
        wv.setWebViewClient(new HelloWebViewClient());
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setVerticalScrollBarEnabled(true);

        KSU_WEB web = this;
        // Any confirm() from a board page is shown as a delete question regardless of the page's
        // own message.
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                new AlertDialog.Builder(web).setTitle("알림").setMessage("삭제하시겠습니까?").setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("확인", "확인");
                        // delete_check 2 tells shouldOverrideUrlLoading that the next link is a
                        // confirmed delete and must be loaded.
                        StaticAct.delete_check = 2;
                        result.confirm();
                    }
                }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("취소", "취소");
                        // Cancelling leaves delete_check unchanged, so the next link still follows
                        // the normal branch.
                        result.cancel();
                    }
                }).setCancelable(false).create().show();
                return true;
            }
        });
        // 게시판 키는 전화번호에서 1111111을 뺀 값
        wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/ksu_view.jsp?key=" + StaticAct.key(phoneNumber));
        // A set StaticAct.gcm_nick opens the detail screen straight away on top of the board.
        if (StaticAct.gcm_nick != null) {
            Intent men1 = new Intent(KSU_WEB.this, KSU_WEB_Detail.class);
            startActivity(men1);
        }
    }


    /**
     * Runs only when StaticAct.kakao_check is 1, after nick_check on a new KSU_listActivity; the
     * flag is reset to 0 at the end so this happens once per setting.
     */
    private void Kakao_Nick_AND_Profile_input() {
        KSU_listActivity kl = new KSU_listActivity();
        kl.nick_check(StaticAct.phone, "0");
        if (StaticAct.kakao_check == 1) {

            Log.e("카톡연동후", "처음시작");
            userProfile = UserProfile.loadFromCache();
            Date today = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd/HH:mm:ss");
            String strDate = format.format(today);

            // No nickname yet means a first registration through ksu_nick_input.jsp; otherwise the
            // server copy is updated through ksu_nick_update.jsp.
            if (StaticAct.nickname == null) {
                Log.e("닉네임있다", "1");
                WebView wv = (WebView) findViewById(R.id.webView);
                wv.getSettings().setJavaScriptEnabled(true);
                // This one phone number always gets the fixed nickname instead of the profile's.
                if (StaticAct.phone.equals("01000000000")) {
                    StaticAct.nickname = "(주)예시회사";
                } else {
                    // Prefixing "" turns a null profile nickname into the text "null" instead of
                    // throwing; "undefined" is replaced with the generic placeholder.
                    StaticAct.nickname = "" + userProfile.getNickname();
                    if (StaticAct.nickname.equals("undefined")) {
                        StaticAct.nickname = "닉네임";
                    }
                }

                wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/ksu_nick_input.jsp?" +
                                "nick=" + StaticAct.nickname +
                                "&phone=" + StaticAct.phone +
                                "&date=" + strDate
                );
            } else {
                WebView wv = (WebView) findViewById(R.id.webView);
                wv.getSettings().setJavaScriptEnabled(true);

                if (StaticAct.phone.equals("01000000000")) {
                    StaticAct.nickname = "(주)예시회사";
                } else {
                    // Without the "" prefix, a null nickname makes the equals call below throw.
                    StaticAct.nickname = userProfile.getNickname();
                    if (StaticAct.nickname.equals("undefined")) {
                        StaticAct.nickname = "닉네임";
                    }
                }

                try {
                    // Round-tripping through UTF-8 bytes and a new String uses the default
                    // charset, then URLEncoder percent-encodes the result.
                    wv.loadUrl("http://" + StaticAct.ip + "/StudyProject/" + StaticAct.web_path + "/ksu_nick_update.jsp?" +
                                    "nick=" + URLEncoder.encode(new String(StaticAct.nickname.getBytes("UTF-8"))) +
                                    "&phone=" + StaticAct.phone +
                                    "&date=" + strDate
                    );
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
            }
            try {
                // A null profile or image path throws here and is only printed; an empty path
                // skips the profile request.
                if (userProfile.getProfileImagePath().length() != 0) {
                    onClickProfile();
                }
            } catch (NullPointerException e1) {
                e1.printStackTrace();
            }
            StaticAct.kakao_check = 0;
        }
    }


    /**
     * Removes the characters " ' * < > % & # before values are put into request URLs, e.g.
     * "a<b>&c" becomes "abc". A null input throws inside replaceAll, is caught, and null is
     * returned.
     */
    public static String StringReplace(String str) {
        String match = "[\"'*<>%&#]";

        try {
            str = str.replaceAll(match, "");
        } catch (java.lang.NullPointerException e) {
            e.printStackTrace();
        }
        return str;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        // Two steps share this method: case 5 receives the picked image and starts a crop, and
        // GALLERY_RESULT (0) receives the cropped file.
        switch (requestCode) {
            case GALLERY_RESULT:
                if (resultCode == RESULT_OK) {
                    if (imageReturnedIntent != null) {

                        // Called again so the file exists before decoding; its return value is not
                        // needed because the path is rebuilt from the same directory and name.
                        getTempFile();
                        String filePath = Environment.getExternalStorageDirectory() + "/" + TEMP_PHOTO_FILE;
                        // The file is decoded twice, giving two separate Bitmap objects from the
                        // same cropped image.
                        FIRST_BMP = BitmapFactory.decodeFile(filePath);
                        LAST_BMP = BitmapFactory.decodeFile(filePath);
                        // Relabels the attach button of the most recent write dialog so the user
                        // sees the photo is ready.
                        pic_upload.setText("첨부 완료");
                        pic_check = 1;
                    }
                }
                break;

            case 5:
                try {
                    // A cancelled picker returns a null intent, which throws here and is handled
                    // by the catch below.
                    mImageCaptureUri = imageReturnedIntent.getData();
                    // Requests a 500x500 square JPEG crop written to the temp file, with its
                    // result routed back to GALLERY_RESULT.
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(mImageCaptureUri, "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("outputX", 500);
                    intent.putExtra("outputY", 500);
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    startActivityForResult(intent, GALLERY_RESULT);
                } catch (java.lang.NullPointerException e2) {
                    // On a null result, including no mounted storage making getTempUri fail, a new
                    // KSU_WEB is started and this one is left running.
                    Intent men1 = new Intent(KSU_WEB.this, KSU_WEB.class);
                    startActivity(men1);
                }
                break;

            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back always finishes the screen here, without stepping back through the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;

    }

    /**
     * Handles link taps and shows a loading spinner for the board WebView.
     */
    class HelloWebViewClient extends WebViewClient {
        ProgressDialog mProgress;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every tapped URL is stored for other screens, such as the detail screen, before
            // deciding what to do.
            StaticAct.detail_url = url;
            // A link to this app's store page opens outside the app instead of inside the board.
            if (url.equals("https://play.google.com/store/apps/details?id=" + StaticAct.web_path + ".talk")) {
                Intent intent_review = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + StaticAct.web_path + ".talk"));
                KSU_WEB.this.startActivity(intent_review);
            } else if (StaticAct.delete_check == 0) {

                // delete_check 0 is the normal state: a tap opens the detail screen, which reads
                // StaticAct.detail_url.
                Intent men1 = new Intent(KSU_WEB.this, KSU_WEB_Detail.class);
                KSU_WEB.this.startActivity(men1);
            } else if (StaticAct.delete_check == 2) {
                // A confirmed delete: the URL is loaded, a new board screen is started to show the
                // updated list, the flag moves to 1 and this one finishes.
                view.loadUrl(url);
                Intent men1 = new Intent(KSU_WEB.this, KSU_WEB.class);
                KSU_WEB.this.startActivity(men1);
                StaticAct.delete_check = 1;
                finish();
            } else {
                // Any other value, such as the 1 left after a delete, swallows this tap and puts
                // the flag back to 0.
                StaticAct.delete_check = 0;
            }
            // Returning true stops the WebView from navigating itself; only the delete branch
            // loads a URL explicitly.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            // The dialog is built only once per client; after it is dismissed, later pages reuse
            // it without showing it again.
            if (mProgress == null) {
                try {
                    mProgress = new ProgressDialog(KSU_WEB.this);
                    mProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    mProgress.setTitle("로딩 중 ...");
                    mProgress.setMessage(StaticAct.college_name + "톡을 불러오고 있습니다.^^");
                    mProgress.setCancelable(false);
                    mProgress.show();
                } catch (IllegalArgumentException e) {
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // mProgress is always set by the time a page finishes, because onPageStarted runs
            // first and creates it.
            if (mProgress.isShowing()) {
                try {
                    mProgress.dismiss();
                } catch (IllegalArgumentException e) {
                }
            }
        }
    }

    private void onClickProfile() {
        // Only a successful response does anything; the failure callbacks are left empty.
        KakaoTalkService.requestProfile(new KakaoTalkHttpResponseHandler<KakaoTalkProfile>() {
            @Override
            protected void onHttpSuccess(KakaoTalkProfile talkProfile) {
                applyTalkProfileToView(talkProfile);
            }

            @Override
            protected void onHttpSessionClosedFailure(APIErrorResult errorResult) {
            }

            @Override
            protected void onNotKakaoTalkUser() {
            }

            @Override
            protected void onFailure(APIErrorResult errorResult) {
            }
        });
    }

    private void applyTalkProfileToView(KakaoTalkProfile talkProfile) {
        // Stores the profile image URL on StaticAct, then uploads using this screen's phone
        // number.
        StaticAct.kakao_image_url = talkProfile.getProfileImageURL();
        Pic_upload pu = new Pic_upload();
        pu.onClickUpload(phoneNumber);
    }

    /**
     * Returns the file Uri the crop writes to; with no mounted storage getTempFile returns null
     * and Uri.fromFile throws.
     */
    private Uri getTempUri() {
        return Uri.fromFile(getTempFile());
    }

    private boolean isSDCARDMounted() {
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts; read-only or removed storage returns false.
        if (status.equals(Environment.MEDIA_MOUNTED))
            return true;

        return false;
    }

    private File getTempFile() {
        if (isSDCARDMounted()) {

            File f = new File(Environment.getExternalStorageDirectory(), TEMP_PHOTO_FILE);
            try {
                // Returns false without error when the file already exists, so an earlier crop's
                // file is reused and overwritten; an IOException is ignored.
                f.createNewFile();        // 외부 저장소에 temporary_holder.jpg 파일을 생성하기위함.
            } catch (IOException e) {
            }
            return f;
        } else
            return null;
    }

    @Override
    public void onBackPressed() {

        // With no history, back does nothing here; with history, the WebView steps back and the
        // screen still finishes.
        if (wv.canGoBack()) {
            wv.goBack();
            finish();
        }
    }


}
