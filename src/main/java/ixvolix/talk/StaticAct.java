/*
 * Holds the app's shared state as public static fields that activities read and write directly,
 * instead of passing values through intents. It covers server hosts and the chat port, the user's
 * profile and push-message data, screen size, and small integer flags that coordinate screens.
 * Because every field is static, getInstance's object carries no state of its own. key() derives
 * the board key sent with board page requests.
 */
package ixvolix.talk;

import android.app.Activity;
import android.location.Address;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class StaticAct {
	/**
	 * Talk_New_College adds itself to this list in onCreate, so the list holds activity instances
	 * across screens.
	 */
	public static ArrayList<Activity> at = new ArrayList<Activity>();
	public static ArrayList<String> url_ = new ArrayList<String>();
	public static ArrayList<String> new_link = new ArrayList<String>();
	public static List<Address> addr = null;
	public static String filename = null;
	public static String college_name = "부경";
	/**
	 * Host for the board pages. Talk_New_College builds its list, search, input and delete URLs
	 * from it, together with web_path.
	 */
	public static String ip = "talk-server.example";
	// 식당 메뉴 페이지(Webview 9-13), 맛집·책장터 글 삭제
	public static String app_ip = "app-server.example";
	// 도서관 좌석 페이지(library_space), 열람실 페이지(Webview 0-7), 채팅 서버(Chat_testActivity)
	public static String library_ip = "203.0.113.64";
	public static String room_ip = "203.0.113.10";
	public static String chat_ip = "203.0.113.10";
	/**
	 * Port that goes with chat_ip.
	 */
	public static int chat_port = 10701;
	public static String editnick = null;
	public static String phone = null;
	public static String strDate = null;
	public static String url = null;
	public static String tel = null;
	public static String posit = null;
	public static String num = "1";
	public static String detail_url = null;
	public static String message_phone = null;
	public static int web_check = 0;
	public static int setdate = 0;
	public static int loop = 0;
	public static int index = 0;
	public static int point = 0;
	public static int pic_check = 0;
	public static int pos = 0;
	public static int position1 = 0;
	public static int position2 = 0;
	public static int intro_check = 0;
	public static int len = 0;
	public static int check_num = 0;
	public static int check_Ac = 0;
	public static String sex = null;
	public static String phoneposit = null;
	/**
	 * Left null until something assigns it.
	 */
	public static String version;
	// 디바이스 크기
	public static int width = 0;
	public static int height = 0;
	/**
	 * Shared state for Talk_New_College's link handling: 0 opens a detail screen, 2 is set after a
	 * delete is confirmed, and 1 makes the next link load in place.
	 */
	public static int delete_check = 0;
	public static int detail_layout_flag = 0;
	public static int delete_re_check = 0;
	public static int delete_detail_check = 0;
	public static String nickname = null;
	public static String nickname_para = null;
	public static String gcm_check = null;
	public static String gcm_on = null;
	public static int kakao_check = 0;
	public static String kakao_image_url = null;
	// gcm 관련 변수들
	public static int gcm_flag = 0;
	public static String gcm_dialog = null;
	public static String gcm_message = null;
	public static String gcm_nick = null;
	public static String gcm_comment = null;
	public static String gcm_date = null;
	public static String gcm_pic = null;
	public static String gcm_pic_check = null;
	public static String gcm_phone = null;
	public static String gcm_myphone = null;
	public static String gcm_title = null;
	public static int gcm_message_check = 0;
	public static String agree = null;
	/**
	 * Path segment placed between "/StudyProject/" and the page name in every board URL.
	 */
	public static String web_path="ixvolix";
	public static String t_department=null;
	public static String t_name=null;
	public static String profile_url=null;
	public static int table_check=0;
	public static int pager_flag=0;
	/**
	 * Returns a fresh object on each call. Since all state is static, every instance sees the same
	 * values.
	 */
	public static StaticAct getInstance() {
		return new StaticAct();
	}
	/**
	 * Milliseconds Talk_New_College waits after posting before it reloads the board list.
	 */
	public static long delay=500;

	// 게시판 키는 전화번호에서 1111111을 뺀 값 (번호를 알 수 없는 기기는 빈 키)
	public static String key(String phone) {
		// TextUtils.isEmpty is true for both null and "", so a missing number gives an empty key.
		// For example, "0511234567" parses to 511234567, and subtracting 1111111 gives the key
		// "510123456".
		return TextUtils.isEmpty(phone) ? "" : "" + (Integer.parseInt(phone) - 1111111);
	}
}
