package com.kakao;

// Stand-in for the Kakao SDK's KakaoTalk service: answers for the local Session's user at once,
// on the caller's thread; no network.
public class KakaoTalkService {

	public static void requestProfile(KakaoTalkHttpResponseHandler<KakaoTalkProfile> handler) {
		if (Session.isOpened()) {
			handler.onHttpSuccess(new KakaoTalkProfile(Session.nickname, Session.profileImageURL));
		} else {
			handler.onHttpSessionClosedFailure(new APIErrorResult("session closed"));
		}
	}
}
