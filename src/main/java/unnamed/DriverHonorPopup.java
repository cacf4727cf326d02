/*
 * Shows a transparent popup with a description text beside an anchor view. It goes above the
 * anchor unless its top would reach the title bar, in which case it drops below. Positioning takes
 * two passes: calculateLocation measures the content unconstrained and caches the anchor's screen
 * position and bottom. Then, 30 ms after showing, the laid-out height is compared with the
 * measured one, and calculatePopupOffset recomputes the position from the cached anchor data.
 * After each showing a PopupListener learns whether the popup sits somewhere other than just under
 * the anchor, and it also hears of each dismissal.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class DriverHonorPopup extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View contentView;
    /**
     * Holds the height measured by calculateLocation. It stays 0 until the first measurement, and
     * the delayed check treats 0 as unknown.
     */
    private int contentHeight = 0;

    private int[] anchorLocation = new int[2];
    private int anchorBottom = 0;
    /**
     * Screen Y of the bottom edge of base_title_layout, or 0 when there is none. A popup whose top
     * would be at or above it is moved below the anchor.
     */
    private int titleBarBottom;

    /**
     * Returns the proxy's result when the PatchProxy call reports isSupported, and otherwise a
     * popup built by the private constructor.
     */
    public static DriverHonorPopup create(Context ctx, String desc) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, desc}, null, changeQuickRedirect, true, 15617, new Class[] {Context.class, String.class}, DriverHonorPopup.class);
        if (proxyResult.isSupported) {
            return (DriverHonorPopup) proxyResult.result;
        }

        return new DriverHonorPopup(ctx, desc);
    }

    private DriverHonorPopup(Context ctx, String desc) {
        super(ctx);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A non-null background with outside touch enabled lets a tap outside the popup close it.
        // Being focusable lets the popup take key events such as back.
        setOutsideTouchable(true);
        setFocusable(true);

        contentView = LayoutInflater.from(ctx).inflate(R.layout.popup_driver_honor_desc, null, false);
        TextView txtDesc = (TextView)contentView.findViewById(R.id.tv_driver_honor_desc);
        txtDesc.setText(desc);

        setContentView(contentView);

        // The title bar is read once, here, so it must already be laid out. Before layout its
        // height and screen position read as 0, and then only a top at or above 0 forces the popup
        // below the anchor.
        measureTitleBar(ctx);
    }

    private void measureTitleBar(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 15618, new Class[] {Context.class}, void.class).isSupported) {
            return;
        }

        // Only an Activity context can be searched for the title view; any other context leaves
        // titleBarBottom at 0.
        if (ctx instanceof Activity) {
            Activity activity = (Activity) ctx;

            if (activity.findViewById(R.id.base_title_layout) == null)
                return;

            int[] pos = new int[2];
            activity.findViewById(R.id.base_title_layout)
                    .getLocationOnScreen(pos);

            titleBarBottom = activity.findViewById(R.id.base_title_layout)
                    .getHeight();

            titleBarBottom += pos[1];
        }
    }

    private PopupListener listener;
    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

    public void show(final View anchor) {
        if (PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 15619, new Class[] {View.class}, void.class).isSupported) {
            return;
        }

        int[] ps = calculateLocation(anchor);
        showAt(ps, anchor);

        // 内容实际高度与测量高度不同时重新定位
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15624, new Class[0], void.class).isSupported) {
                    return;
                }

                int height = contentView.getHeight();
                if (contentHeight != 0 && height != 0) {
                    if (contentHeight != height) {
                        // Dismissing here fires the dismiss callback, so the listener receives
                        // onDismiss before the popup reappears at the corrected spot.
                        dismiss();
                        int[] ps = calculatePopupOffset(anchor);
                        showAt(ps, anchor);
                    }
                }
            }
        }, 30);
    }

    private void showAt(int[] ps, View anchor) {
        if (PatchProxy.proxy(new Object[]{ps, anchor}, this, changeQuickRedirect, false, 15620, new Class[] {int[].class, View.class}, void.class).isSupported) {
            return;
        }

        setDismissCallback();
        showAtLocation(anchor,
                0x00800033, ps[0], ps[1]);

        if (listener == null)
            return;
        // The value is true unless y equals anchorBottom, which is the below-the-anchor placement.
        listener.onLayoutChanged(ps[1] != anchorBottom);
    }

    private int[] calculateLocation(View anchor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 15621, new Class[] {View.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }

        final int[] result = new int[2];

        int[] screenPos = new int[2];
        anchor.getLocationOnScreen(screenPos);
        anchorLocation = screenPos;
        anchorBottom = anchorLocation[1] + anchor.getHeight();

        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int contentHeight = contentView.getMeasuredHeight();
        final int contentWidth = contentView.getMeasuredWidth();
        this.contentHeight = contentHeight;

        // Example: anchor at screen (100, 300), 40 wide and 40 tall, content 120 wide and 80 tall,
        // titleBarBottom 200. Then x = 100 + 20 - 60 - 4dp and y = 300 - 80 = 220, which stays
        // above the anchor. With content 120 tall, y would be 180 ≤ 200 and would become
        // anchorBottom, 340.
        result[0] = screenPos[0] + anchor.getWidth() / 2 - contentWidth / 2 - ScreenUtils.dpToPx(4.0F);
        result[1] = screenPos[1] - contentHeight;
        if (result[1] <= titleBarBottom) {
            result[1] = anchorBottom;
        }

        return result;
    }

    /**
     * Any listener passed here is replaced by setDismissCallback on the next showAt; register
     * through setListener instead.
     */
    @Override
    @Deprecated
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
    }

    public int[] calculatePopupOffset(View anchor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 15622, new Class[] {View.class}, int[].class);
        if (proxyResult.isSupported) {
            return (int[]) proxyResult.result;
        }

        int[] result = new int[2];

        // Uses the laid-out size rather than a fresh measure, plus the anchor position cached by
        // calculateLocation, so it must follow at least one calculateLocation call. It changes no
        // state.
        final int contentHeight = contentView.getHeight();
        final int contentWidth = contentView.getWidth();

        result[0] = anchorLocation[0] + anchor.getWidth() / 2 - contentWidth / 2 - ScreenUtils.dpToPx(4.0F);
        result[1] = anchorLocation[1] - contentHeight;
        if (result[1] <= titleBarBottom) {
            result[1] = anchorBottom;
        }

        return result;
    }

    private void setDismissCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15623, new Class[0], void.class).isSupported) {
            return;
        }

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15625, new Class[0], void.class).isSupported) {
                    return;
                }

                if (listener == null)
                    return;
                listener.onDismiss();
            }
        });
    }

    public interface PopupListener {
        void onLayoutChanged(boolean maskChanged);
        void onDismiss();
    }
}
