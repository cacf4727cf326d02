/*
 * Lets the user pick approvers from a company's member list fetched from the server and returns
 * the picks to the caller. onCreate reads the company id and any previously chosen member ids from
 * the intent, builds the views, then starts the request; the response pre-checks the chosen
 * members, drops the signed-in user and hands the list to the adapter. The adapter stores that
 * list in the activity's auditEmps field, which the confirm button later filters by each item's
 * check flag. Confirm returns an AuditEmpList holding the checked members and the current
 * single/multi mode under "auditObject", or shows a message when nothing is checked.
 */
package com.lorvalix.utcar.usercenter.company.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.common.mode.AuditEmp;
import com.lorvalix.utcar.usercenter.company.mode.AuditEmpList;
import com.lorvalix.utcar.usercenter.company.request.EntApprovalMansRequest;

import java.util.ArrayList;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.SnackBarHelper;

/**
 * 选择审批人页面
 */

public class EntSelectApproveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Parsed from the "companyId" string extra; stays 0 when that extra is missing or not a
     * number.
     */
    private long companyId;

    private ListView listView;
    private ApproveAdapter adapter;
    private TextView selectedCountText;
    private TextView subTitleText;
    private ImageView singleCheckImage;
    private ImageView multiCheckImage;
    /**
     * The approver list being shown; only ApproveAdapter.setData writes it, and it stays null
     * until a non-empty response arrives.
     */
    private ArrayList<AuditEmp> auditEmps;
    /**
     * Member ids chosen earlier, read from the "auditEmpIds" long array; when null, nothing is
     * pre-checked.
     */
    private long[] selectedIds;
    private View emptyText;
    /**
     * 0 means single and 1 means multi, as set by switchMode; it is sent back to the caller as
     * auditType.
     */
    private int approveType=0;
    TextView confirmText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ent_select_approve);
        try {
            // Long.valueOf throws NumberFormatException for a null or non-numeric extra, which is
            // caught below; in that case the selected ids are never read, because that step comes
            // later in the same try.
            companyId = Long.valueOf(this.getIntent().getStringExtra("companyId"));
            Bundle bundle = getIntent().getExtras();
            if(bundle!=null){
                selectedIds = bundle.getLongArray("auditEmpIds");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The views must exist before loadApprovers, since its callback writes to
        // selectedCountText, emptyText and the adapter.
        initTitle(R.string.select_approval);
        initViews();
        loadApprovers();

    }

    private void initViews() {
        selectedCountText = (TextView) findViewById(R.id.had_select);
        confirmText = (TextView) findViewById(R.id.text_btn);
        confirmText.setVisibility(View.VISIBLE);
        confirmText.setText(getString(R.string.action_sure));
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                AuditEmpList obj = new AuditEmpList();
                obj.auditType = approveType;
                // filterChecked gives an empty list while auditEmps is still null, so confirming
                // before the load finishes also lands in the message branch.
                ArrayList<AuditEmp> filterList = filterChecked(auditEmps);
                if(filterList.size()==0){
                    SnackBarHelper.showText(EntSelectApproveActivity.this, getString(R.string.select_approve_people_at_least_one), true, new boolean[]{false});
                } else{
                    obj.setAuditEmpList(filterList);
                    intent.putExtra("auditObject", obj);
                    setResult(RESULT_OK, intent);
                    finish();
                }

            }
        });
        this.findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling explicitly lets the caller tell a back press apart from a confirmed
                // choice.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        this.findViewById(R.id.multi_check_layout).setOnClickListener(this);
        this.findViewById(R.id.single_check_layout).setOnClickListener(this);
        singleCheckImage = (ImageView) findViewById(R.id.single_check);
        multiCheckImage = (ImageView) findViewById(R.id.multi_check);
        listView = (ListView) findViewById(R.id.list);
        adapter = new ApproveAdapter();
        listView.setAdapter(adapter);
        subTitleText = (TextView) findViewById(R.id.approve_sub_title);
        selectedCountText.setText(String.format(context.getString(R.string.selected_approval), 0));
        emptyText = findViewById(R.id.empty_text);
        // The screen starts in single mode.
        switchMode(0);
    }

    /**
     * Builds a new list of the items whose check flag is set, keeping their order; a null input
     * gives an empty list, never null.
     */
    @NonNull
    private ArrayList<AuditEmp> filterChecked(ArrayList<AuditEmp> auditEmps) {
        ArrayList<AuditEmp> filterList = new ArrayList<>();
        if (auditEmps == null) {
            return filterList;
        }
        for (AuditEmp it : auditEmps) {
            if(it.check){
                filterList.add(it);
            }
        }
        return filterList;
    }

    @Override
    public void initTitle(int titleId) {
        TextView titleView = (TextView) findViewById(R.id.base_title);
        titleView.setText(getString(titleId));
    }

    /**
     * Handles only the two mode rows; clicks from any other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.multi_check_layout) {
            switchMode(1);

        } else if (i == R.id.single_check_layout) {
            switchMode(0);

        }
    }

    /**
     * Requests the approvers for companyId; the loading indicator is hidden in both the error and
     * success callbacks.
     */
    private void loadApprovers() {
        EntApprovalMansRequest request = new EntApprovalMansRequest();
        request.setCompanyId(companyId);
        this.showLoading(true);
        MapiClient.send(EntSelectApproveActivity.this, request, new MapiCallback<HttpMapiResponse<AuditEmpList>>() {
            @Override
            public boolean onError(boolean b, Object obj) {
                EntSelectApproveActivity.this.showLoading(false);
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<AuditEmpList> httpMapiResponse) {
                EntSelectApproveActivity.this.showLoading(false);
                if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                    ArrayList<AuditEmp> auditEmpList = httpMapiResponse.getContent().getAuditEmpList();
                    if (auditEmpList != null && auditEmpList.size() != 0) {

                        AuditEmp beSkipEmp = null;
                        // Pre-checks each member whose memberId, taken as an int, equals one of
                        // the ids passed in.
                        if(selectedIds!=null){
                            for (AuditEmp item :auditEmpList){
                                for(long it:selectedIds){
                                    if(item.memberId.intValue()==it){
                                        item.check = true;
                                    }
                                }
                            }
                            // This shows how many ids were passed in, not how many matched;
                            // getView later replaces it with the real checked count.
                            selectedCountText.setText(String.format(context.getString(R.string.selected_approval), selectedIds.length));
                        }
                        // The current user cannot be their own approver
                        for (AuditEmp item : auditEmpList) {
                            // The account id is a string, so the member id is turned into text to
                            // compare; only the first match is removed.
                            if (TextUtils.equals(String.valueOf(item.getMemberId()), PilotApp.getInstance().getAccount().id)) {
                                beSkipEmp = item;
                                break;
                            }
                        }
                        if (beSkipEmp != null) {
                            auditEmpList.remove(beSkipEmp);
                        }
                        // A lone remaining approver is checked automatically: if the server
                        // returns the user and one other member, removing the user leaves one,
                        // which is then pre-checked.
                        if(auditEmpList.size()==1){
                            auditEmpList.get(0).check = true;
                        }
                        adapter.setData(auditEmpList);
                    } else {
                        // The empty text appears only when the server list itself is null or
                        // empty; a list that becomes empty after removing the user is handed to
                        // the adapter as is.
                        emptyText.setVisibility(View.VISIBLE);
                        return false;
                    }

                } else {
                    return false;
                }
                return true;
            }
        });
    }

    /**
     * Stores the mode and swaps the subtitle and check icons; any other value is stored but leaves
     * the views unchanged. Item toggling in the adapter does not read the mode.
     */
    private void switchMode(int type) {
        approveType = type;
        if (type == 1) {
            subTitleText.setText(getString(R.string.multi_intro_message));
            multiCheckImage.setImageResource(R.drawable.ic_check_box);
            singleCheckImage.setImageResource(R.drawable.ic_uncheck_box);

        } else if (type == 0) {
            subTitleText.setText(getString(R.string.single_intro_message));
            multiCheckImage.setImageResource(R.drawable.ic_uncheck_box);
            singleCheckImage.setImageResource(R.drawable.ic_check_box);
        }
    }


    /**
     * Draws rows from the activity's auditEmps field, so the adapter and the confirm handler
     * always see the same list and check flags.
     */
    public class ApproveAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public ApproveAdapter() {
            mInflater = LayoutInflater.from(EntSelectApproveActivity.this.context);
        }

        @Override
        public int getCount() {
            return auditEmps != null ? auditEmps.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getAuditEmp(position);
        }

        public AuditEmp getAuditEmp(int position) {
            return auditEmps.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Replaces the shared list with the one given and redraws every row.
         */
        public void setData(@NonNull ArrayList<AuditEmp> data) {
            auditEmps = data;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ApproveViewHolder holder = null;
            // Rows are recycled; the holder kept in the view's tag spares a new inflate and view
            // lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_select_approve, null);
                holder = new ApproveViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ApproveViewHolder) convertView.getTag();
            }
            final AuditEmp entity = getAuditEmp(position);
            holder.nameText.setText(entity.getName());
            // The department line appears only for a non-empty department name, formatted through
            // the myuser_coupon_dongjie string resource.
            if (!TextUtils.isEmpty(entity.getDeptName())) {
                holder.deptText.setText(getString(R.string.myuser_coupon_dongjie,entity.getDeptName()));
                holder.deptText.setVisibility(View.VISIBLE);
            } else {
                holder.deptText.setVisibility(View.GONE);
            }

            holder.checkImage.setImageResource(entity.check ? R.drawable.ic_check_box : R.drawable.ic_uncheck_box);
            // The listener is set again on each bind, so a recycled row toggles the item now at
            // its position; notifyDataSetChanged then redraws the check icons and the count.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    entity.check = !entity.check;
                    notifyDataSetChanged();
                }
            });
            // The count is recomputed on every row draw, so after any toggle or setData it matches
            // the number of checked items.
            final ArrayList<AuditEmp> filterList = filterChecked(auditEmps);
            selectedCountText.setText(String.format(context.getString(R.string.selected_approval), filterList.size()));
            return convertView;
        }

    }

    /**
     * Holds a row's subviews so each recycled row looks them up only once.
     */
    public static class ApproveViewHolder {

        ImageView checkImage;
        TextView nameText;
        TextView deptText;
        View itemView;

        public ApproveViewHolder(View view) {
            this.itemView = view;
            checkImage = (ImageView) view.findViewById(R.id.check_img);
            nameText = (TextView) view.findViewById(R.id.approve_name);
            deptText = (TextView) view.findViewById(R.id.approve_dept);
        }
    }

}
