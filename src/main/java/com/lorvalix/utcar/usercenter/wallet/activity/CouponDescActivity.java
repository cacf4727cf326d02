/*
 * Shows voucher usage notes on a screen. onCreate sets the layout, wires the title back button,
 * sets the title text and passes the strings from BaseDataConfig to fillDescriptions, which adds
 * one inflated row per string to a container. The back button's click listener ends the screen
 * with RESULT_OK and reports each click to ClickEventTracker through a join point built once in
 * the listener's static initializer.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;

import java.lang.invoke.MethodHandles;

import unnamed.ClickEventTracker;
import unnamed.BaseDataConfig;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.ixratia.ucar.pilot.R;

/**
 * @description 代金券说明
 */

public class CouponDescActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns at once and its own
        // body never runs; the other methods in this file open with the same guard.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18340, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon_desc_fragment);
        ImageView titleBackBtn = (ImageView) findViewById(R.id.back_title);
        titleBackBtn.setVisibility(View.VISIBLE);
        titleBackBtn.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                // ajc$tjp_0 must be set before any onClick, which passes it to Factory.makeJP.
                ajc$preClinit();
            }

            // Builds the join point description used for click tracking
            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18343, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("CouponDescActivity.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.wallet.activity.CouponDescActivity$1", "android.view.View", "v", "", "void"), 29);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18342, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The join point is made before the body, so the finally block can hand it to the
                // tracker even if finish throws.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    // The caller gets RESULT_OK whenever the user leaves through this button.
                    setResult(Activity.RESULT_OK);
                    finish();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        String[] descs = BaseDataConfig.getInstance().getCouponUsages();
        ((TextView) findViewById(R.id.base_title)).setText("代金券使用说明");
        fillDescriptions(descs);
    }

    private void fillDescriptions(String[] descs) {
        if (PatchProxy.proxy(new Object[]{descs}, this, changeQuickRedirect, false, 18341, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        LinearLayout addDescLayout = (LinearLayout) findViewById(R.id.add_desc_layout);
        // A null or empty array leaves the container with no rows, so the screen shows only its
        // title.
        if (descs != null && descs.length > 0) {
            for (int i = 0; i < descs.length; i++) {
                String content = descs[i];
                // Each row is inflated with a null parent and then appended, so three strings give
                // three rows in array order.
                LinearLayout scrollViewItemLayout = (LinearLayout) View.inflate(this, R.layout.coupon_tips_desc_item, null);
                TextView desTx = (TextView) scrollViewItemLayout.findViewById(R.id.coupon_desc_tx);
                desTx.setText(content);
                addDescLayout.addView(scrollViewItemLayout);
            }
        }
    }
}
