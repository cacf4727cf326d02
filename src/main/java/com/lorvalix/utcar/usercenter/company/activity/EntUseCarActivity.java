/*
 * Hosts two tabs for a company's car-use requests: tab 0 shows the user's own applications and tab
 * 1 the ones awaiting their approval, each a MyApplyFragment built with the company ID from the
 * intent. onCreate reads the extras, then wires the title, tab listener and buttons before
 * building the tabs, because initTabs and updateBadge use tabLayout. Each fragment is created on
 * first selection and reused after that. Activity results go to the fragment for the current tab,
 * and the tab 1 badge starts from the launch count and can be changed through setApprovalCount.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.flyco.tablayout.CommonTabLayout;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.usercenter.company.fragment.MyApplyFragment;

import java.util.ArrayList;

import unnamed.ActionListener;
import com.ixratia.ucar.pilot.R;
import unnamed.TitleItem;

public class EntUseCarActivity extends BaseActivity {
    private CommonTabLayout tabLayout;
    private String companyId;
    /**
     * 我的申请
     */
    private MyApplyFragment myApplyFragment;
    /**
     * 我的审批
     */
    private MyApplyFragment myApproveFragment;
    /**
     * 未处理的申请单数
     */
    private int myApprovalNumber;

    /**
     * Without the count extra, onCreate falls back to 0, which takes the else branch of
     * updateBadge.
     */
    public static void launchForCompany(Context context, String companyId) {
        Intent intent = new Intent(context, EntUseCarActivity.class);
        intent.putExtra("companyId", companyId);
        context.startActivity(intent);
    }

    public static void launchWithApprovalNumber(Context context, String companyId, int myApprovalNumber) {
        Intent intent = new Intent(context, EntUseCarActivity.class);
        intent.putExtra("companyId", companyId);
        intent.putExtra("myApprovalNumber", myApprovalNumber);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_car_apply);
        companyId = getIntent().getStringExtra("companyId");
        myApprovalNumber = getIntent().getIntExtra("myApprovalNumber", 0);
        // This must run before initContent because it assigns tabLayout, which initTabs uses right
        // away.
        initTitleAndListeners();
        initContent();
    }

    private void initContent() {
        // 初始化角标
        initTabs();
    }

    /**
     * 初始化角标
     */
    private void initTabs() {
        TitleItem myApplyItem = new TitleItem(0, getString(R.string.my_apply));
        TitleItem myApproveItem = new TitleItem(1, getString(R.string.my_approve));
        // Item 0 is the apply tab and item 1 the approve tab, matching the indices that
        // showFragment3 and updateBadge use.
        ArrayList tabItemList = new ArrayList<>();
        tabItemList.add(myApplyItem);
        tabItemList.add(myApproveItem);
        tabLayout.b(tabItemList);
        tabLayout.a(1, getResources().getDimension(R.dimen.dd_dimen_48px), 0);
        // 刷新角标
        updateBadge(myApprovalNumber);
        // This puts the apply fragment in place at start without waiting for a tab event.
        showFragment3(0);
    }

    /**
     * 更新未处理的申请数量角标
     */
    private void updateBadge(int approvalCount) {
        // Only a positive count is passed to the tab; zero or a negative count goes to the other
        // call on tab 1. For example, 3 gives b(1, 3, false), and 0 gives cm(1).
        if (approvalCount > 0) {
            tabLayout.b(1, approvalCount, false);
        } else {
            tabLayout.cm(1);
        }
    }

    /**
     * 根据索引显示相应的Fragment
     *
     * @param index
     */
    private void showFragment3(int index) {
        MyApplyFragment myApplyFragment3 = null;
        if (index == 0) {
            // Both fragments share companyId, and only the boolean passed to newInstance tells the
            // approve view apart from the apply view.
            if (this.myApplyFragment == null) {
                this.myApplyFragment = MyApplyFragment.newInstance(false, companyId);
            }
            myApplyFragment3 = this.myApplyFragment;
        } else {
            if (myApproveFragment == null) {
                myApproveFragment = MyApplyFragment.newInstance(true, companyId);
            }
            myApplyFragment3 = myApproveFragment;
        }
        replaceRootFragmentWithAnim(myApplyFragment3, R.anim.slide_left_in, R.anim.slide_right_out);
    }

    private void initTitleAndListeners() {
        initTitle(R.string.car_using_apply);
        tabLayout = (CommonTabLayout) findViewById(R.id.tab_layout);
        tabLayout.a(new ActionListener() {
            @Override
            public void onTabSelected(int index) {
                showFragment3(index);
            }

            @Override
            public void onTabReselected(int position) {

            }
        });
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_apply_use_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the submit-apply screen for the same company this screen was launched
                // with.
                EntSubmitApplyActivity.launch(EntUseCarActivity.this, EntUseCarActivity.this.companyId);
            }
        });
    }

    @Override
    public int[] setFragmentContainerIds() {
        return new int[]{R.id.fragment_content};
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded by the current tab, so a result that arrives while tab 1 is
        // showing goes to the approve fragment.
        if (tabLayout.getCurrentTab() == 0) {
            myApplyFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            myApproveFragment.onActivityResult(requestCode, resultCode, data);

        }
    }

    /**
     * This sets the count on tab 1 through updateBadge, so a zero count hides the badge.
     */
    public void setApprovalCount(int approvalCount) {
        updateBadge(approvalCount);
    }
}
