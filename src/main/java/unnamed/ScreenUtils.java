/*
 * Converts dp to pixels and reads the screen width from the application's display metrics. It also
 * estimates a view's width or height before layout. The view helpers try the laid-out size, then
 * the layout params, then an unconstrained measure, and stop at the first positive value. Each
 * method defers to PatchProxy.proxy first when that reports support.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * dp 转换为 px
     *
     */

    public static int dpToPx(float f) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(f)}, null, changeQuickRedirect, true, 9003, new Class[]{float.class}, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}

		DisplayMetrics displayMetrics = Sdk.getApplication().getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to the nearest pixel for non-negative input. For
        // example, 10 dp at density 2.75 is 27.5, plus 0.5 is 28.0, so 28 px.
        return (int) ((f * displayMetrics.density) + 0.5f);
    }

    /**
     * 返回手机屏幕宽度
     */
    public static int getScreenWidth() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 9005, new Class[]{}, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}

        DisplayMetrics displayMetrics = Sdk.getApplication().getResources()
                .getDisplayMetrics();
        // Width in pixels taken from the application's resources, not from a particular window or
        // view.
        return displayMetrics.widthPixels;
    }

    /**
     * 返回View的实际宽度值,调用后如果返回值为0,不可避免！
     */
    public static int getViewWidth(final View view) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 9007, new Class[]{View.class}, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}

		int result = view.getWidth();
		// Zero means the view has not been laid out yet. Layout params then supply a fixed size,
		// while MATCH_PARENT (-1) and WRAP_CONTENT (-2) are negative and fall through to
		// measuring.
		if (result <= 0) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			result = params != null ? params.width : 0;
			if (result <= 0) {
				// UNSPECIFIED specs let the view report its desired size with no parent limit.
				// This calls measure on the view and so overwrites its stored measured size. The
				// result can still be 0.
				int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				view.measure(widthSpec, heightSpec);
				result = view.getMeasuredWidth();
			}
		}
		return result;
    }

    /**
     * 返回View的实际高度值,调用后如果返回值为0,不可避免！
     */
    public static int getViewHeight(final View view) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 9008, new Class[]{View.class}, int.class);
		if (proxyResult.isSupported) {
			return (Integer) proxyResult.result;
		}

		// Same three-step fallback as getViewWidth, using height values instead.
		int result = view.getHeight();
		if (result <= 0) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			result = params != null ? params.height : 0;
			if (result <= 0) {
				int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				view.measure(widthSpec, heightSpec);
				result = view.getMeasuredHeight();
			}
		}
		return result;
    }


}
