/*
 * Read-only bean with no setters, so its fields are set only by reflection, such as Gson's
 * fromJson matching JSON keys to field names.
 */
package com.rennotia.supersdk.model.bean;

// api/hotUpdata 的应答
public class HotUpdataResponse {

	private String updataState;
	private String superver;
	private String sdkver;
	private String downloadUrl;
	private String md5;
	/**
	 * Primitive int, so a reply without this key leaves it 0.
	 */
	private int mandatoryUpdate;

	public String getUpdataState() {
		return updataState;
	}

	public String getSuperver() {
		return superver;
	}

	public String getSdkver() {
		return sdkver;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public String getMd5() {
		return md5;
	}

	public int getMandatoryUpdate() {
		return mandatoryUpdate;
	}
}
