package jun.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// 카카오톡 링크(kakaolink://sendurl)로 앱을 소개한다.
public class KakaoLink {

	private static final String KAKAOLINK_URI = "kakaolink://sendurl";
	private Context context;

	private KakaoLink(Context context) {
		this.context = context;
	}

	public static KakaoLink getLink(Context context) {
		return new KakaoLink(context);
	}

	// 카카오톡 링크를 받을 앱(카카오톡)이 있는지
	public boolean isAvailableIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND, Uri.parse(KAKAOLINK_URI));
		List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
		// True when at least one activity matches with MATCH_DEFAULT_ONLY; an empty result means
		// no installed app would take the link.
		return list != null && list.size() > 0;
	}

	public void openKakaoAppLink(Activity activity, String url, String message, String appId, String appVer,
			String appName, String encoding, ArrayList<Map<String, String>> metaInfoArray) {
		JSONArray metaInfo = new JSONArray();
		for (Map<String, String> map : metaInfoArray) {
			// Each map becomes one JSON object, so two maps give a metainfo value of the form
			// [{...},{...}] before it is URL-encoded.
			metaInfo.put(new JSONObject(map));
		}
		try {
			// Every value is encoded with the caller's encoding name; an unknown name throws
			// UnsupportedEncodingException, which is logged, and nothing is started.
			String uri = KAKAOLINK_URI
					+ "?msg=" + URLEncoder.encode(message, encoding)
					+ "&url=" + URLEncoder.encode(url, encoding)
					+ "&appid=" + URLEncoder.encode(appId, encoding)
					+ "&appver=" + URLEncoder.encode(appVer, encoding)
					+ "&appname=" + URLEncoder.encode(appName, encoding)
					+ "&metainfo=" + URLEncoder.encode(metaInfo.toString(), encoding);
			// No handler check is made here; if no app matches, startActivity throws
			// ActivityNotFoundException, so call isAvailableIntent first.
			activity.startActivity(new Intent(Intent.ACTION_SEND, Uri.parse(uri)));
		} catch (UnsupportedEncodingException e) {
			Log.e("KakaoLink", "" + e);
		}
	}
}
