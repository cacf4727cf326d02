/*
 * Lets the user fill in and submit an invoice for the journey orders chosen on the previous
 * screen. onCreate reads the order ids, the displayed total, the phone number, the maximum allowed
 * amount and the description list from the launching intent, and reads the last-used title, city,
 * address and recipient from AppUtils storage; initViews then fills the form and wires the
 * electronic/paper switch. A submit click runs an ordered validation chain and an amount-cap
 * check, then submitInvoice passes the form values to InvoiceSubmitter with submitCallback.
 * saveInvoiceInfo writes the four remembered fields back under the same keys that onCreate reads.
 */
package com.ixratia.ucar.activity.myuser;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.flight.SelectCityActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.common.szzcalertdialog.AlertDialogBuilder;
import com.ixratia.ucar.common.szzcalertdialog.AlertDialogParams;
import com.ixratia.ucar.navigator.CitySelectNavigator;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.CityEntry;
import com.ixratia.ucar.pilot.request.BaseRequest;
import com.ixratia.ucar.pilot.request.InvoiceSubmitter;
import com.ixratia.ucar.util.AppUtils;
import com.ixratia.ucar.util.ClickUtils;

import java.util.ArrayList;

/**
 * 发票界面
 */
public class JourneyInvoiceActivity extends BaseActivity implements OnClickListener {

	/**
	 * These extra keys are the same strings that JourneyInvoiceFragment uses to fill the intent,
	 * so a change here must be made there as well.
	 */
	private static String countExtra = "JourneyInvoiceData.count";
	private static String totalMoneyExtra = "JourneyInvoiceData.total_money";
	private static String phoneNumberExtra = "JourneyInvoiceData.phonenum";
	//本次开票的行程单id
	private static String selectOrderIdExtra = "JourneyInvoiceData.selectOrderId";
	//开票说明列表
	private static String invoiceAmtDescListExtra = "UserDetailEntry.invoiceAmtDescList";
	//当次开票金额
	private static String invoiceAmountExtra = "UserDetailEntry.invoiceAmount";

	int invoiceCount = 0;
	private int totalMoney = 0;
	
	private CheckBox invoiceSwitch = null;
	/**
	 * True means an electronic invoice: while it is true, the recipient, city and address checks
	 * in onClick are skipped and the switch listener keeps those rows hidden.
	 */
	boolean switchChecked = true;
	TextView invoiceMoneyView = null;
	EditText titleEdit = null;//发票抬头
	EditText receiptsEdit = null;//收货人
	EditText phoneEdit = null;//手机号
	private TextView contentHintView = null;//开票内容
	EditText addressEdit = null;//街道地址
	TextView cityView = null;//城市名称
	TextView howMuchView = null;
	TextView totalMoneyView = null;//开票金额
	TextView submitView = null;//提交开票按钮

	private String phoneNumber = "";
	
	private ArrayList<String> illustrationList = new ArrayList<String>();
	/**
	 * Starts as an empty entry, so the first city returned from SelectCityActivity is compared
	 * against this entry's default code in onActivityResult.
	 */
	private CityEntry selectedCity = new CityEntry();
	
	private LinearLayout illustrationLayout = null;
	private ImageView backImage = null;

    private String[] orderIds = null;//行程单id数组
    //行程单最多能开票的金额
    private double maxInvoiceAmount;
    
    private InvoiceSubmitter invoicePresenter = null;
    
    AlertDialog dialog = null;
    
    String invoiceTitle = "";
    String cityName = "";
    String detailedAddress = "";
    String receipts = "";
	
