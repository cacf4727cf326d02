/*
 * A reusable dialog body that shows one title and two buttons. The constructors inflate the layout
 * into this LinearLayout and wire both click handlers, and bindData later supplies the texts and
 * the callback. Clicks do nothing until bindData has stored a listener. Each click passes the
 * button's id first to onButtonClick and then to the left or right method. The title colour and
 * the skip-style flag are read only inside bindData, so their setters must be called before it to
 * take effect.
 */
package com.lorvalix.base.view.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.HtmlTextUtil;

/**
 * 共用Dialog,包含一个标题,两个按钮
 */
public class OneTitleTwoBtnDlg extends LinearLayout {

    private Context context;
    private TextView titleView;
    private Button leftButton;
    private Button rightButton;
    private DialogCallback buttonListener;
    private DialogParams dialogData;

    /**
     * 是否忽略标题样式
     */
    private boolean skipTitleStyle;

    /**
     * 标题颜色值
     */
    private int titleColor;

    public OneTitleTwoBtnDlg(Context context) {
        super(context);
        this.context = context;
        skipTitleStyle = false;
        // Default title colour, kept unless setTitleColor runs before bindData.
        titleColor = context.getResources().getColor(R.color.color_333333);
        initViews();
    }

    public OneTitleTwoBtnDlg(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        titleColor = context.getResources().getColor(R.color.color_333333);
        initViews();
    }

    public void setSkipTitleStyle(boolean skipTitleStyle) {
        this.skipTitleStyle = skipTitleStyle;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views to this view, so the lookups
        // below find them among its children.
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.onetitle_twobtn_dlg_layout, this);
        titleView = layout.findViewById(R.id.onetitle_twobutton_title);
        leftButton = layout.findViewById(R.id.onetitle_twobutton_leftbutton);
        leftButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (buttonListener != null) {
                    // The generic handler runs first and the left-specific one second, and both
                    // get the same id.
                    buttonListener.onButtonClick(R.id.onetitle_twobutton_leftbutton);
                    buttonListener.onLeftButtonClick(R.id.onetitle_twobutton_leftbutton);
                }
            }
        });
        rightButton = layout.findViewById(R.id.onetitle_twobutton_rightbutton);
        rightButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (buttonListener != null) {
                    buttonListener.onButtonClick(R.id.onetitle_twobutton_rightbutton);
                    buttonListener.onRightButtonClick(R.id.onetitle_twobutton_rightbutton);
                }
            }
        });
    }

    public void bindData(DialogParams data, DialogCallback listener) {
        dialogData = data;
        buttonListener = listener;
        // data must be non-null, because its fields are read directly.
        titleView.setText(data.title);
        titleView.setTextColor(titleColor);
        // Line alignment is applied only while skipTitleStyle is false, which is its default.
        if (!skipTitleStyle) {
            HtmlTextUtil.alignTextByLines(titleView);
        }
        leftButton.setText(data.firstButton);
        rightButton.setText(data.secondButton);
    }
}
