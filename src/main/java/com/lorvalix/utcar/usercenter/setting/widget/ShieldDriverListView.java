/*
 * A settings view that lists the current user's shielded drivers, page by page, and lets the user
 * remove one. A DriverListLoader ties the pull-to-refresh list, its adapter and a shared
 * ShieldDriversResquest together, and switches between the list and an empty-state layout as pages
 * arrive. Tapping a driver opens a confirm dialog; confirming sends a cancel request, and on
 * success the driver is dropped from the adapter locally, with a reload once the list is empty.
 * The view is its own RequestContext, so requests sent under it are cancelled when it leaves the
 * window.
 */
package com.lorvalix.utcar.usercenter.setting.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshAdapterViewBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.BaseListHttpRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers.CancelShieldDriverRequest;
import com.lorvalix.utcar.ucar.rollorder.mapi.shielddrivers.CancelShieldDriverResponse;
import com.lorvalix.utcar.usercenter.setting.mapi.userdriver.Driver;
import com.lorvalix.utcar.usercenter.setting.mapi.userdriver.ShieldDriversResponse;
import com.lorvalix.utcar.usercenter.setting.mapi.userdriver.ShieldDriversResquest;

import unnamed.AndroidContextProvider;
import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.DriverListAdapter;
import unnamed.HttpRequester;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PagedListLoader;
import com.ixratia.ucar.pilot.R;
import unnamed.RequestContext;

/**
 * 设置-屏蔽司机列表View
 */
public class ShieldDriverListView extends LinearLayout implements View.OnClickListener, RequestContext {
    private PullToRefreshSwapeListView driverListView;
    private RelativeLayout titleTipLayout;
    /**
     * Created once in initViews and handed to the loader, which pages with this same instance for
     * every refresh.
     */
    public ShieldDriversResquest shieldDriversRequest;
    private DriverListAdapter driverAdapter;
    private LinearLayout noDataLayout;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it after it is shown.
     */
    private AlertDialog myDialog;
    /**
     * Saved before initViews runs, because initViews and the dialog code read resources through
     * it.
     */
    private Context context;
    private DriverListLoader driverListLoader;

