/*
 * Small file-system helpers that make a directory, test a path, and delete a file or a whole tree
 * depth-first.
 */
package com.cyrabex.essential.utils;

import android.text.TextUtils;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    public static boolean createDirIfNotExist(String dir) {
        if (TextUtils.isEmpty(dir)) {
            return false;
        }
        File file = new File(dir);
        // An existing directory counts as success, while a plain file at that path makes mkdirs
        // fail and gives false.
        return file.isDirectory() || file.mkdirs();
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles() is null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // A directory can only be deleted once it is empty, so its children go first; their own
        // results are not checked.
        return file.delete();
    }
}
