/*
 * Confirms a completed account log-off with a message taken from the launching intent, and sends
 * the user to the home screen when they leave. onCreate binds the views through initViews before
 * it writes the log_off_suc_desc extra into the tip text. Both the title-bar back button and the
 * system back key end in onBackPressed. That method starts the main activity instead of returning
 * to earlier screens. Clicks are reported to ClickEventTracker through an AspectJ join point.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;

import unnamed.ClickEventTracker;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.R.Layout;
import unnamed.R.ViewIds;

public class AccountLogOffSuccessActivity extends BaseActivity implements View.OnClickListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView logOffSucTipText;
    private String logOffSucDesc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns before its own body
        // runs. The same guard opens every method here.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18009, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_member_info_cancel_suc_layout);
        // The tip view is looked up in initViews, so that call must come before setText below.
        initViews();
        if (getIntent() != null) {
            logOffSucDesc = getIntent().getStringExtra("log_off_suc_desc");
            logOffSucTipText.setText(logOffSucDesc);
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18010, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView back = (ImageView) findViewById(R.id.back_title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        initTitle(R.string.myuser_edit_info_acount_cancel);
        logOffSucTipText = (TextView) findViewById(R.id.acount_log_off_suc_tip_tv);
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18013, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("AccountLogOffSuccessActivity.java",
                AccountLogOffSuccessActivity.class);
        // Runs once when the class loads, and builds the static description of onClick that each
        // click's join point reuses.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.activity.AccountLogOffSuccessActivity", "android.view.View", "v", "", "void"), 44);
    }
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    static { ajc$preClinit();}
    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18011, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracking runs in finally, so every click on this listener is recorded, whatever the view
        // id.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            int id = v.getId();
            if (id == R.id.back_title) {
                // Routing through onBackPressed makes the button and the system back key share the
                // same home navigation.
                onBackPressed();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18012, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent homeIntent = new Intent();
        // The target is named by a class-name string, so it is not checked at compile time.
        homeIntent.setClassName(this, "com.ixratia.home.activity.MainActivity");
        // The int extra goHomeType is set to 4 for the receiving activity.
        homeIntent.putExtra("goHomeType", 4);
        // FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an existing main activity
        // in the task. finish() then closes this screen, so back does not lead back into those
        // screens.
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }
}
