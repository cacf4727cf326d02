/*
 * Shows the coupons that can be applied to an order and returns the one the user taps to the
 * calling activity. The first page arrives in the launch intent together with the request that
 * fetched it. populateCoupons shows that page and sets the presenter's last-page flag. Scrolling
 * to the end asks the presenter for more pages through the same request, and those pages come back
 * through appendCoupons and onCouponListLoaded. A tapped coupon is returned as RESULT_OK with a
 * "select_coupon" extra, the text button returns RESULT_OK with no data, and the close button
 * finishes without setting a result. Each method except the empty onScroll first offers its call
 * to PatchProxy and skips its own body when the proxy reports it handled the call.
 */
package com.lorvalix.utcar.ucar.trip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.CouponListOrderRequest;
import com.lorvalix.utcar.ucar.trip.mapi.tripdetail.CouponListOrderResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.util.ArrayList;

import unnamed.ClickEventTracker;
import unnamed.TripPayCouponsPresenter;
import unnamed.TripPayCouponsView;
import unnamed.CouponPayAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;
import unnamed.R;
import unnamed.StringUtils2;

/**
 * 显示订单可选的代金券列表，选中的代金券作为结果返回
 */
public class TripPayCouponsActivity extends BaseActivity implements View.OnClickListener, TripPayCouponsView<TripPayCouponsPresenter> {

