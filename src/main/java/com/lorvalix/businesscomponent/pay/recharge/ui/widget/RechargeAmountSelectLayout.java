/*
 * Lets the user pick a recharge amount from eight preset buttons or by typing into a manual input
 * field, and reports each change to an AmountSelectListener. setUp must run before reset or any
 * click, because it fills the preset array, labels the buttons and makes the first selection.
 * Preset clicks, text edits and focus gains each write selectedAmount, which isComplete and
 * getSelectedAmount read. Highlighting works in two steps: resetSelection paints every control as
 * unselected, then the chosen control is painted as selected.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;

import unnamed.BaseDataManager;
import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MoneyInfo;
import unnamed.NumberUtils;
import com.ixratia.ucar.pilot.R;

/**
 * 金额选择组件
 */
public class RechargeAmountSelectLayout extends RelativeLayout implements View.OnClickListener, EditTextCustomLayout.InputListener {
    /**
     * Static description of the onClick execution, built once in the static initializer; each
     * click combines it with the clicked view to form the join point passed to ClickEventTracker.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Passed to PatchProxy.proxy at the start of most methods; when the proxy reports isSupported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private EditTextCustomLayout manualInputLayout;

    /**
     * One button per preset: the button with index i shows amounts[i], and selectAmount highlights
     * buttons by that same index.
     */
    private TextView amount0View, amount1View, amount2View, amount3View, amount4View, amount5View, amount6View, amount7View;

    /**
     * Fallback presets, used when the list from BaseDataManager does not have exactly eight
     * entries.
     */
    private final int[] defaultAmounts = new int[]{100, 300, 500, 1000, 3000, 5000, 8000, 10000};
    /**
     * amounts stays null until setUp runs. defaultAmount is amounts[3] and is what reset returns
     * to. selectedAmount holds the latest choice from any input path.
     */
    private int defaultAmount, selectedAmount, amounts[];

    private AmountSelectListener amountListener;

    private Context mContext;
    /**
     * Set to true by selectAmount and to false by afterTextChanged.
     */
    private boolean selectedByButton = true;

    static {
        initJoinPoints();
    }

    /**
     * Builds onClickJoinPoint when the class loads, so that every click can reuse the same static
     * description of onClick.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7539, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("RechargeAmountSelectLayout.java", RechargeAmountSelectLayout.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.recharge.ui.widget.RechargeAmountSelectLayout", "android.view.View", "v", "", "void"), 209);
    }

    public RechargeAmountSelectLayout(Context context) {
        super(context);
        mContext = context;
        // The context is stored before initViews because inflation reads mContext.
        initViews();
    }

    public RechargeAmountSelectLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
        initViews();
    }

    /**
     * Inflates the layout into this view and wires all eight preset buttons and the manual field
     * to this object, which is their click listener and also the field's InputListener.
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7528, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(mContext).inflate(R.layout.pay_recharge_amount_select_layout, this, true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        amount0View = (TextView) findViewById(R.id.select_0);
        amount0View.setOnClickListener(this);
        amount1View = (TextView) findViewById(R.id.select_1);
        amount1View.setOnClickListener(this);
        amount2View = (TextView) findViewById(R.id.select_2);
        amount2View.setOnClickListener(this);
        amount3View = (TextView) findViewById(R.id.select_3);
        amount3View.setOnClickListener(this);
        amount4View = (TextView) findViewById(R.id.select_4);
        amount4View.setOnClickListener(this);
        amount5View = (TextView) findViewById(R.id.select_5);
        amount5View.setOnClickListener(this);
        amount6View = (TextView) findViewById(R.id.select_6);
        amount6View.setOnClickListener(this);
        amount7View = (TextView) findViewById(R.id.select_7);
        amount7View.setOnClickListener(this);
        manualInputLayout = (EditTextCustomLayout) findViewById(R.id.manual_input_layout);
        manualInputLayout.setOnClickListener(this);
        manualInputLayout.setInputListener(this);
    }

    /**
     * Call once after construction. It loads the presets, labels the buttons, selects and reports
     * the default, and hands the keyboard provider to the manual field.
     */
    public void setUp(KeyboardEditText.ViewProvider viewProvider, AmountSelectListener amountSelectListener) {
        if (PatchProxy.proxy(new Object[]{viewProvider, amountSelectListener}, this, changeQuickRedirect, false, 7529, new Class[]{KeyboardEditText.ViewProvider.class, AmountSelectListener.class}, Void.TYPE).isSupported) {
            return;
        }
        MoneyInfo[] i = BaseDataManager.getInstance().getLanguageInfos();
        // The server list is used only when it has exactly eight entries, one per button; null or
        // any other length falls back to defaultAmounts.
        if (i != null && i.length == 8) {
            amounts = new int[8];
            for (int i2 = 0; i2 < 8; i2++) {
                amounts[i2] = i[i2].money;
            }
        } else {
            amounts = defaultAmounts;
        }
        // The fourth preset is the default; with the fallback list that is 1000.
        defaultAmount = amounts[3];
        selectedAmount = defaultAmount;
        updateAmountTexts();
        // The listener is stored before selectAmount runs, so the initial default is reported to
        // it with the second argument set to true.
        amountListener = amountSelectListener;
        selectAmount(selectedAmount, true);
        manualInputLayout.setKeyboardListener(viewProvider);
    }

