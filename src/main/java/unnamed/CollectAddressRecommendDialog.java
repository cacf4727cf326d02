/*
 * Shows a prompt that offers to save a recommended address as home, company or a collected
 * address, inside the fragment's pop layout, and reports the tapped option to a listener as an int
 * code. showRecommend inflates the view and picks which buttons to show from the hasHome and
 * hasCompany flags. It also stores the pop layout, section views and listener that clearViews,
 * showSuccess and onClick later read, so showSuccess must come after showRecommend. onClick maps
 * the tapped view id to a code and, for close-type taps, also clears the pop layout. Calls pass
 * through the PatchProxy hook, and clicks are tracked through an AspectJ join point.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CollectAddressRecommendDialog implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickJoinPoint = null;
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Listener from the latest showRecommend call; each call replaces it.
   */
  private CollectAddressRecommendDialog.AddressChoiceListener choiceListener;
  private TextView closeRecommendTv;
  private DispatchFragment dispatchFragment;
  /**
   * Null until the first showRecommend call, which is why clearViews checks it.
   */
  private FrameLayout popLayout;
  /**
   * This view and successLayout are set by showRecommend and swapped by showSuccess.
   */
  private RelativeLayout recommendingLayout;
  private LinearLayout successLayout;
  
  static
  {
    initJoinPoints();
  }
  
  private static void initJoinPoints()
  {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14076, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    Factory factory = new Factory("CollectAddressRecommendDialog.java", CollectAddressRecommendDialog.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.dialog.CollectAddressRecommendDialog", "android.view.View", "v", "", "void"), 110);
  }
  
  public CollectAddressRecommendDialog(DispatchFragment fragment)
  {
    this.dispatchFragment = fragment;
  }
  
  public void clearViews()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14072, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Both checks are needed, because popLayout is only assigned by showRecommend; before that,
    // this does nothing.
    if ((this.dispatchFragment != null) && (this.popLayout != null))
    {
      this.popLayout.removeAllViews();
      return;
    }
  }
  
  public void showRecommend(Context context, String shortAddress, String detailAddress, boolean hasHome, boolean hasCompany, CollectAddressRecommendDialog.AddressChoiceListener listener)
  {
    if (PatchProxy.proxy(new Object[] { context, shortAddress, detailAddress, new Byte((byte)(hasHome ? 1 : 0)), new Byte((byte)(hasCompany ? 1 : 0)), listener }, this, changeQuickRedirect, false, 14073, new Class[] { Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, CollectAddressRecommendDialog.AddressChoiceListener.class }, Void.TYPE).isSupported) {
      return;
    }
    if (this.dispatchFragment == null) {
      return;
    }
    // Looked up again on every call, so the fragment's view must exist when the recommendation is
    // shown.
    this.popLayout = ((FrameLayout)this.dispatchFragment.getView().findViewById(R.id.poplayout));
    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recommend_collect_address_layout, null);
    // A null listener still makes the content area clickable, so taps inside it do not fall
    // through to dialog_all_layout, which dismisses.
    dialogView.findViewById(R.id.address_recommend_content_layout).setOnClickListener(null);
    dialogView.findViewById(R.id.dialog_all_layout).setOnClickListener(this);
    dialogView.findViewById(R.id.close_button).setOnClickListener(this);
    this.closeRecommendTv = ((TextView)dialogView.findViewById(R.id.close_recommend_tv));
    this.closeRecommendTv.setOnClickListener(this);
    this.recommendingLayout = ((RelativeLayout)dialogView.findViewById(R.id.address_recommending_layout));
    SpannableStringBuilder tipBuilder = new SpannableStringBuilder(this.dispatchFragment.getString(R.string.dispatch_recommend_address_collect_tip));
    ((TextView)dialogView.findViewById(R.id.address_recommend_tip_tv)).setText(StringUtils2.setForegroundColor(tipBuilder, this.dispatchFragment.getActivity().getResources().getColor(R.color.color_dbac6f), 8, 16));
    ((TextView)dialogView.findViewById(R.id.address_recommend_short_address_tv)).setText(shortAddress);
    ((TextView)dialogView.findViewById(R.id.address_recommend_detail_address_tv)).setText(detailAddress);
    // With both home and company already set, only the think-again and add-to-collect pair is
    // shown. For example, hasHome true and hasCompany false takes the else branch, which makes
    // only the company and collect buttons visible.
    if ((hasHome) && (hasCompany))
    {
      dialogView.findViewById(R.id.address_recommend_thinking_or_collect_layout).setVisibility(0);
      dialogView.findViewById(R.id.thinking_again_img).setOnClickListener(this);
      dialogView.findViewById(R.id.add_collect_yellow_img).setOnClickListener(this);
    }
    else
    {
      dialogView.findViewById(R.id.address_recommend_select_home_company_collect_layout).setVisibility(0);
      if (!hasHome)
      {
        dialogView.findViewById(R.id.add_to_home_img).setVisibility(0);
        dialogView.findViewById(R.id.add_to_home_img).setOnClickListener(this);
      }
      if (!hasCompany)
      {
        dialogView.findViewById(R.id.add_to_company_img).setVisibility(0);
        dialogView.findViewById(R.id.add_to_company_img).setOnClickListener(this);
      }
      // The collect button is made visible in this branch whatever the flags are.
      dialogView.findViewById(R.id.add_to_collect_img).setVisibility(0);
      dialogView.findViewById(R.id.add_to_collect_img).setOnClickListener(this);
    }
    this.successLayout = ((LinearLayout)dialogView.findViewById(R.id.address_recommend_success_layout));
    dialogView.findViewById(R.id.goto_common_address_tv).setOnClickListener(this);
    this.choiceListener = listener;
    // Nothing checks for existing children, so repeated calls stack views in the pop layout.
    this.popLayout.addView(dialogView);
  }
  
  public void showSuccess()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14074, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Assumes showRecommend ran first, since these fields are null before it. It hides the
    // recommending section and the close text and reveals the success section.
    this.recommendingLayout.setVisibility(8);
    this.successLayout.setVisibility(0);
    this.closeRecommendTv.setVisibility(8);
  }
  
  @Override
  public void onClick(View view)
  {
    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 14075, new Class[] { View.class }, Void.TYPE).isSupported) {
      return;
    }
    JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
    int choice;
    try
    {
      if (this.dispatchFragment == null) {
        return;
      }
      int id = view.getId();
      // -1 stays for the close-type taps and for any id not matched below.
      choice = -1;
      // Close button, outer layout and think-again all clear the pop layout and report -1. For
      // example, tapping thinking_again_img removes the views and then calls onChoice(-1).
      if ((id != R.id.close_button) && (id != R.id.dialog_all_layout) && (id != R.id.thinking_again_img))
      {
        if (id == R.id.add_to_home_img)
        {
          choice = 1;
        }
        else if (id == R.id.add_to_company_img)
        {
          choice = 2;
        }
        else if ((id == R.id.add_to_collect_img) || (id == R.id.add_collect_yellow_img))
        {
          // The collect button from either branch maps to the same code.
          choice = 3;
        }
        else if (id == R.id.close_recommend_tv)
        {
          choice = 0;
        }
        else if (id == R.id.goto_common_address_tv)
        {
          choice = 4;
        }
      }
      else {
        // Only this branch removes views; the other choices leave the dialog up for the listener
        // to handle, for example through showSuccess.
        this.popLayout.removeAllViews();
      }
      if (this.choiceListener == null) {
        return;
      }
      // Called for every code, including -1, so the listener also sees dismissals and unmatched
      // ids.
      this.choiceListener.onChoice(choice);
      return;
    }
    finally
    {
      // Runs in finally, so the click is tracked on every path past the hook.
      ClickEventTracker.getInstance().trackClick(joinPoint);
    }
  }
  
  public static abstract interface AddressChoiceListener
  {
    /* -1 dismissed, 0 close recommendation, 1 home, 2 company, 3 collect, 4 open common addresses */
    public abstract void onChoice(int choice);
  }
}
