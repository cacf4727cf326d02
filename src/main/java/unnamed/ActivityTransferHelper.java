/*
 * Turns a "transferJump" bundle found on the host activity's intent into navigation. The bundle's
 * "protocol" string picks a screen or action, and its "parameters" string, parsed as JSON,
 * supplies the arguments. consumeTransferJump passes the bundle to handleProtocol. handleProtocol
 * deals with bind, login, mobile change and rcar home itself; for any other protocol it routes at
 * once when the user is logged in, or from the login-verify callback otherwise. routeProtocol
 * matches the protocol ignoring case and either starts an activity directly or hands off to a
 * helper. The host is held only weakly, so most steps re-check it, and most methods first let
 * PatchProxy take over the call.
 */
package unnamed;

import app.crypto.NativeCipher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.web.CommonCanGoBackWebActivity;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditcardActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;
import com.lorvalix.businesscomponent.router.bizconstants.BizType;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.tcar.rollorder.activity.TCarDispatchActivity;
import com.lorvalix.utcar.ucar.book.fragment.UCarPickFragment;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripFeeDetailActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripListActivity;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.TripDetailViewModel;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.usercenter.company.activity.ApplyCompayAccountOnline;
import com.lorvalix.utcar.usercenter.company.activity.CompanyServiceActivity;
import com.lorvalix.utcar.usercenter.company.mode.CompanyInfo;
import com.lorvalix.utcar.usercenter.company.request.CompanyListRequest;
import com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity;
import com.lorvalix.utcar.usercenter.familyaccout.activity.FamilyAccoutActivity;
import com.lorvalix.utcar.usercenter.invoice.activity.PersonInvoiceEnterActivity;
import com.lorvalix.utcar.usercenter.message.activity.PushMessageActivity;
import com.lorvalix.utcar.usercenter.redeem.activity.RedeemCouponActivity;
import com.lorvalix.utcar.usercenter.vip.activity.MemberInfoActivity;
import com.lorvalix.utcar.usercenter.wallet.activity.CouponBuyActivity;
import com.lorvalix.utcar.usercenter.wallet.activity.GiftcardActivity;
import com.lorvalix.utcar.usercenter.wallet.activity.MyUserCoupons;

import com.orhanobut.logger.Logger;
import java.lang.invoke.MethodHandles;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Each instance is bound to one BaseActivity at construction. Its only public entry point after
 * the constructor is consumeTransferJump, which reaches every private method below through
 * handleProtocol and routeProtocol.
 */
public class ActivityTransferHelper {

    /**
     * Hook passed to every PatchProxy.proxy call in this class. Each anonymous class below
     * declares its own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag passed to Logger.e when reading "parameters" or starting a screen throws.
     */
    private final String tag = "ActivityTransferHelper";
    /**
     * JSON key read from "parameters" for the order id by the tcar and pcar dispatch, order
     * detail, speedy order and fee detail handlers. Note that the extra names written differ:
     * "order_id" for dispatch and "orderId" for order detail.
     */
    private static String orderIdKey = "orderid";
    /**
     * A WeakReference does not stop the activity from being collected, so get() may return null at
     * any time. That is why most methods test it before use, including callbacks that run later.
     */
    private WeakReference<BaseActivity> activityRef;

    /**
     * Only wraps the activity; nothing is read from its intent until consumeTransferJump is
     * called.
     */
    public ActivityTransferHelper(BaseActivity baseActivity) {
        this.activityRef = new WeakReference<>(baseActivity);
    }

    /**
     * Handles the "transferJump" bundle carried by the host activity's intent, if any.
     *
     * @return whether such a bundle was found and handled
     */
    public boolean consumeTransferJump() {
        // When the proxy reports the call as supported, its boxed Boolean is returned and the body
        // below is skipped. Every later method opens with the same check and returns early in that
        // case.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1275, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Stays false when the activity has been collected, it has no intent, or the intent
        // carries no "transferJump" bundle.
        boolean z = false;
        if (!(this.activityRef == null || this.activityRef.get() == null)) {
            Intent intent = this.activityRef.get().getIntent();
            if (!(intent == null || intent.getBundleExtra("transferJump") == null)) {
                boolean z2 = true;
                // Handling starts synchronously here, but the actual screen change may happen
                // later, in a login, network or detail-loading callback.
                handleProtocol(intent.getBundleExtra("transferJump"));
                z = z2;
            }
        }
        // True only means a bundle was found and handed to handleProtocol, not that navigation
        // happened. For example, an unsupported protocol still returns true after showing the
        // not_support_jump snackbar.
        return z;
    }

