/*
 * Shows the payment screen for one order: it asks the server for fee options, a wallet entry and
 * third-party methods, then splits the total between the wallet balance and one third-party
 * method. remainingAmount holds the part the wallet does not cover. The click handlers change it
 * and the selection flags, then refresh the "still to pay" label and the pay button. Pressing pay
 * maps the chosen method to a code, asks for a password for credit cards, and sends a go-pay
 * request with the wallet share. A fee change, a card authorization result or a card-bind event
 * reloads the data, which resets every selection.
 */
package com.ixratia.paycenter.activity;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.model.InnerPayEntry;
import com.ixratia.paycenter.mapi.RcarGoPayRequest;
import com.ixratia.paycenter.mapi.RcarGoPayResponse;
import com.ixratia.paycenter.mapi.RcarPayCenterRequest;
import com.ixratia.paycenter.mapi.RcarPayCenterResponse;
import com.ixratia.paycenter.mode.PayCenterEntry;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.authcreditcard.activity.RcarCarditCardAuthActivity;
import com.lorvalix.businesscomponent.pay.common.mode.FeeEntry;
import com.lorvalix.businesscomponent.pay.common.mode.PayListEntry;
import com.lorvalix.businesscomponent.pay.common.mode.RcarPayInfo;
import com.lorvalix.businesscomponent.pay.common.mode.RcarPayParams;
import com.lorvalix.businesscomponent.pay.common.result.RcarPayResultSuccessActivity;
import com.lorvalix.businesscomponent.pay.creditcard.activity.rcar.RcarCreditcardInputActivity;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;

import unnamed.CardBindSuccessEvent;
import unnamed.DeviceUtils;
import unnamed.FeeTypeAdapter;
import unnamed.InnerPayAdapter;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.PayFlow;
import unnamed.PayListAdapter;
import unnamed.ProgressCallback;
import unnamed.RcarPayPasswordDialog;
import unnamed.ResourceIds;
import unnamed.ToastHijackCheck;

/**
 * 支付中心
 * 
 *
 */

public class RcarPayCenterActivity extends BaseActivity implements View.OnClickListener{

	private TextView payButton;
	/**
	 * Read from the launching intent and only passed on to the pay-center request; the shown total
	 * comes from the response instead.
	 */
	private int allTotalAmount;
	private RelativeLayout contentLayout;
	private String totalAmountText;
	private int orderId;
	private int businessType;
	private TextView moneyAmountView;
	private ListView feeListView;
	private ListView innerPayListView;
	private ListView thirdPayListView;
	private RelativeLayout innerPayLayout;
	/**
	 * Last tapped third-party entry; the code keeps its own selection state in each entry's
	 * isSelect flag, not here.
	 */
	private PayListEntry selectedPayEntry;
	/**
	 * True while the first wallet entry is selected; together with a selected third-party entry it
	 * decides whether the pay button is enabled.
	 */
	private boolean innerPaySelected = false;
	/**
	 * Part of the total not covered by the wallet, kept as an int. It starts from the response's
	 * allAmount and changes by the wallet's needPayAmount on each wallet toggle.
	 */
	private int remainingAmount;
	private TextView needPayAmountView;
	private TextView needPayAmountDesView;
	private Intent intent;
	private RcarPayParams payParams;
	
	
	/**
	 * These three ids are copied from whichever credit-card entry is selected and are sent only
	 * when the go-pay bank is "creditCard".
	 */
	private int cardId;
	private int bindId;
	private int memberCardRelationId;
	private FeeTypeAdapter feeAdapter;
	private InnerPayAdapter innerPayAdapter;
	private PayListAdapter payListAdapter;
	/**
	 * Set only inside the fee click handler from the fee list size, and reused by its second loop.
	 */
	private int size;
	/**
	 * Wallet share sent with the go-pay request; computed in submitPay and zero when the wallet is
	 * not selected.
	 */
	private double walletAmount;
	/**
	 * Fee type sent with both requests; seeded from the launch extra, then overwritten by
	 * whichever fee is checked.
	 */
	private String feeCheckedType = "";
	private int fromSource;
	/**
	 * 1, 0, 2, 4 or 5 by payType; the credit-card password callback proceeds only when it is 4.
	 */
	private int payTypeCode;
	/**
	 * Empty means no third-party method is chosen; submitPay turns empty into "onlyInner".
	 */
	private String payType;
	private RcarPayInfo rcarPayInfo;
	private PayCenterEntry payCenterEntry;
	private RcarPayCenterRequest payCenterRequest;
	private RcarGoPayRequest goPayRequest;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Pans the window instead of resizing it and keeps the soft keyboard hidden when the
		// screen opens.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(ResourceIds.Layout.activity_rcar_paycenter_activity); 
		initViews();
		initWidgetListener();
		// Registration lets onEventMainThread receive card-bind events; onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}
	
