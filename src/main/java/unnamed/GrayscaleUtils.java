/*
 * Renders a view in grayscale when the shared config flag asks for it, by drawing the view through
 * a zero-saturation color filter on its own layer.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

/**
 * <p>
 * 类 {@link GrayscaleUtils} 描述:  修改 view视图的饱和度
 */
public class GrayscaleUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void toGrayscale(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 4747, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            if (!BaseConfig.getInstance().getShowAllGrayScreen()) {
                return;
            }
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            // Saturation 0 removes all color, leaving only brightness.
            cm.setSaturation(0.0f);
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            // 2 is View.LAYER_TYPE_HARDWARE; the paint's filter is applied when the layer is
            // drawn.
            view.setLayerType(2, paint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
