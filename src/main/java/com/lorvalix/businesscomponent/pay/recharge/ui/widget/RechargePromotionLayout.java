/*
 * Shows a promotion banner with an ad text, an accumulated text and a note icon whose tap opens a
 * RechargeNoteDialog. bindPromotion fills the texts, records whether the banner should appear and
 * attaches the icon's click handler. showIfActive then makes the view visible only when that flag
 * is true, and never hides it. setActive changes the flag without rebinding.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.ixratia.ucar.pilot.R;
import unnamed.RechargeNoteDialog;

/**
 * 充值营销活动组件
 */
public class RechargePromotionLayout extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView adText, accumulatedText;
    private ImageView noteIcon;
    /**
     * The wanted visibility, applied only when showIfActive is called; it is false until setActive
     * or bindPromotion sets it.
     */
    private boolean visible = false;

    private Context context;

    public RechargePromotionLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public RechargePromotionLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initViews();
    }

    public void setActive(boolean z) {
        this.visible = z;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7540, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.pay_recharge_promotion_layout, this, true);
        adText = (TextView) findViewById(R.id.tv_ad);
        noteIcon = (ImageView) findViewById(R.id.iv_note);
        accumulatedText = (TextView) findViewById(R.id.tv_accumulated);
    }

    /**
     * Can be called more than once; each call replaces the icon's listener, so the dialog shows
     * the note from the latest call.
     */
    public void bindPromotion(boolean z, String ad, String accumulated, final String note) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(z ? (byte) 1 : (byte) 0), ad, accumulated, note}, this, changeQuickRedirect, false, 7541, new Class[]{Boolean.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        visible = z;
        adText.setText(ad);
        accumulatedText.setText(accumulated);
        noteIcon.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart onClickJoinPoint;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                initJoinPoints();
            }

            private static void initJoinPoints() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7544, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the enclosing class of this helper is the anonymous listener class itself
                Class<?> listenerClass = new Object() {
                }.getClass().getEnclosingClass();
                Factory factory = new Factory("RechargePromotionLayout.java", listenerClass);
                // Describes onClick of this anonymous listener class, so that each tap can be
                // reported to ClickEventTracker.
                onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.recharge.ui.widget.RechargePromotionLayout$1", "android.view.View", "v", "", "void"), 58);
            }

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7543, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                try {
                    // Each tap builds a new dialog with the note captured from bindPromotion; the
                    // tracking in finally runs even if showing the dialog throws.
                    new RechargeNoteDialog(context, note).show();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
    }

    public void showIfActive() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (visible) {
            // 0 is View.VISIBLE; when visible is false, the current visibility is left as it is.
            setVisibility(0);
        }
    }
}
