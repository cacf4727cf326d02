/*
 * Shows promotions in a popup, either as a swipeable banner pager with a page indicator or as a
 * list with a "more" button, chosen by the response's show type. Data comes from the launching
 * intent when its "auto" extra is true, or else from a PromotionManager load whose listener is
 * given this activity. The static accessors let helper listener and adapter classes reach this
 * activity's private state. Results that arrive while the screen is stopped are held and rendered
 * on resume. Each banner image URL maps to a long value in compareValues, which is returned to the
 * caller when the popup closes.
 */
package com.ixratia.ucar.activity.pilot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.WidgetPilotLamp;
import com.ixratia.ucar.fragment.ZCChildViewPager;
import com.ixratia.ucar.pilot.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdEntry;
import unnamed.Analytics;
import unnamed.BannerPageChangeListener;
import unnamed.BannerPagerAdapter;
import unnamed.MoreClickListener;
import unnamed.PagerTouchListener;
import unnamed.PromotionItemClickListener;
import unnamed.PromotionListAdapter;
import unnamed.PromotionLoadListener;
import unnamed.PromotionManager;
import unnamed.PromotionResponse;
import unnamed.UrlCodec;

public class MallActivity extends BaseActivity implements View.OnClickListener{
	private ZCChildViewPager mainPager;
	private WidgetPilotLamp pilotLamp;
	private ListView mainList;
	private Button moreButton;
	private PagerAdapter pagerAdapter;
	private BaseAdapter listAdapter;
	private int promotionCount = 0;
	private boolean resumed = true;
	/**
	 * Holds at most one deferred result; a newer one arriving while stopped replaces the older.
	 */
	private PromotionResponse pendingResult;
	private List<AdEntry> promotions = new ArrayList<AdEntry>();
	/**
	 * Keyed by image URL, so banners that share a URL share one entry.
	 */
	private Map<String,Long> compareValues = new HashMap<String, Long>();

	/**
	 * These static accessors expose private fields to helper classes that get this activity as an
	 * argument.
	 */
	public static WidgetPilotLamp getPilotLamp(MallActivity activity) {
		return activity.pilotLamp;
	}

	public static void showPromotion(MallActivity activity, PromotionResponse result) {
		activity.renderPromotion(result);
	}

	public static List getPromotions(MallActivity activity) {
		return activity.promotions;
	}

	public static Map getCompareValues(MallActivity activity) {
		return activity.compareValues;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.mall_fragment);
		    
		    mainPager = (ZCChildViewPager) findViewById(R.id.main_pager);
		    pilotLamp = (WidgetPilotLamp) findViewById(R.id.main_pilot);
		    mainList = (ListView) findViewById(R.id.main_list);
		    moreButton = (Button) findViewById(R.id.more);
		    
		    this.findViewById(R.id.bg_click_zone).setOnClickListener(this);
		    this.findViewById(R.id.mall_close_layout).setOnClickListener(this);
		    Animation animation = AnimationUtils.loadAnimation(context,
					R.anim.fade_in);
		    this.findViewById(R.id.bg_click_zone).startAnimation(animation);
		    
