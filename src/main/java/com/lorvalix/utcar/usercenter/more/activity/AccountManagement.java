/*
 * Shows the company accounts handed over by the caller and lets the user make one of them the
 * default. onCreate reads the intent extras, then finds the views, then builds the adapter, so
 * initAccountList can rely on both accountList and accountListView being set. Tapping a row sends
 * an UpdateDefaultAccountRequest, and on success the default flag moves to the tapped account.
 * When the screen was opened with isFromOrder, a successful update, the back key or the title back
 * button turns accountList into OrderUserEntry.User entries and returns them as the RESULT_OK
 * result.
 */
package com.lorvalix.utcar.usercenter.more.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.book.mode.OrderUserEntry;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.CompanyAccount;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.UpdateDefaultAccountRequest;

import java.util.ArrayList;

import unnamed.CompanyAdapter;
import unnamed.DeviceUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;

/**
 * <p>
 * 账号管理
 *
 */
public class AccountManagement extends BaseActivity implements View.OnClickListener {
    private ListView accountListView;
    private CompanyAdapter accountAdapter;
    /**
     * This empty list is replaced in initIntentData, and it becomes null there when the caller
     * sent no "accountList" extra.
     */
    private ArrayList<CompanyAccount> accountList = new ArrayList<>();
    private UpdateDefaultAccountRequest updateAccountRequest; //更新默认显示信息
    private boolean isFromOrder; //界面是否是从下单跳转过来的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        setContentView(R.layout.activity_account_management_layout);
        initTitle(R.string.account_management);
        initIntentData();
        initViews();
        initAccountList();
    }


    /**
     * 处理上个界面带过来的数据
     */
    private void initIntentData() {
        if (getIntent() != null) {
            // getSerializableExtra gives null for a missing key, which is why the later uses of
            // accountList check for null.
            accountList = (ArrayList<CompanyAccount>) getIntent().getSerializableExtra("accountList");
            if (getIntent().getBooleanExtra("isFromOrder", false)) {
                isFromOrder = true;
            }
        }
    }


    /**
     * 初始化控件
     */
    private void initViews() {
        accountListView = (ListView) findViewById(R.id.company_list);
        //初始化头部
        ImageView backTitle = (ImageView) findViewById(R.id.back_title);
        backTitle.setVisibility(View.VISIBLE);
        backTitle.setOnClickListener(this);
    }


    /**
     * 初始化数据显示
     */
    private void initAccountList() {
        accountAdapter = new CompanyAdapter(context);
        accountListView.setAdapter(accountAdapter);
        accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //更新界面帐号
                CompanyAccount item = (CompanyAccount) accountAdapter.getItem(position);
                //设置为默认显示的账号
                setDefaultAccount(item);
            }
        });
        // Rows are added only when there are at least two accounts, so with zero or one account
        // the list stays empty.
        if (accountList != null && accountList.size() > 1) {
            accountAdapter.addCompanies(accountList);
        }
    }


    /**
     * 设置帐号名为默认显示的帐号
     */
    public void setDefaultAccount(final CompanyAccount company) {

        // A new request is built on each tap and replaces the one kept in the field.
        updateAccountRequest = new UpdateDefaultAccountRequest();
        updateAccountRequest.setAccountId(company.memberId);
        updateAccountRequest.setAccountType(company.payMode);
        MapiClient.sendRequest(this, updateAccountRequest, new MapiCallback<HttpMapiResponse<?>>() {
            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                showToast(getResources().getString(R.string.set_default_success));//设置成功
                //去掉原来默认显示的标志
                for (int i = 0; i < accountAdapter.getCount(); i++) {
                    if (((CompanyAccount) accountAdapter.getItem(i)).isDefaultDisplay) {
                        ((CompanyAccount) accountAdapter.getItem(i)).isDefaultDisplay = false;
                    }
                }
                company.isDefaultDisplay = true; //设置为默认显示的帐号
                accountAdapter.notifyDataSetChanged();
                if (isFromOrder) {
                    returnSelectedAccounts();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object entry) {
                showToast(getResources().getString(R.string.set_default_fail));
                return false;
            }
        });
    }


    /**
     * 返回选中的账号,在isFromOrder==true的情况下
     */
    private void returnSelectedAccounts() {
        Intent intent = getIntent();
        // A new list is built on each call, so when accountList is null the caller still gets an
        // empty list rather than no extra.
        ArrayList<OrderUserEntry.User> mOrderUserEntrylist = new ArrayList<>();
        if (accountList != null) {
            if (!mOrderUserEntrylist.isEmpty()) {
                mOrderUserEntrylist.clear();
            }
            for (CompanyAccount account : accountList) {
                OrderUserEntry.User u = new OrderUserEntry.User();
                u.memberId = account.getMemberId();
                u.accountName = account.getAccountName();
                // The flag is read from the accountList entries, not from the adapter's items.
                u.isDefault = account.getIsDefaultDisplay();
                u.payMode = account.getPayMode();
                mOrderUserEntrylist.add(u);
            }
        }
        intent.putExtra("mOrderUserEntrylist", mOrderUserEntrylist);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isFromOrder) {
            returnSelectedAccounts();
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, so one burst of taps on the back button leads to a
        // single return.
        if (!DeviceUtils.isFastClick() ) {
            int id = v.getId();
            if (id == R.id.back_title) {// 返回键
                if (isFromOrder) {
                    returnSelectedAccounts();
                }
                finish();
            }
        }

    }
}
