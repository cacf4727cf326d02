/*
 * Shows a reminder bar that switches between an expanded bar (title text plus close button) and a
 * collapsed icon. Construction inflates the layout into a nested RelativeLayout, wires the icon to
 * expand and the close button to collapse, and then attaches a 300 ms layout transition to that
 * nested root. Clicks go through setReminderState, which swaps visibility via showReminder and
 * then notifies the state listener if one is set. Calling showReminder directly swaps the views
 * without notifying anyone. Most methods first consult PatchProxy and skip their body when it
 * reports isSupported.
 */
package com.lorvalix.base.view;

import android.animation.LayoutTransition;
import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;


/**
 * 提醒条
 */

public class ReminderView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private View reminderLayout;
    private TextView titleText;
    private ImageView closeButton;
    private ImageView reminderIcon;
    private Context context;
    private RelativeLayout rootView;

    /**
     * Receives expand and collapse events from user clicks only; it stays null unless assigned,
     * and a null listener is skipped.
     */
    private ReminderStateListener stateListener;

    public ReminderView(Context context) {
        this(context, null);
    }

    public ReminderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initViews must run before initLayoutTransition, because the latter dereferences
        // rootView, which only initViews assigns.
        initViews();
        initLayoutTransition();
    }

    public ReminderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
        initLayoutTransition();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with a null parent means layout_ attributes on the XML root are not applied;
        // rootView gets default params when it is added to this view at the end of initViews.
        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.address_reminder_view, null);
        reminderLayout = rootView.findViewById(R.id.reminder_layout);
        titleText = (TextView) rootView.findViewById(R.id.mid_text);
        closeButton = (ImageView) rootView.findViewById(R.id.reminder_right_close);
        reminderIcon = (ImageView) rootView.findViewById(R.id.reminder_icon);

        // Tapping the collapsed icon expands the bar and reports true to the listener.
        reminderIcon.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @RequiresApi(api = 21)
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5070, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setReminderState(true);
            }
        });


        // Tapping the close button collapses back to the icon and reports false.
        closeButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            @RequiresApi(api = 21)
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5072, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setReminderState(false);
            }
        });
        addView(rootView);
    }

    public void setTitle(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 5064, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleText.setText(str);
    }

    public void setCloseVisible(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5065, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden close button takes up no space in the bar.
        closeButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置提示条显示状态并通知监听者
     *
     * @param isShow 是否展开提示条
     */
    private void setReminderState(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5066, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        showReminder(isShow);
        // The views are swapped before the listener runs, so the callback already sees the new
        // visibility.
        if (null != stateListener) {
            stateListener.onReminderStateChanged(isShow);
        }
    }

    public void showReminder(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5067, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Exactly one of the bar and the icon is visible after each call: true shows the bar and
        // hides the icon, and false does the reverse.
        if (isShow) {
            reminderLayout.setVisibility(VISIBLE);
            reminderIcon.setVisibility(GONE);
        } else {
            reminderIcon.setVisibility(VISIBLE);
            reminderLayout.setVisibility(GONE);
        }
    }

    /**
     * 初始化布局切换动画
     */
    private void initLayoutTransition() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutTransition transition = new LayoutTransition();
        // The 300 ms transition animates visibility changes of rootView's direct children, such as
        // the swaps made in showReminder.
        transition.setDuration(300);
        rootView.setLayoutTransition(transition);
    }

    public String getTitle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5069, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (titleText == null || titleText.getText() == null) {
            return "";
        } else {
            return titleText.getText().toString();
        }
    }

    public interface ReminderStateListener {

        void onReminderStateChanged(boolean isShow);
    }

}
