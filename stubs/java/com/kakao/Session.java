package com.kakao;

// Stand-in for the Kakao SDK's sign-in session: a plain local session with one local user;
// no network. A run or test sets the user (nickname, profileImageURL) and opens or closes it.
public class Session {

	public static String nickname = "카카오사용자";
	public static String profileImageURL = "";

	private static boolean opened = false;

	public static void open() {
		opened = true;
	}

	public static void close() {
		opened = false;
	}

	public static boolean isOpened() {
		return opened;
	}
}
