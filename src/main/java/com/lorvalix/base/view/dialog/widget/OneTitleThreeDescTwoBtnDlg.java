/*
 * A LinearLayout dialog body with a title, three description lines and two buttons, filled by
 * bindData from a DialogParams and reporting taps to a DialogCallback. The constructors inflate
 * the layout and attach listeners, and until bindData sets a non-null callback every tap is
 * ignored. Only the first description is clickable: it passes the bound description text to
 * onUrlClick, filtered by DeviceUtils.isFastClick. Each button fires onButtonClick and then its
 * side-specific callback, both with its own view id.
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
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.HtmlTextUtil;

public class OneTitleThreeDescTwoBtnDlg extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private TextView titleView;

    private TextView desc1View;

    private TextView desc2View;

    private TextView desc3View;

    private Button leftButton;

    private Button rightButton;

    private DialogParams data;

    private DialogCallback listener;

    public OneTitleThreeDescTwoBtnDlg(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public OneTitleThreeDescTwoBtnDlg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // When PatchProxy reports the call as supported through the static changeQuickRedirect,
        // the inflation and listener wiring below do not run.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5187, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.onetitle_threedesc_twobtn_dlg_layout, this);
        titleView = view.findViewById(R.id.onetitle_threedesc_twobutton_title);

        desc1View = view.findViewById(R.id.onetitle_threedesc_twobutton_desc1);
        desc1View.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isFastClick() && listener != null) {
                    // onUrlClick receives the whole first description text, not only a link inside
                    // it.
                    listener.onUrlClick(data.description.toString());
                }
            }
        });
        // desc2View and desc3View get no click listener, so taps on them are not reported.
        desc2View = view.findViewById(R.id.onetitle_threedesc_twobutton_desc2);
        desc3View = view.findViewById(R.id.onetitle_threedesc_twobutton_desc3);
        leftButton = view.findViewById(R.id.onetitle_threedesc_twobutton_leftbutton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onButtonClick(R.id.onetitle_threedesc_twobutton_leftbutton);
                    listener.onLeftButtonClick(R.id.onetitle_threedesc_twobutton_leftbutton);
                }
            }
        });
        rightButton = view.findViewById(R.id.onetitle_threedesc_twobutton_rightbutton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onButtonClick(R.id.onetitle_threedesc_twobutton_rightbutton);
                    listener.onRightButtonClick(R.id.onetitle_threedesc_twobutton_rightbutton);
                }
            }
        });
    }

    public void bindData(DialogParams params, DialogCallback callback) {
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 5188, new Class[]{DialogParams.class, DialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // params must be non-null because its fields are read directly below; data is stored
        // before listener so the click handlers never see a callback without its params.
        data = params;
        listener = callback;
        titleView.setText(data.title);
        // Each alignTextByLines call follows the setText of the same view, so it works on that
        // view's new text.
        HtmlTextUtil.alignTextByLines(titleView);

        desc1View.setText(data.description);
        HtmlTextUtil.alignTextByLines(desc1View);
        desc2View.setText(data.description2);
        HtmlTextUtil.alignTextByLines(desc2View);
        desc3View.setText(data.description3);
        HtmlTextUtil.alignTextByLines(desc3View);
        leftButton.setText(data.firstButton);
        rightButton.setText(data.secondButton);
    }
}
