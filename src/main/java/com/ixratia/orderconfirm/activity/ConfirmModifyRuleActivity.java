/*
 * Shows the order-change and modify rules passed in the launching Intent as two optional sections
 * on a transparent window. onCreate sets the layout and calls initViews, which reads the
 * "orderNote" and "cancelRuleNotify" extras and shows each section only when its text is
 * non-empty. For the note, initViews also colours the bracketed parts, and the title depends on
 * whether the note section is shown. countOccurrences supports the bracket handling, and onClick
 * closes the screen from the back view.
 */
package com.ixratia.orderconfirm.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;

import com.ixratia.ucar.pilot.R;

/**
 * 修改规则
 */
public class ConfirmModifyRuleActivity extends BaseActivity implements View.OnClickListener {

    private TextView orderDesFee;
    private TextView orderInstruction;
    private TextView modifyDesTxt;
    private TextView orderModification;

    /**
     * Holds the note extra, but initViews reassigns it to the remaining tail while highlighting,
     * so once the note has more than one '[' it no longer holds the full text.
     */
    private String orderNote;
    private String cancelRuleNotify;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as handled, the method returns before its own body
        // runs; the same guard opens every method in this class.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1547, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_modify_rule);
        getWindow().getDecorView().setBackgroundColor(getResources().getColor(R.color.transparent));
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clicks on back_title go to onClick, which finishes the activity.
        findViewById(R.id.back_title).setOnClickListener(this);

        orderDesFee = (TextView) findViewById(R.id.order_des_fee);
        modifyDesTxt = (TextView) findViewById(R.id.modify_des_txt);
        orderInstruction = (TextView) findViewById(R.id.order_instruction);
        orderModification = (TextView) findViewById(R.id.order_modification);

        orderNote = getIntent().getStringExtra("orderNote");
        cancelRuleNotify = getIntent().getStringExtra("cancelRuleNotify");
        // Records whether the note section is shown; it later chooses which title string is used.
        boolean ordernoteLayoutShow = false;
        if (orderNote != null && orderNote.length() > 0) {
            orderInstruction.setVisibility(View.VISIBLE);
            orderDesFee.setVisibility(View.VISIBLE);
            ordernoteLayoutShow = true;

            // Each [..] segment is shown highlighted, with the brackets replaced by spaces
            if (orderNote.contains("[")) {
                SpannableStringBuilder spannableBuilder;
                // Indices are taken on the text with brackets, and they stay valid for the
                // replaced text because each bracket becomes exactly one space, keeping the length
                // unchanged.
                int startIndex = orderNote.indexOf("[");
                int endIndex = orderNote.indexOf("]") + 1;

                int count = countOccurrences(orderNote, "[");
                // With one '[', the whole note is the only piece; otherwise the first piece ends
                // at the first ']' and the loop handles the rest. Example: "a[b]c[d]e" gives count
                // 2, start 1, end 4, and a first piece "a b " with " b " coloured.
                if (count == 1) {
                    String subStr = orderNote.replace("[", " ").replace("]", " ");
                    spannableBuilder = new SpannableStringBuilder(subStr);
                    spannableBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rcar_car_selection_yellow_1)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String subStr = orderNote.substring(0, endIndex).replace("[", " ").replace("]", " ");
                    spannableBuilder = new SpannableStringBuilder(subStr);
                    spannableBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rcar_car_selection_yellow_1)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // Each pass drops the piece already built, finds the next brackets in the
                // remaining text and colours them on a fresh builder; append carries that span
                // into place in the whole text. The last pass takes all remaining text so trailing
                // words are kept: in the example, "c[d]e" becomes "c d e" with span 1..4, giving
                // "a b c d e".
                for (int j = 0; j < count - 1; j++) {
                    orderNote = orderNote.substring(endIndex);
                    startIndex = orderNote.indexOf("[");
                    endIndex = orderNote.indexOf("]") + 1;
                    if (j == (count - 2)) {
                        String subStr = orderNote.replace("[", " ").replace("]", " ");
                        SpannableStringBuilder subBuildler = new SpannableStringBuilder(subStr);
                        subBuildler.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rcar_car_selection_yellow_1)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableBuilder.append(subBuildler);
                    } else {
                        String subStr = orderNote.substring(0, endIndex).replace("[", " ").replace("]", " ");
                        SpannableStringBuilder subBuildler = new SpannableStringBuilder(subStr);
                        subBuildler.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rcar_car_selection_yellow_1)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableBuilder.append(subBuildler);
                    }

                }
                orderDesFee.setText(spannableBuilder);
            } else {
                orderDesFee.setText(orderNote);
            }

        } else {
            orderInstruction.setVisibility(View.GONE);
            orderDesFee.setVisibility(View.GONE);
        }

        // A null or empty cancel rule hides both its heading and its text.
        if (cancelRuleNotify != null && cancelRuleNotify.length() > 0) {
            orderModification.setVisibility(View.VISIBLE);
            modifyDesTxt.setVisibility(View.VISIBLE);
            modifyDesTxt.setText(cancelRuleNotify);
        } else {
            orderModification.setVisibility(View.GONE);
            modifyDesTxt.setVisibility(View.GONE);
        }


        if (ordernoteLayoutShow) {
            initTitle(getString(R.string.rcar_order_change_rule));
        } else {
            initTitle(getString(R.string.rcar_modify_rule));
        }

    }


    /**
     * Counts matches by removing every occurrence of find and measuring the length lost, so the
     * result equals the count only when find is one character, as with "[" here. Example:
     * "a[b]c[d]" has length 8 and length 6 without '[', giving 2.
     */
    private int countOccurrences(String str, String find) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, find}, this, changeQuickRedirect, false, 1549, new Class[]{String.class, String.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        } else {
            int count = str.replace(find, "").length();
            count = str.length() - count;
            return count;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1550, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the back view is registered with this listener, and other ids are ignored.
        if (R.id.back_title == v.getId()) {
            finish();
        }
    }
}
