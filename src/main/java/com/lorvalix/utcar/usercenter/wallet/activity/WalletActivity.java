/*
 * Builds the wallet screen: a balance panel, a list of entry rows that open other screens, and a
 * one-time popup tip pointing at the default payment row. onCreate sends three separate requests
 * (wallet data, account binding status, coupon promotion), and each callback fills its own views
 * whenever its response arrives. loadWallet and loadBindStatus share the isBound flag, so the
 * default account name shown depends on which response lands first. The tip popup is driven by a
 * global layout listener that checks walletLoaded, hasCreditCardTip and a stored preference. Every
 * child screen is started with request code 10012, and returning from any of them reloads the
 * wallet and binding data.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpResponse;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.BalanceHistoryActivity;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;
import com.lorvalix.businesscomponent.promotion.dto.PromotionContentDto;
import com.lorvalix.businesscomponent.promotion.dto.PromotionDto;
import com.lorvalix.utcar.usercenter.defaultpay.activity.DefaultPayAccountActivity;
import com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.AccountListRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.AccountListResponse;
import com.lorvalix.utcar.usercenter.familyaccout.activity.FamilyAccoutActivity;
import com.lorvalix.utcar.usercenter.invoice.activity.PersonInvoiceEnterActivity;
import com.lorvalix.utcar.usercenter.rcaraccount.RcarAccountActivity;
import com.lorvalix.utcar.usercenter.redeem.activity.RedeemCouponActivity;
import com.lorvalix.utcar.usercenter.wallet.mapi.myuserwallet.MyWalletRequest;
import com.lorvalix.utcar.usercenter.wallet.mapi.myuserwallet.MyWalletResponse;
import com.lorvalix.utcar.usercenter.wallet.widget.BalanceView;
import com.lorvalix.utcar.usercenter.wallet.widget.WalletItemView;

import java.util.List;

import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.PrefsStore;
import unnamed.PromotionCallback;
import unnamed.PromotionManager;
import com.ixratia.ucar.pilot.R;
import unnamed.RechargeSwitchManager;
import unnamed.RouteUrls;

public class WalletActivity extends BaseActivity {

    BalanceView balanceView;
    WalletItemView rcarAccountItem;
    WalletItemView couponItem;
    WalletItemView giftCardItem;
    WalletItemView purchasePlanItem;
    WalletItemView redeemedItem;
    WalletItemView invitationItem;
    WalletItemView invoiceItem;

    WalletItemView defaultPayMethodItem;

    WalletItemView familyAccountItem;

    /**
     * Created once in initViews with a fixed size; showCreditCardTip swaps in fresh content each
     * time it is shown.
     */
    private PopupWindow popupWindow;
    /**
     * Written by the bind-status callback and read by the wallet callback; it stays false until a
     * bind-status response says otherwise.
     */
    private boolean isBound = false;
    private String defaultAccountName = "";
    TextView creditCardTipView;
    /**
     * Holds the most recent frozen-balance dialog so that its own button callbacks can dismiss it.
     */
    private AlertDialog myDialog = null;
    /**
     * Set to true when the wallet response carries fresh-user text; nothing here sets it back to
     * false, so it stays true for the life of the activity.
     */
    private boolean hasCreditCardTip = false;
    /**
     * Gates the default-pay tip so it cannot appear before the wallet rows have been filled by the
     * first successful wallet response.
     */
    private boolean walletLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_layout);
        initTitle(R.string.wallet);
        initViews();
        // The three loads run independently, and their responses may arrive in any order.
        loadWallet();
        loadBindStatus();
        loadPromotion();
    }

    private void initViews() {
        creditCardTipView = findViewById(R.id.wallet_creditcard_tip);
        balanceView = findViewById(R.id.wallet_balance_view);
        familyAccountItem = findViewById(R.id.familyaccount_item);
        couponItem = findViewById(R.id.coupon_item);
        giftCardItem = findViewById(R.id.giftcard_item);
        purchasePlanItem = findViewById(R.id.purchase_plan_item);
        redeemedItem = findViewById(R.id.redeemed_item);
        invitationItem = findViewById(R.id.invitation_item);
        invoiceItem = findViewById(R.id.invoice_item);
        rcarAccountItem = findViewById(R.id.rcar_account_item);
        defaultPayMethodItem = findViewById(R.id.defaultpaymethod_item);
        // The popup size comes from dimension resources, so it stays fixed however long the tip
        // text is.
        popupWindow = new PopupWindow(getResources().getDimensionPixelOffset(R.dimen.dd_dimen_276px), getResources().getDimensionPixelOffset(R.dimen.dd_dimen_88px));
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores the tap when DeviceUtils reports a fast repeated click, so a double tap
                // cannot finish the screen twice.
                if (DeviceUtils.isFastClick()) return;
                // Reports RESULT_OK on this title-bar exit, just as onBackPressed does for the
                // system back key.
                setResult(RESULT_OK);
                finish();
            }
        });

        initTitleMore();
        addTitleMoreItem(R.drawable.pay_balance_icon, getString(R.string.pay_recharge_balance), new MoreWidget.Callback() {
            @Override
            public void callback() {
                Intent intent = new Intent(context, BalanceHistoryActivity.class);
                startActivity(intent);
            }
        });

        //布局完成后显示默认支付方式提示
        findViewById(R.id.wallet_layout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass, including passes caused by the wallet callback
                // changing view visibility. The preference defaults to true, so the tip keeps
                // appearing until the user touches the tip or taps the default-pay row.
                if (walletLoaded && PrefsStore.getBoolean("com.lorvalix.utcar.usercenter.wallet.activity.KEY_DEFAULT_PAY_TIP", true) && popupWindow != null) {
                    if (!popupWindow.isShowing()) {
                        showCreditCardTip(defaultPayMethodItem);
                    } else {
                        // When fresh-user text is present the popup is dismissed and shown again
                        // on each layout pass, which places it at the row's current position.
                        if (hasCreditCardTip) {
                            popupWindow.dismiss();
                            showCreditCardTip(defaultPayMethodItem);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sets the result before the default back handling finishes the activity, so the caller
        // always receives RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Dismisses the tip before teardown so the popup window does not outlive the activity's
        // window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Fetches whether the account is bound. When it is, this clears the default-pay row's state
     * and sets up the account row with its click target. When it is not, this method leaves the
     * account row untouched.
     */
    private void loadBindStatus() {
        GetBindStatusHttpRequest request = new GetBindStatusHttpRequest();
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<GetBindStatusHttpResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<GetBindStatusHttpResponse> response) {
                if (response != null && response.getContent() != null) {
                    GetBindStatusHttpResponse content = response.getContent();
                    // Stored so that a wallet response arriving later blanks the default account
                    // name.
                    isBound = content.bindingStatus;
                    if (isBound) {
                        defaultPayMethodItem.setState("");
                        rcarAccountItem.setItemData(getString(R.string.wallet_rcar_account), "", "", R.drawable.wallet_rcaraccount_image, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DeviceUtils.isFastClick()) return;
                                MonitorManager.getInstance().recordSimpleEvent(context, "QB_zczh");
                                Intent intent = new Intent(context, RcarAccountActivity.class);
                                // Uses the shared request code 10012, so coming back from this
                                // screen triggers a reload in onActivityResult.
                                startActivityForResult(intent, 10012);
                            }
                        });
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isGet, Object errorCode) {
                return false;
            }
        });

    }

    /**
     * Fetches the wallet summary and, on a non-null response, fills the whole screen from it: tip
     * text, gift-card visibility, balance or frozen balance, the promotion line, and every row's
     * label, count and click target. It also runs again after any child screen started with code
     * 10012 returns.
     */
    private void loadWallet() {
        MapiClient.sendRequest(this, new MyWalletRequest(), new MapiCallback<HttpMapiResponse<MyWalletResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<MyWalletResponse> response) {
                if (response != null && response.getContent() != null) {
                    // Set before the views are updated so that the layout passes these updates
                    // trigger already allow the tip.
                    walletLoaded = true;
                    // Non-empty fresh-user text is shown and also makes the layout listener
                    // re-anchor the tip on later passes.
                    if (!TextUtils.isEmpty(response.getContent().getFreshUserDesc())) {
                        creditCardTipView.setVisibility(View.VISIBLE);
                        creditCardTipView.setText(response.getContent().getFreshUserDesc());
                        hasCreditCardTip = true;
                    } else {
                        creditCardTipView.setVisibility(View.GONE);
                    }
                    // The gift-card row needs both the global switch and showGiftCard == 1; for
                    // example, switch on with showGiftCard 0 hides the row.
                    if (RechargeSwitchManager.getInstance().isTotalGiftCardEnabled()) {
                        giftCardItem.setVisibility(response.getContent().getShowGiftCard() == 1 ? View.VISIBLE : View.GONE);
                    } else {
                        giftCardItem.setVisibility(View.GONE);
                    }
                    balanceView.setBalance(response.getContent().getMemberAccountMoney());
                    // The frozen amount arrives as a string. If it is null or not a number,
                    // parsing throws, freeze stays 0, and the promotion branch runs instead. For
                    // example, "12.50" gives 12.5 and shows the frozen balance, while "0" or "abc"
                    // does not.
                    double freeze = 0;
                    try {
                        freeze = Double.valueOf(response.getContent().getMemberAccountRemainMoney());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (freeze > 0) {
                        // Passes both the frozen and available amounts as the raw response
                        // strings; tapping the frozen area shows the explanation dialog.
                        balanceView.showFreezeBalance(response.getContent().getMemberAccountRemainMoney(), response.getContent().getMemberAvailableMoney(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (DeviceUtils.isFastClick()) return;
                                // A dialog is shown only when the response carries an explanation;
                                // with an empty explanation the tap does nothing.
                                if (!TextUtils.isEmpty(response.getContent().getFrozenDesc())) {
                                    DialogParams dialogParams = DialogParams.oneTitleOneBtn(response.getContent().getFrozenDesc(), WalletActivity.this.getString(R.string.action_sure));
                                    // All three button callbacks close the same dialog, whichever
                                    // layout the dialog params produce.
                                    myDialog = new CommonAlertDialog().show(WalletActivity.this.context, dialogParams, new DialogCallback() {
                                        @Override
                                        public void onLeftButtonClick(int id) {
                                            myDialog.dismiss();
                                        }

                                        @Override
                                        public void onRightButtonClick(int id) {
                                            myDialog.dismiss();
                                        }

                                        @Override
                                        public void onButtonClick(int id) {
                                            myDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        });
                    } else {
                        // Uses the promotion already held for position 1 when there is one;
                        // otherwise it fetches that position, and on failure it gives the balance
                        // view empty text and no listener.
                        PromotionDto promotionDto = PromotionManager.getInstance().getPromotionByPosition(1);
                        if (promotionDto == null) {
                            PromotionManager.getInstance().fetchPromotion(1, new PromotionCallback() {
                                @Override
                                public void onPromotion(PromotionDto promotionDto) {
                                    showBalanceTip(promotionDto);
                                }

                                @Override
                                public void onFailure() {
                                    balanceView.showAdvertisement("", null);
                                }
                            });
                        } else {
                            showBalanceTip(promotionDto);
                        }

                    }
                    // The recharge click target is set again on every wallet load, whether or not
                    // a frozen amount was shown.
                    balanceView.setRechargeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DeviceUtils.isFastClick()) return;
                            MonitorManager.getInstance().recordSimpleEvent(context, "WD_cz");
                            Intent intent = new Intent(context, RechargeActivity.class);
                            startActivityForResult(intent, 10012);
                        }
                    });

                    // Reads isBound at the moment this response arrives. If the bind-status
                    // response has not come back yet, the name is still shown even for a bound
                    // account.
                    defaultAccountName = isBound ? "" : response.getContent().getDefaultAccountName();
                    defaultPayMethodItem.setItemData(getString(R.string.default_pay_method), "", defaultAccountName, R.drawable.wallet_defaultpaymethod_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DeviceUtils.isFastClick()) return;
                            MonitorManager.getInstance().recordSimpleEvent(context, "QB_zffs");
                            // Tapping the row turns off the tip preference for good and closes any
                            // visible tip before the account list is requested.
                            PrefsStore.putBoolean("com.lorvalix.utcar.usercenter.wallet.activity.KEY_DEFAULT_PAY_TIP", false);
                            if (popupWindow != null && popupWindow.isShowing())
                                popupWindow.dismiss();
                            AccountListRequest request = new AccountListRequest();
                            MapiClient.sendRequest(WalletActivity.this, request, new MapiCallback<HttpMapiResponse<AccountListResponse>>() {
                                @Override
                                public boolean onSuccess(HttpMapiResponse<AccountListResponse> response) {
                                    // With more than one account, the list goes to the account
                                    // chooser; with exactly one or zero, the pay-method screen
                                    // opens in single-account mode. For example, a size of 2 opens
                                    // DefaultPayAccountActivity. A null list opens nothing.
                                    if (response != null && response.getContent() != null && response.getContent().getAccountList() != null) {
                                        if (response.getContent().getAccountList().size() > 1) {
                                            Intent intent = new Intent(WalletActivity.this.context, DefaultPayAccountActivity.class);
                                            intent.putExtra("accountList", response.getContent().getAccountList());
                                            startActivityForResult(intent, 10012);
                                        } else {
                                            Intent intent = new Intent(WalletActivity.this.context, PayMethodActivity.class);
                                            intent.putExtra("isMultAccount", false);
                                            startActivityForResult(intent, 10012);
                                        }
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onFailure(boolean isGet, Object errorCode) {
                                    return false;
                                }

                            });
                        }
                    });

                    // The family row has no trailing text and passes false as the last argument,
                    // unlike the coupon, gift-card, purchase and redeem rows, which pass true.
                    familyAccountItem.setItemDataWithCutoff(getString(R.string.family_account), "", "", R.drawable.wallet_family_account_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DeviceUtils.isFastClick()) return;
                            MonitorManager.getInstance().recordSimpleEvent(context, "QB_qqzh");
                            Intent intent = new Intent(context, FamilyAccoutActivity.class);
                            startActivityForResult(intent, 10012);
                        }
                    }, false);

                    // The count is shown with the suffix "张" appended; for example, a count of 3
                    // shows "3张".
                    couponItem.setItemDataWithCutoff(getString(R.string.flight_coupon_title), "", response.getContent().getCouponCount() + "张", R.drawable.wallet_coupon_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DeviceUtils.isFastClick()) return;
                            MonitorManager.getInstance().recordSimpleEvent(context, "WD_djq");
                            Intent intent1 = new Intent(context, MyUserCoupons.class);
                            startActivityForResult(intent1, 10012);
                        }
                    }, true);

                    // The page address is the app's web domain joined with a route path, and
                    // loading display is turned off for the opened page.
                    giftCardItem.setItemDataWithCutoff(getString(R.string.giftcard_title), "", "", R.drawable.wallet_gift_card_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MonitorManager.getInstance().recordSimpleEvent(context, "WD_lpk");
                            Intent intent = new Intent(context, GiftcardActivity.class);
                            intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + RouteUrls.cardPath);
                            intent.putExtra("openShowloading", false);
                            startActivityForResult(intent, 10012);
                        }
                    }, true);

                    purchasePlanItem.setItemDataWithCutoff(getString(R.string.purchase_coupon_package), "", "", R.drawable.purchase_package_icon, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MonitorManager.getInstance().recordSimpleEvent(context, "WD_gmtc");
                            Intent intent = new Intent(context, CouponBuyActivity.class);
                            // Built the same way as the gift-card address, using the coupon route
                            // path.
                            intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + RouteUrls.couponPath);
                            intent.putExtra("openShowloading", false);
                            startActivityForResult(intent, 10012);
                        }
                    }, true);

                    redeemedItem.setItemDataWithCutoff(getString(R.string.redeem_coupon_title), "", "", R.drawable.wallet_redeemed_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DeviceUtils.isFastClick()) return;
                            MonitorManager.getInstance().recordSimpleEvent(context, "QB_yhdh");
                            Intent intent1 = new Intent(context, RedeemCouponActivity.class);
                            startActivityForResult(intent1, 10012);
                        }
                    }, true);

                    // Uses setItemData rather than the cutoff variant, like the invoice row; the
                    // count is shown with the same "张" suffix as coupons.
                    invitationItem.setItemData(getString(R.string.wallet_invitation), "", response.getContent().getInvitationCount() + "张", R.drawable.wallet_invitation_image, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (DeviceUtils.isFastClick()) return;
                            MonitorManager.getInstance().recordSimpleEvent(context, "QB_yqh");
                            Intent intent1 = new Intent(context, InvitationListActivity.class);
                            startActivityForResult(intent1, 10012);
                        }
                    });
                    invoiceItem.setItemData(getString(R.string.ucar_invoice), "", "", R.drawable.wallet_invoice_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DeviceUtils.isFastClick()) return;
                            Intent intent = new Intent(context, PersonInvoiceEnterActivity.class);
                            startActivityForResult(intent, 10012);
                        }
                    });
                    return false;
                }
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onFailure(boolean isSuccess, Object errorCode) {
                return false;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        // Every child screen here is started with 10012, so returning from any of them reloads
        // both the wallet and binding data, whatever result code the child set.
        if (requestCode == 10012) {
            loadWallet();
            loadBindStatus();
        }
    }

    /**
     * Fetches the promotion for position 3 and puts its text on the coupon row as a tip; a failure
     * leaves the row without a tip.
     */
    private void loadPromotion() {
        PromotionManager.getInstance().getPromotion(3, new PromotionCallback() {
            @Override
            public void onPromotion(PromotionDto promotionDto) {
                if (promotionDto != null) {
                    showCouponTip(promotionDto);
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void showCouponTip(PromotionDto promotionDto) {
        if (promotionDto != null) {
            List<PromotionContentDto> list = promotionDto.getItemReList();
            PromotionContentDto promotionContentDto = null;
            if (list != null && list.size() > 0) {
                // Only the first item of the promotion's list is used; with a null or empty list,
                // no tip is set.
                promotionContentDto = (PromotionContentDto) list.toArray()[0];
            }
            if (promotionContentDto != null) {
                couponItem.setTip(promotionContentDto.getContent());
            }
        }
    }

    /**
     * Uses the first item of the promotion's list as the balance line. If there is no such item or
     * its content is empty, the balance view is left unchanged.
     */
    private void showBalanceTip(PromotionDto promotionDto) {
        PromotionContentDto promotionContentDto = null;
        if (promotionDto != null) {
            List<PromotionContentDto> list = promotionDto.getItemReList();
            if (list != null && list.size() > 0) {
                promotionContentDto = (PromotionContentDto) list.toArray()[0];
            }
        }

        if (promotionContentDto != null && !TextUtils.isEmpty(promotionContentDto.getContent())) {
            // Copied into a final local so the click listener can capture it.
            final PromotionContentDto finalPromotionContentDto = promotionContentDto;
            balanceView.showAdvertisement(promotionContentDto.getContent(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DeviceUtils.isFastClick()) return;
                    // An item with an empty link shows its text but does nothing when tapped.
                    if (!TextUtils.isEmpty(finalPromotionContentDto.getLinkUrl())) {
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra("forwardurl", finalPromotionContentDto.getLinkUrl());
                        intent.putExtra("title", finalPromotionContentDto.getTitle());
                        intent.putExtra("isShowShare", finalPromotionContentDto.getIsShowShare());
                        intent.putExtra("shareList", finalPromotionContentDto.getShareList());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Shows the default-pay tip as a popup anchored below the given view, and removes it for good
     * the first time the tip is touched.
     */
    private void showCreditCardTip(View targetView) {
        // Layout passes can still arrive while the activity is finishing; returning here avoids
        // attaching a popup to a window that is going away.
        if (isFinishing()) return;
        View tipView = getLayoutInflater().inflate(R.layout.layout_creditcard_tips_layout, null);
        popupWindow.setContentView(tipView);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Two offsets place the popup. The negative y offset lifts it up over the anchor row. The
        // x offset centres it relative to the anchor: for example, an anchor 1080 px wide with the
        // 138 dimension resolving to 138 px gives 540 - 138 = 402 px.
        int yOff = -getResources().getDimensionPixelOffset(R.dimen.dd_dimen_132px);
        popupWindow.showAsDropDown(targetView, targetView.getWidth() / 2 - getResources().getDimensionPixelOffset(R.dimen.dd_dimen_138px), yOff);
        tipView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the tip closes it and clears the preference, so the layout listener
                // never shows it again. Returning false leaves the event unconsumed.
                popupWindow.dismiss();
                PrefsStore.putBoolean("com.lorvalix.utcar.usercenter.wallet.activity.KEY_DEFAULT_PAY_TIP", false);
                return false;
            }
        });
    }
}
