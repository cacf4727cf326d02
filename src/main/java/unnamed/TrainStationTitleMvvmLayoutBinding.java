/*
 * Binds one StationSelectPresenter to a CommonTabLayout and a RelativeLayout click target. Changes
 * arrive through setViewModel or setVariable with id 18, the same id the parent booking binding
 * uses to pass its titleViewModel down, and also through onFieldChange when the observed tab list
 * changes. Each executeBindings pass takes and clears the dirty flags under the lock and redraws
 * only what those flags name. Most methods first ask PatchProxy and skip their body when it
 * reports the call handled.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Binding for the station title. A tab layout is fed from viewModel.tabList, and clicks on
 * rootLayout go to viewModel.onCloseClick. Bits: 1 tabList value changed, 2 viewModel set, 4 full
 * refresh.
 */
public class TrainStationTitleMvvmLayoutBinding extends ViewDataBinding {

    /**
     * Passed to each PatchProxy.proxy call in the outer class, so that a patch result can replace
     * that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @Nullable
    private StationSelectPresenter viewModel;

    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final CommonTabLayout tabLayout;
    private TrainStationTitleMvvmLayoutBinding.OnClickListenerImpl onClickListener;
    private long dirtyFlags;

    static {
        // With no included layouts and no id-only views, all three views come from the layout's
        // own bindings.
        INCLUDED_LAYOUTS = null;
        VIEW_IDS = null;
    }

    /**
     * super receives 1 because the only observable slot is 0, the tabList LiveData.
     */
    public TrainStationTitleMvvmLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        this.dirtyFlags = -1L;
        // Three slots: 0 is containerLayout, 1 is rootLayout (the click target) and 2 is
        // tabLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDED_LAYOUTS, VIEW_IDS);
        this.rootLayout = (RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.containerLayout = (RelativeLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.tabLayout = (CommonTabLayout) bindings[2];
        this.tabLayout.setTag(null);
        this.setRootTag(root);
        // Makes the first pass run with the full-refresh bit, so titles, selection and listener
        // are all applied once.
        this.invalidateAll();
    }

    /**
     * Replaces the flags with the full-refresh bit; unlike the parent booking binding, this
     * binding has no children to invalidate.
     */
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    /**
     * There is no PatchProxy check here, and only this binding's own flags matter because it has
     * no included bindings.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    /**
     * Only id 18 is accepted; any other id returns false and leaves the presenter unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{variableId, variable}, this, changeQuickRedirect, false, 10208, new Class[]{Integer.TYPE, Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean variableSet = true;
            if (18 == variableId) {
                this.setViewModel((StationSelectPresenter) variable);
            } else {
                variableSet = false;
            }

            return variableSet;
        }
    }

    /**
     * Bit 2 falls in both mask 6 and mask 7, so the next pass resets the click listener, the tab
     * selection and the titles.
     */
    public void setViewModel(@Nullable StationSelectPresenter viewModel) {
        if (!PatchProxy.proxy(new Object[]{viewModel}, this, changeQuickRedirect, false, 10209, new Class[]{StationSelectPresenter.class}, Void.TYPE).isSupported) {
            this.viewModel = viewModel;
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }

            this.notifyPropertyChanged(18);
            super.requestRebind();
        }
    }

