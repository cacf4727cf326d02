package unnamed;

import android.content.Context;

import com.lorvalix.sdk.Sdk;

import com.orhanobut.logger.Logger;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Exports the lines the floating log panel collected (LogCollector) to a file the developer can
 * take off the device: ucar/log.txt in the app's external files (its own files where there is no
 * external storage).
 */
public class LogFileWriter {

    private static final LogFileWriter INSTANCE = new LogFileWriter();

    public static LogFileWriter getInstance() {
        return INSTANCE;
    }

    /**
     * Writes every collected line, one a line, replacing an earlier export; returns the file, or
     * null when it could not be written.
     */
    public File exportLog() {
        Context context = Sdk.getApplication();
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "ucar");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, "log.txt");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            for (LogCollector.LogEntry entry : LogCollector.getInstance().getLogs()) {
                writer.write(entry.message);
                writer.write('\n');
            }
            return file;
        } catch (IOException e) {
            Logger.d("LogFileWriter.exportLog: " + e.getMessage());
            return null;
        }
    }
}
