/*
 * Edits the remark description of a CompanyOptionInfo received under "remark", limiting it to 30
 * characters and showing how many remain. When input grows past 30, the text watcher cuts it back
 * in onTextChanged and refreshes the counter in afterTextChanged. Submit stores the trimmed text
 * in the option and returns it under "companyOption" with RESULT_OK. The close button finishes
 * without setting a result.
 */
package com.lorvalix.utcar.ucar.book.companyoptions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.ucar.book.companyoptions.mode.CompanyOptionInfo;

import com.ixratia.ucar.pilot.R;

public class UseCarRemarkActivity extends BaseActivity implements View.OnClickListener {
    private TextView wordCountText = null;
    private CompanyOptionInfo optionInfo;
    private EditText remarkEdit = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_remark);
        initTitle(R.string.use_car_remark);
        initViews();
    }

    private void initViews() {
        ImageView backTitle = (ImageView) this.findViewById(R.id.back_title);
        backTitle.setOnClickListener(this);
        backTitle.setImageResource(R.drawable.yellow_close);

        remarkEdit = (EditText) findViewById(R.id.remark_text);
        if (getIntent() != null) {
            optionInfo = (CompanyOptionInfo) getIntent().getSerializableExtra("remark");
        }
        // Requires the "remark" extra, because the option is dereferenced here without a check.
        String remarkValue = optionInfo.getOptionDesc();
        wordCountText = (TextView) findViewById(R.id.watchWords);
        // The counter starts at 30, which is the value for an empty remark.
        wordCountText.setText(String.valueOf(30));
        ((TextView) findViewById(R.id.submit_button)).setOnClickListener(this);
        // The prefilled text is set before the watcher is attached, so the counter is updated
        // directly and the cursor is placed at the end.
        if (!TextUtils.isEmpty(remarkValue)) {
            remarkEdit.setText(remarkValue);
            remarkEdit.setSelection(remarkValue.length());
            updateWordCount(remarkValue);
        }
        remarkEdit.addTextChangedListener(new RemarkTextWatcher());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_title) {
            // No result is set, so the caller sees a cancellation and keeps its option unchanged.
            finish();
        } else if (id == R.id.submit_button) {
            Intent intent = new Intent();
            // Leading and trailing whitespace is removed, so a remark of only spaces is stored as
            // an empty string.
            String inputText = remarkEdit.getText().toString().trim();
            if (inputText.isEmpty()) {
                optionInfo.setOptionDesc("");
            } else {
                optionInfo.setOptionDesc(inputText);
            }
            intent.putExtra("companyOption", optionInfo);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // shows how many of the 30 allowed characters remain
    private void updateWordCount(String text) {
        // For "hello" (5 characters) the counter shows 25.
        int count = 30 - text.length();
        wordCountText.setText(String.valueOf(count));
    }

    public class RemarkTextWatcher implements TextWatcher {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // For example, pasting text that makes the field 35 characters long keeps the first 30
            // and moves the cursor to the smaller of its previous end and 30. The setText call
            // re-enters this watcher, but the length is then 30, so nothing is cut again.
            Editable tempEditable = remarkEdit.getText();
            int maxLength = 30;
            if (tempEditable.length() > maxLength) {
                int selectEndIndex = Selection.getSelectionEnd(tempEditable);
                String newStr = tempEditable.toString().substring(0, maxLength);
                remarkEdit.setText(newStr);
                tempEditable = remarkEdit.getText();

                int newInputEditTextLength = tempEditable.length();
                if (selectEndIndex > newInputEditTextLength) {
                    selectEndIndex = tempEditable.length();
                }
                Selection.setSelection(tempEditable, selectEndIndex);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the field rather than s, which gives the same text, including after a
            // truncation.
            String remark = remarkEdit.getText().toString();
            updateWordCount(remark);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
    }

}
