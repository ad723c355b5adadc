/*
 * Writes tagged logcat lines and, when both switches are on, also appends each line to a log file
 * on external storage. i and e differ only in the level they use.
 */
package com.lanritra.basicprj.utils;

import android.os.Environment;
import android.util.Log;

import com.lanritra.basicprj.common.SwitchConstants;
import com.lanritra.basicprj.common.YDContants;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

// 日志: LOG_SWITCH 关闭时不输出, LOG_SDCARD_SWITCH 打开时同时写入存储卡日志文件
public class LogUtil {

    public static final String TAG = "YLSDK";

    public static void i(String msg) {
        if (SwitchConstants.LOG_SWITCH) {
            Log.i(TAG, msg);
            writeFile("I", msg);
        }
    }

    public static void e(String msg) {
        if (SwitchConstants.LOG_SWITCH) {
            Log.e(TAG, msg);
            writeFile("E", msg);
        }
    }

    private static void writeFile(String level, String msg) {
        // Checked for each message, so LOG_SDCARD_SWITCH can be turned on or off while the app
        // runs.
        if (!SwitchConstants.LOG_SDCARD_SWITCH) {
            return;
        }
        // The path is external storage/YD_FOLDER_PATH/YD_LOG_PATH/log.txt.
        File file = new File(Environment.getExternalStorageDirectory(), YDContants.YD_FOLDER_PATH + File.separator
                + YDContants.YD_LOG_PATH + File.separator + "log.txt");
        file.getParentFile().mkdirs();
        try {
            // true opens the file for appending, so lines build up across runs.
            FileWriter writer = new FileWriter(file, true);
            // Each line reads "millis I/YLSDK: msg" for an info message.
            writer.write(System.currentTimeMillis() + " " + level + "/" + TAG + ": " + msg + "\n");
            writer.close();
        } catch (IOException e) {
            // A failed write is reported only to logcat; the caller is not told.
            Log.e(TAG, "log file write failed", e);
        }
    }
}