    /**
     * Passed to every PatchProxy.proxy call in this class, the anonymous listeners included; when
     * the returned result reports isSupported, the calling method returns before its own body
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View loadingView;
    private ListView couponsListView;
    private CouponPayAdapter couponAdapter;
    /**
     * The page the caller already loaded and the request that produced it; the request is reused
     * for every later page, so its coupon id and page size stay in effect.
     */
    private CouponListOrderResponse couponResponse;
    private CouponListOrderRequest couponRequest;
    /**
     * Id of the coupon currently applied to the order; it is overwritten from the intent, where an
     * absent extra gives null, and it is handed to the adapter when the adapter is created.
     */
    private String currentCouponId = "";
    /**
     * Used only to build the screen title; an empty or null value keeps the default
     * trip_paycoupons title.
     */
    private String couponListTitle = "";
    /**
     * Created lazily by getPresenter; go through that method rather than this field so the
     * presenter exists before use.
     */
    private TripPayCouponsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 15193,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.myuser_coupons_layout);
        // Extras must be read before the title and list are built, since both depend on
        // couponListTitle, currentCouponId and the passed page.
        loadIntentExtras();
        if (TextUtils.isEmpty(couponListTitle)) {
            initTitle(com.ixratia.ucar.pilot.R.string.trip_paycoupons);
        } else {
            // The trimmed display form of couponListTitle fills the coupon_list_title format
            // string.
            initTitle(String.format(getString(com.ixratia.ucar.pilot.R.string.coupon_list_title), StringUtils2.toDisplayText(couponListTitle).trim()));
        }
        // initViews must run before populateCoupons: populateCoupons sets the visibility of
        // loadingView, which initViews inflates, and appendCoupons attaches the adapter to
        // couponsListView.
        initViews();
        populateCoupons();
    }

    private void loadIntentExtras() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15194, new Class[0], void.class).isSupported) {
            return;
        }
        // These keys must match what the launching screen put in; a missing extra yields null
        // here.
        couponResponse = (CouponListOrderResponse) getIntent().getSerializableExtra("total_entry");
        couponRequest = (CouponListOrderRequest) getIntent().getSerializableExtra("coupon_request");
        couponListTitle = getIntent().getStringExtra("couponListTitle");
        currentCouponId = getIntent().getStringExtra("currentCouponId");
        // The request carries the current coupon id, so every later page requested through it is
        // fetched with that id.
        couponRequest.setCouponId(currentCouponId);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15195, new Class[0], void.class).isSupported) {
            return;
        }
        // The title bar's back image becomes a close button and its text button shows the
        // bu_shiyong string; both route to onClick.
        ImageView leftBtn = (ImageView) findViewById(com.ixratia.ucar.pilot.R.id.back_title);
        TextView rightBtn = (TextView) findViewById(R.ViewIds.text_btn);
        leftBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        leftBtn.setImageResource(com.ixratia.ucar.pilot.R.drawable.delete_btn);
        rightBtn.setText(getString(com.ixratia.ucar.pilot.R.string.bu_shiyong));
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // Inflated without a parent; the scroll listener and onCouponListLoaded use its visibility
        // as the flag that a page request is in flight.
        loadingView = LayoutInflater.from(context).inflate(R.Layout.base_loading_layout, null);
        couponsListView = (ListView) findViewById(com.ixratia.ucar.pilot.R.id.coupons_list);
        couponsListView.setFocusable(false);
        couponsListView.setFocusableInTouchMode(false);
        // A cache color hint of 0 is transparent, so scrolling does not draw a solid background
        // behind the rows.
        couponsListView.setCacheColorHint(0);
        couponsListView.setDividerHeight(getResources().getDimensionPixelSize(R.Dimen.dd_dimen_20px));
        // Row clicks are only reported to ClickEventTracker; choosing a coupon happens through the
        // adapter's OnCouponClickListener, which appendCoupons sets.
        couponsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this,
                        changeQuickRedirect, false, 15205,
                        new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this,
                        new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
                ClickEventTracker.getInstance().trackItemClick(joinPoint);
            }
        });
        couponsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 15207,
                        new Class[]{AbsListView.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Loading is considered only once scrolling stops and the last row is visible:
                // with 10 rows, a last visible position of 9 passes 9 >= 10 - 1.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (couponsListView.getLastVisiblePosition() >= couponAdapter.getCount() - 1) {
                        // No request is sent after the last page, and none while the visible
                        // loading view marks an earlier request as pending; this keeps repeated
                        // idle events from sending duplicate page requests.
                        if (getPresenter().isLastPage()) {
                            return;
                        }
                        if (loadingView.getVisibility() == View.VISIBLE)
                            return;
                        loadingView.setVisibility(View.VISIBLE);
                        // The flag set just above is cleared by onCouponListLoaded.
                        requestNextPage();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 发起下一页代金券列表请求
     */
    private void requestNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15196, new Class[0], void.class).isSupported) {
            return;
        }
        // The same request object from the intent is passed on every call, with the coupon id set
        // in loadIntentExtras.
        getPresenter().loadCouponPage(couponRequest);
    }

    /**
     * 追加展示代金券列表
     */
    @Override
    public void appendCoupons(ArrayList<CouponsEntry> couponList) {
        if (PatchProxy.proxy(new Object[]{couponList}, this, changeQuickRedirect, false, 15197,
                new Class[]{ArrayList.class}, void.class).isSupported) {
            return;
        }
        // The first call creates the adapter with the current coupon id, fills it and attaches it,
        // so the list has an adapter before any scroll event reads its count; later calls only
        // append and refresh.
        if (couponAdapter == null) {
            couponAdapter = new CouponPayAdapter(context, currentCouponId);
            couponAdapter.addCoupons(couponList);
            couponsListView.setAdapter(couponAdapter);
            couponAdapter.setOnCouponClickListener(new CouponPayAdapter.OnCouponClickListener() {
                @Override
                public void onCouponClick(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15208,
                            new Class[]{int.class}, void.class).isSupported) {
                        return;
                    }
                    // The tapped entry goes back as a Serializable under "select_coupon" with
                    // result -1, which is Activity.RESULT_OK, and the screen closes.
                    CouponsEntry entry = (CouponsEntry) couponAdapter.getItem(position);
                    Intent data = new Intent();
                    data.putExtra("select_coupon", entry);
                    setResult(-1, data);
                    finish();
                }
            });
        } else {
            couponAdapter.addCoupons(couponList);
            couponAdapter.notifyDataSetChanged();
        }
    }

    private void populateCoupons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15198, new Class[0], void.class).isSupported) {
            return;
        }
        // Hidden first so the initial page never counts as an in-flight request when the scroll
        // listener checks.
        loadingView.setVisibility(View.GONE);
        // Without a passed page there is nothing more to fetch: the presenter is marked at its
        // last page, and an empty list still creates and attaches the adapter.
        if (couponResponse == null || couponResponse.getList() == null) {
            getPresenter().setLastPage(true);
            appendCoupons(new ArrayList<CouponsEntry>());
        } else {
            // A short page means the end: with a page size of 10, receiving 7 coupons marks the
            // last page, while receiving 10 leaves more pages to request.
            getPresenter().setLastPage(couponResponse.getList().size() < couponRequest.getPageSize());
            appendCoupons(couponResponse.getList());
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15199, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The join point is built before the branches and reported in finally, so the click is
        // tracked whichever button was pressed.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            if (v.getId() == R.ViewIds.text_btn) {
                // OK with no data intent, so the caller sees a result without a select_coupon
                // extra.
                setResult(RESULT_OK);
                finish();
            } else if (v.getId() == com.ixratia.ucar.pilot.R.id.back_title) {
                // No result is set here, so the caller gets RESULT_CANCELED, an activity's default
                // result code.
                finish();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15200, new Class[0], void.class).isSupported) {
            return;
        }
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }

    public TripPayCouponsPresenter getPresenter() {
        // If the proxy supplies a presenter, that presenter is returned and the field is left
        // untouched.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15201, new Class[0],
                TripPayCouponsPresenter.class);
        if (result.isSupported) {
            return (TripPayCouponsPresenter) result.result;
        }
        // Built on first use and attached to this view; later calls return the same instance.
        if (presenter == null) {
            presenter = new TripPayCouponsPresenter<>(this);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void onCouponListLoaded() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15202, new Class[0], void.class).isSupported) {
            return;
        }
        // The null check covers a call that arrives before initViews has inflated the view; hiding
        // it lets the next scroll to the end request another page.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Static join point descriptions for onClick and the list's onItemClick, filled in by
     * ajc$preClinit and passed to Factory.makeJP on each click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    private static JoinPoint.StaticPart ajc$tjp_1 = null;

    // 点击埋点所用的静态连接点
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15204, new Class[0], void.class).isSupported) {
            return;
        }
        // Each static part records a method signature, its declaring class and a source position,
        // which makeJP combines with the runtime arguments of a click.
        Factory factory = new Factory("TripPayCouponsActivity.java", TripPayCouponsActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.activity.TripPayCouponsActivity", "android.view.View", "v", "", "void"), 163);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.trip.activity.TripPayCouponsActivity$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 96);
    }

    static {
        // Runs once when the class is initialized, so the static parts are set before any click
        // builds a join point.
        ajc$preClinit();
    }
}