    /**
     * 初始化开票界面
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_invoice_layout);

        Intent intent = getIntent();
        //接收从上一页传过来的数据
        invoiceCount = intent.getIntExtra(countExtra, 0);
        totalMoney = intent.getIntExtra(totalMoneyExtra, 0);
        phoneNumber = intent.getStringExtra(phoneNumberExtra);
        //本次开票的行程单id数组
        orderIds = intent.getStringArrayExtra(selectOrderIdExtra);
        //本次开票最多能开的金额
        maxInvoiceAmount = intent.getDoubleExtra(invoiceAmountExtra, 0);
        //开票说明列表
        illustrationList = intent.getStringArrayListExtra(invoiceAmtDescListExtra);

        //读取上次保存的开票信息
        cityName = AppUtils.getString
                ("city_name", null);
        // A null default leaves the field null when nothing was saved, and initViews then skips
        // it.
        detailedAddress = AppUtils.getString
                ("invoice_detailed_address_edit", null);
        receipts = AppUtils.getString
                ("invoice_receipts_edit", null);
        invoiceTitle = AppUtils.getString
                ("myuser_invoice_title", null);

        // orderIds is dereferenced here, so the launching intent must carry the selected-id array.
        for(int i = 0;i < orderIds.length;i++) {
            Log.i("JourneyInvoiceActivity", orderIds[i]);
        }
        
        invoiceSwitch = (CheckBox)findViewById(R.id.switchSelecor);
        invoiceMoneyView = (TextView)findViewById(R.id.invoice_money_number);
        // This text is later parsed by submitInvoice as the invoice amount, and its emptiness
        // drives InvoiceWatcher.
        invoiceMoneyView.setText(""+ String.valueOf(totalMoney));
        howMuchView = (TextView)findViewById(R.id.how_much_invoice);
        // Builds "(" + 1 + suffix + ")", so the text always starts with 1 whatever invoiceCount
        // holds.
        howMuchView.setText("("+1 + getResources().getString(R.string.more_invoice_right)+")");
        totalMoneyView = (TextView)findViewById(R.id.total_invoice_money_number);
        totalMoneyView.setText(""+ totalMoney);
        illustrationLayout = (LinearLayout) findViewById(R.id.invoice_ill_layout);
        
        setTitleText(R.string.myuser_open_invoice);
        
        backImage = (ImageView) findViewById(R.id.back_title);
        backImage.setVisibility(View.VISIBLE);
        
        invoicePresenter = new InvoiceSubmitter(context);
        
        titleEdit = (EditText) findViewById(R.id.myuser_invoice_title_text);
        receiptsEdit = (EditText) findViewById(R.id.invoice_receipts_edit);
        phoneEdit = (EditText) findViewById(R.id.invoice_phone_number);
        phoneEdit.setText(phoneNumber);
        cityView = (TextView) findViewById(R.id.city_name);
        addressEdit = (EditText) findViewById(R.id.invoice_detailed_address_edit);
        contentHintView = (TextView) findViewById(R.id.myuser_invoice_content_hint);
        
        cityView.setOnClickListener(this);
        submitView = (TextView) findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        
        // Only InvoiceWatcher acts: it disables the submit view when the amount text becomes
        // empty; the other watchers have empty bodies.
        invoiceMoneyView.addTextChangedListener(new InvoiceWatcher());
        titleEdit.addTextChangedListener(new TitleWatcher());
        receiptsEdit.addTextChangedListener(new ReceiptsWatcher());
        phoneEdit.addTextChangedListener(new PhoneNumberWatcher());
        cityView.addTextChangedListener(new CityWatcher());
        addressEdit.addTextChangedListener(new InvoiceAddressWatcher());
        
        // Runs after the watchers are attached, so the pre-filled values set in initViews pass
        // through them.
        initViews();
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with no data intent; the fragment's onActivityResult requires a
        // non-null intent, so leaving this way does not trigger its invoice-list navigation.
        setResult(RESULT_OK);

        finish();
    }
    
    @SuppressWarnings("deprecation")
	private void initViews() {
    	// Blank or missing saved values are skipped so that the layout's own text or hint stays in
    	// place.
    	if(invoiceTitle != null && !invoiceTitle.isEmpty()) {
    		titleEdit.setText(invoiceTitle);
    	}

        if(cityName != null&& !cityName.isEmpty()) {
        	cityView.setText(cityName);
        }

        if(detailedAddress != null&& !detailedAddress.isEmpty()) {
        	addressEdit.setText(detailedAddress);
        } 
        
        if(receipts != null&& !receipts.isEmpty()) {
        	receiptsEdit.setText(receipts);
        }
        
    	// Each description line becomes its own TextView appended to the invoice_illustration
    	// container, with 24 px text and 36/18 px padding.
    	if(illustrationList != null && illustrationList.size() > 0) {
    		int count = illustrationList.size();
    		for(int i = 0; i < count; i++) {
    			Log.i("123",  illustrationList.get(i));
    			String illustration = illustrationList.get(i);
    			LinearLayout illustrationSource = (LinearLayout)findViewById(R.id.invoice_illustration);
    			TextView illustrationView = new TextView(this);
    			illustrationView.setText(""+illustration);
    			illustrationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24);
    			illustrationView.setTextColor(getResources().getColor(R.color.myuser_text_black_trans_54));
    			illustrationView.setPadding(36,18,36,0);
    			illustrationSource.addView(illustrationView);
    		}
    	}
   
        illustrationLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InvoiceIllustrationActivity.start
				(JourneyInvoiceActivity.this, 1);
			}
		});
        
        backImage.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
        
        // The listener fires only on a change, so the initial visibility of the paper-only rows
        // comes from the layout, not from this code.
        invoiceSwitch.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
        	//发票类型切换：选中为电子发票，否则为纸质发票
        	@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					switchChecked = true;
					findViewById(R.id.myuser_invoice_receipts_layout).setVisibility(View.GONE);
					findViewById(R.id.mydetailed_address).setVisibility(View.GONE);
					findViewById(R.id.myinvoce_cities).setVisibility(View.GONE);

				} else {
					switchChecked = false;
					findViewById(R.id.myuser_invoice_receipts_layout).setVisibility(View.VISIBLE);
					findViewById(R.id.mydetailed_address).setVisibility(View.VISIBLE);
					findViewById(R.id.myinvoce_cities).setVisibility(View.VISIBLE);
				}
			}
		});
	}
	
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
    	
		case R.id.city_name:
			
			// The navigator call comes first, then SelectCityActivity is started with request code
			// 10171, which onActivityResult matches to read the chosen city.
			CitySelectNavigator.onSelectCity(context, "");
    		
            Intent i = new Intent(context, SelectCityActivity.class);

            startActivityForResult(i, 10171);
			break;

		case R.id.submit:
			// Taps in quick succession are ignored, which keeps one click from sending two
			// submissions.
			if(!ClickUtils.isFastDoubleClick()) {
				// Checks run in a fixed order and only the first failure shows a toast; validInput
				// becomes true only when every check passes, including the cap comparison below.
				boolean validInput = false;
				if(TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
		    		showToast(getString(R.string.please_input_invoice_title));
		        } else if(!switchChecked && TextUtils.isEmpty(receiptsEdit.getText().toString().trim())) {
		        	showToast(getString(R.string.please_input_invoice_receipts));
		        } else if(TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
		        	showToast(getString(R.string.please_input_invoice_phonenum));
		        } else if(phoneEdit.getText().toString().length() != 11) {
		        	showToast(getString(R.string.please_input_invoice_phonenum_correct));
				} else if(TextUtils.isEmpty(invoiceMoneyView.getText().toString().trim())) {
		        	showToast(getString(R.string.invoice_money_hint));
		        } else if((invoiceMoneyView.getText().toString().length() == 1) && (Integer.parseInt(invoiceMoneyView.getText().toString()) <= 0)) {
		        	showToast("发票金额必须大于0");
		        } else if(!switchChecked && (TextUtils.isEmpty(cityView.getText().toString().trim())
		        		|| cityView.getText().toString().trim().equals
		        		(getString(R.string.invoice_detailed_address)))) {
		        	showToast(getString(R.string.please_input_invoice_city));
		        } else if(!switchChecked && TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
		        	showToast(getString(R.string.please_input_invoice_address));
		        }else {
                    Log.i("aa","AAA"+totalMoneyView.getText().toString().substring(1));
                    Log.i("aa","BBB"+totalMoneyView.getText().toString());
                    Log.i("aa",""+Integer.parseInt(totalMoneyView.getText().toString()));
                    Log.i("aa","ddd"+maxInvoiceAmount);
		        	// Example: total 300 and maxInvoiceAmount 250.0 gives a toast and clears both
		        	// fields; the cleared amount then makes InvoiceWatcher disable submit, and a
		        	// retried submit stops at the empty-amount check before reaching this parse.
		        	if(Integer.parseInt(totalMoneyView.getText().toString())>maxInvoiceAmount){
		        		showToast("您最高可开发票金额:"+maxInvoiceAmount);
		        		invoiceMoneyView.setText("");
		        		totalMoneyView.setText("");
		        	}else
		        		validInput = true;
		        }
				if(validInput) {
					submitInvoice();
				}
			}

			break;
		}
    }

    @Override
    public void onActivityResult(int RequestCode, int resultCode, Intent data) {
    	// The result code is checked first; a cancelled or failed city pick therefore changes
    	// nothing.
    	switch (resultCode) {
		
    	case RESULT_OK:
    		if(RequestCode == 10171) {
    			CityEntry selectedCity = (CityEntry) data.getSerializableExtra("select_city");
    			
    			// The view updates only when the returned code differs from the current one, so
    			// picking the same city again leaves the text as it is.
    			if (!selectedCity.code.equals(this.selectedCity.code)) {
    				this.selectedCity = selectedCity;
    			
    				// A city without a name shows the city_title string rather than an empty
    				// label.
    				if (TextUtils.isEmpty(this.selectedCity.name)) {
    				    cityView.setText(getString(R.string.city_title));
    				} else {
    				    cityView.setText(this.selectedCity.name);
    				}
    			}
    		}
    		break;

		default:
			break;
		}
    }
    
    /**
     * Joins the ids with commas and drops the trailing comma, then splits the string again for the
     * request; for example ["a","b"] gives "a,b," then "a,b" and becomes ["a","b"] again.
     */
    private void submitInvoice() {
    	StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < orderIds.length; i++) {
            //拼接所选id 以逗号隔开
        	buffer.append(orderIds[i]).append(",");
        }

