/*
 * Lets the user choose how a coupon applies to a booking (no coupon, the system recommendation, or
 * one specific coupon from a paged list) and returns that choice to the caller through setResult
 * and finish. onCreate builds the views and wires the listeners. It then hands the intent's
 * "bundleContent" bundle to a lazily created ManualChooseCouponPresenter, which reports back
 * through the CouponSelectView callbacks showCoupon, hideCouponList and showCouponCount. Those
 * callbacks fill the shared CouponSelectableAdapter and toggle the list, empty-state and footer
 * views. They also track reachedEnd, so scrolling stops asking for pages once a short page
 * arrives. Every method first offers the call to PatchProxy and returns early when the result
 * reports isSupported.
 */
package com.lorvalix.utcar.ucar.book.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.ucar.book.enumeration.CouponType;
import com.lorvalix.utcar.ucar.book.mode.CouponInfoEntry;
import com.lorvalix.utcar.ucar.book.response.QueryCouponResponse;

import java.util.ArrayList;

import unnamed.ManualChooseCouponPresenter;
import unnamed.CouponSelectView;
import unnamed.CouponSelectableAdapter;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;

/**
 * 手动选择优惠券
 */
public class ManualChooseCouponActivity extends BaseActivity implements View.OnClickListener, CouponSelectView<ManualChooseCouponPresenter> {

    /**
     * Passed to each PatchProxy.proxy call in this class; each anonymous listener below declares
     * its own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView backButton;
    private RelativeLayout noUseCouponLayout;
    private CheckBox noUseCouponCheck;
    private RelativeLayout systemRecommendLayout;
    private TextView systemRecommendMoney;
    private CheckBox systemRecommendCheck;
    private RelativeLayout assignCouponLayout;
    private CheckBox assignCouponCheck;
    private RelativeLayout assignCouponListLayout;
    private LinearLayout noDataLayout;
    private PullToRefreshListView usableCouponList;
    /**
     * Footer added to the list in initListView; it is made visible only after a page with fewer
     * than 15 entries, that is, when no further pages are expected.
     */
    private View footerView;
    /**
     * Shared by the item-click, scroll and presenter callbacks; it is created at the end of
     * initListView but attached to the list only by loadCoupons(false) or when showCoupons builds
     * a new one.
     */
    private CouponSelectableAdapter adapter;

    /**
     * Created on first use by getPresenter; never touch this field directly.
     */
    private ManualChooseCouponPresenter presenter;

    /**
     * Set by showCoupon from the size of the last page; while true, reaching the bottom of the
     * list sends no more page requests. It starts false so the first bottom scroll can load.
     */
    private boolean reachedEnd = false;
    private boolean manualChosen = false; //是否手动选择（而非系统推荐）

