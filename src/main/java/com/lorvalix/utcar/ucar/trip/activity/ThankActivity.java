/*
 * Runs the screen where a passenger thanks a driver with a payment after a trip, using the order
 * passed in the launching intent. If the order is already rewarded, the screen shows the stored
 * amount and message. Otherwise it shows an amount selector and a message field, and the thank
 * button is enabled only for amounts from 1 to 500. Tapping the button loads pay types, shows a
 * pay-type selector, and the chosen type fills payParams and starts PayFlow. The payStarted and
 * payPending flags, shared between the PayFlow callbacks and onResume, decide whether the screen
 * finishes at once with result 10002 or opens a CheckPayResultDialog to query the outcome.
 */
package com.lorvalix.utcar.ucar.trip.activity;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.graphics.Bitmap;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.recharge.ui.PayTypeSelectFragment;
import com.lorvalix.businesscomponent.pay.utils.CheckPayResultDialog;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.mode.OrderDetailEntry;
import com.lorvalix.utcar.ucar.trip.widget.ThankAmountSelectLayout;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.MonitorManager;
import unnamed.PayFlow;
import unnamed.PayTypeHelper;
import unnamed.PayTypeRefreshEvent;
import unnamed.ProgressCallback;
import unnamed.R;
import unnamed.ImageLoadCallback;

public class ThankActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {
    /**
     * Holds the reward form; setupRewardForm shows it and hides thankContainer, while
     * showRewardedState does the reverse.
     */
    private RelativeLayout detailContainer;
    private RelativeLayout thankContainer;
    private TextView thankButton;
    private TextView amountText;
    private TextView alreadyThankedText;
    private TextView pleaseText;
    private EditText messageEdit;
    private ThankAmountSelectLayout amountSelectLayout;
    /**
     * Read from the "orderDetailEntry" intent extra; if it is null, onCreate stops before any view
     * is set up.
     */
    private OrderDetailEntry orderDetail;
    //UI对话框
    final PayTypeSelectFragment payTypeFragment = new PayTypeSelectFragment();
    private final String emojiRegex = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";


