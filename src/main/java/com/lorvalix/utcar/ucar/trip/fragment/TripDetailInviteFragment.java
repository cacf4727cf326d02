/*
 * Shows an invite-friends panel over the trip detail screen: it reads an OrderShareInfoResponse
 * from its arguments, puts up to two of its share messages into two text views, and wires two
 * taps. The invite button opens CommonWebActivity on a share page under the app's web domain,
 * adding the signed-in account's encoded phone number when there is one, while a tap on the mark
 * area closes the panel and tells a TripDetailActivity host. onCreateView inflates first, then
 * loadArguments fills shareMsgs, then initViews reads it, so that order must hold. Each method
 * first asks PatchProxy, and when the result reports isSupported its result is returned and the
 * body is skipped.
 */
package com.lorvalix.utcar.ucar.trip.fragment;

import app.crypto.NativeCipher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.ucar.trip.activity.TripDetailActivity;
import com.lorvalix.utcar.ucar.trip.mapi.ordershare.OrderShareInfoResponse;

import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import com.ixratia.ucar.pilot.R;

/**
 * 邀请好友
 */
public class TripDetailInviteFragment extends BaseFragment{

    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private OrderShareInfoResponse shareInfo;
    private String[] shareMsgs;
    private TextView inviteTips1;
    private TextView inviteTips2;
    private Button inviteButton;

    /**
     * Sets args as the fragment's arguments; callers should put an OrderShareInfoResponse under
     * "shareDetailInfo", which loadArguments reads.
     */
    public static final TripDetailInviteFragment newInstance(Bundle args) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null,
                changeQuickRedirect, true, 15485,
                new Class[]{Bundle.class},
                TripDetailInviteFragment.class);
        if (result.isSupported) {
            return (TripDetailInviteFragment) result.result;
        }
        TripDetailInviteFragment f = new TripDetailInviteFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState},
                this, changeQuickRedirect, false, 15486,
                new Class[]{LayoutInflater.class,ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        view = inflater.inflate(R.layout.fragment_invite_tripdetail_layout,null);

        loadArguments();
        initViews();
        return view;
    }

    private void loadArguments() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15487,
                new Class[]{},
                void.class).isSupported) {
            return;
        }
        // With no arguments both fields stay null and initViews leaves the tips as laid out; given
        // arguments, a non-null response must be stored under "shareDetailInfo", since getShareMsg
        // is called on it directly.
        Bundle args = getArguments();
        if (args != null) {
            shareInfo = (OrderShareInfoResponse) args.getSerializable("shareDetailInfo");
            shareMsgs = shareInfo.getShareMsg();
        }
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15488,
                new Class[]{},
                void.class).isSupported) {
            return;
        }
        inviteTips1 = view.findViewById(R.id.invite_tips1);
        inviteTips2 = view.findViewById(R.id.invite_tips2);

        // Index 0 fills the first tip and index 1, if present, fills the second after
        // StringUtils2.formatText; a null or empty entry keeps the layout text, so a one-element
        // array changes only the first tip.
        if(shareMsgs !=null && shareMsgs.length != 0 ){
            if(!TextUtils.isEmpty(shareMsgs[0])){
                inviteTips1.setText(shareMsgs[0]);
            }
            if(shareMsgs.length > 1 && !TextUtils.isEmpty(shareMsgs[1])){
                inviteTips2.setText(StringUtils2.formatText(shareMsgs[1]));
            }
        }

        inviteButton = view.findViewById(R.id.invite_btn);
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!DeviceUtils.isFastClick()) {
                    // The host must be a BaseActivity, because its app field supplies the web
                    // domain that the fixed page path is appended to.
                    String url = ((BaseActivity)getActivity()).app.getHttpWebDomain() + "/app/share/180/index.do";

                    // The key and datetime parameters are added only when an account exists whose
                    // tel is non-empty after trimming; otherwise the bare page URL is passed on.
                    if (PilotApp.getInstance().getAccount() != null && PilotApp.getInstance().getAccount().tel != null && !PilotApp.getInstance().getAccount().tel.trim().equals("")) {
                        String urlSafeEncodeMobile = NativeCipher.encodeUrlSafeWithKey(PilotApp.getInstance().getAccount().tel, PilotApp.getInstance().getCipherIv());
                        // The separator depends on whether the URL already has a query: with none,
                        // the result is "<domain>/app/share/180/index.do?key=<encoded
                        // tel>&datetime=<current millis>", and with one, both parameters are
                        // joined with "&".
                        if (url.indexOf("?") != -1) {
                            url += "&key=" + urlSafeEncodeMobile + "&datetime=" + System.currentTimeMillis();
                        } else {
                            url += "?key=" + urlSafeEncodeMobile + "&datetime=" + System.currentTimeMillis();
                        }
                    }
                    Intent intent = new Intent(getActivity(), CommonWebActivity.class);
                    intent.putExtra("title", getActivity().getString(R.string.myuser_invite));
                    intent.putExtra("forwardurl", url);
                    startActivity(intent);
                }
            }
        });

        //标记区域点击后，隐藏分享页面
        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // BaseFragment.closeSelf runs before notifyHost, so the host is told only after
                // the close was requested.
                closeSelf();
                notifyHost();
            }
        });

    }

    private void notifyHost(){
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 15489,
                new Class[]{},
                void.class).isSupported) {
            return;
        }
        // Returns when detached; of all hosts, only a TripDetailActivity is told, through
        // onShareFragmentClosed.
        if(getActivity() == null)
            return;
        if(getActivity() instanceof TripDetailActivity){
            ((TripDetailActivity)getActivity()).onShareFragmentClosed();
        }
    }
}
