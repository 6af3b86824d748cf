package com.kakao;

// Stand-in for the Kakao SDK's user profile: the signed-in user's nickname and profile image,
// kept in memory once sign-up caches it; no network.
public class UserProfile {

	private static UserProfile cached;

	private final String nickname;
	private final String profileImagePath;

	public UserProfile(String nickname, String profileImagePath) {
		this.nickname = nickname;
		this.profileImagePath = profileImagePath;
	}

	public static UserProfile loadFromCache() {
		return cached;
	}

	public void saveUserToCache() {
		cached = this;
	}

	public String getNickname() {
		return nickname;
	}

	public String getProfileImagePath() {
		return profileImagePath;
	}
}
