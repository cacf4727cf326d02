/*
 * Shows a pull-to-refresh, paged list of family accounts and lets the user open an account's
 * detail screen or unbind it. The first page comes from the hosting FamilyAccoutActivity. Pulling
 * down reloads from offset 0. Stopping at the bottom asks for the next 15 items, starting at the
 * adapter's current count. The noMoreData and loadingNextPage flags gate that paging, and
 * footerAdded keeps the footer view to one per fragment instance. Unbinding runs through a
 * confirmation dialog, a request, and a result dialog; when the server reports success, that last
 * dialog asks the activity to reload accounts.
 */
package com.lorvalix.utcar.usercenter.familyaccout.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.familyaccout.activity.FamilyAccountDetailActivity;
import com.lorvalix.utcar.usercenter.familyaccout.activity.FamilyAccoutActivity;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountlist.FamilyAccount;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountlist.FamilyAccountItem;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.familyaccountlist.FamilyAccountListRequest;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.unbindfamilyaccout.UnbindRequest;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.unbindfamilyaccout.UnbindResponse;

import java.util.ArrayList;

import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.FamilyAccountListAdapter;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

/**
 * The adapter is given this fragment as its ItemActionListener, so per-row detail and unbind
 * actions arrive in onCheckDetail and onItemAction.
 */
public class FamilyAccoutListFragment extends BaseFragment implements FamilyAccountListAdapter.ItemActionListener {
    /**
     * 是否已经添加footer；
     */
    private boolean footerAdded = false;

    private PullToRefreshListView listView;
    private FamilyAccountListAdapter adapter;
    /**
     * Only bindData assigns this, from the activity, so addFooterIfNeeded judges by that first
     * snapshot; later page responses do not replace it.
     */
    private FamilyAccount familyAccount;
    /**
     * Set true whenever a page returns fewer than 15 items; while true, the scroll listener skips
     * loading.
     */
    private boolean noMoreData;
    /**
     * True from sending a next-page request until its response or error, so repeated
     * idle-at-bottom scroll events cannot start parallel requests for the same offset.
     */
    private boolean loadingNextPage;

