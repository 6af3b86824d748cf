/*
 * Background thread that sends a form POST. run turns every param entry into a name/value pair,
 * encodes them as UTF-8 form data and lets DefaultHttpClient hand the reply to resHandler. A
 * success reaches the caller only through resHandler; any exception instead sends handler a
 * message whose data holds result=fail.
 */
package ixvolix.talk;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

// url 로 param 을 폼(UTF-8)으로 POST 하고 응답은 ResponseHandler 가 처리한다.
public class ServerRequest extends Thread {

	private String url;
	private HashMap<Object, Object> param;
	private ResponseHandler<String> resHandler;
	private Handler handler;

	public ServerRequest(String url, HashMap<Object, Object> param, ResponseHandler<String> resHandler, Handler handler) {
		this.url = url;
		this.param = param;
		this.resHandler = resHandler;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
			for (Map.Entry<Object, Object> entry : param.entrySet()) {
				// String.valueOf turns a null key or value into the text null, so {nick=null}
				// posts nick=null.
				list.add(new BasicNameValuePair(String.valueOf(entry.getKey()), String.valueOf(entry.getValue())));
			}
			HttpPost post = new HttpPost(url);
			post.setEntity(new UrlEncodedFormEntity(list, "UTF-8"));
			// execute blocks until resHandler returns, which is why this work runs on the thread
			// that start() launches.
			new DefaultHttpClient().execute(post, resHandler);
		} catch (Exception e) {
			// Exceptions thrown inside resHandler also arrive here, so handler hears fail for
			// those too.
			Log.e("ServerRequest", "" + e);
			// 실패도 handler 에 알린다.
			android.os.Message msg = handler.obtainMessage();
			Bundle bdl = new Bundle();
			bdl.putString("result", "fail");
			msg.setData(bdl);
			handler.sendMessage(msg);
		}
	}
}
