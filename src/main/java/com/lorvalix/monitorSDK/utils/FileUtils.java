/*
 * Small file helpers for log files; each returns a fallback value instead of throwing.
 */
package com.lorvalix.monitorSDK.utils;

import java.io.File;
import java.io.FileInputStream;

public class FileUtils {

    /**
     * 得到文件流
     */
    public static FileInputStream getLogFileChannel(String filePath) {
        // Returns an open stream that the caller must close, or null when the path does not exist
        // or opening fails.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }
            FileInputStream inputStream = new FileInputStream(file);
            return inputStream;
        } catch (Exception e) {
            CMonitorLog.e("获取fileChannel异常",e);
            return null;
        }
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            if (file != null && file.isFile()) {
                file.delete();
            }
            // Returns true also when the path is missing or is a directory, or when delete itself
            // fails; it returns false only if an exception is thrown.
            return true;
        } catch (Exception e) {
            CMonitorLog.e("删除文件失败",e);
            return false;
        }
    }
}
