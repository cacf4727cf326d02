/*
 * Shows a list of coupon entries as rows, picking one of four row layouts from each entry's car
 * type and status. getView reuses a recycled row through the ViewHolder kept in its tag, then
 * binds the amount or discount, the validity dates, the scope list, the count badge and a click
 * action on the right panel. That click action calls into the hosting activity, so the context
 * given to the constructor doubles as that activity. addCoupons appends only entries whose cash
 * coupon id is not yet held. The left panel's tag holds the bound entry, so a background image
 * that loads later is applied only if the row still shows that coupon.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.exception.ImageException;
import com.lorvalix.utcar.usercenter.wallet.activity.MyUserCoupons;
import com.lorvalix.utcar.usercenter.wallet.activity.MyUserUsedCoupons;
import com.lorvalix.utcar.usercenter.wallet.mode.CouponsEntry;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Iterator;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CouponsQueryAdapter extends ArrayAdapter<CouponsEntry> {
    /**
     * Passed to every PatchProxy.proxy call here; when that call reports isSupported, the method
     * returns the proxied result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used to inflate rows and read resources, and cast to MyUserCoupons or MyUserUsedCoupons in
     * the click handlers, so it must be the hosting activity for those clicks to do anything.
     */
    private Context mContext;

    /**
     * Caches a row's child views, looked up once by initViews, so rebinding a recycled row needs
     * no further lookups; a field stays null when the inflated layout lacks that id.
     */
    public static class ViewHolder {
        TextView couponNumTv;
        RelativeLayout itemRight;
        TextView titleTv;
        TextView descLeftTv;
        TextView fromWhereTv;
        LinearLayout childAddLayout;
        LinearLayout itemLeft;
        TextView donateToTv;
        LinearLayout couponNumLayout;
        TextView parValueTv;
        TextView timeTv;
        TextView rmbTv;

        ViewHolder() {
        }
    }

    public CouponsQueryAdapter(Context context) {
        // Resource id 0 because getView always inflates its own layouts and never uses the base
        // adapter's view creation.
        super(context, 0);
        this.mContext = context;
    }

    /**
     * A null list is ignored. Each entry is added one at a time, so duplicates inside the same
     * list are also dropped: with ids A and B already held, the list B, C, C adds C only once.
     */
    public void addCoupons(ArrayList<CouponsEntry> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 18518, new Class[]{ArrayList.class}, Void.TYPE).isSupported || arrayList == null) {
            return;
        }
        Iterator<CouponsEntry> it = arrayList.iterator();
        while (it.hasNext()) {
            CouponsEntry next = it.next();
            if (!isAlreadyAdded(next)) {
                add(next);
            }
        }
    }

    /**
     * Linear scan comparing cash coupon ids with equals, so each check costs one pass over the
     * current items. A null entry reports false and is therefore added.
     */
    private boolean isAlreadyAdded(CouponsEntry couponsEntry) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{couponsEntry}, this, changeQuickRedirect, false, 18519, new Class[]{CouponsEntry.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (couponsEntry == null) {
            return false;
        } else {
            int count = getCount();
            for (int i2 = 0; i2 < count; i2++) {
                if (getItem(i2).getCashCouponId().equals(couponsEntry.getCashCouponId())) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Must cover every value getItemViewType returns (0 to 3), because the list only hands back a
     * recycled row of the same type.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getItemViewType(int i2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i2)}, this, changeQuickRedirect, false, 18520, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Maps car type 1 or 2 and unused (status 0) or any other status to 0 to 3; for example
        // car type 2 with status 1 gives 3. Any other car type falls back to 0.
        CouponsEntry item = getItem(i2);
        int status = item.getStatus();
        int carTypeId = item.getCarTypeId();
        if (carTypeId == 1 && status == 0) {
            return 0;
        }
        if (carTypeId == 2 && status == 0) {
            return 1;
        }
        if (carTypeId == 1 && status != 0) {
            return 2;
        }
        if (carTypeId == 2 && status != 0) {
            return 3;
        }
        return 0;
    }

    /**
     * Fills the holder from a freshly inflated row; findViewById gives null for ids the layout
     * does not contain, which getView checks for fromWhereTv and donateToTv.
     */
    private void initViews(ViewHolder viewHolder, View view) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, view}, this, changeQuickRedirect, false, 18521, new Class[]{ViewHolder.class, View.class}, Void.TYPE).isSupported) {
            viewHolder.itemLeft = (LinearLayout) view.findViewById(R.id.item_left);
            viewHolder.rmbTv = (TextView) view.findViewById(R.id.rmb);
            viewHolder.parValueTv = (TextView) view.findViewById(R.id.parValue);
            viewHolder.descLeftTv = (TextView) view.findViewById(R.id.desc_left_tv_coupons);
            viewHolder.titleTv = (TextView) view.findViewById(R.id.title);
            viewHolder.timeTv = (TextView) view.findViewById(R.id.time);
            viewHolder.childAddLayout = (LinearLayout) view.findViewById(R.id.child_add_layout);
            viewHolder.itemRight = (RelativeLayout) view.findViewById(R.id.item_right);
            viewHolder.couponNumLayout = (LinearLayout) view.findViewById(R.id.coupon_num_layout);
            viewHolder.couponNumTv = (TextView) view.findViewById(R.id.coupon_num);
            viewHolder.donateToTv = (TextView) view.findViewById(R.id.donate_to);
            viewHolder.fromWhereTv = (TextView) view.findViewById(R.id.from_where);
        }
    }

    /**
     * Takes the recycled row as is when one is given, which matches the needed layout because the
     * list recycles by view type, and otherwise inflates and tags a new one. Every bound value is
     * then set again, since a recycled row still shows the previous coupon.
     */
    @Override
    public View getView(final int i2, View view, ViewGroup viewGroup) {
        View view2;
        ViewHolder viewHolder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i2), view, viewGroup}, this, changeQuickRedirect, false, 18522, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final CouponsEntry item = getItem(i2);
        if (item == null) {
            return null;
        }
        // Read once here for the frozen label shown only in the two non-zero-status layouts.
        int itemViewType = getItemViewType(i2);
        int status = item.getStatus();
        if (itemViewType == 0) {
            if (view == null) {
                view2 = View.inflate(this.mContext, R.layout.item_couponsquery_list, null);
                viewHolder = new ViewHolder();
                initViews(viewHolder, view2);
                view2.setTag(viewHolder);
            } else {
                view2 = view;
                viewHolder = (ViewHolder) view.getTag();
            }
        } else if (itemViewType == 1) {
            if (view == null) {
                view2 = View.inflate(this.mContext, R.layout.item_couponsquery_tacr_list, null);
                viewHolder = new ViewHolder();
                initViews(viewHolder, view2);
                view2.setTag(viewHolder);
            } else {
                view2 = view;
                viewHolder = (ViewHolder) view.getTag();
            }
        } else if (itemViewType == 2) {
            if (view == null) {
                view2 = View.inflate(this.mContext, R.layout.item_couponsquery_used_list, null);
                viewHolder = new ViewHolder();
                initViews(viewHolder, view2);
                view2.setTag(viewHolder);
            } else {
                view2 = view;
                viewHolder = (ViewHolder) view.getTag();
            }
            // The frozen label is not cached in the holder and is looked up on each bind. Status 1
            // shows it with the entry's status description; other statuses hide it (8 is GONE, 0
            // is VISIBLE).
            TextView textView2 = (TextView) view2.findViewById(R.id.desc_dongjie_tv_coupons);
            if (status == 1) {
                textView2.setText(String.format(this.mContext.getString(R.string.myuser_coupon_dongjie), new Object[]{item.getStatusDesc()}));
                textView2.setVisibility(0);
            } else {
                textView2.setVisibility(8);
            }
        } else if (itemViewType == 3) {
            if (view == null) {
                view2 = View.inflate(this.mContext, R.layout.item_couponsquery_tacr_used_list, null);
                viewHolder = new ViewHolder();
                initViews(viewHolder, view2);
                view2.setTag(viewHolder);
            } else {
                view2 = view;
                viewHolder = (ViewHolder) view.getTag();
            }
            TextView textView3 = (TextView) view2.findViewById(R.id.desc_dongjie_tv_coupons);
            if (status == 1) {
                textView3.setText(String.format(this.mContext.getString(R.string.myuser_coupon_dongjie), new Object[]{item.getStatusDesc()}));
                textView3.setVisibility(0);
            } else {
                textView3.setVisibility(8);
            }
        } else if (view == null) {
            view2 = View.inflate(this.mContext, R.layout.item_couponsquery_list, null);
            viewHolder = new ViewHolder();
            initViews(viewHolder, view2);
            view2.setTag(viewHolder);
        } else {
            view2 = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        // The limit description is shown only when non-empty and hidden otherwise, so a recycled
        // row does not keep an earlier coupon's text.
        if (!StringUtils2.isEmpty(item.getLimitDesc())) {
            viewHolder.descLeftTv.setVisibility(0);
            viewHolder.descLeftTv.setText(item.getLimitDesc());
        } else {
            viewHolder.descLeftTv.setVisibility(8);
        }
        if (item != null) {
            viewHolder.parValueTv.setText(item.getAmount());
            // Unit 0 is pixels, so both sizes come straight from the dimension resources.
            viewHolder.rmbTv.setTextSize(0, this.mContext.getResources().getDimension(R.dimen.dd_dimen_70px));
            viewHolder.parValueTv.setTextSize(0, this.mContext.getResources().getDimension(R.dimen.dd_dimen_26px));
            // Coupon kind 2 puts the discount rate in the large text with the discount label
            // beside it; any other kind shows the amount with the currency label.
            if (item.getCouponkind() == 2) {
                viewHolder.rmbTv.setText(item.getDiscountRate());
                viewHolder.parValueTv.setText(this.mContext.getString(R.string.coupon_discount));
            } else {
                viewHolder.rmbTv.setText(item.getAmount());
                viewHolder.parValueTv.setText(this.mContext.getString(R.string.rmb));
            }
            viewHolder.titleTv.setText(item.getCouponName());
            // Set only when the layout has this view and the entry has a channel.
            if (!(viewHolder.fromWhereTv == null || item.getTakeChannel() == null)) {
                viewHolder.fromWhereTv.setText(item.getTakeChannel());
            }
            // Only layouts holding the donate view offer it; canPresent 1 shows it and wires the
            // click, any other value hides it.
            if (viewHolder.donateToTv != null) {
                if (item.getCanPresent() == 1) {
                    viewHolder.donateToTv.setVisibility(0);
                    // A new listener is set on each bind, so it always captures the entry now in
                    // this row. The click casts the context to MyUserCoupons and passes the first
                    // id from getIds.
                    viewHolder.donateToTv.setOnClickListener(new View.OnClickListener() {
                        private static JoinPoint.StaticPart staticPart = null;
                        public static ChangeQuickRedirect changeQuickRedirect;

                        static {
                            // Builds the static join-point description once per listener class;
                            // each click then makes a join point from it.
                            preClinit();
                        }

                        private static void preClinit() {
                            if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18525, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            Factory joinPointFactory = new Factory("CouponsQueryAdapter.java", MethodHandles.lookup().lookupClass());
                            staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.wallet.adapter.CouponsQueryAdapter$1", "android.view.View", "view", "", "void"), 223);
                        }

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18524, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // trackClick runs in finally, so the click is reported even when the
                            // handler throws.
                            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
                            try {
                                ((MyUserCoupons) CouponsQueryAdapter.this.mContext).showDonateFragment((String) item.getIds().get(0));
                            } finally {
                                ClickEventTracker.getInstance().trackClick(joinPoint);
                            }
                        }
                    });
                } else {
                    viewHolder.donateToTv.setVisibility(8);
                }
            }
            // With no begin time only the end date is shown through the pretitle format; otherwise
            // the label, begin time, middle text and end time are joined.
            String string = this.mContext.getString(R.string.myuser_coupon_valid_date1);
            if (TextUtils.isEmpty(item.getBeginTime())) {
                viewHolder.timeTv.setText(String.format(this.mContext.getString(R.string.myuser_coupon_valid_date_pretitle), new Object[]{item.getEndTime()}));
            } else {
                viewHolder.timeTv.setText(string + item.getBeginTime() + this.mContext.getString(R.string.myuser_coupon_valid_date_middletitle) + item.getEndTime());
            }
            // Must be set before setCouponBackground, whose callbacks compare this tag to their
            // entry by identity.
            viewHolder.itemLeft.setTag(item);
            // Status picks both the local background and what a right-panel click does: status 0
            // asks to confirm deletion, 1 shows the cannot-delete dialog, 2 and any other status
            // delete straight away.
            if (item.getStatus() == 0) {
                if (item.getCarTypeId() == 1) {
                    viewHolder.itemLeft.setBackgroundResource(R.drawable.coupon_ucar_unused_bg);
                } else {
                    viewHolder.itemLeft.setBackgroundResource(R.drawable.coupon_tcar_unused_bg);
                }
                // The local background is shown first; a remote image, if the entry has one,
                // replaces it once loaded.
                setCouponBackground(item, viewHolder.itemLeft);
                viewHolder.itemRight.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart staticPart = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        preClinit();
                    }

                    private static void preClinit() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18527, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Factory joinPointFactory = new Factory("CouponsQueryAdapter.java", MethodHandles.lookup().lookupClass());
                        staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.wallet.adapter.CouponsQueryAdapter$2", "android.view.View", "v", "", "void"), 254);
                    }

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18526, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
                        try {
                            // Each host activity is checked with instanceof; any other context
                            // makes the click do nothing beyond the tracking call.
                            if (CouponsQueryAdapter.this.mContext instanceof MyUserCoupons) {
                                ((MyUserCoupons) CouponsQueryAdapter.this.mContext).confirmDeleteCoupon(item);
                            } else if (CouponsQueryAdapter.this.mContext instanceof MyUserUsedCoupons) {
                                ((MyUserUsedCoupons) CouponsQueryAdapter.this.mContext).showDeleteConfirm(item);
                            }
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                });
            } else if (1 == item.getStatus()) {
                if (item.getCarTypeId() == 1) {
                    viewHolder.itemLeft.setBackgroundResource(R.drawable.coupon_ucar_used_bg);
                } else {
                    viewHolder.itemLeft.setBackgroundResource(R.drawable.coupon_tcar_used_bg);
                }
                // Status 1 uses the used background for its car type.
                setCouponBackground(item, viewHolder.itemLeft);
                viewHolder.itemRight.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart staticPart = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        preClinit();
                    }

                    private static void preClinit() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18529, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Factory joinPointFactory = new Factory("CouponsQueryAdapter.java", MethodHandles.lookup().lookupClass());
                        staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.wallet.adapter.CouponsQueryAdapter$3", "android.view.View", "v", "", "void"), 273);
                    }

                    @Override
                    public void onClick(View view) {
                        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18528, new Class[]{View.class}, Void.TYPE).isSupported) {
                            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
                            try {
                                // A frozen coupon cannot be deleted, so both hosts only show their
                                // refusal dialog.
                                if (CouponsQueryAdapter.this.mContext instanceof MyUserCoupons) {
                                    ((MyUserCoupons) CouponsQueryAdapter.this.mContext).showCannotDeleteDialog();
                                } else if (CouponsQueryAdapter.this.mContext instanceof MyUserUsedCoupons) {
                                    ((MyUserUsedCoupons) CouponsQueryAdapter.this.mContext).showCannotDeleteDialog();
                                }
                            } finally {
                                ClickEventTracker.getInstance().trackClick(joinPoint);
                            }
                        }
                    }
                });
            } else if (2 == item.getStatus()) {
                if (item.getCarTypeId() == 1) {
                    viewHolder.itemLeft.setBackgroundResource(R.drawable.coupon_ucar_used_bg);
                } else {
                    viewHolder.itemLeft.setBackgroundResource(R.drawable.coupon_tcar_used_bg);
                }
                // Status 2 also uses the used background for its car type.
                setCouponBackground(item, viewHolder.itemLeft);
                viewHolder.itemRight.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart staticPart = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        preClinit();
                    }

                    private static void preClinit() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18531, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Factory joinPointFactory = new Factory("CouponsQueryAdapter.java", MethodHandles.lookup().lookupClass());
                        staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.wallet.adapter.CouponsQueryAdapter$4", "android.view.View", "v", "", "void"), 291);
                    }

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18530, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
                        try {
                            if (CouponsQueryAdapter.this.mContext instanceof MyUserCoupons) {
                                ((MyUserCoupons) CouponsQueryAdapter.this.mContext).deleteCoupon(item);
                            } else if (CouponsQueryAdapter.this.mContext instanceof MyUserUsedCoupons) {
                                ((MyUserUsedCoupons) CouponsQueryAdapter.this.mContext).deleteCoupon(item);
                            }
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                });
            } else {
                // Statuses outside 0 to 2 always get the car-type-1 used background, whatever the
                // car type, and no remote background is loaded.
                viewHolder.itemLeft.setBackgroundResource(R.drawable.coupon_ucar_used_bg);
                viewHolder.itemRight.setOnClickListener(new View.OnClickListener() {
                    private static JoinPoint.StaticPart staticPart = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        preClinit();
                    }

                    private static void preClinit() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18533, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Factory joinPointFactory = new Factory("CouponsQueryAdapter.java", MethodHandles.lookup().lookupClass());
                        staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.wallet.adapter.CouponsQueryAdapter$5", "android.view.View", "v", "", "void"), 303);
                    }

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18532, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
                        try {
                            if (CouponsQueryAdapter.this.mContext instanceof MyUserCoupons) {
                                ((MyUserCoupons) CouponsQueryAdapter.this.mContext).deleteCoupon(item);
                            } else if (CouponsQueryAdapter.this.mContext instanceof MyUserUsedCoupons) {
                                ((MyUserUsedCoupons) CouponsQueryAdapter.this.mContext).deleteCoupon(item);
                            }
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                });
            }
            // The badge appears only for a count above 1; a count of 0 or 1 hides it.
            if (item.getCount() > 1) {
                viewHolder.couponNumLayout.setVisibility(0);
                viewHolder.couponNumTv.setText(item.getCount() + "");
            } else {
                viewHolder.couponNumLayout.setVisibility(8);
            }
            // Scope texts are joined with ';' and the trailing one removed: A and B give "A;B". An
            // empty list gives "", as there is nothing to trim. Non-zero statuses also grey the
            // text with color_b2b2b2.
            if (item.getCouponScopeDescList() != null) {
                TextView textView4 = (TextView) view2.findViewById(R.id.add_tv_layout);
                StringBuilder sb = new StringBuilder();
                for (String str : item.getCouponScopeDescList()) {
                    sb.append(str + ";");
                }
                int length = sb.length();
                if (length > 0) {
                    sb.deleteCharAt(length - 1);
                }
                textView4.setText(sb.toString());
                if (item.getStatus() != 0) {
                    textView4.setTextColor(this.mContext.getResources().getColor(R.color.color_b2b2b2));
                }
            } else {
                // A coupon with no scope list shows none, not the scope of the row's last coupon.
                ((TextView) view2.findViewById(R.id.add_tv_layout)).setText("");
            }
        }
        return view2;
    }

    /**
     * Nothing happens when the entry has no Android background URL, leaving the local resource in
     * place. The image loads asynchronously, so either callback may run after the row has been
     * rebound to another entry; both compare the left panel's tag to the captured entry by
     * identity first.
     */
    private void setCouponBackground(final CouponsEntry couponsEntry, final LinearLayout linearLayout) {
        if (!PatchProxy.proxy(new Object[]{couponsEntry, linearLayout}, this, changeQuickRedirect, false, 18523, new Class[]{CouponsEntry.class, LinearLayout.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(couponsEntry.getBackgroundUrlAndroid())) {
            Sdk.getLocationService().loadImageAsync(couponsEntry.getBackgroundUrlAndroid(), new SimpleImageLoadingListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoadingFailed(String str, View view, ImageException imageException) {
                    if (!PatchProxy.proxy(new Object[]{str, view, imageException}, this, changeQuickRedirect, false, 18534, new Class[]{String.class, View.class, ImageException.class}, Void.TYPE).isSupported) {
                        // A failed load falls back to the local background for the coupon's
                        // status and car type, unless the row now shows another coupon.
                        if (linearLayout.getTag() == couponsEntry) {
                            // Status 0 picks the unused background and any other status the used
                            // one, each by car type; for example status 2 with car type 2 gives
                            // coupon_tcar_used_bg.
                            linearLayout.setBackgroundResource(couponsEntry.getStatus() == 0 ? (couponsEntry.getCarTypeId() == 1 ? R.drawable.coupon_ucar_unused_bg : R.drawable.coupon_tcar_unused_bg) : (couponsEntry.getCarTypeId() == 1 ? R.drawable.coupon_ucar_used_bg : R.drawable.coupon_tcar_used_bg));
                        }
                    }
                }

                @Override
                public void onLoadingComplete(String str, View view, Bitmap bitmap) {
                    // A null bitmap is ignored, so the local background stays.
                    if (!PatchProxy.proxy(new Object[]{str, view, bitmap}, this, changeQuickRedirect, false, 18536, new Class[]{String.class, View.class, Bitmap.class}, Void.TYPE).isSupported && bitmap != null && linearLayout.getTag() == couponsEntry) {
                        ViewUtils.setBackground(linearLayout, new BitmapDrawable(bitmap));
                    }
                }
            });
        }
    }

    @Override
    public long getItemId(int i2) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return (long) i2;
    }
}
