/*
 * Converts density-independent pixels to whole screen pixels using the device's display density
 * from the given context.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 显示工具类
 */
public class DisplayUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dpToPx(Context context, float dp) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { context, new Float(dp) }, null, changeQuickRedirect, true, 351, new Class[] { Context.class, float.class }, Integer.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Integer) patchProxyResult.result).intValue();
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds instead of truncating: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28.
        return (int) (dp * scale + 0.5f);
    }
}
