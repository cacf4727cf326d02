/*
 * Runs a timed recharge checkout screen. onCreate reads the pay parameters and a time limit from
 * the launching intent, starts a countdown and registers for bus events. initViews then fetches
 * the order's payable amount, which prefills the amount field, and shows the credit-card state and
 * a promotion banner; loadPayTypes fills the pay-type list. Tapping a pay type checks the entered
 * amount, may ask about a missing pay app, copies the chosen type into the shared payParams and
 * hands them to PayFlow. The screen closes when payment succeeds, when a PayFinishEvent or
 * CardBindSuccessEvent arrives, or when the countdown ends, whether that happens while it is shown
 * or while it is paused.
 */
package com.lorvalix.businesscomponent.pay.checkout.ui;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.checkout.mapi.onlinerecharge.OnlineRechargeInfo;
import com.lorvalix.businesscomponent.pay.checkout.mapi.onlinerecharge.OnlineRechargeRequest;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardActivity;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardInputActivity;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;

import java.util.ArrayList;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.R2;
import unnamed.PayFlow;
import unnamed.ProgressCallback;
import unnamed.CountdownTimer;
import unnamed.PayItemAdapter;
import unnamed.PayFinishEvent;
import unnamed.CardBindSuccessEvent;
import unnamed.PayTypeHelper;
import unnamed.PromotionPayTypeProvider;

/**
 * Every method below, including those in the anonymous inner classes, starts by calling
 * PatchProxy.proxy with its own numeric id and the shared changeQuickRedirect field. When the
 * result reports isSupported, the method returns at once, passing back the proxy's result if it
 * returns a value, and skips its own body.
 */
public class OnlineRechargeActivity extends BaseActivity {
    /**
     * Static and shared by every PatchProxy.proxy call in this class and its inner classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView                 countDownButton;
    private KeyboardEditText         rechargeMoneyEdit;
    private PayItemAdapter mPayTypeAdapter;
    private UcarPayParams            payParams;
    private CountdownTimer           countDownTimer;
    /**
     * Smallest amount the list click handler accepts. It stays 0 until a recharge-info response
     * parses, so until then any non-empty input passes the check.
     */
    private double                   payableAmount;
    private OnlineRechargeInfo rechargeInfo;
    private TextView                 creditCardButton;
    private TextView                 adTextView;
    private TextView creditCardTip;
    /**
     * Seconds left on the timer. It starts from the "time" extra (default 30), is overwritten by
     * tick messages, and is set to 0 when the timer ends; onResume reads it.
     */
    private int countDown;
    /**
     * Set true in onResume and false in onPause. The timer handler reads it to decide whether to
     * post PayFinishEvent immediately or leave that to the next onResume.
     */
    public boolean isActive = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy
                .proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6498,
                        new Class[]{Bundle.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R2.Layout.pay_checkout_layout);
        Intent intent = getIntent();
        initTitle(R2.String.pay_checkout_online_title);

        // payParams is read and changed right away. Every later method, including the list click
        // handler and startRecharge, uses this same instance.
        if (intent != null) {
            payParams = (UcarPayParams) intent.getSerializableExtra("payParams");
            // The fixed rechargeType is forwarded later as the "type" or "rechargeType" extra when
            // a credit-card screen is opened.
            payParams.rechargeType = 100;
            countDown = getIntent().getIntExtra("time",30);
        }
        // Without pay parameters the screen keeps its layout but skips the adapter, views, timer
        // and event-bus registration.
        if (payParams == null) {
            return;
        }

