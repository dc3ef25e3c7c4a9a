// Plain stand-in for the speech-recognition SDK (com.iflytek.cloud): one recognition result,
// carrying its JSON text.
package com.iflytek.cloud;

public class RecognizerResult {
	private final String resultString;

	public RecognizerResult(String resultString) {
		this.resultString = resultString;
	}

	public String getResultString() {
		return resultString;
	}
}
