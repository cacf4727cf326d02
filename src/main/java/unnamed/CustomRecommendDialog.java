/*
 * Shows a recommendation view with a pickup address, a drop-off address and a passenger name in
 * the fragment's pop layout, and routes taps on it. Close-type taps clear the pop layout directly.
 * The add tap and the close-recommendation tap go to the listener without clearing anything.
 * showCustom sets the pop layout and listener that clearViews and onClick rely on. Calls pass
 * through the PatchProxy hook, and clicks are tracked through an AspectJ join point.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CustomRecommendDialog implements View.OnClickListener
{
  private static JoinPoint.StaticPart onClickJoinPoint = null;
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Replaced on each showCustom call; onClick skips its callbacks when this is null.
   */
  private CustomRecommendDialog.CustomRecommendListener customListener;
  private DispatchFragment dispatchFragment;
  /**
   * Null until showCustom runs, which is why clearViews checks it.
   */
  private FrameLayout popLayout;
  
  static
  {
    initJoinPoints();
  }
  
  private static void initJoinPoints()
  {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14081, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    Factory factory = new Factory("CustomRecommendDialog.java", CustomRecommendDialog.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.dialog.CustomRecommendDialog", "android.view.View", "v", "", "void"), 71);
  }
  
  public CustomRecommendDialog(DispatchFragment fragment)
  {
    this.dispatchFragment = fragment;
  }
  
  public void clearViews()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14078, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Without a prior showCustom there is no layout, and this does nothing.
    if ((this.dispatchFragment != null) && (this.popLayout != null))
    {
      this.popLayout.removeAllViews();
      return;
    }
  }
  
  public void showCustom(Context context, String upAddress, String downAddress, String passengerName, CustomRecommendDialog.CustomRecommendListener listener)
  {
    if (PatchProxy.proxy(new Object[] { context, upAddress, downAddress, passengerName, listener }, this, changeQuickRedirect, false, 14079, new Class[] { Context.class, String.class, String.class, String.class, CustomRecommendDialog.CustomRecommendListener.class }, Void.TYPE).isSupported) {
      return;
    }
    if (this.dispatchFragment == null) {
      return;
    }
    // Looked up on every call, so the fragment's view must exist at that point.
    this.popLayout = ((FrameLayout)this.dispatchFragment.getView().findViewById(R.id.poplayout));
    View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_recommend_add_custom_layout, null);
    // A null listener still makes the content area clickable, so taps inside it do not reach
    // dialog_all_layout, which dismisses.
    dialogView.findViewById(R.id.custom_recommend_content_layout).setOnClickListener(null);
    dialogView.findViewById(R.id.dialog_all_layout).setOnClickListener(this);
    dialogView.findViewById(R.id.close_button).setOnClickListener(this);
    dialogView.findViewById(R.id.close_recommend_tv).setOnClickListener(this);
    ((TextView)dialogView.findViewById(R.id.up_address_tv)).setText(upAddress);
    ((TextView)dialogView.findViewById(R.id.down_address_tv)).setText(downAddress);
    ((TextView)dialogView.findViewById(R.id.passenger_name_tv)).setText(passengerName);
    dialogView.findViewById(R.id.thinking_again_img).setOnClickListener(this);
    dialogView.findViewById(R.id.add_custom_yellow_img).setOnClickListener(this);
    this.customListener = listener;
    // There is no child-count check, so each call adds another view on top of any already present.
    this.popLayout.addView(dialogView);
  }
  
  @Override
  public void onClick(View view)
  {
    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 14080, new Class[] { View.class }, Void.TYPE).isSupported) {
      return;
    }
    JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
    try
    {
      if (this.dispatchFragment == null) {
        return;
      }
      int id = view.getId();
      // Close button, outer layout and think-again clear every child of the pop layout and do not
      // notify the listener.
      if ((id != R.id.close_button) && (id != R.id.dialog_all_layout) && (id != R.id.thinking_again_img))
      {
        // The add tap only notifies the listener; the view stays in place unless the listener
        // removes it.
        if (id == R.id.add_custom_yellow_img)
        {
          if (this.customListener == null) {
            return;
          }
          this.customListener.onAddClick();
          return;
        }
        // The close-recommendation tap is also left to the listener; this class does not clear the
        // layout for it.
        if (id == R.id.close_recommend_tv)
        {
          if (this.customListener == null) {
            return;
          }
          this.customListener.onCloseClick();
          return;
        }
        // Any other view id is ignored.
        return;
      }
      this.popLayout.removeAllViews();
      return;
    }
    finally
    {
      // Runs in finally, so every click past the hook is tracked, including the early returns.
      ClickEventTracker.getInstance().trackClick(joinPoint);
    }
  }
  
  public static abstract interface CustomRecommendListener
  {
    public abstract void onCloseClick();
    
    public abstract void onAddClick();
  }
}
