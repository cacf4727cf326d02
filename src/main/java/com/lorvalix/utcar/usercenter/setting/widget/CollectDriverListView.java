/*
 * Shows the user's saved drivers in a pull-to-refresh list and loads the first page through a
 * paged loader as soon as the view is built. A row click opens a two-button confirmation dialog,
 * and confirming sends a delete request for that driver. The list loads and the deletes are both
 * sent with this view as their request context, and MapiClient.cancelRequests(this) runs when the
 * view detaches. The inner loader switches between the list with its title tip and the empty-state
 * layout, and tapping the empty layout reloads. A successful delete removes the row locally and
 * reloads from the server only when the list is left empty.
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

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshAdapterViewBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.BaseListHttpRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.setting.mapi.userdriver.Driver;
import com.lorvalix.utcar.usercenter.setting.mapi.userdriver.DriverDeleteHttpRequest;
import com.lorvalix.utcar.usercenter.setting.mapi.userdriver.DriverGetHttpResponse;
import com.lorvalix.utcar.usercenter.setting.mapi.userdriver.DriverGetHttpResquest;

import java.util.ArrayList;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.DeviceUtils;
import unnamed.PagedListLoader;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import unnamed.RequestContext;
import unnamed.DriverListAdapter;

/**
 * 常驾司机列表页面view.
 *
 */
public class CollectDriverListView extends LinearLayout implements View.OnClickListener, RequestContext {
    /**
     * Redirect checked by PatchProxy at the top of most methods; when the check reports the call
     * as supported, the method returns early, or returns the redirect's result, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private LinearLayout noDataLayout;
    private PullToRefreshSwapeListView listView;
    private DriverListAdapter driverAdapter;
    private DriverListLoader listLoader;
    private RelativeLayout titleTipLayout;
    /**
     * Holds the confirmation dialog most recently shown, so both button callbacks can dismiss it;
     * it is reassigned on each delete prompt.
     */
    private AlertDialog myDialog;
    /**
     * Constructor context used for inflating, for resources, and for the BaseActivity cast in the
     * delete success callback, which requires the view to be hosted in a BaseActivity.
     */
    private Context context;


    /**
     * Created once in initView and handed to the loader, which issues the list loads with it.
     */
    private DriverGetHttpResquest driverRequest;

    public CollectDriverListView(Context context) {
        super(context);
        // Stored before initView runs, because initView inflates the layout and builds the adapter
        // with this field; the same order holds in all three constructors.
        this.context = context;
        initView();
    }

    public CollectDriverListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public CollectDriverListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        driverRequest = new DriverGetHttpResquest();
        // Passing this as the root attaches the inflated layout to this LinearLayout and returns
        // this view itself, so the findViewById calls below search its new children.
        View fragmentView = LayoutInflater.from(context).inflate(R.layout.myuser_driver_list_view_layout, this);
        titleTipLayout = (RelativeLayout) fragmentView.findViewById(R.id.title_tip_layout);
        listView = (PullToRefreshSwapeListView) fragmentView.findViewById(R.id.driver_list);
        driverAdapter = new DriverListAdapter(context);
        listView.setAdapter(driverAdapter);

