/*
 * Builds the to-pay card of a multi-book order: pre-pay tips and money texts, a countdown, a pay
 * button and a prepaid-agreement row. initViews wires the agreement checkbox to the button's
 * enabled state, checks it by default, and builds a two-part clickable agreement text whose first
 * part toggles the checkbox and whose second part opens the agreement page in CommonWebActivity.
 * Callers then fill the card with bindPayInfo, refresh the countdown through setCountDownTime, and
 * use setGoToPayState to show the button with its click handler or to hide both the button and the
 * agreement row.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;

import unnamed.R2;
import unnamed.StringUtils2;

/**
 * Description 连发单业务-待支付
 */
public class MultiBookToPayCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CheckBox agreementCheckBox;
    private TextView agreementText;

    private TextView prePayDescText;
    private TextView prePayTipsText;
    private TextView countDownTimeText;
    private TextView countDownTimeDescText;

    private TextView frozenMoneyDescText;
    private TextView moneyDescText;
    private TextView moneyText;

    private Button goToPayButton;
    private LinearLayout agreementLayout;

    /**
     * Stored before initViews; the span click handler also uses it to start the web activity.
     */
    private Context mContext;

    public MultiBookToPayCardView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public MultiBookToPayCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public MultiBookToPayCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.ucar_multi_book_dispatchcard_topay, this);

        prePayTipsText = (TextView) view.findViewById(R.id.pre_pay_tips);
        prePayDescText = (TextView) view.findViewById(R.id.pre_pay_desc);
        countDownTimeText = (TextView) view.findViewById(R.id.count_down_time_tv);
        countDownTimeDescText = (TextView) view.findViewById(R.id.count_down_time_desc_tv);

        moneyDescText = (TextView) view.findViewById(R.id.money_desc_tv);
        moneyText = (TextView) view.findViewById(R.id.money_text);
        frozenMoneyDescText = (TextView) view.findViewById(R.id.pre_pay_frozen_money_desc);

        goToPayButton = (Button) view.findViewById(R.id.go_to_pay);
        agreementLayout = (LinearLayout) view.findViewById(R.id.agreement_layout);
        agreementCheckBox = (CheckBox) view.findViewById(R.id.cb_sz_agreement);
        agreementText = (TextView) view.findViewById(R.id.tv_sz_agreement);

        // 显示预缴费协议
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14812, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A disabled Button does not deliver clicks, so the pay listener can only fire
                // while the agreement is checked.
                goToPayButton.setEnabled(isChecked);
            }
        });

        // Checking by default fires the listener above only if the box was unchecked before; the
        // next line enables the button in either case.
        agreementCheckBox.setChecked(true);
        goToPayButton.setEnabled(true);

        SpannableStringBuilder agreementSsb = new SpannableStringBuilder("我已同意《预付费协议》");
        // First span covers characters 0 to 4, the four characters before the opening title
        // bracket, and makes that part of the text toggle the checkbox.
        agreementSsb.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 14813, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // setChecked also runs the checked-change listener, so the button's enabled state
                // follows the box; the next line sets the same value again.
                agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
                goToPayButton.setEnabled(agreementCheckBox.isChecked());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 14814, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                    return;
                }
                // After the default link styling is applied, the color is replaced with a resource
                // color and the underline and shadow are removed, so this part reads like plain
                // text.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_999999));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Second span runs from index 4 to the string's length, 11, covering the seven characters
        // of the bracketed agreement title.
        agreementSsb.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(@NonNull View widget) {
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 14816, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                Intent intent = new Intent(mContext, CommonWebActivity.class);
                // The page URL is the app's web domain plus a fixed prepay-rule path;
                // CommonWebActivity reads it under the "forwardurl" key and the page title under
                // "title".
                intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + "/app/prePayRule#/");
                intent.putExtra("title", mContext.getResources().getString(R.string.login_service_protocol));
                mContext.startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 14817, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_dbac6f));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 4, "我已同意《预付费协议》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Without a LinkMovementMethod the TextView does not pass touches to
        // ClickableSpan.onClick, so neither span would respond.
        agreementText.setMovementMethod(new LinkMovementMethod());
        // A transparent highlight removes the colored background the movement method draws over a
        // tapped span.
        agreementText.setHighlightColor(getResources().getColor(R.color.transparent));
        agreementText.setText(agreementSsb);
    }

    /**
     * 绑定待支付布局数据
     */
    public void bindPayInfo(CharSequence prePayTips, CharSequence preMoneyDesc, CharSequence preMoney, String preCountDownTimeDesc, String preDescBefore, String preDescAfter) {
        if (PatchProxy.proxy(new Object[]{prePayTips, preMoneyDesc, preMoney, preCountDownTimeDesc, preDescBefore, preDescAfter}, this, changeQuickRedirect, false, 14809, new Class[]{CharSequence.class, CharSequence.class, CharSequence.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        prePayTipsText.setText(prePayTips);
        moneyDescText.setText(preMoneyDesc);
        moneyText.setText(preMoney);
        // An empty preDescBefore hides the frozen-money line with GONE; otherwise it is shown with
        // the text converted by StringUtils2.toStyledText.
        if (StringUtils2.isEmpty(preDescBefore)) {
            frozenMoneyDescText.setVisibility(GONE);
        } else {
            frozenMoneyDescText.setVisibility(VISIBLE);
            frozenMoneyDescText.setText(StringUtils2.toStyledText(preDescBefore,mContext));
        }
        countDownTimeDescText.setText(preCountDownTimeDesc);
        // preDescAfter is converted and set on every call, with no empty check, unlike
        // preDescBefore.
        prePayDescText.setText(StringUtils2.toStyledText(preDescAfter,mContext));
    }

    /**
     * 设置倒计时文字
     */
    public void setCountDownTime(CharSequence timeStr) {
        if (PatchProxy.proxy(new Object[]{timeStr}, this, changeQuickRedirect, false, 14810, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the countdown value changes here; its description text comes from bindPayInfo.
        countDownTimeText.setText(timeStr);
    }

    /**
     * 设置去支付按钮状态
     */
    public void setGoToPayState(boolean canPay, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{new Byte(canPay ? (byte) 1 : (byte) 0), onClickListener}, this, changeQuickRedirect, false, 14811, new Class[]{boolean.class, OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // canPay true only shows the button and sets its listener; it does not show
        // agreementLayout again after a false call has hidden it.
        if (canPay) {
            goToPayButton.setVisibility(VISIBLE);
            goToPayButton.setOnClickListener(onClickListener);
        } else {
            goToPayButton.setVisibility(GONE);
            agreementLayout.setVisibility(GONE);
        }
    }

}
