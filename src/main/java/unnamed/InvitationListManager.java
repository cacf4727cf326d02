/*
 * Drives a paged list of meeting invitations shown by an InvitationListActivity. init attaches
 * scroll, pull-to-refresh and item-click listeners to the activity's list view. requestInvitations
 * loads a first page of 15 into a cleared adapter, and loadMore appends the next 15 starting at
 * the adapter's current count. The shared fields pendingRequest and reachedEnd decide whether the
 * scroll listener may start another page. A click either fetches the invitation letter or opens a
 * dispatch or trip screen, and deleteInvitation removes a row once the server confirms, reloading
 * when the list runs empty.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.data.commonmode.InvitationEntry;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
import com.lorvalix.utcar.ucar.trip.activity.InvitationLetterActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.usercenter.redeem.mapi.meetingcarinvitation.MeetingCarInvitaitonResponse;
import com.lorvalix.utcar.usercenter.redeem.mapi.meetingcarinvitation.MeetingCarInvitationRequest;
import com.lorvalix.utcar.usercenter.wallet.activity.InvitationListActivity;
import com.lorvalix.utcar.usercenter.wallet.mapi.invitationmeeting.InvitationMeetingDeleteRequest;
import com.lorvalix.utcar.usercenter.wallet.mapi.invitationmeeting.InvitationMeetingDeleteResponse;
import com.lorvalix.utcar.usercenter.wallet.mapi.invitationmeeting.InvitationMeetingRequest;
import com.lorvalix.utcar.usercenter.wallet.mapi.invitationmeeting.InvitationMeetingResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.InvitationListMeetingItemInfo;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Descrption 邀请函列表MNG
 */
public class InvitationListManager {
    /**
     * Passed to PatchProxy.proxy by the methods here that call it; when the returned result
     * reports isSupported, that method returns the proxy's result, or nothing, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cleared by onDestroy; init registers nothing while it is null.
     */
    private InvitationListActivity activity;
    /**
     * Set true when a page returns fewer than 15 items, or when a first-page request fails or
     * comes back empty. The scroll listener will not call loadMore while it is true.
     */
    boolean reachedEnd = false;
    /**
     * Holds the most recent page request. Each request replaces it, and it is cleared when that
     * request completes or by onDestroy.
     */
    private InvitationMeetingRequest pendingRequest;

    public InvitationListManager(InvitationListActivity activity) {
        this.activity = activity;
    }

