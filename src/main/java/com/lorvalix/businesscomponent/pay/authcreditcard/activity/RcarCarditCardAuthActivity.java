/*
 * Lets the user authorize a saved credit card. The launching Intent supplies the card's bank info
 * and id, the form widget collects expiry, CVV and mobile, and the commit button sends them as one
 * request. initViews must run before initData, because initData binds data into the widget that
 * initViews looks up. Each edit in the widget calls updateCommitButton, which enables the button
 * only while the basic info is valid. A success status from the server sets RESULT_OK and closes
 * the screen, so the caller can read the outcome.
 */
package com.lorvalix.businesscomponent.pay.authcreditcard.activity;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.authcreditcard.mapi.RcarAuthCreditCardRequest;
import com.lorvalix.businesscomponent.pay.authcreditcard.mapi.RcarAuthCreditCardResponse;
import com.lorvalix.businesscomponent.pay.common.widget.BankCardPerfectInfoWidget;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;

import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

/**
 * 信用卡认证
 */
public class RcarCarditCardAuthActivity extends BaseActivity implements
      View.OnClickListener {

  // onClick 执行切面的静态连接点
  private static JoinPoint.StaticPart ajc$tjp_0;
  /**
   * When the patch proxy reports a call as supported, each guarded method in this class returns at
   * once, with the proxy's value where it returns one, and skips its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private BankCardPerfectInfoWidget bankInfoWidget;
  private TextView commitButton;
  /**
   * Id of the card being authorized. It is read from the "cardid" extra, is 0 when that extra is
   * absent, and is sent unchanged with the request.
   */
  private int cardId;

  static {
    // Runs once when the class loads, so the onClick join point exists before any click arrives.
    ajc$preClinit();
  }

  /**
   * Builds the static description of onClick's execution, which onClick combines with each click's
   * view to make the join point it passes to the click tracker.
   */
  private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6492, new Class[0], Void.TYPE).isSupported)
      return;
    Factory factory = new Factory("RcarCarditCardAuthActivity.java", RcarCarditCardAuthActivity.class);
    ajc$tjp_0 = factory.makeSJP("method-execution",
        factory.makeMethodSig("1", "onClick",
            "com.lorvalix.businesscomponent.pay.authcreditcard.activity.RcarCarditCardAuthActivity",
            "android.view.View", "v", "", "void"), 111);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6486, new Class[]{Bundle.class}, Void.TYPE).isSupported)
      return;
    super.onCreate(savedInstanceState);
    // The layout must be set before initViews, since every findViewById there searches this
    // content view.
    setContentView(R.layout.activity_creditcard_auth_rcar_layout);
    initTitle(R.string.pay_creditcard_auth);
    initViews();
    initData();
  }

  public void initViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6487, new Class[0], Void.TYPE).isSupported)
      return;
    findViewById(R.id.back_title).setOnClickListener(this);
    bankInfoWidget = (BankCardPerfectInfoWidget) findViewById(R.id.bank_info_widget);
    commitButton = (TextView) findViewById(R.id.commit_tv);
    commitButton.setOnClickListener(this);

    // Opens the payment rule page when tapped, as handled in onClick.
    TextView linkView = (TextView) findViewById(R.id.linkback);
    linkView.setText(getString(R.string.pay_bankcard_pay_rule));
    linkView.setOnClickListener(this);
    findViewById(R.id.back_title).setOnClickListener(this);
  }

  /**
   * 初始化数据
   */
  private void initData() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6488, new Class[0], Void.TYPE).isSupported)
      return;
    // With no Intent there is no card to bind, so the widget stays empty and cardId stays 0.
    if (getIntent() == null)
      return;
    BankInfo bankInfo = (BankInfo) getIntent().getSerializableExtra("bankinfo");
    cardId = getIntent().getIntExtra("cardid", 0);
    // The input callback reruns updateCommitButton after each change, so the button state follows
    // the widget's validity check.
    bankInfoWidget.bindBankInfo(bankInfo, bankInfo.cardNo, keyboardCallback, new BankCardPerfectInfoWidget.InputChangeCallback() {
      @Override
      public void callback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6496, new Class[0], Void.TYPE).isSupported)
          return;
        updateCommitButton();
      }
    }, new BankCardPerfectInfoWidget.SubmitListener() {
      @Override
      public void onSubmit(String cardNo, String month, String year, String cvv, String mobile, String bankCardOwnerName, String bankIdCardNum) {

      }
    });

    bankInfoWidget.updateSectionVisibility(true, true, false, false, true, false);
    // The mobile field is prefilled from the logged-in account; with no account it is left for the
    // user to type.
    Account account = PilotApp.getInstance().getAccount();
    if (account != null) {
      bankInfoWidget.fillMobile(account.tel);
    }
  }


  /**
   * Tells the custom keyboard where to draw. The container, keyboard view and anchor line come
   * from this layout, while the scroll view and overlay are null.
   */
  KeyboardEditText.ViewProvider keyboardCallback = new KeyboardEditText.ViewProvider() {
    @Override
    public ScrollView getScrollView() {
      return null;
    }

    @Override
    public View getAnchorView() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6495, new Class[0], View.class);
      if (result.isSupported)
        return (View) result.result;
      return findViewById(R.id.cutline_keyboard);
    }

    @Override
    public View getOverlayView() {
      return null;
    }

    @Override
    public RelativeLayout getKeyboardContainer() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6493, new Class[0], RelativeLayout.class);
      if (result.isSupported)
        return (RelativeLayout) result.result;
      return (RelativeLayout) findViewById(R.id.keyboard_layout);
    }

    @Override
    public KeyboardView getKeyboardView() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6494, new Class[0], KeyboardView.class);
      if (result.isSupported)
        return (KeyboardView) result.result;
      return (KeyboardView) findViewById(R.id.keyboard_view);
    }
  };

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6489, new Class[]{View.class}, Void.TYPE).isSupported)
      return;
    // The join point is built before the try, so the finally block can hand it to the tracker even
    // when the click returns early.
    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
    try {
      // A fast repeated tap does nothing, but the finally block still reports the click.
      if (DeviceUtils.isFastClick()) {
        return;
      }
      int viewId = v.getId();
      if (R.id.back_title == viewId) {
        finish();
      } else if (R.id.commit_tv == viewId) {
        commitAuth();
      } else if (R.id.linkback == viewId) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        // The page address is the app's web domain followed by a fixed path.
        intent.putExtra("forwardurl", app.getHttpWebDomain() + "/html5/pay_rule.html");
        intent.putExtra("title", context.getString(R.string.pay_rule));
        startActivity(intent);
      }
    } finally {
      ClickEventTracker.getInstance().afterClick(joinPoint);
    }
  }

  /**
   * 提交认证数据
   */
  private void commitAuth() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6490, new Class[0], Void.TYPE).isSupported)
      return;
    // Only card id, mobile, CVV and expiry are sent; the card number is not read back from the
    // widget.
    RcarAuthCreditCardRequest request = new RcarAuthCreditCardRequest();
    request.setCardMobile(bankInfoWidget.getMobile());
    request.setCardId(cardId);
    request.setCvv2(bankInfoWidget.getCvv());
    request.setMonth(bankInfoWidget.getMonth());
    request.setYear(bankInfoWidget.getYear());
    MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<RcarAuthCreditCardResponse>>() {
      @Override
      public boolean onResponse(HttpMapiResponse<RcarAuthCreditCardResponse> response) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6497, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
        if (result.isSupported)
          return (Boolean) result.result;
        // A missing response or content yields false; every other response returns true after it
        // is handled below.
        if (null == response || null == response.getContent()) {
          return false;
        }
        // The server message is shown whatever the status, so a failure reason also reaches the
        // user.
        if (!TextUtils.isEmpty(response.getContent().getMsg())) {
          showToast(response.getContent().getMsg());
        }
        // Only AUTH_SUCCESS (1) closes the screen. AUTH_FAIL (0) or AUTH_PROCESSING (2) leave the
        // form open after the toast, so the user can try again.
        if (response.getContent().getAuthorizeStatus() == RcarAuthCreditCardResponse.AUTH_SUCCESS) {
          setResult(Activity.RESULT_OK);
          finish();
        }
        return true;
      }

      @Override
      public boolean onError(boolean isBusy, Object httpMapiResponse) {
        // Errors return false without any handling on this screen.
        return false;
      }
    });
  }

  private void updateCommitButton() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6491, new Class[0], Void.TYPE).isSupported)
      return;
    // Clickability and background change together, so the button looks disabled whenever taps are
    // ignored.
    if (bankInfoWidget.isBasicInfoValid()) {
      commitButton.setClickable(true);
      commitButton.setBackgroundResource(R.drawable.common_button_selected);
    } else {
      commitButton.setClickable(false);
      commitButton.setBackgroundResource(R.drawable.common_button_disable);
    }
  }
}
