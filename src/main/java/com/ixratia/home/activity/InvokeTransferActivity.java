/*
 * Receives app-scheme links and push jumps, extracts a JSON payload and routes it. onCreate and
 * onNewIntent both call handleIntent, which picks the source, sets fromType and passes the payload
 * to handleProtocol. That method stores the p, pa, v and c fields in instance fields, records a
 * monitor event, then branches. A recharge payload is handled apart by posting its pay type in a
 * BundleHolder; otherwise init runs the startup checks and loaders, after which a launch payload
 * only closes the screen and any other is forwarded to MainActivity in a Bundle. Each method first
 * offers its call to PatchProxy and skips its body when a patch handles it.
 */
package com.ixratia.home.activity;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.sdk.Sdk;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseDataLoader;
import unnamed.BundleHolder;
import com.orhanobut.logger.Logger;
import unnamed.MonitorManager;
import unnamed.MonitorStatusChecker;
import unnamed.PromotionManager;
import unnamed.PushChecker;
import unnamed.DnsHijackChecker;
import unnamed.RouteUrls;
import unnamed.VersionChecker;

/**
 * 解析URL scheme或推送跳转参数并转交主页面
 */
public class InvokeTransferActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by handleIntent to "URL_scheme" or "URL_apns" before each handleProtocol call and used
     * as the monitor event name.
     */
    public String fromType = "";
    /**
     * These four hold the pa, c, v and p fields of the last parsed payload; a failed parse leaves
     * values from an earlier intent in place, and pa is parsed again as JSON for recharge.
     */
    private String parameters = "";
    private String clientId = "";
    private String version = "";
    private String protocol = "";

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 916, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        handleIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 917, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // setIntent must come first, since handleIntent reads getIntent(); otherwise a reused
        // instance would reparse the intent it was started with.
        setIntent(intent);
        handleIntent();
    }

    private void handleIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (getIntent() != null) {
                Uri data = getIntent().getData();
                // Scheme data wins over the push extra: pushJump is read only when the URI is
                // missing, empty or lacks RouteUrls.appSchemePrefix.
                if (data == null || TextUtils.isEmpty(data.toString()) || !data.toString().contains(RouteUrls.appSchemePrefix)) {
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("pushJump"))) {
                        this.fromType = "URL_apns";
                        handleProtocol(getIntent().getStringExtra("pushJump"));
                        return;
                    }
                    // With neither source present nothing is parsed and the activity is left as
                    // is.
                    return;
                }
                this.fromType = "URL_scheme";
                // substring drops as many chars as the prefix has, so the prefix is expected at
                // the start; the rest is URL-decoded, e.g. a tail %7B%22p%22%3A%22launch%22%7D
                // becomes {"p":"launch"}.
                handleProtocol(URLDecoder.decode(data.toString().substring(RouteUrls.appSchemePrefix.length())));
            }
        } catch (Exception e) {
            // Any exception here, including a malformed escape from URLDecoder, is printed and the
            // intent is dropped.
            e.printStackTrace();
        }
    }

    private void handleProtocol(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 919, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            // optString gives "" for a missing key; with {"p":"launch"} protocol is "launch" and
            // the other three become "".
            this.protocol = jSONObject.optString("p");
            this.parameters = jSONObject.optString("pa");
            this.version = jSONObject.optString("v");
            this.clientId = jSONObject.optString("c");
        } catch (Exception e) {
            Logger.e(e, "InvokeTransferActivity");
        }
        Logger.d("p= " + this.protocol + " pa= " + this.parameters + " v= " + this.version + " c= " + this.clientId);
        // handleIntent sets fromType before each call, so from there the event is recorded; only
        // p, v and c are sent, not pa.
        if (!TextUtils.isEmpty(this.fromType)) {
            Map hashMap = new HashMap();
            hashMap.put("p", this.protocol);
            hashMap.put("v", this.version);
            hashMap.put("c", this.clientId);
            MonitorManager.getInstance().recordEventValue(this, this.fromType, hashMap);
        }
        // The text test precedes parsing pa as JSON; e.g. pa {"paytype":2} posts a BundleHolder
        // whose bundle has payType 2.
        if ("recharge".equals(this.protocol) && this.parameters.contains("paytype")) {
            try {
                // -1 marks a missing or non-numeric paytype: no event is posted but the activity
                // still finishes, while a JSONException returns without finishing.
                int optInt = new JSONObject(this.parameters).optInt("paytype", -1);
                if (optInt != -1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("payType", optInt);
                    EventBus.getDefault().post(new BundleHolder(bundle));
                }
                finish();
                return;
            } catch (JSONException e2) {
                e2.printStackTrace();
                return;
            }
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("protocol", this.protocol);
        bundle2.putString("version", this.version);
        bundle2.putString("clientid", this.clientId);
        bundle2.putString("parameters", this.parameters);
        // init runs for every non-recharge payload before the launch check, so even "launch" gets
        // the startup work.
        init();
        // The match ignores case, so "LAUNCH" also only closes this screen; protocol is never null
        // here, as both optString and the field initializer give strings.
        if (bundle2.getString("protocol").equalsIgnoreCase("launch")) {
            finish();
        } else {
            jumpToMain(bundle2);
        }
    }

    private void jumpToMain(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 920, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("transferJump", bundle);
        // 536870912 is Intent.FLAG_ACTIVITY_SINGLE_TOP and 268435456 is FLAG_ACTIVITY_NEW_TASK;
        // MainActivity finds the bundle under "transferJump".
        intent.addFlags(536870912);
        intent.addFlags(268435456);
        startActivity(intent);
        // Finishing right after starting MainActivity drops this screen, so back does not return
        // to it.
        finish();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VersionChecker.getInstance().checkVersion();
        // The DNS check runs only when PushChecker.isEnabled() returns true.
        if (PushChecker.isEnabled()) {
            DnsHijackChecker.checkDns();
        }
        BaseDataLoader.getInstance().init();
        BaseDataLoader.getInstance().loadBasePrimitives(null);
        // The promotion calls are wrapped so a failure there is printed and checkMonitorStatus
        // still runs.
        try {
            PromotionManager.getInstance().clearPromotions();
            PromotionManager.getInstance().clearPromotionCaches();
            PromotionManager.getInstance().refreshPromotions();
        } catch (Exception e) {
            e.printStackTrace();
        }
        new MonitorStatusChecker().checkMonitorStatus();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }
}