    private void handleProtocol(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1276, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Created once and captured by the login callback below, so routeProtocol fills in the
        // same Intent whether routing happens now or after verification.
        final Intent intent = new Intent();
        // A null bundle or a collected activity makes the whole method a no-op.
        if (bundle != null && this.activityRef != null && this.activityRef.get() != null) {
            final BaseActivity baseActivity = this.activityRef.get();
            // "bind", "login", "modifyMobile" and "rcarorderhome" are handled before any login
            // check. Every other protocol needs a logged-in user.
            if (bundle.getString("protocol").equalsIgnoreCase("bind")) {
                handleBind(bundle);
            } else if (bundle.getString("protocol").equalsIgnoreCase("login")) {
                // "login" does nothing when the user is already logged in; otherwise verification
                // starts with no result listener.
                if (!PilotApp.getInstance().isLogin()) {
                    LoginFlow.startVerify(baseActivity, null);
                }
            } else if (bundle.getString("protocol").equalsIgnoreCase("modifyMobile")) {
                // The current session and promotion state are cleared first. The new country code
                // and mobile are then stored, and only after that does verification start.
                PilotApp.getInstance().logout();
                PromotionManager.getInstance().clearPromotions();
                PromotionManager.getInstance().clearPromotionCaches();
                // If "parameters" is not valid JSON, the JSONException is printed and neither pref
                // is written, but verification below still starts.
                String string = bundle.getString("parameters");
                try {
                    JSONObject jSONObject = new JSONObject(string);
                    String optString = jSONObject.optString("countryCode");
                    String optString2 = jSONObject.optString("mobile");
                    UCarCountryCode uCarCountryCode = new UCarCountryCode();
                    // Every "+" is removed, so a countryCode of "+44" is stored as "44" inside the
                    // serialized UCarCountryCode JSON.
                    uCarCountryCode.countryCode = optString.replace("+", "");
                    PrefsStore.putString("user_tel_countrycode_title", uCarCountryCode.toJSONObject().toString());
                    PrefsStore.putString("user_tel_title", optString2);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LoginFlow.startVerify(baseActivity, null);
            } else if (bundle.getString("protocol").equalsIgnoreCase("rcarorderhome")) {
                jumpToRcarHome(bundle);
            } else if (!PilotApp.getInstance().isLogin()) {
                LoginFlow.startVerify(baseActivity, new BindResultListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResult(Intent resultIntent) {
                        if (!PatchProxy.proxy(new Object[]{resultIntent}, this, changeQuickRedirect, false, 1293, new Class[]{Intent.class}, Void.TYPE).isSupported) {
                            // The result intent is not inspected. Routing uses the bundle, shared
                            // intent and activity captured when the listener was created, which
                            // keeps that activity strongly referenced until the callback runs.
                            ActivityTransferHelper.this.routeProtocol(bundle, intent, baseActivity);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                // The user is already logged in, so the jump is routed immediately with the
                // still-empty shared intent.
                routeProtocol(bundle, intent, baseActivity);
            }
        }
    }

    /**
     * A chain of case-insensitive comparisons where the first match wins. Simple targets just set
     * the class on the shared intent and start it. openOrderDetail and jumpToCompanyUseCar fill in
     * the shared intent too, while the other helpers build their own Intent.
     */
    private void routeProtocol(Bundle bundle, Intent intent, BaseActivity baseActivity) {
        if (!PatchProxy.proxy(new Object[]{bundle, intent, baseActivity}, this, changeQuickRedirect, false, 1277, new Class[]{Bundle.class, Intent.class, BaseActivity.class}, Void.TYPE).isSupported) {
            if (bundle.getString("protocol").equalsIgnoreCase("h5")) {
                openWebPage(bundle);
            } else if (bundle.getString("protocol").equalsIgnoreCase("personinfo")) {
                openMainTab(bundle);
            } else if (bundle.getString("protocol").equalsIgnoreCase("recharge")) {
                // Unlike its neighbours, this branch resolves the class against the application
                // context. Only the package and class are taken from it; the activity still starts
                // it.
                intent.setClass(PilotApp.getContext(), RechargeActivity.class);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("coupon")) {
                intent.setClass(baseActivity, MyUserCoupons.class);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("orderlist")) {
                openOrderList(bundle);
            } else if (bundle.getString("protocol").equalsIgnoreCase("creditcard")) {
                intent.setClass(baseActivity, CreditcardActivity.class);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("Invoice")) {
                intent.setClass(baseActivity, PersonInvoiceEnterActivity.class);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("orderdetail")) {
                openOrderDetail(intent, bundle);
            } else if (bundle.getString("protocol").equalsIgnoreCase("create")) {
                showCreateOrder(bundle);
            } else if (bundle.getString("protocol").equalsIgnoreCase("membercenter")) {
                intent.setClass(baseActivity, MemberInfoActivity.class);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("feedetail")) {
                openTripFeeDetail(bundle);
            } else if (bundle.getString("protocol").equalsIgnoreCase("family")) {
                intent.setClass(baseActivity, FamilyAccoutActivity.class);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("tcardispatch")) {
                openTcarDispatch(bundle);
            } else if (bundle.getString("protocol").equalsIgnoreCase("speedyOrder")) {
                openSpeedyOrder(bundle);
            } else if (bundle.getString("protocol").equalsIgnoreCase("pcardispatch")) {
                openPcarDispatch(bundle);
            } else if (bundle.getString("protocol").equalsIgnoreCase("pcarorderhome")) {
                jumpToPcarHome(bundle);
            } else if (bundle.getString("protocol").equalsIgnoreCase("buyCoupon")) {
                intent.setClass(baseActivity, CouponBuyActivity.class);
                // The page URL is the web domain followed by RouteUrls.couponPath, and
                // "openShowloading" is set to false.
                intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + RouteUrls.couponPath);
                intent.putExtra("openShowloading", false);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("buyGiftCard")) {
                // Parsed with fastjson rather than org.json. A null parse result or a missing
                // "from" leaves the suffix empty, so {"from":"home"} yields cardPath + "home" and
                // no parameters yield cardPath alone.
                com.alibaba.fastjson.JSONObject parseObject = JSON.parseObject(bundle.getString("parameters"));
                String string = parseObject != null && parseObject.getString("from") != null ? parseObject.getString("from") : "";
                intent.setClass(baseActivity, GiftcardActivity.class);
                intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + RouteUrls.cardPath + string);
                intent.putExtra("openShowloading", false);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("inviteUser")) {
                // Fixed share page under the web domain. A key is added only when the account has
                // a tel that is non-blank after trimming; otherwise the bare URL is opened.
                String str = PilotApp.getInstance().getHttpWebDomain() + "/app/share/180/index.do";
                if (!(PilotApp.getInstance().getAccount() == null || PilotApp.getInstance().getAccount().tel == null || PilotApp.getInstance().getAccount().tel.trim().equals(""))) {
                    // The tel is encoded through NativeCipher with the app's cipher IV. The joiner
                    // is "&" if the URL already contains "?", else "?". For example,
                    // D/app/share/180/index.do becomes
                    // D/app/share/180/index.do?key=<encoded>&datetime=<current millis>.
                    String encodeUrlSafeWithKey = NativeCipher.encodeUrlSafeWithKey(PilotApp.getInstance().getAccount().tel, PilotApp.getInstance().getCipherIv());
                    if (str.indexOf("?") != -1) {
                        str = str + "&key=" + encodeUrlSafeWithKey + "&datetime=" + System.currentTimeMillis();
                    } else {
                        str = str + "?key=" + encodeUrlSafeWithKey + "&datetime=" + System.currentTimeMillis();
                    }
                }
                intent.setClass(baseActivity, CommonWebActivity.class);
                intent.putExtra("title", baseActivity.getString(R.string.myuser_invite));
                intent.putExtra("forwardurl", str);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("companyUseCar")) {
                // Asynchronous: the shared intent is filled in and started only from the
                // company-list response.
                jumpToCompanyUseCar(intent, baseActivity);
            } else if (bundle.getString("protocol").equalsIgnoreCase("couponConvert")) {
                intent.setClass(baseActivity, RedeemCouponActivity.class);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("paymethod")) {
                intent.setClass(baseActivity, PayMethodActivity.class);
                intent.putExtra("isMultAccount", false);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("messageCenter")) {
                intent.setClass(baseActivity, PushMessageActivity.class);
                baseActivity.startActivity(intent);
            } else if (bundle.getString("protocol").equalsIgnoreCase("h5_message")) {
                openCanGoBackWeb(bundle);
            } else {
                // No protocol matched, so the user sees the not_support_jump snackbar and nothing
                // else happens.
                SnackBarHelper.showFromResource(baseActivity, R.string.not_support_jump, true);
            }
        }
    }

    /**
     * Sends CompanyListRequest and picks the target from the size of the returned list.
     */
    private void jumpToCompanyUseCar(final Intent intent, final BaseActivity baseActivity) {
        if (!PatchProxy.proxy(new Object[]{intent, baseActivity}, this, changeQuickRedirect, false, 1278, new Class[]{Intent.class, BaseActivity.class}, Void.TYPE).isSupported) {
            MapiClient.sendRequest(baseActivity, new CompanyListRequest(), new MapiCallback<HttpMapiResponse<ArrayList<CompanyInfo>>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onResponse(HttpMapiResponse<ArrayList<CompanyInfo>> httpMapiResponse) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 1294, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // A null response or null content means no navigation. onResponse returns
                    // false on every path.
                    if (!(httpMapiResponse == null || httpMapiResponse.getContent() == null)) {
                        ArrayList<CompanyInfo> content = httpMapiResponse.getContent();
                        // An empty list opens the online application page with a fixed invite
                        // code, "isFromNoCompany" set to true and a title. A non-empty list is
                        // passed as the "companyList" extra to CompanyServiceActivity.
                        if (content.size() == 0) {
                            intent.setClass(baseActivity, ApplyCompayAccountOnline.class);
                            intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + "/app/entApply?inviteCode=QY33333333333");
                            intent.putExtra("isFromNoCompany", true);
                            intent.putExtra("title", baseActivity.getString(R.string.apply_company_account_title));
                            baseActivity.startActivity(intent);
                        } else {
                            intent.setClass(baseActivity, CompanyServiceActivity.class);
                            intent.putExtra("companyList", content);
                            baseActivity.startActivity(intent);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onFailure(boolean z, Object obj) {
                    // Request failures are ignored: nothing is shown and nothing is started.
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }
            });
        }
    }

    /**
     * The bundle is only null-checked, never read. The switch to the rcar business type happens
     * only when the host is a MainActivity.
     */
    private void jumpToRcarHome(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1279, new Class[]{Bundle.class}, Void.TYPE).isSupported && bundle != null && this.activityRef != null && this.activityRef.get() != null && (this.activityRef.get() instanceof MainActivity)) {
            ((MainActivity) this.activityRef.get()).getMainPresenter().switchBizType(BizType.BIZ_TYPE_RCAR);
        }
    }

