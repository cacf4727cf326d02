/*
 * Binds each traveler record to a list row, choosing which controls show from the adapter's
 * listMode and from whether the traveler is the user. In mode 2 the delete icon's setGone flag is
 * true and the selection checkbox is hidden; other modes get the opposite. The checkbox writes its
 * state straight back into the bound record, so the records themselves hold the selection.
 */
package com.lorvalix.utcar.usercenter.invoice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.usercenter.invoice.mode.InvoiceTravelerInfo;

import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils;

/**
 * 描述： 配置出行人列表
 */
public class InvoiceTravelerListAdapter extends BaseQuickAdapter<InvoiceTravelerInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    /**
     * Fixed at construction; only the value 2 changes what bindItem shows.
     */
    private int listMode;

    public InvoiceTravelerListAdapter(Context context, int listMode) {
        super(R.layout.activity_invoice_traveler_listviewitem);
        mContext = context;
        this.listMode = listMode;
    }

    public void bindItem(@NonNull BaseViewHolder helper, final InvoiceTravelerInfo travelerInfo) {
        if (PatchProxy.proxy(new Object[]{helper, travelerInfo}, this, changeQuickRedirect, false, 17131, new Class[]{BaseViewHolder.class, InvoiceTravelerInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.setGone(R.id.iv_del, listMode == 2 ? true : false);
        // isSelf may be null; only the exact value 1 takes the self branch, which flips the flags
        // for the member tag and the edit icon.
        if (travelerInfo.getIsSelf() != null && travelerInfo.getIsSelf() == 1) {
            //本人
            helper.setGone(R.id.tv_item_is_member, true);
            helper.setGone(R.id.iv_edit, false);
        } else {
            helper.setGone(R.id.tv_item_is_member, false);
            helper.setGone(R.id.iv_edit, true);
        }
        helper.setText(R.id.tv_item_name, travelerInfo.getTravelerName());
        helper.setText(R.id.tv_item_idno, StringUtils.mask(travelerInfo.getIdCardNo(), 6));
        // These three views are registered as child clicks, so taps on them go to the adapter's
        // item-child click handling rather than being handled here.
        helper.addOnClickListener(R.id.cb_selector, R.id.iv_edit, R.id.iv_del);

        // The listener is attached before the setChecked call below, so the change that call fires
        // is written to this row's record, not to the record a recycled view was bound to before.
        helper.setOnCheckedChangeListener(R.id.cb_selector, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (PatchProxy.proxy(new Object[]{compoundButton, b}, this, changeQuickRedirect, false, 17132, new Class[]{CompoundButton.class, boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                travelerInfo.setCheck(b);
            }
        });
        CheckBox checkBox = helper.getView(R.id.cb_selector);
        // A null check state shows as unchecked.
        checkBox.setChecked(travelerInfo.getCheck() == null ? false : travelerInfo.getCheck());
        checkBox.setVisibility(listMode == 2 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        // The items are InvoiceTravelerInfo; convert receives each one as an Object.
        bindItem(baseViewHolder, (InvoiceTravelerInfo) o);
    }
}
