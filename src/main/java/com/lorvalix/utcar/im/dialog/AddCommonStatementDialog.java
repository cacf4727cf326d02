/*
 * Input sheet for adding one common statement, with a character counter measured against 30. On
 * creation it binds the views, focuses the input and schedules the soft keyboard to open after 200
 * ms. Save is enabled only while the text is non-blank. Saving sends an add request with newlines
 * turned into spaces and shows a LoadingDialog. On success it builds a CommonStatementBean from
 * the response, hands it to the callback, then clears and closes. Cancel, swipe-back and a
 * successful save all end in closeSelf, which notifies the callback before the base close.
 */
package com.lorvalix.utcar.im.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.im.model.CommonStatementBean;
import com.lorvalix.utcar.im.request.AddCommonStatementRequest;
import com.lorvalix.utcar.im.response.AddCommonStatementResponse;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.SnackBarHelper;
import unnamed.R;
import unnamed.KeyUtils;

public class AddCommonStatementDialog extends BaseFragment implements View.OnClickListener {

    /**
     * Host hooks: onStatementAdded receives the bean built from a successful response, and close
     * is called from closeSelf whenever the sheet closes with a callback set.
     */
    public interface StatementCallback {
        void onStatementAdded(CommonStatementBean bean);
        void close();
    }

    private TextView wordNumberTextView;
    private TextView cancelTextView;
    private TextView saveTextView;
    private EditText inputEditText;

    private StatementCallback callback;
    /**
     * Used only to post the delayed keyboard runnable.
     */
    private Handler handler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.Layout.add_common_statement_dialog, container, false);
        bindViews(dialogView);
        // This must follow bindViews, because it uses inputEditText, which stays null until the
        // views are bound.
        focusInputAndShowKeyboard();
        return dialogView;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // While attached, swipe-back is taken over: the input is cleared and the sheet closes
        // through closeSelf, so the callback's close runs, and true is returned instead of the
        // base result.
        if (isAdded()) {
            inputEditText.setText("");
            closeSelf();
            return true;
        }
        return super.isSwipeBackEnabled();
    }

    private void bindViews(View v){
        inputEditText = v.findViewById(com.ixratia.ucar.pilot.R.id.input_et);
        wordNumberTextView = v.findViewById(R.ViewIds.word_number_tv);
        cancelTextView = v.findViewById(com.ixratia.ucar.pilot.R.id.cancel_tv);
        saveTextView = v.findViewById(R.ViewIds.save_tv);
        cancelTextView.setOnClickListener(this);
        saveTextView.setOnClickListener(this);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 30, whitespace included; for
                // example, typing "hello" shows 5/30.
                wordNumberTextView.setText(s.length() + "/30");
                // Save is enabled and given the accent color only while KeyUtils.isNonBlank
                // accepts the text; otherwise it is disabled and greyed.
                if(KeyUtils.isNonBlank(s.toString())){
                    saveTextView.setEnabled(true);
                    saveTextView.setTextColor(getResources().getColor(R.Color2.color_dbac6f));
                }else{
                    saveTextView.setEnabled(false);
                    saveTextView.setTextColor(getResources().getColor(R.Color2.color_999999));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setCallback(StatementCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Cancel empties the field and hides the keyboard before closing.
        if (v.getId() == com.ixratia.ucar.pilot.R.id.cancel_tv) {
            inputEditText.setText("");
            hideKeyboard();
            closeSelf();
        } else if (v.getId() == R.ViewIds.save_tv) {
            // The blank check is repeated here, so whitespace-only text never reaches
            // submitStatement from the button.
            if(KeyUtils.isNonBlank(inputEditText.getText().toString())) {
                submitStatement(inputEditText.getText().toString());
            }
        }
    }

    /**
     * Callers that invoke this directly skip the blank check. Each newline becomes a space, so
     * "a\nb" is sent as "a b"; carriage returns are left as they are.
     */
    public void submitStatement(String text){
        //把换行符转为空格
        text = text.replaceAll("\n", " ");
        AddCommonStatementRequest request = new AddCommonStatementRequest();
        request.setContent(text);
        // A new loading dialog is shown for each submit and dismissed in both callbacks, but only
        // if it is still added.
        final LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(getActivity().getSupportFragmentManager(), "loadingDialog");
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<AddCommonStatementResponse>>(){

            @Override
            public boolean onSuccess(HttpMapiResponse<AddCommonStatementResponse> object) {
                inputEditText.setText("");
                AddCommonStatementResponse response = object.getContent();
                // The bean copies the type, content and id from the response content.
                CommonStatementBean bean = new CommonStatementBean();
                bean.setType(response.getType());
                bean.setContent(response.getContent());
                bean.setId(response.getId());
                callback.onStatementAdded(bean);
                if(loadingDialog.isAdded()){
                    loadingDialog.dismiss();
                }
                SnackBarHelper.showText(getActivity(), getResources().getString(com.ixratia.ucar.pilot.R.string.im_common_statement_add_success), true);
                hideKeyboard(); // 隐藏键盘
                closeSelf();
                return false;
            }

            @Override
            public boolean onFailure(boolean isNetworkError, Object ex) {
                // If the failure object is an HttpMapiResponse, its message is shown when
                // non-empty. An empty message, or any other failure object, falls back to the
                // generic failure string.
                if (ex instanceof HttpMapiResponse) {
                    HttpMapiResponse response = (HttpMapiResponse) ex;
                    if(TextUtils.isEmpty(response.getMsg())){
                        SnackBarHelper.showText(getActivity(), getResources().getString(com.ixratia.ucar.pilot.R.string.im_common_statement_add_failed), true);
                    }else {
                        SnackBarHelper.showText(getActivity(), response.getMsg(), true);
                    }
                }else{
                    SnackBarHelper.showText(getActivity(), getResources().getString(com.ixratia.ucar.pilot.R.string.im_common_statement_add_failed), true);
                }
                if(loadingDialog.isAdded()){
                    loadingDialog.dismiss();
                }
                // On failure the sheet stays open with the typed text kept.
                return false;
            }
        });
    }

    @Override
    public void hideKeyboard() {
        super.hideKeyboard();
        // Focus is cleared after the base hide, so the input no longer holds focus once the
        // keyboard is gone.
        inputEditText.clearFocus();
    }

    private void focusInputAndShowKeyboard(){
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        // Removing any pending run first means repeated calls leave one scheduled show, 200 ms
        // after the latest call.
        handler.removeCallbacks(showKeyboardRunnable);
        handler.postDelayed(showKeyboardRunnable, 200);
    }

    private Runnable showKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            // By the time this runs, the fragment may be hidden or detached; either case ends the
            // run.
            if(isHidden()){
                return;
            }
            if(getActivity() == null){
                return;
            }
            //打开软键盘
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null){
                if(getActivity() == null){
                    return;
                }
                // The keyboard is only toggled when the activity has a focused view with a window
                // token; otherwise nothing is shown.
                if(getActivity().getCurrentFocus() == null){
                    return;
                }
                if(getActivity().getCurrentFocus().getWindowToken() == null){
                    return;
                }
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    @Override
    public void closeSelf() {
        // The callback's close runs before the base close and is skipped when no callback was set.
        if(callback != null){
            callback.close();
        }
        super.closeSelf();
    }

}
