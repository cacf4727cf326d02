/*
 * Shows the user's own parties in a pull-to-refresh list filled through PartyListLoader, a
 * subclass of PagedListLoader bound to an InvitationMyPartyRequest and the
 * InvitationMyPartyResponse class. initViews finds the views, makes a tap on a row open that
 * party's wapURL in CommonWebActivity, then creates the request and loader and starts the first
 * load with refresh. The loader's callbacks switch between the list and the empty-state layout,
 * and isSameItem matches entries by party ID. Most methods and callbacks return early when
 * PatchProxy reports the call as supported.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshAdapterViewBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.BaseListHttpRequest;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.usercenter.wallet.mapi.invitationmyparty.InvitationMyPartyRequest;
import com.lorvalix.utcar.usercenter.wallet.mapi.invitationmyparty.InvitationMyPartyResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.InvitationListMyPartyItemInfo;

import unnamed.InvitationPartyAdapter;
import unnamed.PagedListLoader;
import unnamed.RequestContext;
import unnamed.ResourceIds;

/**
 *
 * 功能：约伴
 */
public class InvitationMyPartyListActivity extends BaseActivity{
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView backButton;
    private PullToRefreshListView partyListView;
    private RelativeLayout noMessageLayout;
    private InvitationPartyAdapter adapter;
    /**
     * Created once in initViews and afterwards used only by the loader.
     */
    private InvitationMyPartyRequest request;
    private PartyListLoader listLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18387, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        // Must come before initViews, which looks up its views in this layout.
        setContentView(R.layout.activity_invitation_my_party_list_layout);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18388, new Class[0], Void.TYPE).isSupported)
            return;
        backButton = (ImageView) findViewById(R.id.back_title);
        partyListView = (PullToRefreshListView) findViewById(R.id.invitation_my_party_list);
        noMessageLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
        initTitle(R.string.user_center_invitation_mine_button);
        partyListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // The adapter is not set on the list here; it is passed to the loader below together with
        // the list view.
        adapter = new InvitationPartyAdapter(this);
        partyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 18389, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported)
                    return;
                // Guards taps that arrive before initViews has assigned the adapter.
                if (adapter == null) {
                    return;
                }
                // The tapped position is shifted down by one, so position 1 reads entry 0; when
                // getPartyInfo returns null, no page is opened.
                InvitationListMyPartyItemInfo info = adapter.getPartyInfo(position - 1);
                if (info != null) {

                    Intent intent = new Intent(InvitationMyPartyListActivity.this, CommonWebActivity.class);
                    // The forwardurl and title extras give CommonWebActivity the page address and
                    // the screen title, which reuses the mine-button string.
                    intent.putExtra("forwardurl", info.wapURL);
                    intent.putExtra("title", InvitationMyPartyListActivity.this.getResources().getString(R.string.user_center_invitation_mine_button));
                    InvitationMyPartyListActivity.this.startActivity(intent);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18391, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                finish();
            }
        });
        request = new InvitationMyPartyRequest();
        listLoader = new PartyListLoader(partyListView, adapter, request, InvitationMyPartyResponse.class, this);
        listLoader.setPageType(2);
        // The first load starts as soon as the views are built; unlike the meeting list, this
        // screen does not reload in onResume.
        listLoader.refresh();

    }


    public class PartyListLoader extends PagedListLoader<InvitationListMyPartyItemInfo> {
        /**
         * Separate from the outer class's field of the same name and used only by this loader's
         * own PatchProxy calls.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public PartyListLoader(PullToRefreshAdapterViewBase listView, ArrayAdapter<InvitationListMyPartyItemInfo> adapter, BaseListHttpRequest request, Class response, RequestContext context) {
            super(listView, adapter, request, response, context);
        }

        @Override
        public void onNoMoreData() {

        }

        @Override
        public void onDataLoaded() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18393, new Class[0], Void.TYPE).isSupported)
                return;
            // Data has arrived, so the empty-state layout is removed and the list is shown again,
            // undoing any earlier onLoadEmpty.
            noMessageLayout.setVisibility(View.GONE);
            partyListView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadEmpty() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18394, new Class[0], Void.TYPE).isSupported)
                return;
            // Both views use GONE, so exactly one of the list and the empty-state layout takes up
            // space.
            noMessageLayout.setVisibility(View.VISIBLE);
            partyListView.setVisibility(View.GONE);
        }

        @Override
        public boolean isSameItem(InvitationListMyPartyItemInfo old, InvitationListMyPartyItemInfo newItem) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{old, newItem}, this, changeQuickRedirect, false, 18395, new Class[]{InvitationListMyPartyItemInfo.class, InvitationListMyPartyItemInfo.class}, Boolean.TYPE);
            // A supported patch result replaces the comparison and is unboxed to a boolean.
            if (proxyResult.isSupported)
                return (boolean) proxyResult.result;
            // A missing item or a missing party ID never counts as a match, even if both IDs are
            // null.
            if (old == null || newItem == null || old.getPartyId() == null || newItem.getPartyId() == null)
                return false;
            // IDs are compared ignoring case, so "AB12" and "ab12" count as the same party, while
            // "AB12" and "AB13" do not.
            return old.getPartyId().equalsIgnoreCase(newItem.getPartyId());
        }
    }
}
