/*
 * Shows a dialog anchored to the bottom of the screen that lists coupons in two tabs, usable (type
 * 1) and unusable (type 0), and reports the user's choice to a CouponSelectListener. Coupons are
 * loaded page by page with QueryCouponRequest through MapiClient. onCreateDialog inflates the
 * layout and initViews wires up the tabs, list and buttons; onResume then reads the arguments and
 * reloads the current tab from page 1. Tab switches, pull-to-refresh and scrolling to the end all
 * lead to requestCoupons, which records the type in queryType; its callback drops any response
 * whose type no longer matches before filling the matching adapter. Each method first calls
 * PatchProxy.proxy with its own numeric id and returns that result instead of running its body
 * when isSupported is true.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.book.mode.CouponInfoEntry;
import com.lorvalix.utcar.ucar.book.request.QueryCouponRequest;
import com.lorvalix.utcar.ucar.book.response.QueryCouponResponse;

import java.util.ArrayList;

import unnamed.CouponSelectableAdapter;
import unnamed.CouponUnusableAdapter;
import unnamed.AndroidContextProvider;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.RequestContext;
import unnamed.RequestExecutor;

/**
 * 手动选取优惠券的对话框
 */
public class ManualChooseCouponFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener, AndroidContextProvider, RequestContext {

    /**
     * Receives the outcome of the dialog. The not-use button calls it with (false, null), and a
     * tap on a usable coupon calls it with (true, that coupon's id). Both call sites invoke
     * selectListener directly, so it has to be non-null by then.
     */
    public interface CouponSelectListener{

        /**
         * 优惠券选择监听者，选择之后，在接口中回调，传递是否选择，和选择了哪一个优惠券id
         * @param isChecked 是否选取了优惠券
         * @param couponId 选取的优惠券id
         */
        void onCouponSelected(boolean isChecked, String couponId);
    }

    /**
     * Passed to every PatchProxy.proxy call in the outer class; each anonymous listener below
     * declares its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private CouponSelectListener selectListener;

    private View view;

    /**
     * One list view serves both tabs; reloadCoupons swaps which adapter it shows.
     */
    private PullToRefreshListView couponListView;

    /**
     * Entries in the usable adapter carry a checked flag that taps and the preselected couponId
     * set; unusable entries are only displayed.
     */
    private CouponSelectableAdapter usableAdapter;
    private CouponUnusableAdapter unusableAdapter;

    /**
     * Added to the list as its footer and made visible only when the latest page held fewer than
     * 15 coupons.
     */
    private View footerView;
    private RadioButton usableRadio, unusableRadio;
    /**
     * After a successful response, exactly one of these two is visible; a reload that is not a
     * pull-to-refresh hides both until the response arrives.
     */
    private LinearLayout noDataLayout, couponsListContent;

    /**
     * Read from the arguments on every resume; requestCoupons overwrites its type, page number and
     * page size before each send.
     */
    private QueryCouponRequest queryRequest;

    /**
     * 1 selects the usable tab and 0 the unusable tab. It starts at 1, so the first load shows
     * usable coupons. It is updated when a request is sent, not when its response arrives.
     */
    private int queryType = 1;

    /**
     * Recomputed on each accepted usable-tab response (true when that page had fewer than 15
     * coupons); while true, the scroll listener asks for no more usable pages.
     */
    private boolean usableReachedEnd = false;

    /**
     * Same rule as usableReachedEnd, applied to the unusable tab.
     */
    private boolean unusableReachedEnd = false;

    /**
     * True from loadNextPage until a response or failure of the current type arrives, so repeated
     * idle scroll events do not send duplicate page requests; reloadCoupons clears it.
     */
    private boolean loadingNextPage = false;

