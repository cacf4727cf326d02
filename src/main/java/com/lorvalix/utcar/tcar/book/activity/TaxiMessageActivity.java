/*
 * Screen for writing a short message, typed or built from six preset buttons, and returning it to
 * the caller as the activity result. The activity owns the views and a lazily created
 * TaxiMessagePresenter; button clicks go to the presenter, which calls back through the
 * TaxiMessageView methods here to change the text, cursor position and button looks. Each text
 * edit updates a countdown from 20, enables or greys the submit button, and hands the current text
 * to the presenter. Every method except beforeTextChanged first calls PatchProxy.proxy and returns
 * at once when its result reports isSupported.
 */
package com.lorvalix.utcar.tcar.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;

import com.ixratia.ucar.pilot.R;
import unnamed.TaxiMessagePresenter;
import unnamed.TaxiMessageView;

public class TaxiMessageActivity<P extends TaxiMessagePresenter> extends BaseActivity implements TextWatcher, View.OnClickListener, TaxiMessageView<TaxiMessagePresenter> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView baseTitle;
    private ImageView backImage;
    private EditText messageInput;
    private TextView wordCountView;
    private TextView msgButton1;
    private TextView msgButton2;
    private TextView msgButton3;
    private TextView msgButton4;
    private TextView msgButton5;
    private TextView msgButton6;
    private TextView submitButton;
    private TaxiMessagePresenter presenter;

    /**
     * Creates and attaches the presenter on first use, so initViews can register buttons with it
     * before initPresenter runs.
     */
    public TaxiMessagePresenter getPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10455, new Class[0], TaxiMessagePresenter.class);
        if (proxy.isSupported) {
            return (TaxiMessagePresenter) proxy.result;
        }
        if (presenter == null) {
            presenter = new TaxiMessagePresenter<>(this);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10456, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tcar_activity_taxi_message_layout);
        // bindClickListeners dereferences the fields set in initViews, so initViews must run
        // first; it also registers the buttons with the presenter before requestMessages is
        // called.
        initViews();
        initPresenter();
        bindClickListeners();
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10457, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        msgButton1.setOnClickListener(this);
        msgButton2.setOnClickListener(this);
        msgButton3.setOnClickListener(this);
        msgButton4.setOnClickListener(this);
        msgButton5.setOnClickListener(this);
        msgButton6.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        messageInput.addTextChangedListener(this);
        backImage.setOnClickListener(this);
    }

    private void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getPresenter().requestMessages();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10459, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.baseTitle = (TextView) findViewById(R.id.base_title);
        this.baseTitle.setText(getString(R.string.tcar_leavemessage));
        this.msgButton1 = (TextView) findViewById(R.id.btn_msg_1);
        // Each button is added to the presenter with setList and mapped by view id to its index 0
        // to 5 through putIdMap.
        getPresenter().setList(this.msgButton1);
        getPresenter().putIdMap(R.id.btn_msg_1, 0);
        this.msgButton2 = (TextView) findViewById(R.id.btn_msg_2);
        getPresenter().setList(this.msgButton2);
        getPresenter().putIdMap(R.id.btn_msg_2, 1);
        this.msgButton3 = (TextView) findViewById(R.id.btn_msg_3);
        getPresenter().setList(this.msgButton3);
        getPresenter().putIdMap(R.id.btn_msg_3, 2);
        this.msgButton4 = (TextView) findViewById(R.id.btn_msg_4);
        getPresenter().setList(this.msgButton4);
        getPresenter().putIdMap(R.id.btn_msg_4, 3);
        this.msgButton5 = (TextView) findViewById(R.id.btn_msg_5);
        getPresenter().setList(this.msgButton5);
        getPresenter().putIdMap(R.id.btn_msg_5, 4);
        this.msgButton6 = (TextView) findViewById(R.id.btn_msg_6);
        getPresenter().setList(this.msgButton6);
        getPresenter().putIdMap(R.id.btn_msg_6, 5);
        this.messageInput = (EditText) findViewById(R.id.et_msg);
        this.wordCountView = (TextView) findViewById(R.id.et_msg_num);
        this.backImage = (ImageView) findViewById(R.id.back_title);
        this.backImage.setImageResource(R.drawable.yellow_close);
        this.submitButton = (TextView) findViewById(R.id.text_btn);
        this.submitButton.setText(getString(R.string.submit));
        this.submitButton.setVisibility(View.VISIBLE);
        // Submit starts disabled and grey; afterTextChanged enables it once there is text to send.
        this.submitButton.setEnabled(false);
        this.submitButton.setTextColor(getResources().getColor(R.color.color_999999));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10460, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every click, including back and submit, goes to the presenter, which decides what to do
        // from the view.
        getPresenter().onButtonClick(v);
    }

    // Rejects a lone space and collapses adjacent spaces
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (PatchProxy.proxy(new Object[]{charSequence, new Integer(i), new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, 10461, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String obj = charSequence.toString();
            // i is where the change starts. Example: in "a b" typing a space at index 2 gives "a
            // b" with i = 2; chars 1 and 2 are both spaces, so the one at index 1 is deleted,
            // leaving "a b". The third branch handles a space typed just before an existing space.
            if (obj.equals(" ")) {
                this.messageInput.setText("");
            } else if (i != 0 && obj.charAt(i - 1) == ' ') {
                if (obj.charAt(i) == ' ') {
                    // Editing the Editable here fires this watcher again with the shortened text.
                    this.messageInput.getText().delete(i - 1, i);
                }
            } else if (i != 0 && obj.charAt(i + 1) == ' ' && obj.charAt(i) == ' ') {
                this.messageInput.getText().delete(i, i + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 10462, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        int length = this.messageInput.getText().toString().length();
        String obj = this.messageInput.getText().toString();
        // Shows the characters left out of 20: 5 characters gives "15", 25 gives "-5".
        this.wordCountView.setText("" + (20 - length));
        // When the presenter has extra text, submit is enabled only when the input differs from
        // it; otherwise any non-empty input enables it.
        if (!TextUtils.isEmpty(getPresenter().getExtraText())) {
            if (!obj.equals(getPresenter().getExtraText())) {
                this.submitButton.setEnabled(true);
                this.submitButton.setTextColor(getResources().getColor(R.color.color_deb682));
            } else {
                this.submitButton.setEnabled(false);
                this.submitButton.setTextColor(getResources().getColor(R.color.color_999999));
            }
        } else if (!TextUtils.isEmpty(this.messageInput.getText().toString())) {
            this.submitButton.setEnabled(true);
            this.submitButton.setTextColor(getResources().getColor(R.color.color_deb682));
        } else {
            this.submitButton.setEnabled(false);
            this.submitButton.setTextColor(getResources().getColor(R.color.color_999999));
        }
        // Runs after the submit state is set, with the same text read above.
        getPresenter().updateButtonStates(obj);
    }

    @Override
    public void sendMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String obj = this.messageInput.getText().toString();
        Intent intent = new Intent();
        intent.putExtra("msg", obj);
        // -1 is Activity.RESULT_OK; the caller reads the text from the "msg" extra.
        setResult(-1, intent);
        finish();
    }

    @Override
    public String getCountText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10464, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String charSequence = this.wordCountView.getText().toString();
        // Never returns null; an empty counter gives "".
        return !TextUtils.isEmpty(charSequence) ? charSequence : "";
    }

    @Override
    public String getAccumulatedText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10465, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String obj = this.messageInput.getText().toString();
        return !TextUtils.isEmpty(obj) ? obj : "";
    }

    @Override
    public void setMessageText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 10466, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.messageInput != null) {
            this.messageInput.setText(text);
        }
    }

    @Override
    public void setLength(int length) {
        if (PatchProxy.proxy(new Object[]{new Integer(length)}, this, changeQuickRedirect, false, 10467, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.messageInput != null) {
            // Moves the cursor to position length, which must not exceed the current text length.
            this.messageInput.setSelection(length);
        }
    }

    @Override
    public int getTextLength() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10468, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.messageInput != null) {
            return this.messageInput.getText().toString().length();
        }
        // Returns 0 before the input view exists.
        return 0;
    }

    @Override
    public void updateButton(TextView button, boolean enabled) {
        if (PatchProxy.proxy(new Object[]{button, new Byte(enabled ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 10469, new Class[]{TextView.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A selected button gets the pressed background and color_dbac6f text; otherwise it
        // reverts to the unpressed background and the same grey used for a disabled submit.
        if (enabled) {
            button.setBackgroundResource(R.drawable.taxi_message_btn_pressed);
            button.setTextColor(getResources().getColor(R.color.color_dbac6f));
            return;
        }
        button.setBackgroundResource(R.drawable.taxi_message_btn_unpressed);
        button.setTextColor(getResources().getColor(R.color.color_999999));
    }
}