	private void initViews(){
		initTitle(ResourceIds.String.pay_center_title);
		findViewById(ResourceIds.Id.back_title).setOnClickListener(this);
		moneyAmountView = (TextView) findViewById(ResourceIds.Id.money_amount);
		feeListView = (ListView) findViewById(ResourceIds.Id.fee_lv);
		innerPayListView = (ListView) findViewById(ResourceIds.Id.inner_lv);
		thirdPayListView = (ListView) findViewById(ResourceIds.Id.third_lv);
		innerPayLayout = (RelativeLayout) findViewById(ResourceIds.Id.inner_pay_layout);
		payButton = (TextView) findViewById(ResourceIds.Id.pay_btn);
		payButton.setOnClickListener(this);
		contentLayout = (RelativeLayout) findViewById(ResourceIds.Id.content_layout);
		
		needPayAmountView = (TextView) findViewById(ResourceIds.Id.need_pay_amount);
		needPayAmountDesView = (TextView) findViewById(ResourceIds.Id.need_pay_amount_des);

		feeAdapter = new FeeTypeAdapter(this);
		innerPayAdapter = new InnerPayAdapter(this);
		payListAdapter = new PayListAdapter(this);
		
		// Missing extras fall back to 0, and a missing fee type stays null until the first
		// response sets it.
		allTotalAmount = getIntent().getExtras().getInt("allTotalAmount",0);
		orderId = getIntent().getIntExtra("order_id", 0);
		businessType = getIntent().getIntExtra("businessType", 0);
		fromSource = getIntent().getIntExtra("fromSource", 0);
		feeCheckedType = getIntent().getStringExtra("selelctItem");

	}
	
