/*
 * Stands in for the chat server (StaticAct.chat_ip, StaticAct.chat_port) that Chat_testActivity talks to:
 * it accepts many clients on a port and sends every line it gets from one of them (UTF-8, one message per
 * line) to every connected client, the sender included.
 * Start: ChatServer.start(port) (0 = a free port), or from the shell: java stubs.ChatServer PORT
 */
package stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class ChatServer {
	ServerSocket server;
	final Map<Socket, PrintWriter> clients = new LinkedHashMap<Socket, PrintWriter>();

	public static ChatServer start(int port) throws IOException {
		ChatServer c = new ChatServer();
		c.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread t = new Thread(c::accept, "chat-accept");
		t.setDaemon(true);
		t.start();
		return c;
	}

	public int port() {
		return server.getLocalPort();
	}

	public void stop() throws IOException {
		server.close();
		synchronized (clients) {
			for (Socket s : clients.keySet()) {
				s.close();
			}
			clients.clear();
		}
	}

	void accept() {
		try {
			while (true) {
				Socket s = server.accept();
				Thread t = new Thread(() -> serve(s), "chat-client");
				t.setDaemon(true);
				t.start();
			}
		} catch (IOException e) {
			// closed by stop()
		}
	}

	void serve(Socket s) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
			synchronized (clients) {
				clients.put(s, new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8), true));
			}
			String line;
			while ((line = in.readLine()) != null) {
				synchronized (clients) {
					for (PrintWriter out : clients.values()) {
						out.println(line);
					}
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			synchronized (clients) {
				clients.remove(s);
			}
			try {
				s.close();
			} catch (IOException e) {
			}
		}
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		ChatServer c = start(Integer.parseInt(args[0]));
		System.out.println("ChatServer on 127.0.0.1:" + c.port());
		Thread.currentThread().join();
	}
}