    /**
     * Reads "type" from "parameters", ignoring case. "Airport" switches to ucar and later moves
     * the pick fragment, "Instant" only switches to ucar, and an empty or any other type does
     * nothing. Each of these needs a MainActivity host.
     */
    private void jumpToPcarHome(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1280, new Class[]{Bundle.class}, Void.TYPE).isSupported && bundle != null && this.activityRef != null && this.activityRef.get() != null) {
            String string = bundle.getString("parameters");
            try {
                String optString2 = new JSONObject(string).optString("type");
                if (!TextUtils.isEmpty(optString2)) {
                    if (optString2.equalsIgnoreCase("Airport")) {
                        if ((BaseActivity) this.activityRef.get() instanceof MainActivity) {
                            ((MainActivity) this.activityRef.get()).getMainPresenter().switchBizType(BizType.BIZ_TYPE_UCAR);
                            // The fragment check runs 500 ms after switchBizType instead of right
                            // away. new Handler() binds to the calling thread's Looper, so this
                            // must run on a thread that has one.
                            new Handler().postDelayed(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    // The top fragment is read again when the delayed task runs;
                                    // onPositionChanged(3, 0) is called only if it is a
                                    // UCarPickFragment at that moment.
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1295, new Class[0], Void.TYPE).isSupported && (((MainActivity) ActivityTransferHelper.this.activityRef.get()).getTopFragment() instanceof UCarPickFragment)) {
                                        ((UCarPickFragment) ((MainActivity) ActivityTransferHelper.this.activityRef.get()).getTopFragment()).onPositionChanged(3, 0);
                                    }
                                }
                            }, 500);
                        }
                    } else if (optString2.equalsIgnoreCase("Instant") && (BaseActivity) this.activityRef.get() instanceof MainActivity) {
                        ((MainActivity) this.activityRef.get()).getMainPresenter().switchBizType(BizType.BIZ_TYPE_UCAR);
                    }
                }
            } catch (Exception e) {
                // Any exception, including invalid "parameters" JSON, is logged and the jump is
                // dropped.
                Logger.e(e, this.tag);
            }
        }
    }

    /**
     * Starts the login flow. The bundle is only null-checked. A dialog appears afterwards only
     * when the result intent has "isHaveBind" set to true; a null result or cancel shows nothing.
     */
    private void handleBind(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1281, new Class[]{Bundle.class}, Void.TYPE).isSupported && bundle != null && this.activityRef != null && this.activityRef.get() != null) {
            LoginFlow.startLogin(this.activityRef.get(), new BindResultListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(Intent intent) {
                    if (!PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 1296, new Class[]{Intent.class}, Void.TYPE).isSupported && intent != null && intent.getBooleanExtra("isHaveBind", false)) {
                        // Built on the host activity with the bind_success_dialog style; its only
                        // button behaviour is to dismiss it.
                        final AccountHasBindDialog accountHasBindDialog = new AccountHasBindDialog((Context) ActivityTransferHelper.this.activityRef.get(), R.style.bind_success_dialog);
                        accountHasBindDialog.setOnClickListener(new View.OnClickListener() {
                            // AspectJ static join point for onClick, created once when this
                            // listener class is initialised and reused for every click.
                            private static JoinPoint.StaticPart ajc$tjp_0 = null;
                            public static ChangeQuickRedirect changeQuickRedirect;

                            static {
                                preClinit();
                            }

                            private static void preClinit() {
                                if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1298, new Class[0], Void.TYPE).isSupported) {
                                    // lookupClass() is this anonymous listener class
                                    Factory joinPointFactory = new Factory("ActivityTransferHelper.java", MethodHandles.lookup().lookupClass());
                                    // Describes the onClick method signature so Factory.makeJP can
                                    // build a per-click join point from it.
                                    ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.home.tools.ActivityTransferHelper$4$1", "android.view.View", "v", "", "void"), 419);
                                }
                            }

                            @Override
                            public void onClick(View view) {
                                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1297, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    // Built before the click body runs so it can be passed to the
                                    // tracker afterwards.
                                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                                    try {
                                        if (accountHasBindDialog != null) {
                                            accountHasBindDialog.dismiss();
                                        }
                                    } finally {
                                        // Placed in finally so the click is tracked even if
                                        // dismiss throws.
                                        ClickEventTracker.getInstance().trackClick(joinPoint);
                                    }
                                }
                            }
                        });
                        accountHasBindDialog.show();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Opens TCarDispatchActivity for the order id found in "parameters". A missing key gives an
     * empty order id through optString, and invalid JSON logs the error without starting anything.
     */
    private void openTcarDispatch(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1282, new Class[]{Bundle.class}, Void.TYPE).isSupported && bundle != null && this.activityRef != null && this.activityRef.get() != null) {
            Intent intent = new Intent();
            intent.setClass(this.activityRef.get(), TCarDispatchActivity.class);
            String string = bundle.getString("parameters");
            try {
                String optString = new JSONObject(string).optString(orderIdKey);
                // The same closeDispatchType value 2 and "order_id" extra are sent by
                // openPcarDispatch; the two methods differ only in the target activity.
                intent.putExtra("closeDispatchType", 2);
                intent.putExtra("order_id", optString);
                this.activityRef.get().startActivity(intent);
            } catch (Exception e) {
                Logger.e(e, this.tag);
            }
        }
    }

    /**
     * Twin of openTcarDispatch, opening DispatchActivity instead. For example, {"orderid":"A1"}
     * puts "A1" under "order_id".
     */
    private void openPcarDispatch(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1283, new Class[]{Bundle.class}, Void.TYPE).isSupported && bundle != null && this.activityRef != null && this.activityRef.get() != null) {
            Intent intent = new Intent();
            intent.setClass(this.activityRef.get(), DispatchActivity.class);
            String string = bundle.getString("parameters");
            try {
                String optString = new JSONObject(string).optString(orderIdKey);
                intent.putExtra("closeDispatchType", 2);
                intent.putExtra("order_id", optString);
                this.activityRef.get().startActivity(intent);
            } catch (Exception e) {
                Logger.e(e, this.tag);
            }
        }
    }

    /**
     * Passes "tp" straight through to TripListActivity; an absent key becomes an empty string.
     */
    private void openOrderList(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1285, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            intent.setClass(this.activityRef.get(), TripListActivity.class);
            String string = bundle.getString("parameters");
            try {
                intent.putExtra("tp", new JSONObject(string).optString("tp"));
                this.activityRef.get().startActivity(intent);
            } catch (Exception e) {
                Logger.e(e, this.tag);
            }
        }
    }

    /**
     * Reuses the shared intent from routeProtocol and stores the id under "orderId", not
     * "order_id" as the dispatch screens do.
     */
    private void openOrderDetail(Intent intent, Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{intent, bundle}, this, changeQuickRedirect, false, 1286, new Class[]{Intent.class, Bundle.class}, Void.TYPE).isSupported) {
            intent.setClass(this.activityRef.get(), TripDetailActivity.class);
            String string = bundle.getString("parameters");
            try {
                intent.putExtra("orderId", new JSONObject(string).optString(orderIdKey));
                this.activityRef.get().startActivity(intent);
            } catch (Exception e) {
                Logger.e(e, this.tag);
            }
        }
    }

    /**
     * Loads trip detail asynchronously. On success with a detail present, a custom icon is
     * launched for that order; on failure, the city icon is launched instead.
     */
    private void openSpeedyOrder(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1287, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            String string = bundle.getString("parameters");
            try {
                String optString = new JSONObject(string).optString(orderIdKey);
                // The view model takes the activity instance dereferenced at call time.
                final TripDetailViewModel tripDetailViewModel = new TripDetailViewModel(this.activityRef.get());
                tripDetailViewModel.setParams(optString);
                tripDetailViewModel.loadDetail(new TripDetailViewModel.TripDetailCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1299, new Class[0], Void.TYPE).isSupported) {
                            OrderDetailEntry orderDetail = tripDetailViewModel.getOrderDetail();
                            if (orderDetail != null && ActivityTransferHelper.this.activityRef != null && ActivityTransferHelper.this.activityRef.get() != null) {
                                CustomIconLauncher.launchCustomIcon((Context) ActivityTransferHelper.this.activityRef.get(), false, orderDetail);
                            }
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1300, new Class[0], Void.TYPE).isSupported) {
                            CustomIconLauncher.launchCityIcon((Context) ActivityTransferHelper.this.activityRef.get());
                        }
                    }
                });
            } catch (Exception e) {
                Logger.e(e, this.tag);
            }
        }
    }

    /**
     * Loads trip detail and, once it succeeds, records the "trip_fee_push" event before opening
     * the fee screen. A load failure is silent.
     */
    private void openTripFeeDetail(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1288, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            String string = bundle.getString("parameters");
            try {
                String optString = new JSONObject(string).optString(orderIdKey);
                final TripDetailViewModel tripDetailViewModel = new TripDetailViewModel(this.activityRef.get());
                tripDetailViewModel.setParams(optString);
                tripDetailViewModel.loadDetail(new TripDetailViewModel.TripDetailCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFailure() {
                    }

                    @Override
                    public void onSuccess() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1301, new Class[0], Void.TYPE).isSupported) {
                            OrderDetailEntry orderDetail = tripDetailViewModel.getOrderDetail();
                            if (orderDetail != null && ActivityTransferHelper.this.activityRef != null && ActivityTransferHelper.this.activityRef.get() != null) {
                                MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(), "trip_fee_push");
                                // Sends the whole OrderDetailEntry plus its orderId and
                                // cashCouponId as separate extras.
                                final Intent intent = new Intent((Context) ActivityTransferHelper.this.activityRef.get(), TripFeeDetailActivity.class);
                                intent.putExtra("orderDetailEntry", orderDetail);
                                intent.putExtra("orderId", orderDetail.orderId);
                                intent.putExtra("cashCoupoId", orderDetail.cashCouponId);
                                ((BaseActivity) ActivityTransferHelper.this.activityRef.get()).startActivity(intent);
                            }
                        }
                    }
                });
            } catch (Exception e) {
                Logger.e(e, this.tag);
            }
        }
    }

    /**
     * Only acts when the host is a MainActivity. The whole jump bundle is converted by
     * OrderInfoConverter.fromBundle, wrapped under "orderInformation", and handed to a switch to
     * tab 2 from the current tab.
     */
    private void showCreateOrder(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1289, new Class[]{Bundle.class}, Void.TYPE).isSupported && this.activityRef != null && this.activityRef.get() != null && (this.activityRef.get() instanceof MainActivity)) {
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("orderInformation", OrderInfoConverter.fromBundle(bundle));
            ((MainActivity) this.activityRef.get()).getPermissionManager().switchTab(2, ((MainActivity) this.activityRef.get()).getPermissionManager().getCurrentTab(), bundle2);
        }
    }

    /**
     * Inside MainActivity this just opens the drawer. Anywhere else it starts MainActivity with
     * the same bundle under "transferJump", the key consumeTransferJump reads.
     */
    private void openMainTab(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1290, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            if (this.activityRef.get() instanceof MainActivity) {
                ((MainActivity) this.activityRef.get()).openDrawer();
                return;
            }
            Intent intent = new Intent(this.activityRef.get(), MainActivity.class);
            intent.addFlags(1073741824);
            intent.addFlags(536870912);
            intent.putExtra("transferJump", bundle);
            this.activityRef.get().startActivity(intent);
        }
    }

    /**
     * Opens CommonWebActivity with "title" and "url" from "parameters". Missing keys give empty
     * strings, and invalid JSON logs the error and returns before anything starts.
     */
    private void openWebPage(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1291, new Class[]{Bundle.class}, Void.TYPE).isSupported && bundle != null) {
            Intent intent = new Intent();
            intent.setClass(PilotApp.getContext(), CommonWebActivity.class);
            String string = bundle.getString("parameters");
            // Both defaults are empty, but any parse failure returns, so these values are only
            // used after a successful parse.
            String str2 = "";
            String str3 = str2;
            try {
                JSONObject jSONObject = new JSONObject(string);
                str2 = jSONObject.optString("title");
                str3 = jSONObject.optString("url");
            } catch (Exception e) {
                Logger.e(e, this.tag);
                return;
            }
            intent.putExtra("title", str2);
            intent.putExtra("forwardurl", str3);
            this.activityRef.get().startActivity(intent);
        }
    }

    /**
     * Same as openWebPage but targets CommonCanGoBackWebActivity and also forwards "cityId".
     * Invalid JSON again returns without starting anything.
     */
    private void openCanGoBackWeb(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 1292, new Class[]{Bundle.class}, Void.TYPE).isSupported && bundle != null) {
            Intent intent = new Intent();
            intent.setClass(PilotApp.getContext(), CommonCanGoBackWebActivity.class);
            String str = "";
            String string = bundle.getString("parameters");
            String str2 = str;
            String str3 = str2;
            try {
                JSONObject jSONObject = new JSONObject(string);
                str = jSONObject.optString("title");
                str2 = jSONObject.optString("url");
                str3 = jSONObject.optString("cityId");
            } catch (Exception e) {
                Logger.e(e, this.tag);
                return;
            }
            intent.putExtra("title", str);
            intent.putExtra("forwardurl", str2);
            // An absent "cityId" is sent as an empty string, not left out.
            intent.putExtra("cityId", str3);
            this.activityRef.get().startActivity(intent);
        }
    }
}
