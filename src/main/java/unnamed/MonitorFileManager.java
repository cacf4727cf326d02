/*
 * Buffers monitoring data in files named by millisecond timestamp, inside the app's external "cmt"
 * files directory or, when external storage is not used, its internal files directory. It also
 * tracks which files wait for upload and which are being uploaded. init starts initTask on a new
 * thread; the task queues every file already present as pending, creates a fresh current file and
 * sets dirReady. write appends a ChannelBuffer to the current file; at 20480 bytes it rolls over
 * to a new file and queues the old one as pending. flushPending moves the current file and all
 * pending files to the uploading list, and updateFileState and deleteFile later move or drop
 * single paths. Storage failures clear the static enabled flag, after which write returns false.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import de.greenrobot.event.EventBus;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.jboss.netty.buffer.ChannelBuffer;

public class MonitorFileManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static MonitorFileManager instance;

    /**
     * Paths of files waiting for upload, filled by initTask, createFile, flushPending and
     * updateFileState state 2, and drained by flushPending.
     */
    private ArrayList<String> pendingFiles = new ArrayList<>();
    /**
     * Paths handed over for upload; getUploadingFiles returns this list itself, so callers see
     * later changes made under the lock.
     */
    private ArrayList<String> uploadingFiles = new ArrayList<>();
    public boolean dirReady = false;

    Context context;
    /**
     * File that write appends to. It is null until initTask or createFile creates one, and
     * flushPending resets it to null so the next write starts a new file.
     */
    private String currentFilePath;
    /**
     * isEnabled reads this without taking the instance lock.
     */
    private static boolean enabled = true;

    /**
     * Returns without setting dirReady when the directory path is empty or the directory is
     * missing. Otherwise the list rebuild and the creation of the new file run under the instance
     * lock, so they cannot interleave with write or flushPending.
     */
    Runnable initTask = new Runnable() {
        @Override
        public void run() {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8922, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            String filePath = getDirPath("");
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            File fileDir = new File(filePath);
            if (!fileDir.exists() || !fileDir.isDirectory()) {
                Logger.d("MonitorFileManager File Dir doesn't exist");
                setEnabled(false);
                return;
            }

            synchronized (MonitorFileManager.this) {
            pendingFiles.clear();
            uploadingFiles.clear();

            // listFiles returns null on an I/O error, which this check treats like an empty
            // directory; subdirectories are not queued.
            File[] files = fileDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        pendingFiles.add(file.getPath());
                    }
                }
            }

            // The new current file gets a later timestamp name than any file found by the scan
            // above, all of which now sit in pendingFiles.
            filePath = getDirPath("" + System.currentTimeMillis());
            if (TextUtils.isEmpty(filePath)) {
                return;
            }

            File file = new File(filePath);
            try {
                file.createNewFile();
                currentFilePath = file.getPath();
            } catch (IOException e) {
                e.printStackTrace();

                // After an IOException, currentFilePath keeps its previous value and dirReady is
                // still set below.
                setEnabled(false);
                AnalyticsFacade.addException(true, "file_io_error", e, "", (Object) "", "");
            }

            dirReady = true;
            }

        }
    };

    private MonitorFileManager() {
        // getDirPath dereferences this context, so AnalyticsCore must already have one when a path
        // is first needed.
        context = AnalyticsCore.getContext();
    }

    public synchronized static MonitorFileManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8908, new Class[0], MonitorFileManager.class);
        if (result.isSupported) {
            return (MonitorFileManager) result.result;
        }
        if (instance == null) {
            instance = new MonitorFileManager();
        }
        return instance;
    }

    public synchronized ArrayList<String> getUploadingFiles() {
        return uploadingFiles;
    }

    public synchronized void flushPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentFilePath == null && pendingFiles.size() == 0) {
            return;
        }
        // The current file joins pending so that the loop below moves it too. Clearing the path
        // makes the next write create a new file instead of appending to one being uploaded.
        if (currentFilePath != null) {
            pendingFiles.add(currentFilePath);
        }
        currentFilePath = null;
        while (!pendingFiles.isEmpty()) {   //取出索引为第一个的元素,直到列表为空
            // updateFileState with state 3 removes a non-empty head path from pendingFiles,
            // whether or not the file still exists, so each pass shrinks the list.
            updateFileState(3, pendingFiles.get(0));
        }

        Logger.d("Monitor  uploadingList size " + uploadingFiles.size());
    }

    /**
     * State 2 moves a path from uploading to pending, state 3 from pending to uploading, and any
     * other state changes nothing. A path whose file is gone is dropped from both lists whatever
     * the state. ArrayList.remove drops only the first match and add does not check for
     * duplicates, so calling state 2 twice leaves the path in pendingFiles twice.
     */
    public synchronized void updateFileState(int state, String filePath) {
        if (PatchProxy.proxy(new Object[]{new Integer(state), filePath}, this, changeQuickRedirect, false, 8910, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        if (!new File(filePath).exists()) {  //文件不存在,从上传和等待队列中移除
            uploadingFiles.remove(filePath);
            pendingFiles.remove(filePath);
            return;
        }

        switch (state) {
            case 2: //从上传列表中移除,加入等待队列
                uploadingFiles.remove(filePath);
                pendingFiles.add(filePath);
                break;
            case 3: //加入上传列表,从等待队列中移除
                pendingFiles.remove(filePath);
                uploadingFiles.add(filePath);
                break;

        }
    }

    /**
     * Only a path that exists as a regular file is removed from uploadingFiles and deleted; an
     * entry in pendingFiles stays until updateFileState finds the file gone.
     */
    public synchronized void deleteFile(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 8911, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            uploadingFiles.remove(filePath);
            file.delete();
        }
    }

    /**
     * For example, when the current file holds 20480 bytes, createFile queues it as pending and
     * the buffer goes into the new file. A file can grow past 20480 bytes, because the size is
     * checked only before appending.
     */
    public synchronized boolean write(ChannelBuffer buffer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer}, this, changeQuickRedirect, false, 8912, new Class[]{ChannelBuffer.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (!isEnabled()) {
            return false;
        }

        File file = null;
        // There is no current file before initTask finishes or right after flushPending.
        if (TextUtils.isEmpty(currentFilePath)) {
            file = createFile();
        } else {
            file = new File(currentFilePath);
            Logger.d("Monitor writeFile length:" + file.length() + "  MAX_FILE_LEANGTH 20480");
            if (file.length() >= 20480L) {
                file = createFile();
            }
        }
        // createFile returns null only when no directory path is available.
        if (file == null) {
            return false;
        }
        boolean success = false;

        try {
            // Append mode keeps whatever earlier writes put in the same file.
            FileOutputStream output = new FileOutputStream(file, true);
            success = writeBuffer(output, buffer);
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
            AnalyticsFacade.addException(true, "file_io_error", e, "", (Object) "", "");
            success = false;
        }
        // A single failed write disables storage for every later call, not just this one.
        if (!success) {
            setEnabled(false);
        }
        return success;
    }

    private synchronized boolean writeBuffer(FileOutputStream writer, ChannelBuffer buffer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{writer, buffer}, this, changeQuickRedirect, false, 8913, new Class[]{FileOutputStream.class, ChannelBuffer.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (writer == null) {
            Logger.d("MonitorFileManager writer == null");
            return false;
        }

        try {
            // readBytes consumes the readable bytes and advances the buffer's reader index, so
            // writing the same buffer again finds nothing left to read.
            writer.write(buffer.readBytes(buffer.readableBytes()).array());
        } catch (IOException e) {
            e.printStackTrace();

            setEnabled(false);
            AnalyticsFacade.addException(true, "file_io_error", e, "", (Object) "", "");
            return false;
        }

        return true;
    }

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // dirReady turns true only at the end of initTask, so it prevents a rescan only after a
        // previous scan has finished.
        if (dirReady)
            return;
        new Thread(initTask).start();

    }

    /**
     * An empty fileName returns the directory itself, and a name such as "123" gives the directory
     * path plus the separator plus "123". With no directory available, it disables storage,
     * reports "file_store_device_error" and returns null.
     */
    private synchronized String getDirPath(String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 8915, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String filePath = null;
        File baseFile = null;

        if (useExternalStorage()) {
            baseFile = context.getExternalFilesDir("cmt");
            if (baseFile != null) {
                filePath = baseFile.getPath();
            }
        } else {
            baseFile = context.getFilesDir();
            if (baseFile != null) {
                filePath = baseFile.getPath();
            }
        }

        if (TextUtils.isEmpty(filePath)) {
            setEnabled(false);
            AnalyticsFacade.reportException("file_store_device_error", null);
            return null;
        }

        if (!TextUtils.isEmpty(fileName)) {
            filePath = filePath + File.separator + fileName;
        }

        return filePath;
    }

    /**
     * Queues the replaced current file as pending so that it is uploaded later. On IOException it
     * still returns the File object, leaving currentFilePath unchanged and storage disabled.
     */
    private synchronized File createFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8916, new Class[0], File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        if (currentFilePath != null) {
            pendingFiles.add(currentFilePath);
        }

        String filePath = getDirPath("" + System.currentTimeMillis());
        if (TextUtils.isEmpty(filePath)) {
            setEnabled(false);
            return null;
        }

        File file = new File(filePath);
        try {
            file.createNewFile();
            currentFilePath = file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            setEnabled(false);
            AnalyticsFacade.addException(true, "file_io_error", e, "", (Object) "", "");
        }

        return file;
    }

    public synchronized boolean hasUploadingFiles() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8917, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger.d("Monitor uploadingList.size() " + uploadingFiles.size());
        return uploadingFiles.size() > 0;
    }


    /**
     * MonitorFileManager 是否能工作，在文件或设备有问题时设为false，SDK不再往失败队列里发数据
     */
    public boolean isEnabled() {
        return enabled;
    }

    private synchronized void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8918, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // enabled is static, so the flag holds for every instance. Turning storage off also hands
        // a FlushTrigger to EventBus.getDefault().post.
        this.enabled = enabled;
        if (!this.enabled) {
            EventBus.getDefault().post(new FlushTrigger());
        }
    }

    /**
     * 外部存储已挂载或不可拆卸时使用外部存储
     */
    public static boolean useExternalStorage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8919, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A built-in, non-removable external volume makes this true even when it is not mounted.
        return isExternalStorageMounted() || !isExternalStorageRemovable();
    }

    /**
     * Check if external storage is mounted.
     *
     * @return True if the external storage state is mounted, false otherwise.
     */
    public static boolean isExternalStorageMounted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8920, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final String state = Environment.getExternalStorageState();
        return state != null && Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * Check if external storage is built-in or removable.
     *
     * @return True if external storage is removable (like an SD card), false otherwise.
     */
    @SuppressLint("NewApi")
    public static boolean isExternalStorageRemovable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8921, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        /**
         * isExternalStorageRemovable()这个函数是9.0（API 9）才开始有的
         */
        if (Build.VERSION.SDK_INT >= 9) {
            return Environment.isExternalStorageRemovable();
        }
        return true;
    }
}
