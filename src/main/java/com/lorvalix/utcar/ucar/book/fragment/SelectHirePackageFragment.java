/*
 * Lists the rental packages passed in the arguments as tappable rows and returns the tapped one to
 * the opener. onCreateView keeps the inflater and finds the container views, then reads the
 * arguments; reading ends by building one row per package, so the order of these calls matters.
 * The row whose id matches the preselected package id gets the highlight color. Tapping a row
 * hands its RentCarPackage to pageParams and closes, while tapping the mask closes without a
 * result.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.book.response.RentCarPackage;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;

import unnamed.ClickEventTracker;
import unnamed.R;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 选择套餐Fragment
 */
public class SelectHirePackageFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Each method below first passes its arguments to PatchProxy with this field; a result that
     * reports isSupported replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout markLayout;
    private LinearLayout hireListLayout;
    private View view;

    /**
     * Kept from onCreateView because loadPackages inflates one row per package with it.
     */
    private LayoutInflater mInflater;

    /**
     * Packages from the parcelable list argument "package"; loadPackages expects it to be present.
     */
    private ArrayList<RentCarPackage> packages;

    /**
     * Id of the package to highlight; it defaults to an empty string, which highlights nothing.
     */
    private String selectedPackageId;

    private static JoinPoint.StaticPart clickStaticPart = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11598, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("SelectHirePackageFragment.java", SelectHirePackageFragment.class);
        clickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.fragment.SelectHirePackageFragment", "android.view.View", "v", "", "void"), 96);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11591, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 11592, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        this.mInflater = layoutInflater;
        View inflate = layoutInflater.inflate(R.Layout.select_hire_packag_layout, viewGroup, false);
        this.view = inflate;
        // initViews must come first, because initArguments ends in loadPackages, which adds rows
        // to hireListLayout.
        initViews();
        initArguments();
        return this.view;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.hireListLayout = (LinearLayout) this.view.findViewById(com.ixratia.ucar.pilot.R.id.hirelist);
        this.markLayout = (LinearLayout) this.view.findViewById(com.ixratia.ucar.pilot.R.id.mark_layout);
        this.markLayout.setOnClickListener(this);
    }

    private void initArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.packages = getArguments().getParcelableArrayList("package");
        this.selectedPackageId = getArguments().getString("select_package", "");
        loadPackages();
    }

    private void loadPackages() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Rows are added in list order, so each row's tag equals its package's position.
        for (int i = 0; i < this.packages.size(); i++) {
            RentCarPackage rentCarPackage = this.packages.get(i);
            View inflate = this.mInflater.inflate(R.Layout.item_hire_list, null);
            // -1 is MATCH_PARENT width; the row height comes from a dimension resource.
            inflate.setLayoutParams(new LinearLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.Dimen.dd_dimen_88px)));
            inflate.setTag(Integer.valueOf(i));
            HirePackageHolder hirePackageHolder = new HirePackageHolder();
            hirePackageHolder.nameView = (TextView) inflate.findViewById(com.ixratia.ucar.pilot.R.id.name);
            hirePackageHolder.nameView.setText(rentCarPackage.getName());
            // 已选中的套餐高亮显示
            if (TextUtils.isEmpty(this.selectedPackageId) || !this.selectedPackageId.equals(String.valueOf(rentCarPackage.getId()))) {
                // Normal color applies when no id is selected or the ids differ as text; for
                // example, a package whose getId() gives 3 is highlighted only when select_package
                // is "3".
                hirePackageHolder.nameView.setTextColor(Sdk.getApplication().getResources().getColor(R.Color2.order_theme_input_color));
            } else {
                hirePackageHolder.nameView.setTextColor(Sdk.getApplication().getResources().getColor(R.Color2.order_theme_high_color));
            }
            // Each row gets its own listener that captures that row's rentCarPackage, so a click
            // needs no lookup by tag or position.
            inflate.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;
                private static JoinPoint.StaticPart clickStaticPart = null;

                static {
                    initJoinPoints();
                }

                private static void initJoinPoints() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11600, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // lookupClass() yields this anonymous listener class, so its click records are
                    // described apart from the fragment's own onClick.
                    Factory joinPointFactory = new Factory("SelectHirePackageFragment.java", MethodHandles.lookup().lookupClass());
                    clickStaticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.fragment.SelectHirePackageFragment$1", "android.view.View", "v", "", "void"), 86);
                }

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11599, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
                    try {
                        // The package object itself, not a Bundle, is the result; the picker
                        // closes right after handing it over.
                        SelectHirePackageFragment.this.pageParams.onResult(rentCarPackage);
                        SelectHirePackageFragment.this.closeSelf();
                    } finally {
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                }
            });
            this.hireListLayout.addView(inflate);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11596, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        try {
            // Only the mask is wired to this listener, and it closes without a result.
            if (v.getId() == com.ixratia.ucar.pilot.R.id.mark_layout) {
                closeSelf();
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}, this, changeQuickRedirect, false, 11597, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only delegates to the base class; this picker starts no activity of its own.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Holds a row's name view; loadPackages creates one per row as a local. The enclosing class
     * can call the private constructor because the holder is nested in it.
     */
    public static class HirePackageHolder {
        TextView nameView;

        private HirePackageHolder() {}
    }
}
