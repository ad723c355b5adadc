/*
 * Static helpers: an API-level check, a streamed MD5 of a file as lowercase hex, and a buffered
 * stream copy that closes both streams.
 */
package com.rennotia.supersdk.utils;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class Utils {

	public static boolean hasHoneycomb() {
		// HONEYCOMB is API level 11.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	// 文件的 md5 (小写十六进制), 读取失败返回空串
	public static String md5(File file) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			byte[] buffer = new byte[8192];
			// Reads 8 KB at a time, so large files are hashed without loading them whole.
			for (int n; (n = in.read(buffer)) != -1; ) {
				digest.update(buffer, 0, n);
			}
			in.close();
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				// %02x keeps leading zeros: byte 0x0a becomes "0a", not "a", so the 16-byte digest
				// always gives 32 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	// 复制流并关闭两端
	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1; ) {
			out.write(buffer, 0, n);
		}
		// Both streams are closed only after the copy reaches the end of the input.
		out.close();
		in.close();
	}
}
