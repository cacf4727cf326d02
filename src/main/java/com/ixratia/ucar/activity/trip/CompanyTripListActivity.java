/*
 * Lists the user's trips in a pull-to-refresh list under two tabs, and can narrow them by status
 * through a filter fragment. Every load fetches page 1 from TripListRequest, using the current
 * status key and a type string taken from tripType. A runnable built with this activity is posted
 * on the handler refreshIntervalMs after onCreate. It is removed while a trip detail is open and
 * posted again when that detail returns or an OrderRefreshEvent arrives. Outside classes reach the
 * private fields through static helpers that take the activity as an argument.
 */
package com.ixratia.ucar.activity.trip;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.rollorder.WaitResultLogicActivity;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.fragment.OrderListFilterFragment;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;

import java.util.ArrayList;

import unnamed.TripStatusCallback;
import unnamed.TripStatusLoader;
import unnamed.TripListRequestCallback;
import unnamed.TripListAdapter;
import unnamed.TripListRequest;
import unnamed.TripOrder;
import unnamed.TripTabClickListener;
import unnamed.TripListClickListener;
import unnamed.TripRefreshRunnable;
import unnamed.TripBackClickListener;
import unnamed.TripPartyIconClickListener;
import unnamed.TripAllReadClickListener;
import unnamed.TripNoContentClickListener;
import unnamed.TripTitleClickListener;
import unnamed.TripCompanyClickListener;
import unnamed.TripIndividualClickListener;
import unnamed.OrderStatus;
import unnamed.OrderRefreshEvent;
import unnamed.Analytics;
import unnamed.PendingTripRequest;

