/*
 * Lists the user's payment methods in two parts: the opened ones, shown in a drag-sortable list,
 * and the ones still to open. The page also runs binding and unbinding of password-free payment
 * for types 2, 3 and 4, and card authorization for type 1 after a real-name check. Each bind hands
 * off to an outside app or screen. After that, pollAliSign, pollWechatSign or pollCmbSign request
 * the list again every 2000 ms, sharing retryCount, until that type loses its open button.
 * loadPayMethods is the common refresh, reached from events, activity results, fragment results
 * and delayed unbind success. Leaving the page uploads the chosen order before finishing.
 */
package com.lorvalix.utcar.usercenter.defaultpay.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.mobeta.android.dslv.DragSortListView;
import com.ixratia.ucar.indicators.AVLoadingIndicatorView;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.authcreditcard.activity.CreditCardAuthActivity;
import com.lorvalix.businesscomponent.pay.creditcard.activity.ucar.CreditCardDepictActivity;
import com.lorvalix.businesscomponent.pay.creditcard.fragment.ChooseBankFragment;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.businesscomponent.pay.paytype.cmbbank.CmbBankWebActivity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.defaultpay.fragment.UnBindAliPayFragment;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.alifree.BindAliFreeRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.alifree.BindAliResponse;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.alifree.UnBindAliFreeRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.alifree.UnBindAliFreeResponse;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.checkcredit.CheckCreditRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.checkcredit.CheckCreditResponse;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.cmb.BindCmbFreeRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.cmb.BindCmbResponse;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.cmb.UnBindCmbFreeRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.cmb.UnBindCmbFreeResponse;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.creditlist.CreditCardInfo;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.paymethod.PayMethodListReponse;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.paymethod.PayMethodListRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.paymethod.PayMode;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.paymodesort.PayModeSortRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.wechatFree.BindWeChatFreeResponse;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.wechatFree.BindWechatFreeRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.wechatFree.UnbindWeChatFreeCheckRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.wechatFree.UnbindWeChatFreeCheckResponse;
import com.lorvalix.utcar.usercenter.rcaraccount.RcarVerifyCodeActivity;
import com.lorvalix.utcar.usercenter.rcaraccount.mapi.RcarPasswordStatusRequest;
import com.lorvalix.utcar.usercenter.rcaraccount.mapi.RcarPasswordStatusResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import unnamed.ClickEventTracker;
import unnamed.ResultCallback;
import unnamed.HttpRequester;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.ClickSpan;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.R2;
import unnamed.BindResultListener;
import unnamed.LoginFlow;
import unnamed.RouteUrls;
import unnamed.PayFlow;
import unnamed.AlipayChecker;
import unnamed.CardBindSuccessEvent;
import unnamed.PromotionManager;
import unnamed.MonitorManager;
import unnamed.PayMethodAdapter;
import unnamed.PayMethodNotOpenAdapter;
import unnamed.PayRefreshEvent;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 支付方式页面
 */