    /**
     * Every constructor stores the context first and then calls initViews, so views, adapter and
     * loader exist whatever way the view is inflated.
     */
    public ShieldDriverListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initViews();
    }

    public ShieldDriverListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews();
    }

    public ShieldDriverListView(Context context) {
        super(context);

        this.context = context;

        initViews();
    }

    private void initViews() {
        shieldDriversRequest = new ShieldDriversResquest();

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.myuser_shield_driver_list_view_layout, this);

        titleTipLayout = view.findViewById(R.id.title_tip_layout);
        driverListView = view.findViewById(R.id.driver_list);
        driverAdapter = new DriverListAdapter(context);
        driverListView.setAdapter(driverAdapter);

        // The loader gets the response class so it can parse each page, and this view as the
        // context its requests run under.
        driverListLoader = new DriverListLoader(driverListView, driverAdapter, shieldDriversRequest, ShieldDriversResponse.class, this);
        // The first page is requested as soon as the view is built, so the list fills without any
        // user action.
        driverListLoader.refresh();

        driverAdapter.setClickListener(new DriverListAdapter.DriverClickListener() {

            @Override
            public void onDriverClick(Driver driver) {
                showDeleteDialog(driver);
            }
        });

        noDataLayout = view.findViewById(R.id.no_data_layout);
        noDataLayout.setOnClickListener(this);
    }

    /**
     * The dialog's left button is cancel and its right button is confirm, following the order of
     * the strings passed to oneTitleTwoBtn.
     */
    private void showDeleteDialog(final Driver driver) {
        // Without a context no strings can be read and no dialog shown, so nothing happens.
        if (context == null) {
            return;
        }

        DialogParams dialogParams = DialogParams.oneTitleTwoBtn(context.getResources().getString(R.string.delete_driver_tip), context.getResources().getString(R.string.action_cancel), context.getResources().getString(R.string.action_sure));
        myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int requestId) {
                myDialog.dismiss();
            }

            @Override
            public void onRightButtonClick(int requestId) {
                // A driver with a null or empty driverId sends no request; the dialog is still
                // dismissed below.
                if (driver != null && !TextUtils.isEmpty(driver.driverId)) {
                    // The stored context is cast to AndroidContextProvider here and to
                    // BaseActivity in the response handler.
                    CancelShieldDriverRequest request = new CancelShieldDriverRequest((AndroidContextProvider) ShieldDriverListView.this.context);
                    request.setDriverId(driver.driverId);

                    HttpRequester.send(request, new MapiCallback<HttpMapiResponse<CancelShieldDriverResponse>>() {

                        @Override
                        public boolean onResponse(HttpMapiResponse<CancelShieldDriverResponse> response) {
                            // A missing response or empty content leaves the list as it is; every
                            // path returns false.
                            if (response == null || response.getContent() == null) {
                                return false;
                            }
                            ((BaseActivity) ShieldDriverListView.this.context).showToast(ShieldDriverListView.this.context.getResources().getString(R.string.my_user_delete_success), true);
                            // Removing the row locally avoids reloading the whole list after each
                            // delete.
                            driverAdapter.remove(driver);
                            driverAdapter.notifyDataSetChanged();
                            driverListView.Ev();
                            // When the last row goes, refreshing lets the loader ask the server
                            // again, and an empty reply shows the no-data layout through
                            // onLoadEmpty.
                            if (driverAdapter.getCount() == 0) {
                                driverListLoader.refresh();
                            }
                            return false;
                        }

                        @Override
                        public boolean onFailure(boolean success, Object tip) {
                            return false;
                        }

                    });
                }

                myDialog.dismiss();
            }
        });
    }

    /**
     * The tag is the view's hashCode as decimal text, so a hashCode of 12345 gives "12345".
     */
    @Override
    public String getRequestTag() {
        return hashCode() + "";
    }

    @Override
    public Context getMContext() {
        return getContext();
    }

    /**
     * Pending requests are cancelled on detach, since their callbacks would otherwise update views
     * of a widget no longer shown.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (isCancelWhenQuit()) {
            MapiClient.cancelRequests(this);
        }
    }

    @Override
    public boolean isCanSend() {
        return true;
    }

    public boolean isCancelWhenQuit() {
        return true;
    }

    /**
     * Quick repeated taps are ignored, and a tap on the empty-state layout reloads the list from
     * the start.
     */
    @Override
    public void onClick(View v) {
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.no_data_layout) { // 无数据
            if (driverListLoader != null) {
                driverListLoader.refresh();
            }
        }
    }

    /**
     * Inner class, so its load hooks can reach this view's list, tip header and empty layout
     * directly.
     */
    public class DriverListLoader extends PagedListLoader<Driver> {

        public DriverListLoader(PullToRefreshAdapterViewBase pullToRefreshAdapterViewBase, ArrayAdapter<Driver> adapter, BaseListHttpRequest request, Class aClass, RequestContext requestContext) {
            super(pullToRefreshAdapterViewBase, adapter, request, aClass, requestContext);
            // Sets the footer text shown at the bottom of the list, taken from the outer view's
            // context.
            setFooterText(ShieldDriverListView.this.context.getResources().getString(R.string.triplist_refresh_listview_load_all));
        }

        @Override
        public void onLoadStart() {

        }

        @Override
        public void onNoMoreData() {

        }

        /**
         * When data arrives the list and its title tip are shown and the empty layout is hidden.
         */
        @Override
        public void onDataLoaded() {
            driverListView.setVisibility(VISIBLE);
            noDataLayout.setVisibility(GONE);
            titleTipLayout.setVisibility(VISIBLE);
        }

        /**
         * With no drivers the list and title tip are hidden and only the tappable empty layout is
         * shown.
         */
        @Override
        public void onLoadEmpty() {
            driverListView.setVisibility(GONE);
            titleTipLayout.setVisibility(GONE);
            noDataLayout.setVisibility(VISIBLE);
        }
    }
}
