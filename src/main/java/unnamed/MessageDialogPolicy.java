/*
 * Limits how often a message dialog is shown, using two stored records: the time it last decided
 * to show the dialog, and a serialized list of close times. shouldShowMessageDialog allows at most
 * one showing per calendar day, and none while the list holds three or more entries. It stores the
 * current time whenever it says yes. recordDialogClose appends the current time to the list after
 * dropping entries older than 30 days.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageDialogPolicy {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 该方法用于判断是否需要展示消息弹框提示
     *
     * @return true:展示，false：不展示
     */
    public static boolean shouldShowMessageDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 6411, new Class[]{}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = true;
        long lastDialogNotifyTime = PrefsStore.getLong("last_time_of_message_notify_dialog", 0);
        Date dialogNotifyDate = new Date(lastDialogNotifyTime);
        long nowTimeMillis = System.currentTimeMillis();
        Date nowDate = new Date(nowTimeMillis);
        boolean isSameDay = DateUtils2.isSameDay(nowDate, dialogNotifyDate);
        if (isSameDay) {
            result = false;
        } else {
            // Covers a clock set back before the stored time on a different day. Returning false
            // leaves the stored time untouched.
            if (nowTimeMillis <= lastDialogNotifyTime) {
                result = false;
            } else {
                String closeListString = PrefsStore.getString("time_list_of_three_close_in_thirty_days", "");
                // No closes are recorded, so the dialog shows and now is recorded as the last
                // showing.
                if (StringUtils2.isEmpty(closeListString)) {
                    result = true;
                    PrefsStore.putLong("last_time_of_message_notify_dialog", nowTimeMillis);
                } else {
                    List<Long> plusTimeList = PrefsStore.deserializeList(closeListString);
                    ArrayList<Long> immutableList = new ArrayList<>();
                    immutableList.addAll(plusTimeList);
                    if (immutableList != null) {
                        // The stored list is counted as it is; entries older than 30 days drop out
                        // only when recordDialogClose next rewrites it. Two recorded closes allow
                        // the dialog, and three block it.
                        if (immutableList.size() < 3) {
                            result = true;
                            PrefsStore.putLong("last_time_of_message_notify_dialog", nowTimeMillis);
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 弹框关闭后记录
     */
    public static void recordDialogClose() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        long nowTimeMillis = System.currentTimeMillis();
        // 30 days in milliseconds is 2,592,000,000. The long literal 30L keeps the product from
        // overflowing int, whose maximum is 2,147,483,647.
        long before3MillionTimeMillis = nowTimeMillis - (30L * 86400 * 1000);
        String closeListString = PrefsStore.getString("time_list_of_three_close_in_thirty_days", "");
        List<Long> originTimeList = new ArrayList<>();
        if (StringUtils2.isEmpty(closeListString)) {
            originTimeList.add(nowTimeMillis);
            ArrayList<Long> immutableList = new ArrayList<>();
            immutableList.addAll(originTimeList);
            String timeJson = PrefsStore.serializeList(immutableList);
            PrefsStore.putString("time_list_of_three_close_in_thirty_days", timeJson);
        } else {
            List<Long> plusTimeList = PrefsStore.deserializeList(closeListString);
            originTimeList.addAll(plusTimeList);
            if (originTimeList != null) {
                // Removes closes strictly older than the cutoff. i-- revisits the index after a
                // removal, because the next entry shifts into it. For example, [now minus 40 days,
                // now minus 10 days] becomes [now minus 10 days] before the current time is added.
                for (int i = 0; i < originTimeList.size(); i++) {
                    if (before3MillionTimeMillis > originTimeList.get(i)) {
                        originTimeList.remove(i);
                        i--;
                    }
                }
                originTimeList.add(nowTimeMillis);
                ArrayList<Long> immutableList = new ArrayList<>();
                immutableList.addAll(originTimeList);
                String timeJson = PrefsStore.serializeList(immutableList);
                PrefsStore.putString("time_list_of_three_close_in_thirty_days", timeJson);
            }
        }
    }
}
