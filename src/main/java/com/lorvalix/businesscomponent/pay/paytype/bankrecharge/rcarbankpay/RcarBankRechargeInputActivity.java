/*
 * Collects a bank card number for a recharge, typed on a custom number keyboard or started from a
 * card-scanning camera, and looks the card up before moving on. onCreate builds the views, reads
 * the RcarPayParams passed in the launching intent and registers a broadcast receiver and an
 * EventBus subscription, which onDestroy releases. The camera path runs through two permission
 * requests, a 200 ms delayed broadcast and that receiver, which starts ScanCamera for a result.
 * The next button sends the digits to a card-info query and, on a response with content, opens
 * RcarBankRechargePerfectInfoActivity with the returned bank info and the same pay params. The
 * title back view reports -1 to PayFlow and closes the page, a back press does the same once no
 * bank-list fragment or keyboard is showing, and a PayFinishEvent closes it as well.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.rcarbankpay;

import de.greenrobot.event.EventBus;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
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
import com.lorvalix.businesscomponent.pay.common.mode.RcarPayParams;
import com.lorvalix.businesscomponent.pay.common.widget.RechargeAmountWidget;
import com.lorvalix.businesscomponent.pay.creditcard.fragment.RcarChooseBankFragment;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.RcarQueryCardInfoRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.RcarQueryCardInfoResponse;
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
import com.ixratia.ucar.pilot.R;
import unnamed.PayFlow;
import unnamed.PayFinishEvent;
import unnamed.GroupSpacingWatcher;
import unnamed.MonitorManager;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 银行卡充值的卡号输入页，支持扫描银行卡
 */
