/*
 * Appends a titled line of text to a Log.txt file in a per-title folder under
 * StorageConfig.rootPath, and reports success as a boolean instead of throwing.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;

public class FileLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean appendLog(String title, String message) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{title,message}, this, changeQuickRedirect, false, 8163, new Class[]{String.class,String.class}, Boolean.TYPE);
        if (proxy.isSupported){
            return (Boolean) proxy.result;
        }else{
            // Starts true and is cleared only in the catch, so any failure while creating
            // directories, opening or writing returns false.
            boolean isSuccess = true;
            String SDPATH = StorageConfig.rootPath;
            String strPath = SDPATH + "/" + title;

            try {
                File fileDir = new File(strPath);
                // The mkdirs result is not checked. If the folder cannot be created, the
                // FileOutputStream constructor throws and the catch turns that into false.
                if (!fileDir.exists())
                    fileDir.mkdirs();
                File file1 = new File(fileDir, "Log.txt");
                //写入是追加
                FileOutputStream outStream = new FileOutputStream(file1, true);
                try {
                    // Each entry starts with a newline. For title "net" and message "ok" the file
                    // gains "\nnet,  ok". getBytes uses the platform default charset.
                    message = "\n" + title + ",  " + message;
                    outStream.write(message.getBytes());
                    outStream.flush();
                } finally {
                    outStream.close();
                }
            } catch (Exception e) {
                isSuccess = false;
                e.printStackTrace();
            }
            return isSuccess;
        }

    }
}
