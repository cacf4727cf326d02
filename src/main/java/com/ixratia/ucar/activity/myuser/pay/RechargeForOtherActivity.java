/*
 * Lets the user recharge for another person. The phone number is typed by hand or filled in from a
 * contact picker, and RechargeCommonLayout reads it through getPhoneNumber. Each text change
 * checks the number's length and posts a PhoneCompleteEvent on the default EventBus only when the
 * length crosses 11 characters. The top-right text button switches the common layout between its
 * modes and relabels itself to match, and an int extra can make the screen start in the other
 * mode. onClick runs inside try/finally, so the tracing join point is reported on every click,
 * including ignored fast repeats.
 */
package com.ixratia.ucar.activity.myuser.pay;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.flight.ContactsSelectActivity;
import com.ixratia.ucar.activity.myuser.MyUserRechargeForOthersDetail;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.ClickGuard;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.PassengerInfo2;
import unnamed.PhoneCompleteEvent;
import unnamed.TraceAspect;

/**
 * 给别人充值界面
 */
public class RechargeForOtherActivity extends BaseActivity implements
    View.OnClickListener, RechargeCommonLayout.RechargeHost, TextWatcher {

  /**
   * Static description of onClick, built once in the static block. Each click wraps it in a
   * JoinPoint that is handed to TraceAspect.afterExecution.
   */
  private static final JoinPoint.StaticPart ajc$tjp_0;

  static {
    Factory factory = new Factory("RechargeForOtherActivity.java",
        RechargeForOtherActivity.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick",
            "com.ixratia.ucar.activity.myuser.pay.RechargeForOtherActivity",
            "android.view.View", "v", "", "void"), 95);
  }

  FragmentManager fragmentManager;
  private RechargeCommonLayout commonLayout;

  private EditText phoneNumberEdit;

  private LinearLayout phoneBookLayout;
  private LinearLayout historyLayout;
  private TextView historyText;

  private TextView rechargeButton;
  /**
   * Fixed code passed to commonLayout.init in onCreate. What it selects is decided inside the
   * layout.
   */
  private final int rechargeType = 102;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.recharge_forother_activity_layout);

    initTitle(R.string.myuser_recharge_for_others);
    ImageView backTextView = (ImageView) findViewById(R.id.back_title);
    backTextView.setVisibility(View.VISIBLE);
    backTextView.setOnClickListener(this);
    fragmentManager = getSupportFragmentManager();

    phoneNumberEdit = (EditText) findViewById(R.id.phone_num);
    phoneNumberEdit.addTextChangedListener(this);
    phoneBookLayout = (LinearLayout) findViewById(R.id.get_phone_book);
    phoneBookLayout.setOnClickListener(this);
    historyLayout = (LinearLayout) findViewById(R.id.history_layout);
    historyLayout.setOnClickListener(this);
    historyText = (TextView) findViewById(R.id.history_tv);
    historyText.setText(Html.fromHtml("<u>"
        + getString(R.string.recharge_for_others_history) + "</u>"));

    commonLayout = (RechargeCommonLayout) findViewById(R.id.recharge_common_layout);
    commonLayout.init(rechargeType);

    rechargeButton = (TextView) findViewById(R.id.text_btn);
    rechargeButton.setText(getString(R.string.myuser_recharge_title_card));
    rechargeButton.setOnClickListener(this);
    rechargeButton.setVisibility(View.VISIBLE);

    // 按传入的状态切换充值方式
    Intent intent = getIntent();
    if (intent != null) {
      // -1 stands for a missing extra. Any other state that differs from the layout's current mode
      // causes one toggle, which also relabels the button.
      int targetState = intent.getIntExtra("recharge_common_layout_state", -1);
      if (targetState != -1 && targetState != commonLayout.mode) {
        updateTitleButton();
      }
    }
  }

  @Override
  protected void onDestroy() {
    if (null != commonLayout) {
      commonLayout.release();
    }
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      // 10164 is the request code the phone-book click passes to startActivityForResult. Results
      // with any other code, or that are not OK, are ignored.
      if (10164 == requestCode) {
        passengerInfo = (PassengerInfo2) data.getSerializableExtra("passenger_info");
        // 用户已选择联系人
        String phone = passengerInfo.phone;
        if (phone != null) {
          // 空格替换
          phone = phone.replace(" ", "");
          phoneNumberEdit.setText(phone);
        }
      }
    }

  }

  @Override
  public void onClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
    try {
      // A fast repeat click returns here, but the finally block still reports the join point.
      if (ClickGuard.isFastDoubleClick()) {
        return;
      }
      switch (view.getId()) {
        case R.id.back_title:
          finish();
          break;
        case R.id.get_phone_book:
          Intent intent = new Intent(context, ContactsSelectActivity.class);
          intent.putExtra("type", "recharge");
          startActivityForResult(intent, 10164);
          break;
        case R.id.text_btn:
          updateTitleButton();
          break;
        case R.id.history_layout:
          Intent rechargeForOthersHistoryIntent = new Intent(this,
              MyUserRechargeForOthersDetail.class);
          rechargeForOthersHistoryIntent.putExtra("type", "MyUserHome");
          startActivity(rechargeForOthersHistoryIntent);
          break;
      }
    } finally {
      TraceAspect.instance();
      TraceAspect.afterExecution(joinPoint);
    }
  }

  /**
   * The mode is toggled first and then read back. Mode 1 shows the card title and mode 2 the plain
   * recharge title. Any other mode leaves the label as it was.
   */
  private void updateTitleButton() {
    if (null != commonLayout) {
      commonLayout.toggleMode();
      if (commonLayout.mode == 1) {
        rechargeButton.setText(getString(R.string.myuser_recharge_title_card));
      } else if (commonLayout.mode == 2) {
        rechargeButton.setText(getString(R.string.myuser_recharge_title));
      }
    }
  }

  @Override
  public void onBackPressed() {
    // Back always reports RESULT_OK to the caller, whether or not anything was recharged.
    setResult(RESULT_OK);
    super.onBackPressed();
  }

  @Override
  public final String getPhoneNumber() {
    return phoneNumberEdit.getText().toString();
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count,
      int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

    String phoneNumber = phoneNumberEdit.getText().toString();
    // phoneComplete remembers the last state posted, so events fire only on transitions. Typing
    // the 11th character posts true once, a 12th character posts nothing, and deleting back to 10
    // posts false.
    if (phoneNumber.length() >= 11) {
      if (!phoneComplete) {
        phoneComplete = true;
        postPhoneCompleteEvent(phoneComplete);
      }

    } else {
      if (phoneComplete) {
        phoneComplete = false;
        postPhoneCompleteEvent(phoneComplete);
      }
    }

  }

  @Override
  public void afterTextChanged(Editable s) {

  }

  private static void postPhoneCompleteEvent(boolean complete) {
    PhoneCompleteEvent event = new PhoneCompleteEvent(complete);
    EventBus.getDefault().post(event);
  }

  /**
   * Replaced by the contact returned in onActivityResult.
   */
  private PassengerInfo2 passengerInfo = new PassengerInfo2();
  /**
   * Starts false, matching an empty edit box, so the first event is posted when the text reaches
   * 11 characters.
   */
  private boolean phoneComplete = false;
}
