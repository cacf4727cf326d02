/*
 * Lets the user split an invoiceable amount into lines of unit money times piece count, then hands
 * the chosen lines to InvoiceInfoActivity. onCreate wires the views and requests the last
 * successful submission. The success callback sets the total amount and the per-invoice limit,
 * rebuilds the list through resetInvoiceItems and addInvoiceItem, and may show a rules dialog.
 * Each MoneyInvoicePerItemLayout reports edits through onEntryChanged, which updates
 * invoiceEntries. recalculateTotals then derives selectedMoney, remainingMoney and totalPieces,
 * and refreshOtherItems pushes new caps to the other lines. itemLayouts and invoiceEntries share
 * integer keys, and collectEntries prunes both before the next screen.
 */
package com.lorvalix.utcar.usercenter.invoice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceLastSuccessSubmitInfo;
import com.lorvalix.utcar.usercenter.invoice.mode.MoneyInvoiceEntry;
import com.lorvalix.utcar.usercenter.invoice.request.InvoiceLastSuccessSubmitRequest;
import com.lorvalix.utcar.usercenter.invoice.request.NewInvoiceRulesRequest;
import com.lorvalix.utcar.usercenter.invoice.response.InvoiceLastSuccessSubmitResponse;
import com.lorvalix.utcar.usercenter.invoice.response.NewInvoiceRulesResponse;
import com.lorvalix.utcar.usercenter.invoice.widght.MoneyInvoicePerItemLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.DialogBuilder;
import unnamed.DialogButtonListener;
import unnamed.DialogConfig;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NumberUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;
import unnamed.ClickEventTracker;

/**
 * Every method first asks PatchProxy about the call; when the result reports isSupported, that
 * result is used and the method body is skipped.
 */
