/*
 * Runs the account management screen, with four actions: going back, deleting the account,
 * changing the phone number and managing more logins. onCreate binds the views, all wired to this
 * activity's onClick, then reads the UserDetailEntry the caller put under the "info" extra. The
 * same object is passed on under "info" to the log-off and change-phone screens, while the
 * more-logins screen opens without it. Each method first offers the call to PatchProxy and returns
 * early when the proxy reports it as handled.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;

import unnamed.R;

/**
 * 账号管理
 */
public class MemberInfoManageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Shared by every PatchProxy.proxy call in this class, each with its own method number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView deleteAccountText;
    private TextView changePhoneText;
    /**
     * Null if the starting intent carried no "info" extra; it is forwarded as is either way.
     */
    private UserDetailEntry userDetail;
    private TextView moreLoginText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect,false,18060,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.Layout.activity_member_info_manage_layout);
        initViews();
        //获取账号信息
        loadUserDetail();
    }

    private void initViews() {
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18061,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        final ImageView backView = (ImageView) findViewById(com.ixratia.ucar.pilot.R.id.back_title);
        backView.setVisibility(View.VISIBLE);
        final TextView titleView = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.base_title);
        titleView.setText(com.ixratia.ucar.pilot.R.string.myuser_edit_info_acount_manage);
        // All four clickable views share this activity as listener, and onClick tells them apart
        // by id.
        backView.setOnClickListener(this);

        changePhoneText = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.change_phone_number);
        changePhoneText.setOnClickListener(this);

        deleteAccountText = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.delete_account);
        deleteAccountText.setOnClickListener(this);

       moreLoginText = (TextView) findViewById(R.ViewIds.tv_more_login_mgr);
       moreLoginText.setOnClickListener(this);
    }

    private void loadUserDetail(){
        if(PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect,false,18062,new Class[]{},Void.TYPE).isSupported){
            return;
        }
        if(getIntent()!=null){
            // The cast requires the extra to be a UserDetailEntry; any other serializable value
            // would throw here.
            userDetail = (UserDetailEntry) getIntent().getSerializableExtra("info");
        }
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,false,18063,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        int id = v.getId();
        // Back simply finishes the screen, with no result set.
        if(id == com.ixratia.ucar.pilot.R.id.back_title){
            finish();
        }else if(id == com.ixratia.ucar.pilot.R.id.delete_account){
            Intent intent = new Intent(this,AccountLogOffActivity.class);
            intent.putExtra("info", userDetail);
            startActivity(intent);
        }else if(id == com.ixratia.ucar.pilot.R.id.change_phone_number){
            Intent intent = new Intent(this,ChangePhoneNumberActivity.class);
            intent.putExtra("info", userDetail);
            startActivity(intent);
        }else if (id == R.ViewIds.tv_more_login_mgr){
            startActivity( new Intent(this,MoreLoginListActivity.class));
        }
    }
}
