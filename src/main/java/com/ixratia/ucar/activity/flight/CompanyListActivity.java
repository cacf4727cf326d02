/*
 * Lists the companies of the CompanyEntry passed as the "companyEntry" extra. Tapping a row
 * returns that company under "company" with RESULT_OK and closes the screen, while back just
 * finishes.
 */
package com.ixratia.ucar.activity.flight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.CompanyAdapter;
import unnamed.CompanyEntry;

public class CompanyListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView companyListView;
	private CompanyEntry companyEntry;
	private CompanyAdapter companyAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_list);

		findViewById(R.id.back).setOnClickListener(this);
		companyListView = (ListView) findViewById(R.id.list);

		companyEntry = (CompanyEntry) getIntent().getSerializableExtra("companyEntry");

		companyAdapter = new CompanyAdapter(companyEntry, context);
		companyListView.setAdapter(companyAdapter);

		companyListView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The previous check icon is unchecked and the tapped row's icon becomes the adapter's
		// selectedCheck before the screen finishes.
		CompanyAdapter.ViewHolder holder = (CompanyAdapter.ViewHolder) view.getTag();
		companyAdapter.selectedCheck.setImageResource(R.drawable.uncheck_car_btn);
		companyAdapter.selectedCheck = holder.checkIcon;
		Intent intent = new Intent();
		// The row position indexes companyEntry.companies directly, so it relies on the adapter
		// showing rows in that list's order.
		intent.putExtra("company", companyEntry.companies.get(position));
		setResult(RESULT_OK, intent);
		finish();
	}
}
