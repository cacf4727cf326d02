/*
 * Runs a checkout screen where the user enters an amount, picks a pay type and is sent into the
 * payment flow. onCreate reads UcarPayParams from the "payParams" extra and keeps its payAmount as
 * the minimum. It then builds the views, the promotion banner and the pay-type list, in an order
 * the later steps depend on. Tapping a list item checks the entered amount and may check that a
 * third-party app is installed. applyPayTypeAndPay then writes the choice into the shared
 * payParams before startPayment hands them to PayFlow. On success, the chosen payType is returned
 * to the caller with RESULT_OK.
 */
package com.lorvalix.businesscomponent.pay.checkout.ui;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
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
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;

import java.util.ArrayList;

import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.PayFlow;
import unnamed.PayItemAdapter;
import unnamed.PayTypeHelper;
import unnamed.ProgressCallback;
import unnamed.PromotionPayTypeProvider;
import unnamed.PromotionManager;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class PayNowActivity extends BaseActivity {
    /**
     * Passed to each PatchProxy.proxy call in this class; when the proxy reports a call as
     * supported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PayItemAdapter payTypeAdapter; //支付方式
    private KeyboardEditText amountEditText; //输入框

    /**
     * Set from the intent, overwritten field by field in applyPayTypeAndPay, and read by
     * PayFlow.getInstance, so the flow sees the user's chosen type and amount.
     */
    private UcarPayParams payParams; //支付请求参数
    /**
     * Minimum amount the user may enter and the value prefilled into the input; it stays 0 when
     * the intent carries no params.
     */
    private double originalAmount; //原金额

    private TextView adTextView; //广告语
    /**
     * Promotion fetched for position 34 in onCreate; only the first item of its list is used, as
     * the link target when the banner is tapped.
     */
    private PromotionDto promotionDto; //广告文字内容

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method here begins with this guard, so a supported patch replaces the whole method
        // body.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6533, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_checkout_layout);
        initTitle(R.string.pay_trip_pay_now);

        //获取订单金额和其他支付信息
        Intent intent = getIntent();
        if (intent != null) {
            payParams = (UcarPayParams) intent.getSerializableExtra("payParams");
            if (payParams != null) {
                // Must be set before initViews runs, because initKeyboard prefills the input from
                // it.
                originalAmount = payParams.payAmount;
            }
        }

        payTypeAdapter = new PayItemAdapter(context);
        // In pay mode 3 the adapter is created disabled, before it is bound to the list in
        // initViews.
        if (payParams != null && payParams.payMode == 3) {
            payTypeAdapter.setEnabled(false);
        }
        promotionDto = PromotionManager.getInstance().getPromotionByPosition(34);
        // initViews must come first: it assigns adTextView, which initPromotion uses, and binds
        // the adapter that loadPayTypes fills.
        initViews();
        initPromotion();
        loadPayTypes();
    }

    /**
     * 初始化view
     */
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6534, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Assigns amountEditText, which the item click handler below reads on every tap.
        initKeyboard();

        adTextView = (TextView) findViewById(R.id.ad_tv);

        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(payTypeAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 6546, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Repeated taps in quick succession are dropped, so one payment is not started
                // twice.
                if (DeviceUtils.isFastClick()) {
                    return;
                }

                String text = amountEditText.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    double rechargeAmount;
                    try {
                        // Input is parsed as a double; text that fails to parse shows the same
                        // error tip as an amount that is too small.
                        rechargeAmount = Double.valueOf(text);
                    } catch (NumberFormatException e) {
                        // The tip shows the original amount cast to int, so a minimum of 49.8 is
                        // displayed as 49.
                        showToast(String.format(getString(R.string.pay_checkout_input_error_tip), (int) originalAmount + ""));
                        return;
                    }
                    // Amounts equal to or above the minimum pass; with a minimum of 50, an entry
                    // of 49.99 is rejected and 60 goes on to pay 60.
                    if (rechargeAmount >= originalAmount) {
                        UCarPayType item = (UCarPayType) payTypeAdapter.getItem(position);
                        if (item != null) {
                            // These type values take the installed-app path, unless the pay mode
                            // is 3; any other type goes straight to payment.
                            if (item.type == 9
                                    || item.type == 3
                                    || item.type == 2
                                    || item.type == 15
                                    || item.type == 16) {
                                if (payParams.payMode == 3) {
                                    //支付模式3时不检查是否安装第三方客户端
                                    applyPayTypeAndPay(rechargeAmount, item);
                                } else {
                                    //拉起第三方客户端
                                    checkInstallAndPay(item, rechargeAmount);
                                }
                            } else {
                                applyPayTypeAndPay(rechargeAmount, item);
                            }
                        }
                    } else {
                        showToast(String.format(getString(R.string.pay_checkout_input_error_tip), (int) originalAmount + ""));
                    }
                } else {
                    // Empty input gets the same error tip as an invalid amount.
                    showToast(String.format(getString(R.string.pay_checkout_input_error_tip), (int) originalAmount + ""));
                }
            }
        });
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View arg0) {
                if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 6548, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Leaves without calling setResult, so the caller gets no pay result from this
                // screen.
                finish();
            }
        });
    }

    /**
     * One-shot flag: the prefilled amount is cleared only the first time the custom keyboard opens
     * for this field.
     */
    boolean needClearInput = true;

    /**
     * Init keyboard and other input dependencies
     */
    private void initKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6535, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        amountEditText = (KeyboardEditText) findViewById(R.id.recharge_money);
        amountEditText.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardCallback);

        // Whole amounts prefill without a fraction; others keep it, so 49.8 prefills as "49.8".
        amountEditText.setText(originalAmount == (int) originalAmount ? (int) originalAmount + "" : originalAmount + "");

        KeyboardUtil.getInstance().setListener(new KeyboardUtil.VisibilityListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVisibilityChanged(boolean keyboardVisible, String id) {
                if (PatchProxy.proxy(new Object[]{new Byte(keyboardVisible ? (byte) 1 : (byte) 0), id}, this, changeQuickRedirect, false, 6550, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (needClearInput && keyboardVisible) {
                    // The listener belongs to the shared KeyboardUtil instance, so the id is
                    // compared with this field's uuid to ignore other fields' keyboards.
                    if (amountEditText.getUuid().equals(id)) {
                        needClearInput = false;
                        amountEditText.setText("");
                    }
                }
            }
        });
    }

    /**
     * 开始支付
     */
    private void startPayment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6536, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // PayFlow receives payParams after applyPayTypeAndPay has filled in the selected type and
        // amount.
        PayFlow.getInstance(payParams).startPay(this, new ProgressCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int rate) {
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6551, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Intent intent = new Intent();
                // Returns the type chosen in applyPayTypeAndPay; onStart and onProgress do nothing
                // here, and only success closes the screen.
                intent.putExtra("payType", payParams.payType);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Supplies KeyboardEditText with the views that host the custom keyboard. It is built as a
     * field initializer, before onCreate runs. findViewById is evaluated on each call, so the
     * views are found only once setContentView has run.
     */
    KeyboardEditText.ViewProvider keyboardCallback = new KeyboardEditText.ViewProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RelativeLayout getKeyboardContainer() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6543, new Class[0], RelativeLayout.class);
            if (result.isSupported) {
                return (RelativeLayout) result.result;
            }
            return (RelativeLayout) findViewById(R.id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6544, new Class[0], KeyboardView.class);
            if (result.isSupported) {
                return (KeyboardView) result.result;
            }
            return (KeyboardView) findViewById(R.id.keyboard_view);
        }

        @Override
        public View getAnchorView() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6545, new Class[0], View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            return findViewById(R.id.cutline_keyboard);
        }

        @Override
        public View getOverlayView() {
            // No overlay view and no scroll view are supplied for the keyboard.
            return null;
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }
    };

    /**
     * 显示广告文案
     */
    private void initPromotion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6537, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PromotionPayTypeProvider provider = new PromotionPayTypeProvider();
        // The banner is hidden when the provider has no first item or when the pay mode is 3.
        if (provider.getFirstPromotionItem() == null || payParams.payMode == 3) {
            adTextView.setVisibility(View.GONE);
            return;
        }

        adTextView.setVisibility(View.VISIBLE);
        // The banner text comes from the provider, while the link opened on tap comes from
        // promotionDto fetched in onCreate.
        adTextView.setText(provider.getFirstPromotionItem().getContent());
        adTextView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6552, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap does nothing unless promotionDto has at least one item with a non-blank
                // link URL.
                if (promotionDto == null || promotionDto.getItemReList() == null || promotionDto.getItemReList().size() == 0) {
                    return;
                }
                PromotionContentDto contentDto = (PromotionContentDto) promotionDto.getItemReList().get(0);
                if (contentDto == null || contentDto.getLinkUrl() == null || contentDto.getLinkUrl().trim().length() == 0) {
                    return;
                }
                Intent intent = new Intent();
                // Opens the link in CommonWebActivity, passing the item's share list, title and
                // share-visibility flag along with the URL.
                intent.setClass(context, CommonWebActivity.class);
                intent.putParcelableArrayListExtra("shareList", contentDto.getShareList());
                intent.putExtra("forwardurl", contentDto.getLinkUrl());
                intent.putExtra("title", contentDto.getTitle());
                intent.putExtra("isShowShare", contentDto.getIsShowShare());
                startActivity(intent);
            }
        });
    }

    /**
     * 根据mode查询返回支付方式
     */
    private void loadPayTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6538, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Requests pay types with a fixed argument of 3 plus the order's pay mode and company id.
        // Both the listener and the callback refill the adapter in the same way.
        PayTypeHelper.loadPayTypes(PayNowActivity.this, 3,
                payParams.payMode, payParams.companyId, new PayTypeHelper.PayTypeListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(ArrayList<UCarPayType> arrayList) {
                        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 6554, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Clearing before adding means each delivered list replaces the shown
                        // types rather than appending to them.
                        payTypeAdapter.clearItems();
                        payTypeAdapter.addItems(arrayList);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, new PayTypeHelper.PayTypeCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(ArrayList<UCarPayType> arrayList) {
                        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 6555, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        payTypeAdapter.clearItems();
                        payTypeAdapter.addItems(arrayList);
                    }

                    @Override
                    public void onCancel() {

                    }
                }, true);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back first closes the custom keyboard if it is open; only a second press leaves the
        // screen.
        if (KeyboardUtil.getInstance().isKeyboardVisible()) {
            KeyboardUtil.getInstance().hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // KeyboardUtil is a shared instance holding a listener that refers to this activity's
        // input, so the listener is cleared before the activity goes away.
        KeyboardUtil.getInstance().clearListener();
        super.onDestroy();
    }

    /**
     * 验证支付方式是否安装
     */
    private void checkInstallAndPay(final UCarPayType payType, final double amount) {
        if (PatchProxy.proxy(new Object[]{payType, new Double(amount)}, this, changeQuickRedirect, false, 6541, new Class[]{UCarPayType.class, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //判断第三方客户端是否安装
        boolean isTypeInstalled = PayFlow.isPayAppInstalled(this, payType.type);
        // Payment proceeds directly when the app is installed or when the type has no tip text to
        // show; otherwise a dialog explains the missing app.
        if (isTypeInstalled || StringUtils2.isEmpty(payType.noAppTips)) {
            applyPayTypeAndPay(amount, payType);
        } else {
            // The left button only closes the dialog; the right button pays with the chosen type
            // anyway.
            DialogParams dialogParams = DialogParams.oneTitleOneDescTwoBtn(getResources().getString(R.string.uninstall_kindly_reminder), payType.noAppTips,
                    getResources().getString(R.string.uninstall_wait_recharge), getResources().getString(R.string.uninstall_goto_recharge));
            new CommonAlertDialog().show(this, dialogParams, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLeftButtonClick(int type) {
                }

                @Override
                public void onRightButtonClick(int type) {
                    if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 6556, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    applyPayTypeAndPay(amount, payType);
                }
            });
        }
    }

    /**
     * 请求支付
     * payType  支付方式
     * amount   充值金额
     */
    private void applyPayTypeAndPay(double amount, UCarPayType payType) {
        if (PatchProxy.proxy(new Object[]{new Double(amount), payType}, this, changeQuickRedirect, false, 6542, new Class[]{Double.TYPE, UCarPayType.class}, Void.TYPE).isSupported) {
            return;
        }

        // Copies the selected type's fields into the shared params and replaces payAmount, the
        // original order amount, with the entered amount. This must happen before startPayment
        // reads the params.
        payParams.payType = payType.type;
        payParams.subPayType = payType.subType;
        payParams.payAmount = amount;
        payParams.alipayWithholding = payType.alipayWithholding;
        payParams.alipayWithholdingCreditLine = payType.alipayWithholdingCreditLine;
        payParams.cmbFreePay = payType.cmbFreePay;
        payParams.cmbFreePayCreditLine = payType.cmbFreePayCreditLine;
        startPayment();
    }
}
