/*
 * A dialog body with a title, two description lines and two buttons, built like the one-title
 * dialog: the constructors inflate the layout and wire clicks, and bindData fills in the texts and
 * the callback. Tapping the first description sends its text to onUrlClick after a guard against
 * rapid repeat taps, while the second description has no handler. A button click calls
 * onButtonClick and then the left or right method with that button's id. All handlers return
 * without effect until bindData has stored a non-null listener.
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
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.HtmlTextUtil;

public class OneTitleTwoDescTwoBtnDlg extends LinearLayout {

    private Context context;
    private TextView titleView;
    private TextView descView1;
    private TextView descView2;
    private Button leftButton;
    private Button rightButton;
    private DialogCallback buttonListener;
    private DialogParams dialogData;

    public OneTitleTwoDescTwoBtnDlg(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public OneTitleTwoDescTwoBtnDlg(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.onetitle_twodesc_twobtn_dlg_layout, this);
        titleView = layout.findViewById(R.id.onetitle_twodesc_twobutton_title);

        descView1 = layout.findViewById(R.id.onetitle_twodesc_twobutton_desc1);
        descView1.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early whenever DeviceUtils.isFastClick() is true, so those taps never
                // reach onUrlClick.
                if (DeviceUtils.isFastClick()) {
                    return;
                }
                if (buttonListener != null) {
                    // The whole first description, turned into a string with toString, is what
                    // gets passed as the URL.
                    buttonListener.onUrlClick(dialogData.description.toString());
                }
            }
        });

        // Display only: no click listener is attached to the second description.
        descView2 = layout.findViewById(R.id.onetitle_twodesc_twobutton_desc2);
        leftButton = layout.findViewById(R.id.onetitle_twodesc_twobutton_leftbutton);
        leftButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (buttonListener != null) {
                    // Generic handler first, then the left-specific one, each with the left
                    // button's id.
                    buttonListener.onButtonClick(R.id.onetitle_twodesc_twobutton_leftbutton);
                    buttonListener.onLeftButtonClick(R.id.onetitle_twodesc_twobutton_leftbutton);
                }
            }
        });

        rightButton = layout.findViewById(R.id.onetitle_twodesc_twobutton_rightbutton);
        rightButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                if (buttonListener != null) {
                    buttonListener.onButtonClick(R.id.onetitle_twodesc_twobutton_rightbutton);
                    buttonListener.onRightButtonClick(R.id.onetitle_twodesc_twobutton_rightbutton);
                }
            }
        });
    }

    public void bindData(DialogParams data, DialogCallback listener) {
        // dialogData is stored because the description click handler reads it later, outside this
        // method.
        dialogData = data;
        buttonListener = listener;

        titleView.setText(data.title);
        // Every text view here is aligned unconditionally, and no title colour is applied, unlike
        // the one-title dialog.
        HtmlTextUtil.alignTextByLines(titleView);
        descView1.setText(data.description);
        HtmlTextUtil.alignTextByLines(descView1);
        descView2.setText(data.description2);
        HtmlTextUtil.alignTextByLines(descView2);
        leftButton.setText(data.firstButton);
        rightButton.setText(data.secondButton);

    }
}
