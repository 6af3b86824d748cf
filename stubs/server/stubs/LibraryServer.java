/*
 * Stands in for the library's seat page (StaticAct.library_ip, /new/domian5.asp) that library_space reads:
 * an EUC-KR page whose second table has two heading rows and then one row per room, with the room's number,
 * name, total, used and remaining seats in its <font> elements 0 to 4. The rooms come from a data file
 * (stubs/library_rooms.txt: name,total,used per line), read again at each request.
 * Start: LibraryServer.start(port, file) (0 = a free port), or from the shell:
 * java stubs.LibraryServer PORT [stubs/library_rooms.txt]
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class LibraryServer {
	HttpServer http;
	File rooms;

	public static LibraryServer start(int port, File rooms) throws IOException {
		LibraryServer s = new LibraryServer();
		s.rooms = rooms;
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.http.createContext("/new/domian5.asp", ex -> {
			byte[] b = s.page().getBytes(Charset.forName("EUC-KR"));
			ex.getResponseHeaders().set("Content-Type", "text/html; charset=euc-kr");
			ex.sendResponseHeaders(200, b.length);
			OutputStream out = ex.getResponseBody();
			out.write(b);
			out.close();
		});
		s.http.start();
		return s;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The seat page built from the rooms file. */
	String page() throws IOException {
		List<String> lines = Files.readAllLines(rooms.toPath(), StandardCharsets.UTF_8);
		StringBuilder b = new StringBuilder("<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=euc-kr\">"
				+ "<title>열람실 좌석현황</title></head><body>\n");
		b.append("<table><tr><td><font>열람실 좌석현황</font></td></tr></table>\n<table border=\"1\">\n");
		b.append("<tr><td colspan=\"5\"><font>좌석 배정 현황</font></td></tr>\n");
		b.append("<tr><td><font>번호</font></td><td><font>열람실</font></td><td><font>전체좌석</font></td>"
				+ "<td><font>사용좌석</font></td><td><font>잔여좌석</font></td></tr>\n");
		int no = 0;
		for (String line : lines) {
			String[] r = line.split(",");
			if (r.length < 3) {
				continue;
			}
			int total = Integer.parseInt(r[1].trim());
			int used = Integer.parseInt(r[2].trim());
			b.append("<tr><td><font>").append(++no).append("</font></td><td><font>").append(r[0].trim())
					.append("</font></td><td><font>&nbsp;").append(total).append("</font></td><td><font>&nbsp;").append(used)
					.append("</font></td><td><font>&nbsp;").append(total - used).append("</font></td></tr>\n");
		}
		return b.append("</table>\n</body></html>\n").toString();
	}

	public static void main(String[] args) throws IOException {
		LibraryServer s = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/library_rooms.txt"));
		System.out.println("LibraryServer on 127.0.0.1:" + s.port());
	}
}
