/*
 * Stand-in for the outside hot-fix loader. It does not load code: it checks that the patch file
 * exists and records it as installed, so the hot-update job can be run and checked here.
 */
package com.rennotia.fixcore;

import android.content.Context;

import java.io.File;

public class DroidFix {

    public static File installedPatch;

    public static boolean installPatch(Context context, File patch) {
        if (!patch.isFile()) {
            return false;
        }
        installedPatch = patch;
        return true;
    }
}