    // 支付模式
    private ArrayList<UCarPayType> payTypes;
    /**
     * One instance is reused for every payment attempt: startPayment overwrites its fields, and
     * onResume reads payType from it afterwards.
     */
    protected UcarPayParams payParams = new UcarPayParams();
    /**
     * Supplies the custom keyboard's container, view and anchor to amountSelectLayout; the scroll
     * and overlay views are null.
     */
    KeyboardEditText.ViewProvider keyboardHelper = new KeyboardEditText.ViewProvider() {

        @Override
        public RelativeLayout getKeyboardContainer() {
            return (RelativeLayout) findViewById(com.ixratia.ucar.pilot.R.id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            return (KeyboardView) findViewById(com.ixratia.ucar.pilot.R.id.keyboard_view);
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }

        @Override
        public View getAnchorView() {
            return findViewById(com.ixratia.ucar.pilot.R.id.cutline_keyboard);
        }

        @Override
        public View getOverlayView() {
            return null;
        }
    };

    //standly wait get pay result
    public boolean payStarted = false;
    /**
     * Set back to true at the end of every onResume and cleared by the PayFlow callbacks, so it
     * stays true only if no callback cleared it since the last resume.
     */
    public boolean payPending = true;
    /**
     * Used by both dialog paths; its success branch records the same event and returns the same
     * result as the immediate-success branch in startPayment.
     */
    private CheckPayResultDialog.PayResultCallback payResultListener = new CheckPayResultDialog.PayResultCallback() {
        @Override
        public void onPaySuccess() {
            MonitorManager.getInstance().recordSimpleEvent(ThankActivity.this,
                    "XQ_syt_dssj_pass");
            showToast(getString(com.ixratia.ucar.pilot.R.string.thank_pay_success_tip));
            Intent data = new Intent();
            data.putExtra("order_id_key", orderDetail.orderId);
            // The caller gets result code 10002 and the order id under "order_id_key".
            setResult(10002, data);
            finish();
        }

        @Override
        public void onPayFailed() {
            Toast.makeText(context, getString(
                    com.ixratia.ucar.pilot.R.string.thank_pay_fail_tip), Toast.LENGTH_LONG)
                    .show();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.activity_thank);
        // Registration happens before the null-order check, so it also runs for a screen that
        // returns early; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        loadOrderFromIntent();
        // Without an order, the title, views and driver info are never set up.
        if (orderDetail == null) {
            return;
        }
        initTitle(com.ixratia.ucar.pilot.R.string.thank_title);
        initViews();
        bindDriverInfo();
    }

    public void loadOrderFromIntent() {
        if (getIntent() == null)
            return;
        // Gives null when the extra is absent.
        orderDetail = (OrderDetailEntry) getIntent().getSerializableExtra(
                "orderDetailEntry");
    }

    private void initViews() {
        detailContainer = (RelativeLayout) findViewById(R.ViewIds.thank_detail_container);
        thankContainer = (RelativeLayout) findViewById(R.ViewIds.thank_container);

        // The isRewarded flag chooses between the read-only rewarded view and the editable form.
        if (orderDetail.isRewarded)
            showRewardedState();
        else
            setupRewardForm();

        ((ImageView) findViewById(com.ixratia.ucar.pilot.R.id.back_title)).setOnClickListener(this);
    }

    private void setupRewardForm() {
        thankButton = (TextView) findViewById(R.ViewIds.thank_to);
        // The button starts disabled and is enabled only after the amount listener reports a valid
        // amount.
        thankButton.setEnabled(false);
        thankButton.setOnClickListener(this);

        detailContainer.setVisibility(View.VISIBLE);
        thankContainer.setVisibility(View.GONE);

        amountSelectLayout = (ThankAmountSelectLayout) findViewById(R.ViewIds.thank_select_layout);
        amountSelectLayout.bind(keyboardHelper,
                new ThankAmountSelectLayout.AmountListener() {
                    @Override
                    public void onAmountChanged(int amount) {
                        // Valid amounts run from 1 to 500 inclusive: 0 or 501 disables the button,
                        // and 1 or 500 enables it.
                        if (amount < 1 || amount > 500) {
                            disableThankButton();
                        } else {
                            enableThankButton();
                        }
                    }
                });

        alreadyThankedText = (TextView) findViewById(R.ViewIds.thank_tip_already);
        if (orderDetail == null)
            return;
        if (orderDetail.rewardCount > 0)
            alreadyThankedText.setText("已有" + orderDetail.rewardCount + "位乘客答谢该司机");

        messageEdit = (EditText) findViewById(R.ViewIds.thank_message);
        messageEdit.addTextChangedListener(this);

        InputFilter symbolInputFilter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // The check compares the whole inserted text, so it blocks these characters only
                // when one is inserted alone. Returning "" drops the insertion, and null keeps it.
                if ("[".equals(source) || "]".equals(source)
                        || "<".equals(source) || ">".equals(source)
                        || "'".equals(source) || "\"".equals(source)) {
                    return "";
                }
                return null;
            }
        };
        // Caps the message at 50 characters.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(
                50);
        InputFilter emojiFilter = new InputFilter() {
            final Pattern emojiPattern = Pattern.compile(emojiRegex, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);

            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emojiPattern.matcher(source);
                // A match anywhere in the inserted text rejects the whole insertion, not just the
                // matching characters.
                if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };

        // Every insertion must pass all three filters.
        messageEdit.setFilters(new InputFilter[]{symbolInputFilter,
                lengthFilter, emojiFilter});
        messageEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Makes the cursor visible on touch; returning false lets the EditText still
                // handle the touch normally.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    messageEdit.setCursorVisible(true);
                }
                return false;
            }
        });
    }

    /**
     * Pairs with disableThankButton so the background always matches the enabled state.
     */
    private void enableThankButton() {
        thankButton.setEnabled(true);
        thankButton.setBackgroundDrawable(getResources().getDrawable(
                com.ixratia.ucar.pilot.R.drawable.golden_button));
    }

    private void disableThankButton() {
        thankButton.setEnabled(false);
        thankButton.setBackgroundDrawable(getResources().getDrawable(
                com.ixratia.ucar.pilot.R.drawable.btn_disabled));
    }

    private void showRewardedState() {
        detailContainer.setVisibility(View.GONE);
        thankContainer.setVisibility(View.VISIBLE);

        amountText = (TextView) findViewById(R.ViewIds.thank_amount);
        pleaseText = (TextView) findViewById(R.ViewIds.thank_tip_please);

        if (orderDetail == null)
            return;
        amountText.setText(orderDetail.rewardMoney);
        pleaseText.setText(orderDetail.rewardMessage);
    }

    private void bindDriverInfo() {
        // When the order has no driver info, the whole driver section is hidden and no driver
        // field is read.
        if (!orderDetail.isHaveDriverInfo) {
            ((RelativeLayout) findViewById(R.ViewIds.trip_detail_driver_info))
                    .setVisibility(View.GONE);
            return;
        }
        final CircleImageView driverImage = (CircleImageView) findViewById(com.ixratia.ucar.pilot.R.id.driver_image_id);
        TextView driverName = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.driver_name);
        TextView orderRate = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.have_collect);
        TextView evaluate = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.driver_rating_bar_text);
        ImageView evaluateIcon = (ImageView) findViewById(R.ViewIds.star_type);
        TextView plate = (TextView) findViewById(R.ViewIds.vehicleNo);
        TextView carParam = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.car_info);

        if (!TextUtils.isEmpty(orderDetail.driverInfo.dirverName)) {
            driverName.setText(orderDetail.driverInfo.dirverName);
        }

        // The have_collect view is shown only when isCollect is true.
        if (orderDetail.driverInfo.isCollect == true) {
            orderRate.setVisibility(View.VISIBLE);
        } else {
            orderRate.setVisibility(View.GONE);
        }

        plate.setText(orderDetail.driverInfo.vehicleNo);

        // For example, brand "X" and color "white" give "X/white"; with no color, only the brand
        // is shown.
        if (!TextUtils.isEmpty(orderDetail.driverInfo.carColor)) {
            carParam.setText(orderDetail.driverInfo.brand + "/"
                    + orderDetail.driverInfo.carColor);
        } else {
            carParam.setText(orderDetail.driverInfo.brand);
        }

        // Colors and head images change only when distinguishDriver is set; a driverType other
        // than 0 or 1 keeps the layout defaults.
        if (orderDetail.driverInfo.distinguishDriver) {
            if (orderDetail.driverInfo.driverType == 0) {
                evaluate.setTextColor(getResources().getColor(
                        R.Color2.common_color_one_dbac6f));
                driverImage.setImageResource(com.ixratia.ucar.pilot.R.drawable.icon_driver_head);
            } else if (orderDetail.driverInfo.driverType == 1) {
                evaluate.setTextColor(getResources().getColor(
                        R.Color2.card_diispatching_info_greencolor));
                driverImage
                        .setImageResource(com.ixratia.ucar.pilot.R.drawable.icon_driver_cooperatehead);
            }
        }
        evaluate.setText(orderDetail.driverInfo.evaluate);
        Sdk.getLocationService().loadImage(orderDetail.driverInfo.evaluateIconUrl, evaluateIcon);

        // The downloaded image replaces the head image only if a bitmap arrives; a null bitmap
        // leaves the current one.
        if (!TextUtils.isEmpty(orderDetail.driverInfo.driverIcon)) {
            Sdk.getLocationService().loadImageAsync(
                    orderDetail.driverInfo.driverIcon,
                    new ImageLoadCallback() {
                        @Override
                        public void onLoaded(String imageUri,
                                      View view, Bitmap loadedImage) {
                            if (loadedImage != null) {
                                driverImage.setImageBitmap(loadedImage);
                            }
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        // The selector is built right after loadPayTypes is called, so it receives whatever list
        // payTypes holds at that moment.
        if (v.getId() == R.ViewIds.thank_to) {
            loadPayTypes();
            showPayTypeSelector();
        } else if (v.getId() == com.ixratia.ucar.pilot.R.id.back_title) {
            finish();
        }
    }

    public void showPayTypeSelector() {
        // Prevents a second selector from being shown while one is already visible.
        if (payTypeFragment.isVisible())
            return;

        MonitorManager.getInstance()
                .recordSimpleEvent(this, "XQ_syt_dssj_show");

        Bundle bundle = new Bundle();
        bundle.putSerializable("methodList", payTypes);
        bundle.putInt("payMode", 1);
        bundle.putBoolean("fromSource", true);
        bundle.putInt("fromWhere", 4);
        bundle.putInt("fromWhichService", 5);
        // The fragment gets the amount as a string, while startPayment reads it again as a number.
        bundle.putString("payAmount", String.valueOf(amountSelectLayout.getAmount()));
        payTypeFragment.setArguments(bundle);
        payTypeFragment.setPayTypeListener(new PayTypeSelectFragment.PayTypeChosenListener() {
            @Override
            public void onPayTypeChosen(UCarPayType payType) {
                startPayment(payType);
            }
        });
        ((BaseActivity) context).showFragment(0, payTypeFragment);
    }

    public void startPayment(final UCarPayType payType) {
        if (orderDetail == null || payParams == null) {
            return;
        }
        // Lets onResume know a payment was started, so it can open the result dialog on return.
        payStarted = true;
        payParams.payType = payType.type;
        payParams.discountRate = payType.discountRate;
        payParams.subPayType = payType.subType;
        payParams.rechargeType = 103;
        payParams.payAmount = amountSelectLayout.getAmount();
        payParams.alipayWithholding = payType.alipayWithholding;
        payParams.alipayWithholdingCreditLine = payType.alipayWithholdingCreditLine;
        payParams.cmbFreePay = payType.cmbFreePay;
        payParams.cmbFreePayCreditLine = payType.cmbFreePayCreditLine;
        payParams.orderId = orderDetail.orderId;
        payParams.rewardFlag = 1;
        // Made from the account id plus the current time in milliseconds; CheckPayResultDialog
        // later uses the same id to query the result.
        payParams.businessId = "android" + PilotApp.getInstance().getAccount().id + System.currentTimeMillis();
        // An empty message falls back to the field's hint text.
        if (messageEdit.getText().toString().isEmpty())
            payParams.rewardMsg = messageEdit.getHint().toString();
        else
            payParams.rewardMsg = messageEdit.getText().toString();

        PayFlow.getInstance(payParams).startPay(ThankActivity.this, new ProgressCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // Type 5, type 3 or 16 with alipayWithholding, and type 13 with cmbFreePay all
                // finish at once. Other type 3 or 16 payments open the result dialog. Any other
                // type does nothing here and relies on onResume.
                if (payParams.payType == 5
                        || ((payParams.payType == 3 || payParams.payType == 16) && payType.alipayWithholding)
                        || (payParams.payType == 13 && payType.cmbFreePay)) {

                    payPending = false;
                    MonitorManager.getInstance()
                            .recordSimpleEvent(ThankActivity.this,
                                    "XQ_syt_dssj_pass");
                    showToast(getString(com.ixratia.ucar.pilot.R.string.thank_pay_success_tip));
                    Intent data = new Intent();
                    data.putExtra("order_id_key", orderDetail.orderId);
                    setResult(10002, data);
                    finish();
                } else if (payParams.payType == 3 || payParams.payType == 16) {
                    CheckPayResultDialog dialog = CheckPayResultDialog.newInstance(payParams.businessId,
                            "订单答谢司机情况", payResultListener);
                    dialog.show(getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
                }
            }

            @Override
            public void onProgress(int progress) {
                // Clearing payPending here keeps onResume from opening the result dialog after
                // this failure toast.
                payPending = false;
                Toast.makeText(context, getString(
                        com.ixratia.ucar.pilot.R.string.thank_pay_fail_tip), Toast.LENGTH_LONG)
                        .show();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 5 never triggers the result dialog from onResume.
        if (payParams.payType == 5)
            payPending = false;
        // Example: a type 13 payment without cmbFreePay leaves the activity and comes back with no
        // callback. On resume, payStarted and payPending are both true and the type is not 3 or
        // 16, so the dialog opens. payStarted is then reset, so later resumes do not reopen it.
        if (payStarted && payPending && payParams.payType != 3 && payParams.payType != 16) {
            payStarted = false;
            CheckPayResultDialog dialog = CheckPayResultDialog.newInstance(payParams.businessId,
                    "订单答谢司机情况", payResultListener);
            dialog.show(getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
        }
        // Resetting to true means the next resume opens the dialog only if no callback clears the
        // flag in between.
        payPending = true;
    }

    private void loadPayTypes() {
        // payMode and companyId are never assigned in this class, so whatever payParams already
        // holds is passed along with the code 4.
        PayTypeHelper.loadPayTypes(this, 4, payParams.payMode,
                payParams.companyId, new PayTypeHelper.PayTypeListener() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> payTypes) {
                        // Both callbacks store the delivered list, and the next selector that is
                        // built uses it.
                        ThankActivity.this.payTypes = payTypes;
                    }

                    @Override
                    public void onCancel() {
                    }
                }, new PayTypeHelper.PayTypeCallback() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> payTypes) {
                        ThankActivity.this.payTypes = payTypes;
                    }

                    @Override
                    public void onCancel() {
                    }
                }, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Reloads the pay types when the event is posted.
    public void onEventMainThread(PayTypeRefreshEvent message) {
        // The refreshed list takes effect only when the selector is next built.
        loadPayTypes();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * The activity is the message field's TextWatcher, but all three callbacks are empty, so
     * typing triggers no extra logic.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
