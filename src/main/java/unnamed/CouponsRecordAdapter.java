/*
 * Renders a list of coupon gift records and lets the user cancel a gift from its row. Callers feed
 * pages of CouponListEntry through addEntries, which skips entries whose bizId is already held.
 * getView then draws each row through a ViewHolder kept as the recycled view's tag, resetting
 * visibility and styling per row. When a row allows cancelling, its button opens a confirm dialog,
 * and the dialog's right button sends a CancelCouponRequest through MapiClient with the host. A
 * zero result shows a toast and calls the optional Refreshable so the owner can reload; the
 * adapter never removes the row itself. Most methods first call PatchProxy with the shared
 * changeQuickRedirect and, when it reports isSupported, return its result instead of running their
 * own body.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponListEntry;
import com.lorvalix.utcar.usercenter.wallet.request.CancelCouponRequest;
import com.lorvalix.utcar.usercenter.wallet.response.CancelDonateResponse;

import java.lang.invoke.MethodHandles;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Items live in ArrayAdapter's own list, so getCount and getItem in containsEntry see every entry
 * added so far, and add notifies observers under ArrayAdapter's default notify-on-change setting.
 */
public class CouponsRecordAdapter extends ArrayAdapter<CouponListEntry> {

    /**
     * Passed to the PatchProxy calls of this class; the anonymous inner classes declare their own
     * field of the same name, so their calls use that field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the host. The toasts in sendCancelRequest cast it to BaseActivity, so the host's
     * context must be a BaseActivity.
     */
    private Context mContext;
    private final RequestContext host;

    /**
     * Stays null until setCancelListener is called; sendCancelRequest checks for null before
     * calling update.
     */
    private Refreshable cancelListener;

    /**
     * Holds the row's child views after a single findViewById pass in bindViews, so recycled rows
     * skip the lookups.
     */
    public class ViewHolder {
        TextView donateDate;
        TextView donateNumber;

        RelativeLayout typeLayout;
        TextView couponAmount;
        TextView couponTitle;
        ImageView statusImage;
        TextView priceText;
        TextView priceUnit;
        TextView limitDesc;
        TextView couponTime;
        TextView scopeDesc;
        TextView cancelButton;
        View divider;

        ViewHolder() {}
    }

    /**
     * The resource id 0 passed to super is never inflated, because getView always inflates
     * item_couponse_record itself.
     */
    public CouponsRecordAdapter(RequestContext host) {
        super(host.getMContext(), 0);
        this.mContext = host.getMContext();
        this.host = host;
    }

