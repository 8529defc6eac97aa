/*
 * Reports a file's size in bytes; a null path gives 0, and File.length also gives 0 for a missing
 * file.
 */
package com.dalvetec.utils;

import java.io.File;

public class FileUtil {

    /**
     * 文件大小（字节），文件不存在时为 0
     */
    public static long getFileSize(String path) {
        return path == null ? 0 : new File(path).length();
    }
}
