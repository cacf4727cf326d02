package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the base-data database of DatabaseConfig (creating its table when the file is new) and
 * runs the config's named statements: execSQL("ADD_BASE_DATA", args) runs the SQL that name stands
 * for, with the arguments bound.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private final DatabaseConfig config;

    public DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory, int version, DatabaseConfig config) {
        super(context, config.getDatabaseName(), factory, version);
        this.config = config;
        config.initCreateStatements();
        config.initSqlStatements();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : config.getSqlCreateStatements()) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        new DatabaseUpgradeHandler().onUpgrade(db, oldVersion, newVersion);
    }

    public void execSQL(String statement, Object[] args) {
        getWritableDatabase().execSQL(config.getSqlStatement(statement), args == null ? new Object[0] : args);
    }

    public void execUpdate(String statement, Object[] args) {
        execSQL(statement, args);
    }

    public Cursor rawQuery(String statement, String[] args) {
        return getReadableDatabase().rawQuery(config.getSqlStatement(statement), args);
    }
}
