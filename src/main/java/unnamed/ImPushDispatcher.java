/*
 * Routes incoming events by name. "message" data is parsed into a MessageBean and optionally
 * saved. With no resumed activity it becomes a system notification; otherwise it is shown as an
 * in-app NotifyView banner, unless its msgSource is "2" or the open conversation screen already
 * belongs to the same order. Connection events call notifyImConnect on the app, and
 * initiative_disconnect clears the custom statements. When the conversation screen's order id is
 * still empty, waitForOrderAndCallback polls it on a Handler before deciding.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.ixratia.im.bean.MessageBean;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.im.activity.ImConversationActivity;
import com.lorvalix.utcar.im.model.BusinessData;
import com.lorvalix.utcar.im.widget.NotifyView;

import java.util.Random;

public class ImPushDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * event must be non-null, because a switch on a null String throws NullPointerException; names
     * that are not listed are ignored.
     */
    public static void dispatchEvent(String event, final JSONObject data, boolean isSave) {
        if (PatchProxy.proxy(new Object[]{event, data, new Byte(isSave ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10333, new Class[]{String.class, JSONObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        switch (event) {
            case "message":
                handleMessage(data, isSave);
                break;
            case "clientConnect":
                // Null data or a status of 0 does nothing; any other status makes the same
                // notifyImConnect call as Unauthorized and loginInOther.
                if (data != null && data.getIntValue("status") != 0) {
                    PilotApp.getInstance().notifyImConnect();
                    break;
                } else {
                    return;
                }
            case "initiative_disconnect":
                CommonStatementManager.getInstance().clearCustomStatements();
                break;
            case "Unauthorized":
                PilotApp.getInstance().notifyImConnect();
                break;
            case "loginInOther":
                PilotApp.getInstance().notifyImConnect();
                break;
        }
    }

    private static void handleMessage(final JSONObject data, boolean isSaved) {
        if (PatchProxy.proxy(new Object[]{data, new Byte(isSaved ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10334, new Class[]{JSONObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            return;
        }
        // Re-parses the JSON text into a typed MessageBean so that its data field is read as
        // BusinessData.
        final MessageBean<BusinessData> message = JSON.parseObject(data.toString(), new TypeReference<MessageBean<BusinessData>>() {
        });
        if (isSaved) {
            SocketManager.getInstance().saveMessage(message, true);
        }
        // With no resumed activity, the message becomes a system notification and the in-app paths
        // below are skipped, even when building the notification throws.
        if (!PilotApp.getInstance().hasResumedActivity()) {
            try {
                Intent intent = ImConversationActivity.createIntentWithSource(message.data.orderId, 1);
                int notifyId = new Random().nextInt(999999999);
                // The notification id doubles as the request code, so each notification keeps its
                // own PendingIntent and opens its own message's order.
                PendingIntent pi = PendingIntent.getActivity(PilotApp.getInstance(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                NotificationHelper notificationHelper = new NotificationHelper(PilotApp.getInstance());

                String content;
                if (!TextUtils.isEmpty(message.fromUserName) && !TextUtils.equals("匿名", message.fromUserName)) {
                    // Only the first character of the sender name is kept, followed by a fixed
                    // suffix, e.g. a sender named Ab with content Hi yields A, the suffix, then
                    // Hi.
                    content = message.fromUserName.substring(0, 1) + "师傅：";
                } else {
                    // An empty name, or one equal to the literal compared above, uses that same
                    // literal with its colon as the prefix.
                    content = "匿名：";
                }
                content += message.content;
                Notification notification = notificationHelper.buildNotification("示例出行", content, pi, R.drawable.push_icon);
                // A null result from buildNotification leaves nothing shown.
                if (notification != null)
                    notificationHelper.showNotification(notifyId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // In the foreground, messages whose msgSource is "2" are neither shown nor announced.
        if (TextUtils.equals(message.data.msgSource, "2")) {
            return;
        }

        Activity activity = PilotApp.getInstance().getCurrentActivity();
        // On a conversation screen the banner appears only if that screen's order differs from the
        // message's order; the screen's order id may still be empty, so it is polled first.
        if (activity instanceof ImConversationActivity) {
            ImConversationActivity imActivity = (ImConversationActivity) activity;
            waitForOrderAndCallback(imActivity, new OrderIdCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOrderId(String orderId) {
                    if (PatchProxy.proxy(new Object[]{orderId}, this, changeQuickRedirect, false, 10337, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!TextUtils.equals(orderId, message.data.orderId)) {
                        showNotifyView(message);
                    }
                }
            }, 6);
        } else {
            showNotifyView(message);
        }
    }

    private static void showNotifyView(MessageBean<BusinessData> message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 10335, new Class[]{MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view held by ActivityRecorder must be a NotifyView, or this cast throws
        // ClassCastException.
        NotifyView notifyView = (NotifyView) ActivityRecorder.getInstance().getView();
        notifyView.setMessage(message);
        // orderType "1" selects the custom and immediate statements; any other value, including
        // null, selects the custom and order ones.
        notifyView.setShortcutReplies(TextUtils.equals(message.data.orderType, "1") ? CommonStatementManager.getInstance().getCustomAndImmediateStatements() : CommonStatementManager.getInstance().getCustomAndOrderStatements());
        ActivityRecorder.getInstance().show();
    }

    /**
     * Checks once now and then once a second; with retryCount 6 the checks fall at 0 through 6
     * seconds, and if the id is still empty after that the callback is never called.
     */
    private static void waitForOrderAndCallback(final ImConversationActivity imActivity, final OrderIdCallback callback, final int retryCount) {
        if (PatchProxy.proxy(new Object[]{imActivity, callback, new Integer(retryCount)}, null, changeQuickRedirect, true, 10336, new Class[]{ImConversationActivity.class, OrderIdCallback.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(imActivity.getOrderId())) {
            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10338, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    int count = retryCount - 1;
                    if (count < 0) return;
                    waitForOrderAndCallback(imActivity, callback, count);
                }
            }, 1000);
        } else {
            callback.onOrderId(imActivity.getOrderId());
        }
    }

    /**
     * Receives the conversation screen's order id once it is non-empty.
     */
    public interface OrderIdCallback {
        void onOrderId(String orderId);
    }
}
