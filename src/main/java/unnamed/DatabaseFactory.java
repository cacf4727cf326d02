/*
 * Each config gets one SqlDatabase, which opens its file lazily, either on open or at the first
 * SQL call. On opening it brings the stored schema version in line with the config through the
 * upgrade listener and then reports the open. execute wraps the caller's work in one transaction.
 * close drops the handle so that the next call opens the file again.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.DbException;

import java.io.File;

/**
 * Opens the SQLite databases that Sdk.createService asks for: the file dir/dbName (the app's
 * database directory when no dir is set), at the config's version. The tables are written with
 * SQL (execSql, rawQuery); entities have no column mapping, so save, delete, deleteWhere and
 * getDao work on no table and report it.
 */
public class DatabaseFactory {

    /**
     * Each call makes a new instance that is not yet open, and two instances of one config hold
     * separate SQLiteDatabase handles.
     */
    public static Database create(Database.DbConfig config) {
        return new SqlDatabase(config);
    }

    static class SqlDatabase implements Database {
        private final DbConfig config;
        /**
         * Null until open and again after close, and open and close are synchronized on the
         * instance.
         */
        private SQLiteDatabase db;

        SqlDatabase(DbConfig config) {
            this.config = config;
        }

        @Override
        public DbConfig getDbInfo() {
            return config;
        }

        @Override
        public synchronized void open() throws DbException {
            // Opening an open database does nothing, which lets every SQL method call open first.
            if (db != null && db.isOpen()) {
                return;
            }
            try {
                File file = config.getDir() != null ? new File(config.getDir(), config.getDbName())
                        : Sdk.getApplication().getDatabasePath(config.getDbName());
                // Makes the parent folders so openOrCreateDatabase can create the file; e.g. dir
                // /data/x and name a.db give /data/x/a.db.
                file.getParentFile().mkdirs();
                db = SQLiteDatabase.openOrCreateDatabase(file, null);
            } catch (RuntimeException e) {
                // Open failures surface as DbException, the type every method here declares.
                throw new DbException(e);
            }
            int oldVersion = db.getVersion();
            // Any difference, lower as well as higher, goes to the listener; e.g. a new file reads
            // version 0, so config version 3 calls onUpgrade(this, 0, 3), and then the file is
            // stamped 3 so that later opens skip this step.
            if (oldVersion != config.getVersion()) {
                if (config.getUpgradeListener() != null) {
                    config.getUpgradeListener().onUpgrade(this, oldVersion, config.getVersion());
                }
                db.setVersion(config.getVersion());
            }
            if (config.getOpenListener() != null) {
                // Runs on each real open, after any upgrade, not on the early return above.
                config.getOpenListener().onOpen(this);
            }
        }

        @Override
        public void save(Object entity) throws DbException {
            throw new DbException("no table for " + entity.getClass().getName());
        }

        @Override
        public void delete(Object entity) throws DbException {
            throw new DbException("no table for " + entity.getClass().getName());
        }

        @Override
        public int deleteWhere(Class<?> entityType, WhereCondition where) throws DbException {
            throw new DbException("no table for " + entityType.getName());
        }

        @Override
        public void execute(DbTransaction exec) throws DbException {
            open();
            // The work receives this same object, so its execSql and rawQuery calls run inside
            // this transaction.
            db.beginTransaction();
            try {
                exec.run(this);
                // Reached only when run returns normally; if it throws, endTransaction rolls
                // everything back and the exception goes on to the caller.
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }

        @Override
        public void execSql(String sql) throws DbException {
            open();
            try {
                db.execSQL(sql);
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
        }

        @Override
        public Cursor rawQuery(String sql) throws DbException {
            open();
            try {
                // The caller owns the returned cursor and must close it; no bind arguments are
                // passed, so any values must be written into sql.
                return db.rawQuery(sql, null);
            } catch (RuntimeException e) {
                throw new DbException(e);
            }
        }

        @Override
        public <T> EntityDao<T> getDao(Class<T> entityType) throws DbException {
            throw new DbException("no table for " + entityType.getName());
        }

        @Override
        public SQLiteDatabase getDatabase() {
            // Null before open and after close.
            return db;
        }

        @Override
        public synchronized void close() {
            if (db != null) {
                db.close();
                // Cleared so that a later call opens the file again.
                db = null;
            }
        }
    }
}
