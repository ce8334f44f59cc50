/*
 * Builds cache paths for SVGA files as <storage root>/NY/Svga/<MD5 of URL>/<name>. cachedFilePath
 * also creates the directory and returns null when the storage path is empty, while
 * externalFilePath only builds the string.
 */
package com.zt.niy.svga;

import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.FileUtils;

public final class SvgaPaths {

    public static String externalFilePath(String fileUrl, String name) {
        return Environment.getExternalStorageDirectory() + "/NY/Svga/"
                + EncryptUtils.encryptMD5ToString(fileUrl) + "/" + name;
    }

    public static String cachedFilePath(String fileUrl, String name) {
        String dir = Environment.getExternalStorageDirectory().getPath();
        String md5Url = EncryptUtils.encryptMD5ToString(fileUrl);
        if (!TextUtils.isEmpty(dir)) {
            dir += "/NY/Svga/" + md5Url;
            FileUtils.createOrExistsDir(dir);
            return dir + "/" + name;
        }
        return null;
    }
}