public class InvoiceMoneyActivity extends BaseActivity implements View.OnClickListener, MoneyInvoicePerItemLayout.OnEntryChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Total amount parsed from the last submit info; every line's money cap is derived from it.
     */
    private double invoiceAmount;
    private final String addressBundleKey = "addressBundle";
    /**
     * Replaced in onCreate by the intent's "addressBundle" extra, which getBundleExtra returns as
     * null when absent, and forwarded unchanged to InvoiceInfoActivity.
     */
    private Bundle addressBundle = new Bundle();
    private Button nextButton = null;
    private Button addLineButton;
    private ImageView backButton = null;
    private TextView titleText = null;
    private TextView invoiceAmountText;
    /**
     * Keyed by the index given to addInvoiceItem, which is also the layout's tag; invoiceEntries
     * uses the same keys, so both maps must be changed together.
     */
    private Map<Integer, MoneyInvoicePerItemLayout> itemLayouts = new HashMap(16);
    private Map<Integer, MoneyInvoiceEntry> invoiceEntries = new HashMap(16);
    private MoneyInvoicePerItemLayout currentItemLayout;
    private InvoiceLastSuccessSubmitInfo invoiceLastSuccessSubmitInfo;
    /**
     * Last cap computed by getItemMaxMoney, i.e. remainingMoney plus that line's own total.
     */
    private double cumulativeMoney;
    /**
     * invoiceAmount minus selectedMoney after formatting; negative means the lines exceed the
     * amount.
     */
    private double remainingMoney;
    private double selectedMoney;
    /**
     * Last piece cap computed by getItemMaxPieces.
     */
    private int remainingPieces;
    /**
     * Sum of pieces over lines with non-zero money; the whole form allows at most 10.
     */
    private int totalPieces;
    private TextView selectedMoneyText;
    /**
     * One "money_piece" string per kept line, built by collectEntries for the next screen.
     */
    private ArrayList<String> moneyArray;
    private LinearLayout invoicesLayout;
    private LinearLayout noInvoiceLayout;
    private LinearLayout customInvoiceLayout;
    private LinearLayout totalAmountLayout;
    private RelativeLayout bottomNextLayout;

    private InvoiceLastSuccessSubmitRequest lastSuccessSubmitRequest;
    /**
     * Number of line views in invoicesLayout, used as the insert position so new lines go to the
     * end.
     */
    private int layoutItemCount = 0;
    /**
     * Per-invoice limit used when a single piece is requested; replaced only when the server sends
     * a limit.
     */
    private int invoiceLimitMoney = 99999;
    /**
     * Next key to hand out; it only grows until resetInvoiceItems, so keys of deleted lines are
     * not reused.
     */
    private int nextItemIndex = 0;
    /**
     * Total pieces across kept lines, computed in collectEntries.
     */
    private int selectedCount = 0;
    private static JoinPoint.StaticPart onClickJoinPoint;

    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16853, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_money_layout);
            // init must run before the request below, because the response callbacks use the views
            // it looks up.
            this.addressBundle = this.getIntent().getBundleExtra("addressBundle");
            this.initTitle(R.string.invoice_money_billing);
            this.init();
            this.loadLastSubmitInfo();
        }
    }

    private void init() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16854, new Class[0], Void.TYPE).isSupported) {
            // Visibility 0 and 8 are View.VISIBLE and View.GONE.
            this.backButton = (ImageView)this.findViewById(R.id.back_title);
            this.backButton.setVisibility(0);
            this.backButton.setOnClickListener(this);
            this.addLineButton = (Button)this.findViewById(R.id.add_line);
            this.addLineButton.setOnClickListener(this);
            // Add and next start hidden or disabled and the bottom bar is hidden;
            // resetInvoiceItems and recalculateTotals turn them on once data and valid entries
            // exist.
            this.addLineButton.setVisibility(8);
            this.findViewById(R.id.base_loading).setVisibility(8);
            this.invoiceAmountText = (TextView)this.findViewById(R.id.invoice_amount);
            this.invoicesLayout = (LinearLayout)this.findViewById(R.id.invoices_layout);
            this.nextButton = (Button)this.findViewById(R.id.next_button);
            this.nextButton.setOnClickListener(this);
            this.nextButton.setEnabled(false);
            this.totalAmountLayout = (LinearLayout)this.findViewById(R.id.total_amount_layout);
            this.totalAmountLayout.setVisibility(0);
            this.selectedMoneyText = (TextView)this.findViewById(R.id.money_selected);
            this.noInvoiceLayout = (LinearLayout)this.findViewById(R.id.no_invoice_layout);
            this.customInvoiceLayout = (LinearLayout)this.findViewById(R.id.custom_invoice_layout);
            this.bottomNextLayout = (RelativeLayout)this.findViewById(R.id.bottom_next_layout);
            this.bottomNextLayout.setVisibility(8);
        }
    }

    /**
     * Also called from onActivityResult, so each successful return from the next screen reloads
     * the data and rebuilds every line from scratch.
     */
    public void loadLastSubmitInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16855, new Class[0], Void.TYPE).isSupported) {
            this.lastSuccessSubmitRequest = new InvoiceLastSuccessSubmitRequest();
            MapiClient.sendRequest(this, this.lastSuccessSubmitRequest, new MapiCallback<HttpMapiResponse<InvoiceLastSuccessSubmitResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<InvoiceLastSuccessSubmitResponse> responseParser) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{responseParser}, this, changeQuickRedirect, false, 16875, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (patchProxyResult.isSupported) {
                        return (boolean)patchProxyResult.result;
                    } else if (responseParser != null && responseParser.getContent() != null) {
                        InvoiceMoneyActivity.this.invoiceLastSuccessSubmitInfo = responseParser.getContent().getInvoiceLastSuccessSubmitInfo();
                        if (responseParser.getContent().getInvoiceLimit() != null) {
                            // Without a limit in the response, the previous value is kept, which
                            // on first load is 99999.
                            InvoiceMoneyActivity.this.invoiceLimitMoney = responseParser.getContent().getInvoiceLimit().getByMoney();
                        }

                        InvoiceMoneyActivity.this.resetInvoiceItems();
                        // The flag is written only when the rules dialog button is tapped, so
                        // rules are fetched on every load until the user has confirmed them once.
                        if (!PrefsStore.getBoolean("shownNewRules", false)) {
                            InvoiceMoneyActivity.this.showNewInvoiceRules();
                        }

                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean onFailure(boolean isSuccess, Object responseObject) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{isSuccess ? (byte)1 : 0, responseObject}, this, changeQuickRedirect, false, 16876, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (patchProxyResult.isSupported) {
                        return (boolean)patchProxyResult.result;
                    } else {
                        // Any failure of this request shows the empty view instead of the form.
                        InvoiceMoneyActivity.this.showNoInvoiceView();
                        return false;
                    }
                }
            });
        }
    }

    /**
     * The request is silent and its failures are ignored; if the introduction text is empty, no
     * dialog appears and the flag stays unset.
     */
    private void showNewInvoiceRules() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16856, new Class[0], Void.TYPE).isSupported) {
            MapiClient.sendRequest(this, new NewInvoiceRulesRequest(), new MapiCallback<HttpMapiResponse<NewInvoiceRulesResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<NewInvoiceRulesResponse> responseParser) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{responseParser}, this, changeQuickRedirect, false, 16877, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (patchProxyResult.isSupported) {
                        return (boolean)patchProxyResult.result;
                    } else if (responseParser != null && responseParser.getContent() != null) {
                        String introduce = responseParser.getContent().getNoTaxIntroduction();
                        if (!TextUtils.isEmpty(introduce)) {
                            DialogConfig config = DialogConfig.oneTitleOneBtn(introduce, InvoiceMoneyActivity.this.getString(R.string.action_know));
                            (new DialogBuilder()).show(InvoiceMoneyActivity.this.context, config, new DialogButtonListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onButtonClick(int index) {
                                    if (!PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 16878, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                                        super.onButtonClick(index);
                                        // Marks the rules as seen only after the user has pressed
                                        // the button.
                                        PrefsStore.putBoolean("shownNewRules", true);
                                    }
                                }
                            });
                        }

                        return true;
                    } else {
                        return false;
                    }
                }

                @Override
                public boolean onFailure(boolean isSuccess, Object response) {
                    return false;
                }

                @Override
                public boolean isSilent() {
                    return true;
                }
            });
        }
    }

    /**
     * On ACTION_DOWN (0) the soft keyboard is hidden when the touch falls outside the focused
     * EditText, then normal dispatch follows. Other actions go to the window first and fall back
     * to onTouchEvent when the window does not consume them.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 16857, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean)patchProxyResult.result;
        } else if (ev.getAction() == 0) {
            View v = this.getCurrentFocus();
            if (this.isTouchOutsideView(v, ev)) {
                this.hideInputMethod();
            }

            return super.dispatchTouchEvent(ev);
        } else {
            return this.getWindow().superDispatchTouchEvent(ev) ? true : this.onTouchEvent(ev);
        }
    }

    // True when the focused view is an EditText and the touch lies outside its bounds.
    private boolean isTouchOutsideView(View v, MotionEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 16858, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean)patchProxyResult.result;
        } else if (v != null && v instanceof EditText) {
            int[] l = new int[]{0, 0};
            // The location in the window is compared with the event's coordinates as received at
            // activity level.
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so the edges count as outside. For a field at left 100,
            // top 200, size 300 by 80, a touch at x 50 returns true, and one at x 150, y 240
            // returns false.
            return !(event.getX() > (float)left) || !(event.getX() < (float)right) || !(event.getY() > (float)top) || !(event.getY() < (float)bottom);
        } else {
            return false;
        }
    }

    private void addInvoiceItem() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16859, new Class[0], Void.TYPE).isSupported) {
            // The add button is shown but disabled, because the new line has no money yet;
            // recalculateTotals re-enables it once every line has money and some amount remains.
            this.addLineButton.setVisibility(0);
            this.addLineButton.setEnabled(false);
            this.addLineButton.setTextColor(this.getResources().getColor(R.color.color_999999));
            this.currentItemLayout = new MoneyInvoicePerItemLayout(this);
            this.currentItemLayout.setTag(this.nextItemIndex);
            // Only the first line since a reset restarts remaining money at the full amount and
            // pieces at zero.
            if (this.nextItemIndex == 0) {
                this.remainingMoney = this.invoiceAmount;
                this.totalPieces = 0;
            }

            MoneyInvoiceEntry entry = new MoneyInvoiceEntry();
            // A zero-money placeholder makes recalculateTotals count this line as empty until the
            // user fills it.
            entry.setPerPieces(0);
            entry.setPerInvoiceMoney(0.0D);
            this.invoiceEntries.put(this.nextItemIndex, entry);
            // The piece cap passed in is what is left of 10; with 3 pieces already used, a new
            // line may take up to 7.
            this.currentItemLayout.bindData(this.nextItemIndex, this.invoiceAmount, this.remainingMoney, this, 10 - this.totalPieces);
            this.itemLayouts.put(this.nextItemIndex, this.currentItemLayout);
            this.invoicesLayout.addView(this.currentItemLayout, this.layoutItemCount);
            ++this.nextItemIndex;
            ++this.layoutItemCount;
        }
    }

    /**
     * Totals must be recalculated first, because the caps below read remainingMoney and
     * totalPieces. The line at changedIndex keeps its own input; after a delete, -1 matches no
     * key, so every remaining line is refreshed.
     */
    private void refreshOtherItems(int changedIndex) {
        if (!PatchProxy.proxy(new Object[]{changedIndex}, this, changeQuickRedirect, false, 16860, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.recalculateTotals();
            Iterator iterator = this.invoiceEntries.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<Integer, MoneyInvoiceEntry> entry = (Map.Entry)iterator.next();
                if ((Integer)entry.getKey() != changedIndex) {
                    MoneyInvoicePerItemLayout itemLayout = (MoneyInvoicePerItemLayout)this.itemLayouts.get(entry.getKey());
                    if (itemLayout != null) {
                        itemLayout.updateMoney(this.getItemMaxMoney((Integer)entry.getKey()), this.getItemMaxPieces((Integer)entry.getKey()));
                    }
                }
            }

        }
    }

    private void recalculateTotals() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16861, new Class[0], Void.TYPE).isSupported) {
            // changedIsNull marks any line with zero money, and allEmpty stays true only when
            // every line has zero money; such lines add neither money nor pieces.
            boolean changedIsNull = false;
            boolean overLimit = false;
            boolean noRemaining = false;
            boolean overPieces = false;
            boolean allEmpty = true;
            this.selectedMoney = 0.0D;
            this.totalPieces = 0;
            Iterator iterator = this.invoiceEntries.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<Integer, MoneyInvoiceEntry> entry = (Map.Entry)iterator.next();
                if (NumberUtils.isEqual(((MoneyInvoiceEntry)entry.getValue()).getPerInvoiceMoney(), 0.0D)) {
                    changedIsNull = true;
                } else {
                    this.selectedMoney += ((MoneyInvoiceEntry)entry.getValue()).getPerInvoiceMoney() * (double)((MoneyInvoiceEntry)entry.getValue()).getPerPieces();
                    this.totalPieces += ((MoneyInvoiceEntry)entry.getValue()).getPerPieces();
                    allEmpty = false;
                }
            }

            // The difference passes through StringUtils2.formatAmount and is parsed back, so the
            // checks below use the formatted value. With an amount of 500 and lines of 100 x 2 and
            // 150 x 2, selected is 500, pieces are 4 and remaining is 0, which sets noRemaining.
            this.remainingMoney = NumberUtils.parseDouble(StringUtils2.formatAmount(this.invoiceAmount - this.selectedMoney));
            if (this.remainingMoney < 0.0D) {
                overLimit = true;
            } else if (this.remainingMoney == 0.0D) {
                noRemaining = true;
            }

            // More than 10 pieces shows a toast on each recalculation and blocks the next button.
            if (this.totalPieces > 10) {
                this.showToast(this.getString(R.string.over_invoice_pieces));
                overPieces = true;
            }

            this.selectedMoneyText.setText(StringUtils2.formatDisplayAmount(this.selectedMoney));
            this.updateButtonStates(changedIsNull, overLimit, noRemaining, overPieces, allEmpty);
        }
    }

    private void updateButtonStates(boolean hasNull, boolean overLimit, boolean noRemaining, boolean exceedPieces, boolean allEmpty) {
        if (!PatchProxy.proxy(new Object[]{hasNull ? (byte)1 : 0, overLimit ? (byte)1 : 0, noRemaining ? (byte)1 : 0, exceedPieces ? (byte)1 : 0, allEmpty ? (byte)1 : 0}, this, changeQuickRedirect, false, 16862, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            // Adding a line needs every line filled and some money left; exactly 0 remaining or an
            // overrun disables it.
            if (!hasNull && !overLimit && !noRemaining) {
                this.addLineButton.setEnabled(true);
                this.addLineButton.setTextColor(this.getResources().getColor(R.color.color_dbac6f));
            } else {
                this.addLineButton.setEnabled(false);
                this.addLineButton.setTextColor(this.getResources().getColor(R.color.color_999999));
            }

            // Next stays enabled when some but not all lines are empty, because collectEntries
            // drops empty lines. For example, with one line of 200 x 1 and one empty line on an
            // amount of 500, add is disabled and next is enabled.
            if ((hasNull && this.invoiceEntries.size() == 1 || exceedPieces || allEmpty)) {
                this.nextButton.setEnabled(false);
            } else if (overLimit) {
                this.nextButton.setEnabled(false);
            } else {
                this.nextButton.setEnabled(true);
            }

        }
    }

    /**
     * The index must be a key in invoiceEntries; the result is unit money times pieces for that
     * line.
     */
    private double getItemMoney(int index) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 16863, new Class[]{Integer.TYPE}, Double.TYPE);
        return patchProxyResult.isSupported ? (double)patchProxyResult.result : ((MoneyInvoiceEntry)this.invoiceEntries.get(index)).getPerInvoiceMoney() * (double)((MoneyInvoiceEntry)this.invoiceEntries.get(index)).getPerPieces();
    }

    private int getItemPieces(int index) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 16864, new Class[]{Integer.TYPE}, Integer.TYPE);
        return patchProxyResult.isSupported ? (int)patchProxyResult.result : ((MoneyInvoiceEntry)this.invoiceEntries.get(index)).getPerPieces();
    }

    private double getItemMaxMoney(int index) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 16865, new Class[]{Integer.TYPE}, Double.TYPE);
        if (patchProxyResult.isSupported) {
            return (double)patchProxyResult.result;
        } else {
            // A line may grow by whatever is left plus what it already holds. With an amount of
            // 500, this line at 100 x 2 and another at 150, remaining is 150, so the cap is 350.
            this.cumulativeMoney = this.remainingMoney + this.getItemMoney(index);
            return this.cumulativeMoney;
        }
    }

    private int getItemMaxPieces(int index) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 16866, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return (int)patchProxyResult.result;
        } else {
            // Same idea for pieces: with 7 pieces used in total, 3 of them on this line, the line
            // may go up to 6.
            this.remainingPieces = 10 - this.totalPieces + this.getItemPieces(index);
            return this.remainingPieces;
        }
    }

    /**
     * Clears views, both maps and both counters so keys restart at 0, which makes addInvoiceItem
     * reset remaining money. Without submit info, the list stays empty and the bottom bar stays
     * visible.
     */
    private void resetInvoiceItems() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16867, new Class[0], Void.TYPE).isSupported) {
            this.bottomNextLayout.setVisibility(0);
            this.invoicesLayout.removeAllViews();
            this.layoutItemCount = 0;
            this.nextItemIndex = 0;
            this.itemLayouts.clear();
            this.invoiceEntries.clear();
            if (this.invoiceLastSuccessSubmitInfo != null) {
                this.invoiceAmount = NumberUtils.parseDouble(this.invoiceLastSuccessSubmitInfo.invoiceAmount);
                if (this.invoiceAmountText != null) {
                    this.invoiceAmountText.setText(this.invoiceLastSuccessSubmitInfo.invoiceAmount);
                    // A zero amount switches to the empty view, but one blank line is still added
                    // below.
                    if (this.invoiceAmount == 0.0D) {
                        this.showNoInvoiceView();
                    }
                }

                this.addInvoiceItem();
            }

        }
    }

    /**
     * Hides the form and the bottom bar; nothing here shows them again, but the next
     * resetInvoiceItems makes the bottom bar visible again.
     */
    private void showNoInvoiceView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16868, new Class[0], Void.TYPE).isSupported) {
            this.noInvoiceLayout.setVisibility(0);
            this.customInvoiceLayout.setVisibility(8);
            this.bottomNextLayout.setVisibility(8);
        }
    }

    @Override
    public void onEntryChanged(MoneyInvoiceEntry entry, boolean isDelete, int index) {
        if (!PatchProxy.proxy(new Object[]{entry, isDelete ? (byte)1 : 0, index}, this, changeQuickRedirect, false, 16869, new Class[]{MoneyInvoiceEntry.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            if (isDelete) {
                this.invoicesLayout.removeView((View)this.itemLayouts.get(index));
                --this.layoutItemCount;
                this.itemLayouts.remove(index);
                this.invoiceEntries.remove(index);
                this.refreshOtherItems(-1);
                this.hideInputMethod();
            } else {
                this.invoiceEntries.put(index, entry);
                this.refreshOtherItems(index);
            }

        }
    }

    private void collectEntries() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16870, new Class[0], Void.TYPE).isSupported) {
            this.selectedCount = 0;
            this.moneyArray = new ArrayList();
            Iterator iterator = this.invoiceEntries.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<Integer, MoneyInvoiceEntry> entry = (Map.Entry)iterator.next();
                double money = ((MoneyInvoiceEntry)entry.getValue()).getPerInvoiceMoney();
                int piece = ((MoneyInvoiceEntry)entry.getValue()).getPerPieces();
                if (NumberUtils.isEqual(money, 0.0D) || piece == 0) {
                    this.invoicesLayout.removeView((View)this.itemLayouts.get(entry.getKey()));
                    --this.layoutItemCount;
                    this.itemLayouts.remove(entry.getKey());
                    iterator.remove();
                    continue;
                }

                this.moneyArray.add(money + "_" + piece);
                this.selectedCount += piece;
            }

        }
    }

    static {
        // Runs once when the class loads, so onClickJoinPoint exists before any click.
        initJoinPoints();
    }

    // Builds the static join point used by the woven onClick aspect.
    private static void initJoinPoints() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16874, new Class[0], Void.TYPE).isSupported) {
            Factory factory = new Factory("InvoiceMoneyActivity.java", InvoiceMoneyActivity.class);
            // Describes the public onClick(View) method for the click tracker.
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.invoice.activity.InvoiceMoneyActivity", "android.view.View", "view", "", "void"), 465);
        }
    }

    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16871, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The join point is built before the try, so the finally block can report every click,
            // including early returns and fast clicks that are ignored.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            try {
                if (!ClickUtils.isFastClick()) {
                    if (view.getId() == R.id.back_title) {
                        this.hideInputMethod();
                        this.finish();
                    } else {
                        Intent intent;
                        if (view.getId() == R.id.next_button) {
                            // Empty lines are pruned before the limit check and before the extras
                            // are built.
                            this.collectEntries();
                            // The limit applies only when exactly one piece is requested. The
                            // displayed total is parsed as an int, so with a limit of 99999, one
                            // piece of 120000 shows the toast and stays on this screen.
                            if (this.selectedCount == 1 && NumberUtils.parseInt(this.selectedMoneyText.getText().toString().trim()) > this.invoiceLimitMoney) {
                                this.showToast(this.getString(R.string.invoice_max_value1) + Math.round((float)this.invoiceLimitMoney) + this.getString(R.string.text_yuan));
                                return;
                            }

                            // Recomputes the total text and button states after pruning, so the
                            // total_money extra matches the kept lines.
                            this.recalculateTotals();
                            intent = new Intent(this, InvoiceInfoActivity.class);
                            intent.putExtra("addressBundle", this.addressBundle);
                            intent.putExtra("total_money", this.selectedMoneyText.getText().toString().trim());
                            intent.putExtra("count", "" + this.selectedCount);
                            intent.putExtra("last_request_invoice", this.invoiceLastSuccessSubmitInfo);
                            intent.putExtra("isMoneyType", true);
                            intent.putExtra("moneyArray", (String[])this.moneyArray.toArray(new String[this.moneyArray.size()]));
                            // Request code 10075 is the one onActivityResult reacts to.
                            this.startActivityForResult(intent, 10075);
                        } else if (view.getId() == R.id.add_line) {
                            // Refuses a new line once 10 pieces are used, matching the cap in
                            // addInvoiceItem.
                            if (this.totalPieces >= 10) {
                                this.showToast(this.getString(R.string.over_invoice_pieces));
                                return;
                            }

                            this.addInvoiceItem();
                        }
                    }
                }
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }

        }
    }

    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16872, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            // Clears this shared flag whenever it is found set on resume.
            if (PrefsStore.getBoolean("isBackToJourneyActivity", false)) {
                PrefsStore.putBoolean("isBackToJourneyActivity", false);
            }

        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 16873, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only RESULT_OK (-1) for request 10075 reloads the data; other results leave the
            // current lines as they are.
            if (resultCode == -1) {
                switch (requestCode) {
                    case 10075:
                        this.loadLastSubmitInfo();
                }
            }

        }
    }
}
