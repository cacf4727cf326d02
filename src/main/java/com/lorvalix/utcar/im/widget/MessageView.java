package com.lorvalix.utcar.im.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import unnamed.SocketManager;
import unnamed.UnreadCountListener;
import unnamed.UnreadSession;

/**
 * The chat entry of a taxi driver card: a message icon with a badge of the unread messages of
 * the chat with the driver. The badge starts at the count given and follows the session's
 * count while the view is attached.
 */
public class MessageView extends FrameLayout implements UnreadCountListener {

    private final TextView badgeView;
    private final UnreadSession session = new UnreadSession(this);

    public MessageView(Context context) {
        this(context, null);
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(R.drawable.order_message_func);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        badgeView = new TextView(context);
        badgeView.setTextColor(Color.WHITE);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setBackgroundColor(Color.rgb(0xF2, 0x4B, 0x4B));
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setVisibility(GONE);
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * Shows count on the badge (none at 0, "99+" above 99) and follows the unread count of the
     * session sessionId (the driver's account key) of the order orderId from now on.
     */
    public void setUnreadBadge(String sessionId, String orderId, int count) {
        session.sessionId = sessionId;
        session.orderId = orderId;
        onCountChanged(count);
    }

    @Override
    public void onCountChanged(int count) {
        badgeView.setVisibility(count > 0 ? VISIBLE : GONE);
        badgeView.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SocketManager.getInstance().addMessageListener(session);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SocketManager.getInstance().removeMessageListener(session);
    }
}
