/*
 * Stands in for the WebView in tests. It reads the URL the app last loaded through the Robolectric
 * shadow, fetches that URL over HTTP into a string, and lists the page's link targets with the
 * Jericho parser. It also hands a tapped link to the app's own WebViewClient. Tests chain these
 * calls: read the loaded URL, fetch it, pick a link, tap it.
 */
package ixvolix.talk;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

/** Plays the WebView's part in tests: Robolectric's WebView loads nothing and follows no link. */
public final class Web {
	/** The URL the app last asked the WebView to load. */
	public static String url(WebView view) {
		return shadowOf(view).getLastLoadedUrl();
	}

	/** Fetches a page as a WebView would: raw spaces and non-ASCII characters percent-encoded as UTF-8. */
	public static String get(String url) throws Exception {
		StringBuilder sb = new StringBuilder();
		for (byte b : url.getBytes(StandardCharsets.UTF_8)) {
			// Java bytes of multi-byte UTF-8 characters are negative, so b < 0 catches every
			// non-ASCII byte. For example, a space becomes %20 and 가 becomes %EA%B0%80. Other
			// ASCII, including % itself, passes unchanged.
			sb.append(b < 0 || b == ' ' ? String.format("%%%02X", b & 0xff) : String.valueOf((char) b));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(sb.toString()).openConnection();
		String type = conn.getContentType();
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		in.close();
		// The charset is whatever follows charset= in the Content-Type header; "text/html;
		// charset=EUC-KR" gives EUC-KR. With no header, or no charset in it, UTF-8 is used.
		String charset = type != null && type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "UTF-8";
		return out.toString(charset);
	}

	/** The hrefs of the page's links, in order. */
	public static List<String> links(String html) {
		List<String> hrefs = new ArrayList<String>();
		for (Element a : new Source(html).getAllElements("a")) {
			if (a.getAttributeValue("href") != null) {
				hrefs.add(a.getAttributeValue("href"));
			}
		}
		return hrefs;
	}

	/** Taps a link on the page: the app's own WebViewClient decides what happens. */
	public static boolean tap(WebView view, String href) {
		return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, href);
	}
}