    /**
     * Only slot 0, which executeBindings registers to tabList, is handled; the ternary returns
     * false for any other slot.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 10210, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            return localFieldId != 0 ? false : this.onTabsChanged((MutableLiveData) object, fieldId);
        }
    }

    /**
     * Only fieldId 0, a whole-value change, sets bit 1. Because 1 & 6 is 0, a tabList change
     * redraws the titles only and leaves the selection and listener alone.
     */
    private boolean onTabsChanged(MutableLiveData<ArrayList<PlainTabItemAlt>> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * The flags are copied and zeroed inside the lock, so a change that arrives mid-pass sets
     * fresh bits for the next pass.
     */
    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10211, new Class[0], Void.TYPE).isSupported) {
            long dirtyFlags = 0L;
            synchronized (this) {
                dirtyFlags = this.dirtyFlags;
                this.dirtyFlags = 0L;
            }

            StationSelectPresenter viewModel = this.viewModel;
            ArrayList<PlainTabItemAlt> viewModelTabListGetValue = null;
            TrainStationTitleMvvmLayoutBinding.OnClickListenerImpl viewModelOnSelectEndAndroidViewViewOnClickListener = null;
            // Mask 7 covers every bit. The tabList observer is re-registered on each such pass, so
            // it follows the current presenter, or is dropped when there is none.
            if ((dirtyFlags & 7L) != 0L) {
                MutableLiveData<ArrayList<PlainTabItemAlt>> tabList = null;
                if (viewModel != null) {
                    tabList = viewModel.tabList;
                }

                this.updateLiveDataRegistration(0, tabList);
                if (tabList != null) {
                    viewModelTabListGetValue = tabList.getValue();
                }

                // Mask 6 leaves out bit 1, so the listener is only rebuilt when the presenter is
                // set or a full refresh runs. With a null presenter the local stays null and
                // rootLayout loses its listener.
                if ((dirtyFlags & 6L) != 0L && viewModel != null) {
                    if (this.onClickListener == null) {
                        viewModelOnSelectEndAndroidViewViewOnClickListener = new TrainStationTitleMvvmLayoutBinding.OnClickListenerImpl();
                        this.onClickListener = viewModelOnSelectEndAndroidViewViewOnClickListener;
                    } else {
                        viewModelOnSelectEndAndroidViewViewOnClickListener = this.onClickListener;
                    }

                    viewModelOnSelectEndAndroidViewViewOnClickListener = viewModelOnSelectEndAndroidViewViewOnClickListener.setViewModel(viewModel);
                }
            }

            if ((dirtyFlags & 6L) != 0L) {
                this.rootLayout.setOnClickListener(viewModelOnSelectEndAndroidViewViewOnClickListener);
                // setTabSelect receives the presenter itself, which may be null.
                StationSelectPresenter.setTabSelect(this.tabLayout, viewModel);
            }

            if ((dirtyFlags & 7L) != 0L) {
                // The list passed here is null when there is no presenter, no tabList or no value
                // yet.
                StationSelectPresenter.setTabTitles(this.tabLayout, viewModelTabListGetValue);
            }

        }
    }

    /**
     * Same pattern as the parent's listener: it forwards clicks to the presenter's onCloseClick
     * and reports them to ClickEventTracker.
     */
    public static class OnClickListenerImpl implements View.OnClickListener {
        private static JoinPoint.StaticPart onClickJoinPoint = null;
        public static ChangeQuickRedirect changeQuickRedirect;
        private StationSelectPresenter viewModel;

        static {
            initJoinPoints();
        }

        private static void initJoinPoints() {
            if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10219, new Class[0], Void.TYPE).isSupported) {
                Factory factory = new Factory("TrainStationTitleMvvmLayoutBinding.java", TrainStationTitleMvvmLayoutBinding.OnClickListenerImpl.class);
                onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.databinding.TrainStationTitleMvvmLayoutBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 165);
            }
        }

        /**
         * Returns null for a null presenter, so passing the result to setOnClickListener clears
         * rootLayout's listener.
         */
        public TrainStationTitleMvvmLayoutBinding.OnClickListenerImpl setViewModel(StationSelectPresenter viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        /**
         * Tracking runs in finally, so the click is reported even if onCloseClick throws; a
         * PatchProxy takeover skips both steps.
         */
        public void onClick(View arg0) {
            if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 10218, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }

            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, arg0);
            try {
                this.viewModel.onCloseClick(arg0);
            } finally {
                ClickEventTracker.getInstance().trackClick(joinPoint);
            }

        }
    }
}
