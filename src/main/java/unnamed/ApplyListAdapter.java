/*
 * Lists applications with their number, effective period, start and end addresses and audit
 * status, plus an action button whose label and visibility depend on the status and on whether the
 * adapter runs in auditor mode. Row and button clicks are forwarded by position to an optional
 * listener. bindAuditStatus chooses the layout per status: for passed entries it checks usableFlag
 * and the remaining use count, and for waiting entries of audit type 1 in auditor mode it hides
 * the action once the current user has audited. The current account id is read once, in the
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.utcar.usercenter.company.mode.AuditStatus;
import com.lorvalix.utcar.usercenter.company.mode.EntApplyInfo;

public class ApplyListAdapter extends ArrayAdapter<EntApplyInfo> {

    /**
     * May stay null, in which case row and button clicks do nothing.
     */
    private ApplyClickListener listener;

    /**
     * Set from the constructor's isMyTripMode argument; when true, waiting entries offer the
     * approval action and passed or rejected entries show no action.
     */
    private final boolean isAuditorMode;
    /**
     * Captured at construction and compared with audit records in hasAuditedBy; an account change
     * after that is not seen.
     */
    private final String userId;

    public interface ApplyClickListener {
        void onItemClick(int position);

        /**
         * nowStatus is the value computed in the button's click handler: 2 or 1.
         */
        void onInvoiceClick(int position, int nowStatus);
    }

    public ApplyListAdapter(Context context, boolean isMyTripMode) {
        super(context, 0);
        this.isAuditorMode = isMyTripMode;
        // An account must be present when the adapter is built, since its id is read here.
        this.userId = PilotApp.getInstance().getAccount().id;
    }

    public void setListener(ApplyClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View view, @NonNull ViewGroup parent) {
        ApplyViewHolder holder;
        // A fresh row gets a new holder stored as its tag; a recycled row reuses the holder
        // already there.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.Layout.item_my_apply, null);
            holder = new ApplyViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ApplyViewHolder) view.getTag();
        }
        final EntApplyInfo applyInfo = getItem(position);
        // A null item leaves the row without binding.
        if (applyInfo == null) {
            return view;
        }
        holder.applyNoView.setText(getContext().getString(com.ixratia.ucar.pilot.R.string.apply_number, applyInfo.applyNo));
        holder.effectiveTimeView.setText(getContext().getString(com.ixratia.ucar.pilot.R.string.s1_to_s2, applyInfo.beginTime, applyInfo.endTime));
        holder.startDetailView.setText(getContext().getString(com.ixratia.ucar.pilot.R.string.start_address_detail, applyInfo.boardPosition));
        holder.endDetailView.setText(getContext().getString(com.ixratia.ucar.pilot.R.string.end_address_detail, applyInfo.offPosition));
        // Also decides the action area, which the button listener below relies on only for clicks.
        bindAuditStatus(holder, applyInfo);
        // Listeners are replaced on every bind and capture this call's position and item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position);
                }
            }
        });
        holder.actionButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends 2 when in auditor mode or the entry has passed, otherwise 1; for example,
                // a rejected entry outside auditor mode sends 1.
                int type = isAuditorMode || applyInfo.auditStatus == AuditStatus.PASS.ordinal()
                            ? 2
                            : 1;
                if (listener != null) {
                    listener.onInvoiceClick(position, type);
                }
            }
        });
        return view;
    }

    public static class ApplyViewHolder {

        View itemView;

        TextView applyNoView;

        TextView statusView;

        TextView effectiveTimeView;

        TextView startDetailView;

        TextView endDetailView;

        TextView leftTimesLabel;

        TextView leftTimesValue;

        View actionLayout;

        Button actionButton;

        /**
         * Resolves every child view once, so later binds only set text and visibility.
         */
        public ApplyViewHolder(View view) {
            itemView = view;
            applyNoView = (TextView) view.findViewById(R.ViewIds.tv_no);
            statusView = (TextView) view.findViewById(R.ViewIds.tv_status);
            effectiveTimeView = (TextView) view.findViewById(R.ViewIds.tv_effective_time);
            startDetailView = (TextView) view.findViewById(R.ViewIds.tv_start_detail);
            endDetailView = (TextView) view.findViewById(R.ViewIds.tv_end_detail);
            leftTimesLabel = (TextView) view.findViewById(R.ViewIds.tv_left_times);
            startDetailView = (TextView) view.findViewById(R.ViewIds.tv_start_detail);
            leftTimesValue = (TextView) view.findViewById(R.ViewIds.tv_left_times_value);
            actionLayout = view.findViewById(com.ixratia.ucar.pilot.R.id.action_layout);
            actionButton = (Button) view.findViewById(com.ixratia.ucar.pilot.R.id.btn_action);
        }

    }

    /**
     * Takes the first audit record whose auditEmpId equals userId and reports true when that
     * record is no longer WAITING, for example REJECTED; with no matching record it returns false.
     * The record list and each auditEmpId must be non-null.
     */
    private boolean hasAuditedBy(EntApplyInfo info, String userId) {
        EntApplyInfo.EmpInfo empInfo = null;
        for (EntApplyInfo.EmpInfo temp : info.entCarUseAuditInfoList) {
            if (temp.auditEmpId.equals(userId)) {
                empInfo = temp;
                break;
            }
        }
        if (empInfo != null) {
            return empInfo.auditStatus != AuditStatus.WAITING.ordinal();
        }
        return false;
    }

    private void bindAuditStatus(ApplyViewHolder holder, EntApplyInfo info) {
        // The text color is reset to the default first, because the waiting branch switches it to
        // the error color and rows are recycled.
        holder.statusView.setText(getStatusText(info.auditStatus, info.auditStatusDesc));
        holder.statusView.setTextColor(getContext().getResources().getColor(R.Color2.color_333333));

        if (info.auditStatus == AuditStatus.PASS.ordinal()) {
            // For passed entries the auditor sees no action; the applicant sees either a
            // not-yet-effective label or a use-car button with the remaining count.
            if (isAuditorMode) {
                holder.actionLayout.setVisibility(View.GONE);
            } else {
                holder.actionLayout.setVisibility(View.VISIBLE);
                if (isNotUsable(info)) {
                    holder.actionButton.setVisibility(View.GONE);
                    holder.leftTimesLabel.setVisibility(View.VISIBLE);
                    holder.leftTimesValue.setVisibility(View.GONE);
                    holder.leftTimesLabel.setText(getContext().getString(com.ixratia.ucar.pilot.R.string.effective_time_not_arrived));
                } else {
                    holder.actionButton.setVisibility(View.VISIBLE);
                    holder.actionButton.setText(com.ixratia.ucar.pilot.R.string.to_use_car);
                    holder.leftTimesLabel.setText(getContext().getString(com.ixratia.ucar.pilot.R.string.times_left));
                    // For example, maxUseCount 5 and usedCount 2 give 3, which is shown; 3 and 3
                    // give 0, which hides the whole action area.
                    int timesLeft = info.maxUseCount - info.usedCount;
                    bindTimesLeft(holder, timesLeft);
                }
            }
        } else if (info.auditStatus == AuditStatus.REJECTED.ordinal()) {
            // Rejected entries give the applicant a button to modify and resend, with the
            // remaining-times label kept invisible so the layout does not shift.
            if (isAuditorMode) {
                holder.actionLayout.setVisibility(View.GONE);
            } else {
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.leftTimesLabel.setVisibility(View.INVISIBLE);
                holder.leftTimesValue.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(com.ixratia.ucar.pilot.R.string.send_to_message_send_modify);
            }
        } else if (info.auditStatus == AuditStatus.WAITING.ordinal()) {
            // The approval button is shown first, then for audit type 1 the whole action area is
            // hidden again once this user has already audited the entry.
            if (isAuditorMode) {
                holder.actionLayout.setVisibility(View.VISIBLE);
                holder.leftTimesLabel.setVisibility(View.INVISIBLE);
                holder.leftTimesValue.setVisibility(View.GONE);
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(getContext().getString(com.ixratia.ucar.pilot.R.string.to_approval));
                if (info.auditType == 1) {
                    if (hasAuditedBy(info, userId)) {
                        holder.actionLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.actionLayout.setVisibility(View.GONE);
            }
            holder.statusView.setTextColor(getContext().getResources().getColor(R.Color2.color_error));
        } else if (info.auditStatus == AuditStatus.HAS_TIMEOUT.ordinal()) {
            // Timed-out entries show no action in either mode.
            holder.actionLayout.setVisibility(View.GONE);
        } else {
            // An unknown status is only logged; no visibility is changed here.
            Log.d("MyApplyItem", "Error verify status");
        }

    }

    /**
     * A non-empty description from the entry wins; otherwise a local string is chosen by status
     * ordinal, and for an unknown status the empty or null description is returned unchanged.
     */
    private String getStatusText(int status, String statusDesc) {
        if (!TextUtils.isEmpty(statusDesc)) {
            return statusDesc;
        }
        if (AuditStatus.PASS.ordinal() == status) {
            return getContext().getString(com.ixratia.ucar.pilot.R.string.verify_success);
        } else if (AuditStatus.REJECTED.ordinal() == status) {
            return getContext().getString(com.ixratia.ucar.pilot.R.string.verify_rejected);
        } else if (AuditStatus.WAITING.ordinal() == status) {
            return getContext().getString(com.ixratia.ucar.pilot.R.string.verify_wait_approval);
        } else if (AuditStatus.HAS_TIMEOUT.ordinal() == status) {
            return getContext().getString(com.ixratia.ucar.pilot.R.string.vertify_time_out);
        }
        return statusDesc;
    }

    private boolean isNotUsable(EntApplyInfo info) {
        // True when the entry's usableFlag is false, which the passed branch treats as the
        // effective time not having arrived.
        return !info.usableFlag;
    }

    private void bindTimesLeft(ApplyViewHolder holder, int timesLeft) {
        // A positive count shows the label and value; zero or a negative count hides both and the
        // whole action area, including the use-car button.
        if (timesLeft > 0) {
            holder.leftTimesLabel.setVisibility(View.VISIBLE);
            holder.leftTimesValue.setVisibility(View.VISIBLE);
            holder.leftTimesValue.setText(getContext().getString(com.ixratia.ucar.pilot.R.string.times_left_value, timesLeft));
        } else {
            holder.leftTimesLabel.setVisibility(View.INVISIBLE);
            holder.leftTimesValue.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.GONE);
        }
    }

}
