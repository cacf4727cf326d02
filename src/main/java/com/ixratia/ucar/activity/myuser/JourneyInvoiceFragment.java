/*
 * Shows the user's journey orders for invoicing, pages through them, and tracks which orders are
 * selected and their total. Each time the fragment becomes visible it clears paging and selection
 * state, shows the host's loading indicator and requests the current page, with results going to
 * JourneyOrderLoadCallback. The refresh, load-more, item-click and empty-view listeners each
 * receive this fragment and work on its package-visible fields. The next button packs the
 * selection into the same extra keys that JourneyInvoiceActivity reads, and when that activity
 * reports success through isreturnMyUserInvoice, the fragment opens InvoicelListActivity, resets
 * its state and finishes the host.
 */
package com.ixratia.ucar.activity.myuser;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.JourneyOrder;
import com.ixratia.ucar.pilot.model.UserDetailEntry;
import com.ixratia.ucar.pilot.request.BaseRequest;
import com.ixratia.ucar.pilot.request.JourneyOrderRequest;
import com.ixratia.ucar.util.ClickUtils;
import com.ixratia.ucar.widget.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 行程单开票界面的Fragment
 */
@SuppressLint("ValidFragment")
public class JourneyInvoiceFragment extends Fragment implements OnClickListener {

	/**
	 * These strings must match the keys JourneyInvoiceActivity reads, or the activity falls back
	 * to its defaults.
	 */
	private static String countExtra = "JourneyInvoiceData.count";
	private static String totalMoneyExtra = "JourneyInvoiceData.total_money";
	private static String phoneNumberExtra = "JourneyInvoiceData.phonenum";
	//行程单id
	private static String selectOrderIdExtra = "JourneyInvoiceData.selectOrderId";
	//开票说明列表
	private static String invoiceAmtDescListExtra = "UserDetailEntry.invoiceAmtDescList";
	//当次开票金额
	private static String invoiceAmountExtra = "UserDetailEntry.invoiceAmount";


	View loadingView;

	PullToRefreshListView invoiceListView;
	RelativeLayout emptyLayout;

	/**
	 * onActivityResult matches this value with a literal case label, so both must change together.
	 */
	private static int invoiceRequestCode = 0x2EE0;

	int pageIndex = 1;
	int totalPages = 0, loadedPages = 0;
	
	private TextView amountView;
	private TextView illustrationView;
	TextView totalMoneyView = null;
	TextView nextView = null;
    
    /**
     * Static fields are shared by every instance of this fragment; resetState zeroes selectedCount
     * for all of them.
     */
    private static int loadedCount = 0;
	static int selectedCount = 0;
	boolean needsRefresh = true;

	JourneyOrder selectedOrder = null;

	JourneyInvoiceAdapter invoiceAdapter;

	ArrayList<JourneyOrder> orderList = null;

	JourneyOrderRequest orderLoader = null;

	InvoiceData invoiceData = null;

	boolean refreshing = false;

    public UserDetailEntry invoiceSummary;

	/**
	 * Cleared in place by resetState and copied into a String array when the next button is
	 * pressed.
	 */
	ArrayList<String> selectedOrderIds = new ArrayList<String>();
    
    public JourneyInvoiceFragment() {
    	super();
    }
    
    @SuppressLint("ValidFragment")
    JourneyInvoiceFragment(UserDetailEntry invoiceSummary) {
    	super();
    	this.invoiceSummary = invoiceSummary;
    	Bundle args = new Bundle();
    	args.putSerializable("UserDetailEntry", invoiceSummary);
    	setArguments(args);
    }

    void markNeedsRefresh() {
    	needsRefresh = true;
    }

	/**
	 * 设置Fragment可见状态
	 * @param isVisibleToUser
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Each time the fragment becomes visible, paging and selection restart and page 1 is
		// requested; the host is cast to BaseActivity for the loading indicator.
		if(isVisibleToUser) {
			resetState();
			((BaseActivity)getActivity()).showLoading(true);
			loadOrders(false);
		}

		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * 重置分页与选择状态
	 */
	final void resetState() {
		loadedPages = 0;
		selectedCount = 0;
		// The next view is disabled only when it already has non-empty text.
		if(nextView != null
				&& !TextUtils.isEmpty(nextView.getText().toString().trim())) {
			nextView.setEnabled(false);
			nextView.setBackgroundResource
			(R.drawable.myuser_button_disabled);
		}
		pageIndex = 1;

		needsRefresh = false;

		if(totalMoneyView != null) {
			totalMoneyView.setText("");
		}

		Iterator<String> iterator = selectedOrderIds.iterator();
		while(iterator.hasNext()) {
			iterator.next();
			iterator.remove();
		}
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the summary only when the constructor did not already set it.
        if (null == invoiceSummary && null != getArguments()) {
            invoiceSummary = (UserDetailEntry) getArguments().getSerializable("UserDetailEntry");
        }
    }

    @Override
	public void onDestroy() {
    	super.onDestroy();
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_journey_invoice_layout, container, false);
        
        invoiceData = new InvoiceData();

		// An empty summary stands in when none was supplied, so the reads below do not meet a null
		// reference.
		if(invoiceSummary == null) {
			invoiceSummary = new UserDetailEntry();
		}

		// The cast truncates, so 99.9 is shown as 99.
		int money = (int)invoiceSummary.invoiceAmount;//可开票总金额

		amountView = (TextView) view.findViewById(R.id.invoice_amount_number);
		amountView.setText(""+money);

		totalMoneyView = (TextView) view.findViewById(R.id.total_invoice_money_number);

