/*
 * Resolves and creates the app's cache directories, and also sizes a folder tree and writes bytes
 * to a file. It prefers external storage when that storage is mounted or not removable, and
 * otherwise falls back to the internal cache. Every public method first calls PatchProxy.proxy
 * with its own id and the shared changeQuickRedirect field. When that result is supported, it is
 * returned and the body below is skipped. Loading the class wipes the temp directory once, so
 * files left there by an earlier run are gone before anything uses it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.HostApplication;
import com.lorvalix.sdk.Sdk;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件夹管理
 */
public class CacheDirs {


    /**
     * Passed to every PatchProxy.proxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 删除历史遗留文件
    static {
        // getTempDir creates the temp directory, and this call then deletes it along with
        // everything inside it; the next getTempDir call creates it again, empty.
        IoUtils.deleteRecursively(getTempDir());
    }

    /**
     * 程序临时目录
     */
    public static File getTempDir() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9024, new Class[]{}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        // The temp folder is the "temp" subdirectory of whichever cache root getCacheDir2 chooses.
        File cache = getCacheDir2("temp");

        // getCacheDir2 has already created the folder or returned null, so this only matters if
        // the folder disappeared in between; a null is passed back as is.
        if (cache != null && !cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    /**
     * Returns the folder named type under the chosen cache root, creating it if needed. It returns
     * null when the folder neither exists nor can be made. For example, type "temp" with mounted
     * storage yields the external cache dir plus "/temp".
     */
    public static File getCacheDir2(String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{type}, null, changeQuickRedirect, true, 9025, new Class[]{String.class}, File.class);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }

        File cache = null;
        // SD卡首选目录
        if (CacheDirs.isExternalStorageAvailable()) {
            // The platform can return null here, so the same per-package path is then built by
            // hand under the external storage root.
            File sdcard = Sdk.getApplication().getExternalCacheDir();
            if (sdcard == null) {
                cache = new File(Environment.getExternalStorageDirectory(),
                        "Android/data/" + Sdk.getApplication().getPackageName() + "/cache/"
                                + type);
            } else {
                cache = new File(sdcard, type);
            }
        } else {
            // 替代目录
            cache = new File(Sdk.getApplication().getCacheDir(), type);
        }

        // 如果目录不存在，则创建
        if ((null != cache) && ((cache.exists()) || (cache.mkdirs()))) {
            return cache;
        }
        // Reached only when the folder was missing and mkdirs failed; callers such as getTempDir
        // must cope with null.
        return null;
    }


    /**
     * Builds the path as text only, without creating any folder; the result always ends in
     * "/ucar/".
     */
    public static String getUcarCacheDirPath() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9027, new Class[]{}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        StringBuilder sb = new StringBuilder();
        sb.append(HostApplication.getContext().getExternalCacheDir()).append("/ucar/");
        return sb.toString();
    }


    /**
     * True when external storage reports MEDIA_MOUNTED, or when it is built in (not removable)
     * whatever state it reports.
     */
    public static Boolean isExternalStorageAvailable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9032, new Class[]{}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)
                || !isExternalStorageRemovable();
    }

    /**
     * Before GINGERBREAD the platform query is unavailable, so storage is assumed removable.
     * isExternalStorageAvailable then depends on the mounted state alone.
     */
    @SuppressLint("NewApi")
    public static boolean isExternalStorageRemovable() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9033, new Class[]{}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }

    /**
     * Recurses through the tree: a file counts its length, a directory the total of its children,
     * and a missing path or an unlistable directory counts 0. A folder with files of 10 and 20
     * bytes plus an empty subfolder returns 30.
     */
    public static long getFolderSize(File file) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 9034, new Class[]{File.class}, long.class);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }

        long size = 0;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (null != files) {
                    for (File aFile : files) {
                        size += getFolderSize(aFile);
                    }
                }
            } else {
                size += file.length();
            }
        }
        return size;
    }
	
	/**
	 * 将byte[]写入到文件
	 * @return 写入成功返回 true
	 */
	public static boolean writeBytesToFile(String path,byte[] contents) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path, contents}, null, changeQuickRedirect, true, 9036, new Class[]{String.class, byte[].class}, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		// A null array fails before any file or folder is touched; an empty array still creates or
		// truncates the file.
		if(contents==null) return false;

		File pth = new File(path);

		BufferedOutputStream bw = null;
		try {
			File parent = pth.getParentFile();
			// Missing parent folders are created first, since FileOutputStream does not create
			// them.
			if (!parent.exists()) {
				parent.mkdirs();
			}

			if(!pth.exists()){			
				pth.createNewFile();
			}
			
			// Opening without append truncates existing content, so afterwards the file holds
			// exactly contents.
			bw = new BufferedOutputStream(new FileOutputStream(pth));
			bw.write(contents);
			bw.flush();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;

		} catch (IOException e) {
			e.printStackTrace();
			return false;

		} finally {
            // The stream is closed on every path; a close failure is only printed and does not
            // change the result already decided.
            try {
                if(bw!=null)
                bw.close();
            } catch(IOException ioe) {
                ioe.printStackTrace();

            }
        }
        return true;
	}
}
