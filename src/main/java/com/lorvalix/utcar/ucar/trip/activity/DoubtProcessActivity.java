/*
 * Shows the state of a fee dispute using values passed in the launching intent: a status code, an
 * optional disputed fee, a submit time and an online-service URL. bindStatusViews reads the status
 * into a field and fills the views. bindClickListeners then uses that field to decide which extra
 * buttons appear, so the two must run in that order. In the fallback (just-submitted) state, both
 * the finish button and the back key return to the trip detail screen instead of simply closing.
 */
package com.lorvalix.utcar.ucar.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.biz.web.IdealChatWebActivity;
import com.lorvalix.sdk.Sdk;

import unnamed.MonitorManager;
import unnamed.ResourceIds;

/**
 * 异议详情页
 */
public class DoubtProcessActivity extends BaseActivity {

	/**
	 * Used when the intent has no "doubtstatus". Any status other than 1 or 2 gets the
	 * submitted-confirmation layout, but only an exact -1 enables the finish button and the
	 * redirected back key.
	 */
	private int defaultStatus = -1; // 无

	private int status; // 异议处理状态

	/**
	 * Forwarded to the chat web page; it is only reachable when status is 2.
	 */
	private String onlineServiceUrl;

	private int requestLimit = 10;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doubtprocess);
		// Must precede bindClickListeners, which branches on the status stored here.
		bindStatusViews();
		bindClickListeners();
	}

	private void bindStatusViews() {
		initTitle(R.string.doubt_process);
		status = getIntent().getIntExtra("doubtstatus", defaultStatus);
		String feeDoubt = getIntent().getStringExtra("feedoubt");
		String submitTime = getIntent().getStringExtra("submittime");
		onlineServiceUrl = getIntent().getStringExtra("onlineserviceurl");
		ImageView imWait = (ImageView) findViewById(R.id.im_wait);
		// A null or empty fee hides both the fee label and its value, so the row leaves no gap.
		if(feeDoubt != null && !feeDoubt.equals("")) {
			TextView tvDoubtFee = (TextView) findViewById(R.id.tv_doubtprocess_doubtfee);
			findViewById(R.id.tv_doubtprocess_fee).setVisibility(View.VISIBLE);
			tvDoubtFee.setVisibility(View.VISIBLE);
			tvDoubtFee.setText(feeDoubt);
		} else {
			TextView tvDoubtFee = (TextView) findViewById(R.id.tv_doubtprocess_doubtfee);
			findViewById(R.id.tv_doubtprocess_fee).setVisibility(View.GONE);
			tvDoubtFee.setVisibility(View.GONE);
		}
		TextView tvSubmitTime = (TextView) findViewById(R.id.tv_doubtprocess_submittime);
		tvSubmitTime.setText(submitTime);
		TextView tvStatus = (TextView) findViewById(R.id.doubt_process_status);
		TextView tvDiscription1 = (TextView) findViewById(R.id.tv_doubtprocess_des1);
		TextView tvDiscription2 = (TextView) findViewById(R.id.tv_doubtprocess_des2);
		// Status 1 shows the in-progress text and wait icon. Status 2 shows the finished text, an
		// extra description line and the success icon.
		if (status == 1) {
			tvStatus.setText(R.string.doubt_status_handling);
			tvDiscription1.setText(R.string.doubt_process_handling_title);
			imWait.setImageResource(ResourceIds.Drawable2.doubt_porcess_wait);
		} else if (status == 2) {
			tvStatus.setText(R.string.doubt_status_finish);
			tvDiscription1.setText(R.string.doubt_process_finish_title);
			tvDiscription2.setVisibility(View.VISIBLE);
			tvDiscription2.setText(R.string.doubt_process_finish_titlemore);
			imWait.setImageResource(ResourceIds.Drawable2.certification_success);
		} else {
			// Fallback branch: the page is retitled and loses its detail block and back arrow, so
			// the finish button or the back key are the only exits.
			initTitle(R.string.doubt_fee);
			findViewById(R.id.ll_detail).setVisibility(View.GONE);
			findViewById(R.id.back_title).setVisibility(View.GONE);
			tvStatus.setText(R.string.doubt_commit_success);
			tvDiscription1.setText(R.string.doubt_process_handling_title);
			imWait.setImageResource(ResourceIds.Drawable2.certification_success);
		}
	}

	private void bindClickListeners(){
		((ImageView)findViewById(R.id.back_title))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						DoubtProcessActivity.this.finish();
					}
				});

		// The online-service entry exists only for finished disputes, and its show event is logged
		// once per screen creation.
		if (status == 2) {
			TextView tvOnlineService = (TextView) findViewById(R.id.tv_process_online_service);
			tvOnlineService.setVisibility(View.VISIBLE);
			MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(),"XQ_fyyw_jd_zxkf_show");
			tvOnlineService.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MonitorManager.getInstance().recordSimpleEvent(Sdk.getApplication(),"XQ_fyyw_jd_zxkf_click");
					Intent intent = new Intent(DoubtProcessActivity.this,
							IdealChatWebActivity.class);
					intent.putExtra("forwardurl", onlineServiceUrl);
					intent.putExtra("title", getString(R.string.myuser_online_servic_center));
					startActivity(intent);
				}
			});
		}
		if (status == defaultStatus) {
			TextView tvFinish = (TextView) findViewById(R.id.finish_button);
			tvFinish.setVisibility(View.VISIBLE);
			tvFinish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(DoubtProcessActivity.this,
							TripDetailActivity.class);
					// CLEAR_TOP lets an existing TripDetailActivity in the task be reached by
					// closing the activities above it, including this one, rather than stacking
					// another copy.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		// Mirrors the finish button so the confirmation page cannot be backed out of into the
		// submission form.
		if (status == defaultStatus) {
			Intent intent = new Intent(this, TripDetailActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			super.onBackPressed();
		}
	}

}