    public void setCancelListener(Refreshable cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * A null list is ignored. Deduplication is by bizId against both existing items and entries
     * added earlier in the same call: bizIds A, B, A into an empty adapter add A, then B, then
     * find A already present, leaving two items.
     */
    public void addEntries(List<CouponListEntry> entries) {
        if (PatchProxy.proxy(new Object[]{entries}, this, changeQuickRedirect, false, 18537, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (entries == null) {
            return;
        }
        for (CouponListEntry itemEntry : entries) {
            if (!containsEntry(itemEntry)) {
                add(itemEntry);
            }
        }
    }

    /**
     * Linear scan over the current items, so addEntries costs items times entries; a null argument
     * is reported as not contained.
     */
    private boolean containsEntry(CouponListEntry itemEntry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{itemEntry}, this, changeQuickRedirect, false, 18538, new Class[]{CouponListEntry.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (itemEntry == null) {
            return false;
        }
        int count = getCount();
        for (int i = 0; i < count; i++) {
            // Compares bizId values rather than object identity, so a reloaded page with new
            // objects for the same records is still filtered out.
            if (getItem(i) != null && getItem(i).getBizId().equals(itemEntry.getBizId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 18539, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        CouponListEntry item = getItem(position);
        // Only a new row gets a fresh holder; a recycled row reuses the holder stored in its tag,
        // so every field set below must be reset for each item.
        if (convertView == null) {
            convertView = View.inflate(this.mContext, R.layout.item_couponse_record, null);
            holder = new ViewHolder();
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null item leaves the recycled row's old content in place; only the divider is updated.
        if (item != null) {
            holder.donateDate.setText(item.getPresentTime());
            // Reset to VISIBLE because a previous item on this recycled row may have set it
            // INVISIBLE, which keeps its layout space, unlike GONE.
            holder.donateNumber.setVisibility(0);
            // Type 1 shows the receive mobile after the coupons_receiver prefix, and type 2 shows
            // the present mobile after the coupons_sender prefix; an empty number hides the view.
            if (item.getPresentType() == 1) {
                if (TextUtils.isEmpty(item.getReceiveMobile())) {
                    holder.donateNumber.setVisibility(4);
                } else {
                    holder.donateNumber.setText(this.mContext.getResources().getString(R.string.coupons_receiver) + item.getReceiveMobile());
                }
            } else if (item.getPresentType() == 2) {
                if (TextUtils.isEmpty(item.getPresentMobile())) {
                    holder.donateNumber.setVisibility(4);
                } else {
                    holder.donateNumber.setText(this.mContext.getResources().getString(R.string.coupons_sender) + item.getPresentMobile());
                }
            }
            if (item.getCouponVO() != null) {
                // Kind 1 shows the amount with the unit 元, and kind 2 shows the discount rate with
                // the unit 折.
                if (item.getCouponVO().getCouponkind() == 1) {
                    holder.priceText.setText(item.getCouponVO().getAmount());
                    holder.priceUnit.setText("元");
                } else if (item.getCouponVO().getCouponkind() == 2) {
                    holder.priceText.setText(item.getCouponVO().getDiscountRate());
                    holder.priceUnit.setText("折");
                }
                holder.limitDesc.setText(item.getCouponVO().getLimitDesc());
                // Normal styling and a visible status image are restored first, so a row recycled
                // from a disabled item does not keep grey text or half alpha.
                applyNormalStyle(holder);
                holder.statusImage.setVisibility(0);
                // For type 2, only status 3 gets the expired icon and disabled styling; any other
                // status hides the image with GONE.
                if (item.getPresentType() == 2) {
                    if (item.getPresentStatus() == 3) {
                        holder.statusImage.setImageResource(R.drawable.coupons_expired_icon);
                        applyDisabledStyle(holder);
                    } else {
                        holder.statusImage.setVisibility(8);
                    }
                } else if (item.getPresentType() == 1) {
                    if (item.getPresentStatus() == 2) {
                        applyDisabledStyle(holder);
                        holder.statusImage.setImageResource(R.drawable.coupons_already_received_icon);
                    } else if (item.getPresentStatus() == 1) {
                        holder.statusImage.setImageResource(R.drawable.coupons_to_receive_icon);
                    } else if (item.getPresentStatus() == 3) {
                        holder.statusImage.setImageResource(R.drawable.coupons_expired_icon);
                        applyDisabledStyle(holder);
                    }
                }
                // A new listener is set on every bind, replacing the one left by the recycled
                // row's previous item; otherwise the button is removed with GONE.
                if (item.getCanCancelPresent() == 1) {
                    holder.cancelButton.setVisibility(0);
                    holder.cancelButton.setOnClickListener(new View.OnClickListener() {
                        // Filled once by the static initializer below and reused for every click
                        // on rows bound by this listener class.
                        private static JoinPoint.StaticPart ajc$tjp_0 = null;
                        public static ChangeQuickRedirect changeQuickRedirect;

                        static {
                            ajc$preClinit();
                        }

                        // Builds the AspectJ join point used to track the click
                        private static void ajc$preClinit() {
                            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18546, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            Factory factory = new Factory("CouponsRecordCouponsAdapter.java", MethodHandles.lookup().lookupClass());
                            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.wallet.adapter.CouponsRecordCouponsAdapter$1", "android.view.View", "view", "", "void"), 152);
                        }

                        @Override // android.view.View.OnClickListener
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18545, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The join point is built before the dialog opens, and the finally
                            // block makes trackClick run even if confirmCancelDonate throws.
                            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                            try {
                                // item and position are the values captured when this row was
                                // bound.
                                CouponsRecordAdapter.this.confirmCancelDonate(item.getBizId(), position);
                            } finally {
                                ClickEventTracker.getInstance().trackClick(joinPoint);
                            }
                        }
                    });
                } else {
                    holder.cancelButton.setVisibility(8);
                }
                holder.couponTitle.setText(item.getCouponVO().getCouponName());
                holder.couponTime = (TextView) convertView.findViewById(R.id.coupons_time);
                // With begin time B and end time E, the text is valid_date1 + B + middletitle + E;
                // without a begin time, pretitle is used as a format string with E as its only
                // argument.
                String string = this.mContext.getString(R.string.myuser_coupon_valid_date1);
                if (!TextUtils.isEmpty(item.getCouponVO().getBeginTime())) {
                    String str = item.getCouponVO().getBeginTime() + this.mContext.getString(R.string.myuser_coupon_valid_date_middletitle) + item.getCouponVO().getEndTime();
                    holder.couponTime.setText(string + str);
                } else {
                    String str2 = String.format(this.mContext.getString(R.string.myuser_coupon_valid_date_pretitle), item.getCouponVO().getEndTime());
                    holder.couponTime.setText(str2);
                }
                holder.scopeDesc.setText(item.getCouponVO().getScopeDesc());
            }
        }
        // GONE on the first row, so only rows after it show a divider.
        holder.divider.setVisibility(position != 0 ? 0 : 8);
        return convertView;
    }

    /**
     * Greys the title, time and scope text and halves the alpha of the price, unit and limit
     * views; applyNormalStyle undoes exactly these properties.
     */
    private void applyDisabledStyle(ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 18540, new Class[]{ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.couponTitle.setTextColor(this.mContext.getResources().getColor(R.color.color_b2b2b2));
        holder.couponTime.setTextColor(this.mContext.getResources().getColor(R.color.color_b2b2b2));
        holder.scopeDesc.setTextColor(this.mContext.getResources().getColor(R.color.color_b2b2b2));
        holder.priceText.setAlpha(0.5f);
        holder.priceUnit.setAlpha(0.5f);
        holder.limitDesc.setAlpha(0.5f);
    }

    /**
     * Restores full alpha and the default colours, with a separate colour for the scope text than
     * for the title and time.
     */
    private void applyNormalStyle(ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 18541, new Class[]{ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.couponTitle.setTextColor(this.mContext.getResources().getColor(R.color.color_333333));
        holder.couponTime.setTextColor(this.mContext.getResources().getColor(R.color.color_333333));
        holder.scopeDesc.setTextColor(this.mContext.getResources().getColor(R.color.color_999999));
        holder.priceText.setAlpha(1.0f);
        holder.priceUnit.setAlpha(1.0f);
        holder.limitDesc.setAlpha(1.0f);
    }

    /**
     * Nothing is sent until the user confirms: only the dialog's right button calls
     * sendCancelRequest, and the left button does nothing.
     */
    private void confirmCancelDonate(final String bizId, final int position) {
        if (!PatchProxy.proxy(new Object[]{bizId, new Integer(position)}, this, changeQuickRedirect, false, 18542, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            DialogParams config = DialogParams.oneTitleTwoBtn(this.mContext.getString(R.string.cancel_donate_des), this.mContext.getString(R.string.cancel), this.mContext.getString(R.string.action_sure));
            new CommonAlertDialog().show(this.mContext, config, new DialogCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onRightButtonClick(int which) {
                    if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 18547, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    CouponsRecordAdapter.this.sendCancelRequest(bizId, position);
                }

                @Override
                public void onLeftButtonClick(int which) {}
            });
        }
    }

    /**
     * str is the entry's bizId and is sent as the coupon id; the host is handed to MapiClient with
     * the request.
     */
    private void sendCancelRequest(String str, final int i) {
        if (!PatchProxy.proxy(new Object[]{str, new Integer(i)}, this, changeQuickRedirect, false, 18543, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            CancelCouponRequest cancelCouponRequest = new CancelCouponRequest();
            cancelCouponRequest.setCouponId(str);
            MapiClient.send(this.host, cancelCouponRequest, new MapiCallback<HttpMapiResponse<CancelDonateResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<CancelDonateResponse> httpMapiResponse) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 18548, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    // A null response or content shows no toast and triggers no refresh.
                    if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                        // Result 0 shows the success toast and asks the listener to refresh; any
                        // other result shows the failure toast and leaves the list as it is.
                        if (httpMapiResponse.getContent().getResult() == 0) {
                            ((BaseActivity) CouponsRecordAdapter.this.mContext).showToast("已取消赠送");
                            if (CouponsRecordAdapter.this.cancelListener != null) {
                                CouponsRecordAdapter.this.cancelListener.update();
                            }
                        } else {
                            ((BaseActivity) CouponsRecordAdapter.this.mContext).showToast("取消赠送失败\n优惠券可能已被领取或失效");
                        }
                    }
                    // Returns false on every path, and onFailure below shows no message.
                    return false;
                }

                @Override
                public boolean onFailure(boolean flag, Object obj) {
                    return false;
                }

                @Override
                public boolean showLoading() {
                    // Returns true.
                    return true;
                }
            });
        }
    }

    /**
     * Must run once on a freshly inflated item_couponse_record before the holder is stored, since
     * getView reads these fields without null checks.
     */
    private void bindViews(ViewHolder holder, View convertView) {
        if (!PatchProxy.proxy(new Object[]{holder, convertView}, this, changeQuickRedirect, false, 18544, new Class[]{ViewHolder.class, View.class}, Void.TYPE).isSupported) {
            holder.donateDate = (TextView) convertView.findViewById(R.id.donate_date);
            holder.donateNumber = (TextView) convertView.findViewById(R.id.donate_number);
            holder.typeLayout = (RelativeLayout) convertView.findViewById(R.id.type_coupons);
            holder.couponAmount = (TextView) convertView.findViewById(R.id.coupon_amount);
            holder.couponTitle = (TextView) convertView.findViewById(R.id.coupons_title);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.coupons_status_img);
            holder.priceText = (TextView) convertView.findViewById(R.id.coupons_price);
            holder.limitDesc = (TextView) convertView.findViewById(R.id.coupons_limit__des);
            holder.couponTime = (TextView) convertView.findViewById(R.id.coupons_time);
            holder.scopeDesc = (TextView) convertView.findViewById(R.id.coupons_scope_des);
            holder.cancelButton = (TextView) convertView.findViewById(R.id.coupons_cancel);
            holder.priceUnit = (TextView) convertView.findViewById(R.id.coupons_price_extra);
            holder.divider = convertView.findViewById(R.id.v_diviser);
        }
    }
}
