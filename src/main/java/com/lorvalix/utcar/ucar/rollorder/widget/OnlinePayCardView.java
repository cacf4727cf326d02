/*
 * Builds a prepayment card: the constructors inflate its layout and look up its views, then
 * callers fill it through setPayInfo, setCountDownTime and setNewUserCoupon and attach click
 * handlers. The pay button is enabled only while an agreement checkbox is checked, and the
 * checkbox starts checked. Tapping the checkbox or the text before the agreement title flips it,
 * while tapping the title opens the prepay rules page in a web screen. setPayInfo shows or hides
 * the pay button and the agreement row together, and hides optional lines when their text is
 * empty.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;

import unnamed.R2;
import unnamed.StringUtils2;

/**
 * 巡网预计费卡片
 */

public class OnlinePayCardView extends LinearLayout {
    private TextView prePayTips;
    private TextView cardRemainFeeDesc;
    private TextView moneyText;
    private TextView countDownTime;
    private TextView countDownTimeDesc;
    private TextView prePayDesc;
    private TextView multiOrderText;
    private TextView prePayFrozenMoneyDesc;
    private Button goToPayButton;
    private RelativeLayout newUserCouponLayout;
    private TextView newUserCouponText;
    /**
     * Kept so that initView can inflate the layout during construction and so the agreement link
     * can start the web screen later.
     */
    private Context context;
    private LinearLayout agreementLayout;
    private CheckBox agreementCheckBox;
    private TextView agreementText;

    public OnlinePayCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public OnlinePayCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout's children directly to the card, so
        // the returned view is the card itself and the lookups below search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.ucar_dispatchcard_needpay, this);
        prePayTips = (TextView)view.findViewById(R.id.pre_pay_tips);
        countDownTime = (TextView)view.findViewById(R.id.count_down_time_tv);
        countDownTimeDesc = (TextView)view.findViewById(R.id.count_down_time_desc_tv);
        prePayDesc = (TextView)view.findViewById(R.id.pre_pay_desc);
        multiOrderText = (TextView)view.findViewById(R.id.multi_order_tv);
        cardRemainFeeDesc = (TextView)view.findViewById(R.id.card_remain_fee_desc);
        moneyText = (TextView)view.findViewById(R.id.money_text);
        prePayFrozenMoneyDesc = (TextView)view.findViewById(R.id.pre_pay_frozen_money_desc);
        goToPayButton = (Button)view.findViewById(R.id.go_to_pay);
        agreementLayout = (LinearLayout)view.findViewById(R.id.agreement_layout);
        agreementCheckBox = (CheckBox)view.findViewById(R.id.cb_sz_agreement);
        agreementText = (TextView)view.findViewById(R.id.tv_sz_agreement);
        newUserCouponLayout = (RelativeLayout)view.findViewById(R.id.new_user_coupon_layout);
        newUserCouponText = (TextView)view.findViewById(R.id.new_user_coupon_tv);

