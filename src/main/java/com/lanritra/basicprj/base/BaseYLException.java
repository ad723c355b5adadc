/*
 * A checked exception holding a message and its cause, thrown by FileUtil.initResourceApk.
 */
package com.lanritra.basicprj.base;

public class BaseYLException extends Exception {

    public BaseYLException(String message, Throwable cause) {
        super(message, cause);
    }
}
