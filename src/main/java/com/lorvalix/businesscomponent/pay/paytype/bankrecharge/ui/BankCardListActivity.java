/*
 * Lists the user's saved bank cards for a recharge payment and pays with the one they select. The
 * pay parameters and the card list arrive as intent extras "payParams" and "list". Each time the
 * selected card type changes, a fee request recomputes the real amount shown. The selection lives
 * in bankCardAdapter.selectedPosition, which the confirm, pay and unbind paths all read.
 * Confirming first checks that the card belongs to the user, then either opens a web payment page
 * or shows a verify-code fragment. The activity is registered on EventBus between onCreate and
 * onDestroy, and a PayFinishEvent closes it.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.widget.SwipeLayout;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.common.mapi.topay.ToPayRequest;
import com.lorvalix.businesscomponent.pay.common.mode.BankcardInfoEntry;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.common.widget.RechargeAmountWidget;
import com.lorvalix.businesscomponent.pay.creditcard.fragment.ChooseBankFragment;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.unbindCreditcard.UnbindCreditcardRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.unbindCreditcard.UnbindCreditcardResponse;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.checkidentity.CheckIdentityRequest;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.mapi.checkidentity.CheckIdentityResponse;
import com.lorvalix.businesscomponent.pay.recharge.mapi.payfeecal.PayFeelCalReponse;
import com.lorvalix.businesscomponent.pay.recharge.mapi.payfeecal.PayFeelCalRequest;

import java.util.ArrayList;

import unnamed.BankCardAdapter;
import com.orhanobut.logger.Logger;
import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import de.greenrobot.event.EventBus;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PayFinishEvent;
import unnamed.PayFlow;
import com.ixratia.ucar.pilot.R;
import unnamed.ViewUtils;

/**
 * One onClick serves the back title, the fast-pay tip and the confirm button, told apart by view
 * id.
 */
