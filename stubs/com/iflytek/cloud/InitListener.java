// Plain stand-in for the speech-recognition SDK (com.iflytek.cloud): the init callback.
// The stand-in recognizer and dialog always report ErrorCode.SUCCESS.
package com.iflytek.cloud;

public interface InitListener {
	void onInit(int code);
}
