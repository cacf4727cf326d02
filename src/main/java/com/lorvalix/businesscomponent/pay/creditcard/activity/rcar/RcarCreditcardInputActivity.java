/*
 * Lets the user type a credit card number on an in-app number keyboard, with a GroupSpacingWatcher
 * set to groups of four, and enables the next button once 16 digits are present. Next sends the
 * digits in a card-info query and, on a response with content, opens
 * RcarCreditcardPerfectInfoActivity with the bank info and the shared payParams. The camera entry
 * asks for two permissions in turn, waits 200 ms, then broadcasts cameraAction to this activity's
 * own receiver, which starts ScanCamera. The title menu opens a card description page or a bank
 * list, and a CardBindSuccessEvent closes the page.
 */
package com.lorvalix.businesscomponent.pay.creditcard.activity.rcar;

import android.Manifest;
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
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditCardDepictActivity;
import com.lorvalix.businesscomponent.pay.creditcard.fragment.RcarChooseBankFragment;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.RcarQueryCardInfoRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.RcarQueryCardInfoResponse;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;
import com.lorvalix.sdk.Sdk;
import com.dalbelia.bankcard.camera.ScanCamera;
import com.dalbelia.bankcard.camera.ScanCameraHelper;

import unnamed.ClickEventTracker;
import unnamed.CardBindSuccessEvent;
import de.greenrobot.event.EventBus;
import unnamed.GroupSpacingWatcher;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.R2;

/**
 * 信用卡输入卡号页面
 */
