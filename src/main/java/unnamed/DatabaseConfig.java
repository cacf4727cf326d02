/*
 * Supplies the fixed database name and version, the table-creation SQL and a map of named
 * parameterised statements for a single basedata table. It also gives the file paths for the
 * working and exported database. The create array is null and the statement map empty until
 * initCreateStatements and initSqlStatements run, so those must be called before the matching
 * getters are read.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.HostApplication;
import com.lorvalix.sdk.Sdk;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DatabaseConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by statement name; each ? placeholder is bound by position, so UPDATE_BASE_DATA
     * expects timestamp, contents and name in that order.
     */
    private Map<String, String> sqlStatements = new HashMap<String, String>();
    private String[] sqlCreateStatements;

    /**
     * Returns null until initCreateStatements has run.
     */
    public String[] getSqlCreateStatements() {
        return sqlCreateStatements;
    }

    public String getDatabaseName() {
        return "ucar.db";
    }

    public int getVersion() {
        return 1;
    }

    public String getDatabasePath2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4636, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Resolves the name through the application's database directory, the same file
        // DatabaseManager seeds from assets and exports.
        return Sdk.getApplication().getDatabasePath(getDatabaseName()).getAbsolutePath();
    }

    public String getExportPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4637, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The export location is the external cache directory plus ucar/ucar.db; DatabaseManager
        // creates the ucar directory before writing here.
        return HostApplication.getContext().getExternalCacheDir() + File.separator
                + "ucar" + File.separator + getDatabaseName();
    }

    public String getSqlStatement(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 4638,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unknown keys, or any key before initSqlStatements has run, give null.
        return sqlStatements.get(key);
    }

    public void initCreateStatements() {
        sqlCreateStatements = new String[]{
                "CREATE TABLE basedata(id INTEGER PRIMARY KEY, name TEXT, timestamp TEXT NOT NULL, contents TEXT)"
        };
    }

    public void initSqlStatements() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4639, new Class[0], void.class).isSupported) {
            return;
        }
        // Each call puts the same six keys again, so repeated initialisation overwrites entries
        // rather than duplicating them.
        initInsertStatements();
        initUpdateStatements();
        initQueryStatements();
    }

    private void initInsertStatements() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4640, new Class[0], void.class).isSupported) {
            return;
        }
        // id is the INTEGER PRIMARY KEY, so it is left out of the insert and assigned by SQLite.
        sqlStatements.put("ADD_BASE_DATA",
                "insert into basedata (name, timestamp, contents) values (?, ?, ?)");
    }

    private void initUpdateStatements() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4641, new Class[0], void.class).isSupported) {
            return;
        }
        sqlStatements.put("UPDATE_BASE_DATA",
                "update basedata set timestamp = ? , contents = ? where name = ?");

        sqlStatements.put("UPDATE_TIME_STAMP",
                "update basedata set timestamp = ? where name = ?");
    }

    private void initQueryStatements() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4642, new Class[0], void.class).isSupported) {
            return;
        }
        // Rows are looked up by name, which the table does not declare unique, so this count can
        // exceed 1.
        sqlStatements.put("GET_BASE_DATA_COUNT",
                "select count(*) from basedata where name = ?");
        sqlStatements.put("GET_TIME_STAMP",
                "select timestamp from basedata where name = ?");
        sqlStatements.put("GET_BASE_DATA",
                "select timestamp, contents from basedata where name = ?");
    }
}
