/*
 * Shows invite tips taken from an OrderShareInfoResponse passed in the arguments, with a button
 * that opens an invite web page. onCreateView inflates the layout, then loadShareInfo reads the
 * share messages, and only then does initViews fill the tip texts and set click handlers. The
 * button builds the page URL from the host app's web domain. When the account has a non-blank
 * phone number, it appends that number encoded with the app cipher key and the current time, then
 * opens CommonWebActivity. A tap on mark_layout closes the fragment.
 */
package com.lorvalix.utcar.usercenter.wallet.fragment;

import app.crypto.NativeCipher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.utcar.ucar.trip.mapi.ordershare.OrderShareInfoResponse;

import unnamed.DeviceUtils;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class CouponInviteFragment extends BaseFragment{

    private View view;
    
    private OrderShareInfoResponse shareInfo;
    
    private Button inviteButton;
    
    /**
     * Share messages from the response. Element 0 fills the first tip and element 1, after
     * StringUtils2.format, fills the second; any further elements are not shown.
     */
    private String[] shareMsg;
    
    private TextView tipsView1;

    private TextView tipsView2;

    /**
     * Callers put the OrderShareInfoResponse into the arguments under "shareDetailInfo";
     * loadShareInfo reads it from there.
     */
    public static final CouponInviteFragment newInstance(Bundle arguments) {
        CouponInviteFragment f = new CouponInviteFragment();
        f.setArguments(arguments);
        return f;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_invite_tripdetail_layout, null);
        // Must run before initViews, which reads shareMsg to fill the tips.
        loadShareInfo();
        initViews();
        return view;
    }
    
    /**
     * loadShareInfo 加载分享信息
     */
    private void loadShareInfo() {
        Bundle bundle;
        // With no arguments, shareInfo and shareMsg stay null, and both tips keep the text from
        // the layout.
        if((bundle = getArguments()) != null){
            shareInfo = (OrderShareInfoResponse) bundle.getSerializable("shareDetailInfo");
            shareMsg = shareInfo.getShareMsg();
        }
    }

    /**
     * initViews 初始化控件并设置点击事件
     */
    private void initViews() {
        tipsView1 = (TextView)view.findViewById(R.id.invite_tips1);
        tipsView2 = (TextView)view.findViewById(R.id.invite_tips2);
        
        // Blank entries are skipped so the layout text stays. For example, {"", "Invite now"}
        // leaves the first tip unchanged and sets only the second.
        if(shareMsg != null && shareMsg.length != 0){
            if(!TextUtils.isEmpty(shareMsg[0])){
                tipsView1.setText(shareMsg[0]);
            }
            
            if(shareMsg.length > 1 && !TextUtils.isEmpty(shareMsg[1])){
                tipsView2.setText(StringUtils2.format(shareMsg[1]));
            }
        }
        
        inviteButton = (Button)view.findViewById(R.id.invite_btn);
        inviteButton.setOnClickListener(new View.OnClickListener() {
            
            @SuppressWarnings("deprecation")
            @Override
            public void onClick(View arg0) {
                // Taps for which DeviceUtils.isFastClick returns true are ignored, so a quick
                // double tap opens the page once.
                if (!DeviceUtils.isFastClick()) {
                    // The cast requires the host activity to be a BaseActivity.
                    String url = ((BaseActivity)getActivity()).app.getHttpWebDomain()+"/app/share/180/index.do";
                    if (PilotApp.getInstance().getAccount() != null && PilotApp.getInstance().getAccount().tel != null
                            && !PilotApp.getInstance().getAccount().tel.trim().equals("")) { // 获取手机号码
                        String virtualTel = NativeCipher.encodeUrlSafeWithKey(PilotApp.getInstance()
                                .getAccount().tel, PilotApp.getInstance().getCipherKey());
                        // Uses "&" if the URL already has a query and "?" otherwise, giving for
                        // example ".../index.do?key=<encoded>&datetime=<millis>".
                        if (url.indexOf("?") != -1) {
                            url = url + "&key=" + virtualTel + "&datetime="
                                    + System.currentTimeMillis();
                        } else {
                            url = url + "?key=" + virtualTel + "&datetime="
                                    + System.currentTimeMillis();
                        }
                    }
                    // Without a usable phone number, the page opens on the bare URL.
                    Intent intent3 = new Intent(getActivity(), CommonWebActivity.class);
                    intent3.putExtra("title", getActivity().getString(R.string.myuser_invite));
                    intent3.putExtra("forwardurl", url);
                    startActivity(intent3);
                }
            }
        });
        
        view.findViewById(R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View arg0) {
                closeSelf();
            }
        });
    }
}