    /**
     * Id of the coupon to preselect, taken from the arguments; usable entries with an equal id are
     * marked checked as pages arrive, and a null id matches none.
     */
    private String couponId;

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11533,
                new Class[]{Bundle.class}, Dialog.class);
        if (changeResult.isSupported) {
            return (Dialog) changeResult.result;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.CustomConciergeDialogStyle);
        // The inflated root is stored in view before initViews runs, because initViews finds every
        // widget inside it.
        view = getActivity().getLayoutInflater().inflate(R.layout.fragment_manual_choose_coupon, null, false);
        initViews();
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Makes the window full width with a fixed height taken from a dimension resource, removes
        // padding and margins, and applies the AnimBottom window animations.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = getResources().getDimensionPixelOffset(R.dimen.dd_dimen_1066px);
            lp.horizontalMargin = 0.0f;
            lp.verticalMargin = 0.0f;
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.AnimBottom);
        }
        return dialog;
    }

    /**
     * Called from onResume. Loads the request template and the preselected id, shows plain tab
     * labels, then reloads the tab in queryType from page 1 with the loading view. getArguments
     * must return a bundle, or the first read throws.
     */
    private void readArguments() {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11534, new Class[0], void.class);
        if (changeResult.isSupported) {
            return ;
        }
        Bundle bundle = getArguments();
        queryRequest = (QueryCouponRequest) bundle.getSerializable("queryCouponRequest");
        couponId = bundle.getString("couponId");
        // The pair (-1, -1) tells updateTabTitles to show labels without counts until the server
        // reports them.
        updateTabTitles(-1, -1);
        reloadCoupons(queryType, true, false);
    }

    private void initViews() {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11535, new Class[0], void.class);
        if (changeResult.isSupported) {
            return ;
        }
        ((RadioGroup) view.findViewById(R.id.coupon_choose_group)).setOnCheckedChangeListener(this);

        // Kept in fields so updateTabTitles can rewrite their text once counts arrive.
        usableRadio = (RadioButton) view.findViewById(R.id.usable_coupon);
        unusableRadio = (RadioButton) view.findViewById(R.id.unusable_coupon);

        couponListView = (PullToRefreshListView) view.findViewById(R.id.coupons_list);

        noDataLayout = (LinearLayout) view.findViewById(R.id.no_data_layout);
        couponsListContent = (LinearLayout) view.findViewById(R.id.coupons_list_content);

        ((ImageView) view.findViewById(R.id.coupon_close)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11553,
                        new Class[]{View.class}, void.class);
                if (changeResult.isSupported) {
                    return ;
                }
                // Closes the dialog without calling the listener, so the caller's current
                // selection is left as it was.
                dismiss();

            }
        });

        ((TextView)view.findViewById(R.id.coupon_not_use)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11555,
                        new Class[]{View.class}, void.class);
                if (changeResult.isSupported) {
                    return ;
                }
                // Dismisses first, then reports that no coupon was chosen.
                dismiss();
                selectListener.onCouponSelected(false, null);
            }
        });

        // The footer is added as a non-selectable list footer and starts hidden; requestCoupons
        // shows it when a short page arrives.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.choose_coupon_footer_layout, null);
        ((ListView) couponListView.getRefreshableView()).addFooterView(footerView, null, false);
        footerView.setVisibility(View.GONE);
        // The list is made non-focusable, in touch mode as well as otherwise.
        couponListView.setFocusable(false);
        couponListView.setFocusableInTouchMode(false);
        couponListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 11557,
                        new Class[]{AbsListView.class, int.class}, void.class);
                if (changeResult.isSupported) {
                    return ;
                }
                // Loads more coupons for the usable tab once scrolling stops with the last visible
                // position at or past the adapter's last index. Example: with 15 usable coupons,
                // count - 1 is 14, so seeing position 14 or later asks for the next page.
                if (queryType == 1 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && ((ListView) couponListView.getRefreshableView()).getLastVisiblePosition() >= usableAdapter.getCount() - 1) {
                    // Stops here if the tab has no more pages or a page is already on its way;
                    // queryType cannot also be 0, so the block below would not run anyway.
                    if (usableReachedEnd || loadingNextPage) {
                        return;
                    }
                    loadNextPage(queryType, true);
                }
                // Same trigger as above for the unusable tab, checked against unusableAdapter's
                // count.
                if (queryType == 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && ((ListView) couponListView.getRefreshableView()).getLastVisiblePosition() >= unusableAdapter.getCount() - 1) {
                    if (unusableReachedEnd || loadingNextPage) {
                        return;
                    }
                    loadNextPage(queryType, true);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        couponListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{refreshView}, this, changeQuickRedirect, false, 11558,
                        new Class[]{PullToRefreshBase.class}, void.class);
                if (changeResult.isSupported) {
                    return ;
                }
                // Reloads page 1 of the current tab without clearing the list first; the append
                // methods clear the adapter when the response arrives, so the old items stay on
                // screen until then.
                reloadCoupons(queryType, false, true);
            }
        });
        couponListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect,
                        false, 11559, new Class[]{AdapterView.class, View.class, int.class, long.class}, void.class);
                if (changeResult.isSupported) {
                    return ;
                }
                // Only taps on the usable tab select a coupon; taps on unusable entries do
                // nothing.
                if (queryType != 0) {
                    // Click positions are one ahead of adapter indexes, so a tap at position p
                    // selects adapter entry p - 1. Example: position 3 picks entry 2.
                    CouponInfoEntry selectedEntry = usableAdapter.getItem(position - 1);
                    selectedEntry.setChecked(true);
                    int itemCount = usableAdapter.getCount();
                    if (itemCount > 0) {
                        // Unchecks every other entry, so only the tapped coupon stays checked.
                        for (int i = 0; i < itemCount; i++) {
                            CouponInfoEntry entry = (CouponInfoEntry) usableAdapter.getItem(i);
                            if (i != position - 1) {
                                entry.setChecked(false);
                            }
                        }
                    }
                    usableAdapter.notifyDataSetChanged();
                    // Reports the chosen id to the listener before closing the dialog.
                    selectListener.onCouponSelected(true, selectedEntry.getCouponId());
                    dismiss();
                }
            }
        });

        // Both adapters are created here, after the listeners are attached; the listeners only
        // read them once events arrive.
        usableAdapter = new CouponSelectableAdapter(getActivity());
        unusableAdapter = new CouponUnusableAdapter(getActivity());

    }

    /**
     * Derives the next page number from how many coupons are already loaded, at 15 per page.
     * Examples: 15 loaded gives 15 / 15 = 1, so page 2; 30 gives page 3; 20 gives 1 + 1 = page 2;
     * any count under 15, including 0, gives page 2.
     */
    private int computePageCount(ArrayAdapter adapter) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 11536,
                new Class[]{ArrayAdapter.class}, int.class);
        if (changeResult.isSupported) {
            return (int) changeResult.result;
        }
        int rst = adapter.getCount() / 15;
        if (rst == 0) {
            return 2;
        } else {
            return rst + 1;
        }

    }

    /**
     * Loads page 1 of the given type. A normal reload hides the footer, the empty view and the
     * list, then clears and attaches the tab's adapter. A pull-to-refresh skips those steps and
     * keeps the current items visible.
     */
    private void reloadCoupons(int type, boolean showloading, boolean isPullRefresh) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{new Integer(type), new Byte(showloading ? (byte) 1 : (byte) 0),
                new Byte(isPullRefresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11537,
                new Class[]{int.class, boolean.class, boolean.class}, void.class);
        if (changeResult.isSupported) {
            return ;
        }
        if (!isPullRefresh) {
            footerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            couponsListContent.setVisibility(View.GONE);

            // Type 1 selects the usable adapter; any other value selects the unusable adapter.
            if (type == 1) {
                usableAdapter.clear();
                couponListView.setAdapter(usableAdapter);
            } else {
                unusableAdapter.clear();
                couponListView.setAdapter(unusableAdapter);
            }
        }
        showLoading(showloading);
        // Cleared so that a next-page load still pending from before does not block scroll loading
        // after this reload.
        loadingNextPage = false;
        requestCoupons(type, 1, isPullRefresh);
    }

    /**
     * Requests the page after those already loaded for the given type. loadingNextPage is set
     * before sending so that the scroll listener does not fire another request in the meantime.
     */
    private void loadNextPage(int type, boolean showloading) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{new Integer(type), new Byte(showloading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 11538, new Class[]{int.class, boolean.class}, void.class);
        if (changeResult.isSupported) {
            return ;
        }
        showLoading(showloading);
        loadingNextPage = true;

        if (type == 1) {
            requestCoupons(type, computePageCount(usableAdapter), false);
        } else {
            requestCoupons(type, computePageCount(unusableAdapter), false);
        }
    }

    /**
     * call api request the coupons
     *
     * @param type               couponType 1: usable coupon, 0: unusable coupon
     * @param pageNo             request page number
     * @param isFromPullDownRefresh is from pull down to refresh to reload list
     */
    private void requestCoupons(int type, int pageNo, final boolean isFromPullDownRefresh) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(pageNo), new Byte(isFromPullDownRefresh ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 11539, new Class[]{int.class, int.class, boolean.class}, void.class);
        if (changeResult.isSupported) {
            return ;
        }
        // queryType switches before the response arrives, so a response still in flight for the
        // other tab fails the requestType check in the callback and is ignored.
        queryType = type;
        queryRequest.setQueryType(type);
        queryRequest.setPageNo(pageNo);
        // The page size of 15 must match the 15 used by computePageCount and by the end-of-list
        // checks in onSuccess.
        queryRequest.setPageSize(15);
        // Keeps the type of this request, so the callback can tell whether the visible tab has
        // changed since it was sent.
        final int requestType = type;

        MapiClient.request((BaseActivity) getActivity(), queryRequest,
                new MapiCallback<HttpMapiResponse<QueryCouponResponse>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean onSuccess(HttpMapiResponse<QueryCouponResponse> response) {
                        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                                11561, new Class[]{HttpMapiResponse.class}, boolean.class);
                        if (changeResult.isSupported) {
                            return (boolean) changeResult.result;
                        }
                        // Drops a response for a tab that is no longer shown, leaving loading
                        // state, list and titles as they are.
                        if (requestType != queryType) {
                            return true;
                        }
                        loadingNextPage = false;
                        couponListView.onRefreshComplete();

                        // The response carries counts for both tabs, so both radio labels are
                        // updated from any accepted page.
                        updateTabTitles(response.getContent().getAvailableCount(), response.getContent().getUnavailableCount());

                        // The empty view depends on the total count the server reports for the
                        // current tab, not on the size of this page.
                        if (queryType == 1 && response.getContent().getAvailableCount() == 0) {
                            couponsListContent.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else if (queryType == 0 && response.getContent().getUnavailableCount() == 0) {
                            couponsListContent.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            couponsListContent.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                        }

                        final ArrayList<CouponInfoEntry> couponList = response.getContent().getCouponList();

                        // A page shorter than 15 is taken as the last one. Example: 8 coupons show
                        // the footer and set the tab's reached-end flag; exactly 15 hide the
                        // footer and allow another page request.
                        if (couponList.size() < 15) {
                            footerView.setVisibility(View.VISIBLE);
                        } else {
                            footerView.setVisibility(View.GONE);
                        }

                        if (queryType == 1) {
                            usableReachedEnd = response.getContent().getCouponList().size() < 15;

                            // A pull-to-refresh replaces the list contents, while a next-page load
                            // appends to them.
                            appendUsableCoupons(couponList, isFromPullDownRefresh);
                        } else {
                            unusableReachedEnd = response.getContent().getCouponList().size() < 15;

                            appendUnusableCoupons(couponList, isFromPullDownRefresh);
                        }

                        ManualChooseCouponFragment.this.showLoading(false);

                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean isError, Object e) {
                        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0), e}, this,
                                changeQuickRedirect, false, 11562, new Class[]{boolean.class, Object.class}, boolean.class);
                        if (changeResult.isSupported) {
                            return (boolean) changeResult.result;
                        }
                        // Ignores failures for a tab that is no longer shown, as onSuccess does.
                        if (requestType != queryType) {
                            return false;
                        }
                        loadingNextPage = false;
                        // Falls back to plain labels, since no counts are known after a failure.
                        updateTabTitles(-1, -1);
                        ManualChooseCouponFragment.this.showLoading(false);
                        couponListView.onRefreshComplete();
                        return false;
                    }

                });
    }

    /**
     * The pair (-1, -1) shows the plain labels; otherwise the counts are formatted as text into
     * the label strings. The isAdded guard matters because getString throws on a fragment that is
     * no longer attached.
     */
    private void updateTabTitles(int usableCount, int unusableCount) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{new Integer(usableCount), new Integer(unusableCount)}, this, changeQuickRedirect, false, 11540,
                new Class[]{int.class, int.class}, void.class);
        if (changeResult.isSupported) {
            return ;
        }
        if (isAdded()) {
            if (usableCount == -1 && unusableCount == -1) {
                usableRadio.setText(getString(R.string.order_coupon_usable));
                unusableRadio.setText(getString(R.string.order_coupon_unusable));
            } else {
                usableRadio.setText(String.format(getString(R.string.order_coupon_usable_with_value), String.valueOf(usableCount)));
                unusableRadio.setText(String.format(getString(R.string.order_coupon_unusable_with_value), String.valueOf(unusableCount)));
            }
        }
    }

    /**
     * Marks entries whose id equals couponId as checked, then adds them to the adapter, clearing
     * it first on a pull-to-refresh. Skipped entirely when the fragment is no longer added.
     */
    private void appendUsableCoupons(ArrayList<CouponInfoEntry> couponList, boolean isFromPull) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{couponList, new Byte(isFromPull ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                11541, new Class[]{ArrayList.class, boolean.class}, void.class);
        if (changeResult.isSupported) {
            return ;
        }
        if (isAdded()) {
            for (CouponInfoEntry entry:couponList) {
                if (entry.getCouponId().equals(couponId)) {
                    entry.setChecked(true);
                }
            }
            // If the adapter is missing, a new one is created, filled and attached. Otherwise the
            // existing adapter is cleared for a pull-to-refresh, or simply appended to for a next
            // page.
            if (usableAdapter == null) {
                usableAdapter = new CouponSelectableAdapter(getActivity());
                usableAdapter.addAll(couponList);
                couponListView.setAdapter(usableAdapter);
            } else {
                if (isFromPull) {
                    usableAdapter.clear();
                }
                usableAdapter.addAll(couponList);
                usableAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Mirrors appendUsableCoupons for the unusable adapter, without preselection.
     */
    private void appendUnusableCoupons(ArrayList<CouponInfoEntry> couponList, boolean isFromPull) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{couponList, new Byte(isFromPull ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                11542, new Class[]{ArrayList.class, boolean.class}, void.class);
        if (changeResult.isSupported) {
            return ;
        }
        if (isAdded()) {
            if (unusableAdapter == null) {
                unusableAdapter = new CouponUnusableAdapter(getActivity());
                unusableAdapter.addAll(couponList);
                couponListView.setAdapter(unusableAdapter);
            } else {
                if (isFromPull) {
                    unusableAdapter.clear();
                }
                unusableAdapter.addAll(couponList);
                unusableAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reloads only when the checked tab differs from queryType, so checking the current tab again
     * sends nothing. Any id other than usable_coupon is treated as the unusable tab.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 11543,
                new Class[]{RadioGroup.class, int.class}, void.class);
        if (changeResult.isSupported) {
            return ;
        }
        if (checkedId == R.id.usable_coupon) {
            if (queryType != 1) {
                reloadCoupons(1, true, false);
            }
        } else {
            if (queryType != 0) {
                reloadCoupons(0, true, false);
            }
        }
    }

    /**
     * 请求服务器的动画效果管理
     */
    private void showLoading(boolean isLoading) {
        // Always empties the loading_view frame first, then adds a freshly inflated spinner when
        // isLoading is true, so at most one spinner is ever shown. Nothing happens if the fragment
        // is detached or the frame is missing.
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{new Byte(isLoading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11544,
                new Class[]{boolean.class}, void.class);
        if (changeResult.isSupported) {
            return ;
        }

        if (isAdded()) {
            Window window = getActivity().getWindow();
            FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.loading_view);
            if (frameLayout != null) {
                frameLayout.removeAllViews();

                if (isLoading) {
                    View loadingView = LayoutInflater.from(getActivity()).inflate(R.layout.base_loading_layout, null);
                    startAnimationLoading(loadingView);
                    frameLayout.addView(loadingView);
                }
            }

        }

    }

    /**
     * 请求服务器的动画效果处理（开始执行）
     */
    private void startAnimationLoading(View loadingView) {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[]{loadingView}, this, changeQuickRedirect, false, 11545, new Class[]{View.class},
                void.class);
        if (changeResult.isSupported) {
            return ;
        }
        //接口请求过程中动画
        //请求获取到数据以后，取消动画，显示界面
        Animation rotate = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_anim_loading);
        //设置动画运动时的动画为匀速的
        LinearInterpolator lir = new LinearInterpolator();
        rotate.setInterpolator(lir);
        loadingView.findViewById(R.id.animation_view).setAnimation(rotate);
        loadingView.findViewById(R.id.animation_view).startAnimation(rotate);
    }

    @Override
    public void onResume() {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11546, new Class[0], void.class);
        if (changeResult.isSupported) {
            return ;
        }
        super.onResume();
        // Runs on every resume, not only the first, so each return to this dialog reloads the
        // current tab from page 1 and resets the tab titles. Arguments must hold
        // "queryCouponRequest", because requestCoupons uses it directly.
        readArguments();
    }

    /**
     * Cancels this fragment's MapiClient requests (isCancelWhenQuit is true here), and also
     * cancels work tagged with this fragment in the app's RequestExecutor, if one exists.
     */
    @Override
    public void onStop() {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11547, new Class[0], void.class);
        if (changeResult.isSupported) {
            return ;
        }
        super.onStop();
        if (isCancelWhenQuit()) {
            MapiClient.cancelRequests(this);
        }
        RequestExecutor requestExecutor = PilotApp.getInstance().getServiceClient();
        if (requestExecutor != null) {
            requestExecutor.cancelByTag(this);
        }
    }

    /**
     * The tag is the instance's hash code as text, so each dialog instance gets its own tag.
     */
    @Override
    public String getRequestTag() {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11548, new Class[0],
                String.class);
        if (changeResult.isSupported) {
            return (String) changeResult.result;
        }
        return "" + this.hashCode();
    }

    /**
     * Requests may be sent only while the fragment is attached to an activity.
     */
    @Override
    public boolean isCanSend() {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11549, new Class[0],
                boolean.class);
        if (changeResult.isSupported) {
            return (boolean) changeResult.result;
        }
        return isAdded();
    }

    /**
     * 针对Mapi请求，界面退出时是否取消请求
     */
    public boolean isCancelWhenQuit() {
        // Always true here, so onStop always cancels the MapiClient requests tied to this
        // fragment.
        return true;
    }

    /**
     * Returns the fragment's context, which Fragment.getContext gives as null once the fragment is
     * detached.
     */
    @Override
    public Context getMContext() {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11550, new Class[0],
                Context.class);
        if (changeResult.isSupported) {
            return (Context) changeResult.result;
        }
        return getContext();
    }

    /**
     * Same value as getMContext: the fragment's context, null when detached.
     */
    @Override
    public Context getAndroidContext() {
        PatchProxyResult changeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11552, new Class[0],
                Context.class);
        if (changeResult.isSupported) {
            return (Context) changeResult.result;
        }
        return getContext();
    }
}
