/*
 * Shows a selectable list of companies over the host screen and returns the tapped one through
 * pageParams. onCreateView reads the list and the current company from the arguments and inflates
 * the layout. It wires two background areas to close the fragment and the ListView to deliver a
 * selection. The inner CompanyNameAdapter reads the fragment's companyList directly and colours
 * the current company's row differently. closeSelf resets the host CompanyServiceActivity's title
 * arrow and expand state before delegating to the base class.
 */
package com.lorvalix.utcar.usercenter.company.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.usercenter.company.activity.CompanyServiceActivity;
import com.lorvalix.utcar.usercenter.company.mode.CompanyInfo;

import java.util.ArrayList;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;
import com.ixratia.ucar.pilot.R;

/**
 * 公司选择列表
 */
public class CompanyListFragment extends BaseFragment {
    /**
     * Static hook checked by PatchProxy.proxy in this class's methods; the listeners and the
     * adapter declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListView listView;
    /**
     * 可选的公司列表
     */
    private ArrayList<CompanyInfo> companyList;

    /**
     * Set only from the arguments; getView compares each row's name with its companyName.
     */
    private CompanyInfo currentCompany;
    private CompanyNameAdapter adapter;
    private View touchBackground;

    /**
     * Gives the list a non-null empty default until onCreateView replaces it from the arguments.
     */
    public CompanyListFragment() {
        companyList = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16194, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both fields are replaced whenever arguments exist; a missing key yields null, which
            // getCount reports as zero rows.
            companyList = (ArrayList<CompanyInfo>) bundle.getSerializable("company_list_key");
            currentCompany = (CompanyInfo) bundle.getSerializable("company_current");
        }
        // Inflated from the activity's context without attaching, since onCreateView's caller adds
        // the returned view.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_company_service_list, container, false);
        // This view and list_view_outside both close the fragment on a tap, so tapping around the
        // list dismisses it.
        touchBackground = rootView.findViewById(R.id.touch_bg);
        touchBackground.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16199, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the class enclosing this helper object is the listener class itself
                Factory factory = new Factory("CompanyListFragment.java", new Object() { }.getClass().getEnclosingClass());
                // Built once when the listener class loads, then reused for each click.
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.company.fragment.CompanyListFragment$1", "android.view.View", "v", "", "void"), 49);
            }

            static {
                ajc$preClinit();
            }

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
               if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16198, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
               JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
               try{
                   closeSelf();
               } finally {
                   // Runs in finally, so the tap is tracked even if closeSelf throws.
                   ClickEventTracker.getInstance().trackClick(joinPoint);
               }
            }

        });
        rootView.findViewById(R.id.list_view_outside).setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16201, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the class enclosing this helper object is the listener class itself
                Factory factory = new Factory("CompanyListFragment.java", new Object() { }.getClass().getEnclosingClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.company.fragment.CompanyListFragment$2", "android.view.View", "v", "", "void"), 55);
            }

            static {
                ajc$preClinit();
            }

            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16200, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                try{
                    closeSelf();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }

            }
        });
        listView = (ListView) rootView.findViewById(R.id.company_list);
        // The adapter holds no list of its own and reads companyList through its overridden
        // methods.
        adapter = new CompanyNameAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16203, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // the class enclosing this helper object is the listener class itself
                Factory factory = new Factory("CompanyListFragment.java", new Object() { }.getClass().getEnclosingClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.usercenter.company.fragment.CompanyListFragment$3", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 64);
            }

            static {
                ajc$preClinit();
            }

            public static ChangeQuickRedirect changeQuickRedirect;
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(PatchProxy.proxy(new Object[]{parent, view, Integer.valueOf(position), Long.valueOf(id)}, this, changeQuickRedirect, false, 16202, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported){
                    return;
                }
                // The four listener arguments are boxed into an array in parameter order.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});

                try{
                    // pageParams comes from the base fragment; without it or without a list the
                    // tap only gets tracked.
                    if (pageParams != null && companyList != null) {
                        // Checks the index and skips null entries; with two companies, positions 0
                        // and 1 deliver a result and close the list.
                        if (position < companyList.size() && companyList.get(position) != null) {
                            // The CompanyInfo object itself is passed on, not just its name.
                            pageParams.onResult(companyList.get(position));
                            closeSelf();
                        }
                    }
                } finally {
                    // Uses trackItemClick for list rows, unlike the trackClick of the two
                    // background taps.
                    ClickEventTracker.getInstance().trackItemClick(joinPoint);
                }
            }
        });
        return rootView;
    }

    /**
     * Every call closes the list, restoring the collapsed arrow, and then reports true.
     */
    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16196, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        closeSelf();
        return true;
    }

    @Override
    public void closeSelf() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16197, new Class[0], Void.TYPE).isSupported){
            return ;
        }
        // The host must be a CompanyServiceActivity or these casts throw ClassCastException; with
        // no activity the host updates are skipped but the base close still runs.
        if (getActivity() != null) {
            ((CompanyServiceActivity) getActivity()).setTitleArrow(R.drawable.company_list_collapsed);
            ((CompanyServiceActivity) getActivity()).setAnimationExpend(false);
        }
        super.closeSelf();
    }

    /**
     * Non-static so it can read companyList and currentCompany from the fragment.
     */
    public class CompanyNameAdapter extends ArrayAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context mContext;

        public CompanyNameAdapter(Context context) {
            // ArrayAdapter gets resource id 0 and no items; getCount, getItem and getView are
            // overridden so its own storage is not used.
            super(context, 0);
            mContext = context;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16206, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Reads the fragment's field on each call, so the list assigned in onCreateView is
            // used as-is.
            return companyList != null ? companyList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the display name rather than the CompanyInfo, or an empty string when no
            // name is available.
            return getCompanyName(position);
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this, changeQuickRedirect, false, 16204, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }

            // Reuses a recycled row when one is given, otherwise inflates a new one; both branches
            // set the text and colour the same way.
            if (null != convertView) {
                TextView tv = (TextView) convertView.findViewById(R.id.company_name);
                tv.setText(getCompanyName(position));
                // Matching is by name: with current company "North" and rows "North" and "South",
                // only the first row gets color_dbac6f, and two companies sharing a name would
                // both be highlighted.
                if (getCompanyName(position).equals(currentCompany.companyName)) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.color_dbac6f));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                }
            } else {
                // Inflated without a parent, so the row root's layout attributes are not resolved
                // against the ListView.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_company_list_layout, null);
                TextView tv1 = (TextView) convertView.findViewById(R.id.company_name);
                tv1.setText(getCompanyName(position));
                if (getCompanyName(position).equals(currentCompany.companyName)) {
                    tv1.setTextColor(mContext.getResources().getColor(R.color.color_dbac6f));
                } else {
                    tv1.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                }
            }
            return convertView;
        }

        public String getCompanyName(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 16205, new Class[]{Integer.TYPE}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Falls back to an empty string when the list or entry is null or the name is empty,
            // so callers always get a non-null String.
            if (companyList != null
                    && companyList.get(position) != null
                    && !TextUtils.isEmpty(companyList.get(position).companyName)) {
                return companyList.get(position).companyName;
            } else {
                return "";
            }
        }

    }

}
