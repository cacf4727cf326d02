/*
 * Builds the driver card shown once dispatch has succeeded. Both constructors store the context
 * and then call initViews, which inflates one layout into this LinearLayout and caches its child
 * views. The public setters write car number, car info, driver name, grade and label text into
 * those cached views, and pass chat data and listeners on to the embedded MessageView and call
 * button. Each method first calls PatchProxy with the shared changeQuickRedirect field and returns
 * without running its body when the result reports isSupported.
 */
package com.lorvalix.utcar.tcar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.im.widget.MessageView;

import unnamed.R;

/**
 * 司机信息卡片（含拨打电话与聊天未读消息）
 */
public class TCarDispatchDriverFullCardView extends LinearLayout {
    /**
     * Static and shared by every instance. Each method passes it to PatchProxy.proxy together with
     * its arguments, its own numeric id and its parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set before initViews runs in both constructors, because initViews needs it to build the
     * LayoutInflater.
     */
    private Context context;
    private TextView carNumber;
    private TextView carInfo;
    private TextView driverName;
    private TextView driverGrade;
    private TextView driverLabel;
    private ImageView callPhone;
    private MessageView messageView;

    public TCarDispatchDriverFullCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TCarDispatchDriverFullCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 10922, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated children to the card. contentView is then the
        // card itself, so each findViewById below searches the newly added children.
        final View contentView = layoutInflater.inflate(R.Layout.tcar_dispatchcard_sucessdispatch_full, this);
        carNumber = contentView.findViewById(com.ixratia.ucar.pilot.R.id.car_number);
        carInfo = contentView.findViewById(com.ixratia.ucar.pilot.R.id.car_info);
        driverName = contentView.findViewById(com.ixratia.ucar.pilot.R.id.driver_name);
        driverGrade = contentView.findViewById(com.ixratia.ucar.pilot.R.id.driver_grade);
        driverLabel = contentView.findViewById(com.ixratia.ucar.pilot.R.id.driver_label);
        callPhone = contentView.findViewById(com.ixratia.ucar.pilot.R.id.call_phone);
        messageView = contentView.findViewById(com.ixratia.ucar.pilot.R.id.mv_im);
    }

    public void setCarNumber(String carNumber) {
        if (PatchProxy.proxy(new Object[]{carNumber}, this, changeQuickRedirect, false, 10923, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.carNumber.setText(carNumber);
    }

    public void setCarInfo(String carInfo) {
        if (PatchProxy.proxy(new Object[]{carInfo}, this, changeQuickRedirect, false, 10924, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.carInfo.setText(carInfo);
    }

    public void setDriverName(String driverName) {
        if (PatchProxy.proxy(new Object[]{driverName}, this, changeQuickRedirect, false, 10925, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.driverName.setText(driverName);
    }

    public void setDriverGrade(String driverGrade) {
        if (PatchProxy.proxy(new Object[]{driverGrade}, this, changeQuickRedirect, false, 10926, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.driverGrade.setText(driverGrade);
    }

    public void setDriverLabel(String driverLabel) {
        if (PatchProxy.proxy(new Object[]{driverLabel}, this, changeQuickRedirect, false, 10927, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.driverLabel.setText(driverLabel);
    }

    /**
     * Passes the channel URL, the channel key and the unread count straight to
     * MessageView.setUnreadBadge. This card does not check or change them.
     */
    public void setMessage(String channelUrl, String channelKey, int unReadMessageCount) {
        // The int is boxed to an Integer for the argument array, while Integer.TYPE records that
        // the declared parameter is a primitive int.
        if (PatchProxy.proxy(new Object[]{channelUrl, channelKey, new Integer(unReadMessageCount)}, this, changeQuickRedirect, false, 10928, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        messageView.setUnreadBadge(channelUrl, channelKey, unReadMessageCount);
    }

    public void setMessageVisible(boolean visible) {
        // The boolean travels to PatchProxy as a Byte of 1 or 0, and Boolean.TYPE records the
        // declared type.
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10929, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE is used rather than INVISIBLE, so a hidden message view takes no space in the card.
        messageView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCallPhoneListener(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10930, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener is ignored, so passing null leaves any earlier listener attached instead
        // of clearing it. Nothing happens either if the call button was not found in the layout.
        if (callPhone != null && listener != null) {
            callPhone.setOnClickListener(listener);
        }
    }

    public void setMessageClickListener(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10931, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same rule as the call button: a null listener or a missing message view leaves the
        // current click handling as it is.
        if (messageView != null && listener != null) {
            messageView.setOnClickListener(listener);
        }
    }
}
