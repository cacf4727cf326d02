/*
 * Turns the inherited recharge screen into one for a company member account. It hides the
 * discount, promotion and credit-card entries, tags payParams with the company id from the intent,
 * and shows the member balance and any frozen amount in a BalanceView. A payment starts in
 * onPayTypeSelected, which fills payParams and hands them to PayFlow. The PayFlow callback, the
 * check in onResume and checkResultCallback together decide whether to open a result-query dialog
 * or go straight to the success or failure page. The inherited flags returnedFromPay and
 * resultCheckAllowed carry state from the pay call to the next onResume, which resets them.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import java.lang.invoke.MethodHandles;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.result.PayResultFailActivity;
import com.lorvalix.businesscomponent.pay.common.result.PayResultSuccessActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.BalanceHistoryActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;
import com.lorvalix.businesscomponent.pay.utils.CheckPayResultDialog;
import com.lorvalix.utcar.usercenter.company.request.CompanyMemMoneyRequest;
import com.lorvalix.utcar.usercenter.company.response.CompanyMemMoneyResponse;
import com.lorvalix.utcar.usercenter.wallet.widget.BalanceView;

import unnamed.ClickEventTracker;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.NumberUtils;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.PayFlow;
import unnamed.ProgressCallback;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CompanyRechargeActivity extends RechargeActivity {
    /**
     * Every PatchProxy guard in this file reads this hook, and when it reports the call as
     * supported the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the intent in initAccountLayout. loadMemberMoney does nothing while it is null or
     * empty, and the balance-history item passes it on.
     */
    private String companyId;                       // 企业 id
    /**
     * True until the first onResume, which shows a loading indicator; later resumes reload the
     * balance silently.
     */
    private boolean firstLoad = true;               // 第一次加载
    /**
     * Created and attached in initAccountLayout; the balance response writes into it, so it must
     * exist before a response arrives.
     */
    private BalanceView balanceView;                // 余额布局

    // 不加载优惠列表
    @Override
    public void loadDiscountPlans() {

    }

    // 不显示优惠提示
    @Override
    public void initPromotionAd() {

    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15733, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The parent builds the views first, and the lines below adjust what it created.
        super.initViews();
        // 显示企业说明
        findViewById(R.id.company_des).setVisibility(View.VISIBLE);
        // 关闭信用卡还款入口
        creditCardAd.setVisibility(View.GONE);
        // The listener is dropped as well, so the entry does nothing even if it is made visible
        // again.
        creditCardAd.setOnClickListener(null);
    }

    @Override
    public void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15734, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The back arrow reports RESULT_OK (-1) to the caller before closing, the same as
        // onBackPressed.
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15744, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Builds, once when the class loads, the static part that describes this onClick;
                // each click combines it with the view into a join point for tracking.
                Factory factory = new Factory("CompanyRechargeActivity.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.company.activity.CompanyRechargeActivity$1", "android.view.View", "v", "", "void"), 67);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15743, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    setResult(-1);
                    finish();
                } finally {
                    // Tracking sits in finally, so the click is recorded even if finishing throws.
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        ((TextView) findViewById(R.id.base_title)).setText(R.string.company_money_title);
        // Sets up the title's more menu, which the next call fills with a balance-history item.
        initTitleMore();
        addTitleMoreItem(R.drawable.pay_balance_icon, getString(R.string.pay_recharge_balance), new MoreWidget.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15745, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // companyId is read when the item is tapped, not when it is added, so a value set
                // later in initAccountLayout still reaches the history screen; the result comes
                // back under request code 10019.
                Intent intent = new Intent(CompanyRechargeActivity.this.context, BalanceHistoryActivity.class);
                intent.putExtra("companyId", CompanyRechargeActivity.this.companyId);
                CompanyRechargeActivity.this.startActivityForResult(intent, 10019);
            }
        });
    }

    @Override
    public void initAccountLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an intent, companyId stays null, payParams keeps its earlier company fields and
        // the balance is never requested.
        if (getIntent() != null) {
            companyId = getIntent().getStringExtra("company_member_money_company_id");     //获取企业id
            // 设置企业支付参数
            payParams.companyId = companyId;
            // Both values go to PayFlow with every later payment from this screen.
            payParams.payMode = 3;
        }
        // The balance view goes into the parent's account area and is filled in later by
        // loadMemberMoney.
        balanceView = new BalanceView(context);
        accountLayout.addView(balanceView);
    }

    /**
     * 加载企业用车余额
     */
    private void loadMemberMoney(final boolean isShowLoading) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15736, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty id means no request at all, so the balance view keeps whatever it showed
        // before.
        if (TextUtils.isEmpty(companyId)) {
            return;
        }
        CompanyMemMoneyRequest request = new CompanyMemMoneyRequest();
        request.setCompanyId(companyId);

        // isShowLoading only decides whether the client shows a loading indicator; the request can
        // be cancelled either way.
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<CompanyMemMoneyResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isShowLoading() {
                return isShowLoading;
            }

            @Override
            public boolean isCancelable() {
                return true;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<CompanyMemMoneyResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 15746, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A missing response or body leaves the balance view untouched.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                final CompanyMemMoneyResponse content = response.getContent();
                balanceView.setBalance(content.getMemberAccountMoney());
                // 加载冻结金额
                try {
                    // The frozen tip appears only when the remaining amount is non-empty and not
                    // equal to zero. For example "0" or "0.00" hides it, while "12.5" shows it
                    // together with the available amount.
                    if (TextUtils.isEmpty(content.getMemberAccountRemainMoney()) ||
                            NumberUtils.isEqual(NumberUtils.parseDouble(content.getMemberAccountRemainMoney()), 0)) {
                        balanceView.hideTip();
                    } else {
                        // Tapping the frozen amount opens a one-button dialog with the frozen
                        // description from the same response; content is final so the listener can
                        // read it later.
                        balanceView.showFreezeBalance(content.getMemberAccountRemainMoney(), content.getMemberAvailableMoney(), new View.OnClickListener() {
                            private static JoinPoint.StaticPart ajc$tjp_0 = null;
                            public static ChangeQuickRedirect changeQuickRedirect;

                            static {
                                ajc$preClinit();
                            }

                            private static void ajc$preClinit() {
                                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15748, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                Factory factory = new Factory("CompanyRechargeActivity.java", MethodHandles.lookup().lookupClass());
                                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.company.activity.CompanyRechargeActivity$3$1", "android.view.View", "v", "", "void"), 119);
                            }

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15747, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                                try {
                                    // When DeviceUtils.isFastClick() reports a fast click, no
                                    // dialog opens.
                                    if (!DeviceUtils.isFastClick()) {
                                        DialogParams params = DialogParams.oneTitleOneBtn(content.getFrozenDesc(), getString(R.string.action_sure));
                                        new CommonAlertDialog().show(context, params, new DialogCallback() {
                                            public static ChangeQuickRedirect changeQuickRedirect;

                                            @Override
                                            public void onButtonClick(int which) {
                                                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 15749, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                                    return;
                                                }
                                                // Button presses get only the default handling.
                                                super.onButtonClick(which);
                                            }
                                        });
                                    }
                                } finally {
                                    ClickEventTracker.getInstance().trackClick(joinPoint);
                                }
                            }
                        });
                    }
                } catch (NumberFormatException e) {
                    // If parsing the amount throws NumberFormatException, the tip is hidden rather
                    // than shown with a bad number.
                    e.printStackTrace();
                    balanceView.hideTip();
                }

                return false;
            }

            @Override
            public boolean onFailure(boolean isTimeout, Object target) {
                // Failures are ignored, and the view keeps its last balance.
                return false;
            }
        });
    }

    @Override
    public void onPayTypeSelected(final UCarPayType payType) {
        if (PatchProxy.proxy(new Object[]{payType}, this, changeQuickRedirect, false, 15737, new Class[]{UCarPayType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Marks that a pay flow is under way, so the next onResume may run the result check.
        returnedFromPay = true;
        payParams.payName = payType.name;
        payParams.payType = payType.type;
        payParams.subPayType = payType.subType;
        payParams.mobile = accountInputLayout.getAccount();
        // payParams keeps these values after the call, and the result pages and the resume check
        // read them back.
        payParams.payAmount = amountSelectLayout.getSelectedAmount();
        // 充值类型
        payParams.rechargeType = 106;
        // 业务单号
        payParams.businessId = "android" + PilotApp.getInstance().getAccount().id + System.currentTimeMillis();

        PayFlow.getInstance(payParams).startPay(this, new ProgressCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15750, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // 非免密支付时查询支付结果
                if (payParams.payType != 5
                        && (payParams.payType != 3 && payParams.payType != 16 || !payType.alipayWithholding)
                        && (payParams.payType != 13 || !payType.cmbFreePay)) {
                    // Reached when the payment is not type 5, not type 3 or 16 with payType's
                    // withholding flag, and not type 13 with its free-pay flag. Only types 3 and
                    // 16 query here: type 3 without the flag opens the dialog now, while any other
                    // type, such as 8, falls through and is queried by onResume.
                    if (payParams.payType == 3 || payParams.payType == 16) {
                        // 查询支付结果
                        CheckPayResultDialog.newInstance(payParams.businessId, "\u5458\u5de5\u8d26\u6237\u4f59\u989d", checkResultCallback).
                                show(getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
                    }
                } else {
                    // 直接显示支付成功
                    resultCheckAllowed = false;
                    // Setting resultCheckAllowed to false first keeps the next onResume from
                    // querying again; type 5, or type 13 with the free-pay flag, lands here.
                    openPaySuccess();
                    MonitorManager.getInstance().recordSimpleEvent(CompanyRechargeActivity.this, "XQ_syt_czsydda_pass");
                }
            }

            @Override
            public void onProgress(int code) {
                if (PatchProxy.proxy(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 15751, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any progress code is treated as failure, and blocking the resume check stops a
                // query dialog from following the fail page.
                resultCheckAllowed = false;
                openPayFailPage();
            }
        });
    }

    // 查询支付结果回调
    private final CheckPayResultDialog.PayResultCallback checkResultCallback = new CheckPayResultDialog.PayResultCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // This callback is shared by both query dialogs, the one opened in onSuccess and the one
        // opened in onResume.
        @Override
        public void onPaySuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15752, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            MonitorManager.getInstance().recordSimpleEvent(CompanyRechargeActivity.this, "XQ_syt_czsydda_pass");
            openPaySuccess();
        }

        @Override
        public void onPayFailed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15753, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            openPayFailPage();
        }
    };

    /**
     * Opens the success page with the pay type, the sub type, payAmount as a string and empty
     * privilege fields. It then reloads the company balance with a loading indicator so the new
     * amount shows.
     */
    private void openPaySuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15738, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PayResultSuccessActivity.class);
        intent.putExtra("pay_type", payParams.payType); // 支付类型
        intent.putExtra("sub_pay_type", payParams.subPayType);
        intent.putExtra("money", payParams.payAmount + "");
        intent.putExtra("privilegeName", "");
        intent.putExtra("privilegeValue", "");
        startActivity(intent);
        loadMemberMoney(true);
    }

    /**
     * Unlike the success page, the fail page gets the pay name but no amount, and the balance is
     * not reloaded.
     */
    private void openPayFailPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15739, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, PayResultFailActivity.class);
        intent.putExtra("pay_type_name", payParams.payName);
        intent.putExtra("pay_type", payParams.payType);
        intent.putExtra("sub_pay_type", payParams.subPayType);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15740, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Set before super.onResume(), so the inherited flag is already true when the parent
        // resumes.
        disableResultCheck = true;

        // Only the first resume after creation shows a loading indicator for the balance.
        if (!firstLoad) {
            loadMemberMoney(false);
        } else {
            loadMemberMoney(true);
            firstLoad = false;
        }

        // Type 5 never gets a query on resume.
        if (payParams.payType == 5) {
            resultCheckAllowed = false;
        }
        // 从支付页面返回时查询支付结果
        if (returnedFromPay && resultCheckAllowed) {
            // Types 3 and 16 were already queried in onSuccess, so only other types open the
            // dialog here. This happens only after a pay call and only when no callback has
            // already opened a result page.
            if (payParams.payType != 3 && payParams.payType != 16) {
                CheckPayResultDialog.newInstance(payParams.businessId, "\u5458\u5de5\u8d26\u6237\u4f59\u989d", checkResultCallback).
                        show(getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
            }
        }
        // Both flags are reset on every resume, so a later resume without a new payment never
        // queries.
        resultCheckAllowed = true;
        returnedFromPay = false;
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15741, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        firstLoad = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports RESULT_OK (-1) to the caller, as the title back arrow does.
        setResult(-1);
        super.onBackPressed();
    }


}
