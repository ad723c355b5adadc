/*
 * Base for updaters; it keeps the Context that subclasses use for system services and files.
 */
package com.rennotia.supersdk.update;

import android.content.Context;

public abstract class BaseUpdater {
	
	protected Context mContext;
	
	public BaseUpdater(Context context) {
		super();
		this.mContext = context;
	}
}
