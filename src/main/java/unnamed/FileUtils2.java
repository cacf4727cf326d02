package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import java.io.File;

public class FileUtils2 {
    // Robust hot-patch hook; when a patch is loaded, calls are forwarded to it
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 删除文件。
     *
     * @param file 文件对象，如果为null或者不存在，直接返回，不做处理。
     */
    public static void deleteFile(File file) {
        if (PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 7906, new Class[]{File.class},
                void.class).isSupported) {
            return;
        }
        // Only existing plain files are deleted. Null, directories and missing paths are skipped.
        // A failed delete is printed to stderr, not thrown.
        if (file != null && file.isFile() && file.exists()) {
            if (!file.delete()) {
                System.err.println(" file.delete.error:" + file.getName());
            }
        }
    }
}
