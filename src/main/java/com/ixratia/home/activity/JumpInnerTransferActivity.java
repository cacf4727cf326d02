/*
 * Turns an incoming link into a jump to one in-app screen, sending the user through login first
 * when needed. onCreate and onNewIntent both call handleIntent. It strips a scheme prefix from the
 * link's data and decodes the rest into JSON, whose "p" and "pa" values go into the protocol and
 * parameters fields. checkLoginThenJump then calls jumpByProtocol, either at once or after a
 * successful login. That method matches protocol case-insensitively, starts the target screen and
 * usually finishes this activity. Every method first calls PatchProxy.proxy and returns early when
 * the result reports isSupported.
 */
package com.ixratia.home.activity;

import app.crypto.NativeCipher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;
import com.lorvalix.utcar.usercenter.company.activity.ApplyCompayAccountOnline;
import com.lorvalix.utcar.usercenter.company.activity.CompanyServiceActivity;
import com.lorvalix.utcar.usercenter.company.mode.CompanyInfo;
import com.lorvalix.utcar.usercenter.company.request.CompanyListRequest;
import com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity;
import com.lorvalix.utcar.usercenter.familyaccout.activity.FamilyAccoutActivity;
import com.lorvalix.utcar.usercenter.redeem.activity.RedeemCouponActivity;
import com.lorvalix.utcar.usercenter.vip.activity.MemberInfoActivity;
import com.lorvalix.utcar.usercenter.wallet.activity.CouponBuyActivity;
import com.lorvalix.utcar.usercenter.wallet.activity.GiftcardActivity;
import com.lorvalix.utcar.usercenter.wallet.activity.MyUserCoupons;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.BindResultListener;
import unnamed.LoginFlow;
import unnamed.RouteUrls;
import com.orhanobut.logger.Logger;
import unnamed.SnackBarHelper;

/**
 * 中转,用于带登陆的跳转.
 */