        // The adapter must exist before initViews attaches it to the list and before loadPayTypes
        // fills it.
        mPayTypeAdapter = new PayItemAdapter(context);
        initViews();
        loadPayTypes();
        //添加计时功能Handler
        Handler handler = new Handler() {

            // Runs on the thread that created it, here the main thread, so it can change countDown
            // and post events without extra locking.
            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy
                        .proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6523,
                                new Class[]{Message.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                // what 1 is a tick whose arg1 becomes the new countDown. what 2 is the end of the
                // countdown. Any other code is ignored.
                switch (msg.what) {
                    case 1:
                        countDown = msg.arg1;
                        break;

                    case 2:
                        countDown = 0;
                        // While paused, nothing is posted here. countDown is left at 0, so the
                        // next onResume posts the event instead.
                        if (isActive == true) {
                            EventBus.getDefault().post(new PayFinishEvent());
                        }
                        break;
                }
            }

        };
        //使用CountdownTimer类进行倒计时
        countDownTimer = new CountdownTimer(context, countDown * 1000, 1000L, countDownButton,
                handler);
        // Example: with the default "time" of 30, the timer is given 30 * 1000 = 30000 ms in total
        // and a 1000 ms step, and countDownButton and the handler are passed to it as well.
        countDownTimer.start();
        // Registering here, after the timer starts, makes onEventMainThread receive PayFinishEvent
        // and CardBindSuccessEvent until onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6499,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Hiding the card views before initViews means they only reappear if the new recharge-info
        // response shows a status other than 0 or 2.
        isActive = true;
        //隐去信用卡相关信息
        creditCardButton.setVisibility(View.INVISIBLE);
        creditCardTip.setVisibility(View.INVISIBLE);
        // Calling this again on each resume re-binds the list and back listeners, re-installs the
        // keyboard listener, requests the recharge info again and rebuilds the promotion banner.
        initViews();
        //计时功能在app不处于激活状态时回来时候使用
        if (countDown == 0) {
            // Covers the case where the timer ended while the screen was paused. The event reaches
            // onEventMainThread, which finishes the activity.
            EventBus.getDefault().post(new PayFinishEvent());
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6500,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Stops further handler messages before teardown. The event bus and the keyboard
        // singleton's listener are released next so they stop calling back into this finished
        // activity.
        countDownTimer.cancel();
        EventBus.getDefault().unregister(this);
        KeyboardUtil.getInstance().clearListener();
        super.onDestroy();
    }

