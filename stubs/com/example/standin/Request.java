// Part of the stand-in API server (see StandInServer): one request as an endpoint sees it.
package com.example.standin;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Request {
	/** "GET", "POST", ... */
	public final String method;
	/** The endpoint name as registered, e.g. "home" or "userfabu/fabu.php". */
	public final String path;
	/** The server address as the client used it, e.g. "http://127.0.0.1:8080". */
	public final String base;
	/** Query string and form/multipart fields (a body field wins over the same query field). */
	public final Map<String, String> params;
	/** The file parts of a multipart body, in order; empty otherwise. */
	public final List<UploadedFile> files;

	Request(String method, String path, String base, Map<String, String> params, List<UploadedFile> files) {
		this.method = method;
		this.path = path;
		this.base = base;
		this.params = Collections.unmodifiableMap(params);
		this.files = Collections.unmodifiableList(files);
	}

	/** The parameter's value, or null when it was not sent. */
	public String get(String name) {
		return params.get(name);
	}

	/** The parameter's value, or def when it was not sent. */
	public String get(String name, String def) {
		String value = params.get(name);
		return value != null ? value : def;
	}

	/** A link as the client must open it: a path kept in the records is taken under base + "/api/". */
	public String absolute(String link) {
		if (link == null || link.length() == 0 || link.startsWith("http://") || link.startsWith("https://")) {
			return link;
		}
		return base + "/api/" + (link.startsWith("/") ? link.substring(1) : link);
	}
}
