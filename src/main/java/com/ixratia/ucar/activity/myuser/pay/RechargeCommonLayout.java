/*
 * Runs a recharge panel with a grid of preset amounts, a free-text amount field, a pay-method
 * picker and a value-card entry, shown one mode at a time: money or value card. The constructors
 * only inflate the layout. init must then be called once to bind views, read promotions and pay
 * methods, register a broadcast receiver and subscribe to EventBus, and release undoes those
 * registrations. Selection state lives in mSelectedAmount and the amount field, and
 * refreshButtonStates recomputes the button look and the total after each change to either. Public
 * static helpers give outside callback classes access to private fields and methods, and type 102
 * sends a phone-number request before each submission.
 */
package com.ixratia.ucar.activity.myuser.pay;

import de.greenrobot.event.EventBus;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.share.MyuserShareActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.RechargeMethodSelectorFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.AutoRollTextView;
import com.ixratia.ucar.widget.RechargeAmountSelector;

import java.util.ArrayList;
import java.util.List;

import unnamed.AmountClickListener;
import unnamed.PayResultReceiver;
import unnamed.DescClickListener;
import unnamed.RechargeRequestCallback;
import unnamed.MethodSelectedCallback;
import unnamed.LoadCallback;
import unnamed.ValueCardTextWatcher;
import unnamed.ResultDialogCallback;
import unnamed.TraceAspect;
import unnamed.AppConfig;
import unnamed.RechargeAmount;
import unnamed.PayMethod;
import unnamed.AmountConfigService;
import unnamed.PromoInfo;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.PhoneCompleteEvent;
import unnamed.RechargeMessageEvent;
import unnamed.RechargeStats;
import unnamed.RechargeConfigLoader;
import unnamed.NetRequest;
import unnamed.PayRequest;
import unnamed.ConfigReader;
import unnamed.Logger2;
import unnamed.FeeCalculator;
import unnamed.AdManager;
import unnamed.RechargeExecutor;
import unnamed.RechargeCallback;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Acts as the amount field's TextWatcher and as the click listener for its own buttons, so one
 * instance handles both kinds of input.
 */
