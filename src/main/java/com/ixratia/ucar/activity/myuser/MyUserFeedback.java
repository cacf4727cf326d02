/*
 * Collects free-text feedback and sends it to the server. The confirm button starts disabled and
 * the counter starts at 200. Later changes to both are left to FeedbackTextWatcher, which receives
 * the activity and can reach the views through the static accessors. A tap on confirm is checked
 * against ClickGuard and blank input before the shared FeedbackRequest is refilled and executed.
 */
package com.ixratia.ucar.activity.myuser;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.FeedbackCallback;
import unnamed.FeedbackTextWatcher;
import unnamed.FeedbackRequest;
import unnamed.ClickGuard;
import unnamed.StringUtils;

public class MyUserFeedback extends BaseActivity implements View.OnClickListener {
    private EditText feedbackEdit;

    /**
     * Created once in onCreate and reused for every submission.
     */
    public FeedbackRequest feedbackRequest;
    private TextView wordCountText;
    private TextView confirmButton;
    /**
     * Built when the instance is created, before onCreate, but attached only after the edit field
     * has been found.
     */
    TextWatcher textWatcher = new FeedbackTextWatcher(this);

    @SuppressWarnings("UnusedDeclaration")
    public static EditText getFeedbackEdit(MyUserFeedback activity) {
        return activity.feedbackEdit;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static TextView getConfirmButton(MyUserFeedback activity) {
        return activity.confirmButton;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static TextView getWordCountText(MyUserFeedback activity) {
        return activity.wordCountText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedbackRequest = new FeedbackRequest(context);
        setContentView(R.layout.myuser_feedback_layout);
        initTitle(R.string.myuser_feedback);

        feedbackEdit = (EditText) findViewById(R.id.feedback_edit);
        wordCountText = (TextView) findViewById(R.id.watchWords);
        confirmButton = (TextView) findViewById(R.id.confirm_button);
        ImageView backImage = (ImageView) findViewById(R.id.back_title);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(this);
        // The counter starts by formatting 200 into the word-count string resource.
        wordCountText.setText(String.format(getResources().getString(R.string.myuser_feedback_words2), 200));
        feedbackEdit.addTextChangedListener(textWatcher);
        confirmButton.setOnClickListener(this);
        confirmButton.setEnabled(false);
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.back_title:
                finish();
                break;
            case R.id.confirm_button:
                if (!ClickGuard.isFastClick()) {
                    // The emptiness check is on trimmed text, so whitespace-only input gets
                    // the prompt toast and is not sent.
                    if (TextUtils.isEmpty(feedbackEdit.getText().toString().trim())) {
                        showToast(getString(R.string.please_input_feedback_content));
                    } else {
                        FeedbackRequest request = feedbackRequest;
                        // The emptiness check used trimmed text, but the raw text filtered by
                        // StringUtils.filterText is what gets sent.
                        String content = StringUtils.filterText(feedbackEdit.getText().toString());
                        // Clearing drops any params left from an earlier send, because the same
                        // request object is reused.
                        request.params.clear();
                        request.params.put("content", content);
                        feedbackRequest.execute(new FeedbackCallback(MyUserFeedback.this));
                    }
                }

                break;
        }
    }
}