        //去掉最后一个逗号
        String orderIDs = buffer.toString().substring(0, buffer.length() - 1);
        Log.i("JourneyInvoiceActivity", orderIDs);

        //本次开票金额
        double invoiceAmount = Double.parseDouble(invoiceMoneyView.getText().toString().trim());
        // switchChecked is passed through, so the request reflects the electronic or paper choice;
        // the literal 1.0, 1 and 2 arguments are passed as they stand.
        invoicePresenter.setParams(receiptsEdit.getText().toString().trim(),
                phoneEdit.getText().toString().trim(), contentHintView.getText().toString().trim(),
                titleEdit.getText().toString().trim(), addressEdit.getText().toString().trim(),
                invoiceAmount, cityView.getText().toString().trim(), Double.valueOf(Double.parseDouble("1")),Integer.valueOf(1),
                Integer.valueOf(2), switchChecked, orderIDs.split(","));
		
		invoicePresenter.request(submitCallback);
    }
    
    /**
     * Created when the activity object is constructed and holds this activity; the response
     * handling lives in InvoiceSubmitCallback.
     */
    BaseRequest.SubmitListener submitCallback = new InvoiceSubmitCallback(this);

    /**
     * 保存已填写的开票信息，下次开票时回填
     */
    void saveInvoiceInfo() {
        // A field overwrites its remembered value only when it is non-blank, so clearing a field
        // keeps the earlier value; all four values are then written under the keys onCreate reads.
        if(!TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            invoiceTitle = titleEdit.getText().toString().trim();
        }
        if(!TextUtils.isEmpty(cityView.getText().toString().trim())) {
            cityName = cityView.getText().toString().trim();
        }
        if(!TextUtils.isEmpty(addressEdit.getText().toString().trim())) {
            detailedAddress = addressEdit.getText().toString().trim();
        }
        if(!TextUtils.isEmpty(receiptsEdit.getText().toString().trim())) {
            receipts = receiptsEdit.getText().toString().trim();
        }
        AppUtils.putString("city_name", cityName);
        AppUtils.putString("myuser_invoice_title", invoiceTitle);
        AppUtils.putString("invoice_detailed_address_edit", detailedAddress);
        AppUtils.putString("invoice_receipts_edit", receipts);
    }

    /**
     * 弹出只有确认按钮的提示框
     */
    void showMessageDialog(String message) {
        // The created dialog is kept in the dialog field, and its confirm button is handled by a
        // SubmitDialogListener holding this activity.
        AlertDialogParams params = AlertDialogParams.create(message,
                getString(R.string.action_sure));
        dialog = new AlertDialogBuilder().show(context, params, new SubmitDialogListener(this));
    }
    
    /**
     * Disables submit when the amount text becomes empty; it never re-enables the button itself.
     */
    private class InvoiceWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(TextUtils.isEmpty(invoiceMoneyView.getText().toString().trim())) {
				submitView.setEnabled(false);
				return;
			}

		}
    }
    
    /**
     * This watcher and the ones below have empty bodies and do not affect the form.
     */
    private class TitleWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
    	
    }
    
    private class ReceiptsWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
    	
    }
    
    private class PhoneNumberWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
    	
    }
    
    private class CityWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
    	
    }
    
    private class InvoiceAddressWatcher implements TextWatcher{

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
    	
    }

}