public class CompanyTripListActivity extends BaseActivity implements OrderListFilterFragment.StatusListener,
        PullToRefreshBase.d<ListView> {
    public LinearLayout baseContentLayout;

    public PendingTripRequest pendingRequest;
    public RelativeLayout noItemLayout;
    public TripListAdapter tripAdapter;
    /**
     * Set by selectTab to 1 (individual tab) or 2 (company tab). loadTrips sends "1" or "2" for
     * these and an empty string for any other value.
     */
    public int tripType;
    /**
     * Reset to 1 on every loadTrips call, so each load starts at the first page.
     */
    private int pageIndex = 1;
    /**
     * Read and written only through the static isLoading and setLoading helpers.
     */
    private boolean isLoading;
    private View companyTripLine;
    private View individualTripLine;
    private TextView companyTripText;
    private TextView individualTripText;
    private LinearLayout noContentLayout;
    private PullToRefreshSwapeListView tripListView;
    /**
     * True from showStatusFilter until closeFilterFragment runs. onBackPressed uses it to close
     * the filter before it leaves the screen.
     */
    private boolean filterVisible;
    /**
     * Starts at 0 and takes the key of the chosen OrderStatus. It goes out with every list request
     * and is passed to the filter fragment as the current choice.
     */
    public int statusKey = 0;
    // 轮询间隔时间
    private int refreshIntervalMs = 1000;
    private ImageView partyCarIcon;
    private ImageView filterButton;
    private RelativeLayout companyTripLayout;
    private RelativeLayout individualTripLayout;
    public AlertDialog tipDialog;
    public AlertDialog myDialog;
    /**
     * The same instance is removed and posted again, so removeCallbacks before postDelayed leaves
     * at most one pending copy from those paths.
     */
    protected Runnable runnable = new TripRefreshRunnable(this);

    public static int setTripType(CompanyTripListActivity activity, int tripType) {
        activity.tripType = tripType;
        return tripType;
    }

    public static TripListAdapter getTripAdapter(CompanyTripListActivity activity) {
        return activity.tripAdapter;
    }

    /**
     * Changes only the tab highlight and tripType; the list stays as it is until something calls
     * loadTrips.
     */
    public static void switchTab(CompanyTripListActivity activity, Boolean bool) {
        activity.selectTab(bool);
    }

    public static void showFilterIcon(CompanyTripListActivity activity, boolean z) {
        activity.updateFilterIcon(z);
    }

    public static PullToRefreshSwapeListView getTripListView(CompanyTripListActivity activity) {
        return activity.tripListView;
    }

    public static boolean setLoading(CompanyTripListActivity activity, boolean z) {
        activity.isLoading = z;
        return z;
    }

    public static boolean isLoading(CompanyTripListActivity activity) {
        return activity.isLoading;
    }

    public static boolean isFilterVisible(CompanyTripListActivity activity) {
        return activity.filterVisible;
    }

    /**
     * Calls refreshList only when the fragment tagged "status_list_fragment" exists and is an
     * OrderListFilterFragment.
     */
    public static void refreshStatusFilter(CompanyTripListActivity activity) {
        Fragment fragment = activity.manager.findFragmentByTag("status_list_fragment");
        if (fragment != null && fragment instanceof OrderListFilterFragment) {
            ((OrderListFilterFragment) fragment).refreshList();
        }
    }

    public static void loadStatusList(CompanyTripListActivity activity) {
        TripStatusLoader loader = new TripStatusLoader(activity.context);
        loader.execute(new TripStatusCallback(activity, loader));
    }

    public static void reloadIfEmpty(CompanyTripListActivity activity) {
        if (activity.tripAdapter.getCount() == 0) {
            activity.loadTrips(false);
        }
    }

    public static AlertDialog getTipDialog(CompanyTripListActivity activity) {
        return activity.tipDialog;
    }

    public static AlertDialog getMyDialog(CompanyTripListActivity activity) {
        return activity.myDialog;
    }

    // counts down waiting orders and reloads the list when one reaches zero
    public static void tickCountdown(CompanyTripListActivity activity) {
        int count = activity.tripAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TripOrder item = activity.tripAdapter.getItem(i);
            // Only items with a positive countdown and status 1010 or 1110 are decremented. For
            // example, an item at 1 drops to 0 in this tick and sets off a reload.
            if (item != null && item.countdown > 0 && (item.status == 1010 || item.status == 1110)) {
                item.countdown--;
                activity.tripAdapter.notifyDataSetChanged();
                if (item.countdown == 0) {
                    // The reload happens inside the loop, so two items reaching zero in the same
                    // tick send two requests.
                    activity.loadTrips(false);
                }
            }
        }
    }

    public static int getRefreshInterval(CompanyTripListActivity activity) {
        return activity.refreshIntervalMs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_trip_list_activity);
        // Paired with unregister in onDestroy, so onEventMainThread receives OrderRefreshEvent
        // only while the activity lives.
        EventBus.getDefault().register(this);
        noItemLayout = (RelativeLayout) findViewById(R.id.no_item_layout);
        baseContentLayout = (LinearLayout) findViewById(R.id.base_content_);
        noContentLayout = (LinearLayout) findViewById(R.id.no_content_);
        noContentLayout.setOnClickListener(new TripNoContentClickListener(this));
        findViewById(R.id.back_btn).setOnClickListener(new TripBackClickListener(this));
        tripListView = (PullToRefreshSwapeListView) findViewById(R.id.pull_refresh_list);
        tripAdapter = new TripListAdapter(this);
        tripListView.setAdapter(tripAdapter);
        tripListView.setFocusable(false);
        tripListView.setFocusableInTouchMode(false);
        tripListView.itemClickListener = new TripListClickListener(this);
        tripListView.setListener(new TripTitleClickListener(this));
        ((LinearLayout) findViewById(R.id.title_layout)).setOnClickListener(new TripCompanyClickListener(this));
        companyTripLine = findViewById(R.id.company_trip_line);
        individualTripLine = findViewById(R.id.individual_trip_line);
        companyTripLayout = (RelativeLayout) findViewById(R.id.company_trip);
        individualTripLayout = (RelativeLayout) findViewById(R.id.individual_trip);
        companyTripText = (TextView) findViewById(R.id.company_trip_text);
        individualTripText = (TextView) findViewById(R.id.individual_trip_text);
        // The tab views must be bound before this call. It sets tripType to 1, so the first
        // loadTrips sends "1".
        selectTab(false);
        loadTrips(false);
        companyTripLayout.setOnClickListener(new TripTabClickListener(this));
        individualTripLayout.setOnClickListener(new TripIndividualClickListener(this));
        handler.postDelayed(runnable, refreshIntervalMs);
    }

    /**
     * bool is unboxed, so it must be non-null. true selects the company tab (tripType 2), and
     * false selects the individual tab (tripType 1).
     */
    private void selectTab(Boolean bool) {
        if (bool) {
            companyTripLine.setVisibility(View.VISIBLE);
            individualTripLine.setVisibility(View.INVISIBLE);
            companyTripText.setTextColor(getResources().getColor(R.color.base_yellow2));
            individualTripText.setTextColor(getResources().getColor(R.color.driving_car_balck));
            tripType = 2;
        } else {
            companyTripLine.setVisibility(View.INVISIBLE);
            individualTripLine.setVisibility(View.VISIBLE);
            companyTripText.setTextColor(getResources().getColor(R.color.driving_car_balck));
            individualTripText.setTextColor(getResources().getColor(R.color.base_yellow2));
            tripType = 1;
        }
    }

    public final void updatePartyCarIcon(boolean z) {
        partyCarIcon = (ImageView) findViewById(R.id.trip_party_car_icon);
        if (z) {
            partyCarIcon.setVisibility(View.VISIBLE);
            partyCarIcon.setOnClickListener(new TripPartyIconClickListener(this));
        } else {
            partyCarIcon.setVisibility(View.GONE);
            // Clearing the listener keeps taps on the hidden icon from doing anything.
            partyCarIcon.setOnClickListener(null);
        }
    }

    public final void updateAllTripRead(boolean z) {
        if (z) {
            findViewById(R.id.all_trip_read).setVisibility(View.VISIBLE);
            findViewById(R.id.all_trip_read).setOnClickListener(new TripAllReadClickListener(this));
        } else {
            findViewById(R.id.all_trip_read).setVisibility(View.GONE);
        }
    }

    /**
     * Example: tripType 1 and statusKey 0 call setParams(1, 0, "1"). z goes through unchanged to
     * TripListRequestCallback.
     */
    public final void loadTrips(boolean z) {
        String string;
        if (tripType == 1) {
            string = "1";
        } else if (tripType == 2) {
            string = "2";
        } else {
            string = "";
        }
        pageIndex = 1;
        TripListRequest request = new TripListRequest(context);
        request.setParams(pageIndex, statusKey, string);
        request.execute(new TripListRequestCallback(this,z,request));
    }

    private void updateFilterIcon(boolean z) {
        filterButton = (ImageView) findViewById(R.id.filter_btn);
        // true shows tripfilter_off_icon and false shows tripfilter_on_icon. onSelected passes
        // false.
        if (z) {
            filterButton.setImageResource(R.drawable.tripfilter_off_icon);
        } else {
            filterButton.setImageResource(R.drawable.tripfilter_on_icon);
        }
    }

    public final void openTripDetail(TripOrder tripOrder) {
        if (handler != null) {
            // Polling stops while the detail screen is open and restarts in onActivityResult,
            // because both branches use request code 10999.
            handler.removeCallbacks(runnable);
        }
        Analytics.onEvent(context, "XC_gr_xq");
        if (tripOrder.isWaiting) {
            Intent intent = new Intent(this, WaitResultLogicActivity.class);
            // The coordinates are sent as strings, not as numeric extras.
            intent.putExtra("upLat", String.valueOf(tripOrder.upLat));
            intent.putExtra("upLng", String.valueOf(tripOrder.upLng));
            intent.putExtra("order_id", tripOrder.orderId);
            startActivityForResult(intent, 10999);
        } else {
            Intent intent = new Intent(this, TripDetailActivity.class);
            intent.putExtra("orderId", tripOrder.orderId);
            startActivityForResult(intent, 10999);
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Any reply to request 10999 restarts polling; only a RESULT_OK one also reloads.
        if (i != 10999) {
            return;
        }
        if (i2 == Activity.RESULT_OK) {
            loadTrips(false);
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, refreshIntervalMs);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press with the filter open only closes the filter. Otherwise it returns RESULT_OK
        // and leaves.
        if (filterVisible) {
            closeFilterFragment();
        } else {
            setResult(Activity.RESULT_OK);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void fD() {
    }

    public final void closeFilterFragment() {
        filterVisible = false;
        closeFragment("status_list_fragment");
    }

    @Override
    public final void onSelected(Object obj) {
        // obj must be an OrderStatus, or the casts throw. The title shows its value, and statusKey
        // takes its key before loadTrips(true), so the new request uses the chosen status.
        closeFilterFragment();
        String str = ((OrderStatus) obj).value;
        ((TextView) findViewById(R.id.list_title)).setText(str);
        updateFilterIcon(false);
        statusKey = ((OrderStatus) obj).key;
        loadTrips(true);
    }

    public void onEventMainThread(OrderRefreshEvent orderRefreshEvent) {
        // Reloads the list and then restarts the polling delay from zero.
        loadTrips(false);
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, refreshIntervalMs);
        }
    }

    public static void showStatusFilter(CompanyTripListActivity tripListActivity,
                                        ArrayList arrayList) {
        // A null or empty list shows nothing. Otherwise the fragment gets the list and the current
        // statusKey, and filterVisible is set before the fragment is shown.
        if (arrayList != null) {
            if (arrayList.size() != 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_status_list", arrayList);
                bundle.putInt("orderStatus", tripListActivity.statusKey);
                OrderListFilterFragment fragment = OrderListFilterFragment.newInstance(bundle);
                tripListActivity.filterVisible = true;
                tripListActivity.showFragment("status_list_fragment", R.id.base_extra_layout, fragment, 3);
            }
        }
    }
}