	private void initWidgetListener(){
		feeListView.setAdapter(feeAdapter);
		innerPayListView.setAdapter(innerPayAdapter);
		thirdPayListView.setAdapter(payListAdapter);
		
		feeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (DeviceUtils.isFastClick() )return;
				// With one fee option or none, taps do nothing.
				if(feeAdapter.getCount() > 1){
					// Radio-style option: every fee is unchecked, then only the tapped one is
					// checked.
					if(((FeeEntry) feeAdapter.getItem(position)).checkMode == 1){//单选 置为选中
						size = payCenterEntry.feeList.size();
						if(size > 1){
							for(int j = 0; j < size; j++){
								((FeeEntry) feeAdapter.getItem(j)).isChecked = 0;
							}
							((FeeEntry) feeAdapter.getItem(position)).isChecked = 1;
						}	
					}
					// Type 1 logs one monitoring event and any other type logs the other.
					if(((FeeEntry) feeAdapter.getItem(position)).type == 1){
						MonitorManager.getInstance().recordSimpleEvent(context, "rcar_zf_dingjin");
					}else{
						MonitorManager.getInstance().recordSimpleEvent(context, "rcar_zf_quankuan");
					}
					// If several fees are checked, the last one in list order wins. The reload
					// then fetches new amounts and resets the wallet and method selections.
					for(int i = 0; i < size; i++){
						if(((FeeEntry) feeAdapter.getItem(i)).isChecked == 1){
							feeCheckedType = "" + ((FeeEntry) feeAdapter.getItem(i)).type;
						}
					}
					feeAdapter.notifyDataSetChanged();
					loadPayCenterData();
					
				}
				
			}
		});
		
		innerPayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (DeviceUtils.isFastClick() )return;
				// The tapped position is not used; the handler always toggles the first wallet
				// entry.
				InnerPayEntry innerDialogEntry = payCenterEntry.innerPayList.get(0);
				if(TextUtils.equals(innerDialogEntry.type, "3")){//给余额支付点一个埋点
					MonitorManager.getInstance().recordSimpleEvent(context, "rcar_zf_yue");
				}
				
				// Deselecting returns the wallet share to the remainder: remaining 180 with share
				// 120 becomes 300.
				if(innerDialogEntry.isSelect){
					innerDialogEntry.isSelect = false;
					remainingAmount = (int) (remainingAmount + innerDialogEntry.needPayAmount);
					innerPaySelected = false;
					// When the balance covered the whole amount, no third-party method was
					// selected, so the first one is selected again.
					if(innerDialogEntry.balance >= payCenterEntry.allAmount){
						selectDefaultPayEntry();
					}
				}else{
					innerDialogEntry.isSelect = true;
					innerPaySelected = true;
					// The wallet can cover the rest: with remaining 80 and balance 100, the share
					// becomes 80, remaining becomes 0, and any third-party choice is cleared.
					if(remainingAmount <= innerDialogEntry.balance){
						innerDialogEntry.needPayAmount = remainingAmount;
						remainingAmount = 0;
						clearPaySelection();
						payType = "";
					}else{
						// The wallet share is kept whole so share plus remaining stays equal: remaining
						// 300 and balance 120.5 give needPayAmount 120 and remaining 180.
						innerDialogEntry.needPayAmount = Math.floor(innerDialogEntry.balance);
						remainingAmount = (int) (remainingAmount - innerDialogEntry.needPayAmount);
					}
				}
				refreshNeedPayAmount();
				innerPayAdapter.notifyDataSetChanged();
				payListAdapter.notifyDataSetChanged();
				refreshPayButton();
				
			}
		});
		
		thirdPayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (DeviceUtils.isFastClick() )return;
				// Ignored while the wallet covers everything, so no third-party method can be
				// picked then.
				if(remainingAmount > 0){
					selectedPayEntry = (PayListEntry) payListAdapter.getItem(position);
					// A credit-card entry with status 1 opens authorization and status 6 opens
					// card entry; neither case changes the selection.
					if(TextUtils.equals(selectedPayEntry.type, "creditCard")){
						//未授权
						if(selectedPayEntry.disStatus == 1){
							openCardAuth(selectedPayEntry);
						}else if(selectedPayEntry.disStatus == 6){//未绑定
							openCreditCardInput();
						}else{//单选
							clearPaySelection();
							selectedPayEntry.isSelect = true;
							payType = selectedPayEntry.type;
							if(TextUtils.equals(payType, "creditCard")){
								bindId = selectedPayEntry.bindId;
								cardId = selectedPayEntry.cardId;
								memberCardRelationId = selectedPayEntry.memberCardRelationId;
							}
							payListAdapter.notifyDataSetChanged();
							refreshPayButton();
						}
						
					}else{
						// Non-card methods are radio-selected: every other entry is cleared first.
						clearPaySelection();
						selectedPayEntry.isSelect = true;
						payType = selectedPayEntry.type;
						payListAdapter.notifyDataSetChanged();
						refreshPayButton();
					}
				}
				
			}
		});
		
		loadPayCenterData();
	}
	

	/**打开信用卡添加界面*/
	private void openCreditCardInput(){ 
		startActivity(new Intent(this, RcarCreditcardInputActivity.class));
	}	
	
	/**
	 * 打开信用卡认证页面
	 */
	private void openCardAuth(PayListEntry selectedPayEntry) {
		Intent intent5 = new Intent(RcarPayCenterActivity.this, RcarCarditCardAuthActivity.class);
		
		BankInfo bankInfo = new BankInfo();
		bankInfo.bankName = selectedPayEntry.name;
		bankInfo.cardNo = selectedPayEntry.cardNo;
		bankInfo.bankAbbr = selectedPayEntry.bankAbbr;
		// Card type is fixed to 1 for the authorization screen.
		bankInfo.cardType = 1; 
		
		intent5.putExtra("bankinfo", bankInfo);
		intent5.putExtra("cardid", selectedPayEntry.cardId);
		// The same request code is matched in onActivityResult, which reloads the data on
		// RESULT_OK.
		startActivityForResult(intent5, 20108); // see onActivityResult
	}
	
	private void refreshNeedPayAmount(){

		// The leftover label appears only when the wallet is selected and leaves something unpaid;
		// when the wallet covers everything or is off, it is hidden.
		if(innerPaySelected && remainingAmount > 0){
			needPayAmountView.setVisibility(View.VISIBLE);
			needPayAmountDesView.setVisibility(View.VISIBLE);
			needPayAmountView.setText(remainingAmount + getString(ResourceIds.String.rmb));
		}else{
			needPayAmountView.setVisibility(View.GONE);
			needPayAmountDesView.setVisibility(View.GONE);
		}
	}

	
	/** 加载网络数据*/
	private void loadPayCenterData() {
		// A new request is built on each call from the current fields, so the chosen fee type
		// decides which amounts the server returns.
		payCenterRequest = new RcarPayCenterRequest();
		payCenterRequest.setAllTotalAmount(allTotalAmount);
		payCenterRequest.setBusinessType(businessType);
		payCenterRequest.setFeeCheckedType(feeCheckedType);
		payCenterRequest.setFromSource(fromSource);
		payCenterRequest.setOrderId(orderId);
		MapiClient.request(this, payCenterRequest, new MapiCallback<HttpMapiResponse<RcarPayCenterResponse>>(){

			@Override
			public boolean onFailure(boolean succ, Object errorContent) {
				// Network failures leave the screen as it is.
				return false;
			}

			@Override
			public boolean onSuccess(HttpMapiResponse<RcarPayCenterResponse> response) {
				if(response == null || response.getContent() == null){
					return false;
				}
				
				contentLayout.setVisibility(View.VISIBLE);
				payCenterEntry = response.getContent().getPayCenterEntry();
				// Each reload resets the remainder to the full amount (truncated to int) before
				// the wallet share is taken off.
				remainingAmount = (int) payCenterEntry.allAmount;
				totalAmountText = String.valueOf((int)payCenterEntry.allAmount);
				
				if(payCenterEntry.innerPayList == null || payCenterEntry.innerPayList.size() == 0){//内部支付不显示
					innerPayLayout.setVisibility(View.GONE);
					innerPaySelected = false;
				}else{
					innerPayLayout.setVisibility(View.VISIBLE);
					innerPaySelected = true;
					payCenterEntry.innerPayList.get(0).isSelect = true;//默认选中
					// The wallet is preselected and its balance is rounded down. With allAmount
					// 500 and balance 320.7, the share is 320 and remaining is 180.
					double balance = Math.floor(payCenterEntry.innerPayList.get(0).balance);
					// Balance below the total: the wallet pays its balance in whole yuan and the rest
					// stays for a third-party method. Otherwise the wallet pays everything.
					if(balance < payCenterEntry.allAmount){//可用金额小于待支付总金额
						payCenterEntry.innerPayList.get(0).needPayAmount = balance;
						remainingAmount = (int) (remainingAmount - balance);
					}else{
						// A balance that reaches the total takes the whole remainder, leaving 0.
						payCenterEntry.innerPayList.get(0).needPayAmount = remainingAmount;
						remainingAmount = 0;
					}
				}
				
				payType = "";
				if(payCenterEntry.payList != null && payCenterEntry.payList.size() > 0){
					PayListEntry payListEntry = payCenterEntry.payList.get(0);
					// The first third-party method is preselected only when the wallet leaves a
					// remainder; its card ids are kept for a later credit-card payment.
					if(remainingAmount == 0){
						payListEntry.isSelect = false;
					}else{
						payListEntry.isSelect = true;
						payType = payListEntry.type;
						if(TextUtils.equals(payType, "creditCard")){
							bindId = payListEntry.bindId;
							cardId = payListEntry.cardId;
							memberCardRelationId = payListEntry.memberCardRelationId;
						}
					}
				}
				refreshNeedPayAmount();
				moneyAmountView.setText(totalAmountText);	
				
				// Keeps feeCheckedType in line with the fee the server marks as checked.
				for(int i=0;i<payCenterEntry.feeList.size();i++){
					if(payCenterEntry.feeList.get(i).isChecked == 1){
						feeCheckedType = "" +payCenterEntry.feeList.get(i).type;
					}
				}
				
				// The adapters are cleared before adding, so they show only the latest response.
				feeAdapter .clear();
				innerPayAdapter.clear();
				payListAdapter.clear();
				//设置数据到adapter上
				feeAdapter.addFees(payCenterEntry.feeList);
				innerPayAdapter.addEntries(payCenterEntry.innerPayList);
				payListAdapter.addEntries(payCenterEntry.payList);
				
				refreshPayButton();
				
				return false;
			}

			@Override
			public boolean showLoading() {
				return true;	
			}
			
		});
	}
	
	
	private void refreshPayButton(){
		// Enabled when a third-party method or the wallet is selected; otherwise there is nothing
		// to submit.
		if(hasSelectedPayEntry() || innerPaySelected){
			payButton.setEnabled(true);
		}else{
			payButton.setEnabled(false);
		}
	}
	
	/** 选择默认支付方式*/
	private void selectDefaultPayEntry(){
		// Selects the first method and deselects the others, copying card ids if the first is a
		// credit card.
		if(payListAdapter != null && payListAdapter.getCount() > 0){
			for(int i=0; i<payListAdapter.getCount(); i++){
					if(i==0){
						((PayListEntry) payListAdapter.getItem(i)).isSelect = true;
						payType = ((PayListEntry) payListAdapter.getItem(i)).type;
						if(TextUtils.equals(payType, "creditCard")){
							cardId = ((PayListEntry) payListAdapter.getItem(i)).cardId;
							bindId =((PayListEntry) payListAdapter.getItem(i)).bindId;
							memberCardRelationId = ((PayListEntry) payListAdapter.getItem(i)).memberCardRelationId;
						}
					}else{
						((PayListEntry) payListAdapter.getItem(i)).isSelect = false;
					}
			}
		}
	}
	
	/**
	 * 是否选了第三方支付
	 * @return true:选三方支付 false:不选第三方支付
	 */
	private boolean hasSelectedPayEntry(){
		// Scans the adapter's entries and returns on the first selected one; an empty or null
		// adapter gives false.
		if(payListAdapter != null && payListAdapter.getCount() > 0){
			for(int i=0; i<payListAdapter.getCount(); i++){
				if(((PayListEntry) payListAdapter.getItem(i)).isSelect){
					return true;
				}
			}
		}
		return false;
	}
	
	/**选择支付方式 之前 清空之前已选的支付方式*/
	public void clearPaySelection(){
		// Clears only the isSelect flags; payType and card ids keep their old values until the
		// caller sets them.
		if(payListAdapter != null && payListAdapter.getCount() > 0){
			for(int i=0; i<payListAdapter.getCount(); i++){
				if(((PayListEntry) payListAdapter.getItem(i)).isSelect){
					((PayListEntry) payListAdapter.getItem(i)).isSelect = false;
				}
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Taps arriving in quick succession are dropped by the shared fast-click check.
		if (DeviceUtils.isFastClick() )return;
		if(v.getId() ==ResourceIds.Id.pay_btn){
			submitPay();
		}else if(v.getId() == ResourceIds.Id.back_title){
			goBack();
		}
		
	}

	/** 
	 *  支付 1 微信 0 支付宝 2 快钱 4 信用卡
	 */
	private void submitPay(){
		// The wallet share is taken from the first wallet entry, as set by loading or the wallet
		// toggle.
		if(innerPaySelected){
			walletAmount = payCenterEntry.innerPayList.get(0).needPayAmount;
		}else{
			walletAmount = 0;
		}
		
		// With no third-party method chosen, the order is paid from the wallet alone, code 5.
		if(TextUtils.isEmpty(payType)){
			payType = "onlyInner";
		}
		
		if(TextUtils.equals(payType, "weixin")){
			payTypeCode = 1;
			// The request is not sent when that app is missing; only a toast is shown.
			if(!DeviceUtils.isAppInstalled(this, "com.tencent.mm")){//判断微信有没有安装
				showToast(getString(ResourceIds.String.pay_not_installed_wx), false);
				return;
			}
			goPay("weixin");
		}else if(TextUtils.equals(payType, "aliSDK")){
			payTypeCode = 0;
			goPay("aliSDK");
		}else if(TextUtils.equals(payType, "kuaiqian")){
			payTypeCode = 2;
			goPay("kuaiqian");
		}else if(TextUtils.equals(payType, "creditCard")){
			payTypeCode = 4;
			// Credit-card payment waits for the password dialog before any request is sent.
			showCreditCardDialog();
		}else if(TextUtils.equals(payType, "onlyInner")){
			payTypeCode = 5;
			goPay("onlyInner");
		}
	}	
	
	private void showCreditCardDialog(){
		RcarPayPasswordDialog passwordDialog = new RcarPayPasswordDialog(RcarPayCenterActivity.this, ResourceIds.Style.UcarInputDialog);
		passwordDialog.show();
		// Touching outside does not close the dialog, so only its own controls end it.
		passwordDialog.setCanceledOnTouchOutside(false);
		passwordDialog.setPasswordListener(new RcarPayPasswordDialog.PasswordListener() {

			@Override
			public void onPasswordValid() {
				// goPay runs only if the pay code is still 4 when the password is confirmed.
				if(payTypeCode == 4){
					goPay("creditCard");
					hideInputMethod();
				}
			}

			@Override
			public void onCancel() {
				
			}
			
		});
	}
	
	
	private void goPay(String bank) {

		// Each attempt gets new result parameters, which the callbacks fill in before opening the
		// result screen.
		payParams = new RcarPayParams();
		
		goPayRequest = new RcarGoPayRequest();
		goPayRequest.setOrderId(orderId);
		goPayRequest.setBank(bank);
		goPayRequest.setFeeCheckedType(feeCheckedType);
		goPayRequest.setBusinessType(businessType);
		goPayRequest.setWalletAmount(walletAmount);
		// Card identifiers are attached only for a credit-card payment.
		if(TextUtils.equals(bank, "creditCard")){
			goPayRequest.setCardId(cardId);
			goPayRequest.setBindId(bindId);
			goPayRequest.setMemberCardRelationId(memberCardRelationId);
		}
		MapiClient.request(this, goPayRequest, new MapiCallback<HttpMapiResponse<RcarGoPayResponse>>(){

			@Override
			public boolean onFailure(boolean succ, Object errorContent) {
				
				if(errorContent instanceof HttpMapiResponse){
					@SuppressWarnings("unchecked")
					HttpMapiResponse<RcarGoPayResponse> response = (HttpMapiResponse<RcarGoPayResponse>) errorContent;
					if(response != null){
						// Business code BASE010 opens the result screen marked as a failed
						// third-party payment, with the wallet share and the server prompt.
						if(TextUtils.equals(response.getBusiCode(), "BASE010")){
							Intent intent = new Intent(context, RcarPayResultSuccessActivity.class);
							
							payParams.isThirdPayFailed = true;
							payParams.innerPayAmount = (int)walletAmount;
							payParams.orderId = orderId + "";
							payParams.prompt = response.getContent().getPrompt();
							
							intent.putExtra("payParams", payParams);
							startActivity(intent);
							
							MonitorManager.getInstance().recordSimpleEvent(context, "rcar_zf_credit_fail");
						}else{
							// Other failures show the server message, if any, and stay on this
							// screen.
							if(!TextUtils.isEmpty(response.getMsg())){
								showToast(response.getMsg());
							}
						}
					}
				}
				return false;
			}

			@Override
			public boolean onSuccess(HttpMapiResponse<RcarGoPayResponse> response) {
				if(response == null || response.getContent() == null){
					return false;
				}
				// The branch below uses the payType field, not the bank argument; both hold the
				// same value for any payment started from submitPay.
				intent = new Intent(context, RcarPayResultSuccessActivity.class);
				rcarPayInfo = response.getContent().getRcarPayInfo();
				if(TextUtils.equals(payType, "creditCard")){
					payParams.isThirdPayFailed = false;
					// Card payments report the full amount, while wallet-only payments below
					// report the wallet share.
					payParams.payAmount = payCenterEntry.allAmount;
					payParams.orderId = orderId + "";
					payParams.prompt = response.getContent().getPrompt();
					
					intent.putExtra("payParams", payParams);
					startActivity(intent);
					
					MonitorManager.getInstance().recordSimpleEvent(context, "rcar_zf_credit_success");
					
				}else if(TextUtils.equals(payType, "onlyInner")){
					payParams.isThirdPayFailed = false;
					payParams.payAmount = walletAmount;
					payParams.orderId = orderId + "";
					payParams.prompt = response.getContent().getPrompt();
					
					intent.putExtra("payParams", payParams);
					startActivity(intent);
					
					MonitorManager.getInstance().recordSimpleEvent(context, "rcar_zf_inner_only");
					
				}else{
					// For the other methods the parameters carry the total, the wallet part and
					// the bank amount, and PayFlow runs the payment with the returned pay info.
					payParams.payAmount = payCenterEntry.allAmount;
					payParams.orderId = orderId + "";
					payParams.feeCheckedType = rcarPayInfo.feeCheckedType;
					payParams.innerPayAmount = (int)walletAmount;
					payParams.payType = payTypeCode;
					payParams.bankAmount = rcarPayInfo.bankAmount;
					payParams.prompt = rcarPayInfo.prompt;
					payParams.payPlatform = 2;
					PayFlow payFlow = PayFlow.getInstance(payParams);
					payFlow.startRcarPay(RcarPayCenterActivity.this, rcarPayInfo,new ProgressCallback() {
						
						@Override
						public void onSuccess() {
							Intent intent = new Intent(context, RcarPayResultSuccessActivity.class);
							intent.putExtra("payParams", payParams);
							startActivity(intent);
						}
						
						@Override
						public void onStart() {
						}
						
						@Override
						public void onProgress(int progress) {
							//	支付失败的情况
								if(payParams.innerPayAmount > 0){
									payParams.isThirdPayFailed = true;
									Intent intent = new Intent(context, RcarPayResultSuccessActivity.class);
									intent.putExtra("payParams", payParams);
									startActivity(intent);
								}else{
									showToast(context.getString(ResourceIds.String.recharge_failed_des));
								}
						}
					});
				}
				// Success returns true, while every other path in both callbacks returns false.
				return true;
			}
			
		});
	}
	
	@Override
	public void onBackPressed() {
		goBack();
	}
	
	private void goBack(){
		// Opened from a list, the screen just closes. Otherwise the order detail screen is opened
		// by class name with the order id as a string, and FLAG_ACTIVITY_CLEAR_TOP removes the
		// activities above an existing instance of it.
		if(getIntent().getBooleanExtra("isFromList", false)){
			finish();
		}else{
			Intent intent = new Intent();	
			intent.setClassName(RcarPayCenterActivity.this,"com.ixratia.orderdetail.activity.ActivityZiDrivingOrderDetail");
			intent.putExtra("id", orderId+"");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
		}
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the card authorization screen reloads the data.
		if (RESULT_OK==resultCode && 20108== requestCode)
			loadPayCenterData();
	}
	
	@Override
	public void onDestroy() {
		// Unregisters before teardown so no card-bind event reaches a destroyed activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	/**
	 * EventBus calls this on the main thread after a card is bound, and the reload lists the new
	 * card.
	 */
	public void onEventMainThread(CardBindSuccessEvent e) {
		loadPayCenterData();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Runs the toast check each time the screen stops.
		ToastHijackCheck.warnIfToastHijacked();
	}

}
