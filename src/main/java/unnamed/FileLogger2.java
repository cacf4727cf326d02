/*
 * Appends records to one log file chosen by configure: log and logThrowable each build a single
 * entry, and writeToFile prefixes the tag, creates the directory and file when missing, and
 * appends or restarts the file depending on size. All methods are static and synchronized on the
 * class, so writes do not interleave. Until configure supplies a non-blank file name and tag,
 * nothing is written.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class FileLogger2 {

    private static String logDir = "";
    private static String logFileName = "";
    private static String logTag = "";

    public static synchronized void log(String content) {
        List<String> lst = new ArrayList<String>();
        lst.add(content);
        writeToFile(lst);
    }

    public static synchronized void configure(String dir, String fileName, String tag) {
        logDir = dir;
        logFileName = fileName;
        logTag = tag;
    }

    /**
     * A null throwable writes an entry with empty content; otherwise the full stack trace, line
     * breaks included, goes into that one entry.
     */
    public static synchronized void logThrowable(Throwable tr) {

        List<String> lst = new ArrayList<String>();
        String info = "";

        if (null != tr) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            tr.printStackTrace(pw);
            info = sw.toString();
        }

        lst.add(info);

        writeToFile(lst);

    }

    private static synchronized void writeToFile(List<String> contents) {
        if (StringUtils2.isBlank(logFileName) || StringUtils2.isBlank(logTag))
            return;

        // 构造写入的日志信息
        StringBuffer sb = new StringBuffer();
        // Produces the tag, then ", " before each entry, then a newline, for example "T, hello\n".
        sb.append(logTag);
        for (String content : contents) {
            sb.append(", ").append(content);
        }
        sb.append("\n");

        try {
            // 目录
            File dirFile = new File(logDir);

            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }

            // 文件
            File file = new File(logDir, logFileName);
            if (!file.exists()) {
                file.createNewFile();
            }

            FileWriter writer = null;

            // 写入后的文件大小，不超过50KB时追加，否则覆盖
            long fileSize = file.length() + sb.length();

            // The limit is 51200, with the new line measured in characters. Example: a 51000-byte
            // file plus a 300-character line gives 51300, so the file is overwritten and holds
            // only the new line.
            if (fileSize <= 1024 * 50) {
                writer = new FileWriter(file, true);
            } else {
                writer = new FileWriter(file);
            }

            // 写入内容
            try {
                writer.write(sb.toString());
                writer.flush();
            } finally {
                // Runs even if write or flush throws; that exception then reaches the outer catch
                // and is dropped, as are failures to create the directory or file.
                writer.close();
            }

        } catch (Exception e) {
            // Exception ignore
        }
    }
}
