// The stand-in API server: a small working replacement for the app's server (which can't be
// had), on the JDK's com.sun.net.httpserver and org.json. Its records are a JSONObject loaded
// from a JSON data file (stubs/standin-data.json, or the file named by the system property
// standin.data) and kept in memory; every reply is computed from the records and the request.
// JSON endpoints live under /api/bmuser/ (api), HTML pages under /api/ (page); each area
// registers its own in its own class (HomeApi, AccountApi, ...).
package com.example.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class StandInServer {
	static final Logger LOG = Logger.getLogger("standin");

	private static final String API = "/api/bmuser/";
	private static final String PAGES = "/api/";

	private static final Object LOCK = new Object();
	private static JSONObject records;
	private static StandInServer running;

	private final Map<String, Route> routes = new HashMap<String, Route>();
	private HttpServer http;
	private ExecutorService pool;
	private String address;

	private static final class Route {
		final String name;
		final Endpoint endpoint;
		final boolean checksKey;

		Route(String name, Endpoint endpoint, boolean checksKey) {
			this.name = name;
			this.endpoint = endpoint;
			this.checksKey = checksKey;
		}
	}

	private StandInServer() {
		HomeApi.register(this);
		AccountApi.register(this);
		JobsApi.register(this);
		HourlyApi.register(this);
		ContractApi.register(this);
		PrivateOrderApi.register(this);
		NewsApi.register(this);
		PublishApi.register(this);
		NoticeApi.register(this);
	}

	/**
	 * Loads the records, starts the server on 127.0.0.1 (port 0 = any free port), sets the system
	 * property app.server to its address and returns that address, e.g. "http://127.0.0.1:8080".
	 */
	public static synchronized String start(int port) throws IOException {
		if (running != null) {
			stop();
		}
		reset();
		StandInServer server = new StandInServer();
		server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "standin");
			t.setDaemon(true);
			return t;
		});
		server.http.setExecutor(server.pool);
		server.http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				try {
					server.dispatch(exchange);
				} finally {
					exchange.close();
				}
			}
		});
		server.http.start();
		server.address = "http://127.0.0.1:" + server.http.getAddress().getPort();
		System.setProperty("app.server", server.address);
		running = server;
		LOG.info("stand-in API server at " + server.address);
		return server.address;
	}

	/** Stops the running server, if any. The records stay as they are. */
	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running.pool.shutdownNow();
			running = null;
		}
	}

	/** Reloads the records from the data file, dropping every change made since. */
	public static void reset() throws IOException {
		String file = System.getProperty("standin.data", "stubs/standin-data.json");
		String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
		try {
			JSONObject loaded = new JSONObject(text);
			synchronized (LOCK) {
				records = loaded;
			}
		} catch (JSONException e) {
			throw new IOException("bad data file " + file + ": " + e.getMessage(), e);
		}
	}

	/** The records in memory (the live object; endpoints change it). */
	public static JSONObject records() {
		synchronized (LOCK) {
			return records;
		}
	}

	/** The running server's address, or null. */
	public static synchronized String address() {
		return running != null ? running.address : null;
	}

	/** A section of the records that holds a list, e.g. "users"; created empty if missing. */
	public static JSONArray section(String name) {
		synchronized (LOCK) {
			JSONArray list = records.optJSONArray(name);
			if (list == null) {
				list = new JSONArray();
				try {
					records.put(name, list);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
			}
			return list;
		}
	}

	/** The first record in a list section whose field equals value (as text), or null. */
	public static JSONObject find(String section, String field, String value) {
		if (value == null) {
			return null;
		}
		JSONArray list = section(section);
		for (int i = 0; i < list.length(); i++) {
			JSONObject item = list.optJSONObject(i);
			if (item != null && value.equals(item.optString(field, null))) {
				return item;
			}
		}
		return null;
	}

	/** The user record with this userid, or null. */
	public static JSONObject user(String userid) {
		return find("users", "userid", userid);
	}

	/** {"type":1} */
	public static JSONObject ok() {
		try {
			return new JSONObject().put("type", 1);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** {"type":0,"msg":msg} */
	public static JSONObject fail(String msg) {
		try {
			return new JSONObject().put("type", 0).put("msg", msg);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Registers a JSON endpoint under /api/bmuser/ (e.g. "home"); requests must carry the appkey. */
	public void api(String name, Endpoint endpoint) {
		routes.put(API + trim(name), new Route(trim(name), endpoint, true));
	}

	/** Registers an HTML page under /api/ (e.g. "xuzhi", or "bmuser/xuzhi" for /api/bmuser/xuzhi/). */
	public void page(String name, Endpoint endpoint) {
		routes.put(PAGES + trim(name), new Route(trim(name), endpoint, false));
	}

	private static String trim(String path) {
		while (path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		while (path.startsWith("/")) {
			path = path.substring(1);
		}
		return path;
	}

	private void dispatch(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		while (path.length() > 1 && path.endsWith("/")) {
			path = path.substring(0, path.length() - 1);
		}
		LOG.fine(exchange.getRequestMethod() + " " + path);
		Route route = routes.get(path);
		if (route == null) {
			send(exchange, 404, fail("no such endpoint: " + path));
			return;
		}
		try {
			Map<String, String> params = new LinkedHashMap<String, String>();
			List<UploadedFile> files = new ArrayList<UploadedFile>();
			parseForm(exchange.getRequestURI().getRawQuery(), params);
			readBody(exchange, params, files);
			String host = exchange.getRequestHeaders().getFirst("Host");
			String base = host != null ? "http://" + host : address;
			Request request = new Request(exchange.getRequestMethod(), route.name, base, params, files);
			Object reply;
			if (route.checksKey
					&& !System.getProperty("standin.appkey", "YOUR_APP_KEY").equals(request.get("appkey"))) {
				reply = fail("appkey error");
			} else {
				synchronized (LOCK) {
					reply = route.endpoint.handle(request);
				}
			}
			send(exchange, 200, reply);
		} catch (Exception e) {
			LOG.log(Level.WARNING, "stand-in endpoint " + path + " failed", e);
			send(exchange, 500, fail(String.valueOf(e)));
		}
	}

	private static void send(HttpExchange exchange, int status, Object reply) throws IOException {
		boolean page = reply instanceof String;
		boolean image = reply instanceof byte[];
		byte[] body = image ? (byte[]) reply : String.valueOf(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", image ? "image/png"
				: page ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void readBody(HttpExchange exchange, Map<String, String> params, List<UploadedFile> files)
			throws IOException {
		byte[] body = readAll(exchange.getRequestBody());
		if (body.length == 0) {
			return;
		}
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		type = type != null ? type : "";
		if (type.toLowerCase().startsWith("multipart/form-data")) {
			Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
			if (m.find()) {
				parseMultipart(body, m.group(1).trim(), params, files);
			}
		} else {
			parseForm(new String(body, StandardCharsets.UTF_8), params);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseForm(String text, Map<String, String> params) throws UnsupportedEncodingException {
		if (text == null || text.length() == 0) {
			return;
		}
		for (String pair : text.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String key = eq >= 0 ? pair.substring(0, eq) : pair;
			String value = eq >= 0 ? pair.substring(eq + 1) : "";
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

	private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
			List<UploadedFile> files) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			pos += delimiter.length;
			if (pos + 1 < body.length && body[pos] == '-' && body[pos + 1] == '-') {
				break;
			}
			int headersEnd = indexOf(body, headerEnd, pos);
			if (headersEnd < 0) {
				break;
			}
			String headers = new String(body, pos, headersEnd - pos, StandardCharsets.UTF_8);
			int start = headersEnd + headerEnd.length;
			int end = indexOf(body, nextDelimiter, start);
			if (end < 0) {
				break;
			}
			String disposition = null;
			String contentType = null;
			for (String line : headers.split("\r\n")) {
				int colon = line.indexOf(':');
				if (colon < 0) {
					continue;
				}
				String name = line.substring(0, colon).trim();
				if (name.equalsIgnoreCase("Content-Disposition")) {
					disposition = line.substring(colon + 1).trim();
				} else if (name.equalsIgnoreCase("Content-Type")) {
					contentType = line.substring(colon + 1).trim();
				}
			}
			if (disposition != null) {
				Matcher name = NAME.matcher(disposition);
				Matcher filename = FILENAME.matcher(disposition);
				if (name.find()) {
					byte[] data = new byte[end - start];
					System.arraycopy(body, start, data, 0, data.length);
					if (filename.find()) {
						files.add(new UploadedFile(name.group(1), filename.group(1), contentType, data));
					} else {
						params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
					}
				}
			}
			pos = end + 2;
		}
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer: for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** Runs the server alone: java ... com.example.standin.StandInServer [port] (default 8080). */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		System.out.println("Stand-in API server at " + start(port));
		Thread.currentThread().join();
	}
}
