/*
 * Moves chat messages between a SQLite Message table and MessageBean objects. queryMessages runs
 * raw SQL, reads columns by name, parses the data column as JSON into the callback's type, and
 * marks rows still sending past their outTime as failed in both the bean and the cache.
 * insertMessageWithOffsets binds one bean to a statement compiled from getInsertSql, whose sixteen
 * placeholders match its bind indexes in order.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.alibaba.fastjson.JSON;
import com.ixratia.im.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

public class MessageSql {


    /**
     * 执行查询，将每行转换为消息并插入列表头部；发送中且已超时的消息置为发送失败
     */
    static <D> List<MessageBean<D>> queryMessages(String sql, SQLiteOpenHelper openHelper, PageCallback<D> pageCallback) {
        ImSocketLogger.log(sql);
        List<MessageBean<D>> messageBeans = new ArrayList<>();
        // A null helper returns an empty list without querying; an exception below returns the
        // rows read so far.
        if (openHelper == null) {
            return messageBeans;
        }
        SQLiteDatabase sqLiteDatabase = null;
        Cursor cursor = null;
        try {
            sqLiteDatabase = openHelper.getReadableDatabase();
            cursor = sqLiteDatabase.rawQuery(sql, null);
            if (cursor != null && cursor.getCount() > 0) {

                // Indexes are looked up once per query; a column absent from the result gives -1,
                // and reading it throws into the per-row catch, which logs and moves to the next
                // row.
                int indexSendStatus = cursor.getColumnIndex("sendStatus");
                int indexRowKey = cursor.getColumnIndex("rowKey");
                int indexOutTime = cursor.getColumnIndex("outTime");

                int indexFromUser = cursor.getColumnIndex("fromUser");
                int indexFromUserName = cursor.getColumnIndex("fromUserName");
                int indexToUser = cursor.getColumnIndex("toUser");
                int indexToUserName = cursor.getColumnIndex("toUserName");
                int indexMsgType = cursor.getColumnIndex("msgType");
                int indexContent = cursor.getColumnIndex("content");
                int indexClientMsgId = cursor.getColumnIndex("clientMsgId");
                int indexSessionId = cursor.getColumnIndex("sessionId");
                int indexStatus = cursor.getColumnIndex("status");
                int indexCreateTime = cursor.getColumnIndex("createTime");
                int indexShowStatus = cursor.getColumnIndex("showStatus");
                int indexData = cursor.getColumnIndex("data");

                while (cursor.moveToNext()) {
                    try {
                        MessageBean<D> messageBean = new MessageBean<>();
                        // Inserting at index 0 reverses cursor order: rows returned as 1, 2, 3
                        // become the list 3, 2, 1.
                        messageBeans.add(0, messageBean);
                        int sendStatus = cursor.getInt(indexSendStatus);
                        String rowKey = cursor.getString(indexRowKey);
                        if (sendStatus == 1) {
                            long outTime = cursor.getLong(indexOutTime);
                            //超时仍在发送中的消息置为发送失败
                            long lastSyncTime = SocketManager.getInstance().getLastSyncTime();
                            // Example: now 1000000 ms, lastSyncTime 500 and outTime 1000300 sum to
                            // 1000500, past outTime, so the row becomes status 2.
                            if (System.currentTimeMillis() + lastSyncTime > outTime) {
                                sendStatus = 2;
                                // The cached copy is updated as well as the returned bean.
                                SocketManager.getInstance().getCache().updateSendStatus(2, "", 0L, rowKey);
                            }
                        }
                        messageBean.fromUser = cursor.getString(indexFromUser);
                        messageBean.fromUserName = cursor.getString(indexFromUserName);
                        messageBean.toUser = cursor.getString(indexToUser);
                        messageBean.toUserName = cursor.getString(indexToUserName);
                        messageBean.msgType = cursor.getString(indexMsgType);
                        messageBean.content = cursor.getString(indexContent);
                        messageBean.rowKey = rowKey;
                        messageBean.clientMsgId = cursor.getString(indexClientMsgId);
                        messageBean.sessionId = cursor.getString(indexSessionId);
                        messageBean.sendStatus = sendStatus;
                        messageBean.status = cursor.getInt(indexStatus);
                        messageBean.createTime = cursor.getLong(indexCreateTime);
                        messageBean.showStatus = cursor.getInt(indexShowStatus);
                        String dataJson = cursor.getString(indexData);
                        // The callback is the type token, so data is parsed into the D type
                        // declared by the caller's PageCallback subclass.
                        messageBean.data = JSON.parseObject(dataJson, pageCallback.getType());
                    } catch (Exception e) {
                        ImSocketLogger.log(e);
                    }
                }
            }
        } catch (Exception e) {
            ImSocketLogger.log(e);
        } finally {
            // Both are closed whether or not the query threw.
            if (sqLiteDatabase != null) {
                sqLiteDatabase.close();
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        return messageBeans;
    }

    static void insertMessage(SQLiteStatement compiledStatement, MessageBean messageBean) {
        // Plain inserts store sendStatus 0 and an outTime equal to createTime.
        insertMessageWithOffsets(compiledStatement, messageBean, 0, 0);
    }

    static void insertMessageWithOffsets(SQLiteStatement compiledStatement, MessageBean messageBean, int sendStatus, int outTimeOffset) {
        // Clearing lets one compiled statement be reused across inserts without carrying over the
        // previous message's values.
        compiledStatement.clearBindings();
        compiledStatement.bindString(1, messageBean.fromUser);
        compiledStatement.bindString(2, messageBean.fromUserName);
        compiledStatement.bindString(3, messageBean.toUser);
        compiledStatement.bindString(4, messageBean.toUserName);
        compiledStatement.bindString(5, messageBean.msgType);
        compiledStatement.bindString(6, messageBean.content);
        compiledStatement.bindString(7, messageBean.rowKey);
        compiledStatement.bindString(8, messageBean.clientMsgId);
        // Stored as JSON text, which queryMessages parses back.
        compiledStatement.bindString(9, JSON.toJSONString(messageBean.data));
        compiledStatement.bindString(10, messageBean.sessionId);
        // orderId is copied out of data into its own column; a missing value is stored as an empty
        // string.
        compiledStatement.bindString(11, JsonUtils.getFieldValue(messageBean.data,"orderId").toString());
        compiledStatement.bindLong(12, messageBean.createTime);
        // The offset is in seconds: createTime 1000000 with offset 30 stores outTime 1030000, the
        // deadline queryMessages checks.
        compiledStatement.bindLong(13, messageBean.createTime + outTimeOffset * 1000);
        compiledStatement.bindLong(14, sendStatus);
        compiledStatement.bindLong(15, messageBean.status);
        compiledStatement.bindLong(16, messageBean.showStatus);

        compiledStatement.executeInsert();
    }

    /**
     * Column order fixes the bind indexes used in insertMessageWithOffsets, so the two must change
     * together.
     */
    static String getInsertSql() {
        return "insert into Message (fromUser,fromUserName,toUser,toUserName,msgType,content,rowKey,clientMsgId,data,sessionId,orderId,createTime,outTime,sendStatus,status,showStatus) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
