/*
 * Shows a description of frozen money taken from the shared BaseDataConfig instance, and closes
 * the fragment when the mark area is tapped. onCreateView inflates the layout, stores the root in
 * the view field and then calls setupViews, which finds its child views through that field. Each
 * method first passes its arguments and a method number to PatchProxy. When the proxy reports the
 * call as supported, its result is used and the method's own body is skipped.
 */
package com.lorvalix.utcar.usercenter.wallet.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;

import java.lang.invoke.MethodHandles;

import unnamed.BaseDataConfig;
import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.R;

public class DepositDetailFragment extends BaseFragment {
   /**
    * Root of the inflated layout. It must be assigned before setupViews runs, because setupViews
    * looks up its children through it.
    */
   View view;
   String frozenMoneyDesc;
   public static ChangeQuickRedirect changeQuickRedirect;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 18612, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
      if(result.isSupported) {
         return (View)result.result;
      } else {
         // Inflated with a null parent, so the root's XML layout parameters are not resolved
         // against a container here; the host attaches the returned view itself.
         this.view = inflater.inflate(R.Layout.deposit_detail, (ViewGroup)null);
         this.setupViews();
         return this.view;
      }
   }

   private void setupViews() {
      if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18613, new Class[0], Void.TYPE).isSupported) {
         this.frozenMoneyDesc = BaseDataConfig.getInstance().getFrozenMoneyDesc();
         TextView descView = (TextView)this.view.findViewById(com.ixratia.ucar.pilot.R.id.deposit_detail_tv);
         // When the config returns null, the text view keeps whatever text the layout gives it.
         if(this.frozenMoneyDesc != null) {
            descView.setText(this.frozenMoneyDesc);
         }

         this.view.findViewById(com.ixratia.ucar.pilot.R.id.mark_layout).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static JoinPoint.StaticPart joinPointOnClick = null;

            // Static join point describing the execution of onClick, used for click tracking
            static {
               if(!PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 18615, new Class[0], Void.TYPE).isSupported) {
                  Factory factory = new Factory("DepositDetailFragment.java", MethodHandles.lookup().lookupClass());
                  // The static part records onClick's signature for this anonymous listener class;
                  // every click later builds a join point from it.
                  joinPointOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.wallet.fragment.DepositDetailFragment$1", "android.view.View", "arg0", "", "void"), 42);
               }

            }

            @Override
            public void onClick(View clickedView) {
               if(!PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 18614, new Class[]{View.class}, Void.TYPE).isSupported) {
                  JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, clickedView);

                  try {
                     // The fragment closes only when its host activity is a BaseActivity; in any
                     // other host the tap does nothing, but it is still tracked.
                     if(DepositDetailFragment.this.getActivity() instanceof BaseActivity) {
                        DepositDetailFragment.this.closeSelf();
                     }
                  } finally {
                     // This runs in finally, so the click is reported even if closeSelf throws.
                     ClickEventTracker.getInstance().trackClick(joinPoint);
                  }

               }
            }
         });
      }
   }
}
