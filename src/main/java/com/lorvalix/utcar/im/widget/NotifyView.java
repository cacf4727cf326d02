/*
 * Shows an in-app notice for one incoming chat message, with up to four canned replies that can be
 * sent without opening the conversation. The host supplies the message through setMessage and the
 * replies through setShortcutReplies, and both are kept in fields that sendShortcutReply and
 * onClick read later. updateVisibility switches between a collapsed state, with one button to
 * expand the replies, and an expanded state listing the non-empty reply slots plus a link to the
 * full conversation. Sending a reply, or tapping anywhere else, ends with ActivityRecorder
 * dismissing the notice. Each method first calls PatchProxy.proxy and returns at once when its
 * result reports isSupported.
 */
package com.lorvalix.utcar.im.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.im.bean.MessageBean;
import com.ixratia.im.bean.SendResult;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.im.activity.ImConversationActivity;
import com.lorvalix.utcar.im.model.BusinessData;
import com.lorvalix.utcar.im.model.CommonStatementBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.AckCallback;
import unnamed.ActivityRecorder;
import unnamed.MonitorManager;
import unnamed.NotifiListener;
import com.ixratia.ucar.pilot.R;
import unnamed.SnackBarHelper;
import unnamed.SocketManager;

public class NotifyView extends LinearLayout implements View.OnClickListener, NotifiListener {
    /**
     * Passed to every PatchProxy.proxy call in this class, including the one inside the anonymous
     * AckCallback.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    private TextView contentText;
    private TextView shortcutReplyView;
    private TextView replyOtherView;
    /**
     * The four reply slots in layout order; a slot's position is the index into statements that
     * sendShortcutReply uses.
     */
    private List<TextView> shortcutReplyViews = new ArrayList<>();
    /**
     * Last non-empty list given to setShortcutReplies; a null or empty list clears the slots but
     * leaves this field unchanged.
     */
    private List<CommonStatementBean> statements;
    private MessageBean<BusinessData> message;

    public NotifyView(Context context) {
        this(context, null);
    }

    public NotifyView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotifyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10410, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        View view = LayoutInflater.from(getContext()).inflate(R.layout.inside_notify_view_layout, null);
        addView(view);

        contentText = (TextView) view.findViewById(R.id.tv_inside_content);
        shortcutReplyView = (TextView) view.findViewById(R.id.tv_inside_shortcut_reply);
        replyOtherView = (TextView) view.findViewById(R.id.tv_inside_reply_other);

        TextView reply1 = (TextView) view.findViewById(R.id.tv_inside_shortcut_reply_1);
        TextView reply2 = (TextView) view.findViewById(R.id.tv_inside_shortcut_reply_2);
        TextView reply3 = (TextView) view.findViewById(R.id.tv_inside_shortcut_reply_3);
        TextView reply4 = (TextView) view.findViewById(R.id.tv_inside_shortcut_reply_4);

        contentText.setOnClickListener(this);
        shortcutReplyView.setOnClickListener(this);
        replyOtherView.setOnClickListener(this);
        reply1.setOnClickListener(this);
        reply2.setOnClickListener(this);
        reply3.setOnClickListener(this);
        reply4.setOnClickListener(this);
        // ll_bg is looked up after addView, so it is found inside the inflated layout; its clicks
        // fall into onClick's final branch and open the conversation.
        findViewById(R.id.ll_bg).setOnClickListener(this);

        shortcutReplyViews.add(reply1);
        shortcutReplyViews.add(reply2);
        shortcutReplyViews.add(reply3);
        shortcutReplyViews.add(reply4);