public class RcarCreditcardInputActivity extends BaseActivity implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    //扫描卡
    private RelativeLayout cameraLayout;

    /**
     * Holds the number with the spaces the watcher inserts. Every reader strips them with
     * replace(" ", "") before counting or sending.
     */
    private KeyboardEditText creditNumEt;

    private TextView nextButton;

    /**
     * One instance per activity, passed as an extra both to the scanner and to the next page after
     * initViews sets its card type and pay platform.
     */
    private RcarPayParams payParams = new RcarPayParams();

    /**
     * Used only between launchCameraDelayed, which sends it, and cameraReceiver, which listens for
     * it.
     */
    private final String cameraAction = "com.lorvalix.basecommon.pay.creditcard.activity.ACTION_START_CAMERA";

    /**
     * Null until registerCameraReceiver runs. onDestroy unregisters it only when it is set.
     */
    private BroadcastReceiver cameraReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6674,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.rcar_pay_creditcard_input_activity);
        initTitle(R2.String.pay_createcred_title_2);
        initViews();

        // The receiver and the EventBus registration are both undone in onDestroy.
        registerCameraReceiver();
        EventBus.getDefault().register(this);

    }

    public void initViews(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6675, new Class[0], void.class).isSupported) {
            return;
        }
        creditNumEt = (KeyboardEditText) findViewById(R2.Id.credit_num);
        // The format callback re-runs updateNextButton, so the button state follows the edits the
        // watcher reports.
        creditNumEt.addTextChangedListener(new GroupSpacingWatcher(new int[]{4, 4, 4, 4, 4},
                creditNumEt, new GroupSpacingWatcher.OnFormatCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6689, new Class[0], void.class).isSupported) {
                    return;
                }
                updateNextButton();
            }
        }));
        creditNumEt.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardCallback);
        creditNumEt.reset();


        cameraLayout = (RelativeLayout) findViewById(R2.Id.camera);
        cameraLayout.setOnClickListener(this);

        nextButton = (TextView) findViewById(R2.Id.next_bt);
        nextButton.setOnClickListener(this);
        // Must follow setOnClickListener, which makes a view clickable again. Otherwise the button
        // would start tappable before any digits are typed.
        nextButton.setClickable(false);

        findViewById(R2.Id.back_title).setOnClickListener(this);

        initTitleMore();

        addTitleMoreItem(R2.Drawable2.pay_creditcard_depict_icon, getString(R2.String.myuser_createcred_title_depict), new MoreWidget.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6690, new Class[0], void.class).isSupported) {
                    return;
                }
                showCardDepict();
            }
        });

        addTitleMoreItem(R2.Drawable2.pay_support_bank_icon, "查看支持银行", new MoreWidget.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6691, new Class[0], void.class).isSupported) {
                    return;
                }
                showSupportBankList();
            }
        });

        // Card type 1 matches the "1" sent in the card query and the cardType put in the bank-list
        // bundle.
        payParams.bankcardInfo.cardType = 1;
        payParams.payPlatform = 2;

        // The scan entry is shown only when ScanCameraHelper reports card scanning as usable.
        // While it is hidden, the permission and broadcast chain can't be started from this page.
        if(ScanCameraHelper.getInstance().checkCanUseBankCard()) {
            cameraLayout.setVisibility(View.VISIBLE);
        }else {
            cameraLayout.setVisibility(View.GONE);
        }

    }


    private void registerCameraReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6676, new Class[0], void.class).isSupported) {
            return;
        }
        // Runs when cameraAction arrives and starts ScanCamera for a result under request code
        // 10198, handing over payParams.
        cameraReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 6692,
                        new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                    return;
                }
                Intent it=new Intent(RcarCreditcardInputActivity.this,ScanCamera.class);

                it.putExtra("devCode", "YOUR_DEV_CODE");
                it.putExtra("CopyrightInfo", "");
                it.putExtra("ResultAciton", "");
                it.putExtra("payParams", payParams);
                startActivityForResult(it, 10198);

            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(cameraAction);
        registerReceiver(cameraReceiver, filter);
    }

    /**
     * 显示support bank list
     */
    private void showSupportBankList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6677, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // The fragment gets the same card type 1 that is set on payParams.
        bundle.putInt("cardType", 1);

        showFragment(R2.Id.base_extra_layout, RcarChooseBankFragment.class, bundle, null,0);
    }

    /**
     * Button state follows text length. Length counts the digits, spaces excluded, and 16 or more
     * enables it.
     */
    private void updateNextButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6678, new Class[0], void.class).isSupported) {
            return;
        }
        // For example, "6222 0212 3456 789" has 15 digits and keeps the button disabled, while one
        // more digit makes 16 and enables it.
        if(this.creditNumEt.getText().toString().replace(" ", "").length() >= 16) {
            this.nextButton.setClickable(true);
            this.nextButton.setBackgroundResource(R2.Drawable2.common_button_selected);
        }else {
            this.nextButton.setClickable(false);
            this.nextButton.setBackgroundResource(R2.Drawable2.common_button_disable);
        }

    }

    private void showCardDepict() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6679, new Class[0], void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(context, CreditCardDepictActivity.class);
        startActivity(intent);
    }

    private void requestCameraPermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6680, new Class[0], void.class).isSupported) {
            return;
        }
        // Asks for READ_PHONE_STATE. This runs only after CAMERA was granted in onClick, so the
        // scanner starts only when both are granted. A denial at either step ends the chain with
        // no message.
        new PermissionHelper().requestPermission(Sdk.getApplication(), Manifest.permission.READ_PHONE_STATE, new PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionResult(boolean permissionGranted) {
                if (PatchProxy.proxy(new Object[]{new Byte(permissionGranted ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 6693, new Class[]{boolean.class}, void.class).isSupported) {
                    return;
                }
                if (permissionGranted) {
                    launchCameraDelayed();
                }
            }
        });
    }
    //delayed 200 ms
    private void launchCameraDelayed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6681, new Class[0], void.class).isSupported) {
            return;
        }
        showToast(getString(R2.String.pay_camera_loading));
        // The broadcast goes out 200 ms after the toast. If the activity is destroyed first,
        // onDestroy has already unregistered the receiver, so the broadcast starts nothing.
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6694, new Class[0], void.class).isSupported) {
                    return;
                }
                Intent intent = new Intent(cameraAction);
                sendBroadcast(intent);
            }
        }, 200L);
    }

    /**
     * Built once in the static initializer. onClick creates a JoinPoint for each click from it and
     * hands that to ClickEventTracker.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    static {
        __staticInitializationOnClick();
    }

    private static void __staticInitializationOnClick() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6685, new Class[0], void.class).isSupported) {
            return;
        }
        Factory factory = new Factory("RcarCreditcardInputActivity.java", RcarCreditcardInputActivity.class);
        // Describes onClick as a public void method taking View v, matching the method below.
        // Changing onClick's signature leaves this description out of step with it.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.creditcard.activity.rcar.RcarCreditcardInputActivity", "android.view.View", "v", "", "void"), 203);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6682, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // Created before the branches so that the finally block can always pass it to
        // ClickEventTracker, even when a branch throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            int id = v.getId();
            if (R2.Id.back_title == id) {
                finish();
            } else if (id == R2.Id.camera) {
                // Hides the custom number keyboard before the permission requests start. A
                // keyboard that is already hidden is left alone.
                if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                    KeyboardUtil.getInstance().hide();
                }

                MonitorManager.getInstance().recordSimpleEvent(context, "rcar_xyk_sxt");
                //请求相机权限
                new PermissionHelper().requestPermission(Sdk.getApplication(), Manifest.permission.CAMERA, new PermissionCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onPermissionResult(boolean permissionGranted) {
                        if (PatchProxy.proxy(new Object[]{new Byte(permissionGranted ? (byte) 1 : (byte) 0)}, this,
                                changeQuickRedirect, false, 6695, new Class[]{boolean.class}, void.class).isSupported) {
                            return;
                        }
                        if (permissionGranted) {
                            requestCameraPermission();
                        }
                    }
                });
            } else if (R2.Id.next_bt == id) {
                // Checked again here with the same 16-digit rule as updateNextButton.
                if (creditNumEt.getText().toString().replace(" ", "").length() < 16) {
                    showToast(getString(R2.String.wrong_bank_number));
                } else {
                   MonitorManager.getInstance().recordSimpleEvent(context, "rcar_xyk_bk_qd");

                    RcarQueryCardInfoRequest request = new RcarQueryCardInfoRequest();
                    // Sends the digits without spaces. For example, "6222 0212 3456 7890" is sent
                    // as "6222021234567890".
                    request.setCardNo(creditNumEt.getText().toString().replace(" ", ""));
                    request.setCardType("1");
                    MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<RcarQueryCardInfoResponse>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public boolean showProgress() {
                            return true;
                        }

                        @Override
                        public boolean onFailure(boolean isSuccess, Object o) {
                            return false;
                        }

                        @Override
                        public boolean onSuccess(HttpMapiResponse<RcarQueryCardInfoResponse> response) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this,
                                    changeQuickRedirect, false, 6696, new Class[]{HttpMapiResponse.class},
                                    boolean.class);
                            if (result.isSupported) {
                                return (Boolean) result.result;
                            }
                            // Only a response with non-null content opens the next page. Otherwise
                            // onSuccess returns false and the user stays on this page.
                            if (response != null && response.getContent() != null) {
                                Intent intent = new Intent(context, RcarCreditcardPerfectInfoActivity.class);
                                intent.putExtra("bankInfo", response.getContent().getBankInfo());
                                intent.putExtra("payParams", payParams);
                                startActivity(intent);

                                return true;
                            }
                            return false;
                        }
                    });
                }
            }

        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }

    }

    // 收到事件后关闭页面
    public void onEventMainThread(CardBindSuccessEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6683,
                new Class[]{CardBindSuccessEvent.class}, void.class).isSupported) {
            return;
        }
        // EventBus finds this method by its onEventMainThread name, and the activity registers for
        // it in onCreate. A successful card bind closes this input page on the main thread.
        finish();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6684, new Class[0], void.class).isSupported) {
            return;
        }
        // cameraReceiver is null when registerCameraReceiver returned early through PatchProxy.
        // Unregistering a receiver that was never registered would throw IllegalArgumentException.
        if(this.cameraReceiver != null) {
            unregisterReceiver(cameraReceiver);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Created with the activity, but each getter looks up its view at call time. The lookups
     * therefore find views only once setContentView has run.
     */
    KeyboardEditText.ViewProvider keyboardCallback = new KeyboardEditText.ViewProvider() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RelativeLayout getKeyboardContainer() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6686,
                    new Class[0], RelativeLayout.class);
            if (result.isSupported) {
                return (RelativeLayout) result.result;
            }
            return (RelativeLayout) findViewById(R2.Id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6687,
                    new Class[0], KeyboardView.class);
            if (result.isSupported) {
                return (KeyboardView) result.result;
            }
            return (KeyboardView) findViewById(R2.Id.keyboard_view);
        }

        @Override
        public View getAnchorView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6688,
                    new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return findViewById(R2.Id.cutline_keyboard);
        }

        @Override
        public View getOverlayView() {
            // No overlay view and no scroll view are supplied for this page.
            return null;
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }
    };
}
