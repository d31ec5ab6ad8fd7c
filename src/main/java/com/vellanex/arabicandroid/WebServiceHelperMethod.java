/*
 * Encodes form parameters and sends one HTTP request to the configured base address plus the path
 * stored on the application object. For POST the subject key, when set, is appended to the body,
 * which is written as UTF-8 form data, and the answer's lines are read and joined. Any status
 * other than 200 or any thrown error gives the string "exception", so callers compare against that
 * value instead of catching.
 */
package com.vellanex.arabicandroid;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import android.content.Context;

/**
 * Calls the app's web service: the base address is the string web_service_link_restfullwebserviceprod,
 * the path the one set with setMethorednameforwebservice just before.
 */
public class WebServiceHelperMethod {

	/**
	 * 15 seconds, used both for connecting and for each read.
	 */
	private static final int TIMEOUT = 15000;

	private Context context;
	private GlobalApplicationClass gas;

	public WebServiceHelperMethod(Context context) {
		this.context = context;
		gas = (GlobalApplicationClass) context.getApplicationContext();
	}

	public String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		// Pairs are joined with & in the map's iteration order, which HashMap does not fix; each
		// key and value is URL-encoded as UTF-8, so "a b" becomes "a+b".
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (result.length() > 0) {
				result.append("&");
			}
			result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
			result.append("=");
			result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		return result.toString();
	}

	/** Returns the body of the answer, or "exception" when the call fails. */
	public String getWebServiceResponseWithTimeout(String method, String postData) {
		try {
			URL url = new URL(context.getString(R.string.web_service_link_restfullwebserviceprod) + gas.getMethorednameforwebservice());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method.toUpperCase());
			if (method.equalsIgnoreCase("post")) {
				String body = postData;
				// Added only for POST and only when a subject is set.
				if (gas.getSubjectkey() != null) {
					body += "&subjectkey=" + URLEncoder.encode(gas.getSubjectkey(), "UTF-8");
				}
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = conn.getOutputStream();
				os.write(body.getBytes("UTF-8"));
				os.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "exception";
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder response = new StringBuilder();
			String line;
			while ((line = br.readLine()) != null) {
				// readLine drops line breaks, so a multi-line answer comes back as one line.
				response.append(line);
			}
			br.close();
			return response.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "exception";
		}
	}
}
