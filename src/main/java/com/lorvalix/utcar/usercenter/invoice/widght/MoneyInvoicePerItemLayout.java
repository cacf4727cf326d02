/*
 * Renders one editable invoice row: a per-invoice amount field and a piece count with minus and
 * plus controls, both checked against the money this item has. bindData stores the amounts and
 * listener, then wires the field's touch, focus and text listeners, and updateMoney later feeds in
 * new limits. Edits, taps and limit changes go through refresh, which sets the over-limit hint and
 * the enabled state of both buttons from the parsed field values. User edits and taps then report
 * a fresh MoneyInvoiceEntry and a delete flag to OnEntryChangeListener. Each method first offers
 * its call to PatchProxy and returns that result instead when it reports isSupported.
 */
package com.lorvalix.utcar.usercenter.invoice.widght;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.utcar.usercenter.invoice.mode.MoneyInvoiceEntry;

import unnamed.ClickEventTracker;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import unnamed.NumberUtils;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;
import unnamed.TextChangeWatcher;

public class MoneyInvoicePerItemLayout extends RelativeLayout implements View.OnClickListener {
    /**
     * Built once in the static initializer; each click pairs it with this instance to form the
     * JoinPoint handed to ClickEventTracker.
     */
    private static JoinPoint.StaticPart onClickStaticPart;
    /**
     * Passed to every PatchProxy.proxy call in this class; when the returned result reports
     * isSupported, the method returns early with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 该items资金已经全部被分配完成
     */
    private boolean fullyAllocated = false;
    /**
     * Last entry built by buildEntry; each call replaces it, and that same object is what the
     * listener receives.
     */
    private MoneyInvoiceEntry entry;

    private TextView piecesText;
    private ClearableEditText perMoneyInput;
    private TextView overValueText;
    private ImageView minusButton;
    private ImageView plusButton;

    /**
     * Row identifier passed back as itemId on every listener call.
     */
    private int id;
    /**
     * Amount the whole invoice item needs; it is shown in the over-limit tips and compared with
     * itemMoney to set fullyAllocated.
     */
    private double totalMoney;
    /**
     * Money available to this row; when per amount times pieces exceeds it, the hint can show and
     * plus is disabled.
     */
    private double itemMoney;
    private int maxPieces;// 最大张数限制
    private View itemDivider;
    private OnEntryChangeListener listener;

    /**
     * Over-limit message built once in initViews from two string resources placed around the
     * formatted total.
     */
    private String tips = "";
    /**
     * Set when minus is tapped at one piece or less, and sent as the delete flag of
     * onEntryChanged.
     */
    private boolean zeroPieces = false;
    /**
     * One-shot flag: updateMoney sets it, the next refresh reads it to hide the hint and disable
     * plus, and the end of that refresh clears it.
     */
    private boolean suppressHint = false;
    private Context mContext;
    private RelativeLayout minusLayout;
    private RelativeLayout plusLayout;
    /**
     * Caret index tracked across an edit: captured in beforeTextChanged, shifted by one in
     * onTextChanged, clamped in formatInput and restored after the text is rewritten.
     */
    private int cursorPosition;

    public MoneyInvoicePerItemLayout(Context context) {
        super(context);
        this.mContext = context;
        initLayout();
    }

