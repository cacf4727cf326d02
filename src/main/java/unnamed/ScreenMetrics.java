/*
 * Caches display measurements and layout sizes derived from them in static fields, filled from a
 * Context's DisplayMetrics. Margins and icon size are dp values scaled by density, and the content
 * area is the screen size minus those margins.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class ScreenMetrics {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int screenWidth;

    public static int screenHeight;

    public static float densityDpi;
    public static float marginTop;
    public static float marginBottom;
    public static float marginLeft;
    public static float marginRight;
    public static float extraMargin;
    public static float contentHeight;
    public static float contentWidth;

    public static int mWidth;
    public static int mHeight;
    public static float density;
    public static int iconSizePx;
    public static float scaleRatio = 150 / 1000f;

    public static void initialize(Context context) {
        // As a static method, it passes null as the target and true as the static flag to the
        // proxy hook.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8171, new Class[]{Context.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        } else if (contentWidth == 0 || contentHeight == 0 || mWidth == 0 || mHeight == 0 || density == 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            density = dm.density;
            // 35 dp converted to pixels and truncated. At density 2.0 this is 70.
            iconSizePx = (int) (35 * density);
            mWidth = dm.widthPixels;
            mHeight = dm.heightPixels;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            densityDpi = dm.densityDpi;
            marginLeft = 30 * density;
            marginRight = 30 * density;
            marginTop = 50 * density;
            marginBottom = 40 * density;
            // At density 2.0 on a 1080x1920 screen, the margins are 60 left and right, 100 top and
            // 80 bottom, which gives contentWidth 960 and contentHeight 1740.
            contentWidth = mWidth - marginLeft - marginRight;
            contentHeight = mHeight - marginTop - marginBottom;
        }

    }
}
