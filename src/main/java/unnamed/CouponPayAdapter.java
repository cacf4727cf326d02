/*
 * Renders a list of coupons for payment, one row per CouponsEntry, and reuses row views through a
 * CouponViewHolder stored as the view tag. Each row shows either a discount rate or an amount, a
 * title, and, depending on status, a validity period or a status text. Status 0 coupons may get a
 * background image that loads asynchronously. Because rows are recycled, a WeakHashMap of per-view
 * tokens lets late image callbacks see that their row now shows another coupon and skip it.
 * Clicking a row records a monitor event, forwards the position to the OnCouponClickListener and
 * passes a join point to ClickEventTracker.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CouponPayAdapter extends ArrayAdapter<CouponsEntry> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    /**
     * Id of the coupon whose checkbox image is the checked one; getView compares it with each
     * row's cash coupon id.
     */
    private String selectedCouponId;
    public interface OnCouponClickListener {
        void onCouponClick(int position);
    }

    private OnCouponClickListener couponClickListener;

    /**
     * Maps each row's coupon layout to the token of its latest background load. Weak keys let
     * discarded views drop out of the map. The callbacks compare tokens by identity to decide
     * whether a finished load still belongs to the row.
     */
    private final Map<View, Object> mBackgroundTokens = new WeakHashMap<View, Object>();

    public CouponPayAdapter(Context context,String selectedCouponId) {
        // Passes 0 as the layout resource because getView inflates its own row layout and never
        // uses the ArrayAdapter default.
        super(context, 0);
        this.mContext = context;
        this.selectedCouponId = selectedCouponId;
    }

    public synchronized void addCoupons(ArrayList<CouponsEntry> coupons) {
        // Returns early when the patch redirect reports the call as supported. Otherwise the
        // coupons are appended through addAll, which notifies observers unless notifyOnChange was
        // turned off.
        if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 15278, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        this.addAll(coupons);
    }

    public void setOnCouponClickListener(OnCouponClickListener couponClickListener) {
        this.couponClickListener = couponClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A supported patch result replaces all of the row building below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 15279, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        CouponViewHolder holder = null;
        // A new row is inflated and its child views are looked up once into a holder kept as the
        // view's tag. A recycled convertView hands that holder back, so findViewById runs only for
        // newly inflated views.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_couponspay_list, null);
            holder = new CouponViewHolder();
            holder.couponPayLayout = (LinearLayout) convertView.findViewById(R.id.coupon_pay_layout);
            holder.couponGapLayout = (RelativeLayout) convertView.findViewById(R.id.coupon_gap_layout);
            holder.symbolText = (TextView) convertView.findViewById(R.id.rmb);
            holder.valueText = (TextView) convertView.findViewById(R.id.parValue);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.timeText = (TextView) convertView.findViewById(R.id.time);
            holder.stateText = (TextView) convertView.findViewById(R.id.state);
            holder.useCheckBox = (ImageView) convertView.findViewById(R.id.use);
            holder.childAddLayout = (LinearLayout) convertView.findViewById(R.id.child_add_layout);
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        // Recycled rows still carry the previous coupon's state, so the gap layout is made visible
        // again and the old description items are cleared before binding.
        holder.couponGapLayout.setVisibility(View.VISIBLE);
        holder.childAddLayout.removeAllViews();
        // Dropping the token here makes any load still pending for the row's previous coupon fail
        // the token check in its callback, so that load leaves this row alone.
        mBackgroundTokens.remove(holder.couponPayLayout);
        CouponsEntry coupons = getItem(position);
        // Picks the checked image only when this coupon's cash coupon id equals selectedCouponId.
        if (coupons.getCashCouponId().equals(selectedCouponId)) {
            holder.useCheckBox.setImageResource(R.drawable.checkbox_checked);
        } else {
            holder.useCheckBox.setImageResource(R.drawable.checkbox_unchecked);
        }
        holder.useCheckBox.setVisibility(View.GONE);
        if (coupons != null) {
            // Kind 2 shows the discount rate large in symbolText with a small discount label in
            // valueText. Any other kind swaps the roles, with a small currency sign and a large
            // amount. Sizes come in pixels from dimension resources.
            if (coupons.getCouponkind() == 2) {
                holder.symbolText.setText(String.valueOf(coupons.getDiscountRate()));
                holder.valueText.setText(mContext.getString(R.string.coupon_discount));
                holder.symbolText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                        .getDimension(R.dimen.dd_dimen_60px));
                holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                        .getDimension(R.dimen.dd_dimen_26px));
            } else {
                holder.symbolText.setText(mContext.getString(R.string.rmb_fuhao));
                holder.valueText.setText(String.valueOf(coupons.getAmount()));
                holder.symbolText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                        .getDimension(R.dimen.dd_dimen_26px));
                holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
                        .getDimension(R.dimen.dd_dimen_60px));
            }
            holder.title.setText(coupons.getTitle());
            holder.stateText.setText(coupons.getStatusDesc());

            // Status 0 is the only state that shows the validity time, yellow value text and the
            // unused background, and the only one that may load a custom background image. Every
            // other status shows the status text in hint colors over the used background.
            if (coupons.getStatus() == 0) {
                holder.timeText.setVisibility(View.VISIBLE);
                holder.stateText.setVisibility(View.GONE);
                holder.symbolText.setTextColor(mContext.getResources().getColor(R.color.login_text_yellow));
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.login_text_yellow));
                holder.couponPayLayout.setBackgroundResource(R.drawable.coupon_unused_bg);
                String firstDateText = mContext.getString(R.string.myuser_coupon_valid_date1);
                // The prefix length marks where the highlighted part begins in the single-day
                // case.
                int firstDayLength = firstDateText.length();
                String startDate = "";
                try {
                    // Equal begin and end times give the prefix plus the second template filled
                    // with the end time. A yellow span runs from the end of the prefix to the end
                    // of the text: with a 5-character prefix and a 10-character formatted part,
                    // the span covers 5 to 15. Different times are shown unstyled as prefix, begin
                    // time, a dash, then end time.
                    if (coupons.getBeginTime().equals(coupons.getEndTime())) {
                        String endDateText = String.format(mContext.getString(R.string.myuser_coupon_valid_date2),
                                coupons.getEndTime());
                        SpannableStringBuilder dateSsb = new SpannableStringBuilder(firstDateText + endDateText);
                        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(mContext.getResources()
                                .getColor(R.color.login_text_yellow));
                        dateSsb.setSpan(yellowSpan, firstDayLength, dateSsb.toString().length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.timeText.setText(dateSsb);
                    } else {
                        startDate = coupons.getBeginTime() + "-" + coupons.getEndTime();

                        holder.timeText.setText(firstDateText + startDate);
                    }
                } catch (Exception e) {
                    holder.timeText.setText(firstDateText);
                }
                // Runs after the unused background is set, so that background stays when no image
                // URL is given or the load fails.
                setCouponBackground(coupons, holder.couponPayLayout, holder.couponGapLayout);
            } else if (coupons.getStatus() == 1) {
                holder.timeText.setVisibility(View.GONE);
                holder.stateText.setVisibility(View.VISIBLE);
                holder.symbolText.setTextColor(mContext.getResources().getColor(R.color.login_text_hint));
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.login_text_hint));
                holder.couponPayLayout.setBackgroundResource(R.drawable.coupon_used_bg);
            } else if (coupons.getStatus() == 2) {
                holder.timeText.setVisibility(View.GONE);
                holder.stateText.setVisibility(View.VISIBLE);
                holder.symbolText.setTextColor(mContext.getResources().getColor(R.color.login_text_hint));
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.login_text_hint));
                holder.couponPayLayout.setBackgroundResource(R.drawable.coupon_used_bg);
            } else {
                holder.timeText.setVisibility(View.GONE);
                holder.stateText.setVisibility(View.VISIBLE);
                holder.symbolText.setTextColor(mContext.getResources().getColor(R.color.login_text_hint));
                holder.valueText.setTextColor(mContext.getResources().getColor(R.color.login_text_hint));
                holder.couponPayLayout.setBackgroundResource(R.drawable.coupon_used_bg);
            }
            // Runs for every status. The coupon's scope description list must not be null, because
            // it is iterated directly.
            fillDescList(coupons.getCouponScopeDescList(), holder.childAddLayout);

            // The listener captures the final position, so each bind gives a recycled row a new
            // listener that points at its current position.
            holder.couponPayLayout.setOnClickListener(new View.OnClickListener() {
                private static JoinPoint.StaticPart ajc$tjp_0 = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15282, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Built before the body so that the finally block can pass it to the tracker.
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                    try {
                        MonitorManager.getInstance()
                                .recordSimpleEvent(mContext, "DJQ_xz");
                        if (couponClickListener != null) {
                            couponClickListener.onCouponClick(position);
                        }
                    } finally {
                        // Reports the click to the tracker even when the monitor call or the
                        // listener throws.
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                }

                static {
                    initJoinPoints();
                }

                private static void initJoinPoints() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15283, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // an anonymous class has no class literal, so this listener's class is taken from a nested one
                    Factory factory = new Factory("TripPayCouponsAdapter.java", new Object() {}.getClass().getEnclosingClass());
                    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.adapter.TripPayCouponsAdapter$1", "android.view.View", "v", "", "void"), 167);
                }
            });

        }
        return convertView;
    }

    /**
     * Clears the layout again, then inflates one description item per string in list order; an
     * empty list leaves the layout empty.
     */
    private void fillDescList(List<String> datalist, LinearLayout childAddLayout) {
        if (PatchProxy.proxy(new Object[]{datalist, childAddLayout}, this, changeQuickRedirect, false, 15280, new Class[]{List.class, LinearLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        childAddLayout.removeAllViews();
        for (String data : datalist) {
            View view = View.inflate(mContext, R.layout.coupon_desc_item, null);

            TextView textView = (TextView) view.findViewById(R.id.desc_item);

            textView.setText(data);

            childAddLayout.addView(view);
        }

    }

    /**
     * Called only for status 0 rows. An empty or null URL sets the unused background directly.
     * Otherwise a fresh token is stored for the layout before the asynchronous load starts, so a
     * later bind or a newer load replaces it and the callbacks can tell that they are stale.
     */
    private void setCouponBackground(CouponsEntry coupon, final LinearLayout couponPayLayout,
            RelativeLayout couponGapLayout) {
        if (PatchProxy.proxy(new Object[]{coupon, couponPayLayout, couponGapLayout}, this, changeQuickRedirect, false, 15281, new Class[]{CouponsEntry.class, LinearLayout.class, RelativeLayout.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(coupon.getBackgroundUrlAndroid())) {
            couponPayLayout.setBackgroundResource(R.drawable.coupon_unused_bg);

        } else {
            final Object token = new Object();
            mBackgroundTokens.put(couponPayLayout, token);
            Sdk.getLocationService().loadImageAsync(coupon.getBackgroundUrlAndroid(),
                    new SimpleImageLoadingListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onLoadingFailed(String imageUri, View view, ImageException failReason) {
                            if (PatchProxy.proxy(new Object[]{imageUri, view, failReason}, this, changeQuickRedirect, false, 15284, new Class[]{String.class, View.class, ImageException.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Falls back to the unused background only when this load is still the
                            // latest one for the layout.
                            if (mBackgroundTokens.get(couponPayLayout) != token) {
                                return;
                            }
                            couponPayLayout.setBackgroundResource(R.drawable.coupon_unused_bg);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            if (PatchProxy.proxy(new Object[]{imageUri, view, bitmap}, this, changeQuickRedirect, false, 15285, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Applies the loaded image only when the bitmap is non-null and the
                            // token still matches; otherwise the current background stays.
                            if (bitmap != null && mBackgroundTokens.get(couponPayLayout) == token) {
                                ViewUtils.setBackground(couponPayLayout, new BitmapDrawable(bitmap));
                            }
                        }
                    });
        }
    }

    /**
     * Child views looked up once per inflated row and reused whenever the row is recycled.
     */
    public static class CouponViewHolder {
        LinearLayout childAddLayout;
        LinearLayout couponPayLayout;
        RelativeLayout couponGapLayout;
        TextView symbolText;
        TextView valueText;
        TextView title;
        TextView timeText;
        TextView stateText;
        ImageView useCheckBox;

        CouponViewHolder() {}
    }

}