        // Ties the pay button's enabled state to the checkbox, so clearing the agreement blocks
        // payment.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goToPayButton.setEnabled(isChecked);
            }
        });
        // setChecked only notifies the listener when the state actually changes, so the button is
        // also enabled directly below to be sure it starts enabled.
        agreementCheckBox.setChecked(true);
        goToPayButton.setEnabled(true);

        // The text is 11 characters long: the first 4 (0 to 4) get the toggle span, and the
        // remaining 7, the bracketed agreement title (4 to 11), get the link span.
        SpannableStringBuilder agreementSpannable = new SpannableStringBuilder(
                "我已同意《预付费协议》");
        // 点击前缀文字切换协议勾选状态
        agreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Flipping through setChecked also runs the checkbox listener when the state
                // changes, and the next line sets the button from the resulting state either way.
                agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
                goToPayButton.setEnabled(agreementCheckBox.isChecked());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Grey text with no underline or shadow, so the toggle part reads as plain text
                // rather than a link.
                ds.setColor(getResources().getColor(R2.Color2.color_999999));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 0, 4, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 点击协议名称打开预付费协议页面
        agreementSpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Opens the prepay rules page by passing the web domain plus a fixed path as the
                // URL and a string resource as the title.
                Intent intent = new Intent(context,
                        CommonWebActivity.class);
                intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + "/app/prePayRule#/");
                intent.putExtra("title",context.getResources().getString(R2.String.login_service_protocol));
                context.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // A distinct colour with no underline marks the agreement title as the tappable
                // link.
                ds.setColor(getResources().getColor(R2.Color2.color_dbac6f));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 4, "我已同意《预付费协议》".length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without a LinkMovementMethod the TextView passes no taps to its ClickableSpans, so
        // neither span would react.
        agreementText.setMovementMethod(new LinkMovementMethod());
        // A transparent highlight stops the span area from flashing a colour when pressed.
        agreementText.setHighlightColor(getResources().getColor(R2.Color2.transparent));
        agreementText.setText(agreementSpannable);

    }

    /**
     * The text is shown as given with no formatting here, and each call replaces what was shown
     * before.
     */
    public void setCountDownTime(CharSequence countDownTimeInfo) {
        countDownTime.setText(countDownTimeInfo);
    }

    public void setPayInfo(String prePayTipsStr, String prePayDescStr, String prePayFrozenMoneyDescStr,
                           String cardRemainFeeDescStr, String moneyStr,
                           boolean isShowPayButton,String multiOrderStr, String countDownTimeDescStr) {
        prePayTips.setText(prePayTipsStr);
        prePayDesc.setText(prePayDescStr);
        // An empty frozen-amount description hides its line completely (GONE, so it takes no
        // space); otherwise the text is shown after StringUtils2.toDisplayText converts it.
        if (StringUtils2.isEmptyText(prePayFrozenMoneyDescStr)) {
            prePayFrozenMoneyDesc.setVisibility(View.GONE);
        } else {
            prePayFrozenMoneyDesc.setVisibility(View.VISIBLE);
            prePayFrozenMoneyDesc.setText(StringUtils2.toDisplayText(prePayFrozenMoneyDescStr, context));
        }
        cardRemainFeeDesc.setText(cardRemainFeeDescStr);
        moneyText.setText(moneyStr);
        countDownTimeDesc.setText(countDownTimeDescStr);
        // The multi-order line follows the same rule: it is hidden when empty and converted for
        // display otherwise.
        if (StringUtils2.isEmptyText(multiOrderStr)) {
            multiOrderText.setVisibility(View.GONE);
        } else {
            multiOrderText.setVisibility(View.VISIBLE);
            multiOrderText.setText(StringUtils2.toDisplayText(multiOrderStr, context));
        }
        // The agreement row is shown and hidden together with the pay button, so it never appears
        // without a button to enable. Hiding them leaves the checkbox state unchanged.
        if (isShowPayButton) {
            goToPayButton.setVisibility(View.VISIBLE);
            agreementLayout.setVisibility(VISIBLE);
        } else {
            goToPayButton.setVisibility(View.GONE);
            agreementLayout.setVisibility(GONE);
        }
    }

    /**
     * Non-empty text shows the coupon row with that text. Empty text hides the row and leaves its
     * old text in place.
     */
    public void setNewUserCoupon(String newUserCouponContent) {
        if(!StringUtils2.isEmptyText(newUserCouponContent)) {
            newUserCouponLayout.setVisibility(VISIBLE);
            newUserCouponText.setText(newUserCouponContent);
        } else {
            newUserCouponLayout.setVisibility(GONE);
        }
    }

    /**
     * A null listener is ignored, so any listener set earlier stays attached.
     */
    public void setGoToPayClickListener(View.OnClickListener listener) {
        if (listener != null) {
            goToPayButton.setOnClickListener(listener);
        }
    }

    /**
     * As with the pay button, null leaves the earlier listener in place.
     */
    public void setMultiOrderClickListener(View.OnClickListener listener) {
        if (listener != null) {
            multiOrderText.setOnClickListener(listener);
        }
    }
}
