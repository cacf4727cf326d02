/*
 * Shows two child lists, packages and coupons, in the donate_list_content container and switches
 * between them with a radio group. onCreateView reads the "type" argument and passes it to
 * initTabs. initTabs builds both child fragments with that type, attaches the radio listener and
 * adds the first list. switchTab keeps both children in the child fragment manager: it hides the
 * old one and adds or shows the new one. currentIndex records which child is visible.
 */
package com.lorvalix.utcar.usercenter.wallet.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;

import unnamed.R;

public class DonateRecordFragment extends BaseFragment {
   public RadioGroup tabGroup;
   private PackageFragment packageFragment;
   private CouponsFragment couponsFragment;
   /**
    * Index 0 is the package list and index 1 the coupon list. The radio listener and switchTab
    * both depend on this order.
    */
   private BaseFragment[] tabFragments;
   /**
    * Index in tabFragments of the child that is currently shown; switchTab hides this one before
    * showing the next.
    */
   private int currentIndex = 0;
   public static ChangeQuickRedirect changeQuickRedirect;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18616, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
      if(result.isSupported) {
         return (View)result.result;
      } else {
         View view = inflater.inflate(R.Layout.fragment_donate_history_sent_layout, container, false);
         this.tabGroup = (RadioGroup)view.findViewById(R.ViewIds.radio_group);
         // Bundle.getInt returns 0 when "type" is missing, so both lists then receive type 0.
         int type = this.getArguments().getInt("type");
         this.initTabs(type);
         return view;
      }
   }

   public void initTabs(int type) {
      if(!PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 18617, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         this.packageFragment = new PackageFragment();
         this.couponsFragment = new CouponsFragment();
         // A single Bundle carries the same type to both child fragments.
         Bundle arguments = new Bundle();
         arguments.putInt("type", type);
         this.packageFragment.setArguments(arguments);
         this.couponsFragment.setArguments(arguments);
         this.tabFragments = new BaseFragment[]{this.packageFragment, this.couponsFragment};
         this.tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               if(!PatchProxy.proxy(new Object[]{group, new Integer(checkedId)}, this, changeQuickRedirect, false, 18619, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE).isSupported) {
                  // Checked ids other than the two tab buttons are ignored, so the visible list
                  // stays as it is.
                  if(checkedId == R.ViewIds.sub_title_package) {
                     DonateRecordFragment.this.switchTab(0);
                  } else if(checkedId == R.ViewIds.sub_title_coupons) {
                     DonateRecordFragment.this.switchTab(1);
                  }

               }
            }
         });
         // The listener is already attached, so this may call switchTab(0). That returns at once
         // because currentIndex is reset to 0 here, so the first tab is added explicitly below.
         this.currentIndex = 0;
         this.tabGroup.check(R.ViewIds.sub_title_package);
         // Only the package list is added here. The coupon list is added the first time
         // switchTab(1) runs.
         this.getChildFragmentManager().beginTransaction().add(com.ixratia.ucar.pilot.R.id.donate_list_content, this.packageFragment).commit();
      }
   }

   private void switchTab(int index) {
      if(!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 18618, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         // Returning early here stops a repeated check of the same button from hiding the visible
         // list and then adding or showing it again.
         if(this.currentIndex == index) {
            return;
         }

         FragmentTransaction transaction = this.getChildFragmentManager().beginTransaction();
         transaction.hide(this.tabFragments[this.currentIndex]);
         // For example, the first switch from 0 to 1 hides the package list, finds that the coupon
         // list is not yet added, and adds and shows it. Switching back from 1 to 0 hides the
         // coupon list and only shows the package list, which is already added.
         if(!this.tabFragments[index].isAdded()) {
            transaction.add(com.ixratia.ucar.pilot.R.id.donate_list_content, this.tabFragments[index]).show(this.tabFragments[index]);
         } else {
            transaction.show(this.tabFragments[index]);
         }

         transaction.commit();
         // Updated after commit, so the next call hides the list that was just shown.
         this.currentIndex = index;
      }
   }
}
