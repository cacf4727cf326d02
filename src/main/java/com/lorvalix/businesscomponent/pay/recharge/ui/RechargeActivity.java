/*
 * Drives a wallet recharge screen with two tabs: an online top-up, where the user picks an amount
 * and then a pay type, and a stored-value card tab, where a card number is redeemed onto an
 * account. The account, amount and card inputs feed updateRechargeButton. The button path runs an
 * optional discount-plan status check and an optional server check of a third-party phone number,
 * then either opens the pay-type selector or recharges the card directly. Discount plans and
 * pay-type lists are reloaded on every resume. A payment's outcome is shown either straight from
 * the pay flow callbacks or, after returning from an external payment, through a result-check
 * dialog gated by returnedFromPay and resultCheckAllowed.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui;

import de.greenrobot.event.EventBus;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.common.mode.PayParams;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.common.result.PayResultFailActivity;
import com.lorvalix.businesscomponent.pay.common.result.PayResultSuccessActivity;
import com.lorvalix.businesscomponent.pay.recharge.mapi.discountplanstatus.DiscountPlanStatusRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.discountplanstatus.DiscountPlanStatusResponse;
import com.lorvalix.businesscomponent.pay.recharge.mapi.discountplanv2.DiscountPlanV2Request;
import com.lorvalix.businesscomponent.pay.recharge.mapi.discountplanv2.DiscountPlanV2Response;
import com.lorvalix.businesscomponent.pay.recharge.mapi.payphonecheck.PayPhonenumCheckRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.payphonecheck.PayPhonenumCheckResponse;
import com.lorvalix.businesscomponent.pay.recharge.mode.DiscountPlanV2;
import com.lorvalix.businesscomponent.pay.recharge.ui.widget.EditTextCustomLayout;
import com.lorvalix.businesscomponent.pay.recharge.ui.widget.RechargeAccountLayout;
import com.lorvalix.businesscomponent.pay.recharge.ui.widget.RechargeAmountSelectLayout;
import com.lorvalix.businesscomponent.pay.recharge.ui.widget.RechargePromotionLayout;
import com.lorvalix.businesscomponent.pay.recharge.ui.widget.RechargeShowMoneyBannerLayout;
import com.lorvalix.businesscomponent.pay.utils.CheckPayResultDialog;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionCallback;
import unnamed.CloseRechargeEvent;
import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.FullNumberFormatWatcher;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.PayCallback;
import unnamed.PayFlow;
import unnamed.PayTypeHelper;
import unnamed.ProgressCallback;
import unnamed.PromotionPayTypeProvider;
import com.ixratia.ucar.pilot.R;
import unnamed.RechargeSwitchManager;
import unnamed.RechargeTracker;
import unnamed.RefreshPayTypesEvent;
import unnamed.StringUtils2;

/**
 * Handles its own clicks through onClick; the views registered in initViews and initTitle all
 * route there behind a fast-click guard.
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    protected RelativeLayout contentLayout;
    protected CommonTabLayout titleTab;
    protected RelativeLayout accountLayout;
    protected RechargeAccountLayout accountInputLayout;
    protected RechargePromotionLayout promotionLayout;
    protected RechargeShowMoneyBannerLayout showMoneyBannerLayout;
    protected RechargeAmountSelectLayout amountSelectLayout;
    protected TextView advertTv;
    protected TextView rechargeButton;
    protected TextView rechargeRuleTv;

    private RelativeLayout onlineContentLayout;
    private RelativeLayout cardContentLayout;

    private RelativeLayout onlineTitleLayout;
    private TextView onlineTitleTv;
    private View onlineTitleLine;

    private RelativeLayout cardTitleLayout;
    private TextView cardTitleTv;
    private View cardTitleLine;

    private EditText cardInputEt;

    /**
     * Created once and reused by every showPayTypeSelector call; its arguments are replaced each
     * time and the chosen type comes back through onPayTypeSelected.
     */
    final PayTypeSelectFragment payTypeSelectFragment = new PayTypeSelectFragment();
    /**
     * Shared payment state, filled in onPayTypeSelected and then read by the success and fail
     * pages, the result-check dialog (businessId) and onResume (payType). payMode and companyId
     * are read before any selection, so until then they hold the values UcarPayParams starts with.
     */
    protected UcarPayParams payParams = new UcarPayParams();

    private EditTextCustomLayout manualInputLayout;
    private KeyboardView keyboardView;

    /**
     * Cached on the first animateAccountLayout call; it stays 0 while the account layout is
     * unmeasured, so a later call reads it again.
     */
    int accountLayoutHeight = 0;

    /**
     * Supplies the custom number keyboard's container, view and anchor to the amount and account
     * inputs (handed over in bindListeners and initAccountLayout); no overlay or scroll view is
     * supplied.
     */
    KeyboardEditText.ViewProvider keyboardViewProvider = new KeyboardEditText.ViewProvider() {

        @Override
        public RelativeLayout getKeyboardContainer() {
            return (RelativeLayout) findViewById(R.id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            return (KeyboardView) findViewById(R.id.keyboard_view);
        }

        @Override
        public View getAnchorView() {
            return findViewById(R.id.cutline_keyboard);
        }

        @Override
        public View getOverlayView() {
            return null;
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }
    };

    /**
     * Pay-type lists for the two account modes: onlinePayTypes is offered when the current account
     * is selected and cardPayTypes otherwise (see showPayTypeSelector). Each stays null until its
     * first successful fetch.
     */
    private ArrayList<UCarPayType> onlinePayTypes;
    private ArrayList<UCarPayType> cardPayTypes;
    /**
     * True means the matching list is still owed a fetch. refreshPayTypes sets the flag for the
     * mode it did not load, the account-switch callbacks in initAccountLayout fetch when the flag
     * is set, and a successful response clears it.
     */
    private boolean onlinePayTypesLoading;
    private boolean cardPayTypesLoading;

    private int selectedTab = 0; // 0:原充值  1:储值卡

    /**
     * Kept so the dialog's own button callbacks can dismiss it; each showDialog call replaces it.
     */
    private AlertDialog myDialog = null;
    /**
     * Entry source read from the intent. The values 1, 2 and 3 each select their own monitor event
     * names, and any other value, including the default 0, selects the fallback name.
     */
    private int fromWhere = 0;

    /**
     * currentDiscountPlan drives the banner and the status check. It points at the promo or the
     * normal plan depending on which account is selected, and it is null before plans load or when
     * neither plan applies.
     */
    private DiscountPlanV2 normalDiscountPlan;
    private DiscountPlanV2 promoDiscountPlan;
    private DiscountPlanV2 currentDiscountPlan;

    /**
     * Used by the result-check dialog that onResume shows after an external payment. Success
     * records the origin-specific pass event and opens the success page; failure opens the fail
     * page with the last chosen pay type name.
     */
    private CheckPayResultDialog.PayResultCallback checkResultCallback = new CheckPayResultDialog.PayResultCallback() {
        @Override
        public void onPaySuccess() {
            if (fromWhere == 1) {
                MonitorManager.getInstance().recordSimpleEvent(RechargeActivity.this, "XQ_syt_czsyddb_pass");
            } else if (fromWhere == 2) {
                MonitorManager.getInstance().recordSimpleEvent(RechargeActivity.this, "XQ_syt_czsyddc_pass");
            } else if (fromWhere == 3) {
                MonitorManager.getInstance().recordSimpleEvent(RechargeActivity.this, "XQ_syt_czsyddd_pass");
            } else {
                MonitorManager.getInstance().recordSimpleEvent(RechargeActivity.this, "XQ_syt_czsydda_pass");
            }
            openPaySuccess();
        }

        @Override
        public void onPayFailed() {
            openPayFail(payParams.payName);
        }
    };

    /**
     * Together these decide whether onResume shows the result check. returnedFromPay marks that a
     * payment was launched or the screen was re-entered with data. resultCheckAllowed is cleared
     * by onPause when no payment is pending, by the pay flow's progress and direct-success paths,
     * and for payType 5. disableResultCheck vetoes the check when true.
     */
    protected boolean returnedFromPay = false;
    protected boolean resultCheckAllowed = true;
    protected boolean disableResultCheck = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_recharge_activity);
        initViews();
        initTitle();
        initAccountLayout();
        initPromotionAd();
        // loadDiscountPlans runs again in onResume right after onCreate; each call clears plan
        // state before its request.
        loadDiscountPlans();
        bindListeners();
        readIntentExtras();
        // Tab selection inside is posted, so it runs after onCreate returns.
        updateTabVisibility();
        // Registration enables the two onEventMainThread handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    private void readIntentExtras() {
        // A non-empty recharge_money extra prefills the manual amount. fromWhere defaults to 0,
        // which maps to the fallback monitor events.
        String money = getIntent().getStringExtra("recharge_money");
        fromWhere = getIntent().getIntExtra("fromWhere", 0);
        if (!StringUtils2.isEmpty(money)) {
            amountSelectLayout.setManualInput(money);
        }
    }

    public void initViews() {
        titleTab = (CommonTabLayout) findViewById(R.id.title_tab);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        accountLayout = (RelativeLayout) findViewById(R.id.account_layout);
        showMoneyBannerLayout = findViewById(R.id.recharge_banner_layout);
        accountInputLayout = findViewById(R.id.recharge_account_layout);
        promotionLayout = findViewById(R.id.recharge_promotion_layout);
        advertTv = findViewById(R.id.advert_tv);

        rechargeButton = findViewById(R.id.recharge_bt);

        amountSelectLayout = findViewById(R.id.amount_select_layout);

        rechargeRuleTv = findViewById(R.id.recharge_rule_tv);
        creditCardAd = findViewById(R.id.credit_card_ad);
        creditCardAd.setOnClickListener(this);

        rechargeRuleTv.setOnClickListener(this);
        rechargeButton.setOnClickListener(this);

        onlineContentLayout = (RelativeLayout) findViewById(R.id.tab_online_content_layout);
        cardContentLayout = (RelativeLayout) findViewById(R.id.tab_card_content_layout);

        findViewById(R.id.back_title).setOnClickListener(this);
        cardInputEt = findViewById(R.id.card_input_et);
        // The watcher formats the card number with block sizes {4,4,4,4,4} and re-evaluates the
        // recharge button after each formatting pass. The card length check in
        // updateRechargeButton strips the spaces again.
        cardInputEt.addTextChangedListener(new FullNumberFormatWatcher(new int[]{4, 4, 4, 4, 4}, cardInputEt, new FullNumberFormatWatcher.OnFormatCallback() {
            @Override
            public void callback() {
                updateRechargeButton();
            }
        }));
        // Focusing the card field hides the custom number keyboard opened by the amount or account
        // input.
        cardInputEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.getInstance().hide();
                }
            }
        });

        // The empty view is a tap target that closes the custom keyboard (see onClick).
        findViewById(R.id.empty_view).setOnClickListener(this);
        manualInputLayout = (EditTextCustomLayout) findViewById(R.id.manual_input_layout);
        keyboardView = (KeyboardView) findViewById(R.id.keyboard_view);

        showMoneyBannerLayout.setActivity(this);
    }

    public void initTitle() {
        findViewById(R.id.recharge_title_select_layout).setVisibility(View.VISIBLE);

        onlineTitleLayout = (RelativeLayout) findViewById(R.id.recharge_title_online);
        onlineTitleLayout.setOnClickListener(this);
        onlineTitleTv = (TextView) findViewById(R.id.recharge_title_online_tv);
        onlineTitleLine = findViewById(R.id.recharge_title_online_line);

        cardTitleLayout = (RelativeLayout) findViewById(R.id.recharge_title_card);
        cardTitleLayout.setOnClickListener(this);
        cardTitleTv = (TextView) findViewById(R.id.recharge_title_card_tv);
        cardTitleLine = findViewById(R.id.recharge_title_card_line);

        initTitleMore();
        // The title's more menu opens the recharge-for-others detail page with type MyUserHome,
        // the same page a confirmed card recharge for another account opens.
        addTitleMoreItem(R.drawable.pay_balance_others_icon,
                getString(R.string.pay_recharge_other_balance),
                new MoreWidget.Callback() {
                    @Override
                    public void callback() {
                        Intent intent = new Intent(context, RechargeForOthersDetailActivity.class);
                        intent.putExtra("type", "MyUserHome");
                        startActivity(intent);
                    }
                });
    }

    private void updateTabVisibility() {
        // These views are set in initTitle; without them there is nothing to show or select.
        if (onlineTitleLayout == null || cardTitleLayout == null) {
            return;
        }
        // The switches decide which tabs exist. Online is preferred when both are on, and the card
        // tab is selected only when online is off. With neither switch on, both titles are gone
        // and no selection is made.
        final boolean rechargeEnabled = RechargeSwitchManager.getInstance().isRechargeEnabled();
        final boolean giftCardEnabled = RechargeSwitchManager.getInstance().isBuyGiftCardEnabled();

        onlineTitleLayout.setVisibility(rechargeEnabled ? View.VISIBLE : View.GONE);
        cardTitleLayout.setVisibility(giftCardEnabled ? View.VISIBLE : View.GONE);

        if (rechargeEnabled) {
            // Posted so the selection runs after the current layout pass. The system input method
            // is hidden first, as in the online-title click.
            onlineTitleLayout.post(new Runnable() {
                @Override
                public void run() {
                    hideInputMethod();
                    selectOnlineTab();
                }
            });
        } else if (giftCardEnabled) {
            cardTitleLayout.post(new Runnable() {
                @Override
                public void run() {
                    selectCardTab();
                }
            });
        }
    }

    private void selectOnlineTab() {
        // Selecting the active tab again is ignored, so inputs are reset only on a real tab
        // change.
        if (selectedTab == 0) {
            return;
        }
        selectedTab = 0;

        onlineTitleLine.setVisibility(View.VISIBLE);
        onlineTitleTv.setTextColor(getResources().getColor(R.color.color_deb682));
        cardTitleLine.setVisibility(View.GONE);
        cardTitleTv.setTextColor(getResources().getColor(R.color.color_8d8274));

        onlineContentLayout.setVisibility(View.VISIBLE);
        cardContentLayout.setVisibility(View.GONE);
        // The card promotion image is shown only on the online tab.
        creditCardAd.setVisibility(View.VISIBLE);

        // Both tab changes call selectCurrentAccount(false) and clear every input, so values typed
        // on one tab never carry into the other.
        accountInputLayout.selectCurrentAccount(false);
        resetInputs();
    }

    private void selectCardTab() {
        if (selectedTab == 1) {
            return;
        }
        selectedTab = 1;

        onlineTitleLine.setVisibility(View.GONE);
        onlineTitleTv.setTextColor(getResources().getColor(R.color.color_8d8274));
        cardTitleLine.setVisibility(View.VISIBLE);
        cardTitleTv.setTextColor(getResources().getColor(R.color.color_deb682));

        onlineContentLayout.setVisibility(View.GONE);
        cardContentLayout.setVisibility(View.VISIBLE);
        creditCardAd.setVisibility(View.GONE);

        accountInputLayout.selectCurrentAccount(false);
        resetInputs();
    }

    private void bindListeners() {
        // Every amount change updates the banner's amount and the button state. A change that came
        // from the keyboard also closes the keyboard while it is visible.
        amountSelectLayout.setUp(keyboardViewProvider, new RechargeAmountSelectLayout.AmountSelectListener() {
            @Override
            public void onAmountChanged(int amount, boolean fromKeyboard) {
                showMoneyBannerLayout.setAmount(amount);
                updateRechargeButton();
                if (fromKeyboard && KeyboardUtil.getInstance().isKeyboardVisible()) {
                    KeyboardUtil.getInstance().hide();
                }
            }
        });

        // Only the amount layout's keyboard (matched by getManualInputUuid) slides the content. Keyboards
        // opened by other inputs do not move it.
        KeyboardUtil.getInstance().setListener(new KeyboardUtil.VisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible, String who) {
                if (amountSelectLayout.getManualInputUuid().equals(who)) {
                    animateAccountLayout(visible);
                }
            }
        });
    }

    /**
     * Clears the account, amount and card inputs. Called on tab changes and on each account-mode
     * switch in initAccountLayout.
     */
    private void resetInputs() {
        accountInputLayout.reset();
        amountSelectLayout.reset();
        cardInputEt.setText("");
    }

    /**
     * Enables the button only when the active tab's inputs are complete. Online needs a complete
     * account and amount. Card needs a complete account and at least 12 characters once spaces are
     * removed: "1234 5678 9012" gives 12 and enables it, while "1234 5678 901" gives 11 and
     * disables it. Clickability and background always change together.
     */
    public void updateRechargeButton() {
        switch (selectedTab) {
            case 0:
                if (accountInputLayout.isComplete() && amountSelectLayout.isComplete()) {
                    rechargeButton.setClickable(true);
                    rechargeButton.setBackgroundResource(R.drawable.common_button_selected);
                } else {
                    rechargeButton.setClickable(false);
                    rechargeButton.setBackgroundResource(R.drawable.common_button_disable);
                }
                break;
            case 1:
                if (accountInputLayout.isComplete() && cardInputEt.getText().toString().replace(" ", "").length() >= 12) {
                    rechargeButton.setClickable(true);
                    rechargeButton.setBackgroundResource(R.drawable.common_button_selected);
                } else {
                    rechargeButton.setClickable(false);
                    rechargeButton.setBackgroundResource(R.drawable.common_button_disable);
                }
                break;
            default:
                break;
        }
    }

    public void initAccountLayout() {
        // Registers three actions with the account input. The first restores the promo plan when
        // one exists (else the normal plan), shows the promotion, clears inputs and fetches online
        // pay types if owed. The second forces the normal plan, hides the promotion, clears inputs
        // and fetches card pay types if owed. The third re-evaluates the recharge button.
        accountInputLayout.setData(PilotApp.getInstance().getAccount(), keyboardViewProvider, new ActionCallback() {
            @Override
            public void callback() {
                currentDiscountPlan = promoDiscountPlan != null ? promoDiscountPlan : normalDiscountPlan;
                updateBanner();
                promotionLayout.showIfActive();
                resetInputs();
                if (onlinePayTypesLoading) {
                    loadOnlinePayTypes();
                }
            }
        }, new ActionCallback() {
            @Override
            public void callback() {
                currentDiscountPlan = normalDiscountPlan;
                updateBanner();
                promotionLayout.setVisibility(View.GONE);
                resetInputs();
                if (cardPayTypesLoading) {
                    loadCardPayTypes();
                }
            }
        }, new ActionCallback() {
            @Override
            public void callback() {
                updateRechargeButton();
            }
        });
        accountInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * All plan state is reset before the request, so a plan from an earlier load is never used
     * while the response is pending. The promotion stays inactive until applyDiscountPlans binds a
     * new one. The request shows no loading indicator, and on failure the plans stay null, so the
     * recharge button then skips the status check.
     */
    public void loadDiscountPlans() {

        promotionLayout.setActive(false);
        promoDiscountPlan = null;
        normalDiscountPlan = null;
        currentDiscountPlan = null;

        MapiClient.execute(RechargeActivity.this, new DiscountPlanV2Request(), new MapiCallback<HttpMapiResponse<DiscountPlanV2Response>>() {
            @Override
            public boolean showLoading() {
                return false;
            }

            @Override
            public boolean onFailure(boolean z, Object o) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<DiscountPlanV2Response> response) {
                // An empty response or an empty plan list hides both the promotion and the banner.
                if (response == null || response.getContent() == null) {
                    hidePromotionViews();
                    return false;
                }

                DiscountPlanV2Response content = response.getContent();

                List<DiscountPlanV2> discountPlanList = content.getDiscountPlanList();

                if (discountPlanList == null || discountPlanList.size() == 0) {
                    hidePromotionViews();
                    return false;
                }
                // The rounding rule is set before the plans are applied, because
                // applyDiscountPlans ends in updateBanner, which binds the banner.
                showMoneyBannerLayout.setRoundMethod(content.getRoundMethod());
                applyDiscountPlans(discountPlanList);
                return false;
            }
        });
    }

    private void hidePromotionViews() {
        promotionLayout.setVisibility(View.GONE);
        showMoneyBannerLayout.setVisibility(View.GONE);
    }

    private void applyDiscountPlans(List<DiscountPlanV2> list) {
        // Type 1 is the promo plan and type 0 the normal one. Other types are ignored, and a later
        // plan of the same type overwrites an earlier one.
        for (DiscountPlanV2 item : list) {
            if (item.getType() == 1) { // 1: promotion
                promoDiscountPlan = item;
            } else if (item.getType() == 0) { // 0: normal
                normalDiscountPlan = item;
            }
        }

        // With a promo plan, the current account uses it and shows the promotion, while any other
        // account falls back to the normal plan, which may be null. Without a promo, the normal
        // plan is used and the promotion is hidden; with neither plan, all promotion views are
        // hidden.
        if (promoDiscountPlan != null) {
            promotionLayout.bindPromotion(
                    true,
                    promoDiscountPlan.getPlanMarketingTip(),
                    promoDiscountPlan.getRechargeAmountTip(),
                    promoDiscountPlan.getPlanDescUrl());
            if (accountInputLayout.isCurrentSelected()) {
                currentDiscountPlan = promoDiscountPlan;
                promotionLayout.showIfActive();
            } else {
                currentDiscountPlan = normalDiscountPlan;
            }
        } else if (normalDiscountPlan != null) {
            currentDiscountPlan = normalDiscountPlan;
            promotionLayout.setVisibility(View.GONE);
        } else {
            hidePromotionViews();
        }
        updateBanner();
    }

    private void updateBanner() {
        // The banner is shown only for a plan with an effective price and is bound with the
        // currently selected amount. Otherwise both promotion views are hidden, even if a promo
        // plan was just bound.
        if (currentDiscountPlan != null && currentDiscountPlan.hasEffectivePrice()) {
            showMoneyBannerLayout.bindData(amountSelectLayout.getSelectedAmount(), currentDiscountPlan);
            showMoneyBannerLayout.setVisibility(View.VISIBLE);
        } else {
            hidePromotionViews();
        }
    }

    public void initPromotionAd() {

        // Looks up the first promotion for the recharge type that payParams holds at creation,
        // before onPayTypeSelected sets it to 105.
        final PromotionPayTypeProvider provider = new PromotionPayTypeProvider();
        final PromotionContentDto promotionContent = provider.getFirstItemByCode(payParams.rechargeType);

        if (promotionContent != null) {
            advertTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // A link shorter than two characters counts as absent, and the tap then does
                    // nothing.
                    if (promotionContent.getLinkUrl().length() > 1) {
                        Intent it = new Intent(context, CommonWebActivity.class);
                        it.putExtra("forwardurl", promotionContent.getLinkUrl());
                        it.putExtra("title", promotionContent.getTitle());
                        it.putParcelableArrayListExtra("shareList", promotionContent.getShareList());
                        it.putExtra("isShowShare", promotionContent.getIsShowShare());

                        context.startActivity(it);
                    }
                }
            });
            // The advert text is shown only when the promotion has non-empty content.
            if (promotionContent.getContent() != null && promotionContent.getContent().length() > 0) {
                advertTv.setText(promotionContent.getContent());
                advertTv.setVisibility(View.VISIBLE);
            } else {
                advertTv.setVisibility(View.GONE);
            }
        } else {
            advertTv.setVisibility(View.GONE);
        }
    }

    protected ImageView creditCardAd;

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard; only the next press leaves the screen.
        if (KeyboardUtil.getInstance().isKeyboardVisible()) {
            KeyboardUtil.getInstance().hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The caller always receives RESULT_OK. The listener on the KeyboardUtil singleton is
        // cleared so it no longer refers to this activity.
        setResult(RESULT_OK);
        EventBus.getDefault().unregister(this);
        KeyboardUtil.getInstance().clearListener();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Re-entry with a data URI counts as a return from an external payment, so the next
            // onResume may run the result check. Any exception here is swallowed.
            if (intent != null && intent.getData() != null) {
                returnedFromPay = true;
            }
        } catch (Exception e) {
        }
    }

    public void animateAccountLayout(boolean up) {
        // The height is read lazily because the view has no size before layout; a 0 result means a
        // later call reads it again.
        if (accountLayoutHeight == 0) {
            accountLayoutHeight = accountInputLayout.getHeight();
        }
        if (accountInputLayout.getVisibility() == View.VISIBLE) {
            final Rect rect = new Rect();
            // The slide distance is the visible part of the account input. A visible rect from top
            // 0 to bottom 180 gives delta 180, so showing the keyboard moves the content from 0 to
            // -180 px over 200 ms and hiding moves it back. A hidden account input skips the
            // animation.
            this.accountInputLayout.getLocalVisibleRect(rect);
            int delta = rect.bottom - rect.top;
            ValueAnimator animator = up
                    ? ValueAnimator.ofFloat(0, 0 - delta)
                    : ValueAnimator.ofFloat(0 - delta, 0f);
            animator.setDuration(200).start();
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    float value = (Float) animator.getAnimatedValue();
                    contentLayout.setTranslationY(value);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1000 returns a chosen country code. Request 1001 returns a passenger whose
        // non-empty phone and country code fill the account input. Results are always passed on to
        // the superclass afterwards.
        if (resultCode == RESULT_OK) {
            if (1000 == requestCode) {
                UCarCountryCode ucarCountryCode = (UCarCountryCode) data.getSerializableExtra("country");
                if (ucarCountryCode != null) {
                    accountInputLayout.setCountryCode(ucarCountryCode.countryCode);
                }
            } else if (1001 == requestCode) {
                PassengerEntry passengerEntry = (PassengerEntry) data.getSerializableExtra("passenger_info");
                if (passengerEntry != null) {
                    if (!TextUtils.isEmpty(passengerEntry.phone)) {
                        accountInputLayout.setPhoneNumber(passengerEntry.phone);
                    }
                    if (!TextUtils.isEmpty(passengerEntry.countryCode)) {
                        accountInputLayout.setCountryCode(passengerEntry.countryCode);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // For every view handled here, taps that follow the previous one too quickly are dropped.
        if (DeviceUtils.isFastClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.recharge_bt) {
            RechargeTracker.getInstance().trackClick();
            // With a discount plan in force, its status is checked on the server before paying;
            // without one, payment starts at once.
            if (currentDiscountPlan != null) {
                checkDiscountPlanStatus();
            } else {
                submitRecharge();
            }
        } else if (id == R.id.recharge_rule_tv) {
            Intent rulesIntent = new Intent(context, CommonWebActivity.class);
            String rules = "";
            // payMode 3 opens the advance-recharge rules and any other mode the standard rules;
            // both paths are appended to the app's web domain.
            if (payParams.payMode == 3) {
                rules = "/common/advanceRechargeRule?from=app";
            } else {
                rules = "/order/rechargeRule?from=app";
            }
            rulesIntent.putExtra("forwardurl", app.getHttpWebDomain() + rules);
            rulesIntent.putExtra("title", context.getString(R.string.pay_recharge_rule_title));
            context.startActivity(rulesIntent);
        } else if (id == R.id.empty_view) {
            if (KeyboardUtil.getInstance().isKeyboardVisible()) {
                KeyboardUtil.getInstance().hide();
            }
        } else if (id == R.id.recharge_title_online) {
            // The system input method is hidden before the online tab is shown; the card-title
            // click does not hide it.
            hideInputMethod();
            selectOnlineTab();
        } else if (id == R.id.recharge_title_card) {
            selectCardTab();
        } else if (id == R.id.back_title) {
            finish();
        } else if (id == R.id.credit_card_ad) {
            openPayMethodPage();
        }
    }

    private void checkDiscountPlanStatus() {
        // Status 1 continues to submitRecharge. Status 2 reloads the plans, which clears the
        // current plan, and shows an expired toast, so the user must tap again. Any other status,
        // or an empty response, leaves the screen as it is without paying.
        MapiClient.execute(this, new DiscountPlanStatusRequest(currentDiscountPlan.getId()), new MapiCallback<HttpMapiResponse<DiscountPlanStatusResponse>>() {
            @Override
            public boolean onFailure(boolean z, Object o) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<DiscountPlanStatusResponse> response) {
                if (response != null && response.getContent() != null) {
                    int status = response.getContent().getStatus();
                    if (status == 1) { //1:有效
                        submitRecharge();
                    } else if (status == 2) { // 2:过期
                        loadDiscountPlans();
                        toast(R.string.pay_recharge_promotion_expired);
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });
    }

    private void openPayMethodPage() {
        try {
            // The page is resolved by class name at run time. If the class cannot be loaded, the
            // exception is only printed and the tap has no effect.
            Class aClass = Class.forName("com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity");
            Intent intent = new Intent(this, aClass);
            intent.putExtra("isMultAccount", false);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onPayTypeSelected(final UCarPayType payType) {

        // Set before the pay flow starts, so onPause keeps resultCheckAllowed and the following
        // onResume can check an external payment's result.
        returnedFromPay = true;

        payParams.payName = payType.name;
        payParams.discountRate = payType.discountRate;
        payParams.payType = payType.type;
        payParams.subPayType = payType.subType;
        payParams.mobile = accountInputLayout.getAccount();
        payParams.payAmount = amountSelectLayout.getSelectedAmount();
        payParams.alipayWithholding = payType.alipayWithholding;
        payParams.alipayWithholdingCreditLine = payType.alipayWithholdingCreditLine;
        payParams.cmbFreePay = payType.cmbFreePay;
        payParams.cmbFreePayCreditLine = payType.cmbFreePayCreditLine;
        payParams.rechargeType = 105;
        // The order id is "android" + account id + current milliseconds, e.g. id 42 at time 123
        // gives "android42123"; onResume passes it to the result-check dialog.
        payParams.businessId = "android" + PilotApp.getInstance().getAccount().id + System.currentTimeMillis();

        PayFlow.getInstance(payParams).startPay(this, new ProgressCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                // Any progress report blocks the next result check. Progress 5 reloads the
                // discount plans; every other value opens the fail page with this pay type's name.
                resultCheckAllowed = false;
                if (progress == 5) {
                    loadDiscountPlans();
                } else {
                    openPayFail(payType.name);
                }
            }

            @Override
            public void onSuccess() {
                // Only these report success directly: pay type 5, type 3 or 16 with
                // alipayWithholding, or type 13 with cmbFreePay. They record the pass event, block
                // the onResume check and open the success page. Other types leave confirmation to
                // the result-check dialog.
                if (payParams.payType == 5 || ((payParams.payType == 3 || payParams.payType == 16) && payType.alipayWithholding) || (payParams.payType == 13 && payType.cmbFreePay)) {
                    if (fromWhere == 1) {
                        MonitorManager.getInstance().recordSimpleEvent(RechargeActivity.this, "XQ_syt_czsyddb_pass");
                    } else if (fromWhere == 2) {
                        MonitorManager.getInstance().recordSimpleEvent(RechargeActivity.this, "XQ_syt_czsyddc_pass");
                    } else if (fromWhere == 3) {
                        MonitorManager.getInstance().recordSimpleEvent(RechargeActivity.this, "XQ_syt_czsyddd_pass");
                    } else {
                        MonitorManager.getInstance().recordSimpleEvent(RechargeActivity.this, "XQ_syt_czsydda_pass");
                    }
                    resultCheckAllowed = false;
                    openPaySuccess();
                }
            }
        });
    }

    private void openPaySuccess() {
        Intent intent = new Intent(context, PayResultSuccessActivity.class);
        intent.putExtra("pay_type", payParams.payType);
        intent.putExtra("sub_pay_type", payParams.subPayType);
        // The amount goes as text, e.g. 100 becomes "100"; the privilege extras are always empty.
        intent.putExtra("money", payParams.payAmount + "");
        intent.putExtra("privilegeName", "");
        intent.putExtra("privilegeValue", "");
        intent.putExtra("fromWhere", fromWhere);
        startActivity(intent);
    }

    private void openPayFail(String name) {
        Intent intent = new Intent(context, PayResultFailActivity.class);
        intent.putExtra("pay_type_name", name);
        intent.putExtra("pay_type", payParams.payType);
        intent.putExtra("sub_pay_type", payParams.subPayType);
        startActivity(intent);
    }

    public void showPayTypeSelector() {

        // Returns while the selector is on screen, so repeated taps neither show it twice nor
        // record the show event again.
        if (payTypeSelectFragment.isVisible()) {
            return;
        }
        if (fromWhere == 1) {
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_syt_czsyddb_show");
        } else if (fromWhere == 2) {
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_syt_czsyddc_show");
        } else if (fromWhere == 3) {
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_syt_czsyddd_show");
        } else {
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_syt_czsydda_show");
        }

        Bundle data = new Bundle();
        // The list follows the account mode: onlinePayTypes for the current account, cardPayTypes
        // otherwise. Either may still be null if its fetch has not succeeded.
        data.putSerializable("methodList", accountInputLayout.isCurrentSelected() ? onlinePayTypes : cardPayTypes);
        // No advert for payMode 3. The "fromWhere" key always carries 1, while this screen's own
        // origin travels as "fromWhichService".
        data.putBoolean("hasAdv", payParams.payMode != 3);
        data.putInt("payMode", payParams.payMode);
        data.putString("companyId", payParams.companyId);
        data.putString("payAmount", String.valueOf(amountSelectLayout.getSelectedAmount()));
        data.putInt("fromWhere", 1);
        data.putInt("fromWhichService", fromWhere);
        data.putInt("rechargeOthers", getRechargeOthersFlag());
        data.putString("manualPayBizType", payParams.bizType);
        payTypeSelectFragment.setArguments(data);
        payTypeSelectFragment.setPayTypeListener(new PayTypeSelectFragment.PayTypeChosenListener() {
            @Override
            public void onPayTypeChosen(UCarPayType chosenPayType) {
                onPayTypeSelected(chosenPayType);
            }
        });
        ((BaseActivity) context).showFragment(0, payTypeSelectFragment);
    }

    /**
     * EventBus delivers these on the main thread by their onEventMainThread name. A pay-type
     * refresh closes the selector, and a close event finishes the screen.
     */
    public void onEventMainThread(RefreshPayTypesEvent event) {
        payTypeSelectFragment.closeSelf();
    }

    public void onEventMainThread(CloseRechargeEvent event) {
        finish();
    }

    private void submitRecharge() {
        // A number other than the current account is first checked on the server. A supported
        // number then continues the same way as the current account, an unsupported one shows the
        // server's message and stops, and an empty response stops silently.
        if (!accountInputLayout.isCurrentSelected()) {
            PayPhonenumCheckRequest request = new PayPhonenumCheckRequest();
            request.setMobile(this.accountInputLayout.getAccount());
            MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<PayPhonenumCheckResponse>>() {

                @Override
                public boolean showErrorToast() {
                    return true;
                }

                @Override
                public boolean onFailure(boolean z, Object o) {
                    return false;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<PayPhonenumCheckResponse> checkResp) {
                    if (checkResp == null || checkResp.getContent() == null) {
                        return false;
                    }

                    if (checkResp.getContent().getIsSupport()) {
                        // The card tab redeems the card number, spaces removed, onto the account;
                        // the online tab opens the pay-type selector.
                        if (1 == selectedTab) {
                            doRecharge(cardInputEt.getText().toString().replace(" ", ""), accountInputLayout.getAccount());
                        } else {
                            showPayTypeSelector();
                        }
                    } else {
                        ((BaseActivity) context).showToast(checkResp.getContent().getMsg());
                    }
                    return false;
                }
            });
        } else {
            if (1 == selectedTab) {
                doRecharge(cardInputEt.getText().toString().replace(" ", ""), accountInputLayout.getAccount());
            } else {
                showPayTypeSelector();
            }
        }
    }

    private void doRecharge(String creditCard, String clientPhone) {
        // Card recharge uses a fresh PayParams rather than the shared payParams, so it leaves the
        // online payment state untouched. Success shows the confirm dialog with the returned text;
        // failure shows an error dialog.
        PayFlow.getInstance(new PayParams()).payWithResult(this, clientPhone, creditCard, new PayCallback() {

            @Override
            public void onSuccess(String data) {
                showConfirmDialog(data);
            }

            @Override
            public void onFailure(String message) {
                showErrorDialog(message);
            }
        });
    }

    private int getRechargeOthersFlag() {
        // 1 when recharging another account, 0 for the current one.
        return !accountInputLayout.isCurrentSelected() ? 1 : 0;
    }

    private void loadOnlinePayTypes() {
        // The fifth argument selects the list: 0 here for online pay types, 1 in loadCardPayTypes.
        // Both callback objects store the result and clear the pending flag. A cancel leaves the
        // flag set, so the next matching account switch fetches again.
        PayTypeHelper.requestPayTypes(
                this,
                1,
                this.payParams.payMode,
                this.payParams.companyId,
                0,
                new PayTypeHelper.PayTypeListener() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> result) {
                        onlinePayTypes = result;
                        onlinePayTypesLoading = false;
                    }

                    @Override
                    public void onCancel() {

                    }
                },
                new PayTypeHelper.PayTypeCallback() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> result) {
                        onlinePayTypes = result;
                        onlinePayTypesLoading = false;
                    }

                    @Override
                    public void onCancel() {

                    }
                },
                true,
                false,
                0
        );
    }

    /**
     * Same request as loadOnlinePayTypes with list selector 1, filling cardPayTypes instead.
     */
    private void loadCardPayTypes() {
        PayTypeHelper.requestPayTypes(
                this,
                1,
                this.payParams.payMode,
                this.payParams.companyId,
                1,
                new PayTypeHelper.PayTypeListener() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> result) {
                        cardPayTypes = result;
                        cardPayTypesLoading = false;
                    }

                    @Override
                    public void onCancel() {

                    }
                },
                new PayTypeHelper.PayTypeCallback() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> result) {
                        cardPayTypes = result;
                        cardPayTypesLoading = false;
                    }

                    @Override
                    public void onCancel() {

                    }
                },
                true,
                false,
                0
        );
    }

    public void showErrorDialog(String text) {
        showDialog(text, getResources().getString(R.string.action_iknow), false);
    }

    public void showConfirmDialog(String text) {
        showDialog(text, getResources().getString(R.string.action_sure), true);
    }

    /**
     * Shows a one-button dialog whose button clears the card input. When toOthers is true (the
     * confirm dialog) and another account is selected, the button then opens the
     * recharge-for-others detail page. The left and right callbacks only dismiss.
     */
    private void showDialog(String text, String button, final boolean toOthers) {
        DialogParams dialog = DialogParams.oneTitleOneBtn(text, button);
        myDialog = new CommonAlertDialog().show(context, dialog, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int which) {
                myDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int which) {
                myDialog.dismiss();
            }

            @Override
            public void onButtonClick(int which) {
                myDialog.dismiss();
                cardInputEt.setText("");

                if (toOthers && !accountInputLayout.isCurrentSelected()) {
                    Intent intent = new Intent(context, RechargeForOthersDetailActivity.class);
                    intent.putExtra("type", "MyUserHome");
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen with no payment pending disables the next result check, so an
        // ordinary resume does not show it.
        if (!returnedFromPay) {
            resultCheckAllowed = false;
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first, so pay types and plans are refetched after
        // returning from any other page.
        refreshPayTypes();
        loadDiscountPlans();
        // payType 5 never gets the result-check dialog; its outcome comes from the pay flow's
        // onSuccess.
        if (payParams.payType == 5) {
            resultCheckAllowed = false;
        }
        // The check runs once per payment: returnedFromPay is cleared here, and resultCheckAllowed
        // is re-armed after the decision for the next pause and resume.
        if (returnedFromPay && resultCheckAllowed && !disableResultCheck) {
            returnedFromPay = false;
            CheckPayResultDialog.newInstance(payParams.businessId, "钱包余额明细", checkResultCallback)
                    .show(getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
        }
        resultCheckAllowed = true;
        super.onResume();
    }

    private void refreshPayTypes() {
        // Fetches the list for the selected account mode now and marks the other as owed, for the
        // account-switch callbacks to fetch later.
        if (accountInputLayout.isCurrentSelected()) {
            loadOnlinePayTypes();
            cardPayTypesLoading = true;
        } else {
            loadCardPayTypes();
            onlinePayTypesLoading = true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch-down while the custom keyboard is open, a touch outside both the keyboard and
        // the manual amount input closes it. The event is always passed on, so the touched view
        // still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && KeyboardUtil.getInstance().isKeyboardVisible()) {
            if (isTouchOutside(manualInputLayout, ev)) {
                KeyboardUtil.getInstance().hide();
                return super.dispatchTouchEvent(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // True when the touch lies outside both the keyboard and the given view.
    private boolean isTouchOutside(View notThisView, MotionEvent ev) {
        int[] location = {0, 0};
        // Window coordinates from getLocationInWindow are compared with the event's x and y. The
        // bounds are strict, so a touch exactly on an edge counts as outside. A keyboard at
        // (0,1500) sized 1080x600 covers y 1500 to 2100, so y=1600 returns false.
        keyboardView.getLocationInWindow(location);
        int left = location[0], top = location[1], bottom = top + keyboardView.getHeight(), right = left + keyboardView.getWidth();

        if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
            return false;
        }

        // A null view gives false, so the keyboard is then kept even for touches outside it.
        if (notThisView != null) {
            int[] location2 = {0, 0};
            notThisView.getLocationInWindow(location2);
            int left2 = location2[0], top2 = location2[1], bottom2 = top2 + notThisView.getHeight(), right2 = left2 + notThisView.getWidth();
            return !(ev.getX() > left2 && ev.getX() < right2 && ev.getY() > top2 && ev.getY() < bottom2);
        }

        return false;
    }
}
