// Plain stand-in for the small GIF view library (com.ant.liao), which is not served by any
// public repository: how the GIF is shown while it loads. Only the constant the app uses.
package com.ant.liao;

public enum GifImageType {
	COVER
}
