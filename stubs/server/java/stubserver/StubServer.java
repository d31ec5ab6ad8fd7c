package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Stand-in for the app's web service and content servers, which can't be had here.
 * HTTPS (port 18443, the string web_service_link_restfullwebserviceprod): POST /aws/path answers
 * the server links of the subject key it is sent; POST /get/glb/url answers the responsive-URL
 * info; POST /user/progress keeps (update) or drops (reset) a user's progress document. HTTP (port 18080): the files under data/, and for each subject a flat android.zip built
 * from its xml folder. All answers come from the files under data/.
 */
public class StubServer {

	public static final int HTTPS_PORT = 18443;
	public static final int HTTP_PORT = 18080;

	private final File data;
	/** Progress documents by user key and subject key, kept while the server runs. */
	private final Map<String, String> progress = new ConcurrentHashMap<String, String>();
	/**
	 * Stand-in for the account service behind the sign-in screen, which can't be had here: POST
	 * /user/create and /user/signin keep accounts by e-mail ({first name, last name, password,
	 * user id}) while the server runs.
	 */
	private final Map<String, String[]> accounts = new ConcurrentHashMap<String, String[]>();
	private HttpsServer https;
	private HttpServer http;

	public StubServer(File data) {
		this.data = data;
	}

	public static void main(String[] args) throws Exception {
		new StubServer(new File(args.length > 0 ? args[0] : "stubs/server/data")).start();
		System.out.println("Stub server: https://localhost:" + HTTPS_PORT + " and http://localhost:" + HTTP_PORT);
	}

	public void start() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(data.getParentFile(), "localhost.p12"))) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		https = HttpsServer.create(new InetSocketAddress("localhost", HTTPS_PORT), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		https.createContext("/aws/path", this::awsPath);
		https.createContext("/get/glb/url", ex -> send(ex, 200, Files.readAllBytes(new File(data, "glb_url.json").toPath())));
		https.createContext("/user/progress", this::progress);
		https.createContext("/user/create", this::createUser);
		https.createContext("/user/signin", this::signIn);
		https.start();

		http = HttpServer.create(new InetSocketAddress("localhost", HTTP_PORT), 0);
		http.createContext("/", this::content);
		http.start();
	}

	public void stop() {
		https.stop(0);
		http.stop(0);
	}

	/** The links of the subject named by the form field subjectkey, from links.properties. */
	private void awsPath(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex);
		String key = form.containsKey("subjectkey") ? form.get("subjectkey") : "";
		Properties links = new Properties();
		try (InputStream in = new FileInputStream(new File(data, "links.properties"))) {
			links.load(in);
		}
		File version = new File(data, "subjects/" + key + "/version");
		StringBuilder json = new StringBuilder("{\"error\":false");
		for (String name : links.stringPropertyNames()) {
			String value = links.getProperty(name).replace("{host}", "localhost:" + HTTP_PORT).replace("{key}", key);
			json.append(",\"").append(name).append("\":\"").append(value).append('"');
		}
		json.append(",\"version\":\"").append(version.isFile() ? new String(Files.readAllBytes(version.toPath())).trim() : "1").append("\"}");
		send(ex, 200, json.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** mode=update keeps the user's progress document for the subject; mode=reset drops it. */
	private void progress(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex);
		String key = form.get("user_key") + "|" + form.get("subjectkey");
		if ("reset".equals(form.get("mode"))) {
			progress.remove(key);
		} else if (form.get("progress") != null) {
			progress.put(key, form.get("progress"));
		}
		String kept = progress.containsKey(key) ? progress.get(key).replace("\"", "\\\"") : "";
		send(ex, 200, ("{\"error\":false,\"progress\":\"" + kept + "\"}").getBytes(StandardCharsets.UTF_8));
	}

	/** Stores a new account and answers its profile; refuses an empty field or a known e-mail. */
	private void createUser(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex);
		String email = form.getOrDefault("email", "");
		String[] account = {form.getOrDefault("first_name", ""), form.getOrDefault("last_name", ""), form.getOrDefault("password", ""),
				String.valueOf(101 + accounts.size())};
		if (email.isEmpty() || account[0].isEmpty() || account[1].isEmpty() || account[2].isEmpty()) {
			refuse(ex, "Please fill in every field.");
		} else if (accounts.putIfAbsent(email, account) != null) {
			refuse(ex, "An account with this e-mail already exists.");
		} else {
			profile(ex, email, account);
		}
	}

	/** Answers the profile of a stored e-mail sent with its password; refuses the rest. */
	private void signIn(HttpExchange ex) throws IOException {
		Map<String, String> form = form(ex);
		String[] account = accounts.get(form.getOrDefault("email", ""));
		if (account == null || !account[2].equals(form.get("password"))) {
			refuse(ex, "Wrong e-mail or password.");
		} else {
			profile(ex, form.get("email"), account);
		}
	}

	private static void profile(HttpExchange ex, String email, String[] account) throws IOException {
		send(ex, 200, ("{\"error\":false,\"user_id\":" + account[3] + ",\"email\":\"" + email + "\",\"first_name\":\"" + account[0]
				+ "\",\"last_name\":\"" + account[1] + "\",\"image_data\":\"\"}").getBytes(StandardCharsets.UTF_8));
	}

	private static void refuse(HttpExchange ex, String message) throws IOException {
		send(ex, 200, ("{\"error\":true,\"message\":\"" + message + "\"}").getBytes(StandardCharsets.UTF_8));
	}

	/** The progress document kept for the user and subject, or null. */
	public String progressOf(String userKey, String subjectKey) {
		return progress.get(userKey + "|" + subjectKey);
	}

	private void content(HttpExchange ex) throws IOException {
		String path = URLDecoder.decode(ex.getRequestURI().getPath(), "UTF-8");
		if (path.contains("..")) {
			send(ex, 404, new byte[0]);
			return;
		}
		if (path.endsWith("/android.zip")) {
			File folder = new File(data, path.substring(0, path.length() - "/android.zip".length()));
			if (folder.isDirectory()) {
				send(ex, 200, zip(folder));
				return;
			}
		}
		File file = new File(data, path);
		if (file.isFile()) {
			send(ex, 200, Files.readAllBytes(file.toPath()));
		} else {
			send(ex, 404, new byte[0]);
		}
	}

	/** A flat zip of the folder's files, as MakeApp unpacks it. */
	private static byte[] zip(File folder) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (File file : folder.listFiles()) {
				if (file.isFile()) {
					zip.putNextEntry(new ZipEntry(file.getName()));
					zip.write(Files.readAllBytes(file.toPath()));
					zip.closeEntry();
				}
			}
		}
		return bytes.toByteArray();
	}

	static Map<String, String> form(HttpExchange ex) throws IOException {
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new LinkedHashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}

	static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
