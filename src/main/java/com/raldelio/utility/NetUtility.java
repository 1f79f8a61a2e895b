/*
 * Two static network helpers: a connectivity check through ConnectivityManager, and a blocking GET
 * that returns the body as UTF-8 text, or null on any non-200 status or exception. On Android's
 * main thread the request throws, and the catch turns that into null, so callers run getNetText on
 * another thread.
 */
package com.raldelio.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络方法
 */
public class NetUtility {

	/** 网络是否可用 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null)
			return false;
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as unavailable.
		return info != null && info.isConnected();
	}

	/** HTTP GET，返回内容，失败时返回null */
	public static String getNetText(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Five-second limits on connecting and on each read; a timeout lands in the catch and
			// gives null.
			conn.setConnectTimeout(5 * 1000);
			conn.setReadTimeout(5 * 1000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			in.close();
			conn.disconnect();
			// The body is buffered whole before decoding, so multi-byte characters split across
			// reads decode correctly.
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