		illustrationView = (TextView) view.findViewById(R.id.invoice_illustration);
        //设置开票说明第一条
		if(invoiceSummary.invoiceAmtDescList != null && invoiceSummary.invoiceAmtDescList.size() > 0) {
			illustrationView.setText(invoiceSummary.invoiceAmtDescList.get(0));
		}

		loadingView = LayoutInflater.from(view.getContext()).inflate(R.layout.base_loading_layout, null);

		invoiceListView = (PullToRefreshListView) view.findViewById(R.id.invoice_list);
		nextView = (TextView) view.findViewById(R.id.next);
		nextView.setOnClickListener(this);
        
		emptyLayout = (RelativeLayout) view.findViewById(R.id.no_message_layout);
		
		emptyLayout.setOnClickListener(new ReloadClickListener(this));

		invoiceAdapter = new JourneyInvoiceAdapter(this.getActivity().getApplicationContext());

		invoiceListView.setListAdapter(invoiceAdapter);

		invoiceListView.setOnRefreshListener(new OrderRefreshListener(this));

		invoiceListView.setOnLoadMoreListener(new OrderLoadMoreListener(this));

		invoiceListView.setOnListItemClickListener(new OrderItemClickListener(this));

		// Runs after the views are bound so the next view starts disabled and the total starts
		// empty.
		resetState();

        return view;
    }

	/**
	 * 行程单数据加载
	 * @param refresh 是否刷新
	 */
    final void loadOrders(boolean refresh) {
		// A new request is built on each call with the current pageIndex; the refresh flag is
		// stored after the request is issued.
		orderLoader = new JourneyOrderRequest(((BaseActivity)this.getActivity()).context);
   	 	
    	orderLoader.setPage(pageIndex);

		orderLoader.request(loadCallback);
    	
    	refreshing = refresh;
    }

	/**
	 * 加载数据的回调
	 */
    BaseRequest.SubmitListener loadCallback = new JourneyOrderLoadCallback(this);

    void hideLoading() {
    	// Skips the call when the fragment is detached or the host is finishing.
    	if(getActivity() != null && !getActivity().isFinishing()) {
    		((BaseActivity)getActivity()).showLoading(false);
    	}
    }
	
	void showEmptyImage() {
			invoiceListView.setVisibility(View.GONE);

			emptyLayout.setVisibility(View.VISIBLE);
	}

	void showContentImage() {
			invoiceListView.setVisibility(View.VISIBLE);

	    	emptyLayout.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.next:
			// selectedOrder must have been set before this click, since it is dereferenced to set
			// selectState to 2.
			if(!ClickUtils.isFastDoubleClick()) {
			    Intent orderIntent = new Intent(getActivity(), 
                        JourneyInvoiceActivity.class);
			    orderIntent.putExtra(totalMoneyExtra, invoiceData.getTotalMoney());
			    orderIntent.putExtra(countExtra, invoiceData.getCount());
				selectedOrder.selectState = 2;
				PilotApp.getInstance();
				String phoneNumber = PilotApp.getUserInfo().phone;
				orderIntent.putExtra(phoneNumberExtra, phoneNumber);             //传递手机号码
				//所选行程单id
				String[] selectedIds=new String[selectedOrderIds.size()];
				selectedIds=selectedOrderIds.toArray(selectedIds);
				orderIntent.putExtra(selectOrderIdExtra,selectedIds);
				// Without a summary the amount and description extras are left out, and the
				// activity then uses a maximum amount of 0.
				if(invoiceSummary!=null){
					//当次可开金额
					double invoiceAmount=invoiceSummary.invoiceAmount;
					orderIntent.putExtra(invoiceAmountExtra,invoiceAmount);
					//开票说明列表
					ArrayList<String> invoiceAmtDescList=invoiceSummary.invoiceAmtDescList;
					orderIntent.putStringArrayListExtra(invoiceAmtDescListExtra,invoiceAmtDescList);
				}
				startActivityForResult(orderIntent, invoiceRequestCode);
			}

			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 0x2EE0: // invoiceRequestCode
				FragmentActivity activity = this.getActivity();
				// Acts only when the activity returns a data intent carrying the flag;
				// JourneyInvoiceActivity's back press returns no intent, so that path does nothing
				// here.
				if(resultCode == FragmentActivity.RESULT_OK
                        && data != null && data.getBooleanExtra("isreturnMyUserInvoice", false)) {
					JourneyInvoiceFragment.this.startActivity
					(new Intent(this.getActivity(), InvoicelListActivity.class));

					resetState();
					if(invoiceData != null) {
					    invoiceData.setCount(0);
					    invoiceData.setTotalMoney(0);
					    invoiceData.setSelectedIds(null);
					}
					
					// Resets the flag on the returned intent object before the host is finished.
					data.putExtra("isreturnMyUserInvoice", false);

					activity = this.getActivity();
					activity.setResult(FragmentActivity.RESULT_OK);
					this.getActivity().finish();
				}
				break;
		}
	}

	/**
	 * Holds the count and total sent to JourneyInvoiceActivity; the id list can only be replaced,
	 * and onActivityResult sets it to null when resetting.
	 */
	final class InvoiceData {
		private int totalMoney = 0;
		private int count = 0;
		private ArrayList<String> selectedIds = new ArrayList<String>();
		
		public final void setCount(int count) {
			this.count = count;
		}
		
		public final int getCount() {
			return this.count;
		}
		
		public final void setTotalMoney(int totalMoney) {
			this.totalMoney = totalMoney;
		}
		
		public final int getTotalMoney() {
			return this.totalMoney;
		}
		
		public final void setSelectedIds(ArrayList<String> selectedIds) {
			this.selectedIds = selectedIds;
		}
	}
}
