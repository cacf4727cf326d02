/*
 * Hosts the fee-detail fragment. onCreate sets the layout, then initFeeFragment builds the
 * fragment with arguments copied from the launching intent and adds it to the main container.
 */
package com.lorvalix.utcar.ucar.book.activity;

import android.os.Bundle;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.ucar.book.fragment.FeeDetailFragment;


/**
 * 费用详情页
 */
public class FeeDetailActivity extends BaseActivity {
    private FeeDetailFragment feeDetailFragment; //费用详情fragment

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_detail);
        initFeeFragment();
    }

    /**
     * 初始化费用详情页
     */
    private void initFeeFragment() {
        // Does nothing when the screen is already finishing or has no intent, so no fragment is
        // added.
        if (isFinishing() || getIntent() == null) {
            return;
        }
        if (feeDetailFragment == null) {
            feeDetailFragment = new FeeDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("real_fee", getIntent().getSerializableExtra("real_fee"));
            // fee_from defaults to 3 when the intent lacks it. from_activity is always passed as
            // true from this screen.
            args.putInt("fee_from", getIntent().getIntExtra("fee_from", 3));
            args.putString("up_cityid", getIntent().getStringExtra("up_cityid"));
            args.putBoolean("from_activity", true);
            args.putString("order_id", getIntent().getStringExtra("order_id"));
            feeDetailFragment.setArguments(args);
        }
        // The fragment is added even when the field already held an instance, with its arguments
        // unchanged.
        addFragment(R.id.activity_main_layout, feeDetailFragment);
    }
}
