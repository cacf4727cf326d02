/*
 * Defines a closeable database abstraction over SQLite. Callers open it, then save and delete
 * entities, delete rows by condition, query with raw SQL or per-entity DAOs, and run transactions,
 * with every failure reported as DbException. The nested DbConfig carries the directory, file
 * name, version and enabled flag, plus optional open, upgrade and query callbacks. Its equality
 * and hash use only the name and directory, so two configs that differ only in version or
 * listeners compare equal. Each listener receives the Database itself, so a callback can act on
 * the same instance.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.exception.DbException;

import java.io.Closeable;
import java.io.File;

public interface Database extends Closeable {

    DbConfig getDbInfo();

    /**
     * 打开数据库
     *
     * @throws DbException 打开失败
     */
    void open() throws DbException;

    /**
     * 保存
     *
     * @param entity 实体类
     * @throws DbException 保存失败
     */
    void save(Object entity) throws DbException;

    /**
     * 删除
     *
     * @param entity 实体类
     * @throws DbException 删除失败
     */
    void delete(Object entity) throws DbException;

    /**
     * 删除行数
     *
     * @param entityType 实体类
     * @param where      条件
     * @return 删除的条数
     * @throws DbException 删除失败
     */
    int deleteWhere(final Class<?> entityType, final WhereCondition where) throws DbException;

    /**
     * 执行事务
     *
     * @param exec 事务
     * @throws DbException 执行失败
     */
    void execute(DbTransaction exec) throws DbException;

    /**
     * 执行sql
     *
     * @param sql 语句字符串
     * @throws DbException 执行失败
     */
    void execSql(String sql) throws DbException;

    Cursor rawQuery(String sql) throws DbException;

    <T> EntityDao<T> getDao(Class<T> entityType) throws DbException;

    SQLiteDatabase getDatabase();

    class DbConfig {
        /**
         * Static hook that PatchProxy.proxy checks at the start of the proxied methods. When the
         * returned result reports isSupported, that result is returned and the method body is
         * skipped.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Directory that holds the database file. It may be null, and equals, hashCode and
         * toString each handle that case.
         */
        private File dir;
        private String dbName = "ucar.db";
        private int version = 1;
        private boolean enabled = true;

        private OpenListener openListener;
        private UpgradeListener upgradeListener;
        private QueryListener queryListener;

        /**
         * Null or empty names are ignored and the previous name is kept, at first "ucar.db". So
         * dbName never becomes null through this setter, which matters because equals and hashCode
         * call methods on it directly.
         */
        public DbConfig setDbName(String dbName) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dbName}, this, changeQuickRedirect, false, 8400, new Class[]{String.class}, DbConfig.class);
            if (proxy.isSupported) {
                return (DbConfig) proxy.result;
            } else {
                if (!TextUtils.isEmpty(dbName))
                    this.dbName = dbName;
                return this;
            }
        }

        /**
         * No range check is done here; any int is stored as given.
         */
        public DbConfig setVersion(int version) {
            this.version = version;
            return this;
        }

        public DbConfig setOpenListener(OpenListener openListener) {
            this.openListener = openListener;
            return this;
        }

        public DbConfig setUpgradeListener(UpgradeListener uListener) {
            this.upgradeListener = uListener;
            return this;
        }

        public File getDir() {
            return dir;
        }

        public String getDbName() {
            return dbName;
        }

        public int getVersion() {
            return version;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public OpenListener getOpenListener() {
            return openListener;
        }

        public UpgradeListener getUpgradeListener() {
            return upgradeListener;
        }

        public QueryListener getQueryListener() {
            return queryListener;
        }

        /**
         * Two configs are equal when their names match and their directories are both null or
         * equal. Version, enabled and the listeners play no part.
         */
        @Override
        public boolean equals(Object o) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 8401, new Class[]{Object.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            } else {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                DbConfig that = (DbConfig) o;

                // The negated ternary means this: if dir is non-null, it must equal that.dir; if
                // dir is null, that.dir must be null too.
                return dbName.equals(that.dbName) && !(dir != null ? !dir.equals(that.dir) : that.dir != null);

            }
        }

        @Override
        public int hashCode() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8402, new Class[0], Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            } else {
                // Combines the same two fields that equals compares, so equal configs get equal
                // hashes. A null dir contributes 0.
                return dbName.hashCode() * 31 + (dir != null ? dir.hashCode() : 0);

            }
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8403, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            } else {
                // Joins directory and name with a slash. A config with a null dir and the default
                // name prints "null/ucar.db".
                return dir + "/" + dbName;

            }
        }
    }

    interface OpenListener {
        void onOpen(Database db);
    }

    interface UpgradeListener {
        /**
         * Receives the previous and the requested version numbers, so an implementation can
         * migrate between them.
         */
        void onUpgrade(Database db, int oldVersion, int newVersion);
    }

    interface QueryListener {
        void onQuery(Database db, EntityTable<?> entity);
    }
}
