package com.kakao;

// Stand-in for the Kakao SDK's API error result: the reason a local request failed; no network.
public class APIErrorResult {

	private final String errorMessage;

	public APIErrorResult(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