		    // Auto mode renders the response carried in the intent with no network load; otherwise
		    // the loading state shows until the listener delivers a result.
		    if(getIntent()!=null && getIntent().getBooleanExtra("auto", false)){
		       renderPromotion((PromotionResponse) getIntent().getSerializableExtra("promotion_dto"));
		    }else{
		    	showLoading(true);
				PromotionManager.getInstance().loadPromotions(0,new PromotionLoadListener(this));
		    }
	}

	
	private void renderPromotion(final PromotionResponse result) {
		// resumed starts true, so a render during onCreate runs before onResume. After onStop a
		// late result is kept and rendered when the screen resumes.
		if(result!=null && !resumed){
			pendingResult = result;
			return;
		}
		if(result!=null && resumed){
			promotions = result.promotionList;
			// Show type 1 uses the banner pager, anything else the list
			if(result.showType==1){
				findViewById(R.id.main_list_).setVisibility(View.GONE);
				findViewById(R.id.main_pager_).setVisibility(View.VISIBLE);
				
			// Every URL is seeded with -1, so each banner appears in the close result even if it
			// is never viewed.
			if(promotions!=null && !promotions.isEmpty()){
				for(AdEntry e : promotions){
					compareValues.put(e.imageUrl, Long.valueOf(-1));
				}
				mainPager.setVisibility(View.VISIBLE);
				pilotLamp.setVisibility(View.VISIBLE);
				findViewById(R.id.empty_content).setVisibility(View.GONE);
				findViewById(R.id.main_loading).setVisibility(View.GONE);
				
				int size = promotions.size();
				promotionCount = size;
				pilotLamp = (WidgetPilotLamp) findViewById(R.id.main_pilot);
				pilotLamp.init(size);
				pilotLamp.applyDefaultStyle();
				pilotLamp.setSelectedIndex(0);
                Analytics.onEvent(context, "H_banner1");
				// The first page is visible at once, so its value is recorded now: an empty
				// compareValue gives -1, and "42" gives 42. A non-empty value must parse as a
				// decimal long.
				compareValues.put(promotions.get(0).imageUrl, TextUtils.isEmpty(promotions.get(0).compareValue)?-1:Long.parseLong(promotions.get(0).compareValue));
				pagerAdapter = new BannerPagerAdapter(this,size);
				
				mainPager.setAdapter(pagerAdapter);
				mainPager.setOnPageChangeListener(new BannerPageChangeListener(this));
				
				mainPager.tapListener = new PagerTouchListener(this);
				
				// With a single banner there is nothing to page through, so the indicator is
				// hidden.
				if(size == 1){
					pilotLamp.setVisibility(View.GONE);
				}
			}else{
				mainPager.setVisibility(View.GONE);
				pilotLamp.setVisibility(View.GONE);
				findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
			}
			}else{
				findViewById(R.id.main_list_).setVisibility(View.VISIBLE);
				findViewById(R.id.main_pager_).setVisibility(View.GONE);
				if(promotions!=null && !promotions.isEmpty()){
					
					moreButton.setOnClickListener(new MoreClickListener(this));
					mainList.setVisibility(View.VISIBLE);
					moreButton.setVisibility(View.VISIBLE);
					findViewById(R.id.empty_content).setVisibility(View.GONE);
					findViewById(R.id.main_loading).setVisibility(View.GONE);
					int size = promotions.size();
					promotionCount = size ;
					listAdapter = new PromotionListAdapter(this,size);
					
					mainList.setAdapter(listAdapter);
					
					mainList.setOnItemClickListener(new PromotionItemClickListener(this));
				
				}else{
					mainList.setVisibility(View.GONE);
					moreButton.setVisibility(View.GONE);
					findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
				}
			}
		}else{
			mainPager.setVisibility(View.GONE);
			pilotLamp.setVisibility(View.GONE);
			mainList.setVisibility(View.GONE);
			findViewById(R.id.empty_content).setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		   case R.id.mall_close_layout:
		   // Both the close control and the background go through onBackPressed, so the broadcast
		   // and the result are sent either way.
		   case R.id.bg_click_zone:
			 onBackPressed();
			 break;
		   default:
			   break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// From here on, a new result is stored in pendingResult instead of touching the views.
		resumed = false;
	}
	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		if(pendingResult!=null){
			PromotionResponse pending = pendingResult;
			// Cleared before rendering, so the same result cannot render twice.
			pendingResult = null;
			renderPromotion(pending);
		}
	}
	@Override
	public void onBackPressed() {
		Intent intent = new Intent();
	    intent.setAction("main_advertisement_close_msg");
	    context.sendBroadcast(intent);
	    // Hand each image's compare value back to the caller as "key:value" pairs
	    StringBuffer sb = new StringBuffer();
	    int i = 0;
	    // HashMap order is unspecified. With {a:-1, b:42} the string is "enc(a):-1,enc(b):42" in
	    // either order. The comma goes only between pairs, and an empty map gives "".
	    for(String key : compareValues.keySet()){
	    	sb.append(UrlCodec.encode(key)).
			    append(":").
			    append(compareValues.get(key));
	    	if(++i < compareValues.size()) sb.append(",");
	    }
		setResult(Activity.RESULT_OK,new Intent().putExtra("compare_str",sb.toString()));
		finish();
		overridePendingTransition(0, R.anim.fade_out);
	  }
}
