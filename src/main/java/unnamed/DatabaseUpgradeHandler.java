/*
 * Provides an onUpgrade hook that leaves the database unchanged for any version change.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库升级
 */
public class DatabaseUpgradeHandler {
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
