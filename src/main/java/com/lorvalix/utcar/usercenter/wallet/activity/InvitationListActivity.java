/*
 * Shows the user's invitation list in a pull-down-to-refresh list and leaves loading and deleting
 * to an InvitationListManager. The manager is given this activity and can reach back through the
 * public getters and the show/hide and footer methods. onCreate lays out the screen, wires the
 * back button and only then builds and initialises the manager, so the list view and adapter
 * already exist when its init runs. Each onResume asks the manager for invitations again, and
 * onDestroy releases it. Apart from the two getters, most methods first hand their arguments to
 * PatchProxy and return at once when the result reports isSupported.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshSwapeListView;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.usercenter.wallet.mode.InvitationListMeetingItemInfo;

import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.InvitationListManager;
import unnamed.InvitationMeetingAdapter;
import unnamed.ResourceIds;

/**
 *
 * 功能：约伴
 */
public class InvitationListActivity extends BaseActivity {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class and its
     * anonymous listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PullToRefreshSwapeListView meetingListView;
    private RelativeLayout noMessageLayout;
    private InvitationMeetingAdapter adapter;
    private LinearLayout footerLayout;
    /**
     * Created in initPresenter and set back to null in onDestroy, which is why onResume and
     * removeMeeting check it before use.
     */
    private InvitationListManager presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When this returns early, none of the setup below runs, so the view fields and the
        // manager stay null.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18373, new Class[]{Bundle.class}, Void.TYPE).isSupported)
            return;
        super.onCreate(savedInstanceState);
        // Must come before initViews, whose findViewById lookups search this layout.
        setContentView(R.layout.activity_invitation_list_layout);
        initTitle(getString(R.string.user_center_invitation_title));
        initViews();
        initListeners();
        // Built last so the list view and adapter are already assigned when the manager's init
        // runs.
        initPresenter();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18374, new Class[0], Void.TYPE).isSupported)
            return;
        meetingListView = (PullToRefreshSwapeListView) findViewById(R.id.invitation_meeting_list);
        noMessageLayout = (RelativeLayout) findViewById(R.id.no_message_layout);
        // Only a pull down from the top of the list starts a refresh.
        meetingListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        adapter = new InvitationMeetingAdapter(this);
        meetingListView.setAdapter(adapter);
        // Inflated without a parent, then added as a footer with null data and isSelectable false,
        // so taps on it are not treated as list item selections; setFooterVisible later shows or
        // collapses it.
        footerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_footer_layout, null);
        ((ListView) meetingListView.getRefreshableView()).addFooterView(footerLayout, null, false);
    }

    /**
     * 初始化监听
     */
    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18375, new Class[0], Void.TYPE).isSupported)
            return;
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18384, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                finish();
            }
        });

    }

    /**
     * 初始化presenter
     */
    private void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18376, new Class[0], Void.TYPE).isSupported)
            return;
        presenter = new InvitationListManager(this);
        presenter.init();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18377, new Class[0], Void.TYPE).isSupported)
            return;
        // Runs on every resume, including the first one right after onCreate; the null check
        // covers a resume with no manager, for example when onCreate's body was skipped by the
        // patch check.
        if (presenter != null)
            presenter.requestInvitations(false);
        super.onResume();
    }


    /**
     * 返回列表控件
     */
    public PullToRefreshSwapeListView getMeetingListView() {
        return meetingListView;
    }

    /**
     * 返回列表adapter
     */
    public InvitationMeetingAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18378, new Class[0], Void.TYPE).isSupported)
            return;
        // The activity's own teardown runs first, then the manager is told to clean up and
        // dropped, so a later removeMeeting does nothing.
        super.onDestroy();
        presenter.onDestroy();
        presenter = null;
    }

    /**
     * 显示无数据页面
     */
    public void showNoMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18379, new Class[0], Void.TYPE).isSupported)
            return;
        // Only toggles the empty-state layout; the list view itself stays visible behind it.
        noMessageLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏无数据信息
     */
    public void hideNoMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18380, new Class[0], Void.TYPE).isSupported)
            return;
        // INVISIBLE keeps the empty-state layout's space in its parent, unlike the GONE used for
        // the footer.
        noMessageLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 控制footer显示
     */
    public void setFooterVisible(boolean isVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18381, new Class[]{boolean.class}, Void.TYPE).isSupported)
            return;
        // GONE removes the footer's height from the list, so no blank strip is left below the last
        // row.
        if (isVisible) {
            footerLayout.setVisibility(View.VISIBLE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * removeMeeting
     */
    public void removeMeeting(InvitationListMeetingItemInfo item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 18382, new Class[]{InvitationListMeetingItemInfo.class}, Void.TYPE).isSupported)
            return;
        // Deletion is forwarded only while a manager exists; after onDestroy the item is ignored.
        if (presenter != null) {
            presenter.deleteInvitation(item);
        }
    }

    /**
     * 显示删除提示
     */
    public void showDeleteTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18383, new Class[0], Void.TYPE).isSupported)
            return;
        // One title and one button: the delete-tip text and the action_iknow label.
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(getString(R.string.user_center_invitation_meeting_delete_tip), getString(R.string.action_iknow));
        new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int id) {
                // The dialog's single button reports through onLeftButtonClick; onRightButtonClick
                // has an empty body.
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(id)}, this, changeQuickRedirect, false, 18386, new Class[]{int.class}, Void.TYPE).isSupported)
                    return;
                meetingListView.Ev();
            }

            @Override
            public void onRightButtonClick(int id) {

            }
        });
    }
}
