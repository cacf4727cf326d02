/*
 * Fills a driver card's honor grid and license rows from a RollOrderDriverInfoModel and lets the
 * user fold or unfold the extra details. A caller gets an instance from create and then calls
 * bind. bind looks up the views under the given root, connects the expand icon's click to this
 * object and sets visibility from the model; release dismisses any open honor popup. The expanded
 * field, the expand icon's selected flag and the honor adapter together hold the fold state, and
 * setExpanded keeps them in step. Tapping an honor item opens a popup whose callbacks write the
 * chosen position into selectedIndex, so a later rebind keeps the highlight. Each method first
 * calls PatchProxy.proxy, and when the result reports isSupported it uses that result instead of
 * running its own body.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderDriverInfoModel;
import com.lorvalix.utcar.ucar.trip.mode.DriverHonorEntry;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Generic over the model type so a subclass of RollOrderDriverInfoModel can be bound; the helper
 * itself receives both the expand icon's clicks and the honor grid's item clicks.
 */
public class DriverInfoViewHelper<T extends RollOrderDriverInfoModel> implements View.OnClickListener, DriverHonorAdapter.OnItemClickListener {
    /**
     * Static hook handed to every PatchProxy.proxy call in this class; what the proxy returns for
     * it decides whether each method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 显示的司机信息
     */
    private T driverInfo;
    /**
     * 是否展开荣誉墙
     */
    private boolean expanded = false;
    /**
     * 荣誉墙item间距装饰器
     */
    private SpaceItemDecoration honorDecoration = null;
    /**
     * Used to build the adapter, the grid layout manager and the popup, and to read colors and
     * dimensions.
     */
    private Context mContext;
    /**
     * Root under which bindViews finds every child view; all view fields stay null until bind has
     * run.
     */
    private View rootView;

    private RecyclerView honorRecycler;
    /**
     * Created again by setupHonorList on each bind that has something to show; setExpanded and
     * both popup callbacks call into it, so it must exist before any of them runs.
     */
    private DriverHonorAdapter honorAdapter;
    private TextView serviceEntText;
    private LinearLayout serviceEntLayout, extraInfoLayout, honorLayout;
    private TextView netNumberText;
    private LinearLayout netNumberLayout;
    private TextView transportNumberText;
    private LinearLayout transportNumberLayout;
    /**
     * 司机荣誉说明弹窗
     */
    private DriverHonorPopup honorPopup;
    private ImageView expandIcon;
    /**
     * 头像控件，为了调整margin
     */
    private CircleImageView driverAvatar;
    /**
     * 荣誉墙选中的位置
     */
    private int selectedIndex = -1;

    /**
     * 基础的topMargin值
     */
    private int baseTopMargin = 0;

