/*
 * Declares nothing of its own; implementers supply YLActionCallBack's onActionResult(int, Object).
 */
package com.lanritra.basicprj.callback;

import com.rennotia.supersdk.callback.YLActionCallBack;

public interface ActionCallBack extends YLActionCallBack {
}
