/*
 * Collects a credit card number on a number-only custom keyboard and checks it with the server
 * before moving to the next payment step. onCreate reads the order id into payParams, sets up the
 * views, loads bank promotion banners, and registers both a broadcast receiver for the camera
 * action and an EventBus subscription; onDestroy removes the last two. The next button only acts
 * once at least 16 digits are entered. A successful card query stores the number in payParams and
 * opens CreditcardPerfectInfoActivity with the returned bank info. Scanning chains two permission
 * requests, a toast, a delayed broadcast and the receiver, which starts ScanCamera for a result; a
 * CreditcardFinishEvent closes the screen.
 */
package com.lorvalix.businesscomponent.pay.creditcard.activity.ucar;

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

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.creditcard.fragment.ChooseBankFragment;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.QueryCardInfoRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.QueryCardInfoResponse;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;
import com.lorvalix.businesscomponent.pay.utils.SlideShowView;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.sdk.Sdk;
import com.dalbelia.bankcard.camera.ScanCamera;
import com.dalbelia.bankcard.camera.ScanCameraHelper;

import java.util.ArrayList;

import unnamed.GroupSpacingWatcher;
import unnamed.ClickEventTracker;
import unnamed.CreditcardFinishEvent;
import unnamed.DialogButtonListener;
import unnamed.DialogConfig;
import unnamed.CommonAlertDialog;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import com.orhanobut.logger.Logger;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PromotionCallback;
import unnamed.PromotionPayTypeProvider;
import unnamed.MonitorManager;

/**
 * 填写信用卡号
 */
