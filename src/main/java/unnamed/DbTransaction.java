package unnamed;

import com.lorvalix.sdk.exception.DbException;

/**
 * Work that Database.execute runs inside one transaction.
 */
public interface DbTransaction {
    void run(Database db) throws DbException;
}