    /**
     * The order matters: initViews must fill the view fields before bindClickListeners and
     * initListView use them, and initListView creates footerView and adapter before loadCouponData
     * starts the presenter, whose callbacks touch both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11238, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_choose_coupon);
        String title = getResources().getString(R.string.coupon_change_title);
        initTitle(title);
        initViews();
        bindClickListeners();
        initListView();
        loadCouponData();

        MonitorManager.getInstance().recordEventValue(this, "XQ_cxdjqlxxzym_show", "出现代金券类型选择页面， 展示埋点");
    }

    private void initListView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 可用列表
        footerView = LayoutInflater.from(this).inflate(R.layout.choose_coupon_footer_layout, null);
        ((ListView) usableCouponList.getRefreshableView()).addFooterView(footerView, null, false);
        // The footer was added as non-selectable, so taps on it do not reach the item listener,
        // and it stays hidden until showCoupon detects a short page.
        footerView.setVisibility(View.GONE);
        usableCouponList.setFocusable(false);
        usableCouponList.setFocusableInTouchMode(false);
        usableCouponList.setOnScrollListener(new AbsListView.OnScrollListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 11254, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs only when scrolling comes to rest with the last visible position at or past
                // the adapter's last index; with 15 loaded coupons, for example, a last visible
                // position of 14 or more passes.
                if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
                        && ((ListView) usableCouponList.getRefreshableView()).getLastVisiblePosition() >= adapter.getCount() - 1) {
                    // Once a short page has arrived there is nothing more to fetch, so the bottom
                    // scroll is ignored.
                    if (reachedEnd) {
                        return;
                    }
                    loadNextPage();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        usableCouponList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 11255, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Pull-to-refresh requests page 1 again with reset true, so the current rows stay
                // on screen until showCoupons clears the adapter and adds the fresh page.
                loadCoupons(true);
            }
        });
        usableCouponList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 11256, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                MonitorManager.getInstance().recordEventValue(ManualChooseCouponActivity.this, "XQ_xzrydjq_click", "选择任一代金券， 点击埋点");
                // The click position is treated as one ahead of the adapter index, so tapping
                // position 3 checks adapter item 2.
                CouponInfoEntry entry = adapter.getItem(position - 1);
                entry.setChecked(true);
                int count = adapter.getCount();
                if (count > 0) {
                    // Unchecks every other entry so that only the tapped coupon remains selected,
                    // then redraws.
                    for (int i = 0; i < count; i++) {
                        CouponInfoEntry entry1 = adapter.getItem(i);
                        if (i != position - 1) {
                            // 只能选定一个
                            entry1.setChecked(false);
                        }

                    }
                }
                adapter.notifyDataSetChanged();

                // Returns the MANUAL_CHOOSE type under "isRecommendCoupon" and the tapped coupon's
                // id under "couponId", then closes the screen.
                Intent coupon = new Intent();
                coupon.putExtra("isRecommendCoupon", CouponType.MANUAL_CHOOSE.getType());
                coupon.putExtra("couponId", entry.getCouponId());
                setResult(RESULT_OK, coupon);
                finish();
            }
        });
        // Created here but not yet set on the list; loadCoupons(false) or showCoupons attaches it.
        adapter = new CouponSelectableAdapter(this);
    }

    private ManualChooseCouponPresenter getPresenter() {
        // Builds the presenter on first call with this activity as both its context and its view,
        // and returns that same instance on every later call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11240, new Class[0], ManualChooseCouponPresenter.class);
        if (result.isSupported) {
            return (ManualChooseCouponPresenter) result.result;
        }
        if (presenter == null) {
            presenter = new ManualChooseCouponPresenter(this, this);
        }
        return presenter;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton = (ImageView) findViewById(R.id.back_title);
        // Reuses the title bar's back view as a close button by swapping its image and forcing it
        // visible.
        backButton.setImageResource(R.drawable.yellow_close);
        backButton.setVisibility(View.VISIBLE);

        noUseCouponLayout = (RelativeLayout) findViewById(R.id.no_use_coupon);
        noUseCouponCheck = (CheckBox) findViewById(R.id.no_use_coupon_check);

        systemRecommendLayout = (RelativeLayout) findViewById(R.id.system_recommend_coupon);
        systemRecommendMoney = (TextView) findViewById(R.id.system_recommend_coupon_money);
        systemRecommendCheck = (CheckBox) findViewById(R.id.system_recommend_coupon_check);

        assignCouponLayout = (RelativeLayout) findViewById(R.id.assign_coupon);
        assignCouponCheck = (CheckBox) findViewById(R.id.assign_coupon_check);

        assignCouponListLayout = (RelativeLayout) findViewById(R.id.assign_coupon_list);
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        usableCouponList = (PullToRefreshListView) findViewById(R.id.usable_coupon_list);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        backButton.setOnClickListener(this);
        noUseCouponLayout.setOnClickListener(this);
        systemRecommendLayout.setOnClickListener(this);
        assignCouponLayout.setOnClickListener(this);
    }

    private void loadCouponData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11243, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The presenter reads its arguments from the "bundleContent" extra and drives the first
        // view callbacks from there.
        Bundle bundle = getIntent().getBundleExtra("bundleContent");

        getPresenter().readArguments(bundle);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11244, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The "no coupon" and "system recommendation" options report their type through setResult
        // and finish at once. The "assign" option stays on screen and loads the list so the user
        // can tap a coupon.
        if (v.getId() == R.id.back_title) {

            MonitorManager.getInstance().recordEventValue(this, "XQ_gbdjqlxxzym_click", "关闭代金券类型选择页面， 点击埋点");
            finish();

        } else if (v.getId() == R.id.no_use_coupon) {

            MonitorManager.getInstance().recordEventValue(this, "XQ_djbyq_click", "点击不用劵， 点击埋点");

            // 不使用
            updateCheckState(CouponType.NO_USE.getType());
            Intent coupon = new Intent();
            // No couponId is returned for this choice; only the type extra is set.
            coupon.putExtra("isRecommendCoupon", CouponType.NO_USE.getType());
            setResult(RESULT_OK, coupon);
            finish();

        } else if (v.getId() == R.id.system_recommend_coupon) {

            MonitorManager.getInstance().recordEventValue(this, "XQ_djxttjzy_click", "点击系统推荐最优， 点击埋点");
            // 智能推荐
            updateCheckState(CouponType.SYSTEM_RECOMMEND.getType());
            Intent coupon = new Intent();
            coupon.putExtra("isRecommendCoupon", CouponType.SYSTEM_RECOMMEND.getType());
            setResult(RESULT_OK, coupon);
            finish();

        } else if (v.getId() == R.id.assign_coupon) {

            // Set before the list loads, so showCoupons skips pre-checking the previously chosen
            // coupon once the user has opted to pick one.
            manualChosen = true;
            updateCheckState(CouponType.MANUAL_CHOOSE.getType());

            MonitorManager.getInstance().recordEventValue(this, "XQ_djzddjq_click", "点击指定代金券， 点击埋点");
        }
    }

    private void updateCheckState(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 11245, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // All three boxes are cleared first, so at most one ends up checked; an unmatched type
        // leaves all three unchecked and does not change the list visibility.
        noUseCouponCheck.setChecked(false);
        systemRecommendCheck.setChecked(false);
        assignCouponCheck.setChecked(false);
        switch (type) {
            case 1:
                // 智能推荐
                systemRecommendCheck.setChecked(true);
                showAssignList(false);
                break;
            case 2:
                // 指定可用
                assignCouponCheck.setChecked(true);
                showAssignList(true);
                // Only this branch fetches coupons. loadCoupons(false) clears the adapter and
                // hides the list container again until showCoupon reveals it.
                loadCoupons(false);
                break;
            case 3:
                // 不使用
                noUseCouponCheck.setChecked(true);
                showAssignList(false);
                break;
            default:
                break;
        }
    }

    private void showAssignList(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11246, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        assignCouponListLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void loadCoupons(boolean reset) {
        if (PatchProxy.proxy(new Object[]{new Byte(reset ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11247, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Without reset, the list is emptied and re-attached at once, and the footer, empty view
        // and list container are hidden. With reset (pull-to-refresh), nothing is cleared here.
        // Both paths request page 1.
        if (!reset) {
            footerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            assignCouponListLayout.setVisibility(View.GONE);
            adapter.clear();
            usableCouponList.setAdapter(adapter);
        }
        getPresenter().queryCoupons(1, reset, CouponType.MANUAL_CHOOSE.getType());
    }

    private void loadNextPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The presenter derives the next page number from the adapter's current contents; passing
        // reset false makes showCoupons append instead of replace.
        final int page = getPresenter().calcPageCount(adapter);
        getPresenter().queryCoupons(page, false, CouponType.MANUAL_CHOOSE.getType());
    }

    private void showCoupons(ArrayList<CouponInfoEntry> entries, boolean reset, String chosenCouponId) {
        if (PatchProxy.proxy(new Object[]{entries, new Byte(reset ? (byte) 1 : (byte) 0), chosenCouponId}, this, changeQuickRedirect, false, 11249, new Class[]{ArrayList.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // 标定已选择
        if (!manualChosen) {
            // Unless the user picked the assign option, the first entry whose id equals
            // chosenCouponId is pre-checked; later entries with the same id stay as they are.
            for (CouponInfoEntry iter : entries) {
                if (iter.getCouponId().equals(chosenCouponId)) {
                    iter.setChecked(true);
                    break;
                }
            }
        }

        // initListView normally creates the adapter already, so the else branch usually runs:
        // reset replaces the rows, and otherwise the page is appended.
        if (adapter == null) {
            adapter = new CouponSelectableAdapter(ManualChooseCouponActivity.this);
            adapter.addAll(entries);
            usableCouponList.setAdapter(adapter);
        } else {
            if (reset) {
                adapter.clear();
            }
            adapter.addAll(entries);
            adapter.notifyDataSetChanged();
        }

        // 展示列表首个代金券的实际金额
        CouponInfoEntry systemRecommendCoupon = adapter.getItem(0);
        // The recommendation label shows the actual amount of whatever entry sits at adapter index
        // 0, inserted into the coupon_system_recommend_money format string.
        String systemRecommendMoneyText = String.format(getString(R.string.coupon_system_recommend_money), systemRecommendCoupon.getActualAmount());
        systemRecommendMoney.setVisibility(View.VISIBLE);
        systemRecommendMoney.setText(systemRecommendMoneyText);
    }


    @Override
    public void showCoupon(QueryCouponResponse couponResponse, boolean resetPage, String chosenCouponId, boolean listVisible) {
        if (PatchProxy.proxy(new Object[]{couponResponse, new Byte(resetPage ? (byte) 1 : (byte) 0), chosenCouponId, new Byte(listVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11250, new Class[]{QueryCouponResponse.class, Boolean.TYPE, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Ends any pull-to-refresh spinner first, so it stops on both the empty and the non-empty
        // paths.
        usableCouponList.onRefreshComplete();
        // An available count of zero shows the empty view and hides the list and the
        // recommendation amount. It then returns without touching reachedEnd or the adapter.
        if (couponResponse.getAvailableCount().intValue() == 0) {
            assignCouponListLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            systemRecommendMoney.setVisibility(View.GONE);
            return;
        }

        assignCouponListLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);

        ArrayList<CouponInfoEntry> entries = couponResponse.getCouponList();
        // The presenter's listVisible flag overrides the visibility set just above, so a non-empty
        // result can still leave the list hidden.
        if (listVisible) {
            assignCouponListLayout.setVisibility(View.VISIBLE);
        } else {
            assignCouponListLayout.setVisibility(View.GONE);
        }
        // Pages hold up to 15 entries. A full page of 15 keeps further loading possible. A page of
        // 9, for example, shows the footer and sets reachedEnd, so later bottom scrolls fetch
        // nothing.
        if (entries.size() < 15) {
            footerView.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
        }
        reachedEnd = couponResponse.getCouponList().size() < 15;
        showCoupons(entries, resetPage, chosenCouponId);
    }

    @Override
    public void hideCouponList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the refresh spinner and hides the recommendation amount; the list container and
        // adapter contents are left unchanged.
        usableCouponList.onRefreshComplete();
        systemRecommendMoney.setVisibility(View.GONE);
    }

    @Override
    public void showCouponCount(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 11252, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The presenter's value is used directly as a selection type. It goes through the same
        // switch as the click handlers, so it can check a box and, for the assign type, start
        // loading the list.
        updateCheckState(count);
    }


}