public class CreditcardInputActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null until the static initializer runs ajc$preClinit, so it is filled before any
     * onClick can build a join point from it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    /**
     * Every method here passes this shared static to PatchProxy.proxy first. When the proxy
     * reports the call as supported, the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SlideShowView adSlideShow;// 图片轮播条
    /**
     * Holds the last dialog shown by showFialedDialog. Its button callbacks read this field when
     * clicked, so they dismiss whichever dialog was stored most recently.
     */
    private AlertDialog myDialog = null;// 提示对话框
    // view params
    private KeyboardEditText cardNumberEdit;// 卡号

    /**
     * Clickability and background are switched by updateNextButton as the text changes, but
     * onClick checks the digit count again itself.
     */
    private TextView nextButton;// 下一步按钮
    // data params
    private final String cameraAction = "com.lorvalix.basecommon.pay.creditcard.activity.ACTION_START_CAMERA";
    // rec
    private BroadcastReceiver cameraReceiver;

    /**
     * Created once per activity instance and filled in step by step: source and orderId in
     * initPayParams, and cardNo after a successful query. The same object is put as an extra both
     * on the scanner intent and on the next-step intent.
     */
    protected UcarPayParams payParams = new UcarPayParams();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The proxy guard comes before super.onCreate, so a supported proxy call replaces the
        // whole setup, including setContentView.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6755, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_creditcard_input_activity);
        initTitle(R.string.pay_createcred_title_2);
        // The calls below depend on their order. initViews needs the layout set just above.
        // registerCameraReceiver must run before any scan broadcast can arrive, and the EventBus
        // registration is paired with the unregister call in onDestroy.
        initPayParams();
        initViews();
        loadBankAds();
        registerCameraReceiver();
        EventBus.getDefault().register(this);
    }

    public void initPayParams() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6756, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Source 1 is also what this screen sends as the request source and passes to the bank
        // list fragment.
        payParams.bankcardInfo.source = 1;
        if (getIntent() != null) {
            // getStringExtra gives null when the caller put no "orderId", so orderId can be null
            // from here on.
            payParams.orderId = getIntent().getStringExtra("orderId");
        }
    }

    public void openDepictPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6757, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, CreditCardDepictActivity.class);
        startActivity(intent);
    }

    public void showBankListFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The fragment is shown in base_extra_layout. onBackPressed checks for a
        // ChooseBankFragment on top so that back reaches it even while the custom keyboard is
        // visible.
        Bundle bundle = new Bundle();
        bundle.putInt("support_list_type", 4);
        bundle.putInt("source_type", 1);
        showFragment(R.id.base_extra_layout, ChooseBankFragment.class, bundle, null, 0);
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        adSlideShow = (SlideShowView) findViewById(R.id.slideshowView);
        cardNumberEdit = (KeyboardEditText) findViewById(R.id.credit_num);
        // The watcher is given five group sizes of four. After each reformat, its callback re-runs
        // updateNextButton, so the button state follows every edit, pasted text included.
        cardNumberEdit.addTextChangedListener(new GroupSpacingWatcher(new int[]{4, 4, 4, 4, 4}, cardNumberEdit, new GroupSpacingWatcher.OnFormatCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6779, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                updateNextButton();
            }
        }));
        // keyboardViewProvider is a field initialised when the object is built. Its lookups happen
        // only when the keyboard asks for them, which is after setContentView.
        cardNumberEdit.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardViewProvider);
        // reset() is called after the watcher and keyboard configuration are attached.
        cardNumberEdit.reset();

        RelativeLayout cameraLayout = (RelativeLayout) findViewById(R.id.camera);
        cameraLayout.setOnClickListener(this);
        nextButton = (TextView) findViewById(R.id.next_bt);
        nextButton.setOnClickListener(this);
        findViewById(R.id.back_title).setOnClickListener(this);
        initTitleMore();
        addTitleMoreItem(R.drawable.pay_creditcard_depict_icon,
                getString(R.string.myuser_createcred_title_depict),
                new MoreWidget.Callback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void callback() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6780, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        openDepictPage();
                    }
                });
        addTitleMoreItem(R.drawable.pay_support_bank_icon, "查看支持银行", new MoreWidget.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6781, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                showBankListFragment();
            }
        });
        // The camera entry is shown only when the scan helper reports that bank card scanning can
        // be used; otherwise it is GONE and cannot be tapped.
        if (ScanCameraHelper.getInstance().checkCanUseBankCard()) {
            cameraLayout.setVisibility(View.VISIBLE);
        } else {
            cameraLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies the views that the custom keyboard attaches to. Each lookup goes through
     * findViewById at call time. No scroll view or overlay view is supplied: both getters return
     * null.
     */
    KeyboardEditText.ViewProvider keyboardViewProvider = new KeyboardEditText.ViewProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RelativeLayout getKeyboardContainer() {
            // Getters that return a value use the proxy result object directly when the call is
            // supported, casting result.result to the return type.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6772, new Class[0], RelativeLayout.class);
            if (result.isSupported) {
                return (RelativeLayout) result.result;
            }
            return (RelativeLayout) findViewById(R.id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6773, new Class[0], KeyboardView.class);
            if (result.isSupported) {
                return (KeyboardView) result.result;
            }
            return (KeyboardView) findViewById(R.id.keyboard_view);
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }

        @Override
        public View getAnchorView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6774, new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return findViewById(R.id.cutline_keyboard);
        }

        @Override
        public View getOverlayView() {
            return null;
        }
    };

    /**
     * The receiver is kept in a field so onDestroy can unregister it. If the proxy skips this
     * method, the field stays null and onDestroy skips the unregister.
     */
    private void registerCameraReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6760, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The receiver is an anonymous inner class, so it reaches the activity's payParams and
        // startActivityForResult. Any broadcast of cameraAction that reaches it opens the scanner.
        cameraReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 6782, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }
                Intent intent2 = new Intent(CreditcardInputActivity.this, ScanCamera.class);
                intent2.putExtra("devCode", "DEV_CODE_PLACEHOLDER");
                intent2.putExtra("CopyrightInfo", "");
                intent2.putExtra("ResultAciton", "");
                intent2.putExtra("payParams", payParams);
                startActivityForResult(intent2, 10198);
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(cameraAction);
        registerReceiver(cameraReceiver, intentFilter);
    }

    /**
     * Example: "6222 0212 3456 7890" becomes 16 digits once spaces are removed, which makes the
     * button clickable with the selected background. Fifteen digits reset it to unclickable with
     * the disabled background.
     */
    private void updateNextButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6761, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The length is taken after spaces are stripped, so only digits count toward the 16.
        if (cardNumberEdit.getText().toString().replace(" ", "").length() >= 16) {
            nextButton.setClickable(true);
            nextButton.setBackgroundResource(R.drawable.common_button_selected);
        } else {
            nextButton.setClickable(false);
            nextButton.setBackgroundResource(R.drawable.common_button_disable);
        }
    }

    /**
     * bank ad interface
     **/
    public void loadBankAds() {// 获取广告数据
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Items already held by the provider are shown straight away. Only a null or empty list
        // leads to a server fetch, whose result arrives later through the callback.
        PromotionPayTypeProvider promotionLoader = new PromotionPayTypeProvider();
        ArrayList<PromotionContentDto> adList = promotionLoader.getCouponList();
        PromotionCallback callback = new PromotionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPromotion(final PromotionDto dto) {
                if (PatchProxy.proxy(new Object[]{dto}, this, changeQuickRedirect, false, 6783, new Class[]{PromotionDto.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response or null item list is ignored silently, and so is an empty list.
                // The banner then keeps whatever visibility the layout gives it.
                if (dto == null) return;
                if (dto.getItemReList() == null) return;
                if (dto.getItemReList().size() > 0) {// 如果返回数据非空
                    // This local list shadows the outer adList. Only entries with a non-empty
                    // image URL are kept, the same filter the cached path applies below.
                    ArrayList<PromotionContentDto> adList = new ArrayList<>();
                    for (PromotionContentDto adDto : dto.getItemReList()) {
                        if (!TextUtils.isEmpty(adDto.getImgUrl())) {
                            adList.add(adDto);
                        }
                    }
                    showAdBanner(adList);
                }
            }

            @Override
            public void onFailure() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6784, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A failed fetch is only logged. No banner is shown and nothing is retried.
                Logger.e("get bank Ad from server: failed");
            }
        };

        if (adList == null || (adList != null && adList.size() == 0)) {
            promotionLoader.fetchCouponPromotion(this, callback);
        } else {
            ArrayList<PromotionContentDto> tmp = new ArrayList<>();
            for (PromotionContentDto dto : adList) {
                if (!TextUtils.isEmpty(dto.getImgUrl())) {
                    tmp.add(dto);
                }
            }
            showAdBanner(tmp);
        }
    }

    /**
     * An empty or null list returns before the view is made visible, so filtering that removes
     * every entry leaves the banner hidden.
     */
    private void showAdBanner(ArrayList<PromotionContentDto> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 6763, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (list == null) return;
        if (list.size() == 0) return;
        adSlideShow.setVisibility(View.VISIBLE);
        adSlideShow.setAdList(list, 2);
        adSlideShow.setInterval(3);
        adSlideShow.start();
    }

    private void requestPhonePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6764, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is the second permission in the scan chain; onClick asks for CAMERA first. A denial
        // at either step ends the chain with nothing further shown.
        new PermissionHelper().requestPermission(Sdk.getApplication(), "android.permission.READ_PHONE_STATE", new PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPermissionResult(boolean isGranted) {
                if (PatchProxy.proxy(new Object[]{new Byte(isGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6785, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (isGranted) {
                    startCameraScan();
                }
            }
        });
    }

    private void startCameraScan() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String loadingToast = getString(R.string.pay_camera_loading);
        showToast(loadingToast);
        // The scanner is not opened directly. After 200 ms a broadcast of cameraAction is sent,
        // and the receiver registered in onCreate turns it into the ScanCamera launch.
        handler.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6786, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Intent broadcast = new Intent(cameraAction);
                sendBroadcast(broadcast);
            }
        }, 200);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With the bank list fragment on top, back always goes to the default handling. Otherwise
        // a visible custom keyboard is hidden first, and only a second back press leaves the
        // screen.
        if (getTopFragment() != null && getTopFragment() instanceof ChooseBankFragment) {
            super.onBackPressed();
        } else {
            if (!KeyboardUtil.getInstance().isKeyboardVisible()) {
                super.onBackPressed();
            } else {
                KeyboardUtil.getInstance().hide();
            }
        }
    }

    static {
        // Runs once at class initialisation, so onClickJoinPoint is ready before the first click.
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6767, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built after the proxy guard, so a click handled by the proxy is not
        // tracked. The finally block then reports every other click, even when the body throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            int viewId = v.getId();
            if (R.id.back_title == viewId) {
                finish();
            } else {
                if (viewId == R.id.camera) {
                    // The custom keyboard is hidden before the permission prompts so it does not
                    // stay open over the scanner.
                    if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                        KeyboardUtil.getInstance().hide();
                    }
                    MonitorManager.getInstance().recordSimpleEvent(context, "XYK_sxt");
                    new PermissionHelper().requestPermission(Sdk.getApplication(), "android.permission.CAMERA", new PermissionCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onPermissionResult(boolean isGranted) {
                            if (PatchProxy.proxy(new Object[]{new Byte(isGranted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6787, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (isGranted) {
                                requestPhonePermission();
                            }
                        }
                    });
                } else if (R.id.next_bt == viewId) {// 点击下一步，打开"完善信息"页面
                    // The check is repeated here because setOnClickListener makes the button
                    // clickable before any text change has run updateNextButton. The same
                    // length rule applies, spaces excluded.
                    if (cardNumberEdit.getText().toString().replace(" ", "").length() >= 16) {
                        MonitorManager.getInstance().recordSimpleEvent(context, "XYK_bk_qd");
                        QueryCardInfoRequest request = new QueryCardInfoRequest();
                        // Company id and pay mode are sent only together, and only when a company
                        // id is present and payMode equals 3; otherwise the request carries just
                        // the card number and source.
                        if (!TextUtils.isEmpty(payParams.companyId) && payParams.payMode == 3) {
                            request.setCompanyId(payParams.companyId);
                            request.setPayMode(payParams.payMode);
                        }
                        request.setCardNo(cardNumberEdit.getText().toString().replace(" ", ""));
                        request.setSource(1);
                        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<QueryCardInfoResponse>>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public boolean onResponse(HttpMapiResponse<QueryCardInfoResponse> response) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6775, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                                if (result.isSupported) {
                                    return (Boolean) result.result;
                                }
                                // Every path returns false, including a missing response or
                                // content. onError returns false too, so a failed request shows
                                // nothing here.
                                if (response == null || response.getContent() == null) {
                                    return false;
                                }
                                if (response.getContent().isSuccess()) {
                                    // The card number is read again from the field when the
                                    // response arrives, with spaces removed, rather than taken
                                    // from the request. An edit made while waiting would therefore
                                    // be what is stored.
                                    payParams.bankcardInfo.cardNo = cardNumberEdit.getText().toString().replace(" ", "");
                                    Intent intentInfo = new Intent(context, CreditcardPerfectInfoActivity.class);
                                    intentInfo.putExtra("bankinfo", response.getContent().getBankInfo());
                                    intentInfo.putExtra("payParams", payParams);
                                    startActivity(intentInfo);
                                } else {
                                    // The server's message is shown as the dialog title;
                                    // showFialedDialog shows nothing when it is empty.
                                    String message = response.getContent().getMsg();
                                    String buttonTitle = getString(R.string.action_know);
                                    showFialedDialog(message, buttonTitle);
                                }
                                return false;
                            }

                            @Override
                            public boolean onError(boolean isCache, Object request) {
                                return false;
                            }
                        });
                    }
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * This builds the static join point info for onClick once, from the class initializer. onClick
     * then passes it to Factory for click tracking.
     */
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6771, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("CreditcardInputActivity.java", CreditcardInputActivity.class);
        // The join point describes onClick by name, declaring class, parameter type and name, and
        // return type, matching the method above.
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardInputActivity", "android.view.View", "v", "", "void"), 319);
    }

    private void showFialedDialog(final String message, String button) {
        if (PatchProxy.proxy(new Object[]{message, button}, this, changeQuickRedirect, false, 6768, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The config is built for any message, but a dialog is created only when the message is
        // non-empty; otherwise myDialog keeps its previous value.
        DialogConfig dialog = DialogConfig.oneTitleOneBtn(message, button);
        if (!TextUtils.isEmpty(message)) {
            // Each of the three button callbacks simply dismisses the stored dialog, whichever
            // button the dialog layout offers.
            myDialog = new CommonAlertDialog().show(context, dialog, new DialogButtonListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int dialogId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(dialogId)}, this, changeQuickRedirect, false, 6777, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    myDialog.dismiss();
                }

                @Override
                public void onRightButtonClick(int dialogId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(dialogId)}, this, changeQuickRedirect, false, 6778, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    myDialog.dismiss();
                }

                @Override
                public void onButtonClick(int dialogId) {
                    if (PatchProxy.proxy(new Object[]{new Integer(dialogId)}, this, changeQuickRedirect, false, 6776, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    myDialog.dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guards the case where registerCameraReceiver did not run its body and the field stayed
        // null.
        if (cameraReceiver != null) {
            unregisterReceiver(cameraReceiver);
        }
        // Unregistering before super.onDestroy pairs with the registration in onCreate, so this
        // destroyed activity no longer receives finish events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * With EventBus's onEventMainThread naming, this runs on the main thread whenever a
     * CreditcardFinishEvent is posted, and it closes the input screen regardless of the event's
     * content.
     */
    public void onEventMainThread(CreditcardFinishEvent resultObj) {
        if (PatchProxy.proxy(new Object[]{resultObj}, this, changeQuickRedirect, false, 6770, new Class[]{CreditcardFinishEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }
}