    public static final FamilyAccoutListFragment newInstance() {
        FamilyAccoutListFragment info = new FamilyAccoutListFragment();
        return info;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_family_account_list_layout, null);
        initViews(rootView);
        // bindData must follow initViews because it uses adapter and listView, which are created
        // there.
        bindData();
        return rootView;
    }

    private void initViews(View contentView) {
        listView = (PullToRefreshListView) contentView.findViewById(R.id.pull_refresh_list);
        adapter = new FamilyAccountListAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Fires only when scrolling stops and the last visible row is at or past the last
                // adapter item, after header and footer rows are subtracted. For example, with one
                // header, one footer and 15 items, seeing the footer at position 16 gives 16 - 1 -
                // 1 = 14, which meets 15 - 1.
                if ((scrollState == SCROLL_STATE_IDLE) && (listView.getRefreshableView().getLastVisiblePosition() - listView.getRefreshableView().getFooterViewsCount() - listView.getRefreshableView().getHeaderViewsCount() >= adapter.getCount() - 1)) {
                    // 当不滚动和滚动到最后一个item时
                    if (noMoreData) {
                        // 说明没有更多数据，但是还是滑到了最后，就不执行任何操作；
                    } else {
                        // 加载更多数据；
                        loadNextPage(false);
                    }
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });

        listView.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                // Passing true makes the response and error callbacks call onRefreshComplete,
                // which ends the pull indicator.
                loadFirstPage(true);
            }
        });

        contentView.findViewById(R.id.open_for_him_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button works only when the host is a FamilyAccoutActivity; in any other host
                // it does nothing.
                if (getActivity() != null && getActivity() instanceof FamilyAccoutActivity) {
                    ((FamilyAccoutActivity) getActivity()).openAddAccount();
                }
            }
        });
    }

    private void bindData() {
        if (getActivity() != null && getActivity() instanceof FamilyAccoutActivity) {
            familyAccount = ((FamilyAccoutActivity) getActivity()).getFamilyAccount();
            if (familyAccount == null) return;

            // 15 is the page size used by every request here, so a shorter list means this is the
            // last page: 14 items set noMoreData, while exactly 15 leave paging on.
            if (familyAccount.getFamilyAccountList().size() < 15) {
                // 说明没有更多数据了；
                this.noMoreData = true;
            } else {
                this.noMoreData = false;
            }
            ArrayList<FamilyAccountItem> familyAccounts = familyAccount.getFamilyAccountList();
            adapter.addItems(familyAccounts);
            adapter.notifyDataSetChanged();

            addFooterIfNeeded();
        }
    }

    /**
     * 加载第一页数据
     */
    public void loadFirstPage(final boolean refresh) {
        // Always asks for offset 0 with limit 15, whether the call comes from a pull-down or
        // elsewhere.
        if (getActivity() != null) {
            FamilyAccountListRequest request = new FamilyAccountListRequest();
            request.setOffset(0);
            request.setLimit(15);

            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<FamilyAccount>>() {
                @Override
                public boolean onResponse(HttpMapiResponse<FamilyAccount> response) {
                    if (refresh) {
                        // The pull indicator ends before the content check, so a null response
                        // still clears it.
                        listView.onRefreshComplete();
                    }

                    if (response != null && response.getContent() != null) {

                        // Clearing first makes a reload replace the rows instead of appending to
                        // them.
                        if (adapter != null && adapter.getCount() > 0) {
                            adapter.clear();
                        }

                        // An empty result leaves the list cleared, stops paging, and returns
                        // before items are added, the selection is reset or the footer is checked.
                        if (response.getContent().getFamilyAccountList().size() < 1) {
                            // 说明没有任何数据；
                            noMoreData = true;
                            return false;
                        }

                        if (response.getContent().getFamilyAccountList().size() < 15) {
                            // 说明没有更多数据了；
                            noMoreData = true;
                        } else {
                            noMoreData = false;
                        }
                        ArrayList<FamilyAccountItem> items = response.getContent().getFamilyAccountList();
                        if (adapter != null) {
                            adapter.addItems(items);
                            adapter.notifyDataSetChanged();
                        }

                        //设置listview显示的位置
                        listView.getRefreshableView().setSelection(0);

                        addFooterIfNeeded();
                    }

                    return false;
                }

                @Override
                public boolean onError(boolean b, Object exception) {
                    if (refresh) {
                        listView.onRefreshComplete();
                    }
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return false;
                }

            });
        }
    }

    /**
     * 加载下一页数据
     */
    public void loadNextPage(final boolean refresh) {
        // Skipped while another next-page request is pending.
        if (getActivity() != null && !loadingNextPage) {
            FamilyAccountListRequest request = new FamilyAccountListRequest();
            // The offset is the count of rows already loaded; after two full pages of 30 rows, the
            // request is offset 30, limit 15.
            request.setOffset(adapter.getCount());
            request.setLimit(15);

            // Set before sending, so a scroll event arriving before the reply sees the guard.
            loadingNextPage = true;
            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<FamilyAccount>>() {
                @Override
                public boolean onResponse(HttpMapiResponse<FamilyAccount> response) {
                    // Cleared first, so even a reply with null content lets a later scroll try
                    // again.
                    loadingNextPage = false;
                    if (response != null && response.getContent() != null) {

                        // The scroll listener passes false, so this applies only to callers that
                        // pass true.
                        if (refresh) {
                            listView.onRefreshComplete();
                        }

                        if (response.getContent().getFamilyAccountList().size() < 15) {
                            // 说明没有更多数据了；
                            noMoreData = true;
                        } else {
                            noMoreData = false;
                        }
                        ArrayList<FamilyAccountItem> items = response.getContent().getFamilyAccountList();
                        adapter.addItems(items);
                        adapter.notifyDataSetChanged();
                        addFooterIfNeeded();
                    }

                    return false;
                }

                @Override
                public boolean onError(boolean b, Object exception) {
                    // An error clears the pending flag but leaves noMoreData unchanged, so the
                    // next idle scroll at the bottom retries the same offset.
                    loadingNextPage = false;
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return false;
                }

            });
        }
    }

    /**
     * 添加列表底部加的视图
     */
    private void addFooterIfNeeded() {
        // The footer is added only when the activity is attached, the account data has loaded,
        // isHasForOther is false and the initial list held fewer than 15 items.
        if (getActivity() != null && familyAccount != null && !familyAccount.isHasForOther() && familyAccount.getFamilyAccountList().size() < 15) {
            // 如果已经添加过footer
            if (footerAdded) {

            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_family_account_list_footer_view, null);
                // The footer goes on the inner ListView, so it is counted in getFooterViewsCount
                // in the scroll check.
                listView.getRefreshableView().addFooterView(view);
                // Because this flag is never reset, later calls never add a second footer.
                footerAdded = true;
            }
        }
    }

    @Override
    public void onCheckDetail(String familyAccountId) {
        // The detail screen is launched through the activity with request code 10103, so its
        // result reaches the activity's onActivityResult, not this fragment's. The id travels
        // under the extra key "familyAccountId".
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            Intent intent = new Intent(getActivity(), FamilyAccountDetailActivity.class);

            intent.putExtra("familyAccountId", familyAccountId);
            ((BaseActivity) getActivity()).startActivityForResult(intent, 10103);
        }
    }

    /**
     * 弹出解绑确认框，确认后解绑
     */
    @Override
    public void onItemAction(int familyAccountState, final String familyAccountId) {
        if (getActivity() != null) {
            // A state of 1 picks tip2 as the dialog title; any other state picks tip1. The left
            // "wait" button does nothing, and the right "sure" button starts the unbind.
            DialogParams params = DialogParams.oneTitleTwoBtn(familyAccountState == 1 ? getString(R.string.family_account_unbind_tip2) : getString(R.string.family_account_unbind_tip1), getString(R.string.family_account_unbind_wait), getString(R.string.family_account_unbind_sure));
            new CommonAlertDialog().show(getActivity(), params, new DialogCallback() {
                @Override
                public void onLeftButtonClick(int position) {

                }

                @Override
                public void onRightButtonClick(int position) {
                    unbindFamilyAccount(familyAccountId);
                }
            });
        }
    }

    /**
     * 解绑家庭账户
     */
    private void unbindFamilyAccount(String familyAccountId) {
        if (getActivity() != null) {
            UnbindRequest request = new UnbindRequest();
            request.setFamilyAccountId(familyAccountId);

            MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<UnbindResponse>>() {
                @Override
                public boolean onResponse(HttpMapiResponse<UnbindResponse> response) {
                    // Only a reply with content reaches the result dialog; onError shows nothing,
                    // so a failed request leaves the screen unchanged.
                    if (response != null && response.getContent() != null) {
                        showUnbindResult(response.getContent());
                    }

                    return false;
                }

                @Override
                public boolean onError(boolean b, Object exception) {
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }

            });
        }
    }

    /**
     * 显示解绑接口返回结果
     */
    private void showUnbindResult(final UnbindResponse response) {
        if (getActivity() != null) {
            // A one-button dialog shows the server's message; the callback reports its single
            // button as the left button.
            DialogParams params = DialogParams.oneTitleOneBtn(response.getMessage(), getString(R.string.action_know));
            new CommonAlertDialog().show(getActivity(), params, new DialogCallback() {
                @Override
                public void onLeftButtonClick(int i) {
                    // The list is reloaded through the activity only when the server's status is
                    // true, and only if the host is still a FamilyAccoutActivity when the button
                    // is pressed.
                    if (response.isStatus()) {
                        //如果接口返回的状态为true，重新加载家庭账户
                        if (getActivity() != null && getActivity() instanceof FamilyAccoutActivity) {
                            ((FamilyAccoutActivity) getActivity()).loadFamilyAccounts();
                        }
                    }
                }

                @Override
                public void onRightButtonClick(int i) {

                }
            });
        }
    }
}
