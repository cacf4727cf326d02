/*
 * Holds whether the driver may call the passenger, as LiveData that starts at false. A tap on the
 * switch first logs a tracking event for the current service type. If the "key_is_call" preference
 * is true, the tap just flips the value. Otherwise it opens a tips dialog whose two buttons set
 * the value to false or true, and whose checkbox writes that preference. unbind() drops the
 * Context, and after that setCallAllowed() does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.ixratia.ucar.pilot.R;

public class AllowDriverCallViewModel {
    private Context mContext;
    public MutableLiveData<Boolean> callAllowed = new MutableLiveData<>();
    /**
     * Set to false on every switch click and never set back to true in this class.
     */
    public boolean isFirstClick = true;  // 首次点击

    public AllowDriverCallViewModel(Context context) {
        mContext = context;
        // Ensures callAllowed has a non-null value, because onCallSwitchClicked unboxes getValue()
        // when it toggles.
        initCallState();
    }

    private void initCallState() {
        callAllowed.setValue(false);   // 默认不允许外呼
    }

    /**
     * 由外部控制是否可以呼叫
     */
    public void setCallAllowed(boolean callAllowed) {
        // Once unbind() has nulled the Context, outside updates are ignored.
        if (mContext == null) return;
        this.callAllowed.setValue(callAllowed);
    }

    /**
     * 切换按钮点击
     */
    public void onCallSwitchClicked(View view) {
        isFirstClick = false;
        trackCallClick();
        // The preference defaults to false, so the dialog appears until the user has ticked its
        // checkbox. After that, clicks toggle the value directly.
        if (PrefsStore.getBoolean("key_is_call", false)) {
            // Flips the current value, e.g. false becomes true. This relies on initCallState
            // having set a value first.
            callAllowed.setValue(!callAllowed.getValue());
        } else {
            // 弹框
            showCallTipsDialog();
        }
    }

    // 首次点击弹窗
    private void showCallTipsDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // Only touches outside the dialog are blocked. The back key can still cancel it, which
        // leaves callAllowed unchanged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The custom layout is set after show(), replacing the content the dialog installs when it
        // is shown.
        dialog.getWindow().setContentView(R.layout.dialog_iscall_tips_layout);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Stretches the dialog to full screen width. Its height follows the content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        TextView mContent = dialog.getWindow().findViewById(R.id.tv_content);
        mContent.setText(BaseDataConfig.getInstance().getCheckAllowDriverCall());
        TextView mLeft = dialog.getWindow().findViewById(R.id.tv_left);
        TextView mRight = dialog.getWindow().findViewById(R.id.tv_right);
        CheckBox mCheckBox = dialog.getWindow().findViewById(R.id.cb_is_tips);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the preference as soon as the box changes, not when a button is pressed.
                // So ticking the box and then pressing the left button still skips the dialog on
                // later clicks.
                PrefsStore.putBoolean("key_is_call", isChecked);
            }
        });
        //  不同意，取消
        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAllowed.setValue(false);
                dialog.dismiss();
            }
        });

        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callAllowed.setValue(true);
                dialog.dismiss();
            }
        });
    }

    public void unbind() {
        this.mContext = null;
    }

    /**
     * 切换按钮，埋点
     */
    private void trackCallClick() {
        // Each matched service-type code records its own event key. Codes 13 and 15 share one key,
        // as do 11 and 12, and any other code records nothing.
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        if ("14".equals(serviceType)) {
            // 立即用车
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_lj_yxsjld_click", "立即-允许司机来电， 点击埋点");
        } else if ("15".equals(serviceType)) {
            // 预约
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_yxsjld_click", "预约-允许司机来电， 点击埋点");
        } else if ("13".equals(serviceType)) {
            // 预约
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_yxsjld_click", "预约-允许司机来电， 点击埋点");
        } else if ("12".equals(serviceType) ||
                "11".equals(serviceType)) {
            // 包车
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_yxsjld_click", "包车-允许司机来电，点击埋点");
        } else if ("8".equals(serviceType)) {
            // 送机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_yxsjld_click", "送机-允许司机来电，点击埋点");
        } else if ("7".equals(serviceType)) {
            // 接机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_yxsjld_click", "接机-允许司机来电， 点击埋点");
        } else if ("6".equals(serviceType)) {
            // 送站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_yxsjld_click", "送站-允许司机来电，点击埋点");
        } else if ("5".equals(serviceType)) {
            // 接站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_yxsjld_click", "接站-允许司机来电， 点击埋点");
        }
    }
}
