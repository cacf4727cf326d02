/*
 * Thank-you amount picker with five preset buttons and a manual input field, which stores the
 * chosen amount and reports it through AmountListener. bind must run before a preset is clicked,
 * because it installs the preset values, labels the buttons and stores the listener. Tapping a
 * preset parses its label back to a number and highlights the matching button. Tapping or focusing
 * the manual field clears the preset highlight, and typed text is parsed and checked against a
 * limit of 500. onClick reports each click to ClickEventTracker through a join point built once in
 * ajc$preClinit.
 */
package com.lorvalix.utcar.ucar.trip.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.businesscomponent.pay.recharge.ui.widget.EditTextCustomLayout;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;

import unnamed.BaseDataManager;
import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.NumberUtils;
import com.ixratia.ucar.pilot.R;
import unnamed.R2;

public class ThankAmountSelectLayout extends RelativeLayout implements TextWatcher, View.OnClickListener, EditTextCustomLayout.InputListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once by ajc$preClinit from the static block, and shared by the onClick of every
     * instance.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private Context mContext;

    /**
     * Exactly five values, matching the five option views that updateAmountTexts and selectAmount
     * index from 0 to 4.
     */
    private final int[] defaultAmounts = {5, 10, 20, 30, 50};

    private TextView amountOption0;
    private TextView amountOption1;
    private TextView amountOption2;
    private TextView amountOption3;
    private TextView amountOption4;

    private EditTextCustomLayout manualInputLayout;
    private boolean selectionActive = true;
    /**
     * Null until bind runs. selectAmount and updateAmountTexts both read it, so they rely on bind
     * having been called first.
     */
    private int[] amounts;
    /**
     * The last amount taken from a preset, the typed text or the focused field. It is 0 when
     * parsing fails.
     */
    private int amount;
    private AmountListener listener;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("ThankAmountSelectLayout.java", ThankAmountSelectLayout.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.widget.ThankAmountSelectLayout",
                        "android.view.View", "v", "", "void"), 170);
    }

    public ThankAmountSelectLayout(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public ThankAmountSelectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passing attachToRoot as true puts the inflated children inside this layout, so the
        // findViewById calls below resolve.
        LayoutInflater.from(mContext).inflate(R.layout.layout_thank_amount_select, this, true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        amountOption0 = findViewById(R.id.select_0);
        amountOption0.setOnClickListener(this);
        amountOption1 = findViewById(R.id.select_1);
        amountOption1.setOnClickListener(this);
        amountOption2 = findViewById(R.id.select_2);
        amountOption2.setOnClickListener(this);
        amountOption3 = findViewById(R.id.select_3);
        amountOption3.setOnClickListener(this);
        amountOption4 = findViewById(R.id.select_4);
        amountOption4.setOnClickListener(this);
        manualInputLayout = findViewById(R.id.manual_input_layout);
        manualInputLayout.setOnClickListener(this);
        // Registers this class as the input layout's InputListener, which is where onFocusChanged
        // calls come from.
        manualInputLayout.setInputListener(this);
    }


    public void bind(KeyboardEditText.ViewProvider viewProvider, AmountListener amountListener) {
        if (PatchProxy.proxy(new Object[]{viewProvider, amountListener}, this, changeQuickRedirect, false, 15638, new Class[]{KeyboardEditText.ViewProvider.class, AmountListener.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseDataManager.getInstance().getLanguageInfos();
        int[] amounts;
        // The preset list is always defaultAmounts here, so the buttons read 5元, 10元, 20元, 30元 and
        // 50元.
        amounts = defaultAmounts;
        this.amounts = amounts;
        updateAmountTexts();
        this.listener = amountListener;
        manualInputLayout.setKeyboardListener(viewProvider);
    }

    public int getAmount() {
        return amount;
    }

    private void updateAmountTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each label is the number followed by 元, the suffix that onClick strips off to read the
        // amount back.
        amountOption0.setText(amounts[0] + "元");
        amountOption1.setText(amounts[1] + "元");
        amountOption2.setText(amounts[2] + "元");
        amountOption3.setText(amounts[3] + "元");
        amountOption4.setText(amounts[4] + "元");
    }

    /**
     * Returns the five presets and the manual field to the unselected background and the presets
     * to the normal text colour. Callers then highlight whichever control is active.
     */
    private void resetSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        amountOption0.setBackgroundResource(R.drawable.pay_unselected_bg);
        amountOption1.setBackgroundResource(R.drawable.pay_unselected_bg);
        amountOption2.setBackgroundResource(R.drawable.pay_unselected_bg);
        amountOption3.setBackgroundResource(R.drawable.pay_unselected_bg);
        amountOption4.setBackgroundResource(R.drawable.pay_unselected_bg);
        manualInputLayout.setBackgroundResource(R.drawable.pay_unselected_bg);
        amountOption0.setTextColor(getResources().getColor(R.color.color_333333));
        amountOption1.setTextColor(getResources().getColor(R.color.color_333333));
        amountOption2.setTextColor(getResources().getColor(R.color.color_333333));
        amountOption3.setTextColor(getResources().getColor(R.color.color_333333));
        amountOption4.setTextColor(getResources().getColor(R.color.color_333333));
    }

    private void selectAmount(int amount) {
        if (PatchProxy.proxy(new Object[]{new Integer(amount)}, this, changeQuickRedirect, false, 15642, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        selectionActive = true;
        this.amount = amount;
        if (listener != null) {
            listener.onAmountChanged(this.amount);
        }
        // Finds the first preset equal to the amount. Example: 20 in {5, 10, 20, 30, 50} gives
        // index 2, so the third option is highlighted. An amount not in the list leaves select at
        // -1, and no preset is highlighted.
        int select = -1;
        for (int i = 0, amountsLength = amounts.length; i < amountsLength; i++) {
            if (amounts[i] == amount) {
                select = i;
                break;
            }
        }
        switch (select) {
            case 0:
                amountOption0.setBackgroundResource(R.drawable.pay_selected_bg);
                amountOption0.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
            case 1:
                amountOption1.setBackgroundResource(R.drawable.pay_selected_bg);
                amountOption1.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
            case 2:
                amountOption2.setBackgroundResource(R.drawable.pay_selected_bg);
                amountOption2.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
            case 3:
                amountOption3.setBackgroundResource(R.drawable.pay_selected_bg);
                amountOption3.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
            case 4:
                amountOption4.setBackgroundResource(R.drawable.pay_selected_bg);
                amountOption4.setTextColor(getResources().getColor(R.color.color_dbac6f));
                break;
        }
        // The manual input is emptied, so a preset and typed text are never shown as chosen at the
        // same time.
        manualInputLayout.clear();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15643, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // The join point is created before the click is handled and tracked in finally, so every
        // click is reported even when the handling throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
try
{
        // Tapping the manual field clears the preset highlights, focuses the input and marks the
        // field as selected. The amount is not changed here.
        if (v.getId() == R.id.manual_input_layout) {
            resetSelection();
            manualInputLayout.focusInput();
            manualInputLayout.setBackgroundResource(R.drawable.manual_pay_selected);
        } else {
            manualInputLayout.clearFocus();
            resetSelection();
            // Any other id belongs to one of the preset TextViews, so the cast holds for the views
            // registered in initViews.
            String textText = ((TextView) v).getText().toString();
            try {
                // Example: the label 20元 gives the substring 20 and an amount of 20. A label
                // without 元 makes lastIndexOf return -1 and substring throw. The catch swallows
                // that after resetSelection has already cleared the highlights.
                int amount = NumberUtils.parseInt(textText.substring(0, textText.lastIndexOf("元")));
                selectAmount(amount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
} finally {
    ClickEventTracker.getInstance().trackClick(joinPoint);
}
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 15644, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Typing clears the preset highlight and marks the manual field as selected, so the typed
        // value becomes the active one.
        resetSelection();
        selectionActive = false;
        manualInputLayout.setBackgroundResource(R.drawable.manual_pay_selected);
        // If parsing throws, the amount becomes 0 and the listener is told 0.
        try {
            amount = NumberUtils.parseInt(s.toString());
        } catch (Exception e) {
            amount = 0;
            e.printStackTrace();
        }
        if (listener != null)
            listener.onAmountChanged(amount);

        // The listener is notified before this limit check, so it first receives the over-limit
        // value, for example 600. The toast is then shown and the field is cleared.
        if (amount > 500) {
            Toast.makeText(mContext, R.string.thank_amount_tip, Toast.LENGTH_SHORT).show();
            manualInputLayout.clearText();
        }
    }

    /**
     * Only afterTextChanged does any work. The other two TextWatcher callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onFocusChanged(View view, boolean hasFocus, String content) {
        if (PatchProxy.proxy(new Object[]{view, new Byte(hasFocus ? (byte) 1 : (byte) 0), content}, this, changeQuickRedirect, false, 15646, new Class[]{View.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // On gaining focus, the field's current content becomes the amount and the listener is
        // notified. Losing focus only switches the field's background to unselected and keeps the
        // amount.
        if (hasFocus) {
            resetSelection();
            try {
                amount = NumberUtils.parseInt(content);
            } catch (Exception e) {
                amount = 0;
                e.printStackTrace();
            }
            listener.onAmountChanged(amount);
            manualInputLayout.setBackgroundResource(R.drawable.manual_pay_selected);
        } else {
            manualInputLayout.setBackgroundResource(R.drawable.manual_pay_unselected);
        }
    }


    /**
     * Receives each amount change from presets, from typing and from focusing the field. For typed
     * input the amount can be 0 when parsing fails, or above 500 before the field is cleared.
     */
    public interface AmountListener {
        void onAmountChanged(int amount);
    }
}
