/*
 * A LinearLayout dialog body with a title, a tappable URL line and two buttons. The constructors
 * inflate the layout into this view and wire the click handlers, and bindData then supplies the
 * texts and the callback. Clicks reach the DialogCallback only after bindData has set a non-null
 * callback, so a view that was never bound ignores taps. The URL click passes the bound url as a
 * string and is dropped when DeviceUtils.isFastClick reports a rapid repeat, while the button
 * clicks have no such filter.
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

public class OneTitleOneUrlTwoBtnDlg extends LinearLayout {
    /**
     * Static redirect hook that PatchProxy checks at the start of initViews and bindData; when the
     * proxy reports the call as supported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;

    private TextView urlView;

    private Button leftButton;

    private Button rightButton;


    private DialogCallback listener;

    private DialogParams data;

    private Context context;

    public OneTitleOneUrlTwoBtnDlg(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public OneTitleOneUrlTwoBtnDlg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5179, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so findViewById on the returned view finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.onetitle_oneurl_twobtn_dlg_layout, this);
        titleView = view.findViewById(R.id.onetitle_twobutton_oneurl_title);
        urlView = view.findViewById(R.id.onetitle_twobutton_oneurl_url);
        urlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!DeviceUtils.isFastClick() && listener != null) {
                    // bindData assigns data before listener, so a non-null listener here means
                    // data has already been bound.
                    listener.onUrlClick(data.url.toString());
                }
            }
        });
        leftButton = view.findViewById(R.id.onetitle_twobutton_oneurl_leftbutton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Both the generic and the side-specific callback run, generic first, and each
                    // gets the left button's id.
                    listener.onButtonClick(R.id.onetitle_twobutton_oneurl_leftbutton);
                    listener.onLeftButtonClick(R.id.onetitle_twobutton_oneurl_leftbutton);
                }
            }
        });
        rightButton = view.findViewById(R.id.onetitle_twobutton_oneurl_rightbutton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onButtonClick(R.id.onetitle_twobutton_oneurl_rightbutton);
                    listener.onRightButtonClick(R.id.onetitle_twobutton_oneurl_rightbutton);
                }
            }
        });
    }

    public void bindData(DialogParams params, DialogCallback callback){
        if (PatchProxy.proxy(new Object[]{params, callback}, this, changeQuickRedirect, false, 5180, new Class[]{DialogParams.class, DialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        data = params;
        listener = callback;
        titleView.setText(data.title);
        HtmlTextUtil.alignTextByLines(titleView);
        urlView.setText(data.url);
        HtmlTextUtil.alignTextByLines(urlView);
        leftButton.setText(data.firstButton);
        rightButton.setText(data.secondButton);
    }

}