    /**
     * A failed parse of manual input leaves selectedAmount at 0, so that input counts as
     * incomplete.
     */
    public boolean isComplete() {
        return selectedAmount > 0;
    }

    public int getSelectedAmount() {
        return selectedAmount;
    }

    /**
     * Clears every highlight first, because selectAmount only paints the matched button and never
     * unpaints the others.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        selectedAmount = defaultAmount;
        resetSelection();
        selectAmount(selectedAmount, true);
    }

    private void updateAmountTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7531, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each label is the number followed by 元; onClick depends on this suffix to parse the
        // amount back out of the label.
        amount0View.setText(amounts[0] + "元");
        amount1View.setText(amounts[1] + "元");
        amount2View.setText(amounts[2] + "元");
        amount3View.setText(amounts[3] + "元");
        amount4View.setText(amounts[4] + "元");
        amount5View.setText(amounts[5] + "元");
        amount6View.setText(amounts[6] + "元");
        amount7View.setText(amounts[7] + "元");
    }

    private void resetSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7532, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        amount0View.setBackgroundResource(R.drawable.pay_unselected_bg);
        amount1View.setBackgroundResource(R.drawable.pay_unselected_bg);
        amount2View.setBackgroundResource(R.drawable.pay_unselected_bg);
        amount3View.setBackgroundResource(R.drawable.pay_unselected_bg);
        amount4View.setBackgroundResource(R.drawable.pay_unselected_bg);
        amount5View.setBackgroundResource(R.drawable.pay_unselected_bg);
        amount6View.setBackgroundResource(R.drawable.pay_unselected_bg);
        amount7View.setBackgroundResource(R.drawable.pay_unselected_bg);
        manualInputLayout.setBackgroundResource(R.drawable.manual_pay_unselected);
        amount0View.setTextColor(getResources().getColor(R.color.color_333333));
        amount1View.setTextColor(getResources().getColor(R.color.color_333333));
        amount2View.setTextColor(getResources().getColor(R.color.color_333333));
        amount3View.setTextColor(getResources().getColor(R.color.color_333333));
        amount4View.setTextColor(getResources().getColor(R.color.color_333333));
        amount5View.setTextColor(getResources().getColor(R.color.color_333333));
        amount6View.setTextColor(getResources().getColor(R.color.color_333333));
        amount7View.setTextColor(getResources().getColor(R.color.color_333333));
    }

    /**
     * Records amount, notifies the listener with z, highlights the matching preset and clears the
     * manual field. Example with the fallback presets: amount 500 stops the loop at index 2, so
     * amount2View is highlighted; amount 250 matches nothing, selectedIndex ends at 8 and no case
     * runs.
     */
    private void selectAmount(int amount, boolean z) {
        if (PatchProxy.proxy(new Object[]{new Integer(amount), Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7533, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        selectedByButton = true;
        selectedAmount = amount;
        if (amountListener != null) {
            amountListener.onAmountChanged(selectedAmount, z);
        }
        // index of the matching preset; equals the preset count when none matches
        int selectedIndex = 0;
        for (int i = 0; i < amounts.length && amounts[i] != amount; i++) {
            selectedIndex++;
        }
        switch (selectedIndex) {
            case 0:
                amount0View.setBackgroundResource(R.drawable.pay_selected_bg);
                amount0View.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
            case 1:
                amount1View.setBackgroundResource(R.drawable.pay_selected_bg);
                amount1View.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
            case 2:
                amount2View.setBackgroundResource(R.drawable.pay_selected_bg);
                amount2View.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
            case 3:
                amount3View.setBackgroundResource(R.drawable.pay_selected_bg);
                amount3View.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
            case 4:
                amount4View.setBackgroundResource(R.drawable.pay_selected_bg);
                amount4View.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
            case 5:
                amount5View.setBackgroundResource(R.drawable.pay_selected_bg);
                amount5View.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
            case 6:
                amount6View.setBackgroundResource(R.drawable.pay_selected_bg);
                amount6View.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
            case 7:
                amount7View.setBackgroundResource(R.drawable.pay_selected_bg);
                amount7View.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
        }
        // Emptying the manual field keeps a preset choice and typed text from being shown
        // together.
        manualInputLayout.clear();
    }

    /**
     * The click is reported to ClickEventTracker in the finally block, so it is tracked even if
     * handling throws.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7534, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            // Tapping the manual field only moves the highlight and the focus; selectedAmount is
            // not changed here.
            if (view.getId() == R.id.manual_input_layout) {
                resetSelection();
                manualInputLayout.focusInput();
                manualInputLayout.hideKeyboard();
                manualInputLayout.setBackgroundResource(R.drawable.manual_pay_selected);
            } else {
                manualInputLayout.clearFocus();
                resetSelection();
                // For the label "300元", the text before the last 元 is "300", which gives 300. If
                // parsing throws, the exception is printed, every highlight stays cleared and
                // selectedAmount keeps its earlier value.
                String textContent = ((TextView) view).getText().toString();
                try {
                    selectAmount(NumberUtils.parseInt(textContent.substring(0, textContent.lastIndexOf("元"))), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Each edit makes the manual field the selection: presets are unhighlighted, the text is
     * parsed into selectedAmount (0 if parsing throws), and the listener is told with z set to
     * false.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 7535, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        resetSelection();
        selectedByButton = false;
        manualInputLayout.setBackgroundResource(R.drawable.manual_pay_selected);
        try {
            selectedAmount = NumberUtils.parseInt(editable.toString());
        } catch (Exception e) {
            selectedAmount = 0;
            e.printStackTrace();
        }
        if (amountListener != null) {
            amountListener.onAmountChanged(selectedAmount, false);
        }
    }

    /**
     * Nothing happens before or during a change; afterTextChanged reads the finished text.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * When the field gains focus, its text, passed in as the parameter selectedAmount that shadows
     * the field, is parsed into this.selectedAmount (0 on failure) and reported. When it loses
     * focus, only the background changes and the amount stays as it was.
     */
    @Override // com.lorvalix.businesscomponent.pay.recharge.ui.widget.EditTextCustomLayout.InputListener
    public void onFocusChanged(View view, boolean z, String selectedAmount) {
        if (PatchProxy.proxy(new Object[]{view, Byte.valueOf(z ? (byte) 1 : (byte) 0), selectedAmount}, this, changeQuickRedirect, false, 7536, new Class[]{View.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (z) {
            resetSelection();
            try {
                this.selectedAmount = NumberUtils.parseInt(selectedAmount);
            } catch (Exception e) {
                this.selectedAmount = 0;
                e.printStackTrace();
            }
            amountListener.onAmountChanged(this.selectedAmount, false);
            manualInputLayout.setBackgroundResource(R.drawable.manual_pay_selected);
            return;
        }
        manualInputLayout.setBackgroundResource(R.drawable.manual_pay_unselected);
    }

    /**
     * Returns the manual field's uuid, or an empty string when manualInputLayout is null.
     */
    public String getManualInputUuid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7537, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (manualInputLayout != null) {
            return manualInputLayout.getUuid();
        }
        return "";
    }

    /**
     * Only sets the field's text; this method itself changes neither selectedAmount nor any
     * highlight.
     */
    public void setManualInput(String amount) {
        if (PatchProxy.proxy(new Object[]{amount}, this, changeQuickRedirect, false, 7538, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        manualInputLayout.setInputText(amount);
    }

    /**
     * z is true for selections made through selectAmount and false for manual input and focus
     * changes.
     */
    public interface AmountSelectListener {
        void onAmountChanged(int amount, boolean z);
    }
}
