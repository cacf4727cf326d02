/*
 * Collects a bank card number for a recharge and checks it with the server before moving on to the
 * next step. onCreate finds the views, reads the pay parameters from the intent, registers a
 * receiver for this screen's own camera broadcast and subscribes to EventBus. The card field uses
 * a custom number keyboard, and a grouping watcher re-checks the next button after each format.
 * The camera button leads through two permission stages and a delayed broadcast to ScanCamera. The
 * next button sends a card query, and a good reply opens BankRechargePerfectInfoActivity. Most
 * methods first ask PatchProxy, and when it reports isSupported they return at once, or return its
 * result, without running their own body.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui;

import de.greenrobot.event.EventBus;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.common.widget.RechargeAmountWidget;
import com.lorvalix.businesscomponent.pay.creditcard.fragment.ChooseBankFragment;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.QueryCardInfoRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.QueryCardInfoResponse;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;
import com.lorvalix.sdk.Sdk;
import com.dalbelia.bankcard.camera.ScanCamera;
import com.dalbelia.bankcard.camera.ScanCameraHelper;

import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.ClickEventTracker;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.R2;
import unnamed.PayFinishEvent;
import unnamed.GroupSpacingWatcher;
import unnamed.MonitorManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 银行卡充值
 */
public class BankRechargeInputActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed to each PatchProxy.proxy call in this class and its anonymous classes. getScrollView
     * and getOverlayView do not consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 摄像头点击事件
    private final String cameraAction = "com.lorvalix.basecommon.pay.bankcard.bankrecharge.ui.ACTION_START_CAMERA";
    /**
     * Filled from the "payParams" intent extra in loadIntentParams. The same object goes to
     * ScanCamera, and to the next activity once the card number is written into bankcardInfo.
     */
    protected UcarPayParams payParams;
    // 卡号输入框
    private KeyboardEditText cardNumberInput;
    /**
     * Its clickable state and background are set only by updateNextButtonState.
     */
    private TextView nextButton;
    // 接收摄像头点击事件
    private BroadcastReceiver cameraReceiver;

    /**
     * Shows payParams.payAmount as text.
     */
    private RechargeAmountWidget amountWidget;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. initViews must run before loadIntentParams, because loadIntentParams
        // writes into amountWidget, which initViews looks up.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7127, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.pay_bankrecharge_input_activity);

        initViews();
        loadIntentParams();
        registerCameraReceiver();
        initTitle();

        // Registration lets onEventMainThread receive PayFinishEvent. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7128, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initTitle(R2.String.rcar_recharge_bankcard);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7129, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // keyboardProvider is a field initializer, so it is already set when onCreate calls this
        // method.
        amountWidget = (RechargeAmountWidget) findViewById(R2.Id.amountwidget);

        RelativeLayout cameraBtn = (RelativeLayout) findViewById(R2.Id.camera);
        cameraBtn.setOnClickListener(this);

        cardNumberInput = (KeyboardEditText) findViewById(R2.Id.card_number_input);
        cardNumberInput.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardProvider);
        cardNumberInput.reset();
        // Five groups of four are passed to the watcher. Everywhere else in the class, spaces are
        // stripped before digits are counted, so the grouping never affects the length checks.
        cardNumberInput.addTextChangedListener(new GroupSpacingWatcher(new int[]{4, 4,
                4, 4, 4},
                cardNumberInput, new GroupSpacingWatcher.OnFormatCallback() {
            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7144, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                updateNextButtonState();
            }
        }));

        nextButton = (TextView) findViewById(R2.Id.next_bt);
        nextButton.setOnClickListener(this);
        findViewById(R2.Id.back_title).setOnClickListener(this);

        // When bank card scanning is not usable, the camera button is GONE and its click path
        // cannot be reached.
        boolean canUseBankCard = ScanCameraHelper.getInstance().checkCanUseBankCard();
        if (canUseBankCard) {
            cameraBtn.setVisibility(View.VISIBLE);
        } else {
            cameraBtn.setVisibility(View.GONE);
        }
    }

    private void loadIntentParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7130, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returning here leaves payParams null and skips the amount and the title menu item.
        if (getIntent() == null) {
            return;
        }

        payParams = (UcarPayParams) getIntent().getSerializableExtra("payParams");
        // Concatenating with the empty string turns the amount into text, so a payAmount of 100 is
        // shown as "100".
        amountWidget.setAmount(payParams.payAmount + "");
        initTitleMore();
        // The title menu item opens the supported bank list as a ChooseBankFragment.
        addTitleMoreItem(R2.Drawable2.pay_support_bank_icon, "查看支持银行", new MoreWidget.Callback() {
            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7145, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The source_type is 2 only when payMode is 3, and 1 for any other mode.
                // support_list_type is always 5.
                bundle.putInt("support_list_type", 5);
                if (payParams.payMode == 3){
                    bundle.putInt("source_type", 2);
                }else {
                    bundle.putInt("source_type", 1);
                }

                // The fragment goes into base_extra_layout. onBackPressed then gives it the
                // default back handling instead of hiding the keyboard.
                showFragment(R2.Id.base_extra_layout, ChooseBankFragment.class, bundle, null, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7131, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before the dispatch and tracked in finally. Every click is
        // reported to ClickEventTracker, including one that returns early for a short number.
        JoinPoint joinPoint = Factory.makeJP(ON_CLICK_JOIN_POINT, this, this, v);
        try {
            int i = v.getId();
            if (R2.Id.back_title == i) {
                finish();
            } else if (i == R2.Id.camera) {
                // The custom keyboard is hidden before the permission prompts appear.
                if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                    KeyboardUtil.getInstance().hide();
                }

                // All three permissions are requested together. Only when all of them are granted
                // does the flow go on to the phone state request. Any denial ends the flow with no
                // message.
                String[] permissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                new PermissionHelper().requestPermissions(Sdk.getApplication(), permissions, new PermissionCallback() {
                    @Override
                    public void onPermissionResult(boolean isAllGranted) {
                        if (PatchProxy.proxy(new Object[]{new Byte(isAllGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7146, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (isAllGranted) {
                            requestPhonePermission();
                        }
                    }
                });

            } else if (i == R2.Id.next_bt) {
                // Repeats the length rule of updateNextButtonState, so a click that arrives before
                // any formatting callback has run still cannot send a short number. The check
                // counts the digits only, without the spaces between groups.
                if (cardNumberInput.getText().toString().replace(" ", "").length() < 16) {
                    return;
                }
                // The monitor event is recorded only for numbers that pass the length check,
                // before the request is built.
                MonitorManager.getInstance().recordSimpleEvent(context, "XYK_bk_qd");
                QueryCardInfoRequest request = new QueryCardInfoRequest();
                // companyId and payMode are sent only when payMode is 3 and companyId is not
                // empty. Otherwise the request carries neither.
                if (!TextUtils.isEmpty(payParams.companyId) && payParams.payMode == 3){
                    request.setCompanyId(payParams.companyId);
                    request.setPayMode(payParams.payMode);
                }
                // Only the digits are sent. "6222 0000 1111 2222" becomes "6222000011112222".
                request.setCardNo(cardNumberInput.getText().toString().replace(" ", ""));
                request.setSource(3);
                MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<QueryCardInfoResponse>>() {

                    @Override
                    public boolean onResult(HttpMapiResponse<QueryCardInfoResponse> data) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7147, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return (Boolean) result.result;
                        }
                        // A null response or null content does nothing at all: no dialog and no
                        // navigation.
                        if (data != null && data.getContent() != null) {
                            if (data.getContent().isSuccess()) {
                                Intent intent = new Intent(context, BankRechargePerfectInfoActivity.class);
                                intent.putExtra("bankinfo", data.getContent().getBankInfo());
                                // The number is read again from the field when the reply arrives,
                                // not reused from the request.
                                payParams.bankcardInfo.cardNo = cardNumberInput.getText().toString().replace(" ", "");
                                intent.putExtra("payParams", payParams);
                                startActivity(intent);
                            } else {
                                String msg = data.getContent().getMsg();
                                // The server message is shown with the action_know button.
                                // showFialedDialog shows nothing when the message is empty.
                                showFialedDialog(msg, getString(R2.String.action_know));
                            }
                        }

                        return false;
                    }

                    @Override
                    public boolean onError(boolean isAuthError, Object data) {
                        // A transport or auth error returns false and shows nothing on this
                        // screen.
                        return false;
                    }
                });

            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }

    }

    /**
     * Called from the grouping watcher's callback after each format. Until the first format, the
     * button keeps whatever state the layout gave it.
     */
    private void updateNextButtonState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7132, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The button is clickable with the selected background at 16 digits or more. Below
        // that, it is not clickable and shows the disabled background.
        if (cardNumberInput.getText().toString().replace(" ", "").length() >= 16) {
            nextButton.setClickable(true);
            nextButton.setBackgroundResource(R2.Drawable2.common_button_selected);
        } else {
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R2.Drawable2.common_button_disable);
        }
    }

    private void requestPhonePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is the second permission stage. It is reached only after the camera and storage
        // permissions are all granted. A denial here also ends the flow silently.
        new PermissionHelper().requestPermission(Sdk.getApplication(), "android.permission.READ_PHONE_STATE", new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean isGranted) {
                if (PatchProxy.proxy(new Object[]{new Byte(isGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7148, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isGranted) {
                    startCameraDelayed();
                }
            }
        });
    }

    private void startCameraDelayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading toast appears first. The broadcast is posted on handler 200 ms later.
        showToast(getString(R2.String.pay_camera_loading));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7149, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Intent cameraIntent = new Intent(cameraAction);
                // The broadcast uses cameraAction, which the receiver registered in
                // registerCameraReceiver listens for. That receiver's onReceive is what opens the
                // camera.
                sendBroadcast(cameraIntent);
            }
        }, 200);
    }

    private void registerCameraReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cameraReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 7150, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The scanner gets fixed extras plus the current payParams. It is started for a
                // result with request code 10198.
                Intent cameraIntent = new Intent(BankRechargeInputActivity.this, ScanCamera.class);
                cameraIntent.putExtra("devCode", "YOUR_DEV_CODE");
                cameraIntent.putExtra("CopyrightInfo", "");
                cameraIntent.putExtra("ResultAciton", "");
                cameraIntent.putExtra("payParams", payParams);
                startActivityForResult(cameraIntent, 10198);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(cameraAction);
        // The receiver is registered at runtime, so it must be unregistered in onDestroy.
        registerReceiver(cameraReceiver, filter);
    }

    /**
     * Holds the dialog last shown by showFialedDialog, so that its button callbacks can dismiss
     * it.
     */
    private AlertDialog myDialog = null;

    private void showFialedDialog(String msg, String failBtText) {
        if (PatchProxy.proxy(new Object[]{msg, failBtText}, this, changeQuickRedirect, false, 7136, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The params are built even for an empty message, but a dialog is shown only when msg has
        // text, and only then is myDialog replaced.
        DialogParams params = DialogParams.oneTitleOneBtn(msg, failBtText);
        if (!TextUtils.isEmpty(msg)) {
            myDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {

                @Override
                public void onButtonClick(int id) {
                    if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 7151, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Every button of the one-button dialog dismisses it. The left and right
                    // callbacks do the same.
                    myDialog.dismiss();
                }

                @Override
                public void onLeftButtonClick(int id) {
                    if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 7152, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    myDialog.dismiss();
                }

                @Override
                public void onRightButtonClick(int id) {
                    if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 7153, new Class[]{int.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    myDialog.dismiss();
                }
            });
        }

    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7137, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check covers the case where registerCameraReceiver returned through the patch
        // proxy without creating a receiver.
        if (cameraReceiver != null) {
            unregisterReceiver(cameraReceiver);
        }

        // This is the matching unregister for the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Tells KeyboardEditText where the number keyboard lives: keyboard_layout holds it,
     * keyboard_view draws it, and cutline_keyboard is the anchor. No scroll view or overlay is
     * given, so both return null.
     */
    KeyboardEditText.ViewProvider keyboardProvider = new KeyboardEditText.ViewProvider() {
        @Override
        public RelativeLayout getKeyboardContainer() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7141, new Class[0], RelativeLayout.class);
            if (result.isSupported) {
                return (RelativeLayout) result.result;
            }
            return (RelativeLayout) findViewById(R2.Id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7142, new Class[0], KeyboardView.class);
            if (result.isSupported) {
                return (KeyboardView) result.result;
            }
            return (KeyboardView) findViewById(R2.Id.keyboard_view);
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }

        @Override
        public View getOverlayView() {
            return null;
        }

        @Override
        public View getAnchorView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7143, new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return findViewById(R2.Id.cutline_keyboard);
        }
    };



    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7138, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When ChooseBankFragment is on top, back gets the default handling. Otherwise, a first
        // back press only hides a visible custom keyboard, and the next one gets the default
        // handling.
        if (getTopFragment() != null && getTopFragment() instanceof ChooseBankFragment){
            super.onBackPressed();
        }else {
            if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                KeyboardUtil.getInstance().hide();
            } else {
                super.onBackPressed();
            }
        }

    }



    /**
     * EventBus calls this on the main thread for each PayFinishEvent posted while the screen is
     * registered. It closes this input step.
     */
    public void onEventMainThread(PayFinishEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7139, new Class[]{PayFinishEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    /**
     * The static description of onClick that each click's join point is built from. It is set
     * once, when the class is initialized.
     */
    private static /* synthetic */ JoinPoint.StaticPart ON_CLICK_JOIN_POINT = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // As a static method, it passes null as the target and true as the static flag to the
        // patch proxy.
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7140, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("BankRechargeInputActivity.java", BankRechargeInputActivity.class);
        // This describes onClick as a public method that takes one View named v and returns void.
        // ClickEventTracker receives it through the per-click join point.
        ON_CLICK_JOIN_POINT = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui.BankRechargeInputActivity", "android.view.View", "v", "", "void"), 159);
    }
}
