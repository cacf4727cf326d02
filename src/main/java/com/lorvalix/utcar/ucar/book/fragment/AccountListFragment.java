/*
 * Shows the user's payment accounts in a list and hands the chosen one back to the caller. All
 * account data lives in one shared OrderUserEntry. It comes from the "company_list" argument or,
 * when that holds no users, from a GetAccountListRequest whose success callback rebuilds users,
 * defaultUser and selectedUser. The adapter displays userList, which initViews fills from the
 * entry's users, and the adapter is refilled from orderUserEntry.users whenever the account
 * request or a returning activity changes them. The item tap, close button, blank area and
 * isSwipeBackEnabled each pass orderUserEntry to pageParams.onResult. Two child activities report
 * back through onActivityResult: request code 10702 from the default-account screen and 10084 from
 * the pay-method screen.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.ucar.book.mode.OrderUserEntry;
import com.lorvalix.utcar.ucar.rollorder.widget.FixItemListView;
import com.lorvalix.utcar.usercenter.defaultpay.activity.DefaultPayAccountActivity;
import com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.CompanyAccount;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.GetAccountListRequest;
import com.lorvalix.utcar.usercenter.more.mapi.getaccount.GetAccountListResponse;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R.Dimen;
import unnamed.R.Layout;
import unnamed.R.ViewIds;
import unnamed.ScreenUtils;
import unnamed.StringUtils2;

public class AccountListFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Created in initViews and null until then, which is why the network callback checks it before
     * refreshing.
     */
    private CompanyArrayAdapter adapter;

    private View mContent;
    private View setDefaultAccountButton;
    private View closeButton;//关闭
    private View blankLayout;//空白区域
    private View view;
    /**
     * Shared state returned to the caller; users, defaultUser, selectedUser and position are all
     * written into it here.
     */
    private OrderUserEntry orderUserEntry; //点击列表时缓存列表
    private FixItemListView accountListView;
    /**
     * Backing list given to the ArrayAdapter. The adapter's clear and addAll edit this same list,
     * so list positions match the rows on screen.
     */
    private ArrayList<OrderUserEntry.User> userList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments load before initViews because initViews dereferences orderUserEntry and copies
        // its users into userList.
        view = inflater.inflate(Layout.select_account_layout, null);
        loadArguments();
        initViews();
        return view;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Reports the current entry each time this is called, so the caller gets a result even
        // when the page is dismissed by swiping.
        if (pageParams != null) {
            pageParams.onResult(orderUserEntry);
        }
        return super.isSwipeBackEnabled();
    }

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.orderUserEntry = (OrderUserEntry) bundle.getSerializable("company_list");
        }
        // Makes sure the entry is never null, so later code can dereference orderUserEntry
        // directly.
        if (orderUserEntry == null) {
            orderUserEntry = new OrderUserEntry();
        }

        // Fetches from the server only when the caller passed no accounts; a list that was passed
        // in is shown as is.
        if(orderUserEntry.users.size() == 0) {
            loadAccountList();
        }
    }

    public void loadAccountList() {
        // Clearing first means a reload, such as the one after the pay-method screen returns,
        // replaces the previous accounts instead of appending to them.
        orderUserEntry.users.clear();
        GetAccountListRequest request  = new GetAccountListRequest();
        MapiClient.request(AccountListFragment.this, request, new MapiCallback<HttpMapiResponse<GetAccountListResponse>>() {
            @Override
            public boolean onFinish() {
                return false;
            }

            @Override
            public boolean onFailure(boolean networkConditionType, Object obj) {
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<GetAccountListResponse> responseResult) {
                // A missing response or content leaves users empty and does not touch the adapter.
                if(responseResult==null || responseResult.getContent()==null){
                    return false;
                }
                ArrayList<CompanyAccount> companyAccounts = responseResult.getContent().getList();
                if (companyAccounts != null) {
                    OrderUserEntry.User user;
                    for (CompanyAccount companyAccount: companyAccounts) {
                        user = new OrderUserEntry.User();
                        user.memberId = companyAccount.getMemberId();
                        user.accountName = companyAccount.getAccountName();
                        user.isDefault = companyAccount.getIsDefaultDisplay();
                        user.payMode = companyAccount.getPayMode();
                        user.payModeName = companyAccount.getPayModeName();
                        user.payModeDesc = companyAccount.getPayModeDesc();
                        user.personalSubPayMode = companyAccount.getPersonalSubPayMode();
                        user.personalSubPayModeName = companyAccount.getPersonalSubPayModeName();
                        user.useCarAudit = companyAccount.getUseCarAudit();

                        // If several accounts are marked default, the last one in the response
                        // becomes defaultUser.
                        if (user.isDefault) {
                            orderUserEntry.defaultUser = user;
                        }
                        // Replaces the old selectedUser with the fresh object that has the same
                        // memberId, so the selection survives a reload. If no account matches, the
                        // earlier object stays selected.
                        if (orderUserEntry.selectedUser != null
                                && StringUtils2.isEqual(orderUserEntry.selectedUser.memberId, user.memberId)) {
                            orderUserEntry.selectedUser = user;
                        }

                        orderUserEntry.users.add(user);
                    }
                    // If the response arrives before initViews has created the adapter, initViews
                    // picks up the filled users when it copies them.
                    if (adapter != null) {
                        // Clearing and re-adding through the adapter rewrites userList itself, so
                        // item-click positions stay in step with the displayed rows.
                        adapter.clear();
                        adapter.addAll(orderUserEntry.users);
                        adapter.notifyDataSetChanged();
                    }
                }

                return false;
            }
        });
    }

    private void initViews() {
        accountListView = view.findViewById(R.id.account_list);
        // userList is a field, so it is emptied before copying; otherwise recreating the view
        // would duplicate entries.
        if (!userList.isEmpty()) {
            userList.clear();
        }
        mContent =  view.findViewById(R.id.account_content);
        // Setting even a null listener makes the content view clickable, so taps on it are
        // consumed instead of passing to the views underneath.
        mContent.setOnClickListener(null);
        userList.addAll(orderUserEntry.users);
        adapter = new CompanyArrayAdapter(getActivity(), Layout.account_list_item, userList);
        accountListView.setAdapter(adapter);
        accountListView.setMaxVisibleItems(5);
        accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // position indexes userList, the list the adapter is currently showing.
                orderUserEntry.selectedUser = userList.get(position);
                // The index is stored alongside the selected user so the caller can tell which row
                // was chosen.
                orderUserEntry.position = position;
                if (pageParams != null) {
                    pageParams.onResult(orderUserEntry);
                }
                // The result is delivered before the page closes, so the caller already has the
                // new selection.
                closeSelf();
            }
        });

        closeButton = view.findViewById(ViewIds.select_account_list_close);
        blankLayout = view.findViewById(ViewIds.select_account_blank_layout);
        setDefaultAccountButton = view.findViewById(ViewIds.set_default_account);
        setDefaultAccountButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        blankLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // 资源 id 不是常量，不能用 switch
        if (viewId == ViewIds.select_account_list_close || viewId == ViewIds.select_account_blank_layout) {
            if (pageParams != null) {
                pageParams.onResult(orderUserEntry);
            }
            closeSelf();
        } else if (viewId == ViewIds.set_default_account) {
            Intent intent =new Intent(getActivity(), DefaultPayAccountActivity.class);
            intent.putExtra("isFromOrder",true);
            startActivityForResult(intent,10702);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 10702 comes from the set-default button and 10084 from a row's modify link; both
        // are handled only when the result is OK.
        if (resultCode==Activity.RESULT_OK && requestCode== 10702) {
            if (data==null){
                return;
            }
            // payMode falls back to 1 when the reply has no such extra.
            int payMode =data.getIntExtra("payMode", 1);
            String payModeDesc =data.getStringExtra("payModeDesc");
            String veMemberId =data.getStringExtra("accountId");

            Iterator<OrderUserEntry.User> iterator =orderUserEntry.users.iterator();
            while (iterator.hasNext()){
                OrderUserEntry.User user =iterator.next();
                // Pay mode 1 makes every account with mode 1 the default and gives it the returned
                // description. Any other mode marks only the account whose memberId equals
                // accountId. Example: a reply with payMode 3 and accountId "A" leaves only the
                // user with memberId "A" as default.
                if (payMode==1){
                    user.isDefault = user.payMode == 1;
                    if (user.payMode == 1){
                        user.payModeDesc = payModeDesc;
                    }
                }else {
                    user.isDefault = user.memberId.equals(veMemberId);
                }
            }
            // The users were edited in place, so the adapter is refilled to redraw the default
            // badges.
            if (adapter!=null){
                adapter.clear();
                adapter.addAll(orderUserEntry.users);
                adapter.notifyDataSetChanged();
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == 10084) {
            // After the pay-method screen returns OK, the whole account list is fetched again.
            loadAccountList();
        }
    }

    /**
     * Renders each User as a row showing the pay-mode name, description, default badge, selection
     * tick and account icon. It reads the enclosing fragment's orderUserEntry to decide which row
     * gets the tick.
     */
    public class CompanyArrayAdapter extends ArrayAdapter<OrderUserEntry.User> {


        private Context mContext;
        private int layoutResId;
        /**
         * Same list object as the fragment's userList; it is used for the last-row check and for
         * row lookup.
         */
        private ArrayList<OrderUserEntry.User> list;
        public CompanyArrayAdapter(Context context, int resource, ArrayList<OrderUserEntry.User> list) {
            super(context, resource, list);
            this.mContext = context;
            this.list = list;
            this.layoutResId = resource;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Each row is inflated once and then reused, with its child views cached in a
            // ViewHolder stored as the view's tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(this.layoutResId, null);
                viewHolder = new ViewHolder();
                viewHolder.payModeNameView = (TextView) convertView.findViewById(R.id.pay_mode_name);
                viewHolder.subTitleView = (TextView) convertView.findViewById(ViewIds.sub_title);
                // The subtitle width is capped at the screen width minus the 250px dimension, and
                // only when the screen is wider than that, so the cap stays positive. Example: a
                // 1080 px screen with a 250 px dimension gives a max width of 830 px.
                if (ScreenUtils.getScreenWidth() > getResources().getDimensionPixelSize(Dimen.dd_dimen_250px)) {
                    viewHolder.subTitleView.setMaxWidth(ScreenUtils.getScreenWidth() - getResources().getDimensionPixelSize(Dimen.dd_dimen_250px));
                }
                viewHolder.modifyView = (TextView)convertView.findViewById(R.id.modify);
                viewHolder.accountImg = (ImageView)convertView.findViewById(R.id.account_img);
                viewHolder.selectCheckView = convertView.findViewById(ViewIds.select_user_check);
                viewHolder.defaultImgView = convertView.findViewById(R.id.defaultImg);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // Hides the divider on the last row. The else branch is needed because a recycled view
            // may still carry the hidden state.
            if (position == list.size() - 1) {
                convertView.findViewById(R.id.item_line).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.item_line).setVisibility(View.VISIBLE);
            }
            if(list != null && list.get(position) != null) {
                OrderUserEntry.User user = list.get(position);
                viewHolder.payModeNameView.setText(user.payModeName);
                viewHolder.subTitleView.setText(StringUtils2.toDisplayText(user.payModeDesc,mContext));
                if(user.isDefault){
                    viewHolder.defaultImgView.setVisibility(View.VISIBLE);
                }else{
                    viewHolder.defaultImgView.setVisibility(View.GONE);
                }
                // The tick shows only when the selected user has a non-empty memberId equal to
                // this row's memberId.
                if (orderUserEntry.selectedUser != null && (!TextUtils.isEmpty(orderUserEntry.selectedUser.memberId)) && (orderUserEntry.selectedUser.memberId.equals(user.memberId))) {
                    viewHolder.selectCheckView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.selectCheckView.setVisibility(View.GONE);
                }
                // A new listener is set on each bind, replacing the one left from the row's
                // previous use.
                viewHolder.modifyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPayMethod();
                    }
                });

                // Runs last so the icon and the modify link's visibility match this row's pay
                // mode.
                updatePayModeIcon(viewHolder.modifyView, viewHolder.accountImg, user.payMode);
            }
            return convertView;
        }

        public class ViewHolder {
            TextView payModeNameView;
            TextView subTitleView;
            TextView modifyView;
            ImageView accountImg;
            ImageView selectCheckView;
            TextView defaultImgView;

            ViewHolder() {}
        }

        /**
         * 跳转到修改/添加 默认支付界面设置项
         */
        public  void openPayMethod(){
            // This calls the fragment's startActivityForResult, so the reply reaches
            // onActivityResult with code 10084.
            Intent intent = new Intent(mContext, PayMethodActivity.class);
            intent.putExtra("isMultAccount", true);
            startActivityForResult(intent, 10084);
        }

        // 更新支付方式icon
        private void updatePayModeIcon(TextView modfyView, ImageView imageView, int selectMode) {
            // The modify link is hidden first so that only pay mode 1 shows it. A mode outside 1
            // to 4 keeps whatever icon the recycled view last had.
            modfyView.setVisibility(View.GONE);
            switch (selectMode) {
                case 1:
                    imageView.setImageResource(R.drawable.icon_account_self);
                    modfyView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.icon_account_company);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.icon_account_employee);
                    break;
                case 4:
                    imageView.setImageResource(R.drawable.icon_account_family);
                    break;
            }
        }
    }
}
