/*
 * Builds form-encoded POST bodies from ordered parameter maps, sends them with HttpURLConnection,
 * and parses a 200 reply into the requested class with Gson. requestUpdate and requestHotUpdate
 * only fill the map and choose the URL. post does the exchange synchronously on the calling
 * thread, and postAsync runs post on a RequestTask and reports on the main thread. download
 * streams a reply body into a file. In post, IO errors and non-200 replies reach callers as
 * YLSuperException.
 */
package com.rennotia.supersdk.net;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.rennotia.supersdk.api.YLSuperException;
import com.rennotia.supersdk.callback.YLActionCallBack;
import com.rennotia.supersdk.callback.YLRequestCallBack;
import com.rennotia.supersdk.constants.YLSuperConstants;
import com.rennotia.supersdk.task.RequestTask;
import com.rennotia.supersdk.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

// 项目唯一的网络请求类: 表单 POST, 返回 JSON 由 Gson 解析
public class HttpRequest {

	public static <T> T requestUpdate(Class<T> clazz, String version, String pid) throws YLSuperException {
		// LinkedHashMap keeps insertion order, so the body reads version=…&pid=…, in that order.
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("version", version);
		params.put("pid", pid);
		return post(YLSuperConstants.ENFORCE_URL, params, clazz);
	}

	public static <T> T requestHotUpdate(Class<T> clazz, String superVersion, String userId, String token, String phone, String code) throws YLSuperException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("superVersion", superVersion);
		params.put("userId", userId);
		params.put("token", token);
		params.put("phone", phone);
		params.put("code", code);
		return post(YLSuperConstants.HOT_FIX_URL, params, clazz);
	}

	// 非 200 的应答以其正文作为异常信息
	public static <T> T post(String url, Map<String, String> params, Class<T> clazz) throws YLSuperException {
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The separator goes before every pair except the first, so there is no leading or
				// trailing '&'.
				if (body.length() > 0) body.append('&');
				// Both parts are URL-encoded as UTF-8, so '&' or '=' inside a value cannot split
				// the body and a space becomes '+'. A null value is sent empty; for example
				// {version=3.4, pid=null} gives version=3.4&pid=.
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			// getOutputStream throws unless doOutput is set first.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			// Closing the stream ends the body before getResponseCode waits for the status.
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				// read returns an empty string when getErrorStream gives null, so the exception
				// message can be empty.
				throw new YLSuperException(read(conn.getErrorStream()));
			}
			return new Gson().fromJson(read(conn.getInputStream()), clazz);
		} catch (IOException e) {
			// Connection and stream errors become YLSuperException with a fixed prefix followed by
			// the IO message.
			throw new YLSuperException("网络请求失败:" + e.getMessage());
		}
	}

	// 后台请求, 主线程回调: 1 成功(解析结果), 2 失败(错误信息)
	public static void postAsync(Context context, final String url, final Map<String, String> params, final Class<?> clazz, final YLActionCallBack callBack) {
		// RequestTask reports 1 with the parsed object or 0 with a message; this maps those to 1
		// with the object and 2 with the message string.
		new RequestTask(context, new YLRequestCallBack() {
			@Override
			public Object doInBackground() throws YLSuperException {
				return post(url, params, clazz);
			}

			@Override
			public void onPreExecute() {
			}

			@Override
			public void onResponse(int operatestatus, String msg, Object result) {
				if (operatestatus == 1) {
					callBack.onActionResult(1, result);
				} else {
					callBack.onActionResult(2, msg);
				}
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void download(String url, File file) throws IOException {
		// No request method is set, so the connection uses HttpURLConnection's default, GET.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
			// For example, a 404 reply throws "download failed: 404" before any directory or file
			// is created.
			throw new IOException("download failed: " + conn.getResponseCode());
		}
		// mkdirs creates any missing parent directories, and FileOutputStream truncates an
		// existing file.
		file.getParentFile().mkdirs();
		// Utils.copy closes both the network stream and the file.
		Utils.copy(conn.getInputStream(), new FileOutputStream(file));
	}

	private static String read(InputStream in) throws IOException {
		// getErrorStream can return null; an empty string is returned instead.
		if (in == null) return "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Utils.copy(in, out);
		// Decoded only after every byte is collected, so multibyte characters split across buffer
		// reads stay intact.
		return out.toString("UTF-8");
	}
}
