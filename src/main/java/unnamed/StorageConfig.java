package unnamed;

import android.os.Environment;

/**
 * Where the app's files go on the device: rootPath is the external storage's root (the SD card),
 * under which each log keeps its own folder (FileLogger).
 */
public class StorageConfig {

    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
}
