/*
 * Stores chat messages in a local SQLite table and runs every read and write as a task on one
 * background thread, so tasks run one at a time in the order they are submitted. Query methods
 * build a select that filters on one column, adds optional extra conditions, orders newest first
 * and caps the page size, then hand the rows from MessageSql to the caller's PageCallback through
 * the handler obtained from SocketManager. Write methods open the database inside their task, log
 * any exception through ImSocketLogger instead of throwing it, and close the database afterwards.
 * Batch writes run their statements inside a transaction.
 */
package unnamed;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.ixratia.im.ImSelect;
import com.ixratia.im.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 消息数据库存储
 */
public final class MessageDbHelper extends SQLiteOpenHelper {
    /**
     * One worker thread serializes all database work, so a query submitted after a save runs only
     * once that save's task has finished.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    public MessageDbHelper(Context context) {
        // Opens or creates message.db at schema version 1 with the default cursor factory.
        super(context, "message.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // rowKey is not null and unique, so a row with an already stored rowKey violates the
        // constraint; sendStatus and showStatus must be supplied on every insert.
        db.execSQL("create table if not exists Message (" +
                "id integer not null primary key autoincrement," +
                "fromUser text not null," +
                "fromUserName text," +

                "toUser text not null," +
                "toUserName text," +

                "msgType text not null," +
                "content text not null," +

                "lon text ," +
                "lat text ," +

                "voice text ," +
                "video text ," +
                "image text ," +
                "file text ," +

                "rowKey text not null unique," +
                "clientMsgId text ," +
                "data text," +
                "sessionId text," +
                "orderId text," +
                "createTime integer ," +
                "outTime integer," +

                "status integer," +
                "sendStatus integer not null," +
                "showStatus integer not null" +
                ")");
        db.execSQL("create unique index if not exists rowKey on Message(rowKey , status)");
        // This index backs the sessionId condition that queryByOrderId can append to a query.
        db.execSQL("create index if not exists sessionId on Message(sessionId)");
        db.execSQL("create index if not exists orderId on Message(orderId)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    <D> void queryByOrderId(String orderId, String sessionId, final int pageSize, final int offset, PageCallback<D> callback) {
        String s;
        // A null or empty sessionId adds no condition; otherwise the value is quoted with
        // sqlEscapeString, so abc becomes the text and sessionId = 'abc', which is appended after
        // the main where clause.
        if (!TextUtils.isEmpty(sessionId)) {
            s = "and sessionId = " + DatabaseUtils.sqlEscapeString(sessionId);
        } else {
            s = "";
        }
        queryMessages(ImSelect.ORDER, orderId, pageSize, offset, callback, s);
    }

    <D> void querySessionMessages(String sessionId, int pageSize, int offset, PageCallback<D> callback) {
        queryMessages(ImSelect.SESSION, sessionId, pageSize, offset, callback);
    }

    <D> void queryMessages(final ImSelect where,
                           final String id,
                           final int size,
                           final int offset,
                           final PageCallback<D> callback,
                           final String... otherCondition) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // With no callback the task builds no query, since there is nowhere to deliver the
                // rows.
                if (callback != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("select * from ")
                            .append("Message")
                            .append(" where ")
                            .append(where.name)
                            .append(" = ")
                            .append(DatabaseUtils.sqlEscapeString(String.valueOf(id)));
                    // Each extra condition is appended verbatim after a single space, so it must
                    // start with its own connective, such as and.
                    for (String s : otherCondition) {
                        builder.append(" ").append(s);

                    }
                    // The page size is capped at 200 while the offset is used as given: size 500
                    // with offset 40 yields limit 200 offset 40, and size 20 yields limit 20. Rows
                    // come newest first by createTime.
                    builder.append(" order by createTime desc limit ").append(size <= 200 ? size : 200).append(" offset ").append(offset);//防止一次查询太大的量
                    runQuery(builder.toString(), callback);
                }
            }
        });
    }

    /**
     * Runs the select on the worker thread, then posts the resulting list to the SocketManager
     * handler, so onMessagesLoaded runs on that handler's thread rather than on the executor.
     */
    private <D> void runQuery(String sql, final PageCallback<D> callback) {
        final List result = MessageSql.queryMessages(sql, this, callback);
        SocketManager.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onMessagesLoaded(result);
            }
        });
    }

    /**
     * Inserts one message with the given send and show status; any exception, such as a constraint
     * violation, is logged and the message is not stored.
     */
    void saveMessage(MessageBean message, int sendStatus, int showStatus) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase readableDatabase = null;
                try {
                    readableDatabase = getReadableDatabase();
                    SQLiteStatement statement = readableDatabase.compileStatement(MessageSql.getInsertSql());
                    MessageSql.insertMessageWithOffsets(statement, message, sendStatus, showStatus);
                } catch (Exception e) {
                    ImSocketLogger.log(e);
                } finally {
                    if (readableDatabase != null) {
                        readableDatabase.close();
                    }
                }
            }
        });
    }

    <M> void saveMessages(final List<MessageBean> messages) {
        // A null or empty list queues no task.
        if (messages != null && messages.size() > 0) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    SQLiteDatabase readableDatabase = null;
                    try {
                        readableDatabase = getReadableDatabase();
                        readableDatabase.beginTransaction();
                        SQLiteStatement statement = readableDatabase.compileStatement(MessageSql.getInsertSql());
                        // One compiled statement is reused for every message; a message that fails
                        // is logged and skipped, and the others still commit.
                        for (MessageBean message : messages) {
                            try {
                                MessageSql.insertMessage(statement, message);
                            } catch (Exception e) {
                                ImSocketLogger.log(e);
                            }
                        }
                        // Success is marked only after the loop, so an exception outside the
                        // per-message catch leaves the transaction unmarked, and endTransaction
                        // then rolls back every insert.
                        readableDatabase.setTransactionSuccessful();
                    } catch (Exception e) {
                        ImSocketLogger.log(e);
                    } finally {
                        if (readableDatabase != null) {
                            readableDatabase.endTransaction();
                            readableDatabase.close();
                        }
                    }
                }
            });
        }
    }

    void deleteByRowKey(final String rowKey) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase readableDatabase = null;
                try {
                    readableDatabase = getReadableDatabase();
                    // rowKey is bound as an argument rather than quoted into the SQL; a rowKey
                    // that matches no row deletes nothing and raises no error.
                    String sql = "delete from Message where rowKey = ?";
                    ImSocketLogger.log(sql);
                    readableDatabase.execSQL(sql, new Object[]{rowKey});
                } catch (Exception e) {
                    ImSocketLogger.log(e);
                } finally {
                    if (readableDatabase != null) {
                        readableDatabase.close();
                    }
                }
            }
        });
    }

    void updateSendStatus(final int sendStatus, final String newRowKey, final long createTime, final String oldRowKey) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // For example, sendStatus 2, newRowKey k2, createTime 1000 and oldRowKey k1 build
                // update Message set sendStatus = 2 , rowKey = ? , createTime = '1000' where
                // rowKey = ? with the arguments k2 and k1.
                StringBuilder builder = new StringBuilder();
                List<Object> args = new ArrayList<>();
                builder.append("update ").append("Message")
                        .append(" set sendStatus = ").append(sendStatus)
                        .append(" ");
                if (!TextUtils.isEmpty(newRowKey)) {
                    builder.append(", rowKey = ? ");
                    args.add(newRowKey);
                }
                // A createTime of zero or less leaves the stored time unchanged.
                if (createTime > 0) {
                    builder.append(", createTime = '").append(createTime).append("' ");
                }
                builder.append("where rowKey = ?");
                // oldRowKey is added last because its placeholder comes after the optional rowKey
                // placeholder, and the arguments must follow placeholder order.
                args.add(oldRowKey);
                SQLiteDatabase readableDatabase = null;
                try {
                    readableDatabase = getReadableDatabase();
                    ImSocketLogger.log(builder);
                    readableDatabase.execSQL(builder.toString(), args.toArray());
                } catch (Exception e) {
                    ImSocketLogger.log(e);
                } finally {
                    if (readableDatabase != null) {
                        readableDatabase.close();
                    }
                }
            }
        });
    }

    void markMessagesRead(final List<String> rowKeys) {
        // rowKeys must not be null; an empty list returns before any task is queued.
        if (rowKeys.size() == 0) {
            return;
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                SQLiteDatabase readableDatabase = null;
                try {
                    readableDatabase = getReadableDatabase();
                    readableDatabase.beginTransaction();

                    // Sets status to 1 for each key. The one compiled statement is rebound for
                    // every rowKey, and clearBindings drops the previous key first.
                    SQLiteStatement readedSql = readableDatabase.compileStatement("update Message set status = 1 where rowKey = ?");
                    for (String rowKey : rowKeys) {
                        try {
                            readedSql.clearBindings();
                            readedSql.bindString(1, rowKey);
                            readedSql.executeUpdateDelete();
                        } catch (Exception e) {
                            ImSocketLogger.log(e);
                        }
                    }
                    // The transaction commits even if some keys failed, because those failures
                    // were caught inside the loop.
                    readableDatabase.setTransactionSuccessful();
                } catch (Exception e) {
                    ImSocketLogger.log(e);
                } finally {
                    if (readableDatabase != null) {
                        readableDatabase.endTransaction();
                        readableDatabase.close();
                    }
                }
            }
        });
    }
}
