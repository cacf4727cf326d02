/*
 * Lists the dispute types passed in by the caller, with the order id, order coordinates and an
 * online-service URL. Tapping a row sends the chosen type and the order data to DoubtActivity for
 * a result. A header button opens the service chat in a web page. The back arrow reports RESULT_OK
 * with "isTripDissent" set to false before closing.
 */
package com.lorvalix.utcar.ucar.trip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.biz.web.IdealChatWebActivity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.trip.mode.OrderDoubtTypeEntry;
import com.lorvalix.utcar.ucar.trip.mode.OrderLatLngEntry;

import java.util.ArrayList;

import unnamed.MonitorManager;
import unnamed.ResourceIds;
import unnamed.ItemDividerBuilder;
import unnamed.FeeDoubtAdapter;

public class FeeDoubtActivity extends BaseActivity implements View.OnClickListener {

	private FeeDoubtAdapter doubtAdapter;

	private RecyclerView recyclerView;

	private ArrayList<OrderDoubtTypeEntry> doubtTypeList;

	private String orderId;

	/**
	 * The empty default is replaced in initViews by the intent value, which is null if the extra
	 * is absent.
	 */
	private String onlineServiceUrl = "";

	private OrderLatLngEntry orderLatLng;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trip_feedoubt);
		initTitle(R.string.doubt_fee);
		initViews();
		MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(),"XQ_fyyw_xzlx_zxkf_show");
	}

	private void initViews(){
		((ImageView)findViewById(R.id.back_title)).setOnClickListener(this);
		((TextView)findViewById(R.id.tv_onlineservice)).setOnClickListener(this);
		orderId = getIntent().getStringExtra("mOrderId");
		onlineServiceUrl = getIntent().getStringExtra("onlineserviceurl");
		// The list is handed straight to the adapter, and openDoubtDetail indexes this same
		// instance, so adapter positions map one-to-one onto it.
		doubtTypeList = (ArrayList<OrderDoubtTypeEntry>) getIntent().getSerializableExtra("mDoubtTypeEntryList");
		orderLatLng = (OrderLatLngEntry) getIntent().getSerializableExtra("orderLatLngEntry");
		recyclerView = (RecyclerView) findViewById(R.id.recycle_doubt_question);
		doubtAdapter = new FeeDoubtAdapter(this,doubtTypeList);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(doubtAdapter);
		// Nested scrolling is turned off so the list scrolls together with its enclosing layout
		// instead of on its own.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.addItemDecoration(new ItemDividerBuilder(this)
				.build());
		doubtAdapter.setClickListener(new FeeDoubtAdapter.DoubtTypeClickListener() {
			@Override
			public void onDoubtTypeClick(int position) {
				openDoubtDetail(position);
			}
		});
	}

	/**
	 * 打开异议详情
	 * @param position
	 */
	private void openDoubtDetail(int position){
		// The position comes from the adapter's row click; null entries are skipped silently.
		if (doubtTypeList.get(position) != null) {
			Bundle bundle=new Bundle();
			bundle.putSerializable("DoubtDetailEntry",doubtTypeList.get(position));
			bundle.putString("mOrderId",orderId);
			bundle.putSerializable("orderLatLngEntry",orderLatLng);
			Intent intent=new Intent(context, DoubtActivity.class);
			intent.putExtras(bundle);
			// Request code 10712 tags this launch so its result can be told apart when it returns.
			startActivityForResult(intent,10712);
		}
	}

	private void openOnlineService() {
		Intent intent = new Intent(FeeDoubtActivity.this,
				IdealChatWebActivity.class);
		intent.putExtra("forwardurl", onlineServiceUrl);
		intent.putExtra("title", getString(R.string.myuser_online_servic_center));
		startActivity(intent);
	}


	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.back_title) {
			// The result carries "isTripDissent" false so the caller learns that no dispute was
			// filed on this exit path.
			Intent intent = new Intent();
			intent.putExtra("isTripDissent", false);
			setResult(Activity.RESULT_OK, intent);
			this.finish();
		} else if (id == R.id.tv_onlineservice) {
			MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(),"XQ_fyyw_xzlx_zxkf_click");
			openOnlineService();
		}
	}
}
