/*
 * Shows why an account log-off failed, using only data from the launching intent. onCreate sets
 * the layout. initViews then binds the back and contact buttons and looks up the tip views, and
 * initData fills those views from the intent extras, so the views must be bound before the data is
 * read. The failure reasons arrive as a serializable list of strings, and each one becomes its own
 * inflated row. The stored service URL is read later by onClick to open a chat web page, and every
 * click is passed to ClickEventTracker through an AspectJ join point.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.biz.web.IdealChatWebActivity;

import java.util.ArrayList;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.R.Layout;
import unnamed.R.ViewIds;

public class AccountLogOffFailActivity extends BaseActivity implements View.OnClickListener{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts empty, but initData overwrites it with the extra, which is null when the extra is
     * absent. onClick tests it with TextUtils.isEmpty, which covers both cases.
     */
    private String onlineServiceUrl = "";
    private LinearLayout failTipLayout;
    private TextView logOffTipText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns before its own body
        // runs. The same guard opens every method in this class.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18003, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because initViews looks up views in it.
        setContentView(Layout.activity_member_info_cancel_fail_layout);
        initViews();
        initData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18004, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImageView back = (ImageView) findViewById(R.id.back_title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        findViewById(R.id.contact_customer_service).setOnClickListener(this);
        initTitle(R.string.myuser_edit_info_acount_cancel);
        failTipLayout = (LinearLayout) findViewById(R.id.add_fail_tip_layout);
        logOffTipText = (TextView) findViewById(R.id.acount_log_off_tip_tv);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18005, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The views bound in initViews are written here, so this runs second in onCreate.
        if (getIntent() != null) {
            onlineServiceUrl = getIntent().getStringExtra("online_service_url");
            String logOffTip = getIntent().getStringExtra("log_off_fail_desc");
            logOffTipText.setText(logOffTip);
            // This is an unchecked cast, so the extra must have been stored as an ArrayList of
            // strings. A missing extra gives null, which addFailTips ignores.
            ArrayList<String> logOffFailTips = (ArrayList<String>) getIntent().getSerializableExtra("log_off_fail_list");
            addFailTips(logOffFailTips);
        }
    }

    private void addFailTips(ArrayList<String> failListTips) {
        if (PatchProxy.proxy(new Object[]{failListTips}, this, changeQuickRedirect, false, 18006, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        if (failListTips == null) {
            return;
        }
        if (failTipLayout != null) {
            // Clearing first makes a repeat call replace the rows instead of appending to them. An
            // empty list leaves the container empty. For example, a list of three reasons produces
            // three log_off_item_layout rows in list order.
            failTipLayout.removeAllViews();
            for (int i = 0; i < failListTips.size(); i++) {
                // Each row is inflated without a parent and then attached by addView.
                RelativeLayout layout = (RelativeLayout) View.inflate(this, Layout.log_off_item_layout, null);
                TextView tipItem = layout.findViewById(R.id.log_off_tip_item);
                tipItem.setText(failListTips.get(i));
                failTipLayout.addView(layout);
            }
        }
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18008, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("AccountLogOffFailActivity.java",
                AccountLogOffFailActivity.class);
        // Runs once when the class loads. It builds the static description of onClick's execution,
        // which makeJP reuses on every click.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.activity.AccountLogOffFailActivity", "android.view.View", "v", "", "void"), 88);
    }
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    static { ajc$preClinit();}
    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18007, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point captures this activity and the clicked view. The finally block passes it
        // to the tracker even when the click returns early.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            // Taps that DeviceUtils.isFastClick flags are dropped here, but the finally block
            // still tracks them.
            if (DeviceUtils.isFastClick()) {
                return;
            }
            int id = v.getId();
            if (id == R.id.back_title) {
                finish();
            } else if (id == R.id.contact_customer_service) {
                // With no URL, the contact button does nothing.
                if (!TextUtils.isEmpty(onlineServiceUrl)) {
                    Intent intent = new Intent(this, IdealChatWebActivity.class);
                    // The web activity receives the URL under forwardurl and the online service
                    // centre string as its title.
                    intent.putExtra("forwardurl", onlineServiceUrl);
                    intent.putExtra("title", getString(R.string.myuser_online_servic_center));
                    startActivity(intent);
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }
}
