/*
 * Read-only bean; UpdateDialogManager shows version and content in its dialog and downloads from
 * downloadUrl.
 */
package com.rennotia.supersdk.model.bean;

// api/checkUpdata 的应答
public class UpdataResponse {

	private String updataStatus;
	private String version;
	private String content;
	private String downloadUrl;

	public String getUpdataStatus() {
		return updataStatus;
	}

	public String getVersion() {
		return version;
	}

	public String getContent() {
		return content;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