public class RcarBankRechargeInputActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static hook read by the PatchProxy.proxy checks in this class's own methods; when the proxy
     * reports a call as supported, that method returns at once, or returns the proxy's result,
     * instead of running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RechargeAmountWidget amountWidget;
    private RelativeLayout cameraLayout;
    private KeyboardEditText cardNumberInput;
    private TextView nextButton;
    /**
     * Forwarded as the "payParams" extra to both the scanner and the next page, after
     * initPayParams has set its bankcardInfo card type to 2.
     */
    private RcarPayParams payParams;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method here starts with a check like this one: a supported proxy result replaces
        // the whole body, so nothing below it runs.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7034, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls would otherwise find
        // nothing; initViews must in turn run before initPayParams, which writes into
        // amountWidget.
        setContentView(R.layout.pay_rcar_bankrecharge_input_activity);
        initTitle(R.string.rcar_recharge_bankcard);
        initViews();
        initPayParams();
        // Registered here so the receiver exists before the camera view can be tapped; onDestroy
        // unregisters both it and the EventBus subscriber registered on the next line.
        registerCameraReceiver();
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7035, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.amountWidget = (RechargeAmountWidget) findViewById(R.id.amountwidget);
        this.cameraLayout = (RelativeLayout) findViewById(R.id.camera);
        this.cameraLayout.setOnClickListener(this);
        this.cardNumberInput = (KeyboardEditText) findViewById(R.id.card_number_input);
        // keyboardCallback is an instance field initialiser, so it is already built when onCreate
        // reaches this line; its getters look the keyboard views up only when they are called.
        this.cardNumberInput.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, this.keyboardCallback);
        this.cardNumberInput.reset();
        // The watcher is given five groups of four, and each of its callbacks re-checks the next
        // button, so the button's enabled state follows the formatted text.
        this.cardNumberInput.addTextChangedListener(new GroupSpacingWatcher(new int[]{4, 4, 4, 4, 4}, this.cardNumberInput, new GroupSpacingWatcher.OnFormatCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // unnamed.GroupSpacingWatcher.OnFormatCallback
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7049, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RcarBankRechargeInputActivity.this.updateNextButtonState();
            }
        }));
        this.nextButton = (TextView) findViewById(R.id.next_bt);
        this.nextButton.setOnClickListener(this);
        findViewById(R.id.back_title).setOnClickListener(this);
        // The scan entry is shown only when the scan helper says bank card scanning can be used;
        // otherwise the camera view is gone and cannot be clicked.
        if (ScanCameraHelper.getInstance().checkCanUseBankCard()) {
            this.cameraLayout.setVisibility(View.VISIBLE);
        } else {
            this.cameraLayout.setVisibility(View.GONE);
        }
    }

    private void updateNextButtonState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The spaces between groups are stripped first, so only the digits count.
        if (this.cardNumberInput.getText().toString().replace(" ", "").length() >= 16) {
            this.nextButton.setEnabled(true);
        } else {
            this.nextButton.setEnabled(false);
        }
    }

    private void initPayParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7037, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no intent the method stops here, so the amount, the title menu item and payParams
        // all stay unset.
        if (getIntent() == null) {
            return;
        }
        // The launching intent must carry a serialized RcarPayParams under "payParams", because
        // the following lines dereference it without a check.
        this.payParams = (RcarPayParams) getIntent().getSerializableExtra("payParams");
        // The same card type 2 goes into the bank-list bundle below and, as the string "2", into
        // the card-info query in onClick.
        this.payParams.bankcardInfo.cardType = 2;
        // Concatenating with an empty string turns the amount into the text the widget displays.
        this.amountWidget.setAmount(this.payParams.bankAmount + "");
        initTitleMore();
        // Adds a title menu entry that opens RcarChooseBankFragment in base_extra_layout with
        // cardType 2; onBackPressed checks for that fragment on top so back closes it first.
        addTitleMoreItem(R.drawable.pay_support_bank_icon, getString(R.string.pay_createcred_check_support_banks), new MoreWidget.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.lorvalix.base.view.MoreWidget.Callback
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7050, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("cardType", 2);
                RcarBankRechargeInputActivity.this.showFragment(R.id.base_extra_layout, RcarChooseBankFragment.class, bundle, null, 0);
            }
        });
    }

    private BroadcastReceiver cameraStartReceiver;
    /**
     * The intent filter and delayStartCamera each repeat this action string as a literal; all
     * copies have to match exactly, or the delayed broadcast reaches no receiver.
     */
    private final String cameraStartAction = "com.lorvalix.basecommon.pay.bankcard.bankrecharge.ui.ACTION_START_CAMERA";

    private void registerCameraReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7038, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.cameraStartReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.content.BroadcastReceiver
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 7051, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent scanIntent = new Intent(RcarBankRechargeInputActivity.this, ScanCamera.class);
                scanIntent.putExtra("devCode", "DEV_CODE_PLACEHOLDER");
                scanIntent.putExtra("CopyrightInfo", "");
                scanIntent.putExtra("ResultAciton", "");
                scanIntent.putExtra("payParams", RcarBankRechargeInputActivity.this.payParams);
                RcarBankRechargeInputActivity.this.startActivityForResult(scanIntent, 10198);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lorvalix.basecommon.pay.bankcard.bankrecharge.ui.ACTION_START_CAMERA");
        // Registered for the activity's lifetime; the matching unregisterReceiver call is in
        // onDestroy.
        registerReceiver(this.cameraStartReceiver, intentFilter);
    }

    private void requestPhoneStatePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7039, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Called only after the camera permission is granted; phone state is the second gate, and
        // only a grant leads on to delayStartCamera, while a denial ends the chain with no further
        // action.
        new PermissionHelper().requestPermission(Sdk.getApplication(), "android.permission.READ_PHONE_STATE", new PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // unnamed.PermissionCallback
            public void onPermissionResult(boolean granted) {
                if (PatchProxy.proxy(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7052, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (granted) {
                    RcarBankRechargeInputActivity.this.delayStartCamera();
                }
            }
        });
    }

    private void delayStartCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows a loading toast, then waits 200 ms before broadcasting the start action, which the
        // receiver from registerCameraReceiver turns into the scanner launch.
        showToast(getString(R.string.pay_camera_loading));
        this.handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7053, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent("com.lorvalix.basecommon.pay.bankcard.bankrecharge.ui.ACTION_START_CAMERA");
                RcarBankRechargeInputActivity.this.sendBroadcast(intent);
            }
        }, 200L);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7041, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before the branches so the finally block can hand it to the
        // click tracker on every path, including the early return for a short card number.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            int id = view.getId();
            if (R.id.back_title == id) {
                // Reports -1 to PayFlow before finishing, the same as the last case of
                // onBackPressed.
                PayFlow.dispatchResult(-1);
                finish();
            } else if (id == R.id.camera) {
                if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                    KeyboardUtil.getInstance().hide();
                }
                // Camera permission is requested first; a grant leads to
                // requestPhoneStatePermission, so the scanner starts only after both permissions
                // are granted.
                new PermissionHelper().requestPermission(Sdk.getApplication(), "android.permission.CAMERA", new PermissionCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // unnamed.PermissionCallback
                    public void onPermissionResult(boolean granted) {
                        if (PatchProxy.proxy(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7054, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (granted) {
                            RcarBankRechargeInputActivity.this.requestPhoneStatePermission();
                        }
                    }
                });
            } else if (id == R.id.next_bt) {
                // Repeats the 16-digit rule from updateNextButtonState, so no request is sent
                // below it even if this branch is reached while the button state is stale. Keep
                // both thresholds equal.
                if (this.cardNumberInput.getText().toString().replace(" ", "").length() < 16) {
                    showToast(getString(R.string.wrong_bank_number));
                    return;
                }
                // The monitor event is recorded only once the digit check has passed.
                MonitorManager.getInstance().recordSimpleEvent(this.context, "XYK_bk_qd");
                final RcarQueryCardInfoRequest rcarQueryCardInfoRequest = new RcarQueryCardInfoRequest();
                // The query gets the digits without spaces, so "1234 5678 1234 5678" is sent as
                // "1234567812345678".
                rcarQueryCardInfoRequest.setCardNo(this.cardNumberInput.getText().toString().replace(" ", ""));
                rcarQueryCardInfoRequest.setCardType("2");
                MapiClient.sendRequest(this, rcarQueryCardInfoRequest, new MapiCallback<HttpMapiResponse<RcarQueryCardInfoResponse>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override // unnamed.MapiCallback
                    public boolean onSuccess(HttpMapiResponse<RcarQueryCardInfoResponse> httpMapiResponse) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 7055, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                        if (result.isSupported) {
                            return ((Boolean) result.result).booleanValue();
                        } else if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                            return false;
                        } else {
                            // The next page receives the bank info from the response plus the same
                            // payParams object this page was given.
                            Intent intent = new Intent(RcarBankRechargeInputActivity.this.context, RcarBankRechargePerfectInfoActivity.class);
                            intent.putExtra("bankInfo", httpMapiResponse.getContent().getBankInfo());
                            intent.putExtra("payParams", RcarBankRechargeInputActivity.this.payParams);
                            RcarBankRechargeInputActivity.this.startActivity(intent);
                            return true;
                        }
                    }

                    @Override // unnamed.MapiCallback
                    public boolean onFailure(boolean handled, Object data) {
                        // Failures return false and take no action on this page.
                        return false;
                    }

                    @Override // unnamed.MapiCallback
                    public boolean showLoading() {
                        return true;
                    }
                });
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The receiver is unregistered only if registerCameraReceiver actually created it.
        if (this.cameraStartReceiver != null) {
            unregisterReceiver(this.cameraStartReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7043, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back first closes the bank-list fragment if it is on top, else hides a visible custom
        // keyboard, and only then reports -1 and finishes; with the keyboard up, one press hides
        // it and a second closes the page.
        if (getTopFragment() != null && (getTopFragment() instanceof RcarChooseBankFragment)) {
            super.onBackPressed();
        } else if (KeyboardUtil.getInstance().isKeyboardVisible()) {
            KeyboardUtil.getInstance().hide();
        } else {
            PayFlow.dispatchResult(-1);
            finish();
        }
    }

    /**
     * Delivered by greenrobot EventBus on the main thread while this activity is registered; any
     * posted PayFinishEvent finishes the page.
     */
    public void onEventMainThread(PayFinishEvent payFinishEvent) {
        if (PatchProxy.proxy(new Object[]{payFinishEvent}, this, changeQuickRedirect, false, 7044, new Class[]{PayFinishEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    /**
     * Supplies the custom number keyboard with its container, keyboard view and anchor from this
     * activity's layout; it offers no overlay or scroll view, returning null for both.
     */
    KeyboardEditText.ViewProvider keyboardCallback = new KeyboardEditText.ViewProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // com.lorvalix.businesscomponent.pay.utils.KeyboardEditText.ViewProvider
        public RelativeLayout getKeyboardContainer() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7046, new Class[0], RelativeLayout.class);
            if (result.isSupported) {
                return (RelativeLayout) result.result;
            }
            return (RelativeLayout) RcarBankRechargeInputActivity.this.findViewById(R.id.keyboard_layout);
        }

        @Override // com.lorvalix.businesscomponent.pay.utils.KeyboardEditText.ViewProvider
        public KeyboardView getKeyboardView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7047, new Class[0], KeyboardView.class);
            if (result.isSupported) {
                return (KeyboardView) result.result;
            }
            return (KeyboardView) RcarBankRechargeInputActivity.this.findViewById(R.id.keyboard_view);
        }

        @Override // com.lorvalix.businesscomponent.pay.utils.KeyboardEditText.ViewProvider
        public View getAnchorView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7048, new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return RcarBankRechargeInputActivity.this.findViewById(R.id.cutline_keyboard);
        }

        @Override // com.lorvalix.businesscomponent.pay.utils.KeyboardEditText.ViewProvider
        public View getOverlayView() {
            return null;
        }

        @Override // com.lorvalix.businesscomponent.pay.utils.KeyboardEditText.ViewProvider
        public ScrollView getScrollView() {
            return null;
        }
    };
    /**
     * Static join point describing onClick, built once in the static initialiser and used by
     * onClick for every click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Runs from the static block, so onClickJoinPoint is set before any onClick; if this static
     * proxy call reports support, the field is left null.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("RcarBankRechargeInputActivity.java", RcarBankRechargeInputActivity.class);
        // Describes onClick as a public method (modifier "1") taking one View and returning void.
        onClickJoinPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.paytype.bankrecharge.rcarbankpay.RcarBankRechargeInputActivity", "android.view.View", "v", "", "void"), 193);
    }


    static {
        initJoinPoints();
    }
}
