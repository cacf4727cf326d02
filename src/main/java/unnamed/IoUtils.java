/*
 * Null-tolerant helpers for closing streams and cursors, deleting a file tree and reading a stream
 * to its end. Each method first lets PatchProxy.proxy take over when it reports support, and in
 * that case the body is skipped. Close failures are logged or printed instead of being thrown to
 * the caller.
 */
package unnamed;

import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import com.orhanobut.logger.Logger;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class IoUtils {

	/**
	 * Passed to every PatchProxy.proxy call here; nothing in this class assigns it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
	 * 关闭流
	 * @param c  可关闭的对象
	 */
    public static void closeQuietly(Closeable c) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 9037, new Class[]{Closeable.class}, void.class);
		if (proxyResult.isSupported) {
			return;
		}

		// Any exception from close is caught and sent to Logger, not only IOException; closeStream
		// does the same but prints the stack trace instead.
		if (null != c) {
			try {
				c.close();
			} catch (Exception e) {
				Logger.e(e, e.getMessage());
			}
		}
	}

	/**
	 * 关闭游标
	 * @param cursor  游标
	 */
	public static void closeCursor(Cursor cursor) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cursor}, null, changeQuickRedirect, true, 9038, new Class[]{Cursor.class}, void.class);
		if (proxyResult.isSupported) {
			return;
		}

		if (null != cursor) {
			try {
				cursor.close();
			} catch (Exception e) {
				Logger.e(e, e.getMessage());
			}
		}
	}
	
	/**
	 * 删除目录下所有文件以及文件夹
	 */
	public static boolean deleteRecursively(File file) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 9046, new Class[]{File.class}, boolean.class);
		if (proxyResult.isSupported) {
			return (Boolean) proxyResult.result;
		}

		// A null or already missing path counts as success, so repeated calls on the same path
		// keep returning true.
		if (null == file || !file.exists()) {
			return true;
		}
		if (file.isFile()) {
			return file.delete();
		}
		// Children go first because a directory must be empty before delete succeeds. Their own
		// results are ignored, but any child that remains makes the final delete return false.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				deleteRecursively(f);
			}
		}
		return file.delete();
	}

	public static void drainStream(InputStream is) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{is}, null, changeQuickRedirect, true, 9050, new Class[]{InputStream.class}, void.class);
		if (proxyResult.isSupported) {
			return;
		}

		// Reads and discards the data 32768 bytes at a time until end of stream. The stream is
		// then closed, even when a read fails.
		byte drainBuf[] = new byte[32768];
		try {
			do {
			} while (is.read(drainBuf, 0, drainBuf.length) != -1);
		} catch (IOException e) {
			Logger.e(e, e.getMessage());
		} finally {
			closeStream(is);
		}
	}

	/**
	 * 关闭对象
	 */
	public static void closeStream(Closeable closeable) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{closeable}, null, changeQuickRedirect, true, 9051, new Class[]{Closeable.class}, void.class);
		if (proxyResult.isSupported) {
			return;
		}

		if (null == closeable) return;
		try {
			closeable.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
