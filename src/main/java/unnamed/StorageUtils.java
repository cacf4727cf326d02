/*
 * Estimates free bytes on the storage volume holding a path, choosing the external storage root or
 * the data directory and keeping four blocks in reserve.
 */
package unnamed;

import android.os.Environment;
import android.os.StatFs;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class StorageUtils {
    // Robust hot-patch hook; when a patch is loaded, calls are forwarded to it
    public static ChangeQuickRedirect changeQuickRedirect;

    private static String getSDCardPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7926, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 获取路径所在存储的可用大小（预留4个块）.
     *
     * @return 大小，以Byte为单位
     */
    public static long getAvailableStorageSize(String filePath) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath}, null, changeQuickRedirect, true, 7928,
                new Class[]{String.class}, long.class);
        if (result.isSupported) {
            return (Long) result.result;
        }
        String path;

        // This is a prefix match on the string only; filePath must not be null, and an external
        // path spelled differently, e.g. through a symlink, is measured on the data partition.
        if (filePath.startsWith(getSDCardPath())) {
            // 外部存储
            path = getSDCardPath();
        } else {
            // 内部存储
            path = Environment.getDataDirectory().getAbsolutePath();
        }


        StatFs fs = new StatFs(path);
        long blockSpace = 4L;
        // Example: 1000 free blocks of 4096 bytes give (1000 − 4) × 4096 = 4,079,616 bytes; with
        // fewer than four free blocks the result is negative.
        long blockCount = fs.getAvailableBlocks() - blockSpace;
        long availableSpace = blockCount * fs.getBlockSize();
        return availableSpace;
    }

}