        /**
         * 初始化司机列表加载器
         */
        listLoader = new DriverListLoader(listView, driverAdapter, driverRequest, DriverGetHttpResponse.class, this);
        // Starts loading the first page immediately, during construction.
        listLoader.refresh();
        /**
         * 设置点击回调
         **/
        driverAdapter.setClickListener(new DriverListAdapter.DriverClickListener() {
            @Override
            public void onDriverClick(Driver driver) {
                if (PatchProxy.proxy(new Object[]{driver}, this, changeQuickRedirect, false, 17972, new Class[]{Driver.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A row click never deletes directly; it always goes through the confirmation
                // dialog first.
                confirmDeleteDriver(driver);
            }
        });
        noDataLayout = (LinearLayout) fragmentView.findViewById(R.id.no_data_layout);
        // Taps on the empty-state layout reach onClick, which reloads the list.
        noDataLayout.setOnClickListener(this);
    }

    /**
     * Shows a cancel/confirm dialog for one driver and returns without showing it when context is
     * null. Confirming sends a delete for that driver's id and then dismisses the dialog;
     * cancelling only dismisses it.
     */
    private void confirmDeleteDriver(final Driver driver) {
        if (PatchProxy.proxy(new Object[]{driver}, this, changeQuickRedirect, false, 17965, new Class[]{Driver.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) {
            return;
        }
        // The cancel text is passed before the confirm text; the right-button callback below
        // performs the delete, and the left one only dismisses.
        DialogParams params = DialogParams.oneTitleTwoBtn(context.getResources().getString(R.string.delete_driver_tip),
                context.getResources().getString(R.string.action_cancel),
                context.getResources().getString(R.string.action_sure));
        CommonAlertDialog dialog = new CommonAlertDialog();
        myDialog = dialog.show(context, params, new DialogCallback() {
            @Override
            public void onRightButtonClick(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 17973, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A driver with a null or empty driverId skips the request, but the dialog is
                // still dismissed below.
                if (driver != null && !TextUtils.isEmpty(driver.driverId)) {
                    DriverDeleteHttpRequest deleteHttpRequest = new DriverDeleteHttpRequest();
                    // Wraps the single id in a one-element list; toList returns null only for a
                    // null array, and a freshly built array is never null.
                    ArrayList<String> driverIds = toList(new String[]{driver.driverId});
                    if (driverIds != null) {
                        deleteHttpRequest.setDriverIds(driverIds);
                    }
                    MapiCallback<HttpMapiResponse<Object>> deleteOldDriverCallback = new MapiCallback<HttpMapiResponse<Object>>() {
                        @Override
                        public boolean onSuccess(HttpMapiResponse<Object> response) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17975, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                            if (result.isSupported) {
                                return ((Boolean) result.result);
                            }
                            // Only a non-null response updates the UI. It shows a toast, removes
                            // the driver from the adapter and redraws, without fetching the list
                            // again.
                            if (response != null) {
                                ((BaseActivity) context).showToast(context.getResources().getString(R.string.my_user_delete_success), true);
                                driverAdapter.remove(driver);
                                driverAdapter.notifyDataSetChanged();
                                // Resets the pull-to-refresh state after the local change.
                                listView.onRefreshComplete();
                                // When the last row has been removed, a full refresh runs; if the
                                // server list is empty, the loader's onLoadEmpty then switches to
                                // the no-data layout.
                                if (driverAdapter.getCount() == 0) {
                                    listLoader.refresh();
                                }
                            }
                            return false;
                        }

                        // A failure takes no local action here; the row stays in the list.
                        @Override
                        public boolean onFailure(boolean b, Object object) {
                            return false;
                        }

                        @Override
                        public boolean showLoading() {
                            return true;
                        }

                        @Override
                        public boolean showErrorTip() {
                            return true;
                        }
                    };
                    // Sent with this view as the request context, the same object passed to
                    // MapiClient.cancelRequests on detach.
                    MapiClient.send(CollectDriverListView.this, deleteHttpRequest, deleteOldDriverCallback);
                }
                // Dismisses right after sending, without waiting for the response; the success
                // callback updates the list later.
                myDialog.dismiss();
            }

            @Override
            public void onLeftButtonClick(int position) {
                if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 17974, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                myDialog.dismiss();
            }
        });
    }

    /**
     * Copies the array into a new ArrayList in order, e.g. {"a","b"} gives [a, b]. A null array
     * returns null, and an empty array returns an empty list.
     */
    private ArrayList<String> toList(String[] strings) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 17966, new Class[]{String[].class}, ArrayList.class);
        if (result.isSupported) {
            return ((ArrayList) result.result);
        }
        ArrayList<String> list = new ArrayList<>();
        try {
            if (strings != null) {
                for (String s : strings) {
                    list.add(s);
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds the tag from this instance's hashCode as a decimal string, so the tag follows the
     * view instance.
     */
    @Override
    public String getRequestTag() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17967, new Class[0], String.class);
        if (result.isSupported) {
            return ((String) result.result);
        }
        return "" + hashCode();
    }

    /**
     * Returns the view's own context via getContext rather than the stored field; both come from
     * the constructor argument passed to super.
     */
    @Override
    public Context getMContext() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17968, new Class[0], Context.class);
        if (result.isSupported) {
            return ((Context) result.result);
        }
        return getContext();
    }

    /**
     * Always returns true; nothing here holds back sending based on the view's state.
     */
    @Override
    public boolean isCanSend() {
        return true;
    }

    /**
     * Fixed to true, so the cancel branch in onDetachedFromWindow always runs.
     */
    public boolean isCancelWhenQuit() {
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17969, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancellation of requests for this context runs after the super call.
        super.onDetachedFromWindow();
        if (isCancelWhenQuit()) {
            MapiClient.cancelRequests(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17970, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // isFastClick filters rapid repeat taps, and only clicks on the no-data layout reload; any
        // other view sent to this listener is ignored.
        if (!DeviceUtils.isFastClick() && v.getId() == R.id.no_data_layout) {
            if (listLoader != null) {
                listLoader.refresh();
            }
        }
    }

    /**
     * 自定义的loader.重写相关方法
     */
    public class DriverListLoader extends PagedListLoader<Driver> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Passes everything to the base loader, then sets the footer text from a string resource
         * that belongs to the outer view's context.
         */
        public DriverListLoader(PullToRefreshAdapterViewBase view, ArrayAdapter<Driver> adapter, BaseListHttpRequest request, Class responseClass, RequestContext context) {
            super(view, adapter, request, responseClass, context);
            setFooterText(CollectDriverListView.this.context.getResources().getString(R.string.triplist_refresh_listview_load_all));
        }

        @Override
        public void onDataLoaded() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17976, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Whenever a load returns data, shows the list and title tip and hides the empty
            // layout.
            listView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            titleTipLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Left empty: reaching the last page changes no visibility here.
         */
        @Override
        public void onNoMoreData() {
        }

        @Override
        public void onLoadEmpty() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17977, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Mirror of onDataLoaded: hides the list and title tip and shows the empty layout,
            // which the user can tap to reload.
            listView.setVisibility(View.GONE);
            titleTipLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }

        /**
         * Does nothing on load start, so the previous visibility state stays until a result
         * arrives.
         */
        @Override
        public void onLoadStart() {
        }
    }
}
