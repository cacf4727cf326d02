package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The crash logs CrashHandler writes: one file a crash, named "<time in millis>_tag_up.log", in
 * the app's crash folder (crash/ in its files, named when CrashHandler is installed at start).
 */
public class CrashLog {

    static final String SUFFIX = "_tag_up.log";
    static File dir;

    /**
     * The app's crash folder (made when missing), or null before CrashHandler.init.
     */
    static File crashDir() {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The paths of the crash logs, oldest first.
     */
    public static ArrayList<String> listCrashFiles() {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = crashDir() == null ? null : crashDir().listFiles();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.getName().endsWith(SUFFIX)) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    /**
     * The stack trace a crash log holds, or "" when it can't be read.
     */
    public static String getStackTraceText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
