/*
 * A LinearLayout dialog body with a title, a close icon and two buttons, bound by bindData to a
 * DialogParams for its texts and a DialogCallback for taps. Unlike the other two-button bodies,
 * each control here reports through exactly one callback: the close icon through onButtonClick
 * with the close_dialog id, and the left and right buttons through onLeftButtonClick and
 * onRightButtonClick only. Taps before bindData, or after binding a null callback, are ignored,
 * and no fast-click filter or line alignment is applied.
 */
package com.lorvalix.base.view.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.DialogCallback;
import unnamed.DialogParams;

public class OneTitleTwoBtnCloseIconDlg extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;

    private ImageView closeView;

    private Button leftButton;

    private Button rightButton;

    private DialogCallback listener;

    private DialogParams data;

    private Context context;



    public OneTitleTwoBtnCloseIconDlg(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public OneTitleTwoBtnCloseIconDlg(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5195, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The inflated children attach to this view, and the id lookups below need the layout to
        // contain each of them.
        View view = LayoutInflater.from(context).inflate(R.layout.onetitle_twobtn_closeicon_dlg, this);
        titleView = view.findViewById(R.id.onetitle_twobutton_title);
        closeView = view.findViewById(R.id.close_dialog);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // onButtonClick receives R.id.close_dialog, so a shared handler can tell a
                    // close tap apart by its id.
                    listener.onButtonClick(R.id.close_dialog);
                }
            }
        });
        leftButton = view.findViewById(R.id.onetitle_twobutton_leftbutton);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftButtonClick(R.id.onetitle_twobutton_leftbutton);
                }
            }
        });
        rightButton = view.findViewById(R.id.onetitle_twobutton_rightbutton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightButtonClick(R.id.onetitle_twobutton_rightbutton);
                }
            }
        });
    }

    public void bindData(DialogParams parms, DialogCallback callback){
        if (PatchProxy.proxy(new Object[]{parms, callback}, this, changeQuickRedirect, false, 5196, new Class[]{DialogParams.class, DialogCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callers must pass a non-null parms; its title and button labels are set as given, with
        // no alignment step.
        data = parms;
        listener = callback;
        titleView.setText(data.title);
        leftButton.setText(data.firstButton);
        rightButton.setText(data.secondButton);
    }
}
