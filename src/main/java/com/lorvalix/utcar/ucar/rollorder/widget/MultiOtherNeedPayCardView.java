/*
 * Shows an order card for payment states other than to-pay: an info text holding a fee amount, an
 * optional button to the payment detail, and an optional new-user coupon row. The fee text is a
 * two-step protocol: setLackFeeDesc stores a template, and setLackFeeAmount later fills the
 * template's "##" placeholder and shows the styled result. Calling setLackFeeAmount before a
 * template is stored leaves the info text unchanged. The other setters each control a single
 * child's visibility, text or listener.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.R2;
import unnamed.StringUtils2;

/**
 * Description 连发单-除待支付以外的其他需要支付的状态
 */
public class MultiOtherNeedPayCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView infoText;
    private Button goToDetailPayButton;
    private RelativeLayout newUserCouponLayout;
    private TextView newUserCouponText;

    /**
     * Template for the info text; each "##" in it is replaced by the amount passed to
     * setLackFeeAmount.
     */
    private String lackFeeDesc;

    private Context context;

    public MultiOtherNeedPayCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public MultiOtherNeedPayCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public MultiOtherNeedPayCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14819, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.ucar_dispatchcard_other_need_pay, this);
        infoText = (TextView) view.findViewById(R.id.info_text);
        goToDetailPayButton = (Button) view.findViewById(R.id.go_to_detail_pay);
        newUserCouponLayout = (RelativeLayout) view.findViewById(R.id.new_user_coupon_layout);
        newUserCouponText = (TextView) view.findViewById(R.id.new_user_coupon_tv);
    }

    public void setLackFeeDesc(String lackFeeDesc) {
        // Storing the template changes nothing on screen; setLackFeeAmount must be called
        // afterwards to render it.
        this.lackFeeDesc = lackFeeDesc;
    }
    /**
     * 设置文案中的预计支付金额
     */
    public void setLackFeeAmount(String feeAmount) {
        if (PatchProxy.proxy(new Object[]{feeAmount}, this, changeQuickRedirect, false, 14820, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or missing template skips the update, so the info text keeps its previous
        // content.
        if (!StringUtils2.isEmpty(lackFeeDesc)) {
            // String.replace substitutes every "##": template "Pay ## now" with "12.50" gives "Pay
            // 12.50 now"; a null feeAmount makes replace throw a NullPointerException.
            String format = lackFeeDesc.replace("##", feeAmount);
            infoText.setText(StringUtils2.toStyledText(format,context));
        }
    }

    /**
     * 设置新人优惠券
     */
    public void setCouponText(String couponText) {
        if (PatchProxy.proxy(new Object[]{couponText}, this, changeQuickRedirect, false, 14821, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty or null coupon text hides the whole coupon row with GONE instead of showing an
        // empty row.
        if (!StringUtils2.isEmpty(couponText)) {
            newUserCouponLayout.setVisibility(VISIBLE);
            newUserCouponText.setText(couponText);
        } else {
            newUserCouponLayout.setVisibility(GONE);
        }
    }

    public void setDetailPayVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14822, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden button takes no space in the card.
        goToDetailPayButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDetailPayClickListener(OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 14823, new Class[]{OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null listener is ignored, so the listener set earlier stays attached; it cannot be
        // cleared through this method.
        if (null != onClickListener) {
            goToDetailPayButton.setOnClickListener(onClickListener);
        }
    }

}