public class BankCardListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the card rows, with a footer added by addFooterLayout.
     */
    public  SwipeLayout                bankSwipeLayout; //银行卡列表

    private TextView                   confirmButton;//确定按钮

    BankCardAdapter                    bankCardAdapter;

    /**
     * Deserialized from the intent. realPayAmount and discountRate are overwritten by fee
     * responses, and the object is forwarded to the next payment screens.
     */
    public UcarPayParams               payParams;

    private RechargeAmountWidget       amountWidget;

    /**
     * Given to the adapter. unbindCard removes entries and re-adds the trailing empty placeholder,
     * then relies on notifyDataSetChanged.
     */
    ArrayList<BankcardInfoEntry> entryList;

    /**
     * Shared by every dialog method here; each button callback dismisses through this field, so it
     * refers to whichever dialog was shown last.
     */
    AlertDialog myDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bankcard_list_layout);
        // initViews must run first, because initData uses bankSwipeLayout and the fee callbacks
        // write to amountWidget.
        initViews();
        initData();
        initTitle();
        // Needed for onEventMainThread to receive PayFinishEvent; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    private void initTitle() {
        initTitle(R.string.rcar_recharge_bankcard);
    }

    //收到支付结束事件后关闭页面
    public void onEventMainThread(PayFinishEvent event) {
        finish();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        findViewById(R.id.back_title).setOnClickListener(this);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this);
        bankSwipeLayout = (SwipeLayout) findViewById(R.id.bank_swipe_layout);
        amountWidget = (RechargeAmountWidget) findViewById(R.id.amountwidget);
    }

    private void initData() {
        // Without an intent, payParams and the adapter are never set.
        if (getIntent() == null) return;
        payParams = (UcarPayParams) getIntent().getSerializableExtra("payParams");
        entryList = (ArrayList<BankcardInfoEntry>) getIntent().getSerializableExtra("list");
        // With fewer than five cards, an empty entry is appended; for example 3 cards become 4
        // entries. dispatchPay rejects that entry through isEmpty().
        if (entryList != null && entryList.size() < 5) {
            entryList.add(new BankcardInfoEntry());  //添加一个空的BankcardInfoEntry
        }
        // The first fee calculation uses entry 0. When the intent list was empty, entry 0 is the
        // placeholder just added.
        if (entryList != null && entryList.size() > 0) {
            updateDiscountFee(entryList.get(0).cardType);
        }
        bankCardAdapter = new BankCardAdapter(this, entryList);
        // payParams is dereferenced here without a null check.
        bankCardAdapter.setRewardFlag(payParams.rewardFlag);
        bankSwipeLayout.setAdapter(bankCardAdapter);
        // Setting the same params object back makes the view request a fresh layout.
        ViewGroup.LayoutParams layoutParams = bankSwipeLayout.getLayoutParams();
        bankSwipeLayout.setLayoutParams(layoutParams);
        addFooterLayout();
        initTitleMore();
        // The menu item opens ChooseBankFragment in base_extra_layout with list type 5.
        // source_type is 2 when payMode is 3 and 1 otherwise.
        addTitleMoreItem(R.drawable.pay_support_bank_icon, "查看支持银行", new MoreWidget.Callback() {
            @Override
            public void callback() {
                Bundle bundle = new Bundle();
                bundle.putInt("support_list_type", 5);
                if (payParams.payMode == 3) {
                    bundle.putInt("source_type", 2);
                } else {
                    bundle.putInt("source_type", 1);
                }
                showFragment(R.id.base_extra_layout, ChooseBankFragment.class, bundle, null, 0);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_title) {
            onBackPressed();
        } else if (id == R.id.fastpay_tip) {
            Intent intent = new Intent();
            intent.setClass(this, CommonWebActivity.class);
            // The protocol page URL is the app's web domain plus a fixed path.
            intent.putExtra("forwardurl", app.getHttpWebDomain() + "/html5/quick_pay_rule_340.html");
            intent.putExtra("title", context.getString(R.string.fast_payment_protocol));
            startActivity(intent);
        } else if (id == R.id.confirm_button) {
            // Goes on only when a card is selected (selectedPosition >= 0); as a side effect the
            // button is restyled.
            if (!updateConfirmButton()) return;

            // The server decides ownership. isOwn == 1 goes on to payment, any other value shows
            // the own-card dialog, and a null response or content, or a failure, does nothing.
            MapiClient.sendRequest(this, new CheckIdentityRequest(bankCardAdapter.getSelectedEntry().bindId),new MapiCallback<HttpMapiResponse<CheckIdentityResponse>>() {

                @Override
                public boolean onSuccess(HttpMapiResponse<CheckIdentityResponse> response) {
                    if(response!=null&&response.getContent()!=null){
                        if(response.getContent().getIsOwn()==1){
                            dispatchPay();
                        }
                        else{
                            showUseOwnCardDialog();
                        }
                    }
                    return false;
                }

                @Override
                public boolean onFailure(boolean success, Object data) {
                    return false;
                }
            });
        }
    }

    /**
     * 提示使用自己的银行卡支付
     */
    private void showUseOwnCardDialog(){
       // The right button leads to entering a new card; the left button only closes the dialog.
       DialogParams dialogParams = DialogParams.noTitleOneDescTwoBtn(getString(R.string.use_own_card),getString(R.string.close),getString(R.string.bind_new_card));
        new CommonAlertDialog().show(this,dialogParams,new CommonAlertDialog(){
            @Override
            public void onRightButtonClick(int position) {
                Intent intent = new Intent();
                intent.setClass(context, BankRechargeInputActivity.class);
                // Mutates the shared payParams in place before it is serialized into the intent,
                // so the change also stays on this activity's copy.
                payParams.bankcardInfo.source=3;
                intent.putExtra("payParams", payParams);
                startActivityForResult(intent, 10001);
            }
        });
    }

    /**
     * Routes by card channel: channel 2 pays through the web page, and any other channel uses the
     * verify-code fragment. A null or empty selection does nothing.
     */
    private void dispatchPay() {
        if (entryList == null) return;
        BankcardInfoEntry temEntry = bankCardAdapter.getSelectedEntry();
        if (temEntry == null || temEntry.isEmpty()) return;
        if (temEntry.channel == 2) {
            payByYilian();
        } else {
            showVerifyCodePay();
        }
    }

    private void showVerifyCodePay() {
        // Guards the selected index against the list size; for example, index 4 with 4 entries
        // returns.
        if(entryList == null||bankCardAdapter.selectedPosition>=entryList.size()) return;
        BankcardInfoEntry temEntry = bankCardAdapter.getSelectedEntry();
        if (temEntry == null || temEntry.isEmpty()) return;
        // Copies payParams field by field, so realPayAmount is whatever the latest fee response or
        // fallback set.
        Bundle bundle = new Bundle();
        bundle.putSerializable("bank_info_entry", temEntry);
        bundle.putString("orderid", payParams.orderId);
        bundle.putDouble("pay_amount", payParams.payAmount);
        bundle.putString("realPayAmount", payParams.realPayAmount);
        bundle.putString("mobile", payParams.mobile);
        bundle.putInt("payMode", payParams.payMode);
        bundle.putString("companyId", payParams.companyId);
        bundle.putInt("rechargeType", payParams.rechargeType);
        bundle.putInt("rewardFlag", payParams.rewardFlag);
        bundle.putString("rewardMessage", payParams.rewardMsg);
        bundle.putString("businessId", payParams.businessId);
        bundle.putString("bizType", payParams.bizType);
        bundle.putString("bizId", payParams.bizId);
        bundle.putString("couponPackageCode", payParams.couponPackageCode);
        showFragment(0, VerifyCodeAndPayFragment.class, bundle, null, 1);
    }

    private void payByYilian() {
        if(entryList == null||bankCardAdapter.selectedPosition>=entryList.size()) return;
        ToPayRequest toPayRequest = new ToPayRequest();
        // Card type 1 gives pay type 8 and every other type gives 5, unlike toPayType, which
        // returns -1 for types other than 1 and 2.
        int payType = 5;
        BankcardInfoEntry temEntry = bankCardAdapter.getSelectedEntry();
        if (temEntry.cardType == 1) {
            payType = 8;
        }
        // An empty orderId becomes 0, while a non-numeric one makes Long.parseLong throw
        // NumberFormatException. The channel argument 2 matches the channel that sent dispatchPay
        // here.
        toPayRequest.setParams(payParams.rechargeType,
                payType,
                payParams.payAmount,
                Long.valueOf(TextUtils.isEmpty(payParams.orderId) ? 0 : Long.parseLong(payParams.orderId)),
                payParams.mobile,
                temEntry.bindId,
                "",
                "",
                "",
                2/* 易联*/,
                payParams.payMode,
                payParams.companyId,
                payParams.rewardFlag,
                payParams.rewardMsg,
                payParams.businessId,
                payParams.bizType,
                payParams.bizId,
                payParams.couponPackageCode

        );
        // The request is not sent through MapiClient; its URL is loaded in YilianPayWebActivity,
        // which also receives payParams.
        String url = toPayRequest.buildUrl();
        Intent intent = new Intent(context, YilianPayWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", context.getString(R.string.pay_yilian_pay_title));
        intent.putExtra("payParams", payParams);
        startActivity(intent);
    }

    /**
     * 显示失败提示框
     * @param desc
     * @param btnString
     */
    void showFialedDialog(String desc, String btnString) {
        // Nothing is shown for an empty desc. Every button only dismisses.
        final DialogParams dialogParams = DialogParams.oneTitleOneBtn(desc,btnString);
        if (!TextUtils.isEmpty(desc)) {
            myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int position) {
                myDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int position) {
                myDialog.dismiss();
            }

            @Override
            public void onButtonClick(int position) {
                myDialog.dismiss();
            }
            });
        }

    }


    /**
     * 显示结果dialog
     * @param descript
     * @param resultType
     */
    public void showResultDialog(String descript, int buttonString,final int resultType) {
        // The text passed in is shown with a fixed OK label; the buttonString argument is not
        // read.
        final DialogParams dialogParams = DialogParams.oneTitleOneBtn(descript, getResources().getString(R.string.action_sure));
        myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            @Override
            public void onButtonClick(int position) {
                myDialog.dismiss();
                setResult(Activity.RESULT_OK);
                // Maps resultType to the PayFlow result code: 0 gives 1, 1 gives 0 and 2 gives 2.
                // Any other value dispatches nothing but still sets RESULT_OK and posts the finish
                // event.
                switch (resultType) {
                    case 0:
                        PayFlow.dispatchResult(1);
                        break;
                    case 1:
                        PayFlow.dispatchResult(0);
                        break;
                    case 2:
                        PayFlow.dispatchResult(2);
                        break;
                }
                 EventBus.getDefault().post(new PayFinishEvent());
            }
            @Override
            public void onLeftButtonClick(int position) {
                myDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int position) {
                myDialog.dismiss();
            }
        });

    }

    /**
     * 显示解除绑定提示框
     */
    public void showJustUnbindDialog() {
        // Only the single button dismisses; the left and right callbacks are empty.
        final DialogParams dialogParams = DialogParams.oneTitleOneBtn(getString(R.string.myuser_just_unbind_in_bindcardpage),getString(R.string.action_know));
        myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {

            @Override
            public void onLeftButtonClick(int position) {

            }

            @Override
            public void onRightButtonClick(int position) {

            }

            @Override
            public void onButtonClick(int position) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * position indexes entryList. Both buttons close the swiped row, and delete calls unbindCard
     * before the dialog goes away, without waiting for the server reply.
     */
    public void confirmDeleteCard(final int position){
        DialogParams dialogParams = DialogParams.oneTitleTwoBtn(getResources().getString(R.string.delete_bankcard_info),
                getResources().getString(R.string.action_cancel),getResources().getString(R.string.action_delete));
        myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int cancelOrderId) {
                bankSwipeLayout.closeCurrentItem();
                myDialog.dismiss();
            }
            @Override
            public void onRightButtonClick(int buttonIndex) {
                unbindCard(position);
                bankSwipeLayout.closeCurrentItem();
                myDialog.dismiss();
            }
        });
    }

    private void unbindCard(final int position){
        // An out-of-range position sends nothing.
        if(entryList == null||position>=entryList.size()) return;
        UnbindCreditcardRequest request = new UnbindCreditcardRequest();
        // Sends the entry's bindId as text, with its cardType, its source and the constant 3.
        request.setParams(String.valueOf(entryList.get(position).bindId),entryList.get(position).cardType,entryList.get(position).source,3);
        MapiClient.sendRequest(this,request, new MapiCallback<HttpMapiResponse<UnbindCreditcardResponse>>(){


            @Override
            public boolean onSuccess(HttpMapiResponse<UnbindCreditcardResponse> response) {
                if(response!=null&&response.getContent()!=null)
                {
                    String status=response.getContent().getStatus();
                    if(status!=null)
                    {
                        // A non-numeric status stays 0, which falls to the default branch and is
                        // only logged.
                        int state = 0;
                        try {
                            state = Integer.parseInt(status);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        switch (state) {
                            case 1: {
                                showToast(response.getContent().getStatusDesc());
                                // After removal the selection is shifted to follow its card.
                                // Deleting the selected row clears the selection and restores the
                                // full payAmount. Deleting an earlier row, e.g. row 1 while 3 is
                                // selected, moves the selection to 2 and recomputes the fee for
                                // that same card. Deleting a later row changes nothing.
                                entryList.remove(position);
                                bankSwipeLayout.closeCurrentItem();
                                bankCardAdapter.notifyDataSetChanged();
                                //更新选中位置
                                if(position==bankCardAdapter.selectedPosition){
                                    bankCardAdapter.selectedPosition=-1;
                                    amountWidget.setAmount(String.valueOf(payParams.payAmount));
                                    payParams.realPayAmount=String.valueOf(payParams.payAmount);
                                }
                                else if( position < bankCardAdapter.selectedPosition ){
                                    bankCardAdapter.selectedPosition--;
                                    int cardType = entryList.get(bankCardAdapter.selectedPosition).cardType;
                                    updateDiscountFee(cardType);
                                }
                                // When nothing is selected this returns false without restoring
                                // the button's earlier background.
                                updateConfirmButton();
                                //如果条目数小于5了，就添加空的BankcardInfoEntry
                                if(entryList.size()<5&&!entryList.get(entryList.size()-1).isEmpty())
                                    entryList.add(new BankcardInfoEntry());
                                break;
                            }
                            // Status 2 shows the server's description in a one-button dialog.
                            case 2: {
                                if (response.getContent().getStatusDesc() != null) {
                                    showFialedDialog(response.getContent().getStatusDesc(),getResources().getString(R.string.dialog_btn_ok));
                                }
                                break;
                            }

                            default:
                                Logger.d("bind bankcard, state is wrong.");
                        }
                    }

                }
                return false;
            }


            @Override
            public boolean onFailure(boolean b,Object data) {
                // The server message is toasted only when the failure data is an HttpMapiResponse
                // with a non-empty message.
                if(data!=null&&data instanceof HttpMapiResponse){
                    HttpMapiResponse httpMapiResponse=(HttpMapiResponse)data;
                    if(!TextUtils.isEmpty(httpMapiResponse.getMsg())){
                        showToast(httpMapiResponse.getMsg());
                    }
                }

                return false;
            }
        });
    }

    /**
     * 更新实付款金额
     */
    public void updateDiscountFee(int cardType) {
        // Card types map to pay types 8 and 5, and other types to -1.
        int payType = toPayType(cardType);
        Log.i("BankCardListActivity", String.format("updateDiscountFeeAccordByPayType payType: %d", payType));
        String orderId = payParams.orderId;
        // Without an orderId, bizId stands in. If both are empty, or bizType is, the amount-only
        // request form is used.
        if (TextUtils.isEmpty(orderId)) {
            orderId = payParams.bizId;
        }
        PayFeelCalRequest request;
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(payParams.bizType)) {
            request = new PayFeelCalRequest(String.valueOf(payParams.payAmount), payType);
        } else {

            request = new PayFeelCalRequest(orderId, String.valueOf(payParams.payAmount), payType, payParams.bizType);
        }
        // The loading state stays up until either callback hides it.
        showLoading(true);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<PayFeelCalReponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<PayFeelCalReponse> response) {
                BankCardListActivity.this.showLoading(false);
                if (response != null && response.getContent() != null) {
                    PayFeelCalReponse payFeelCalReponse = response.getContent();
                    String amount = payFeelCalReponse.getRealPayAmount();
                    // An empty amount keeps the displayed value and payParams unchanged.
                    if (TextUtils.isEmpty(amount)) return false;
                    amountWidget.setAmount(amount);
                    payParams.realPayAmount = amount;
                    payParams.discountRate = payFeelCalReponse.discountRate;
                    return true;
                }

                return false;
            }

            @Override
            public boolean onFailure(boolean ok, Object content) {
                BankCardListActivity.this.showLoading(false);
                // On failure, both the display and realPayAmount fall back to the undiscounted
                // payAmount.
                amountWidget.setAmount("" + payParams.payAmount);
                payParams.realPayAmount = String.valueOf(payParams.payAmount);
                return false;
            }
        });
    }

    private boolean updateConfirmButton(){
        // A negative selectedPosition means no card is chosen, as unbindCard sets -1 after
        // deleting the selected row.
        if(bankCardAdapter.selectedPosition<0) return false;
        ViewUtils.setBackground(confirmButton, getResources().getDrawable(R.drawable.yellow_button_selector));
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on resume so the button style matches the selection after returning from
        // another screen.
        updateConfirmButton();
    }

    /**
     * 将银行卡类型转换为支付类型
     */
    private int toPayType(int cardType) {
        // Card type 1 maps to pay type 8, type 2 maps to 5, and anything else maps to -1.
        return cardType == 1 ? 8
                : ( cardType == 2 ? 5 : -1);
    }
    /**
     * 为银行卡列表添加footer
     */
    private void addFooterLayout() {
        if (bankSwipeLayout != null) {
            // The footer is inflated against the list for its layout params but not attached,
            // since addFooterView attaches it.
            LinearLayout footerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.bank_list_footer_layout, bankSwipeLayout, false);
            bankSwipeLayout.addFooterView(footerLayout, null, false);
            footerLayout.setVisibility(View.VISIBLE);
        }
    }

}
