/*
 * Inflates the share panel, wires its two share rows and a mark_layout row, and starts loading
 * share content as soon as the view is created. The content arrives asynchronously and is stored
 * in shareInfo. Until then, or if the request fails or returns no content, both share taps do
 * nothing. Each share tap builds a ShareEntity from shareInfo with text specific to that channel
 * and hands it to ShareManager. The SMS path also reads a phone address from the host activity,
 * and both share taps require FamilyAccountAddSucActivity as host.
 */
package com.lorvalix.utcar.usercenter.familyaccout.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.utcar.usercenter.familyaccout.activity.FamilyAccountAddSucActivity;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.sharefamilyaccount.ShareFamilyAccuntResponse;
import com.lorvalix.utcar.usercenter.familyaccout.mapi.sharefamilyaccount.ShareFamilyAcountRequest;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.ShareManager;

public class FamilyAccountShareFragment extends BaseFragment {
    /**
     * Set only by a successful load whose content is non-null; every share tap checks it for null
     * before reading it.
     */
    private ShareFamilyAccuntResponse shareInfo;
    /**
     * Assigned in onCreateView before bindShareButtons runs, because the binding looks up child
     * views on it.
     */
    private View view;

    public static final FamilyAccountShareFragment newInstance() {

        FamilyAccountShareFragment fragment = new FamilyAccountShareFragment();

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_family_account_share_layout,null);
        // Listeners are bound before the request starts, so taps can arrive before shareInfo is
        // loaded; the null guard in each handler covers that window.
        bindShareButtons();
        loadShareInfo();
        return view;
    }

    /**
     * 绑定分享按钮
     */
    private void bindShareButtons(){
        view.findViewById(R.id.share_weixin_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // No-op until share info has loaded, after the fragment is detached, or when the
                // host is any other activity.
                if(shareInfo == null || getActivity() == null
                        || !(getActivity() instanceof FamilyAccountAddSucActivity)){
                    return;
                }

                // The WX-specific content field is used here; the SMS handler builds the same
                // entity with getShareContentSMS instead.
                ShareEntity shareEntity = new ShareEntity(shareInfo.getShareTitle(),
                        shareInfo.getShareContentWX(),shareInfo.getShareUrl(), shareInfo.getShareLogo());

                ShareManager.getInstance().shareToChannel1((BaseActivity)getActivity(), shareEntity);
            }
        });

        view.findViewById(R.id.share_sms_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(shareInfo == null || getActivity() == null
                        || !(getActivity() instanceof FamilyAccountAddSucActivity)){
                    return;
                }
                ShareEntity shareEntity = new ShareEntity(shareInfo.getShareTitle(),
                        shareInfo.getShareContentSMS(),shareInfo.getShareUrl(), shareInfo.getShareLogo());

                // The cast relies on the host-type guard above; the address comes from the host
                // activity, not from the response.
                shareEntity.setPhoneAddress(((FamilyAccountAddSucActivity)getActivity()).getAddress());

                ShareManager.getInstance().shareToChannel32(getActivity(), shareEntity);

            }
        });

        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Needs no share info, so this row has no guard and works even before loading
                // finishes.
                closeSelf();
            }
        });

    }


    /**
     * 加载分享所需信息
     */
    private  void loadShareInfo(){
        ShareFamilyAcountRequest request = new ShareFamilyAcountRequest();

        // The fragment itself is passed as the request's owner, alongside the callback that fills
        // shareInfo.
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<ShareFamilyAccuntResponse>>() {
            @Override
            public boolean onSuccess( HttpMapiResponse<ShareFamilyAccuntResponse> response) {
                // A null response or null content leaves shareInfo untouched, so an earlier value
                // (or null) stays in place.
                if(response != null  && response.getContent() != null){
                    shareInfo = response.getContent();
                }

                return false;
            }

            @Override
            public boolean onError( boolean isCanceled, Object error) {
                // Errors are not reported to the user; shareInfo stays as it was, so share taps
                // remain no-ops if nothing loaded.
                return false;
            }
        });
    }

}
