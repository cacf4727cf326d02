/*
 * Shows an airport pickup notice by inflating a view into the fragment's shared pop layout, and
 * removes it again on close. The pop layout is looked up once, at construction, and then drives
 * everything. Its child count decides whether the notice counts as hidden and whether another may
 * be added. Clearing it removes every child, not only this notice. Each method first offers the
 * call to the PatchProxy hook and returns early when the hook reports the call as handled. onClick
 * also reports each click to ClickEventTracker through an AspectJ join point.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AirportPickupDialog implements View.OnClickListener
{
  /**
   * Static join point describing onClick. It is built once in the static initializer, and each
   * click combines it with the clicked view.
   */
  private static JoinPoint.StaticPart onClickJoinPoint = null;
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private FrameLayout popLayout;
  
  private DispatchFragment dispatchFragment;
  
  static
  {
    initJoinPoints();
  }
  
  private static void initJoinPoints()
  {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14070, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    Factory factory = new Factory("AirportPickupDialog.java", AirportPickupDialog.class);
    onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.rollorder.dialog.AirportPickupDialog", "android.view.View", "v", "", "void"), 84);
  }
  
  /**
   * The fragment must be non-null and must already have its view, because the pop layout is looked
   * up here once and cached for every later call.
   */
  public AirportPickupDialog(DispatchFragment fragment)
  {
    this.dispatchFragment = fragment;
    this.popLayout = ((FrameLayout)fragment.getView().findViewById(R.id.poplayout));
  }
  
  public boolean isHidden()
  {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14066, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return ((Boolean)proxyResult.result).booleanValue();
    }
    if (this.dispatchFragment == null) {
      return true;
    }
    // Any child of the pop layout counts, so a view added there by another dialog also makes this
    // report not hidden.
    return this.popLayout.getChildCount() <= 0;
  }
  
  public void clearViews()
  {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14067, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    if (this.dispatchFragment == null) {
      return;
    }
    this.popLayout.removeAllViews();
  }
  
  public void showPickupDialog(Context context, String content)
  {
    if (PatchProxy.proxy(new Object[] { context, content }, this, changeQuickRedirect, false, 14068, new Class[] { Context.class, String.class }, Void.TYPE).isSupported) {
      return;
    }
    if (this.dispatchFragment == null) {
      return;
    }
    // Returns only when two or more children are present. With zero or one child, a new notice is
    // still added.
    if (this.popLayout.getChildCount() > 1) {
      return;
    }
    View dialogView = LayoutInflater.from(context).inflate(R.layout.airport_pickup_dialog, null);
    // Setting a null listener still makes the content area clickable, so taps inside it are
    // consumed there and do not reach the outer layout, which dismisses.
    dialogView.findViewById(R.id.pickup_dialog_content_layout).setOnClickListener(null);
    dialogView.findViewById(R.id.pickup_dialog_layout).setOnClickListener(this);
    dialogView.findViewById(R.id.closebutton).setOnClickListener(this);
    ImageView titleBgView = (ImageView)dialogView.findViewById(R.id.pickup_dialog_titile_bg_id);
    Bitmap titleBitmap = BitmapFactory.decodeResource(this.dispatchFragment.getResources(), R.drawable.pickup_title_bg);
    titleBgView.setImageDrawable(new RoundedCornerDrawable(titleBitmap, 9, 3));
    TextView contentView = (TextView)dialogView.findViewById(R.id.pickup_content);
    // Lets long text scroll inside the TextView. When the content is null or empty, the layout's
    // own text is left in place.
    contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    if (!TextUtils.isEmpty(content)) {
      contentView.setText(content);
    }
    this.popLayout.addView(dialogView);
  }
  
  @Override
  public void onClick(View view)
  {
    if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 14069, new Class[] { View.class }, Void.TYPE).isSupported) {
      return;
    }
    JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
    try
    {
      if (this.dispatchFragment == null) {
        return;
      }
      int id = view.getId();
      // Any view id other than the close button or the outer layout is ignored.
      if ((id != R.id.closebutton) && (id != R.id.pickup_dialog_layout)) {
        return;
      }
      this.popLayout.removeAllViews();
      return;
    }
    finally
    {
      // Runs in finally, so every click that gets past the hook is tracked, including the early
      // returns for a missing fragment or an unhandled id.
      ClickEventTracker.getInstance().trackClick(joinPoint);
    }
  }
}
