/*
 * File helpers for the SDK's bundled assets. One reads single keys from yl_config.properties; the
 * other copies the YD_RES_NAME asset into the app's files directory.
 */
package com.lanritra.basicprj.utils;

import android.content.Context;

import com.lanritra.basicprj.base.BaseYLException;
import com.lanritra.basicprj.common.YDContants;
import com.rennotia.supersdk.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FileUtil {

    public static final String CONFIG_NAME = "yl_config.properties";

    // 读取 assets 中的配置, 缺少配置文件或键时返回 null
    public static String getStrConfigFassets(Context context, String key) {
        // The file is loaded again on every call, so reading several keys parses it once per key.
        Properties properties = new Properties();
        try {
            InputStream in = context.getAssets().open(CONFIG_NAME);
            properties.load(in);
            in.close();
        } catch (IOException e) {
            return null;
        }
        return properties.getProperty(key);
    }

    // 将 assets 中的资源包复制到 files/YD_FOLDER_PATH 下
    public static void initResourceApk(Context context) throws BaseYLException {
        // The target is files/YD_FOLDER_PATH/YD_RES_NAME; parent directories are made first
        // because FileOutputStream does not create them.
        File target = new File(context.getFilesDir(), YDContants.YD_FOLDER_PATH + File.separator + YDContants.YD_RES_NAME);
        target.getParentFile().mkdirs();
        try {
            Utils.copy(context.getAssets().open(YDContants.YD_RES_NAME), new FileOutputStream(target));
        } catch (IOException e) {
            // Any IOException, from opening the asset, creating the target or copying, is wrapped,
            // so callers handle one checked type.
            throw new BaseYLException("资源包初始化失败", e);
        }
    }
}