    /**
     * Static description of the onClick execution, built once at class load and joined with each
     * click into the JoinPoint given to ClickEventTracker.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        // Runs when the class loads, so onClickStaticPart is ready before the first click.
        ajc$preClinit();
    }

    /**
     * Flips the fold state by reading the icon's selected flag, which setExpanded keeps equal to
     * expanded. The tracker call sits in finally, so the click is recorded even if setExpanded
     * throws.
     */
    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14256, new Class[]{View.class}, Void.TYPE).isSupported) {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            try {
                setExpanded(!expandIcon.isSelected());
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }
        }
    }

    /**
     * Builds onClickStaticPart from a Factory; the signature strings describe a public
     * onClick(View) returning void under the class name written there. When the proxy reports
     * isSupported it returns early and the field stays null.
     */
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14260, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("OrderDriverHonorViewHelper.java", DriverInfoViewHelper.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.helper.OrderDriverHonorViewHelper", "android.view.View", "v", "", "void"), 245);
    }

    /**
     * Private, so instances come only from create.
     */
    private DriverInfoViewHelper(Context context, View view) {
        mContext = context;
        rootView = view;
    }

    /**
     * Returns the proxy's object when isSupported, otherwise a new helper with nothing bound yet;
     * bind must follow before any view is used.
     */
    public static DriverInfoViewHelper create(Context context, View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, view}, null, changeQuickRedirect, true, 14239, new Class[]{Context.class, View.class}, DriverInfoViewHelper.class);
        return result.isSupported ? (DriverInfoViewHelper) result.result : new DriverInfoViewHelper(context, view);
    }

    /**
     * Order matters here. driverInfo and expanded are stored first because refreshViews reads
     * both, and bindViews must fill the view fields before setListeners and refreshViews touch
     * them. Calling bind again with another model repeats all three steps on the same root.
     */
    public void bind(T info, boolean expand) {
        if (!PatchProxy.proxy(new Object[]{info, new Byte(expand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14240, new Class[]{RollOrderDriverInfoModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            this.driverInfo = info;
            this.expanded = expand;
            bindViews();
            setListeners();
            refreshViews();
        }
    }

    /**
     * With visible false, it dismisses and drops any popup, whether showing or not, and returns
     * false. With visible true, it leaves the popup alone and returns the current fold state; for
     * example, after the user unfolds the card, closeHonorPopup(true) returns true.
     */
    public boolean closeHonorPopup(boolean visible) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14241, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (!visible) {
            if (this.honorPopup != null) {
                this.honorPopup.dismiss();
                this.honorPopup = null;
            }
            return false;
        }
        return this.expanded;
    }

    /**
     * No lookup is null-checked, so the root must contain every one of these ids.
     */
    private void bindViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14242, new Class[0], Void.TYPE).isSupported) {
            this.driverAvatar = (CircleImageView) this.rootView.findViewById(R.id.driverimg);
            this.honorRecycler = (RecyclerView) this.rootView.findViewById(R.id.rv_honor_designation);
            this.expandIcon = (ImageView) this.rootView.findViewById(R.id.iv_unfold);
            this.honorLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_honor_layout);
            this.extraInfoLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_driver_extral_info);
            this.serviceEntText = (TextView) this.rootView.findViewById(R.id.tv_service_ent);
            this.serviceEntLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_service_ent);
            this.netNumberText = (TextView) this.rootView.findViewById(R.id.tv_net_number);
            this.netNumberLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_net_number);
            this.transportNumberText = (TextView) this.rootView.findViewById(R.id.tv_transport_number);
            this.transportNumberLayout = (LinearLayout) this.rootView.findViewById(R.id.ll_transport_number);
        }
    }

    /**
     * Only the expand icon is wired here; honor items are wired to this object in setupHonorList.
     */
    private void setListeners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14243, new Class[0], Void.TYPE).isSupported) {
            this.expandIcon.setOnClickListener(this);
        }
    }

    /**
     * The expand icon shows only when shouldShowExpand holds, and the honor section hides when the
     * model has neither license text nor honors. Any model that passes shouldShowExpand also
     * passes hasAnyInfo, because license text or more than four honors satisfies both. So when the
     * icon is visible, setupHonorList has built the adapter that onClick relies on.
     */
    private void refreshViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14244, new Class[0], Void.TYPE).isSupported) {
            // 0 and 8 are View.VISIBLE and View.GONE.
            this.expandIcon.setVisibility(shouldShowExpand() ? 0 : 8);
            if (hasAnyInfo()) {
                this.honorLayout.setVisibility(0);
                setupHonorList();
                fillLicenseInfo();
                adjustAvatarMargin();
                // Applies the stored flag last, once the adapter exists, so the grid, icon and
                // extra rows start in the state given to bind.
                setExpanded(this.expanded);
                return;
            }
            // With nothing to show, the section is gone and the steps above, including building
            // the adapter, are skipped.
            this.honorLayout.setVisibility(8);
        }
    }

    /**
     * Each setter below hides its own row when its text is empty, so any mix of missing fields
     * leaves only the filled rows visible.
     */
    private void fillLicenseInfo() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14245, new Class[0], Void.TYPE).isSupported) {
            setCompanyName(this.driverInfo.companyName);
            setDriverTransportLicense(this.driverInfo.driverTransportLicense);
            setVehicleTransportLicense(this.driverInfo.vehicleTransportLicense);
        }
    }

    /**
     * Builds a fresh adapter and passes selectedIndex, so an item chosen before a rebind stays
     * highlighted. The grid has four columns, which is why more than four honors means a second
     * row.
     */
    private void setupHonorList() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14246, new Class[0], Void.TYPE).isSupported) {
            this.honorAdapter = new DriverHonorAdapter(mContext);
            this.honorAdapter.setData(this.driverInfo.driverSuperCertifySettingsList, this.selectedIndex);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
            // The decoration is added only on the first call; otherwise each bind would append it
            // to the recycler's decoration list again.
            if (this.honorDecoration == null) {
                this.honorDecoration = new SpaceItemDecoration(1, ScreenUtils.dpToPx(10.0F), ContextCompat.getColor(mContext, R.color.white), ScreenUtils.dpToPx(0.0F), ScreenUtils.dpToPx(0.0F));
                this.honorRecycler.addItemDecoration(this.honorDecoration);
            }
            this.honorRecycler.setLayoutManager(gridLayoutManager);
            this.honorRecycler.setAdapter(this.honorAdapter);
            this.honorAdapter.setOnItemClickListener(this);
        }
    }

    /**
     * Shifts the avatar down only when there are honors. While baseTopMargin is still 0, the
     * avatar's current top margin is taken as the base. The new margin is that base plus the
     * converted dimension, not the live margin plus it.
     */
    private void adjustAvatarMargin() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14247, new Class[0], Void.TYPE).isSupported) {
            if (hasHonorList()) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.driverAvatar.getLayoutParams();
                if (this.baseTopMargin == 0) {
                    this.baseTopMargin = layoutParams.topMargin;
                }
                layoutParams.topMargin = this.baseTopMargin + ScreenUtils.dpToPx(this.mContext.getResources().getDimension(R.dimen.dd_dimen_10px));
                this.driverAvatar.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Sets the text even when empty and then hides the whole row; TextUtils.isEmpty treats null
     * like a zero-length string, so a null name also hides the row.
     */
    public void setCompanyName(CharSequence text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 14248, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            this.serviceEntText.setText(text);
            if (TextUtils.isEmpty(text)) {
                this.serviceEntLayout.setVisibility(8);
            } else {
                this.serviceEntLayout.setVisibility(0);
            }
        }
    }

    /**
     * Same rule as setCompanyName, applied to the driver transport license row.
     */
    public void setDriverTransportLicense(CharSequence text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 14249, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            this.netNumberText.setText(text);
            if (TextUtils.isEmpty(text)) {
                this.netNumberLayout.setVisibility(8);
            } else {
                this.netNumberLayout.setVisibility(0);
            }
        }
    }

    /**
     * Same rule again, applied to the vehicle transport license row.
     */
    public void setVehicleTransportLicense(CharSequence text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 14250, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            this.transportNumberText.setText(text);
            if (TextUtils.isEmpty(text)) {
                this.transportNumberLayout.setVisibility(8);
            } else {
                this.transportNumberLayout.setVisibility(0);
            }
        }
    }

    /**
     * False when the model's honor list is null or has no entries; only adjustAvatarMargin uses
     * it.
     */
    private boolean hasHonorList() {
        boolean listEmpty = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14251, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (this.driverInfo.getDriverSuperCertifySettingsList() == null || this.driverInfo.getDriverSuperCertifySettingsList().size() == 0) {
            listEmpty = true;
        }
        return !listEmpty;
    }

    /**
     * True when unfolding would reveal something: any license text, or honors past the first grid
     * row of four. For example, no licenses with 5 honors gives true, no licenses with 4 honors
     * gives false, and a company name with no honors gives true.
     */
    private boolean shouldShowExpand() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14252, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean licensesEmpty = TextUtils.isEmpty(this.driverInfo.companyName) && TextUtils.isEmpty(this.driverInfo.driverTransportLicense) && TextUtils.isEmpty(this.driverInfo.vehicleTransportLicense);
        boolean moreThanOneRow = this.driverInfo.getDriverSuperCertifySettingsList() != null && this.driverInfo.getDriverSuperCertifySettingsList().size() > 4;
        return !licensesEmpty || moreThanOneRow;
    }

    /**
     * True when there is any license text or at least one honor. Unlike shouldShowExpand, one
     * honor with no licenses is enough: that case gives true here and false there.
     */
    private boolean hasAnyInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14253, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean licensesEmpty = TextUtils.isEmpty(this.driverInfo.companyName) && TextUtils.isEmpty(this.driverInfo.driverTransportLicense) && TextUtils.isEmpty(this.driverInfo.vehicleTransportLicense);
        boolean hasHonors = this.driverInfo.getDriverSuperCertifySettingsList() != null && this.driverInfo.getDriverSuperCertifySettingsList().size() != 0;
        return !licensesEmpty || hasHonors;
    }

    @Override
    public void onItemClick(View view, int position, DriverHonorEntry driverHonorEntry) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(position), driverHonorEntry}, this, changeQuickRedirect, false, 14257, new Class[]{View.class, Integer.TYPE, DriverHonorEntry.class}, Void.TYPE).isSupported) {
            showHonorIntro(view, position, driverHonorEntry);
        }
    }

    /**
     * Dismisses a showing popup first, so only one intro is on screen at a time. It then builds a
     * new popup from the entry's introduction text and shows it anchored to the tapped view.
     */
    private void showHonorIntro(final View view, final int position, final DriverHonorEntry driverHonorEntry) {
        if (!PatchProxy.proxy(new Object[]{view, new Integer(position), driverHonorEntry}, this, changeQuickRedirect, false, 14254, new Class[]{View.class, Integer.TYPE, DriverHonorEntry.class}, Void.TYPE).isSupported) {
            dismissHonorPopup();
            this.honorPopup = DriverHonorPopup.create(this.mContext, driverHonorEntry.getUserIntroduce());
            this.honorPopup.setListener(new DriverHonorPopup.PopupListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onDismiss() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14261, new Class[0], Void.TYPE).isSupported) {
                        DriverInfoViewHelper.this.honorAdapter.clearSelection();
                        DriverInfoViewHelper.this.selectedIndex = -1;
                    }
                }

                @Override
                public void onLayoutChanged(boolean selected) {
                    if (!PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14262, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        DriverInfoViewHelper.this.honorAdapter.setItemSelected(selected, driverHonorEntry);
                        DriverInfoViewHelper.this.selectedIndex = position;
                    }
                }
            });
            this.honorPopup.show(view);
        }
    }

    /**
     * Keeps the icon, the adapter, the extra rows and the field in step. The icon's selected flag
     * is what onClick reads to choose the next state, and honorAdapter must already exist.
     */
    private void setExpanded(boolean expand) {
        if (!PatchProxy.proxy(new Object[]{new Byte(expand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14255, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.expandIcon.setSelected(expand);
            this.honorAdapter.setExpanded(expand);
            this.extraInfoLayout.setVisibility(expand ? 0 : 8);
            this.expanded = expand;
        }
    }

    /**
     * Acts only on a popup that is showing; a reference to one that is not showing stays until
     * showHonorIntro replaces it or closeHonorPopup(false) clears it.
     */
    private void dismissHonorPopup() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14258, new Class[0], Void.TYPE).isSupported && this.honorPopup != null && this.honorPopup.isShowing()) {
            this.honorPopup.dismiss();
            this.honorPopup = null;
        }
    }

    /**
     * For the host to call when the card goes away, so an open popup is not left on screen.
     */
    public void release() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14259, new Class[0], Void.TYPE).isSupported) {
            dismissHonorPopup();
        }
    }
}
