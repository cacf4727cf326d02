/*
 * Shows a recharge amount next to the bonus it earns under a discount plan, laid out as amount
 * plus bonus equals total. bindData stores the plan and amount, and setAmount replaces the amount;
 * both end in refreshView. refreshView first checks the amount against the plan's overall limits,
 * then works out the bonus locally for plan type 0 or asks the server for type 1. Either path ends
 * in showDiscountInfo or hideDiscountInfo, which switch the bonus views against the tip text.
 * roundMethod and activity are only read during a refresh, so set them before binding.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.recharge.mapi.caldiscount.CalDiscountRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.caldiscount.CalDiscountResponse;
import com.lorvalix.businesscomponent.pay.recharge.mode.DiscountPlanV2;

import java.util.List;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R2;

public class RechargeShowMoneyBannerLayout extends RelativeLayout {
    private TextView giveNumberTv;
    private LinearLayout giveNumberLayout;
    private TextView rechargeNumberTv;
    private LinearLayout allNumberLayout;
    private TextView allNumberTv;
    private TextView tipTv;
    private TextView addTv, equalTv;

    /**
     * Used only as the owner passed to MapiClient in requestDiscount, so it must be set before a
     * plan of type 1 is refreshed.
     */
    private BaseActivity activity;
    private Context mContext;

    private DiscountPlanV2 discountPlan;
    private List<DiscountPlanV2.DiscountPlanPrice> discountPlanPriceList;
    /**
     * Compared against each tier's priceOffline and priceOnline and shown as the recharge number;
     * replaced by bindData and setAmount.
     */
    private int amount;
    /**
     * Chooses rounding in roundAmount: 1 rounds, 2 floors, 3 ceils, and any other value, including
     * the default 0, rounds.
     */
    private int roundMethod;

    public RechargeShowMoneyBannerLayout(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public RechargeShowMoneyBannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R2.Layout.pay_recharge_show_money_banner_layout, this, true);
        giveNumberLayout = findViewById(R2.Id.give_number_layout);
        giveNumberTv = findViewById(R2.Id.give_number_tv);
        addTv = findViewById(R2.Id.add_tv);
        equalTv = findViewById(R2.Id.equal_tv);
        rechargeNumberTv = findViewById(R2.Id.recharge_number_tv);
        allNumberLayout = findViewById(R2.Id.all_number_layout);
        allNumberTv = findViewById(R2.Id.all_number_tv);
        tipTv = findViewById(R2.Id.tip_tv);
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * The value passed as regionId becomes the amount. discountPlan must be non-null, since its
     * price list is read here before refreshView checks anything.
     */
    public void bindData(int regionId, DiscountPlanV2 discountPlan) {
        this.amount = regionId;
        this.discountPlan = discountPlan;
        discountPlanPriceList = discountPlan.getDiscountPlanPriceList();
        refreshView();
    }

    /**
     * Does not refresh, so a new method only affects values computed on the next bindData or
     * setAmount.
     */
    public void setRoundMethod(int roundMethod) {
        this.roundMethod = roundMethod;
    }

    public void setAmount(int regionId) {
        this.amount = regionId;
        refreshView();
    }

    private void refreshView() {
        // With no plan or no tiers there is nothing to compute, so only the plain amount is shown.
        if (discountPlan == null || discountPlanPriceList == null || discountPlanPriceList.size() == 0) {
            hideDiscountInfo();
            return;
        }
        // The limits span all tiers. For tiers 100–500 and 500–2000, minDown is 100 and maxUp is
        // 2000, so an amount of 2500 shows the upper-limit tip with 2000.
        int maxUp = Integer.MIN_VALUE, minDown = Integer.MAX_VALUE;
        for (DiscountPlanV2.DiscountPlanPrice temp : discountPlanPriceList) {
            if (temp.getPriceOnline() > maxUp) {
                maxUp = temp.getPriceOnline();
            }
            if (temp.getPriceOffline() < minDown) {
                minDown = temp.getPriceOffline();
            }
        }

        if (amount > maxUp) {
            tipTv.setText(String.format(getResources().getString(R2.String.pay_tips_up_limit), maxUp));
            hideDiscountInfo();
            return;
        }
        if (amount < minDown) {
            tipTv.setText(String.format(getResources().getString(R2.String.pay_tips_down_limit), minDown));
            hideDiscountInfo();
            return;
        }

        // Amounts inside the limits but in a gap between tiers pass here; type 0 then finds no
        // tier and hides the bonus. Any type other than 0 or 1 leaves the views as they were.
        if (discountPlan.getType() == 0) {
            updateDiscount();
        } else if (discountPlan.getType() == 1) {
            requestDiscount();
        }
    }

    private void updateDiscount() {
        int discountAmount = 0;
        // Bounds are inclusive and the first matching tier wins, so an amount on a shared edge
        // such as 500 uses whichever tier comes first in the list.
        for (DiscountPlanV2.DiscountPlanPrice temp : discountPlanPriceList) {
            if (amount >= temp.getPriceOffline() && amount <= temp.getPriceOnline()) {
                discountAmount = calcDiscount(discountAmount, temp);
                break;
            }
        }
        showDiscount(discountAmount);
    }

    /**
     * A tier with priceType 0 gives amount times pricePercent, rounded by roundMethod; a product
     * of 16.5 gives 17 for method 1 or the default, 16 for 2 and 17 for 3. priceType 1 gives the
     * fixed priceAmount, and any other type returns the incoming value, which is 0.
     */
    private int calcDiscount(int discountAmount, DiscountPlanV2.DiscountPlanPrice temp) {
        if (temp.getPriceType() == 0) {
            discountAmount = roundAmount(amount * temp.getPricePercent());
        } else if (temp.getPriceType() == 1) {
            discountAmount = temp.getPriceAmount();
        }
        return discountAmount;
    }

    private int roundAmount(double amount) {
        switch (roundMethod) {
            case 1:
                return (int) Math.round(amount);
            case 2:
                return (int) Math.floor(amount);
            case 3:
                return (int) Math.ceil(amount);
            default:
                return (int) Math.round(amount);
        }
    }

    /**
     * The amount is captured so that a response arriving after setAmount has changed it is ignored
     * instead of showing a bonus for the wrong amount.
     */
    private void requestDiscount() {
        CalDiscountRequest request = new CalDiscountRequest();
        request.setData(discountPlan.getId(), amount);
        final int requestAmount = amount;
        MapiClient.sendRequest(activity, request, new MapiCallback<HttpMapiResponse<CalDiscountResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<CalDiscountResponse> response) {
                if (requestAmount != amount) {
                    return true;
                }
                if (response != null && response.getContent() != null) {
                    List<CalDiscountResponse.DiscountBean> discountList = response.getContent().getDiscountList();
                    // Only the first entry is used, rounded the same way as a local percentage. If
                    // the list is missing or empty, or on error, the views keep their previous
                    // state.
                    if (discountList != null && !discountList.isEmpty() && discountList.get(0) != null) {
                        CalDiscountResponse.DiscountBean discountBean = discountList.get(0);
                        int discountAmount = roundAmount(discountBean.getDiscountAmount());
                        // Unlike showDiscount, a zero bonus from the server is still shown here.
                        showDiscountInfo(discountAmount);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public boolean onError(boolean z, Object o) {
                return false;
            }
        });
    }

    private void showDiscount(int discountAmount) {
        if (discountAmount == 0) {
            hideDiscountInfo();
        } else {
            showDiscountInfo(discountAmount);
        }
    }

    private void hideDiscountInfo() {
        // INVISIBLE keeps each view's space, so the banner does not shift when the bonus appears
        // or disappears.
        giveNumberLayout.setVisibility(INVISIBLE);
        allNumberLayout.setVisibility(INVISIBLE);
        addTv.setVisibility(INVISIBLE);
        equalTv.setVisibility(INVISIBLE);
        tipTv.setVisibility(VISIBLE);

        rechargeNumberTv.setText(String.valueOf(amount));
    }

    private void showDiscountInfo(int discountAmount) {
        giveNumberLayout.setVisibility(VISIBLE);
        allNumberLayout.setVisibility(VISIBLE);
        addTv.setVisibility(VISIBLE);
        equalTv.setVisibility(VISIBLE);
        tipTv.setVisibility(INVISIBLE);

        // Reads the current amount; a response for an older amount is dropped before reaching here.
        rechargeNumberTv.setText(String.valueOf(amount));
        giveNumberTv.setText(String.valueOf(discountAmount));
        // For an amount of 300 and a bonus of 15, the total shows 315.
        allNumberTv.setText(String.valueOf(amount + discountAmount));
    }


}
