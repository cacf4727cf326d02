/*
 * Wallet balance header that shows the balance text, a recharge button, and one tip line holding
 * either an advertisement or a freeze summary. initViews inflates the layout and looks up the
 * child views once, in the constructor; every public method then only changes text, visibility or
 * listeners on those views. The tip line and its icon are shared by showAdvertisement,
 * showFreezeBalance and hideTip, so whichever runs last decides what the line shows. Whether the
 * recharge button stays visible depends on the RechargeSwitchManager switches at the moment
 * setRechargeClickListener runs.
 */
package com.lorvalix.utcar.usercenter.wallet.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.RechargeSwitchManager;

/**
 * 余额view
 *
 */
public class BalanceView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout balanceLayout;
    private TextView balanceValueView;
    private TextView rechargeView;
    private TextView advertisementView;
    private LinearLayout tipLayout;
    private ImageView tipImageView;

    private Context mContext;

    public BalanceView(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public BalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(
                new Object[]{}, this, changeQuickRedirect, false, 18711, new Class[]{},
                void.class
        ).isSupported) {
            return;
        }
        LayoutInflater.from(mContext).inflate(R.layout.balance_view_layout, this, true);
        balanceLayout = (RelativeLayout) findViewById(R.id.balance_layout);
        balanceValueView = (TextView) findViewById(R.id.wallet_balance_value);
        rechargeView = (TextView) findViewById(R.id.wallet_recharge_tv);
        advertisementView = (TextView) findViewById(R.id.wallet_advertisement);
        tipLayout = (LinearLayout) findViewById(R.id.wallet_tip_layout);
        tipImageView = (ImageView) findViewById(R.id.wallet_tip_iv);
    }

    public void setBalance(String balanceValue) {
        if (PatchProxy.proxy(
                new Object[]{balanceValue}, this, changeQuickRedirect, false, 18712, new Class[]{String.class},
                void.class
        ).isSupported) {
            return;
        }
        // Makes the balance block visible each time a value is set; no method here hides it again.
        balanceLayout.setVisibility(VISIBLE);
        balanceValueView.setText(balanceValue);
    }

    public void showAdvertisement(String message, View.OnClickListener listener) {
        if (PatchProxy.proxy(
                new Object[]{message, listener}, this, changeQuickRedirect, false, 18713, new Class[]{String.class, View.OnClickListener.class},
                void.class
        ).isSupported) {
            return;
        }
        // Hides the icon that showFreezeBalance shows; the text color that showFreezeBalance sets
        // on advertisementView is left as it is.
        tipImageView.setVisibility(GONE);
        advertisementView.setText(message);
        // A null listener keeps whatever click listener tipLayout already had rather than clearing
        // it.
        if (listener != null) {
            tipLayout.setOnClickListener(listener);
        }
    }

    public void showFreezeBalance(String freezeAmount, String availableAmount, View.OnClickListener listener) {
        if (PatchProxy.proxy(
                new Object[]{freezeAmount, availableAmount, listener}, this, changeQuickRedirect, false, 18714,
                new Class[]{String.class, String.class, View.OnClickListener.class},
                void.class
        ).isSupported) {
            return;
        }
        tipImageView.setVisibility(VISIBLE);
        String textFreeze = mContext.getString(R.string.wallet_freezed);
        String textTrueFreeze = mContext.getString(R.string.wallet_availabled);
        // Builds the text as label, amount, unit, two spaces, label, amount, unit; both amounts
        // must be non-null, since their length() is read below.
        String text = textFreeze + freezeAmount + mContext.getString(R.string.text_yuan) + "  "
                + textTrueFreeze + availableAmount + mContext.getString(R.string.text_yuan);
        SpannableString style = new SpannableString(text);
        // Styles from the end of the first label through the amount and one more character, the
        // first character of the unit string. With a 3-character label and freezeAmount "12.5",
        // the span covers indices 3 to 7.
        style.setSpan(new TextAppearanceSpan(mContext, R.style.wallet_text_light), textFreeze.length(), textFreeze.length() + freezeAmount.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Counts back from the end to take in the last character plus availableAmount. With
        // availableAmount "8" in a 20-character text, the span covers indices 18 and 19; it holds
        // the whole unit only when the unit string is one character long.
        style.setSpan(new TextAppearanceSpan(mContext, R.style.wallet_text_light), text.length() - 1 - availableAmount.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        advertisementView.setTextColor(mContext.getResources().getColor(R.color.color_8d8274));
        // BufferType.SPANNABLE keeps the two style spans on the text set into the view.
        advertisementView.setText(style, TextView.BufferType.SPANNABLE);
        if (listener != null) {
            tipLayout.setOnClickListener(listener);
        }
    }

    public void setRechargeClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(
                new Object[]{listener}, this, changeQuickRedirect, false, 18715, new Class[]{View.OnClickListener.class},
                void.class
        ).isSupported) {
            return;
        }
        // The button is shown first and then hidden below when both switches are off, so within
        // this method the switch check has the last word.
        rechargeView.setVisibility(VISIBLE);//通用余额显示充值按钮
        if (listener != null) {
            rechargeView.setOnClickListener(listener);
        }
        // The switches are read only during this call; later changes to them do not update the
        // button until this method runs again.
        boolean isRechargeEnabled = RechargeSwitchManager.getInstance().isRechargeEnabled();
        boolean isBuyGiftCardEnabled = RechargeSwitchManager.getInstance().isBuyGiftCardEnabled();
        if (!isRechargeEnabled && !isBuyGiftCardEnabled) {//充值&购买礼品卡两者都不可用时，不显示充值按钮
            rechargeView.setVisibility(GONE);
        }
    }

    public void hideTip() {
        if (PatchProxy.proxy(
                new Object[]{}, this, changeQuickRedirect, false, 18717, new Class[]{},
                void.class
        ).isSupported) {
            return;
        }
        // Hides only the icon; the tip text and its click listener stay.
        tipImageView.setVisibility(GONE);
    }
}