public class PayMethodActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * The drag-sortable list of opened methods. updateEmptyState turns its dragging on or off, and
     * its drops go to dragSortListener.
     */
    private DragSortListView slideListView;
    private PayMethodAdapter openPayAdapter;
    private PayMethodNotOpenAdapter notOpenPayAdapter;
    /**
     * Working copy of the rows without an open button, in display order. drop() reorders it and
     * saveSortAndExit uploads its type ids in this order, so it is what the saved sort is built
     * from.
     */
    private ArrayList<PayMode> payModes = new ArrayList<>();
    private ListView notOpenPayListView;
    private TextView openPayDescView;
    private RelativeLayout openPayLayout;
    private RelativeLayout notOpenPayLayout;
    /**
     * Read once from the launching intent. When true, the help entry is left out of the title
     * menu.
     */
    private boolean isMultAccount;
    private TextView bottomTipsView;
    /**
     * Mobile number from the password-status response. It is passed to RcarVerifyCodeActivity when
     * the password tip link is tapped, and stays null until that request succeeds.
     */
    private String mobile;
    /**
     * At most one receiver is held. registerWechatReceiver drops the old one first, and the paths
     * that end a WeChat bind attempt clear it.
     */
    private BroadcastReceiver receiver;

    /**
     * Reorders payModes after a drag by removing at from and inserting at to. Example: [A,B,C]
     * with drop(0,2) removes A to give [B,C], then inserts at index 2 to give [B,C,A]. A drop that
     * isSwapBlocked refuses leaves the list as it was, but the drag event has already been
     * recorded.
     */
    private DragSortListView.DropListener dragSortListener = new DragSortListView.DropListener() {

        @Override
        public void drop(int from, int to) {
            MonitorManager.getInstance().recordSimpleEvent(context, "ZFFS_drag");
            PayMode fromMode = payModes.get(from);
            PayMode toMode = payModes.get(to);

            if (isSwapBlocked(fromMode, toMode)) {
                return;
            }
            if(payModes.size() > from){
                payModes.remove(from);
                payModes.add(to, fromMode);
                openPayAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Decides whether two rows may swap. When either row is type 1, the move is blocked by an open
     * button on either side or by a card display status of AUTH_UCAR or ONLY_RCAR on either side.
     * For other types only an open button blocks it. Example: type 3 onto a type 1 card in
     * AUTH_UCAR is refused, while type 3 onto type 2 with no open buttons is allowed.
     */
    private boolean isSwapBlocked(PayMode fromMode, PayMode toMode) {
        if (fromMode.getPayTypeId() == 1 || toMode.getPayTypeId() == 1) {
            if (fromMode.getShowOpenButton() || toMode.getShowOpenButton()) {
                return true;
            }
            if (CreditCardInfo.AUTH_UCAR.equals(fromMode.getCardInfo().getDisStatus()) || CreditCardInfo.ONLY_RCAR.equals(fromMode.getCardInfo().getDisStatus())) {
                return true;
            }
            return CreditCardInfo.AUTH_UCAR.equals(toMode.getCardInfo().getDisStatus()) || CreditCardInfo.ONLY_RCAR.equals(toMode.getCardInfo().getDisStatus());
        }
        return fromMode.getShowOpenButton() || toMode.getShowOpenButton();
    }

    /**
     * readMultAccountExtra must run before initTitleMoreItems, which reads isMultAccount.
     * initViews and initSortLists must run before loadPayMethods, whose callback uses those views
     * and adapters. The EventBus registration is undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_method);
        readMultAccountExtra();
        initViews();
        initTitleMoreItems();
        initSortLists();
        loadPayMethods();
        // Registration lets the onEventMainThread methods reload the list on card-bind and refresh
        // events.
        EventBus.getDefault().register(PayMethodActivity.this);
    }

    /**
     * Listens for the "bind_wechat_callback" broadcast. On receipt it shows the overlay, resets
     * retryCount to zero and starts pollWechatSign. It then unregisters itself, so a second
     * broadcast cannot start a second polling chain.
     */
    private void registerWechatReceiver() {
        // Dropping a receiver left by an earlier attempt keeps just one registered, so repeated
        // bind taps don't stack listeners.
        unregisterWechatReceiver();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("bind_wechat_callback".equals(intent.getAction())) {
                    showLoading7(true, "授权结果查询中，请稍候...");
                    retryCount = 0;
                    pollWechatSign();
                    unregisterWechatReceiver();
                }
            }
        };
        // Registered on the context from the base activity. unregisterWechatReceiver undoes it,
        // and onDestroy calls that too.
        context.registerReceiver(
                receiver,
                new IntentFilter("bind_wechat_callback")
        );
    }

    /**
     * Does nothing when no receiver is held, so each failure branch of the WeChat bind can call
     * it. Nulling the field turns a second call into a no-op.
     */
    private void unregisterWechatReceiver() {
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * Handles an intent delivered to the running page that carries a data URI. An empty or absent
     * sub_code query parameter starts polling until type 2 is opened; a non-empty one is shown as
     * a failed signing. Intents without data are ignored, and any exception is swallowed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            if (intent != null) {
                Uri data = intent.getData();
                if (data != null) {
                    // Each polling run starts with retryCount at zero, because all three pollers
                    // share that field.
                    retryCount = 0;
                    if (TextUtils.isEmpty(data.getQueryParameter("sub_code"))) {
                        showLoading7(true, "授权结果查询中，请稍候...");
                        pollAliSign();
                    } else {
                        showToast(getString(R.string.ali_free_sign_fail));
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A missing intent or extra leaves isMultAccount false.
     */
    private void readMultAccountExtra() {
        try {
            if (getIntent() != null) {
                isMultAccount = getIntent().getBooleanExtra("isMultAccount", false);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Binds the back arrow to onClick and caches the views that the list updates later show or
     * hide.
     */
    private void initViews() {
        initTitle(getString(R.string.pay_method));
        ((ImageView) findViewById(R.id.back_title)).setOnClickListener(this);
        openPayDescView = (TextView) findViewById(R.id.open_pay_desc);

        openPayLayout = (RelativeLayout) findViewById(R.id.open_pay_layout);
        notOpenPayLayout = (RelativeLayout) findViewById(R.id.not_open_pay_layout);
        bottomTipsView = (TextView) findViewById(R.id.bottom_tips);
    }

    /**
     * True while ChooseBankFragment is shown. Back press and the back arrow then close the
     * fragment and reload, instead of saving and exiting.
     */
    private boolean isChoosingBank;
    /**
     * Builds the title menu from the flags in place. loadPayMethods and the sign-success handlers
     * call it again after removeAllMoreItem when showAlipayWithholdingDesc turns false. Its result
     * therefore depends only on isMultAccount and that flag. The web pages use request code 20111,
     * which makes onActivityResult reload the list on RESULT_OK.
     */
    private void initTitleMoreItems() {
        //初始化更多布局
        initTitleMore();

        if (!isMultAccount) {//多账户进入时不展示帮助入口
            addTitleMoreItem(R.drawable.default_pay_help, getString(R.string.default_pay_help), new MoreWidget.Callback() {
                @Override
                public void callback() {
                    String url = PilotApp.getInstance().getHttpWebDomain() + RouteUrls.creditPayInstructionsPath;
                    Intent mIntent = new Intent(PayMethodActivity.this, CommonWebActivity.class);
                    mIntent.putExtra("forwardurl", url);
                    mIntent.putExtra("title", getResources().getString(R.string.default_pay_help));
                    startActivityForResult(mIntent, 20111);
                }
            });
        }
        addTitleMoreItem(R.drawable.pay_creditcard_depict_icon, getString(R.string.default_pay_bind_tip), new MoreWidget.Callback() {
            @Override
            public void callback() {
                openCreditCardDepict();
            }
        });
        // The flag starts true, so the first build includes this entry. It goes away only when a
        // list response sets the flag false and the menu is rebuilt.
        if (showAlipayWithholdingDesc) {
            addTitleMoreItem(R.drawable.ali_pay_no_pwd, getString(R.string.default_ali_no_pwd_tip),
                    new MoreWidget.Callback() {
                        public void callback() {
                            String url = PilotApp.getInstance().getHttpWebDomain() + "/common/paymentInstruction?from=app";
                            Intent mIntent = new Intent(PayMethodActivity.this,
                                    CommonWebActivity.class);
                            mIntent.putExtra("forwardurl", url);
                            mIntent.putExtra("title", getResources()
                                    .getString(R.string.default_ali_no_pwd_tip));
                            startActivityForResult(mIntent, 20111);
                        }
                    });
        }
        addTitleMoreItem(R.drawable.pay_support_bank_icon, "查看支持银行", new MoreWidget.Callback() {
            @Override
            public void callback() {
                showChooseBank();
            }
        });
    }

    /**
     * Opens the bank list fragment in the base extra layout and sets isChoosingBank. The two
     * bundle values are passed as they are to ChooseBankFragment, and the result callback reloads
     * the pay methods.
     */
    private void showChooseBank() {
        isChoosingBank = true;
        Bundle b = new Bundle();
        b.putInt("support_list_type", 4);
        b.putInt("source_type", 1);
        showFragment(
                R.id.base_extra_layout,
                ChooseBankFragment.class,
                b,
                new ResultCallback() {
                    @Override
                    public void onResult(Object resultObject) {
                        loadPayMethods();
                    }
                },
                0);
    }

    /**
     * Request code 20112 makes onActivityResult reload the list on RESULT_OK.
     */
    private void openCreditCardDepict() {
        startActivityForResult(new Intent(context, CreditCardDepictActivity.class), 20112);
    }

    /**
     * Must run before any list response arrives, because updateOpenList and updateNotOpenList use
     * both adapters and the drag list. The drop listener set here routes drags to
     * dragSortListener.
     */
    private void initSortLists() {
        slideListView = (DragSortListView) findViewById(R.id.slide_list_view);
        openPayAdapter = new PayMethodAdapter(this);
        slideListView.setDropListener(dragSortListener);
        slideListView.setAdapter(openPayAdapter);

        notOpenPayListView = (ListView) findViewById(R.id.not_open_pay_list);
        notOpenPayAdapter = new PayMethodNotOpenAdapter(this);
        notOpenPayListView.setAdapter(notOpenPayAdapter);
    }

    /**
     * Collects rows still showing the open button plus ONLY_RCAR cards. Because updateOpenList
     * keeps every row without an open button, an ONLY_RCAR card shows in both lists. The layout is
     * hidden when the list is empty and shown otherwise.
     */
    private void updateNotOpenList(ArrayList<PayMode> payModes) {
        ArrayList<PayMode> filteredPayMode = new ArrayList<>();
        for (PayMode payMode : payModes) {
            if (payMode.getShowOpenButton() || payMode.getCardInfo().getDisStatus().equals(CreditCardInfo.ONLY_RCAR)) {
                filteredPayMode.add(payMode);
            }
        }
        if (filteredPayMode.size() == 0) {
            notOpenPayLayout.setVisibility(View.GONE);
        } else {
            notOpenPayLayout.setVisibility(View.VISIBLE);
        }
        // Drag state and the sort hint depend on the not-open rows, so updateEmptyState gets this
        // filtered list rather than the full one.
        updateEmptyState(filteredPayMode);
        notOpenPayAdapter.clear();
        notOpenPayAdapter.setPayModes(filteredPayMode);
        notOpenPayAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds payModes in place from the full response, keeping only rows without an open button,
     * in server order. Any reordering not yet uploaded is replaced on each reload. The layout is
     * hidden when no row is left.
     */
    private void updateOpenList(ArrayList<PayMode> payModes) {
        this.payModes.clear();
        for (PayMode payMode : payModes) {
            if (!payMode.getShowOpenButton()) {
                this.payModes.add(payMode);
            }
        }
        if (this.payModes.size() == 0) {
            openPayLayout.setVisibility(View.GONE);
        } else {
            openPayLayout.setVisibility(View.VISIBLE);
        }
        openPayAdapter.setPayModes(this.payModes);
        openPayAdapter.notifyDataSetChanged();
    }

    /**
     * Set by the server. initTitleMoreItems reads it; the list response and the three sign-success
     * handlers overwrite it.
     */
    private boolean showAlipayWithholdingDesc = true;

    /**
     * Reloads the page. The list request feeds both lists and the menu flag from one
     * getPayModList() result. When isFlagTwo() is on, a second request fetches the password status
     * and mobile for the bottom tip. The two requests run independently, so either may finish
     * first.
     */
    private void loadPayMethods() {
        MapiClient.execute(this, new PayMethodListRequest(), new MapiCallback<HttpMapiResponse<PayMethodListReponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<PayMethodListReponse> response) {
                if (response != null && response.getContent() != null) {

                    // Both lists are filled from the same full list. updateOpenList runs first so
                    // payModes is current before updateNotOpenList sets the drag state.
                    updateOpenList(response.getContent().getPayModList());
                    updateNotOpenList(response.getContent().getPayModList());
                    showAlipayWithholdingDesc = response.getContent().getShowAlipayWithholdingDesc();
                    if (!showAlipayWithholdingDesc) {
                        removeAllMoreItem();
                        initTitleMoreItems();
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean lockOnLoading() {
                return true;
            }
        });
        if (PilotApp.getInstance().isFlagTwo()) {
            MapiClient.execute(PayMethodActivity.this, new RcarPasswordStatusRequest(), new MapiCallback<HttpMapiResponse<RcarPasswordStatusResponse>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<RcarPasswordStatusResponse> httpMapiResponse) {
                    if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                        PayMethodActivity.this.mobile = httpMapiResponse.getContent().getMobile();
                        //0未设置
                        if (httpMapiResponse.getContent().getPayPwdStatus() == 0) {
                            showSetPasswordTip();
                        } else {
                            // Any status other than 0 hides the tip.
                            bottomTipsView.setVisibility(View.GONE);
                        }
                    }
                    return false;
                }

                @Override
                public boolean onFailure(boolean b, Object o) {
                    return false;
                }
            });
        }
    }

    /**
     * Shows the sort hint and enables dragging unless every type from 1 to 4 counts as pending
     * among the not-open rows; only then are both turned off. Example: with types 2, 3 and 4
     * showing open buttons but no pending type 1 row, isPayType1Open is false, so dragging stays
     * on.
     */
    private void updateEmptyState(ArrayList<PayMode> notOpenModes) {
        if (!isPayType3Open(notOpenModes) || !isPayType2Open(notOpenModes) || !isPayType4Open(notOpenModes) || !isPayType1Open(notOpenModes)) {
            openPayDescView.setVisibility(View.VISIBLE);
            slideListView.setDragEnabled(true);
            openPayAdapter.setDragEnabled(true);
        } else {
            openPayDescView.setVisibility(View.GONE);
            slideListView.setDragEnabled(false);
            openPayAdapter.setDragEnabled(false);
        }
    }

    /**
     * Each isPayTypeNOpen check returns true when some row of that type still shows its open
     * button. An empty list gives false.
     */
    private boolean isPayType2Open(ArrayList<PayMode> pModes) {
        for (PayMode item : pModes) {
            if (item.getPayTypeId() == 2 && item.getShowOpenButton()) {
                return true;
            }
        }
        return false;
    }

    private boolean isPayType3Open(ArrayList<PayMode> pModes) {
        for (PayMode item : pModes) {
            if (item.getPayTypeId() == 3 && item.getShowOpenButton()) {
                return true;
            }
        }
        return false;
    }

    private boolean isPayType4Open(ArrayList<PayMode> pModes) {
        for (PayMode item : pModes) {
            if (item.getPayTypeId() == 4 && item.getShowOpenButton()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unlike the other three checks, this one also returns true for any row whose card status is
     * AUTH_UCAR or ONLY_RCAR, whatever its type id. An ONLY_RCAR card in the not-open list
     * therefore counts as type 1 pending.
     */
    private boolean isPayType1Open(ArrayList<PayMode> pModes) {
        for (PayMode item : pModes) {
            if (item.getPayTypeId() == 1 && item.getShowOpenButton()) {
                return true;
            }
            if (CreditCardInfo.AUTH_UCAR.equals(item.getCardInfo().getDisStatus()) || CreditCardInfo.ONLY_RCAR.equals(item.getCardInfo().getDisStatus())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The null initializer runs before the static block in textual order, so the value that
     * ajc$preClinit sets afterwards is kept.
     */
    private static JoinPoint.StaticPart ajc$jp_onItemClick_3 = null;


    /**
     * Fast repeated taps are dropped through DeviceUtils.isFastClick, but the finally block still
     * reports them to ClickEventTracker. Only the back arrow is handled, with the same branching
     * as onBackPressed.
     */
    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(ajc$jp_onClick_1,
                this, this, v);
        try {
            if (DeviceUtils.isFastClick()) {
                return;
            }
            if (v.getId() == R.id.back_title) {
                if (isChoosingBank) {
                    isChoosingBank = false;
                    closeFragment(ChooseBankFragment.class);
                    loadPayMethods();
                } else {
                    saveSortAndExit();
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Only reports the item click to ClickEventTracker; no item is acted on here.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        JoinPoint joinPoint = Factory.makeJP(ajc$jp_onItemClick_3,
                this, this, new Object[]{adapterView, view, Conversions.intObject(index), Conversions.longObject(l)});
        ClickEventTracker.getInstance().trackItemClick(joinPoint);
    }

    /**
     * While the bank fragment is open, back closes it and reloads the list. Otherwise the current
     * order is uploaded and the page closes once the server accepts it.
     */
    @Override
    public void onBackPressed() {
        if (isChoosingBank) {
            isChoosingBank = false;
            closeFragment(ChooseBankFragment.class);
            loadPayMethods();
        } else {
            saveSortAndExit();
        }
    }

    /**
     * Uploads the current order of sortable type ids and finishes with RESULT_OK on success.
     * Example: payModes [3, 1 with AUTH_UCAR, 2] sends [3, 2]. An empty list finishes at once
     * without a request. On failure the page stays open, and pressing back again sends the order
     * again.
     */
    private void saveSortAndExit() {
        if (payModes == null || payModes.isEmpty()) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        ArrayList<Integer> list = new ArrayList<>();
        for (PayMode payMode : payModes) {
            //不可排序的支付方式不上传
            if (payMode.getPayTypeId() == 1) {
                if (payMode.getShowOpenButton() ||
                        CreditCardInfo.AUTH_UCAR.equals(payMode.getCardInfo().getDisStatus()) ||
                        CreditCardInfo.ONLY_RCAR.equals(payMode.getCardInfo().getDisStatus())) {
                    continue;
                }
            } else {
                if (payMode.getShowOpenButton()) {
                    continue;
                }
            }
            list.add(payMode.getPayTypeId());
        }

        // Copies into an Integer array because setPayTypeIds takes an array.
        Integer[] array = new Integer[list.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = list.get(i);
        }
        PayModeSortRequest request = new PayModeSortRequest();
        request.setPayTypeIds(array);
        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<Object>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<Object> listResponse) {
                setResult(RESULT_OK);
                finish();
                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean lockOnLoading() {
                return true;
            }
        });
    }

    /**
     * Asks the server whether the card may be authorized. Status 1 opens CreditCardAuthActivity;
     * any other status shows the server's title and message. A null response does nothing. It is
     * reached through reloadThenAuth after certification.
     */
    private void checkCreditAndAuth(final CreditCardInfo cardInfo, final int authType) {
        CheckCreditRequest request = new CheckCreditRequest();
        request.setCardId(cardInfo.getCardId());

        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<CheckCreditResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<CheckCreditResponse> response) {
                if (response != null && response.getContent() != null) {
                    if (response.getContent().getStatus() == 1) {
                        openCreditCardAuth(cardInfo, authType);
                    } else {
                        showTitledDialog(response.getContent().getTitle(), response.getContent().getMsg());
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });

    }

    /**
     * Entry point for card authorization. A real-named user gets a confirm dialog whose title
     * depends on authType: 2 selects one text and any other value selects the other. A user
     * without a real name is first asked to certify. A null response does nothing.
     */
    public void checkRealNameAndAuth(final CreditCardInfo cardInfo, final int authType) {
        MapiClient.execute(PayMethodActivity.this, new VertifyRcarCerStatusHttpRequest(), new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> httpResponse) {
                VertifyRcarCerStatusHttpResponse response;
                if (httpResponse != null && (response = httpResponse.getContent()) != null) {
                    if (response.getRealNamed()) {
                        String title;
                        if (authType == 2) {
                            title = Sdk.getApplication().getString(R.string.auth_ucar_whether_or_not);
                        } else {
                            title = Sdk.getApplication().getString(R.string.auth_rcar_whether_or_not);
                        }
                        showAuthDialog(title, cardInfo, authType);
                    } else {
                        showCertifyDialog(cardInfo, authType);
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * The right button starts certification. When that reports a result, reloadThenAuth refreshes
     * the lists and continues to the credit check for the same card and authType. Cancel and the
     * left button do nothing.
     */
    private void showCertifyDialog(final CreditCardInfo cardInfo, final int authType) {
        DialogParams params = DialogParams.oneTitleTwoBtn(
                Sdk.getApplication().getString(R.string.no_certi_can_not_auth),
                context.getString(R.string.action_cancel),
                context.getString(R.string.myuser_edit_info_certification));
        new CommonAlertDialog().show(
                context,
                params,
                new DialogCallback() {
                    public void onRightButtonClick(int button) {
                        startCertification(context, true, new BindResultListener() {
                            @Override
                            public void onResult(Intent data) {
                                reloadThenAuth(cardInfo, authType);
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                    }

                    public void onLeftButtonClick(int button) {
                    }
                });
    }

    /**
     * Confirming goes straight to the auth screen, without the credit check used after
     * certification.
     */
    public void showAuthDialog(String title, final CreditCardInfo cardInfo, final int authType) {
        DialogParams params = DialogParams.oneTitleTwoBtn(
                title,
                Sdk.getApplication().getString(R.string.action_cancel),
                Sdk.getApplication().getString(R.string.go_auth));
        new CommonAlertDialog().show(
                context,
                params,
                new DialogCallback() {
                    public void onRightButtonClick(int button) {
                        openCreditCardAuth(cardInfo, authType);
                    }

                    public void onLeftButtonClick(int button) {
                    }
                });
    }

    /**
     * Passes the card as a BankInfo with cardType fixed at 1, plus its card id and authType.
     * Request code 20109 makes onActivityResult reload the list on RESULT_OK.
     */
    private void openCreditCardAuth(CreditCardInfo cardInfo, int authType) {
        Intent i = new Intent(this, CreditCardAuthActivity.class);
        BankInfo info = new BankInfo();
        info.bankName = cardInfo.getBankName();
        info.cardNo = cardInfo.getCardNo();
        info.bankAbbr = cardInfo.getBankCode();
        info.cardType = 1;
        i.putExtra("bankinfo", info);
        i.putExtra("cardid", cardInfo.getCardId());
        i.putExtra("authtype", authType);
        startActivityForResult(i, 20109);
    }

    /**
     * Clears the shared LoginFlow state first, so no earlier callback or flag carries into this
     * run. It then stores the listener, only when non-null, and sets the pending and bind flags
     * before starting CertificationInfoActivity.
     */
    private static void startCertification(Context context, boolean pending, BindResultListener resultListener) {
        LoginFlow.clear();
        if (resultListener != null) {
            LoginFlow.resultCallback = resultListener;
        }
        LoginFlow.pendingFlag = pending;
        LoginFlow.bindFlowPending = true;
        LoginFlow.defaultFlag = false;
        Intent i = new Intent();
        i.setClass(context, CertificationInfoActivity.class);
        context.startActivity(i);
    }

    /**
     * Same list request as loadPayMethods, but it leaves the menu flag alone. It then runs
     * checkCreditAndAuth, so the credit check starts only after the reloaded lists are shown. On
     * failure or a null response the auth flow stops silently.
     */
    private void reloadThenAuth(final CreditCardInfo cardInfo, final int authType) {
        MapiClient.execute(this, new PayMethodListRequest(), new MapiCallback<HttpMapiResponse<PayMethodListReponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<PayMethodListReponse> response) {
                if (response != null && response.getContent() != null) {
                    updateOpenList(response.getContent().getPayModList());
                    updateNotOpenList(response.getContent().getPayModList());
                    checkCreditAndAuth(cardInfo, authType);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

        });
    }


    /**
     * One-button dialog for server refusals. Both button callbacks are empty, so closing it has no
     * further effect.
     */
    private void showTitledDialog(String title, String msg) {
        DialogParams params = DialogParams.oneTitleOneDescOneBtn(
                title,
                msg,
                getString(R.string.action_iknow));
        new CommonAlertDialog().show(
                context,
                params,
                new DialogCallback() {
                    @Override
                    public void onLeftButtonClick(int clickedButton) {

                    }

                    @Override
                    public void onRightButtonClick(int clickedButton) {

                    }
                });
    }

    /**
     * Single-button notice; the button callback is empty.
     */
    public void showMessageDialog(String msg) {
        DialogParams params = DialogParams.oneTitleOneBtn(
                msg,
                Sdk.getApplication().getString(R.string.action_iknow));
        new CommonAlertDialog().show(
                context,
                params,
                new DialogCallback() {
                    @Override
                    public void onButtonClick(int clickedButton) {

                    }
                });

    }

    /**
     * Undoes the EventBus registration from onCreate and drops any pending WeChat receiver, so no
     * broadcast reaches a destroyed page.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(PayMethodActivity.this);
        unregisterWechatReceiver();
    }

    /**
     * EventBus calls these methods on the main thread, so the reload and view updates run there.
     */
    public void onEventMainThread(CardBindSuccessEvent event) {
        loadPayMethods();
    }

    public void onEventMainThread(PayRefreshEvent event) {
        loadPayMethods();
    }

    /**
     * Only RESULT_OK results act. Codes 20109, 20110, 20111 and 20112 all reload the list. Code 1
     * comes back from CmbBankWebActivity, started by bindCmbFree, and starts polling type 4 with a
     * fresh retry count.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 20109) {
                loadPayMethods();
            } else if (requestCode == 20110) {
                loadPayMethods();
            } else if (requestCode == 20111) {
                loadPayMethods();
            } else if (requestCode == 20112) {
                loadPayMethods();
            } else if (requestCode == 1) {//cmb回调
                showLoading7(true, "授权结果查询中，请稍候...");
                retryCount = 0;
                pollCmbSign();
            }
        }
    }

    /**
     * Makes the last three characters of the trimmed tip text a link that opens
     * RcarVerifyCodeActivity with the stored mobile. Example: a trimmed length of 20 gives a span
     * from 17 to 20. The link movement method makes the span tappable, and the transparent
     * highlight hides the tap colour.
     */
    private void showSetPasswordTip() {
        ClickSpan clickSpan = new ClickSpan(this, new ClickSpan.ClickCallback() {
            @Override
            public void onLinkClick() {
                Intent intent = new Intent(PayMethodActivity.this, RcarVerifyCodeActivity.class);
                intent.putExtra("mobile", mobile);
                startActivity(intent);
                MonitorManager.getInstance().recordSimpleEvent(context, "ZFFS_set_rcar_password");
            }
        });

        String payTips = getString(R.string.default_pay_tips);
        SpannableString ss = new SpannableString(payTips);
        int length = ss.toString().trim().length();
        ss.setSpan(clickSpan, length - 3, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        bottomTipsView.setVisibility(View.VISIBLE);
        bottomTipsView.setText(ss);
        bottomTipsView.setMovementMethod(LinkMovementMethod.getInstance());
        bottomTipsView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Opens UnBindAliPayFragment. A result of 1 leads to a confirm dialog whose right button calls
     * unbindAliFree. Any other result, or null, does nothing.
     */
    public void showUnbindAli() {
        showFragment(-1, UnBindAliPayFragment.class, new Bundle(), new ResultCallback() {
            @Override
            public void onResult(Object resultObject) {
                if (resultObject != null && (Integer) resultObject == 1) {
                    showConfirmDialog(getString(R.string.close_ali_pay_no_pwd_title), new DialogCallback() {
                        @Override
                        public void onRightButtonClick(int clickedButton) {
                            unbindAliFree();
                        }

                        @Override
                        public void onLeftButtonClick(int clickedButton) {
                        }
                    });
                }
            }
        }, 4);
    }

    /**
     * Same fragment as showUnbindAli, with the cmb confirm title and unbindCmbFree.
     */
    public void showUnbindCmb() {
        showFragment(-1, UnBindAliPayFragment.class, new Bundle(), new ResultCallback() {
            @Override
            public void onResult(Object resultObject) {
                if (resultObject != null && (Integer) resultObject == 1) {
                    showConfirmDialog(getString(R.string.close_cmb_pay_no_pwd_title), new DialogCallback() {
                        @Override
                        public void onRightButtonClick(int clickedButton) {
                            unbindCmbFree();
                        }

                        @Override
                        public void onLeftButtonClick(int clickedButton) {
                        }
                    });
                }
            }
        }, 4);
    }

    /**
     * Reuses the same fragment but has no confirm dialog: a result of 1 calls unbindWechatFree
     * directly.
     */
    public void showUnbindWechat() {
        showFragment(-1, UnBindAliPayFragment.class, new Bundle(), new ResultCallback() {
            @Override
            public void onResult(Object resultObject) {
                if (resultObject != null && (Integer) resultObject == 1) {
                    unbindWechatFree();
                }
            }
        }, 4);
    }

    /**
     * Shared two-button confirm; the caller's callback decides what each button does.
     */
    private void showConfirmDialog(String title, DialogCallback dialogCallback) {
        DialogParams params = DialogParams.oneTitleTwoBtn(
                title,
                getString(R.string.close_ali_dialog_left_btn),
                getString(R.string.close_ali_dialog_right_btn));
        new CommonAlertDialog().show(context, params, dialogCallback);
    }

    /**
     * Shown when the WeChat unbind check returns 1; its button does nothing.
     */
    private void showWechatUnbindUnsupported() {
        DialogParams params = DialogParams.oneTitleOneBtn(
                getString(R.string.unbind_wx_pay_after_nonsupport_title),
                getString(R.string.action_iknow));
        new CommonAlertDialog().show(context, params, new DialogCallback() {
            @Override
            public void onButtonClick(int clickedButton) {

            }
        });
    }

    /**
     * Result codes 1 and 4 clear and refresh promotions at once, then after 2000 ms show the
     * closed toast and reload the list. Codes 2 and 3 show the unpaid-order or unfinished-order
     * toast. Any other code shows nothing.
     */
    private void unbindAliFree() {
        MapiClient.execute(PayMethodActivity.this, new UnBindAliFreeRequest(), new MapiCallback<HttpMapiResponse<UnBindAliFreeResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<UnBindAliFreeResponse> httpResponse) {
                if (httpResponse != null) {
                    UnBindAliFreeResponse response = httpResponse.getContent();
                    if (response != null) {
                        int resultCode = response.getCancelResult();
                        switch (resultCode) {
                            case 1:
                            case 4://支付宝免密支付取消绑定成功
                                PromotionManager.getInstance().clearPromotions();
                                PromotionManager.getInstance().clearPromotionCaches();
                                PromotionManager.getInstance().refreshPromotions();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(getString(R.string.ali_free_has_closed));
                                        loadPayMethods();
                                    }
                                }, 2000L);
                                break;
                            case 2://支付宝免密支付取消绑定失败,由于有欠费未支付的订单
                                showToast(getString(R.string.ali_free_unbind_fail_by_unpay));
                                break;
                            case 3://支付宝免密支付取消绑定失败,由于有未完成的订单
                                showToast(getString(R.string.ali_free_unbind_fail_by_undo_order));
                                break;
                        }
                    }
                }

                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                return false;
            }
        });
    }

    /**
     * Shows its own overlay while the callback's showLoading returns false, and hides the overlay
     * on both success and failure. Result codes are handled as in unbindAliFree, and codes 2 and 3
     * reuse the same toast texts. Failure also shows a close-failed toast.
     */
    private void unbindCmbFree() {
        showLoading7(true, getString(R.string.cmb_free_close_ing));
        MapiClient.execute(PayMethodActivity.this, new UnBindCmbFreeRequest(), new MapiCallback<HttpMapiResponse<UnBindCmbFreeResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<UnBindCmbFreeResponse> httpResponse) {
                showLoading7(false, "");
                if (httpResponse != null) {
                    UnBindCmbFreeResponse response = httpResponse.getContent();
                    if (response != null) {
                        int resultCode = response.cancelResult;
                        switch (resultCode) {
                            case 1:
                            case 4://招商银行免密支付取消绑定成功
                                PromotionManager.getInstance().clearPromotions();
                                PromotionManager.getInstance().clearPromotionCaches();
                                PromotionManager.getInstance().refreshPromotions();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(getString(R.string.cmb_free_has_closed));
                                        loadPayMethods();
                                    }
                                }, 2000L);
                                break;
                            case 2://招商银行免密支付取消绑定失败,由于有欠费未支付的订单
                                showToast(getString(R.string.ali_free_unbind_fail_by_unpay));
                                break;
                            case 3://招商银行免密支付取消绑定失败,由于有未完成的订单
                                showToast(getString(R.string.ali_free_unbind_fail_by_undo_order));
                                break;
                        }
                    }
                }

                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                showLoading7(false, "");
                showToast(getString(R.string.cmb_free_close_fail));
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        });
    }

    /**
     * Sent through HttpRequester rather than MapiClient. Result 1 shows the unsupported dialog.
     * Result 4 clears promotions and reloads after 2000 ms. Results 2 and 3 show order toasts, and
     * other codes do nothing.
     */
    private void unbindWechatFree() {
        HttpRequester.send(new UnbindWeChatFreeCheckRequest(this), new MapiCallback<HttpMapiResponse<UnbindWeChatFreeCheckResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<UnbindWeChatFreeCheckResponse> response) {
                if (response == null || response.getContent() == null) {
                    return false;
                }
                int resultCode = response.getContent().getCancelResult();
                // This condition holds exactly when resultCode is 1.
                if (resultCode != 4 && 1 == resultCode) {
                    showWechatUnbindUnsupported();
                    return false;

                } else if (resultCode == 4) {

                    /*微信免密支付取消绑定成功*/
                    PromotionManager.getInstance().clearPromotions();
                    PromotionManager.getInstance().clearPromotionCaches();
                    PromotionManager.getInstance().refreshPromotions();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showToast(getString(R.string.wechat_free_has_closed));
                            loadPayMethods();
                        }
                    }, 2000L);
                } else if (2 == resultCode) {
                    //提示订单未支付
                    showToast(getString(R.string.ali_free_unbind_fail_by_unpay));
                    return false;

                } else if (3 == resultCode) {
                    //提示订单未完成
                    showToast(getString(R.string.ali_free_unbind_fail_by_undo_order));
                    return false;
                }

                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                return false;
            }
        });
    }

    public void bindAliFree() {
        BindAliFreeRequest requestBody = new BindAliFreeRequest();
        requestBody.setAppScheme("ucaralisignfree://");
        MapiClient.execute(PayMethodActivity.this, requestBody, new MapiCallback<HttpMapiResponse<BindAliResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<BindAliResponse> httpResponse) {
                if (httpResponse != null) {
                    BindAliResponse response = httpResponse.getContent();
                    if (response != null) {
                        if (response.getStatus() == 2) {
                            showToast(getString(R.string.ali_free_bind_fail_by_has_bind));
                            return false;
                        } else {
                            String order = response.getAlipaySDKParam();
                            // 打开支付宝
                            if (AlipayChecker.isAlipayInstalled()) {
                                String sign = "";
                                if (!TextUtils.isEmpty(order) && order.contains("do?")) {
                                    String[] temp = order.split("do\\?");
                                    sign = temp[1];

                                } else {
                                    sign = order;
                                }
                                // UTF-8 is a charset every Java platform must support, so this
                                // catch is not reached in practice.
                                String signEn = "";
                                try {
                                    signEn = URLEncoder.encode(sign, "utf-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // 跳转支付宝签约
                                Uri aliuri = Uri.parse("alipays://platformapi/startapp?" +
                                        "appId=60000157&" +
                                        "appClearTop=false&startMultApp=YES&" +
                                        "sign_params=" + signEn.trim() );
                                Intent it = new Intent(Intent.ACTION_VIEW, aliuri);
                                context.startActivity(it);

                            } else {
                                showToast(getString(R.string.plz_intall_ali_pay));
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                return false;
            }
        });
    }

    /**
     * Status 2 means already bound. Otherwise a non-empty signInfo opens CmbBankWebActivity with
     * request code 1, and its RESULT_OK starts pollCmbSign in onActivityResult. An empty signInfo
     * shows the bind failure toast instead.
     */
    public void bindCmbFree() {
        MapiClient.execute(PayMethodActivity.this, new BindCmbFreeRequest(), new MapiCallback<HttpMapiResponse<BindCmbResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<BindCmbResponse> httpResponse) {
                if (httpResponse != null) {
                    BindCmbResponse response = httpResponse.getContent();
                    if (response != null) {
                        if (response.queryResult == 2) {
                            showToast(getString(R.string.cmb_free_bind_fail_by_has_bind));
                            return false;
                        } else {
                            String signData = response.signInfo;
                            if (!TextUtils.isEmpty(signData)) {
                                //跳转到招商银行签约页面
                                Intent intent = new Intent(context, CmbBankWebActivity.class);
                                intent.putExtra("signData", signData);
                                intent.putExtra("back", true);
                                startActivityForResult(intent, 1);
                            } else {
                                showToast(getString(R.string.bind_fail_wx));
                            }
                        }
                    }
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                return false;
            }
        });
    }


    /**
     * Registers the broadcast receiver before sending the request, so a later callback broadcast
     * is caught. Each branch that does not reach launchWechatAuth unregisters it. queryResult 1
     * launches authorization when the client is installed, 2 means already bound, and anything
     * else is a failure.
     */
    public void bindWechatFree() {
        registerWechatReceiver();
        BindWechatFreeRequest request = new BindWechatFreeRequest(this);
        HttpRequester.send(request, new MapiCallback<HttpMapiResponse<BindWeChatFreeResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<BindWeChatFreeResponse> response) {
                if (response == null || response.getContent() == null) {
                    unregisterWechatReceiver();
                    return false;
                }

                BindWeChatFreeResponse content = response.getContent();
                int queryResult = content.queryResult;
                if (queryResult == 1) {
                    boolean isWXInstalled = PayFlow.isPayAppInstalled(
                            PayMethodActivity.this,
                            2); //是否安装了微信客户端
                    if (isWXInstalled) {
                        launchWechatAuth(content.weChatSDKParam);

                    } else {
                        showToast(getString(R.string.pay_not_installed_wx));
                        unregisterWechatReceiver();

                    }
                } else if (queryResult == 2) {
                    showToast(getString(R.string.ali_free_bind_fail_by_has_bind));
                    unregisterWechatReceiver();

                } else {
                    showToast(getString(R.string.bind_fail_wx));
                    unregisterWechatReceiver();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                unregisterWechatReceiver();
                return false;
            }
        });
    }

    /**
     * Registers the app id with the SDK. It then sends an open-business-view request carrying the
     * server parameter, but only when the installed client reports a support API at or above the
     * fixed threshold. With an empty parameter, or below the threshold, it shows a toast and drops
     * the receiver.
     */
    private void launchWechatAuth(String weChatSDKParam) {

        if (StringUtils2.isEmpty(weChatSDKParam)) {
            showToast(getString(R.string.bind_fail_wx));
            unregisterWechatReceiver();
            return;
        }

        IWXAPI wechatAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wechatAPI.registerApp("YOUR_WECHAT_APP_ID");

        boolean supported = wechatAPI.getWXAppSupportAPI() >= 620889344;
        if (supported) {
            WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
            req.businessType = "wxpayScoreEnable";
            req.query = weChatSDKParam;
            req.extInfo = "{\"miniProgramType\": 0}";
            wechatAPI.sendReq(req);

        } else {
            showToast(getString(R.string.bind_not_support_wx));
            unregisterWechatReceiver();
        }
    }

    /**
     * Shared by all three pollers. Each entry point resets it to zero before polling, and a second
     * run started meanwhile would advance the same counter.
     */
    private int retryCount = 0;

    /**
     * Requests the list again until a type 2 row no longer shows its open button. Each miss waits
     * 2000 ms and retries, and the run gives up once retryCount exceeds 5. Trace: counts 0 through
     * 5 each lead to a retry, so there are at most 7 requests over about 12 s. Failures retry at
     * once, without the delay, but advance the same counter. A null response ends the run.
     */
    private void pollAliSign() {
        MapiClient.execute(PayMethodActivity.this, new PayMethodListRequest(), new MapiCallback<HttpMapiResponse<PayMethodListReponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<PayMethodListReponse> response) {
                if (response != null && response.getContent() != null) {
                    boolean isAlipayFreeSign = false;
                    for (PayMode mode : response.getContent().getPayModList()) {
                        if (mode.getPayTypeId() == 2) {
                            if (!mode.getShowOpenButton()) {
                                isAlipayFreeSign = true;
                                break;
                            }
                        }
                    }

                    if (isAlipayFreeSign) {
                        onAliSignSuccess(response.getContent());
                    } else {
                        if (retryCount > 5) {
                            showLoading7(false, "");
                            showToast(getString(R.string.ali_free_sign_repeat));
                            retryCount = 0;

                        } else {
                            retryCount++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pollAliSign();
                                }
                            }, 2000);
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                if (retryCount > 5) {
                    showLoading7(false, "");
                    showToast(getString(R.string.ali_free_sign_repeat));
                    retryCount = 0;

                } else {
                    retryCount++;
                    pollAliSign();
                }
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        });
    }

    /**
     * Same polling as pollAliSign, watching type 4. It starts from onActivityResult with request
     * code 1, and retryCount is reset before it starts and after a run gives up.
     */
    private void pollCmbSign() {
        MapiClient.execute(PayMethodActivity.this, new PayMethodListRequest(), new MapiCallback<HttpMapiResponse<PayMethodListReponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<PayMethodListReponse> response) {
                if (response != null && response.getContent() != null) {
                    boolean isCmbFreeSign = false;
                    for (PayMode mode : response.getContent().getPayModList()) {
                        if (mode.getPayTypeId() == 4) {
                            if (!mode.getShowOpenButton()) {
                                isCmbFreeSign = true;
                                break;
                            }
                        }
                    }

                    if (isCmbFreeSign) {
                        onCmbSignSuccess(response.getContent());
                    } else {
                        if (retryCount > 5) {
                            showLoading7(false, "");
                            showToast(getString(R.string.cmb_free_sign_repeat));
                            retryCount = 0;

                        } else {
                            retryCount++;
                            // Same cadence as pollAliSign: a retry at counts 0 through 5, so at
                            // most 7 requests about 2000 ms apart.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pollCmbSign();
                                }
                            }, 2000);
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                if (retryCount > 5) {
                    showLoading7(false, "");
                    showToast(getString(R.string.ali_free_sign_repeat));
                    retryCount = 0;

                } else {
                    retryCount++;
                    pollCmbSign();
                }
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        });
    }

    /**
     * Same as pollAliSign but for type 3, and its success path gives up at retryCount >= 5. Counts
     * 0 through 4 retry, so there are at most 6 requests over about 10 s. The failure path still
     * uses > 5. It is started by the broadcast receiver.
     */
    private void pollWechatSign() {
        MapiClient.execute(PayMethodActivity.this, new PayMethodListRequest(), new MapiCallback<HttpMapiResponse<PayMethodListReponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<PayMethodListReponse> response) {
                if (response != null && response.getContent() != null) {
                    boolean result = false;

                    for (PayMode mode : response.getContent().getPayModList()) {
                        if (mode.getPayTypeId() == 3) {
                            if (!mode.getShowOpenButton()) {
                                result = true;
                                break;
                            }
                        }
                    }

                    if (result) {
                        onWechatSignSuccess(response.getContent());
                    } else {
                        if (retryCount >= 5) {
                            showLoading7(false, "");
                            showToast(getString(R.string.ali_free_sign_repeat));
                            retryCount = 0;

                        } else {
                            retryCount++;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pollWechatSign();
                                }
                            }, 2000);
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isDirectly, Object resultNotify) {
                if (retryCount > 5) {
                    showLoading7(false, "");
                    showToast(getString(R.string.ali_free_sign_repeat));
                    retryCount = 0;

                } else {
                    retryCount++;
                    pollWechatSign();
                }
                return false;
            }

            @Override
            public boolean showLoading() {
                return false;
            }
        });
    }

    /**
     * Hides the overlay, refreshes promotions and applies the list already fetched, with no
     * further request. The menu is rebuilt when the flag comes back false, as in loadPayMethods.
     */
    private void onWechatSignSuccess(PayMethodListReponse content) {

        showLoading7(false, "");
        PromotionManager.getInstance().clearPromotions();
        PromotionManager.getInstance().clearPromotionCaches();
        PromotionManager.getInstance().refreshPromotions();
        showToast(getString(R.string.wx_free_sign_suc));
        updateOpenList(content.getPayModList());
        updateNotOpenList(content.getPayModList());
        showAlipayWithholdingDesc = content.getShowAlipayWithholdingDesc();
        if (!showAlipayWithholdingDesc) {
            removeAllMoreItem();
            initTitleMoreItems();
        }
    }

    /**
     * Same steps as onWechatSignSuccess, with the type 2 success toast.
     */
    private void onAliSignSuccess(PayMethodListReponse content) {
        showLoading7(false, "");
        PromotionManager.getInstance().clearPromotions();
        PromotionManager.getInstance().clearPromotionCaches();
        PromotionManager.getInstance().refreshPromotions();
        showToast(getString(R.string.ali_free_sign_suc));
        updateOpenList(content.getPayModList());
        updateNotOpenList(content.getPayModList());
        showAlipayWithholdingDesc = content.getShowAlipayWithholdingDesc();
        if (!showAlipayWithholdingDesc) {
            removeAllMoreItem();
            initTitleMoreItems();
        }
    }

    /**
     * Same steps as onWechatSignSuccess, with the cmb success toast.
     */
    private void onCmbSignSuccess(PayMethodListReponse content) {
        showLoading7(false, "");
        PromotionManager.getInstance().clearPromotions();
        PromotionManager.getInstance().clearPromotionCaches();
        PromotionManager.getInstance().refreshPromotions();
        showToast(getString(R.string.cmb_free_sign_suc));
        updateOpenList(content.getPayModList());
        updateNotOpenList(content.getPayModList());
        showAlipayWithholdingDesc = content.getShowAlipayWithholdingDesc();
        if (!showAlipayWithholdingDesc) {
            removeAllMoreItem();
            initTitleMoreItems();
        }
    }

    /**
     * Posts through handler a rebuild of the base loading layout. Existing children are removed
     * first, so show false just clears the overlay and show true puts in a fresh spinner with the
     * given text. A finishing page is left empty. Nothing happens when the layout is not found.
     */
    public void showLoading7(final boolean show, final String text) {
        final FrameLayout loadingLayout = (FrameLayout) findViewById(R.id.base_loading);
        if (loadingLayout != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    loadingLayout.removeAllViews();
                    if (isFinishing()) {
                        return;
                    }

                    if (show) {
                        View v = LayoutInflater.from(PayMethodActivity.this).inflate(R.layout.ali_free_pay_loading_layout, null);
                        TextView loadingText = (TextView) v.findViewById(R.id.ali_free_loading_text);
                        loadingText.setText(text);

                        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) v.findViewById(R2.Id.ali_free_loading_image);
                        loadingView.show();
                        loadingLayout.addView(v);
                    }
                }
            });
        }
    }

    /**
     * Only passes the call to the superclass.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    static {
        // Runs ajc$preClinit when the class loads, so both join point descriptors exist before
        // onClick or onItemClick can run.
        ajc$preClinit();
    }

    // no initializer here: it would reset the value set by ajc$preClinit in the static block above
    private static JoinPoint.StaticPart ajc$jp_onClick_1;


    /**
     * Builds the static join point descriptors that onClick and onItemClick pass to
     * Factory.makeJP. Each one describes a method by name, declaring type, parameter types and
     * parameter names.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("PayMethodActivity.java", PayMethodActivity.class);
        ajc$jp_onClick_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity", "android.view.View", "v", "", "void"),
                545);
        ajc$jp_onItemClick_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"),
                561);
    }
}