    /**
     * Registers the three list listeners. They capture the list view and adapter that the activity
     * returns at this moment. Returns without registering anything when activity is null, for
     * example after onDestroy.
     */
    public void init() {
        InvitationListActivity currentActivity;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18718, new Class[0], Void.TYPE).isSupported && (currentActivity = this.activity) != null) {
            final InvitationListActivity listActivity = currentActivity;
            final PullToRefreshSwapeListView listView = listActivity.getMeetingListView();
            final InvitationMeetingAdapter adapter = listActivity.getAdapter();
            listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // scrollState 0 is AbsListView.SCROLL_STATE_IDLE, so the end-of-list check
                    // runs once scrolling stops rather than on every scroll frame.
                    if (!PatchProxy.proxy(new Object[]{view, new Integer(scrollState)}, this, changeQuickRedirect, false, 18728, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE).isSupported && scrollState == 0) {
                        ListView lv = (ListView) listView.getRefreshableView();
                        // Turns the last visible row into an adapter index by subtracting footer
                        // and header rows. Example: last visible position 16 with one footer and
                        // one header gives 14; with 15 items in the adapter, 14 >= 14 passes the
                        // check below.
                        int last = lv.getLastVisiblePosition() - lv.getFooterViewsCount();
                        int last2 = last - lv.getHeaderViewsCount();
                        if (last2 >= adapter.getCount() - 1) {
                            // Blocks a second page while any request is in flight, including a
                            // first-page refresh, since both store their request in
                            // pendingRequest. reachedEnd stays true until a page of 15 or more
                            // items arrives.
                            if (InvitationListManager.this.reachedEnd || InvitationListManager.this.pendingRequest != null) {
                                return;
                            }
                            InvitationListManager.this.loadMore();
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
            listView.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
                    if (!PatchProxy.proxy(new Object[]{pullToRefreshBase}, this, changeQuickRedirect, false, 18729, new Class[]{PullToRefreshBase.class}, Void.TYPE).isSupported) {
                        // Passes true so that both response handlers call
                        // listView.onRefreshComplete.
                        InvitationListManager.this.requestInvitations(true);
                    }
                }
            });
            // Routes each click by the row's invitationStatus and reports every click that passes
            // the PatchProxy check to ClickEventTracker.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                private static JoinPoint.StaticPart itemClickPoint = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    preClinit();
                }

                // Builds the static join point that describes onItemClick for click tracking.
                private static void preClinit() {
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18731, new Class[0], Void.TYPE).isSupported) {
                        Factory joinPointFactory = new Factory("InvitationMeetingListMng.java", MethodHandles.lookup().lookupClass());
                        itemClickPoint = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.usercenter.wallet.widget.InvitationMeetingListMng$3", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 78);
                    }
                }

                @Override
                public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {
                    if (!PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 18730, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                        // The join point is built before the try so the finally block can hand it
                        // to ClickEventTracker on every exit path, including the returns inside
                        // the switch.
                        JoinPoint joinPoint = Factory.makeJP(itemClickPoint, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
                        try {
                            // While isSwiping() reports true, a click only calls Ev() and opens nothing.
                            if (listView.isSwiping()) {
                                listView.Ev();
                            } else if (adapter != null && position <= adapter.getCount()) {
                                InvitationListMeetingItemInfo itemInfo = adapter.getMeetingInfo(position - 1);
                                Intent intent = new Intent();
                                if (itemInfo != null) {
                                    // Status 0 fetches the letter asynchronously through
                                    // openInvitationLetter. Status 1 opens DispatchActivity with
                                    // slat and slng as strings when isShowMap is set, and
                                    // TripDetailActivity otherwise. Any other status opens
                                    // nothing.
                                    switch (itemInfo.invitationStatus) {
                                        case 0:
                                            InvitationListManager.this.openInvitationLetter(itemInfo);
                                            return;
                                        case 1:
                                            if (itemInfo.isShowMap) {
                                                intent.setClass(InvitationListManager.this.activity, DispatchActivity.class);
                                                intent.putExtra("closeDispatchType", 3);
                                                intent.putExtra("upLat", String.valueOf(itemInfo.slat));
                                                intent.putExtra("upLng", String.valueOf(itemInfo.slng));
                                                // The dispatch intent carries the order id under
                                                // order_id, while the trip-detail intent below uses
                                                // orderId.
                                                intent.putExtra("order_id", itemInfo.orderId);
                                                InvitationListManager.this.activity.startActivity(intent);
                                                return;
                                            }
                                            intent.setClass(InvitationListManager.this.activity, TripDetailActivity.class);
                                            intent.putExtra("orderId", itemInfo.orderId);
                                            InvitationListManager.this.activity.startActivity(intent);
                                            return;
                                        default:
                                            return;
                                    }
                                }
                            }
                        } finally {
                            ClickEventTracker.getInstance().trackItemClick(joinPoint);
                        }
                    }
                }
            });
        }
    }

    /**
     * Loads the first page: offset 0, limit 15, with canceled invitations included. Storing the
     * new request in pendingRequest keeps the scroll listener from starting loadMore until this
     * request completes, and lets a loadMore response that arrives afterwards see that it is
     * stale. refreshing is true only when called from the pull-to-refresh listener.
     */
    public void requestInvitations(final boolean refreshing) {
        if (!PatchProxy.proxy(new Object[]{new Byte(refreshing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18719, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            final PullToRefreshSwapeListView listView = this.activity.getMeetingListView();
            final InvitationMeetingAdapter adapter = this.activity.getAdapter();
            final InvitationMeetingRequest request = new InvitationMeetingRequest();
            this.pendingRequest = request;
            this.pendingRequest.setOffset(0);
            this.pendingRequest.setLimit(15);
            this.pendingRequest.setShowCanceled(true);
            MapiClient.send(this.activity, this.pendingRequest, new MapiCallback<HttpMapiResponse<InvitationMeetingResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<InvitationMeetingResponse> response) {
                    PatchProxyResult operater = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18732, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (operater.isSupported) {
                        return ((Boolean) operater.result).booleanValue();
                    }
                    // Clears the marker only if no newer request has replaced it. Unlike in
                    // loadMore, the response is applied even when it has been replaced.
                    if (InvitationListManager.this.pendingRequest == request) {
                        InvitationListManager.this.pendingRequest = null;
                    }
                    if (refreshing) {
                        listView.onRefreshComplete();
                    }
                    // The adapter is cleared before the response is checked, so a null response or
                    // null content leaves the list empty without showing the empty state.
                    if (adapter != null) {
                        adapter.clear();
                    }
                    if (response == null || response.getContent() == null) {
                        return false;
                    }
                    // An empty first page marks the end, shows the no-message view and returns
                    // before setFooterVisible is called.
                    if (response.getContent().getInvitations().size() < 1) {
                        InvitationListManager.this.reachedEnd = true;
                        InvitationListManager.this.showEmptyState();
                        return false;
                    }
                    // Example: 15 items leaves reachedEnd false, so reaching the bottom loads
                    // more; 9 items sets it true, and true is then passed to setFooterVisible.
                    if (response.getContent().getInvitations().size() < 15) {
                        InvitationListManager.this.reachedEnd = true;
                    } else {
                        InvitationListManager.this.reachedEnd = false;
                    }
                    // Calls activity.hideNoMessage, undoing an earlier showEmptyState.
                    InvitationListManager.this.hideLoadingState();
                    if (adapter != null) {
                        adapter.appendItems(response.getContent().getInvitations());
                        adapter.notifyDataSetChanged();
                    }
                    InvitationListManager.this.activity.setFooterVisible(InvitationListManager.this.reachedEnd);
                    return true;
                }

                @Override
                public boolean onFailure(boolean canceled, Object reason) {
                    PatchProxyResult operater = PatchProxy.proxy(new Object[]{new Byte(canceled ? (byte) 1 : (byte) 0), reason}, this, changeQuickRedirect, false, 18733, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (operater.isSupported) {
                        return ((Boolean) operater.result).booleanValue();
                    }
                    if (InvitationListManager.this.pendingRequest == request) {
                        InvitationListManager.this.pendingRequest = null;
                    }
                    if (refreshing) {
                        listView.onRefreshComplete();
                    }
                    InvitationListManager.this.reachedEnd = true;
                    InvitationListManager.this.showEmptyState();
                    InvitationListManager.this.activity.setFooterVisible(InvitationListManager.this.reachedEnd);
                    return false;
                }
            });
        }
    }

    /**
     * Requests the next 15 invitations starting at the number of rows the adapter already holds.
     * Replacing pendingRequest means a first-page request still in flight will not clear the
     * marker when it finishes.
     */
    public void loadMore() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18720, new Class[0], Void.TYPE).isSupported) {
            final InvitationMeetingAdapter adapter = this.activity.getAdapter();
            this.activity.getMeetingListView();
            final InvitationMeetingRequest request = new InvitationMeetingRequest();
            this.pendingRequest = request;
            this.pendingRequest.setOffset(getCurrentOffset());
            this.pendingRequest.setLimit(15);
            this.pendingRequest.setShowCanceled(true);
            MapiClient.send(this.activity, this.pendingRequest, new MapiCallback<HttpMapiResponse<InvitationMeetingResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<InvitationMeetingResponse> response) {
                    PatchProxyResult operater = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18734, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (operater.isSupported) {
                        return ((Boolean) operater.result).booleanValue();
                    }
                    // Identity check against the marker: if a refresh started or onDestroy ran
                    // after this request was sent, the page is dropped instead of being appended
                    // to a list that was reset.
                    if (InvitationListManager.this.pendingRequest != request) {
                        return false;
                    }
                    InvitationListManager.this.pendingRequest = null;
                    InvitationListManager.this.hideLoadingState();
                    if (response == null || response.getContent() == null) {
                        return false;
                    }
                    // Same end rule as the first page. An empty page appends nothing and sets
                    // reachedEnd.
                    if (response.getContent().getInvitations().size() < 15) {
                        InvitationListManager.this.reachedEnd = true;
                    } else {
                        InvitationListManager.this.reachedEnd = false;
                    }
                    adapter.appendItems(response.getContent().getInvitations());
                    InvitationListManager.this.activity.setFooterVisible(InvitationListManager.this.reachedEnd);
                    return true;
                }

                @Override
                public boolean onFailure(boolean canceled, Object reason) {
                    // Failure only releases the marker and leaves reachedEnd unchanged, so the
                    // next idle scroll at the bottom requests the same offset again.
                    if (InvitationListManager.this.pendingRequest == request) {
                        InvitationListManager.this.pendingRequest = null;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Used when a first page is empty or its request fails.
     */
    public void showEmptyState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18721, new Class[0], Void.TYPE).isSupported) {
            this.activity.showNoMessage();
        }
    }

    public void hideLoadingState() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18722, new Class[0], Void.TYPE).isSupported) {
            this.activity.hideNoMessage();
        }
    }

    /**
     * The offset is the adapter's row count, so local deletions shift it: with 15 rows loaded and
     * one deleted, the next request asks for offset 14.
     */
    private int getCurrentOffset() {
        PatchProxyResult operater = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18723, new Class[0], Integer.TYPE);
        return operater.isSupported ? ((Integer) operater.result).intValue() : this.activity.getAdapter().getCount();
    }

    /**
     * Fetches the clicked meeting's invitations by meetingId, keeps those whose type equals
     * itemInfo.type, and opens InvitationLetterActivity with that list. A null response or null
     * content opens nothing; when no entry matches, the screen still opens with an empty list.
     */
    private void openInvitationLetter(final InvitationListMeetingItemInfo itemInfo) {
        if (!PatchProxy.proxy(new Object[]{itemInfo}, this, changeQuickRedirect, false, 18724, new Class[]{InvitationListMeetingItemInfo.class}, Void.TYPE).isSupported) {
            MeetingCarInvitationRequest request = new MeetingCarInvitationRequest();
            request.setMeetingId(itemInfo.meetingId);
            MapiClient.send(this.activity, request, new MapiCallback<HttpMapiResponse<MeetingCarInvitaitonResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean showsLoading() {
                    return true;
                }

                @Override
                public boolean interceptsFailure() {
                    return false;
                }

                @Override
                public boolean onFailure(boolean canceled, Object reason) {
                    return false;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<MeetingCarInvitaitonResponse> response) {
                    PatchProxyResult operater = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18735, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (operater.isSupported) {
                        return ((Boolean) operater.result).booleanValue();
                    }
                    if (response == null || response.getContent() == null) {
                        return false;
                    }
                    ArrayList<InvitationEntry> invitationList = response.getContent().getInvitations();
                    ArrayList<InvitationEntry> tempList = new ArrayList<>();
                    if (invitationList != null && invitationList.size() > 0) {
                        for (int i = 0; i < invitationList.size(); i++) {
                            InvitationEntry entry = invitationList.get(i);
                            // Null entries are skipped before parsing. itemInfo.type must hold a
                            // decimal integer, since Integer.parseInt throws NumberFormatException
                            // otherwise.
                            if (entry != null && entry.type == Integer.parseInt(itemInfo.type)) {
                                tempList.add(entry);
                            }
                        }
                    }
                    Intent intent = new Intent();
                    intent.setClass(InvitationListManager.this.activity, InvitationLetterActivity.class);
                    intent.putExtra("invitationList", tempList);
                    InvitationListManager.this.activity.startActivity(intent);
                    return true;
                }
            });
        }
    }

    /**
     * With the marker cleared, any loadMore response still in flight fails its identity check and
     * is dropped; with activity cleared, a later init registers nothing.
     */
    public void onDestroy() {
        this.pendingRequest = null;
        this.activity = null;
    }

    /**
     * Sends a delete for itemInfo.invitationId. The row is removed locally only when the response
     * status is 1, after which listView.Ev() is called and the first page is reloaded if the
     * adapter is empty. A failure leaves the row and only calls Ev(). Both callbacks return false.
     */
    public void deleteInvitation(final InvitationListMeetingItemInfo itemInfo) {
        if (!PatchProxy.proxy(new Object[]{itemInfo}, this, changeQuickRedirect, false, 18726, new Class[]{InvitationListMeetingItemInfo.class}, Void.TYPE).isSupported) {
            final PullToRefreshSwapeListView listView = this.activity.getMeetingListView();
            final InvitationMeetingAdapter adapter = this.activity.getAdapter();
            InvitationMeetingDeleteRequest request = new InvitationMeetingDeleteRequest();
            request.setInvitationId(itemInfo.invitationId);
            MapiClient.send(this.activity, request, new MapiCallback<HttpMapiResponse<InvitationMeetingDeleteResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<InvitationMeetingDeleteResponse> response) {
                    PatchProxyResult operater = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18736, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (operater.isSupported) {
                        return ((Boolean) operater.result).booleanValue();
                    }
                    if (response == null || response.getContent() == null) {
                        return false;
                    }
                    if (response.getContent().getStatus() == 1) {
                        adapter.remove(itemInfo);
                        adapter.notifyDataSetChanged();
                        listView.Ev();
                        // Passes false because no pull-to-refresh is in progress here.
                        InvitationListManager.this.reloadIfEmpty();
                    }
                    return false;
                }

                @Override
                public boolean onFailure(boolean canceled, Object reason) {
                    PatchProxyResult operater = PatchProxy.proxy(new Object[]{new Byte(canceled ? (byte) 1 : (byte) 0), reason}, this, changeQuickRedirect, false, 18737, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (operater.isSupported) {
                        return ((Boolean) operater.result).booleanValue();
                    }
                    listView.Ev();
                    return false;
                }
            });
        }
    }

    /**
     * Reloads the first page only when a deletion has left the adapter with zero rows.
     */
    private void reloadIfEmpty() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18727, new Class[0], Void.TYPE).isSupported) {
            if (this.activity.getAdapter().getCount() == 0) {
                requestInvitations(false);
            }
        }
    }
}