    public MoneyInvoicePerItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initLayout();
    }

    public MoneyInvoicePerItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initLayout();
    }


    private void initLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17347, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates with this view as parent and attach set to true, so the findViewById calls in
        // initViews find the children; it runs in every constructor, before bindData.
        LayoutInflater.from(mContext).inflate(R.layout.activity_invoice_money_per_item, this, true);
    }

    /**
     * @param itemId         item id
     * @param totalMoney     发票项需要的总金额
     * @param itemMoney      当前item金额
     * @param listener       每项发票的明细实现类,回显需要调用用这个方法
     * @param itemTotalPiece 每项发票所需要的张数
     */
    public void bindData(int itemId, double totalMoney, double itemMoney, OnEntryChangeListener listener, int itemTotalPiece) {
        if (PatchProxy.proxy(new Object[]{itemId, Double.valueOf(totalMoney), Double.valueOf(itemMoney), listener, Integer.valueOf(itemTotalPiece)}, this, changeQuickRedirect, false, 17348, new Class[]{Integer.TYPE, Double.TYPE, Double.TYPE, OnEntryChangeListener.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        this.id = itemId;
        this.totalMoney = totalMoney;
        this.itemMoney = itemMoney;
        this.maxPieces = itemTotalPiece;
        // The values are stored first because initViews ends with refresh, which reads them.
        initViews();
    }

    public void updateMoney(double itemMoney, int itemTotalPiece) {
        if (PatchProxy.proxy(new Object[]{Double.valueOf(itemMoney), Integer.valueOf(itemTotalPiece)}, this, changeQuickRedirect, false, 17349, new Class[]{Double.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.itemMoney = itemMoney;
        this.maxPieces = itemTotalPiece;
        // If the new item money no longer covers per amount times pieces while the user is not
        // typing, the hint is hidden and plus blocked for this one refresh instead of warning.
        // Example: itemMoney 150, per 100, 2 pieces gives 150 < 200, so it is suppressed. This
        // needs bindData first, since perMoneyInput is only set there.
        if (itemMoney < getPerMoney() * getPieces() && !perMoneyInput.isFocused()) {
            this.suppressHint = true;
        }
        refresh();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17350, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        String formatTotalMoney = StringUtils2.formatMoney(totalMoney);
        tips = mContext.getString(R.string.over_string) + formatTotalMoney + mContext.getString(R.string.total_money_des);
        itemDivider = findViewById(R.id.item_divider);
        overValueText = (TextView) findViewById(R.id.over_value);

        minusButton = (ImageView) findViewById(R.id.minus);
        plusButton = (ImageView) findViewById(R.id.plus);
        minusLayout = (RelativeLayout) findViewById(R.id.minus_layout);
        plusLayout = (RelativeLayout) findViewById(R.id.plus_layout);
        minusLayout.setOnClickListener(this);
        plusLayout.setOnClickListener(this);
        piecesText = (TextView) findViewById(R.id.item_pieces);
        perMoneyInput = (ClearableEditText) findViewById(R.id.per_money_value);
        // 键入模式是数字键入模式
        perMoneyInput.setInputType(8194);
        // Focusing here makes isFocused true for the first refresh, so the over-limit hint can
        // show at once.
        perMoneyInput.requestFocus();
        perMoneyInput.setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 17363, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                MoneyInvoicePerItemLayout.this.perMoneyInput.requestFocus();
                MoneyInvoicePerItemLayout.this.refresh();
                // Returning false leaves the touch to the field's own handling, so caret placement
                // and the keyboard still work.
                return false;
            }
        });
        perMoneyInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (PatchProxy.proxy(new Object[]{v, new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17364, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The hint is shown only while focused, so losing focus hides it at once instead
                // of waiting for the next refresh.
                if (hasFocus) {
                    MoneyInvoicePerItemLayout.this.refresh();
                } else {
                    MoneyInvoicePerItemLayout.this.overValueText.setVisibility(View.GONE);
                }
            }
        });
        perMoneyInput.addTextChangedListener(new TextChangeWatcher(this.perMoneyInput, this.perMoneyInput) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)}, this, changeQuickRedirect, false, 17365, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Records the caret before the change so onTextChanged can shift it by the length
                // delta.
                cursorPosition = perMoneyInput.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)}, this, changeQuickRedirect, false, 17366, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onTextChanged(s, start, before, count);
                // Typing or deleting one character moves the caret by one: "12" with the caret at
                // 2, typing "3" gives 3 - 2 = 1, so the caret becomes 3. Multi-character changes
                // keep the old value for the clamp in formatInput, and an emptied field resets
                // both values to 0.
                if (s.length() - lastTextLength == 1) {
                    cursorPosition++;
                } else if ((s.length() - lastTextLength) == -1) {
                    cursorPosition--;
                } else if (s.length() == 0) {
                    cursorPosition = 0;
                    lastTextLength = 0;
                }
                // formatInput calls setText, which would re-enter this watcher; detaching it first
                // and reattaching it at the end keeps each edit to one pass.
                MoneyInvoicePerItemLayout.this.perMoneyInput.removeTextChangedListener(this);
                MoneyInvoicePerItemLayout.this.formatInput();
                MoneyInvoicePerItemLayout.this.suppressHint = false;
                MoneyInvoicePerItemLayout.this.refresh();
                // The report comes after formatting and refresh, so the entry carries the
                // normalized amount.
                MoneyInvoicePerItemLayout.this.listener.onEntryChanged(MoneyInvoicePerItemLayout.this.buildEntry(), MoneyInvoicePerItemLayout.this.zeroPieces, MoneyInvoicePerItemLayout.this.id);
                perMoneyInput.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // When the item money equals the whole total, this row owns all of it: the divider is
        // hidden, and the minus and plus updates apply their extra limits.
        if (NumberUtils.isEqual(this.totalMoney, this.itemMoney)) {
            this.fullyAllocated = true;
            itemDivider.setVisibility(View.GONE);
        }
        refresh();
    }

    /**
     * 规范输入的金额：去掉多余的前导零和小数点，最多保留两位小数
     */
    private void formatInput() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17352, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        String tempStr = perMoneyInput.getText().toString();
        // Amounts of 99999 or more keep only their first five characters, e.g. "123456" becomes
        // "12345", with the caret at the end; the other normalizations are skipped for that pass.
        if (getPerMoney() >= 99999) {
            perMoneyInput.setText(tempStr.substring(0, 5));
            perMoneyInput.setSelection(perMoneyInput.getText().length());
            return;
        }
        String mStr = tempStr;
        // Strips leading zeros unless a dot follows: "007" becomes "7", "00.5" becomes "0.5", and
        // "0.5" is unchanged.
        while (mStr.startsWith("0") && mStr.length() >= 2 && !mStr.substring(1, 2).equals(".")) {
            mStr = mStr.substring(1, mStr.length());
            cursorPosition = mStr.length();
        }
        int firstDot = mStr.indexOf(".");
        // A second dot cuts the text before it, so "1.2.3" becomes "1.2". With no dot, firstDot is
        // -1 and indexOf also returns -1, so the test fails.
        if (mStr.indexOf(".", firstDot + 1) > firstDot) {
            mStr = mStr.substring(0, mStr.indexOf(".", firstDot + 1));
            cursorPosition = mStr.length();
        }
        // A leading dot gets a zero and at most two decimals: ".123" becomes ".12", then "0.12".
        if (firstDot == 0) {
            if (mStr.length() > 3) {
                mStr = mStr.substring(0, 3);
            }
            mStr = "0" + mStr;
            cursorPosition = mStr.length();
        }
        // More than two digits after the dot are dropped: "1.234" has 5 - 1 - 1 = 3 decimals and
        // is cut to "1.23".
        if (firstDot > 0 && (mStr.length() - firstDot) - 1 > 2) {
            mStr = mStr.substring(0, firstDot + 3);
            cursorPosition = mStr.length();
        }
        // A caret of 0 or past the end is moved to the end, so setSelection gets a valid index.
        if (cursorPosition == 0) {
            cursorPosition = mStr.length();
        } else if (cursorPosition > mStr.length()) {
            cursorPosition = mStr.length();
        }
        perMoneyInput.setText(mStr);
        perMoneyInput.setSelection(cursorPosition);
        // Stores the new length as the base for the next onTextChanged delta.
        lastTextLength = mStr.length();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17351, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The JoinPoint is built before handling and tracked in finally, so the click is recorded
        // even if a handler throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            int i = v.getId();
            if (i == R.id.minus_layout) {
                decreasePieces();
            } else if (i == R.id.plus_layout) {
                increasePieces();
            }
        }
        finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }

    }

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17362, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("MoneyInvoicePerItemLayout.java", MoneyInvoicePerItemLayout.class);
        // Describes onClick as a public void method execution taking one View named v; the result
        // is reused for every click.
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.invoice.widght.MoneyInvoicePerItemLayout", "android.view.View", "v", "", "void"), 179);
    }

    /**
     * 向下递减
     */

    private void decreasePieces() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17353, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        suppressHint = false;
        // Nothing happens while minus is disabled. Above one piece the count drops and the row
        // refreshes; at one piece the row is flagged for deletion instead. Either way the listener
        // is notified.
        if (minusButton.isEnabled()) {
            if (getPieces() > 1) {
                piecesText.setText("" + (getPieces() - 1));
                refresh();
            } else {
                zeroPieces = true;
            }
            listener.onEntryChanged(buildEntry(), zeroPieces, id);
        }
    }

    /**
     * 向上递增
     */
    private void increasePieces() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17354, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        suppressHint = false;
        // Plus is enabled only when another piece fits in itemMoney and the count is under
        // maxPieces, so this check keeps the count within those limits; refresh runs before the
        // listener so the buttons match the new count.
        if (plusButton.isEnabled()) {

            piecesText.setText("" + (getPieces() + 1));

            refresh();
            listener.onEntryChanged(buildEntry(), zeroPieces, id);
        }
    }

    /**
     * 实例化entry对象
     */
    private MoneyInvoiceEntry buildEntry() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17355, new Class[]{}, MoneyInvoiceEntry.class);
        if (proxyResult.isSupported) {
            return (MoneyInvoiceEntry) proxyResult.result;
        }
        // Each call makes a new entry from the parsed field values: a blank or unparsable amount
        // gives 0.0, and an unreadable count gives -1.
        entry = new MoneyInvoiceEntry();
        entry.setPerInvoiceMoney(this.getPerMoney());
        entry.setPerPieces(this.getPieces());
        return entry;
    }

    private void updateMinusButton() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17356, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // With the whole total in this row the count cannot go below one; otherwise minus stays
        // enabled, and tapping it at one piece marks the row for deletion.
        if (fullyAllocated) {
            if (getPieces() > 1) {
                minusButton.setEnabled(true);
            } else {
                minusButton.setEnabled(false);
            }
        } else {
            minusButton.setEnabled(true);
        }
    }

    private void updatePlusButton() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17357, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Rules are checked in order and the first match wins. Plus is enabled only when the money
        // left after the current pieces covers at least one more piece and the count is under
        // maxPieces. Example: itemMoney 300, per 100, pieces 2 gives (300 - 200) / 100 = 1, so
        // plus is enabled if maxPieces > 2; at 3 pieces the result is 0 and plus is disabled. The
        // check for per at or below zero comes before the division, so it never divides by zero.
        if (fullyAllocated && NumberUtils.isEqual(getPerMoney(), totalMoney)) {
            plusButton.setEnabled(false);
        } else if (suppressHint) {
            plusButton.setEnabled(false);
        } else if (getPerMoney() <= 0) {
            plusButton.setEnabled(false);
        } else if ((itemMoney - getPerMoney() * getPieces()) / getPerMoney() >= 1) {
            if (getPieces() >= maxPieces) {
                plusButton.setEnabled(false);
            } else {
                plusButton.setEnabled(true);
            }
        } else {
            plusButton.setEnabled(false);
        }
    }

    // 更新UI控件的状态：
    private void refresh() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17358, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The hint comes first, then both buttons; suppressHint is cleared only after the hint and
        // plus button have read it, so it lasts exactly one refresh.
        updateOverHint();
        updatePlusButton();
        updateMinusButton();
        suppressHint = false;
    }

    private int lastTextLength;

    private void updateOverHint() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17359, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (suppressHint) {
            overValueText.setVisibility(View.GONE);
        } else if (NumberUtils.parseDouble(StringUtils2.formatDecimal(itemMoney)) < getPerMoney() * getPieces() && perMoneyInput.isFocused()) {
            overValueText.setVisibility(View.VISIBLE);
            overValueText.setText(tips);
        } else {
            overValueText.setVisibility(View.GONE);
        }
    }

    private double getPerMoney() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17360, new Class[]{}, Double.TYPE);
        if (proxyResult.isSupported) {
            return (Double) proxyResult.result;
        }
        // Blank or non-numeric text yields 0.0, which updatePlusButton treats as no amount.
        return NumberUtils.parseDouble(perMoneyInput.getText().toString(), 0.0);
    }

    private int getPieces() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 17361, new Class[]{}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Non-numeric count text yields -1.
        return NumberUtils.parseInt(piecesText.getText().toString(), -1);
    }

    /**
     * 每次输入时记录用户添加的发票明细[金额 发票张数]
     */
    public interface OnEntryChangeListener {
        /**
         * delete carries zeroPieces, and itemId is the id given to bindData.
         */
        void onEntryChanged(MoneyInvoiceEntry entry, boolean delete, int itemId);
    }
}
