/*
 * Checked exception whose message carries a readable failure reason to the caller.
 */
package com.rennotia.supersdk.api;

public class YLSuperException extends Exception {

	public YLSuperException(String message) {
		super(message);
	}
}