    @Override public void onPause() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6501,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // From here on, a timer end only zeroes countDown and does not post PayFinishEvent.
        isActive =false;
    }

    /**
     * 初始化视图
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6502,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Must run before the views below are used, because it looks up rechargeMoneyEdit, which
        // the click handler and the recharge-info callback read.
        initKeyboard();

        //初始化控件
        adTextView = (TextView) findViewById(R2.Id.ad_tv);
        creditCardButton = (TextView) findViewById(R2.Id.pay_manager_credit_card);
        creditCardTip = (TextView) findViewById(R2.Id.credit_card_tip);
        countDownButton = (TextView) findViewById(R2.Id.text_btn);
        countDownButton.setVisibility(View.VISIBLE);
        ListView mPayTypeList = (ListView) findViewById(R2.Id.listview);
        mPayTypeList.setAdapter(mPayTypeAdapter);
        // Validation order: ignore rapid repeat taps, then reject an empty amount or one below
        // payableAmount, then route by pay type.
        mPayTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy
                        .proxy(new Object[]{parent, view, position, id}, this,
                                changeQuickRedirect, false, 6524,
                                new Class[]{AdapterView.class, View.class, int.class, long.class},
                                Void.TYPE)
                        .isSupported) {
                    return;
                }
                if (DeviceUtils.isFastClick()) {
                    return;
                }

                String amount = rechargeMoneyEdit.getText().toString();
                // Example: with payableAmount 58.6, the toast shows "58" because of the int cast.
                // Entering 58 is still rejected, since 58 < 58.6.
                if (TextUtils.isEmpty(amount)) {
                    showToast(String
                            .format(getString(R2.String.pay_checkout_input_error_tip),
                                    "" + (int) payableAmount));
                    return;
                }

                double payAmount = Double.valueOf(amount);
                if (payAmount < payableAmount) {
                    showToast(String
                            .format(getString(R2.String.pay_checkout_input_error_tip),
                                    "" + (int) payableAmount));
                    return;
                }
                // A null item from the adapter makes the tap do nothing.
                UCarPayType payType = (UCarPayType) mPayTypeAdapter.getItem(position);
                if (payType != null) {
                    // Types 9, 3, 2, 15 and 16 go through the installed-app check unless payMode
                    // is 3. In that mode, and for every other type, recharge starts directly.
                    if (payType.type == 9
                            || payType.type == 3
                            || payType.type == 2
                            || payType.type == 15
                            || payType.type == 16) {
                        if (payParams.payMode == 3) {
                            startRecharge(payAmount, payType);
                        } else {
                            checkAppAndPay(payType, payAmount);
                        }
                    } else {
                        startRecharge(payAmount, payType);
                    }
                }
            }
        });

        findViewById(R2.Id.back_title).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 6526,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                finish();
            }
        });

        // The recharge request is sent on every initViews call, so each resume refreshes
        // payableAmount and overwrites the amount field.
        loadRechargeInfo();
        initPromotion();
    }

    /**
     * 发起支付请求
     */
    private void submitPayment() {
        if (PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect, false, 6503, new Class[]{},
                        Void.TYPE).isSupported) {
            return;
        }
        // The payParams handed to PayFlow were just filled in by startRecharge. The empty
        // onProgress and onStart mean only success changes the screen.
        PayFlow.getInstance(payParams).startPay(OnlineRechargeActivity.this, new ProgressCallback() {

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6528,
                        new Class[]{}, Void.TYPE).isSupported) {
                    return;
                }
                // After a successful payment the activity closes itself, with no event involved.
                finish();
            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    //输入框参数，使用自定义键盘
    KeyboardEditText.ViewProvider keyboardViewProvider = new KeyboardEditText.ViewProvider() {

        // Supplies the custom keyboard with its container, keyboard view and anchor from this
        // activity's layout. getScrollView and getOverlayView return null, so none is given.
        @Override
        public RelativeLayout getKeyboardContainer() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6515,
                    new Class[]{}, RelativeLayout.class);
            if (result.isSupported) {
                return (RelativeLayout) result.result;
            }
            return (RelativeLayout) findViewById(R2.Id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6516,
                    new Class[]{}, KeyboardView.class);
            if (result.isSupported) {
                return (KeyboardView) result.result;
            }
            return (KeyboardView) findViewById(R2.Id.keyboard_view);
        }

        @Override
        public View getAnchorView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6517,
                    new Class[]{}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return findViewById(R2.Id.cutline_keyboard);
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }

        @Override
        public View getOverlayView() {
            return null;
        }
    };

    private void initKeyboard() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6504,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        rechargeMoneyEdit = (KeyboardEditText) findViewById(R2.Id.recharge_money);
        // Attaches the number keyboard to the amount field through keyboardViewProvider.
        rechargeMoneyEdit.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardViewProvider);
        // KeyboardUtil is a singleton with one listener. This replaces any earlier one, and
        // onDestroy clears it.
        KeyboardUtil.getInstance().setListener(new KeyboardUtil.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, String uuid) {
                if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0), uuid}, this,
                        changeQuickRedirect, false, 6529, new Class[]{boolean.class, String.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                // The uuid check limits this to the keyboard shown for rechargeMoneyEdit. After
                // the first clear, needClearInput stays false for this activity, so later openings
                // keep the input.
                if (needClearInput && visible && rechargeMoneyEdit.getUuid().equals(uuid)) {
                    // clear the prefilled amount the first time the keyboard opens
                    needClearInput = false;
                    rechargeMoneyEdit.setText("");
                }
            }
        });
    }

    /**
     * Starts true, so the amount prefilled by loadRechargeInfo is cleared the first time the user
     * opens the keyboard.
     */
    boolean needClearInput = true;

    // 获取充值金额
    public void loadRechargeInfo() {
        if (PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect, false, 6505, new Class[]{},
                        Void.TYPE).isSupported) {
            return;
        }
        // Without an order id no request is sent. payableAmount then stays 0 and the credit-card
        // views stay hidden.
        if (TextUtils.isEmpty(payParams.orderId)) {
            return;
        }

        OnlineRechargeRequest request = new OnlineRechargeRequest();
        // For payMode 3 the request also carries companyId and payMode. Otherwise only the order
        // id is sent.
        if (payParams.payMode == 3) {
            request.setOrderId(payParams.orderId);
            request.setCompanyId(payParams.companyId);
            request.setPayMode(payParams.payMode);
        } else {
            request.setOrderId(payParams.orderId);
        }
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<OnlineRechargeInfo>>() {

            @Override
            public boolean onResponse(HttpMapiResponse<OnlineRechargeInfo> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect,
                        false, 6530, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A missing response or content leaves the earlier rechargeInfo and payableAmount
                // as they were.
                if (result == null || result.getContent() == null) {
                    return false;
                }
                rechargeInfo = result.getContent();
                try {
                    // Example: a payable amount of "120.5" sets payableAmount to 120.5 and puts
                    // "120" in the field. A value that fails to parse is only printed; the field
                    // keeps its text and the credit status is still updated.
                    payableAmount = Double.valueOf(rechargeInfo.getPayableAmount());
                    rechargeMoneyEdit.setText("" + (int) payableAmount);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // This must follow the rechargeInfo assignment, because updateCreditStatus and its
                // click listener read rechargeInfo.
                updateCreditStatus();
                return false;
            }

            @Override
            public boolean onError(boolean flag, Object data) {
                return false;
            }
        });
    }

    /**
     * 加载支付方式
     */
    private void loadPayTypes() {
        if (PatchProxy
                .proxy(new Object[]{}, this, changeQuickRedirect, false, 6506, new Class[]{},
                        Void.TYPE).isSupported) {
            return;
        }
        // Both callback objects forward their result to showPayTypes, and both onCancel methods do
        // nothing, so a cancel leaves the list as it was.
        PayTypeHelper.loadPayTypes(this, 2,
                payParams.payMode,
                payParams.companyId, new PayTypeHelper.PayTypeListener() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> payTypes) {
                        if (PatchProxy.proxy(new Object[]{payTypes}, this, changeQuickRedirect,
                                false, 6531, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showPayTypes(payTypes);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, new PayTypeHelper.PayTypeCallback() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> payTypes) {
                        if (PatchProxy.proxy(new Object[]{payTypes}, this, changeQuickRedirect,
                                false, 6532, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        showPayTypes(payTypes);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, true);
    }

    private void showPayTypes(ArrayList<UCarPayType> payTypes) {
        if (PatchProxy
                .proxy(new Object[]{payTypes}, this, changeQuickRedirect, false, 6507,
                        new Class[]{ArrayList.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Clearing first means a repeat result replaces the list instead of adding to it.
        mPayTypeAdapter.clearItems();

        // For payMode 3 the adapter is disabled before items are added. A null or empty result
        // leaves the list empty.
        if (payParams.payMode == 3) {
            mPayTypeAdapter.setEnabled(false);
        }
        if (payTypes != null && payTypes.size() > 0) {
            mPayTypeAdapter.addItems(payTypes);
        }
    }

    private void initPromotion() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6508,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        PromotionPayTypeProvider promotion = new PromotionPayTypeProvider();
        PromotionDto promotionDto = promotion.getPromotionDto();
        // The banner is shown only when the provider has at least one item and payMode is not 3.
        // Otherwise it is hidden.
        if (promotionDto != null && promotionDto.getItemReList() != null && promotionDto
                .getItemReList().size() != 0 && payParams.payMode != 3) {
            // Only the first list item is used. If it is null, the banner is neither filled nor
            // hidden.
            final PromotionContentDto promotionContentDto =
                    (PromotionContentDto) promotionDto.getItemReList().get(0);
            if (promotionContentDto != null) {
                adTextView.setText(promotionContentDto.getContent());
                adTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        if (PatchProxy
                                .proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 6518,
                                        new Class[]{View.class}, Void.TYPE)
                                .isSupported) {
                            return;
                        }
                        Intent intentToActivity = new Intent(context, CommonWebActivity.class);
                        // A tap with a null or empty link opens nothing. Otherwise the web screen
                        // gets the link, title, share list and share flag.
                        if (promotionContentDto.getLinkUrl() != null
                                && promotionContentDto.getLinkUrl().length() != 0) {
                            intentToActivity.putExtra("forwardurl",
                                    promotionContentDto.getLinkUrl());
                            intentToActivity.putExtra("title", promotionContentDto.getTitle());
                            intentToActivity
                                    .putParcelableArrayListExtra("shareList",
                                            promotionContentDto.getShareList());
                            intentToActivity
                                    .putExtra("isShowShare", promotionContentDto.getIsShowShare());
                            startActivity(intentToActivity);
                        }
                    }
                });

            }
        } else {
            adTextView.setVisibility(View.GONE);
        }
    }

    private void updateCreditStatus() {

        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6509,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }

        // Statuses 0 and 2 hide the button. Any other value shows the button and tip with their
        // texts from the response.
        if (rechargeInfo.getCreditStatus() != 2
                && rechargeInfo.getCreditStatus() != 0) {
            creditCardButton.setText(rechargeInfo.getButtonDesc());
            creditCardButton.setVisibility(View.VISIBLE);
            creditCardTip.setText(rechargeInfo.getCreditStatusDesc());
            creditCardTip.setVisibility(View.VISIBLE);
        } else {
            creditCardButton.setVisibility(View.GONE);
        }

        // The listener is attached even when the button is hidden. It reads rechargeInfo when
        // tapped, so a later response changes its behaviour without re-binding.
        creditCardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (PatchProxy
                        .proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 6520,
                                new Class[]{View.class}, Void.TYPE)
                        .isSupported) {
                    return;
                }
                switch (rechargeInfo.getCreditStatus()) {

                // Status 3 opens the bound-card screen: an implicit action for payMode 3,
                // otherwise CreditcardActivity, with rechargeType as "type".
                case 3: {
                    Intent intent = null;
                    if (payParams.payMode == 3) {
                        intent = new Intent();
                        intent.setAction("CompanyCreditCardBindedActivity.START_ACTION");

                    } else {
                        intent = new Intent(context, CreditcardActivity.class);
                    }
                    intent.putExtra("type", payParams.rechargeType);
                    startActivity(intent);
                }
                break;
                // Status 1 opens card input, carrying rechargeType, bindSource 1, payMode,
                // companyId and orderId. A CardBindSuccessEvent afterwards closes this screen.
                case 1: {
                    Intent intent = null;
                    if (payParams.payMode == 3) {
                        intent = new Intent();
                        intent.setAction("CompanyCreditCardInputActivity.START_ACTION");
                    } else {
                        intent = new Intent(context, CreditcardInputActivity.class);
                    }
                    intent.putExtra("rechargeType", payParams.rechargeType);
                    intent.putExtra("bindSource", 1);// 绑卡来源

                    // 企业支付参数
                    intent.putExtra("payMode", payParams.payMode);
                    intent.putExtra("companyId", payParams.companyId);
                    intent.putExtra("orderId", payParams.orderId);
                    startActivity(intent);
                }
                break;
                // Any other status makes the tap do nothing.
                default:break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 6510,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Back first closes the custom number keyboard if it is showing, and only leaves the
        // screen when it is not.
        if (KeyboardUtil.getInstance().isKeyboardVisible()) {
            KeyboardUtil.getInstance().hide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posted by this screen's own timer or onResume, and by any other publisher on the default
     * bus.
     */
    public void onEventMainThread(PayFinishEvent event) {
        if (PatchProxy
                .proxy(new Object[]{event}, this, changeQuickRedirect, false, 6511,
                        new Class[]{PayFinishEvent.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        finish();
    }

    public void onEventMainThread(CardBindSuccessEvent event) {
        if (PatchProxy
                .proxy(new Object[]{event}, this, changeQuickRedirect, false, 6512,
                        new Class[]{CardBindSuccessEvent.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        finish();
    }

    private void checkAppAndPay(final UCarPayType payType, final double amount) {
        if (PatchProxy
                .proxy(new Object[]{payType, amount}, this, changeQuickRedirect, false, 6513,
                        new Class[]{UCarPayType.class, double.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Asks PayFlow whether the app for this pay type is present. If it is, recharge starts
        // directly.
        if (!PayFlow.isPayAppInstalled(this, payType.type)) {
            // A missing app with empty noAppTips shows no dialog and falls through to recharge.
            if (!StringUtils2.isEmpty(payType.noAppTips)) {
                DialogParams params = DialogParams
                        .oneTitleOneDescTwoBtn(
                                getResources()
                                        .getString(R2.String.uninstall_kindly_reminder),
                                payType.noAppTips,
                                getResources().getString(R2.String.uninstall_wait_recharge),
                                getResources().getString(R2.String.uninstall_goto_recharge));
                CommonAlertDialog dialog = new CommonAlertDialog();
                dialog.show(this,
                        params,
                        new DialogCallback() {
                            // The left button only closes the dialog. The right button goes on to
                            // recharge even though the app is missing.
                            @Override
                            public void onLeftButtonClick(int callbackId) {

                            }

                            @Override
                            public void onRightButtonClick(int callbackId) {
                                if (PatchProxy
                                        .proxy(new Object[]{callbackId}, this,
                                                changeQuickRedirect, false, 6522,
                                                new Class[]{int.class}, Void.TYPE)
                                        .isSupported) {
                                    return;
                                }
                                startRecharge(amount, payType);
                            }
                        });
                return;
            }
        }
        startRecharge(amount, payType);
    }

    private void startRecharge(double amount, UCarPayType payType) {
        if (PatchProxy
                .proxy(new Object[]{amount, payType}, this, changeQuickRedirect, false, 6514,
                        new Class[]{double.class, UCarPayType.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Copies the chosen type's fields into the shared payParams, overwriting any earlier
        // choice, so submitPayment sends this amount and type.
        payParams.payType = payType.type;
        payParams.subPayType = payType.subType;
        payParams.payAmount = amount;
        payParams.alipayWithholding = payType.alipayWithholding;
        payParams.alipayWithholdingCreditLine = payType.alipayWithholdingCreditLine;
        payParams.cmbFreePay = payType.cmbFreePay;
        payParams.cmbFreePayCreditLine = payType.cmbFreePayCreditLine;

        submitPayment();
    }

}
