/*
 * Shows two lists of donation records on one screen, switched by a radio group. initViews builds
 * two DonateRecordFragment instances with argument "type" 1 and 2 and keeps them in the fragments
 * list, which FragmentAdapter serves by position. It also turns off swiping on the pager. Two
 * listeners keep the radio group and the pager in step: a checked button moves the pager, and a
 * selected page checks the matching button. The back button finishes the screen and reports the
 * click to ClickEventTracker.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.usercenter.wallet.fragment.DonateRecordFragment;
import com.lorvalix.utcar.usercenter.wallet.widget.NoScrollViewPager;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.ixratia.ucar.pilot.R;

public class DonateRecordActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Swiping on this pager is turned off in initViews, so pages change only through the radio
     * group.
     */
    private NoScrollViewPager viewPager;
    private RadioGroup radioGroup;
    /**
     * Backing list for FragmentAdapter: index 0 is the send list and index 1 the receive list,
     * matching the positions both listeners use.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // body.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18344, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donate_record);
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18345, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        // With swiping off, the user cannot reach a page without first changing the radio group.
        viewPager.setScrollEnabled(false);
        ImageView backBtn = (ImageView) findViewById(R.id.back_title);
        backBtn.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                // Runs once when the listener class loads, so ajc$tjp_0 is filled before the first
                // onClick uses it.
                ajc$preClinit();
            }

            // Builds the join point description used for click tracking
            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18347, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("DonateRecordActivity.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.wallet.activity.DonateRecordActivity$1", "android.view.View", "view", "", "void"), 52);
            }

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18346, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                // Tracking sits in finally, so the click is recorded even if finish throws.
                try {
                    DonateRecordActivity.this.finish();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        DonateRecordFragment sendFragment = new DonateRecordFragment();
        Bundle sendBundle = new Bundle();
        // The two fragment instances differ only in this argument: "type" 1 here and 2 for the
        // second one.
        sendBundle.putInt("type", 1);
        sendFragment.setArguments(sendBundle);

        DonateRecordFragment receiveFragment = new DonateRecordFragment();
        Bundle receiveBundle = new Bundle();
        receiveBundle.putInt("type", 2);
        receiveFragment.setArguments(receiveBundle);

        // The order of the adds sets the page positions: send at 0, receive at 1. Both must be in
        // the list before the adapter is attached, because getItem and getCount read it.
        fragments.add(sendFragment);
        fragments.add(receiveFragment);
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        // The button is checked before the listener is attached, so this first check does not call
        // setCurrentItem; the pager stays on its default first page.
        radioGroup.check(R.id.my_send);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 18348, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any checked id other than the two known buttons leaves the page unchanged.
                if (checkedId == R.id.my_send) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.my_receive) {
                    viewPager.setCurrentItem(1);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18349, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A position beyond 1 matches no case and leaves the radio group as it is.
                switch (position) {
                    case 0:
                        radioGroup.check(R.id.my_send);
                        break;
                    case 1:
                        radioGroup.check(R.id.my_receive);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    /**
     * An inner, non-static class, so it can read the enclosing activity's fragments list.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18350, new Class[]{Integer.TYPE}, Fragment.class);
            if (proxyResult.isSupported) {
                return (Fragment) proxyResult.result;
            }
            // position comes from the pager and lies in 0..getCount()-1; with two fragments it is
            // 0 or 1.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18351, new Class[0], Integer.TYPE);
            if (proxyResult.isSupported) {
                return ((Integer) proxyResult.result).intValue();
            }
            // Returns 2 once initViews has added both fragments.
            return fragments.size();
        }
    }
}
