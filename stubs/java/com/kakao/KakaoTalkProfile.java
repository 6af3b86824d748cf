package com.kakao;

// Stand-in for the Kakao SDK's KakaoTalk profile: the signed-in local user's nickname and
// profile image URL as the session had them; no network.
public class KakaoTalkProfile {

	private final String nickname;
	private final String profileImageURL;

	public KakaoTalkProfile(String nickname, String profileImageURL) {
		this.nickname = nickname;
		this.profileImageURL = profileImageURL;
	}

	public String getNickname() {
		return nickname;
	}

	public String getProfileImageURL() {
		return profileImageURL;
	}
}
