package com.kakao;

// Stand-in for the Kakao SDK's KakaoTalk response callback: the four answers a local request
// can give; the caller overrides them. No network.
public abstract class KakaoTalkHttpResponseHandler<T> {

	protected abstract void onHttpSuccess(T result);

	protected abstract void onHttpSessionClosedFailure(APIErrorResult errorResult);

	protected abstract void onNotKakaoTalkUser();

	protected abstract void onFailure(APIErrorResult errorResult);
}