public class RechargeCommonLayout extends LinearLayout implements TextWatcher,
        OnClickListener {

    private Context context;

    private LinearLayout parentLayout;
    /**
     * Holds one RelativeLayout per grid row, the same views that are added to parentLayout.
     */
    private ArrayList<RelativeLayout> lineLayoutList;
    /**
     * Holds every selector created by buildAmountGrid in row-major order; deselectAll walks this
     * list, and index 0 is the default choice.
     */
    private ArrayList<RechargeAmountSelector> amountSelectorList;

    private RelativeLayout rechargeButton;

    private LinearLayout thirdPartyLayout;
    private LinearLayout valueCardLayout;
    private TextView totalPrice;
    /**
     * Number of grid rows, capped at two.
     */
    private int line;
    private int width;
    /**
     * Actions the recharge receiver listens for; the method-list action is added only when pay
     * methods still had to be loaded.
     */
    private IntentFilter filter;

    private EditText moneyTv;
    private TextView linkBack;
    private ImageView logo;
    private TextView valueCardBtn;
    private EditText valuecardNum;
    private BroadcastReceiver rechargeReceiver;

    /**
     * Width of each selector, a third of the screen width after side padding, set in init before
     * the grid can be built.
     */
    private int selectorWidth;
    private int selectorHeight;
    private TextView descTv;

    private RelativeLayout rlSelectRechargeType;
    private AutoRollTextView autoRollTextView;

    /**
     * Lets outside callbacks set the chosen preset amount, and returns the value it set.
     */
    public static int setSelectedAmount(RechargeCommonLayout rechargeCommonLayout, int selectedAmount) {
        rechargeCommonLayout.mSelectedAmount = selectedAmount;
        return selectedAmount;
    }

    /**
     * Replaces the pay-method list; it refreshes neither the marquee nor the icon, which
     * runMarquee and loadDefaultPayMethod do.
     */
    public static ArrayList setPayMethodList(RechargeCommonLayout rechargeCommonLayout, ArrayList payMethodList) {
        rechargeCommonLayout.methodList = payMethodList;
        return payMethodList;
    }

    public static void deselectAmounts(RechargeCommonLayout rechargeCommonLayout) {
        rechargeCommonLayout.deselectAll();
    }

    /**
     * A null method is ignored and the current one kept; the icon changes only for a positive
     * type, as in initPayMethod.
     */
    public static void setPayMethod(RechargeCommonLayout rechargeCommonLayout, PayMethod payMethod) {
        if (payMethod != null) {
            rechargeCommonLayout.mPayMethod = payMethod;
            if (rechargeCommonLayout.mPayMethod.type > 0) {
                rechargeCommonLayout.logo.setImageDrawable(rechargeCommonLayout.context.getResources().getDrawable(rechargeCommonLayout.mPayMethod.getIconResId()));
            }
        }
    }

    public static EditText getMoneyInput(RechargeCommonLayout rechargeCommonLayout) {
        return rechargeCommonLayout.moneyTv;
    }

    public static void refreshButtons(RechargeCommonLayout rechargeCommonLayout) {
        rechargeCommonLayout.refreshButtonStates();
    }

    public static void loadDefaultPayMethod(RechargeCommonLayout rechargeCommonLayout) {
        rechargeCommonLayout.initPayMethod();
    }

    public static void runMarquee(RechargeCommonLayout rechargeCommonLayout) {
        rechargeCommonLayout.startMarquee();
    }

    public static Context getContext(RechargeCommonLayout rechargeCommonLayout) {
        return rechargeCommonLayout.context;
    }

    public static int getRechargeType(RechargeCommonLayout rechargeCommonLayout) {
        return rechargeCommonLayout.rechargeType;
    }

    public static void submitValueCard(RechargeCommonLayout rechargeCommonLayout) {
        rechargeCommonLayout.submitValueCardRecharge();
    }

    /**
     * Fills parentLayout with amount selectors, so it needs selectorWidth, selectorHeight and the
     * lists that init sets up.
     */
    public static void buildAmountGrid(RechargeCommonLayout rechargeCommonLayout) {
        int i = 0;
        // Creates and initialises the amount config on first use only.
        AppConfig sharePrefrencesManger = AppConfig.Holder.getInstance();
        if (sharePrefrencesManger.amountList == null) {
            sharePrefrencesManger.amountList = new AmountConfigService();
            sharePrefrencesManger.amountList.init();
        }
        rechargeCommonLayout.amounts = sharePrefrencesManger.amountList.getAmounts();
        // Falls back to the six preset amounts when the config has none, so the grid is never
        // empty and index 0 below exists.
        if (rechargeCommonLayout.amounts == null || (rechargeCommonLayout.amounts != null && rechargeCommonLayout.amounts.length == 0)) {
            rechargeCommonLayout.amounts = new RechargeAmount[6];
            while (i < 6) {
                RechargeAmount rechargeAmount = new RechargeAmount();
                rechargeAmount.money = rechargeCommonLayout.presetAmounts[i];
                rechargeCommonLayout.amounts[i] = rechargeAmount;
                i++;
            }
        }
        // Example: 6 amounts give (6+2)/3 = 2 rows; 4 amounts give 2 rows of 3 and 1.
        rechargeCommonLayout.line = (rechargeCommonLayout.amounts.length + 2) / 3;
        // Amounts beyond the sixth are never shown: 7 amounts give (7+2)/3 = 3 rows, cut to 2.
        if (rechargeCommonLayout.line > 2) {
            rechargeCommonLayout.line = 2;
        }
        for (int j = 0; j < rechargeCommonLayout.line; j++) {
            RelativeLayout relativeLayout = new RelativeLayout(rechargeCommonLayout.context);
            relativeLayout.setLayoutParams(new LayoutParams(-1, -2));
            // The first row gets only top padding and the last row adds bottom padding; a single
            // row takes the first branch and so has no bottom padding.
            if (j == 0) {
                relativeLayout.setPadding((int) rechargeCommonLayout.getResources().getDimension(R.dimen.dd_dimen_36px),
                        (int) rechargeCommonLayout.getResources().getDimension(R.dimen.dd_dimen_20px),
                        (int) rechargeCommonLayout.getResources().getDimension(R.dimen.dd_dimen_36px), 0);
            } else if (j == rechargeCommonLayout.line - 1) {
                relativeLayout.setPadding((int) rechargeCommonLayout.getResources().getDimension(R.dimen.dd_dimen_36px), (int) rechargeCommonLayout.getResources().getDimension(R.dimen.dd_dimen_18px),
                        (int) rechargeCommonLayout.getResources().getDimension(R.dimen.dd_dimen_36px), (int) rechargeCommonLayout.getResources().getDimension(R.dimen.dd_dimen_20px));
            } else {
                relativeLayout.setPadding((int) rechargeCommonLayout.getResources().getDimension(R.dimen.dd_dimen_36px), (int) rechargeCommonLayout.getResources().getDimension(R.dimen.dd_dimen_18px),
                        (int) rechargeCommonLayout.getResources().getDimension(R.dimen.dd_dimen_36px), 0);
            }
            // Stops at the end of the array, so a short last row has fewer than three cells: with
            // 4 amounts the second row holds only index 3.
            for (int column = 0; column < 3 && (j * 3) + column < rechargeCommonLayout.amounts.length; column++) {
                RechargeAmountSelector rechargeAmountSelector = new RechargeAmountSelector(rechargeCommonLayout.context);
                int money = rechargeCommonLayout.amounts[(j * 3) + column].money;
                // gift is FeeCalculator's result for the base amount of this cell.
                int gift = FeeCalculator.calculateFee(rechargeCommonLayout.amounts[(j * 3) + column].money);
                // The base amount goes into giftValue and the calculated extra into amountValue;
                // mSelectedAmount is later read from giftValue, so it holds the base amount.
                rechargeAmountSelector.giftValue = money;
                rechargeAmountSelector.amountValue = gift;
                rechargeAmountSelector.amountText.setText(money + rechargeAmountSelector.mContext.getString(R.string.each_invoice_right));
                if (gift != 0) {
                    rechargeAmountSelector.giftText.setText(rechargeAmountSelector.mContext.getString(R.string.recharge_gift) + ": " + gift + rechargeAmountSelector.mContext.getString(R.string.each_invoice_right));
                } else {
                    // 8 is View.GONE, so the gift line is hidden when no extra is calculated.
                    rechargeAmountSelector.giftText.setVisibility(8);
                }
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(rechargeCommonLayout.selectorWidth, rechargeCommonLayout.selectorHeight);
                // Column 0 sits at the left edge, 1 in the centre and 2 at the right edge, which
                // spreads three fixed-width cells across the row.
                switch (column) {
                    case 0:
                        rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
                        break;
                    case 1:
                        rl.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
                        break;
                    case 2:
                        rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 1);
                        break;
                }
                rechargeAmountSelector.setLayoutParams(rl);
                rechargeAmountSelector.setNormalStyle();
                // Each selector gets its own AmountClickListener, bound to this layout and to that
                // selector.
                rechargeAmountSelector.setOnClickListener(new AmountClickListener(rechargeCommonLayout, rechargeAmountSelector));
                rechargeCommonLayout.amountSelectorList.add(rechargeAmountSelector);
                relativeLayout.addView(rechargeAmountSelector);
            }
            rechargeCommonLayout.lineLayoutList.add(relativeLayout);
            rechargeCommonLayout.parentLayout.addView(relativeLayout);
        }
        // Preselects the first amount, so the recharge button starts enabled and a total is shown.
        rechargeCommonLayout.amountSelectorList.get(0).setSelectedStyle();
        rechargeCommonLayout.mSelectedAmount = rechargeCommonLayout.amountSelectorList.get(0).giftValue;
        rechargeCommonLayout.refreshButtonStates();
    }

    public static EditText getValueCardInput(RechargeCommonLayout rechargeCommonLayout) {
        return rechargeCommonLayout.valuecardNum;
    }

    public static AlertDialog getDialog(RechargeCommonLayout rechargeCommonLayout) {
        return rechargeCommonLayout.dialog;
    }


    /**
     * Current input mode, MODE_MONEY or MODE_VALUECARD; only toggleMode changes it.
     */
    int mode = MODE_MONEY;
    private static final int MODE_MONEY = 1;
    private static final int MODE_VALUECARD = 2;


    private PayMethod mPayMethod;
    public RechargeStats statisticsTool;
    /**
     * Base amount of the selected preset, or -1 after deselectAll; a positive value takes priority
     * over the typed amount in submitRecharge and computeTotal.
     */
    private int mSelectedAmount;
    /**
     * Last result dialog built by showResultDialog, exposed through getDialog.
     */
    private AlertDialog dialog = null;

    /**
     * Fallback grid amounts, used when the config returns none.
     */
    private int[] presetAmounts = new int[]{100, 200, 300, 500, 1000, 3000};
    /**
     * Stays -1 until init. Types 101 and 102 choose promo keys and submission paths, and 102 also
     * reads the host activity's phone number.
     */
    private int rechargeType = -1;
    /**
     * Pay methods from AdManager; while this is empty, init and showMethodSelector request a load.
     */
    private ArrayList<PayMethod> methodList = new ArrayList<>();
    private RechargeAmount[] amounts;
    /**
     * Listener for the value-card field, created with this layout; the amount field is watched by
     * this class itself.
     */
    TextWatcher valueCardInputTextWatcher = new ValueCardTextWatcher(this);

    /**
     * Both constructors only inflate the layout; init(int) must follow before any other call,
     * because the views are looked up there.
     */
    public RechargeCommonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init_view();
    }

    public RechargeCommonLayout(Context context) {
        super(context);
        this.context = context;
        init_view();
    }

    /**
     * Swaps the visible panel and refreshes the matching button, then returns the new mode; any
     * other mode value is returned unchanged.
     */
    public final int toggleMode() {
        if (mode == MODE_MONEY) {
            mode = MODE_VALUECARD;
            thirdPartyLayout.setVisibility(GONE);
            valueCardLayout.setVisibility(VISIBLE);
            refreshButtonStates();
        } else if (mode == MODE_VALUECARD) {
            mode = MODE_MONEY;
            thirdPartyLayout.setVisibility(VISIBLE);
            valueCardLayout.setVisibility(GONE);
            refreshButtonStates();
        }
        return mode;
    }

    private void init_view() {
        LayoutInflater.from(context).inflate(R.layout.recharge_common_layout, this, true);
    }

    /**
     * Precondition: context must be a BaseActivity, since it is cast to one here for window
     * metrics and later for the keyboard, toast and fragment helpers.
     */
    public final void init(int rechargeType) {
        this.rechargeType = rechargeType;
        this.filter = new IntentFilter();
        DisplayMetrics metrics = new DisplayMetrics();
        ((BaseActivity) this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.width = metrics.widthPixels;
        // If dd_dimen_92px resolves to 92 pixels on a 1080-pixel-wide screen, each selector is
        // (1080 - 92) / 3 = 329 pixels wide.
        this.selectorWidth = (this.width - ((int) getResources().getDimension(R.dimen.dd_dimen_92px))) / 3;
        this.selectorHeight = (int) getResources().getDimension(R.dimen.dd_dimen_88px);
        this.moneyTv = (EditText) findViewById(R.id.recharge_money);
        this.totalPrice = (TextView) findViewById(R.id.together_tv);
        this.descTv = (TextView) findViewById(R.id.desc);
        this.rechargeButton = (RelativeLayout) findViewById(R.id.recharge_button);
        linkBack = (TextView) findViewById(R.id.linkback);
        linkBack.setOnClickListener(this);
        // Shows the rules label underlined and wrapped in book-title brackets.
        linkBack.setText(Html.fromHtml("<u>" + "《" + this.context.getString(R.string.myuser_recharge_rule) + "》" + "</u>"));
        this.parentLayout = (LinearLayout) findViewById(R.id.parentlayout);
        lineLayoutList = new ArrayList<>();
        amountSelectorList = new ArrayList<>();
        this.moneyTv.addTextChangedListener(this);
        this.rechargeButton.setOnClickListener(this);
        rlSelectRechargeType = (RelativeLayout) findViewById(R.id.select_rechargeType_layout);
        rlSelectRechargeType.setOnClickListener(this);
        logo = (ImageView) findViewById(R.id.logo_iv);
        valueCardLayout = (LinearLayout) findViewById(R.id.recharge_by_valuecard_layout);
        thirdPartyLayout = (LinearLayout) findViewById(R.id.recharge_by_3rd_layout);
        this.valuecardNum = (EditText) findViewById(R.id.valuecard_num);
        this.valuecardNum.addTextChangedListener(valueCardInputTextWatcher);
        valueCardBtn = (TextView) findViewById(R.id.recharge_by_valuecard_button);
        valueCardBtn.setOnClickListener(this);

        autoRollTextView = (AutoRollTextView) findViewById(R.id.autoRollTextView);


        boolean isPromoOpen = false;
        PromoInfo promo = null;
        AdManager adManager = new AdManager();
        // Type 101 reads promo key 6 and type 102 reads key 10; any other type leaves the promo
        // closed and hides the description.
        if (this.rechargeType == 101) {
            //判断优惠活动的开关
            if (adManager.adPromos.getPromo(6) != null) {
                isPromoOpen = adManager.adPromos.getPromo(6).isEnabled();
            }
        } else if (this.rechargeType == 102) {
            if (adManager.adPromos.getPromo(10) != null) {
                isPromoOpen = adManager.adPromos.getPromo(10).isEnabled();
            }
        }

        if (isPromoOpen) {
            if (this.rechargeType == 101) {
                if (adManager.adPromos.getPromo(6) != null) {
                    // Only the first promo info is used, and an empty or null list leaves promo
                    // null.
                    List<PromoInfo> promos = adManager.adPromos.getPromo(6).promoInfos;
                    if (promos != null && promos.size() > 0) {
                        promo = promos.get(0);
                    }
                }
            } else if (this.rechargeType == 102) {
                if (adManager.adPromos.getPromo(10) != null) {
                    List<PromoInfo> promos = adManager.adPromos.getPromo(10).promoInfos;
                    if (promos != null && promos.size() > 0) {
                        promo = promos.get(0);
                    }
                }
            }


            if (promo != null) {
                descTv.setOnClickListener(new DescClickListener(this, promo));
                // A null or empty description hides the view, even though its click listener has
                // been set.
                if (promo.descText == null || promo.descText.length() <= 0) {
                    descTv.setVisibility(GONE);
                } else {
                    descTv.setText(promo.descText);
                    descTv.setVisibility(VISIBLE);
                }
            } else {
                descTv.setVisibility(GONE);
            }
        } else {
            descTv.setVisibility(GONE);
        }


        AdManager adManager2 = new AdManager();
        this.methodList = adManager2.getPayMethods();
        // With no cached methods, starts a load and adds the method-list action so the receiver
        // hears when they arrive; otherwise the marquee starts at once.
        if (methodList.size() == 0) {
            Logger2.log("methodList size 0");
            adManager2.loadMethods(this.context);
            if (this.filter == null) {
                this.filter = new IntentFilter();
            }
            this.filter.addAction(AdManager.ACTION_METHOD_LIST);
        } else {
            startMarquee();
        }
        statisticsTool = new RechargeStats();
        this.rechargeReceiver = new PayResultReceiver(this);
        // The receiver is registered on every init, even when the filter holds no actions; release
        // must unregister it.
        this.context.registerReceiver(this.rechargeReceiver, filter);

        // Button state depends only on amounts, mode and phone, so it can be set before a pay
        // method is chosen.
        refreshButtonStates();

        RechargeConfigLoader adActRequest = new RechargeConfigLoader(context);
        // Loads more configuration asynchronously and hands the result to LoadCallback with this
        // layout.
        adActRequest.load(new LoadCallback(this));

        // Runs after methodList is filled, so a cached list can supply the fallback method.
        initPayMethod();
        // Registers the onEventMainThread handlers below; release holds the matching unregister.
        EventBus.getDefault().register(this);

    }

    /**
     * Feeds each pay method's name to the rolling text view and styles both of its text lines.
     */
    private void startMarquee() {
        ArrayList<String> list = new ArrayList<>();
        for (PayMethod payMethod : methodList) {
            list.add(payMethod.name);
        }
        AutoRollTextView rollView = autoRollTextView;
        rollView.textList = list;
        // With fewer than two names the texts stay as they were and only a log line is written.
        if (rollView.textList.size() < 2) {
            Logger2.log("String list size < 2");
        } else {
            rollView.currentText.setText(list.get(0));
            rollView.nextText.setText(list.get(1));
        }
        rollView.nextText.setTextColor(rollView.mContext.getResources().getColor(R.color.color_26per));
        rollView.currentText.setTextColor(rollView.mContext.getResources().getColor(R.color.color_26per));
        rollView.nextText.setTextSize(0, rollView.mContext.getResources().getDimension(R.dimen.dd_dimen_24px));
        rollView.currentText.setTextSize(0, rollView.mContext.getResources().getDimension(R.dimen.dd_dimen_24px));
        // The first roll message is posted after 2500 + 500 = 3000 ms.
        rollView.rollInterval = 2500;
        rollView.duration = 500;
        // rolling only makes sense with at least two texts
        if (rollView.textList.size() >= 2) {
            // Calls stop on the view before posting the first roll message to its handler.
            rollView.stop();
            Handler handler = rollView.handler;
            int duration = rollView.duration;
            handler.sendEmptyMessageDelayed(0, rollView.rollInterval + duration);
        }
    }

    /**
     * Call once per init: Android's unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered, so release must not run before init or twice.
     */
    public final void release() {
        this.context.unregisterReceiver(this.rechargeReceiver);
        EventBus.getDefault().unregister(this);
        autoRollTextView.stop();
    }

    /**
     * Returns every selector to normal style and marks no preset as selected; with an empty list
     * mSelectedAmount stays as it was.
     */
    private void deselectAll() {
        for (int i = 0; i < amountSelectorList.size(); i++) {
            RechargeAmountSelector two = amountSelectorList.get(i);

            mSelectedAmount = -1;
            two.setNormalStyle();

        }
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }


    /**
     * Typing an amount overrides any preset, then the button and the total are refreshed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String tempValue = moneyTv.getText().toString();
        // A lone "0" is cleared; setText fires this method again with empty text, and that call
        // only refreshes.
        if (tempValue.length() == 1 && tempValue.equals("0")) {
            this.moneyTv.setText("");
        }


        String str = this.moneyTv.getText().toString();

        // Text longer than six characters leaves the preset selection untouched.
        if (str.length() > 0 && str.length() <= 6) {
            deselectAll();
        }

        refreshButtonStates();
    }

    /**
     * For type 102, first sends the host's phone number as "mobile", with both flags passed to
     * RechargeRequestCallback alongside the request; other types do nothing here.
     */
    private void sendOtherRecharge(boolean isValueCard, boolean isAuth) {
        if (this.rechargeType == 102) {
            if ((RechargeForOtherActivity) context instanceof RechargeHost) {
                final RechargeForOtherActivity host = (RechargeForOtherActivity) context;
                String phoneNum = host.getPhoneNumber();

                NetRequest queryListRequest = new NetRequest(context);
                queryListRequest.params.put("mobile", phoneNum);
                queryListRequest.showLoading = true;
                queryListRequest.send(new RechargeRequestCallback(this, queryListRequest, isAuth, isValueCard));
            }
        }
    }

    /**
     * Recomputes the enabled look of the active mode's button and, in money mode, the total line;
     * it runs after changes to the amount, the selection, the mode or the phone.
     */
    private void refreshButtonStates() {
        if (mode == MODE_MONEY) {
            if (moneyTv != null) {
                String text = moneyTv.getText().toString();

                if (rechargeType == 102 && context instanceof RechargeHost) {
                    RechargeForOtherActivity host = (RechargeForOtherActivity) context;
                    // Type 102 also needs an 11-character phone from the host: a 10-character
                    // phone keeps the button disabled even with 100 selected.
                    if ((isValidPhone(host.getPhoneNumber()) && ((text.length() > 0 && Integer.valueOf(text) > 0) || mSelectedAmount > 0))) {
                        rechargeButton.setBackgroundResource(R.drawable.yellow_button_selector);
                    } else {
                        rechargeButton.setBackgroundResource(
                                R.drawable.myuser_button_disabled);

                    }
                } else {
                    if ((text.length() > 0 && Integer.valueOf(text) > 0) || mSelectedAmount > 0) {
                        rechargeButton.setBackgroundResource(R.drawable.yellow_button_selector);
                    } else {
                        rechargeButton.setBackgroundResource(R.drawable.myuser_button_disabled);
                    }
                }
                // The total is hidden when it is zero, for example with an empty field and no
                // preset.
                if (computeTotal() == 0) {
                    totalPrice.setVisibility(GONE);
                } else {
                    totalPrice.setVisibility(VISIBLE);
                    String temp = String.format(context
                            .getString(R.string.myuser_recharge_total), "" + computeTotal());
                    totalPrice.setText(temp);
                }
            }
        } else if (mode == MODE_VALUECARD) {
            if (valuecardNum != null) {
                String cardNo = valuecardNum.getText().toString();
                if (rechargeType == 102 && (RechargeForOtherActivity) context instanceof RechargeHost) {
                    RechargeForOtherActivity host = (RechargeForOtherActivity) context;
                    // The card button needs at least 14 characters as typed, spaces included,
                    // while the click handler checks 12 to 20 after removing spaces.
                    if (isValidPhone(host.getPhoneNumber()) && cardNo.length() >= 14) {
                        valueCardBtn.setBackgroundResource(R.drawable.yellow_button_selector);
                    } else {
                        valueCardBtn.setBackgroundResource(R.drawable.myuser_button_disabled);
                    }
                } else {
                    if (cardNo.length() >= 14) {
                        valueCardBtn.setBackgroundResource(R.drawable.yellow_button_selector);
                    } else {
                        valueCardBtn.setBackgroundResource(R.drawable.myuser_button_disabled);
                    }
                }
            }
        }

    }

    /**
     * EventBus dispatches this handler by its name on the main thread; a phone event re-evaluates
     * the buttons, because type 102 depends on the phone.
     */
    public void onEventMainThread(PhoneCompleteEvent event) {
        if (event != null) {
            refreshButtonStates();
        }
    }

    public void onEventMainThread(RechargeMessageEvent event) {
        if (event == null) {
            return;
        }
        // Ignores results meant for another recharge type; success shows the confirm label, and
        // failure shows the acknowledge label.
        if (event.rechargeType == rechargeType) {
            if (event.success) {
                showResultDialog(event.msg, getResources().getString(R.string.action_sure), true);
            } else {
                showResultDialog(event.msg, getResources().getString(R.string.action_iknow), false);
            }
        }
    }


    /**
     * Static join-point descriptor for onClick, built once in the static block and used for each
     * click's join point.
     */
    private static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("RechargeCommonLayout.java", RechargeCommonLayout.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.myuser.pay.RechargeCommonLayout", "android.view.View",
                        "v", "", "void"), 512);
    }

    @Override
    public void onClick(View v) {
        // The try/finally makes TraceAspect.aroundExit run on every exit from the switch,
        // including breaks and exceptions.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.linkback:
                    Intent intent = new Intent(context, MyuserShareActivity.class);
                    // Opens the recharge rules page under the app's web domain, titled with the
                    // rules string.
                    intent.putExtra("forwardurl", PilotApp.getWebDomain()
                            + "/order/rechargeRule?from=app");
                    intent.putExtra("title", context.getString(R.string.myuser_recharge_rule));
                    context.startActivity(intent);

                    break;
                case R.id.select_rechargeType_layout:
                    String money = moneyTv.getText().toString();
                    try {
                        // Needs a positive typed amount or a preset; a parse failure is only
                        // printed, and the flow then goes on to the picker.
                        if ((money.length() <= 0 || Integer.valueOf(money) <= 0) && mSelectedAmount <= 0) {
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((BaseActivity) context).hideInputMethod();

                    if (rechargeType == 102) {
                        // Type 102 starts the phone request with isAuth true instead of opening
                        // the picker directly.
                        sendOtherRecharge(false, true);
                    } else {
                        showMethodSelector();
                    }

                    break;
                case R.id.recharge_button:
                    String cashstr = moneyTv.getText().toString();
                    // Same amount check as the picker path, but a parse failure here is not
                    // caught.
                    if ((cashstr.length() > 0 && Integer.valueOf(cashstr) > 0) || mSelectedAmount > 0) {
                        ((BaseActivity) context).hideInputMethod();

                        if (rechargeType == 102) {
                            sendOtherRecharge(false, false);
                        } else {
                            submitRecharge();
                        }
                    }
                    break;
                case R.id.recharge_by_valuecard_button:
                    String cardNum = valuecardNum.getText().toString();
                    boolean checkOk = false;
                    if (TextUtils.isEmpty(cardNum)) {
                        ((BaseActivity) context).showToast(context.getString(R.string.please_input_card_pwd_tip));
                    } else {
                        // Spaces are removed before the length check, so "1234 5678 9012" counts
                        // as 12 characters and passes.
                        cardNum = cardNum.replace(" ", "");
                        if (cardNum.length() < 12 || cardNum.length() > 20) {
                            ((BaseActivity) context).showToast(context.getString(R.string.please_input_card_length_tip));
                        } else {
                            checkOk = true;
                        }
                    }
                    if (checkOk) {
                        if (rechargeType == 102) {
                            sendOtherRecharge(true, false);
                        } else {
                            submitValueCardRecharge();
                        }

                    }
                    break;
                default:
                    break;
            }
        } finally {
            TraceAspect.aspectOf();
            TraceAspect.aroundExit(joinPoint);
        }
    }

    /**
     * A preset replaces the typed text. Type 101 sends no phone, 102 sends the host's phone, and
     * other types send nothing. Both pass mPayMethod.type, so initPayMethod must have run first.
     */
    public final void submitRecharge() {
        String moneyString = this.moneyTv.getText().toString();
        if ((moneyString.length() > 0 && Integer.valueOf(moneyString) > 0) || mSelectedAmount > 0) {
            if (mSelectedAmount > 0) {
                moneyString = "" + mSelectedAmount;
            }
            RechargeExecutor executor = new RechargeExecutor(context, rechargeType);
            if (rechargeType == 101) {
                executor.recharge(mPayMethod.type, moneyString, "", "");
            } else if (rechargeType == 102) {
                if ((RechargeForOtherActivity) context instanceof RechargeHost) {
                    final RechargeForOtherActivity host = (RechargeForOtherActivity) context;
                    String phoneNum = host.getPhoneNumber();
                    executor.recharge(mPayMethod.type, moneyString, "", phoneNum);
                }
            }
        }
    }

    /**
     * With no known methods, takes what AdManager holds now and starts a load. The fragment gets
     * the list and the current method as serializable arguments and reports a choice through
     * MethodSelectedCallback.
     */
    public final void showMethodSelector() {

        Bundle args = new Bundle();
        args.putString("tag", "methodlistfragment");
        if (methodList == null || (methodList != null && methodList.size() == 0)) {
            AdManager adManager2 = new AdManager();
            methodList = adManager2.getPayMethods();
            adManager2.loadMethods(this.context);
        }
        args.putSerializable("methodList", this.methodList);
        args.putSerializable("payType", mPayMethod);
        RechargeMethodSelectorFragment fragment = new RechargeMethodSelectorFragment();
        fragment.setArguments(args);
        fragment.callback = new MethodSelectedCallback(this);
        ((BaseActivity) context).showFragment("methodlistfragment", 0, fragment);
    }

    /**
     * Returns true only for exactly 11 characters, without checking that they are digits; null and
     * every other length give false.
     */
    private static Boolean isValidPhone(String phoneNum) {
        if (phoneNum != null) {
            if (phoneNum.length() == 11) {
                return true;
            } else if (phoneNum.length() == 0) {
                return false;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * A preset wins over typed text, and the total is the base amount plus FeeCalculator's extra
     * for it; with neither set the total is zero.
     */
    private int computeTotal() {
        int total = 0;
        if (mSelectedAmount > 0) {
            total = mSelectedAmount + FeeCalculator.calculateFee(mSelectedAmount);
        } else {
            String amountStr = this.moneyTv.getText().toString();
            if (!TextUtils.isEmpty(amountStr)) {
                if (amountStr.length() > 0 && Integer.valueOf(amountStr) > 0) {
                    total = Integer.valueOf(amountStr)
                            + FeeCalculator.calculateFee(Integer.valueOf(amountStr));
                }
            }
        }

        return total;
    }

    /**
     * The key_default_pay_type setting decides first; a missing or non-positive value falls back
     * to the first loaded method, and with no methods the placeholder keeps type -1 and no icon is
     * set.
     */
    private void initPayMethod() {
        mPayMethod = new PayMethod();
        mPayMethod.type = ConfigReader.getInt("key_default_pay_type", -1);
        if (mPayMethod.type <= 0) {
            if (methodList.size() > 0) {
                mPayMethod = methodList.get(0);
            }
        }
        Logger2.log("lpy" + methodList.size());
        if (mPayMethod.type > 0) {
            logo.setImageDrawable(context.getResources().getDrawable(
                    mPayMethod.getIconResId()));
        }
    }

    /**
     * Submits the value card as payType 6 with spaces removed from the card text; mobile stays
     * empty unless type 102 has a host, and RechargeCallback gets the executor and the request.
     */
    private void submitValueCardRecharge() {
        ((BaseActivity) context).hideInputMethod();
        String phoneNum = "";
        if (rechargeType == 102) {
            if ((RechargeForOtherActivity) context instanceof RechargeHost) {
                final RechargeForOtherActivity host = (RechargeForOtherActivity) context;
                phoneNum = host.getPhoneNumber();
            }
        }
        String szPrepayCardNo = valuecardNum.getText().toString();
        szPrepayCardNo = szPrepayCardNo.replaceAll(" ", "");

        RechargeExecutor executor = new RechargeExecutor(context, rechargeType);
        PayRequest request = new PayRequest(executor.context);
        request.params.put("payType", 6);
        request.params.put("mobile", phoneNum);
        request.params.put("rechargePwd", szPrepayCardNo);
        request.send(new RechargeCallback(executor, request));
    }

    /**
     * Marker interface; the instanceof checks against it guard each phone lookup on the host.
     */
    public interface RechargeHost {
    }

    /**
     * Keeps the built dialog in the field and tells ResultDialogCallback whether the recharge
     * succeeded.
     */
    private void showResultDialog(String msg, String btnText, final boolean isSuc) {
        DialogParams data = DialogParams.create(msg, btnText);
        DialogBuilder builder = new DialogBuilder();
        dialog = builder.build(context, data, new ResultDialogCallback(this, isSuc));
    }
}
