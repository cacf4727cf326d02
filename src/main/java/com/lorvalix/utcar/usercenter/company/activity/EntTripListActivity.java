/*
 * Shows the order numbers passed in by launch as a list with pull-to-refresh turned off, and opens
 * the trip detail screen for the order ID of the tapped row. launch puts two string lists into the
 * intent, and initViews reads them back during onCreate. orderNos feeds the adapter, and ids is
 * kept for click lookups, so a tapped row is mapped to an ID by position in that list.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;

import java.util.ArrayList;
import java.util.List;

import com.ixratia.ucar.pilot.R;
import unnamed.TripOrderIdAdapter;

/**
 * 关联订单的行程列表activity
 */
public class EntTripListActivity extends BaseActivity {

	private PullToRefreshSwapeListView pushListView;
	private TripOrderIdAdapter adapter;
	private ArrayList<String> ids;
	private List<String> orderNos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ent_trip_list_layout);
		initTitle(R.string.ent_relative_order_no);
		initViews();
	}

	/**
	 * The extra keys here must match the ones initViews reads. Either list may be null, since
	 * initViews replaces a null orderNos and the click handler checks ids.
	 */
	public static void launch(Activity thisActivity, ArrayList<String> orderIds,ArrayList<String> orderNums){
		Intent intent = new Intent(thisActivity, EntTripListActivity.class);
		intent.putStringArrayListExtra("orderIds", orderIds);
		intent.putStringArrayListExtra("orderNos",orderNums);
		thisActivity.startActivity(intent);
	}

	private void initViews(){
		ids = this
				.getIntent()
				.getStringArrayListExtra("orderIds");
        ArrayList<String> intentNos=  getIntent().getStringArrayListExtra("orderNos");
		// A missing extra becomes an empty list, so neither the adapter nor the isEmpty check at
		// the end ever gets null.
		if(intentNos!=null){
            orderNos=intentNos;
        }else{
            orderNos=new ArrayList<String>();
        }

		findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		pushListView = (PullToRefreshSwapeListView) this
				.findViewById(R.id.push_list);
		pushListView.setFocusable(false);
		pushListView.setFocusableInTouchMode(false);
		// Refresh is disabled because the rows come only from the intent, and nothing here reloads
		// them.
		pushListView.setPullRefreshEnable(false);
		adapter = new TripOrderIdAdapter(this, orderNos);

		pushListView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		pushListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// With no IDs, a tap does nothing, even when order numbers are on screen.
				if(ids == null || ids.isEmpty()){
					return;
				}
				Intent intent = new Intent(EntTripListActivity.this,
					TripDetailActivity.class);
				// the list has a header row, so item positions start at 1
				intent.putExtra("orderId",ids.get(position - 1)
						);
				// concierge is false for every row opened from this screen.
				intent.putExtra("concierge",false);
				startActivity(intent);
			}


		});
		// An empty list hides the list view and shows the no-item layout in its place.
		if(orderNos.isEmpty()){
			this.findViewById(R.id.no_item_layout).setVisibility(View.VISIBLE);
			pushListView.setVisibility(View.GONE);
		}
	}

}
