// Plain stand-in for the speech-recognition SDK (com.iflytek.cloud), which is not served by any
// public repository: the error code the app compares init results with.
package com.iflytek.cloud;

public class ErrorCode {
	public static final int SUCCESS = 0;
}
