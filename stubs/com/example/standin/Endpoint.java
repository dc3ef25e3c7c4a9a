// Part of the stand-in API server (see StandInServer): one endpoint's handler.
package com.example.standin;

public interface Endpoint {
	/**
	 * Computes the reply from the records and the request. Return a JSONObject or JSONArray to
	 * answer JSON, a String to answer an HTML page, or a byte[] to answer a PNG image. Handlers
	 * run one at a time, so they may read and change StandInServer.records() freely.
	 */
	Object handle(Request request) throws Exception;
}