public class JumpInnerTransferActivity extends BaseActivity {
    /**
     * Passed to every PatchProxy.proxy guard in this class, each guard also passing its own
     * distinct integer.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as "" so equalsIgnoreCase in jumpByProtocol never meets null, and an unparsed link
     * lands in the not-supported branch. A failed parse on a later intent leaves the previous
     * value in place.
     */
    private String protocol = "";// 目标页面
    /**
     * Raw "pa" text from the link, read only by the buyGiftCard branch and jumpToMainWithTransfer.
     */
    private String parameters = "";// 参数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 923, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before handleIntent, because the companyUseCar path calls
        // findViewById on ll_jumpinner_background.
        setContentView(R.layout.activity_jumpinner);
        handleIntent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 924, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent() inside handleIntent reads the new link and not
        // the one that first created the activity.
        setIntent(intent);
        handleIntent();
    }

    /**
     * Reads the link and hands its JSON to parseParameters. A missing intent, missing data, an
     * empty string or a link without the prefix returns without calling finish, so the activity
     * stays open.
     */
    private void handleIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (getIntent() == null) {
                return;
            }
            Uri uri = getIntent().getData();
            if (uri != null) {
                if (TextUtils.isEmpty(uri.toString())) {
                    return;
                }
                if (uri.toString().contains(RouteUrls.appSchemePrefix)) {
                    // Drops the first prefix-length characters, so the prefix is expected to begin
                    // the string.
                    String params = uri.toString().substring(RouteUrls.appSchemePrefix.length());

                    // The one-argument decode turns percent escapes back into characters. For
                    // example %7B%22p%22%3A%22coupon%22%7D becomes {"p":"coupon"}, which
                    // parseParameters then maps to protocol "coupon".
                    String prse = URLDecoder.decode(params);
                    parseParameters(prse);
                }
            }
        } catch (Exception e) {
            // Any failure while reading or decoding the link is only printed; nothing is shown to
            // the user.
            e.printStackTrace();
        }
    }

    /**
     * 解析传递过来的参数
     *
     * @param pares
     */
    private void parseParameters(String pares) {
        if (PatchProxy.proxy(new Object[]{pares}, this, changeQuickRedirect, false, 926, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            JSONObject json = new JSONObject(pares);
            // optString yields "" for a missing key, so a JSON object without "p" reaches the
            // not-supported branch.
            protocol = json.optString("p");
            parameters = json.optString("pa");
        } catch (Exception e) {
            Logger.e(e, "InvokeTransferActivity");
        }
        Logger.d("p= " + protocol + " pa= " + parameters);
        // Runs even when the JSON constructor threw, so the jump uses whatever values the fields
        // already held.
        checkLoginThenJump();
    }

    /**
     * 检查是否有登陆,如果没登陆则跳转去登陆,登陆成功后才进行一下的业务.
     */
    private void checkLoginThenJump() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logged-in users jump at once. Otherwise the jump waits for LoginFlow's listener:
        // onResult continues to jumpByProtocol and onCancel closes this activity.
        if (!PilotApp.getInstance().isLogin()) {
            LoginFlow.startVerify(JumpInnerTransferActivity.this, new BindResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(Intent data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 933, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    jumpByProtocol();
                }

                @Override
                public void onCancel() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 934, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    JumpInnerTransferActivity.this.finish();
                }
            });
        } else {
            jumpByProtocol();
        }
    }

    /**
     * 根据协议确定跳转的目标.
     */
    private void jumpByProtocol() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 929, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // One intent is shared by all branches. Only companyUseCar passes it on, and it is filled
        // later inside the network callback.
        Intent intent = new Intent();
        if (protocol.equalsIgnoreCase("recharge")) {
            intent.setClass(JumpInnerTransferActivity.this, RechargeActivity.class);
            startActivity(intent);
        } else if (protocol.equalsIgnoreCase("coupon")) {
            intent.setClass(JumpInnerTransferActivity.this, MyUserCoupons.class);
            startActivity(intent);
        } else if (protocol.equalsIgnoreCase("creditcard")) {
            intent.setClass(JumpInnerTransferActivity.this, CreditcardActivity.class);
            startActivity(intent);
        } else if (protocol.equalsIgnoreCase("membercenter")) {
            intent.setClass(JumpInnerTransferActivity.this, MemberInfoActivity.class);
            startActivity(intent);
        } else if (protocol.equalsIgnoreCase("family")) {
            intent.setClass(JumpInnerTransferActivity.this, FamilyAccoutActivity.class);
            startActivity(intent);
        } else if (protocol.equalsIgnoreCase("pcarorderhome")) {
            // The protocol and parameters travel on to MainActivity instead of being handled here.
            jumpToMainWithTransfer();
        } else if (protocol.equalsIgnoreCase("buyCoupon")) {// 体验券购买
            intent.setClass(this, CouponBuyActivity.class);
            intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + RouteUrls.couponPath);
            intent.putExtra("openShowloading", false);
            startActivity(intent);
        } else if (protocol.equalsIgnoreCase("buyGiftCard")) {// 礼品卡购买
            String from = "";
            // "pa" holds a nested JSON string. When it is no JSON object, or parseObject yields null
            // or has no "from", from stays "".
            try {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(parameters);
                // getString is called twice. A null object or a missing "from" keeps from as "".
                if (jsonObject != null && jsonObject.getString("from") != null) {
                    from = jsonObject.getString("from");
                }
            } catch (Exception e) {
                Logger.e(e, "InvokeTransferActivity");
            }
            intent.setClass(this, GiftcardActivity.class);
            // from is percent-encoded and appended straight after cardPath; for example "a b"
            // becomes "a%20b".
            intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + RouteUrls.cardPath + Uri.encode(from));
            intent.putExtra("openShowloading", false);
            startActivity(intent);
        } else if (protocol.equalsIgnoreCase("inviteUser")) {// 邀请赠礼
            String method = "/app/share/180/index.do";
            String httpUrl = PilotApp.getInstance().getHttpWebDomain() + method;
            // The key and datetime query parameters are added only when an account with a
            // non-blank tel exists. Otherwise the bare share URL opens.
            if (PilotApp.getInstance().getAccount() != null &&
                    PilotApp.getInstance().getAccount().tel != null &&
                    !PilotApp.getInstance().getAccount().tel.trim().equals("")) {
                String tel = PilotApp.getInstance().getAccount().tel;
                String key = NativeCipher.encodeUrlSafeWithKey(tel, PilotApp.getInstance().getCipherIv());
                // Chooses the separator in case the web domain already carries a query. With
                // domain D this gives D/app/share/180/index.do?key=K&datetime=T, where K is the
                // ciphered tel and T the current millis.
                if (httpUrl.contains("?")) {
                    httpUrl = httpUrl + "&key=" + key + "&datetime=" + System.currentTimeMillis();
                } else {
                    httpUrl = httpUrl + "?key=" + key + "&datetime=" + System.currentTimeMillis();
                }
            }
            intent.setClass(this, CommonWebActivity.class);
            intent.putExtra("title", getString(R.string.myuser_invite));
            intent.putExtra("forwardurl", httpUrl);
            startActivity(intent);
        } else if (protocol.equalsIgnoreCase("companyUseCar")) {// 企业用车到下单页
            jumpToCompanyUseCar(intent);
            // Returns before the shared finish() below, because the choice of screen depends on a
            // request that has not answered yet. The callbacks finish the activity themselves.
            return;
        } else if (protocol.equalsIgnoreCase("couponConvert")) {
            intent.setClass(JumpInnerTransferActivity.this, RedeemCouponActivity.class);
            startActivity(intent);
        } else if (protocol.equalsIgnoreCase("paymethod")) {
            intent.setClass(JumpInnerTransferActivity.this, PayMethodActivity.class);
            intent.putExtra("isMultAccount", false);
            startActivity(intent);
        } else {
            // Covers "" and every unknown protocol; the shared finish() still follows.
            SnackBarHelper.showFromResource(this, R.string.not_support_jump, true);
        }
        finish();
    }

    /**
     * 企业用车申请
     *
     * @param intent
     */
    private void jumpToCompanyUseCar(final Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 930, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // This screen stays visible during the request, so its background is turned white behind
        // the loading indicator.
        findViewById(R.id.ll_jumpinner_background).setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        showLoading(true);
        // The callback decides between two screens by how many companies come back.
        MapiClient.request(JumpInnerTransferActivity.this, new CompanyListRequest(), new MapiCallback<HttpMapiResponse<ArrayList<CompanyInfo>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean onError(boolean error, Object errInfo) {
                // The boolean is passed as a Byte of 1 or 0 in the argument array.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(error ? (byte) 1 : (byte) 0), errInfo}, this, changeQuickRedirect, false, 936, new Class[]{boolean.class, Object.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // On error the loading indicator is hidden and the activity closes without opening
                // any screen.
                JumpInnerTransferActivity.this.showLoading(false);
                JumpInnerTransferActivity.this.finish();
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<ArrayList<CompanyInfo>> mapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mapiResponse}, this, changeQuickRedirect, false, 935, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or null content returns false here, leaving the loading
                // indicator and this activity as they are.
                if (mapiResponse == null || mapiResponse.getContent() == null) {
                    return false;
                }
                JumpInnerTransferActivity.this.showLoading(false);
                ArrayList<CompanyInfo> companyLists = mapiResponse.getContent();
                // An empty list opens the application page; one or more companies open
                // CompanyServiceActivity with the whole list as an extra.
                if (companyLists.size() == 0) { // 没有开通企业账户
                    intent.setClass(JumpInnerTransferActivity.this, ApplyCompayAccountOnline.class);
                    intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + "/app/entApply?inviteCode=QY33333333333");
                    intent.putExtra("isFromNoCompany", true);
                    intent.putExtra("title", getString(R.string.apply_company_account_title));
                    startActivity(intent);
                    finish();
                } else {
                    //开通了企业账户
                    intent.setClass(JumpInnerTransferActivity.this, CompanyServiceActivity.class);
                    intent.putExtra("companyList", companyLists);
                    startActivity(intent);
                    finish();
                }
                return false;
            }
        });
    }

    /**
     * 约到主页处理.
     */
    private void jumpToMainWithTransfer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 931, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // MainActivity receives both fields bundled under the "transferJump" extra.
        Bundle bundle = new Bundle();
        bundle.putString("protocol", protocol);
        bundle.putString("parameters", parameters);
        Intent intent0 = new Intent(this, MainActivity.class);
        intent0.putExtra("transferJump", bundle);
        // With SINGLE_TOP, a MainActivity already on top gets this intent through onNewIntent
        // instead of a second instance being created.
        intent0.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent0);
        finish();
    }

    @Override
    public void onDestroy() {
        // The guard can skip super.onDestroy() entirely, since it returns before the call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

}