        // Runs before any replies are set, so statements is null and the expand button starts
        // hidden as well.
        updateVisibility(true);
    }

    public void setMessage(MessageBean<BusinessData> message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10411, new Class[]{MessageBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null message is ignored, leaving the previous message and text on screen.
        if (message == null) {
            return;
        }

        this.message = message;

        String prefix;
        // Senders with no name or the literal "匿名" are shown as "匿名"; any other sender is shown as
        // their first character followed by "师傅".
        if (TextUtils.isEmpty(message.fromUserName) || TextUtils.equals("匿名", message.fromUserName)) {
            prefix = "匿名";
        } else {
            prefix = message.fromUserName.substring(0, 1) + "师傅";
        }

        String content = prefix + "：" + message.content;
        SpannableString ss = new SpannableString(content);
        // The span starts at the full-width colon and runs to the end. Example: fromUserName "王五"
        // gives prefix "王师傅" (length 3); with content "hi" the text "王师傅：hi" has length 6, so
        // indices 3 to 6, the colon and "hi", are white.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), prefix.length(), prefix.length() + message.content.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText.setText(ss);
    }

    public void setShortcutReplies(List<CommonStatementBean> statements) {
        if (PatchProxy.proxy(new Object[]{statements}, this, changeQuickRedirect, false, 10412, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Clearing all slots first stops entries from a longer earlier list from staying visible.
        for (TextView replyView : shortcutReplyViews) {
            replyView.setText("");
        }

        if (statements == null || statements.size() == 0) {
            return;
        }

        this.statements = statements;
        // Fills slots in order, and the break after index 3 stops at the fourth slot: a list of
        // six fills slots 0 to 3, a list of two leaves slots 2 and 3 empty.
        for (int i = 0; i < statements.size(); i++) {
            TextView replyView = shortcutReplyViews.get(i);
            replyView.setText(statements.get(i).getContent());

            if (i >= 3) {
                break;
            }
        }
    }

    /**
     * With hideReplies true only the expand button can show, and only when statements holds
     * entries; with false the expand button is gone and the reply-other link and each slot with
     * non-empty text are shown. Empty slots stay GONE, so a slot without a statement cannot be
     * tapped.
     */
    private void updateVisibility(boolean hideReplies) {
        if (PatchProxy.proxy(new Object[]{new Byte(hideReplies ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10413, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        shortcutReplyView.setVisibility(hideReplies && statements != null && statements.size() > 0 ? VISIBLE : GONE);
        replyOtherView.setVisibility(hideReplies ? GONE : VISIBLE);
        for (TextView replyView : shortcutReplyViews) {
            replyView.setVisibility(!hideReplies && !TextUtils.isEmpty(replyView.getText()) ? VISIBLE : GONE);
        }
    }

    /**
     * Builds a reply from statements.get(index) addressed back to the original sender, keeping the
     * order id, order type and session id. If statements, the message or its data is missing, it
     * only shows the failure snackbar.
     */
    @SuppressLint("ResourceType")
    private void sendShortcutReply(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 10414, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (statements == null || message == null || message.data == null) {
            SnackBarHelper.showFromResource(getContext().getApplicationContext(), R.string.im_notify_send_message_fail, true);
            return;
        }
        CommonStatementBean statement = statements.get(index);

        BusinessData data = new BusinessData();
        data.orderId = message.data.orderId;
        // The statement type becomes text, so type 2 is sent as "2".
        data.businessMsgType = String.valueOf(statement.getType());
        data.orderType = message.data.orderType;

        // The reply goes back to the sender, so sender and receiver swap places
        MessageBean<BusinessData> messageBean = new MessageBean.Builder<BusinessData>()
                .setContent(statement.getContent())
                .setToUserName(message.fromUserName)
                .setToUser(message.fromUser)
                .setFromUser(message.toUser)
                .setFromUserName(message.toUserName)
                .setSessionId(message.sessionId)
                .setData(data)
                .build();

        SocketManager.getInstance().sendMessage(messageBean, new AckCallback() {
            @Override
            public void onFinish(boolean success, Object result, int code) {
                // The result is cast to SendResult without a check; only success is read
                // afterwards.
                handleSendResult(success, (SendResult) result, code);
            }

            public void handleSendResult(boolean success, SendResult<MessageBean> messageBeanSendResult, int code) {
                if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), messageBeanSendResult, new Integer(code)}, this, changeQuickRedirect, false, 10418, new Class[]{Boolean.TYPE, SendResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // Only failures are reported; a successful send shows nothing.
                if (!success) {
                    SnackBarHelper.showFromResource(getContext().getApplicationContext(), R.string.im_notify_send_message_fail, true);
                }
            }
        });

        // Dismisses right after sendMessage returns, without waiting for the AckCallback, so a
        // later failure is reported only through the snackbar on the application context.
        ActivityRecorder.getInstance().dismiss();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10415, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The expand button opens the reply list; slots 1 to 4 send statements 0 to 3; any other
        // registered view (content text, background, reply-other link) opens the conversation.
        int id = v.getId();
        if (id == R.id.tv_inside_shortcut_reply) {
            updateVisibility(false);
        } else if (id == R.id.tv_inside_shortcut_reply_1) {
            sendShortcutReply(0);
        } else if (id == R.id.tv_inside_shortcut_reply_2) {
            sendShortcutReply(1);
        } else if (id == R.id.tv_inside_shortcut_reply_3) {
            sendShortcutReply(2);
        } else if (id == R.id.tv_inside_shortcut_reply_4) {
            sendShortcutReply(3);
        } else {
            if (message != null && message.data != null) {
                // The event is recorded and the conversation opened only when the message carries
                // data, but the notice is dismissed either way.
                MonitorManager.getInstance().recordLabeledEvent(getContext(), "XQ_imyyntz_click", "司乘-应用内通知", message.data.orderId);
                // Starts the conversation from PilotApp's current activity, passing the order id
                // converted to a string.
                PilotApp.getInstance().getCurrentActivity().startActivity(ImConversationActivity.createIntent("" + message.data.orderId));
            }
            ActivityRecorder.getInstance().dismiss();
        }
    }

    @Override
    public void onShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10416, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Every show resets to the collapsed state, even if the notice was expanded last time.
        updateVisibility(true);
    }

    @Override
    public void onClose() {

    }


}
