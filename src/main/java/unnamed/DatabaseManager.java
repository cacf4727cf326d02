/*
 * Single shared owner of the app database. On first construction it copies a prebuilt ucar.db from
 * the app assets into the database directory if no file is there yet, then opens a DatabaseHelper
 * on it. execSQL, execUpdate and rawQuery rebuild the helper on demand through ensureHelper, so
 * they keep working after close. exportDatabaseToCache copies the working file to external cache,
 * and the static deleteDatabaseFile removes it, with DatabaseConfig supplying every name, version
 * and path.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.HostApplication;
import com.lorvalix.sdk.Sdk;

import com.orhanobut.logger.Logger;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null after close until ensureHelper builds a new one.
     */
    private DatabaseHelper databaseHelper;
    private DatabaseConfig databaseConfig;
    /**
     * Kept from init so ensureHelper can rebuild the helper with the same context.
     */
    private Context context;
    /**
     * Makes the copy and helper creation happen once; later init calls, even with another context,
     * do nothing.
     */
    private boolean initialized = false;

    private DatabaseManager() {
        init(Sdk.getApplication());
    }

    /**
     * The holder is initialised, and the manager built, on the first getInstance call; JVM class
     * initialisation runs that creation once across threads.
     */
    public static class SingletonHolder {
        private static DatabaseManager INSTANCE = new DatabaseManager();
    }

    public static DatabaseManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4624, new Class[0],
                DatabaseManager.class);
        if (result.isSupported) {
            return (DatabaseManager) result.result;
        }
        return SingletonHolder.INSTANCE;
    }

    /**
     * Synchronized together with the initialized flag so concurrent first calls cannot both copy
     * the asset file.
     */
    public synchronized void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 4626, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        if (!initialized) {
            initialized = true;
            this.databaseConfig = new DatabaseConfig();
            this.context = context;
            // databaseConfig must be set before this call, which reads its name and path, and the
            // copy comes before the helper so the file is in place when the helper is created.
            copyDatabaseFromAssets();
            databaseHelper = new DatabaseHelper(context, null, this.databaseConfig.getVersion(), this.databaseConfig);
        }
    }

    /**
     * databaseHelper 为 null 时（例如 close 之后）重新初始化
     */
    public void ensureHelper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4627, new Class[0], void.class).isSupported) {
            return;
        }
        // Rebuilds from the stored context and config, both set by init in the constructor.
        if (databaseHelper == null) {
            databaseHelper = new DatabaseHelper(context, null, this.databaseConfig.getVersion(), this.databaseConfig);
        }
    }

    public void execSQL(String sql, Object[] sqlArgs) {
        if (PatchProxy.proxy(new Object[]{sql, sqlArgs}, this, changeQuickRedirect, false, 4629,
                new Class[]{String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        ensureHelper();
        databaseHelper.execSQL(sql, sqlArgs);
    }

    public void execUpdate(String sql, Object[] sqlArgs) {
        if (PatchProxy.proxy(new Object[]{sql, sqlArgs}, this, changeQuickRedirect, false, 4630,
                new Class[]{String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        ensureHelper();
        databaseHelper.execUpdate(sql, sqlArgs);
    }

    public Cursor rawQuery(String sql, String[] args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sql, args}, this, changeQuickRedirect, false, 4631,
                new Class[]{String.class, String[].class}, Cursor.class);
        if (result.isSupported) {
            return (Cursor) result.result;
        }
        ensureHelper();
        return databaseHelper.rawQuery(sql, args);
    }

    /**
     * Copies the working database file to the external cache as ucar/ucar.db, replacing any
     * earlier export. A missing source file is only logged. Returns whether the copy was written.
     */
    public boolean exportDatabaseToCache() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4632, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        InputStream input = null;
        try {
            // mkdirs is not checked; a directory that cannot be made surfaces when
            // FileOutputStream throws FileNotFoundException, which ends in false.
            File cacheFile = new File(HostApplication.getContext().getExternalCacheDir() + File.separator + "ucar");
            if (!cacheFile.exists()) {
                cacheFile.mkdirs();
            }
            File target = new File(databaseConfig.getDatabasePath2());
            if (target.exists()) {
                input = new FileInputStream(target);
                File desPath = new File(databaseConfig.getExportPath());
                if (desPath.exists()) {
                    desPath.delete();
                }
                // copyStream closes both streams and only prints its own IOExceptions, so true
                // here means the source existed and the output file opened.
                copyStream(input, new FileOutputStream(desPath));
                return true;
            } else {
                Logger.d("data 下的数据库文件不存在");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void copyDatabaseFromAssets() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4633, new Class[0], void.class).isSupported) {
            return;
        }
        String targetPath = databaseConfig.getDatabasePath2();
        File target = new File(targetPath);
        // An existing file, even one from an earlier run, is never overwritten.
        if (!target.exists()) {
            target.getParentFile().mkdirs();
            InputStream input = null;
            FileOutputStream output = null;
            try {
                input = Sdk.getApplication().getAssets().open(databaseConfig.getDatabaseName());
                output = new FileOutputStream(target);
                byte[] buffer = new byte[1024];
                int len;
                while ((len = input.read(buffer)) > 0) {
                    output.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // The output is closed before the partial file is deleted; without the delete, the
                // next start would find the file and skip the copy.
                ObjectUtils.closeQuietly(output);
                target.delete();
            } finally {
                ObjectUtils.closeQuietly(input);
                ObjectUtils.closeQuietly(output);
            }
        }
    }

    public void copyStream(InputStream inputStream, OutputStream outputStream) {
        if (PatchProxy.proxy(new Object[]{inputStream, outputStream}, this, changeQuickRedirect, false, 4634,
                new Class[]{InputStream.class, OutputStream.class}, void.class).isSupported) {
            return;
        }
        // A null stream is only logged; the other stream is left open because the closing finally
        // block is never reached.
        if (inputStream == null) {
            Logger.d("inputStream is null");
            return;
        }
        if (outputStream == null) {
            Logger.d("outputStream is null");
            return;
        }
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            while ((len = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whatever happened, so callers must not reuse them.
            ObjectUtils.closeQuietly(inputStream);
            ObjectUtils.closeQuietly(outputStream);
        }
    }

    public static synchronized boolean deleteDatabaseFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4625, new Class[0],
                boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A fresh DatabaseConfig gives the same path without the singleton; false when no file
        // exists or delete fails.
        File target = new File(new DatabaseConfig().getDatabasePath2());
        if (target.exists()) {
            return target.delete();
        }
        return false;
    }

    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4635, new Class[0], void.class).isSupported) {
            return;
        }
        if (databaseHelper != null) {
            // Nulling the reference lets ensureHelper open a new helper on the next query.
            databaseHelper.close();
            databaseHelper = null;
        }
    }
}
