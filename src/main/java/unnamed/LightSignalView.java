/*
 * Builds a green-light badge: a 120x70 dp background strip holding a single light icon, whose
 * image showLight picks from the state code. Margins are derived from the pixel size of the green
 * background bitmap, with dp fallbacks when that bitmap is null, so the icon position follows the
 * image. A build failure leaves lightView null, and showLight then draws nothing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * 绿灯图标视图。
 */
public final class LightSignalView extends RelativeLayout {
	private LightBitmaps bitmaps;
	private ImageView lightView = null;
	/**
	 * Each showLight call sets these to 0 and 1; the controller passes them on with the marker
	 * image.
	 */
	public float[] scale = new float[2];

	public LightSignalView(Context context, LightBitmaps bitmaps) {
		super(context);
		buildLayout(context, bitmaps);
	}

	private void buildLayout(Context context, LightBitmaps bitmaps) {
		// Any Throwable while building is logged and not rethrown. Fields assigned after the failing step, such
		// as lightView, then stay null.
		try {
			this.bitmaps = bitmaps == null ? new LightBitmaps(context) : bitmaps;

			LinearLayout container = new LinearLayout(context);
			container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			));

			LinearLayout body = new LinearLayout(context);
			body.setLayoutParams(new ViewGroup.LayoutParams(
				SctxUtil.dipToPx(context, 120),
				SctxUtil.dipToPx(context, 70)
			));
			Bitmap bg = SctxUtil.scaleBitmap(this.bitmaps.getGreenBackground(), SctxUtil.dipToPx(context, 120));
			body.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bg));
			body.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
			);
			// The margins are negative and proportional to the background. For a 300x200 px
			// bitmap, bottom is -(200*0.2074) = -41 and left is -(300*0.0952) = -28, because the
			// int cast truncates toward zero. With no bitmap, the fallbacks are 16 dp and 11.5 dp.
			containerParams.bottomMargin = (int) (scaleHeight(bg, 0.2074f, SctxUtil.dipToPx(context, 16)) * -1f);
			containerParams.leftMargin = (int) (scaleWidth(bg, 0.0952f, SctxUtil.dipToPxFloat(context, 11.5f)) * -1f);
			container.addView(body, containerParams);

			lightView = new ImageView(context);
			LinearLayout.LayoutParams lightParams = new LinearLayout.LayoutParams(
				SctxUtil.dipToPx(context, 49),
				SctxUtil.dipToPx(context, 49)
			);
			lightParams.gravity = Gravity.CENTER;
			// The icon offset is also proportional to the background: 300 px wide gives 35 px
			// left, and 200 px tall gives 10 px bottom. The fallbacks are 14.5 dp and 4 dp.
			lightParams.leftMargin = (int) (scaleWidth(bg, 0.1195f, SctxUtil.dipToPxFloat(context, 14.5f)));
			lightParams.bottomMargin = (int) (scaleHeight(bg, 0.0528f, SctxUtil.dipToPx(context, 4)));
			lightView.setLayoutParams(lightParams);
			body.addView(lightView);

			addView(container);
		} catch (Throwable e) {
			Log.e("LightSignalView", "buildLayout failed", e);
		}
	}

	private void resetScale() {
		scale[0] = 0f;
		scale[1] = 1f;
		invalidate();
	}

	public final void showLight(int stateCode) {
		resetScale();
		if (lightView == null || bitmaps == null) {
			return;
		}
		// Uses the same code mapping as the red view: 1 left, 2 right, 7 turnaround, and anything
		// else the plain green light.
		if (stateCode == 1) {
			lightView.setImageBitmap(bitmaps.getGreenLightLeft());
		} else if (stateCode == 2) {
			lightView.setImageBitmap(bitmaps.getGreenLightRight());
		} else if (stateCode == 7) {
			lightView.setImageBitmap(bitmaps.getGreenLightTurnaround());
		} else {
			lightView.setImageBitmap(bitmaps.getGreenLight());
		}
		lightView.setVisibility(View.VISIBLE);
	}

	/**
	 * 按位图宽度比例计算尺寸，位图为空时返回默认值
	 */
	private static float scaleWidth(Bitmap bitmap, float ratio, float fallback) {
		// The result is in the bitmap's pixels when a bitmap is present, and in the fallback's
		// units otherwise; callers pass fallbacks already converted from dp.
		if (bitmap == null) {
			return fallback;
		}
		return bitmap.getWidth() * ratio;
	}

	/**
	 * 按位图高度比例计算尺寸，位图为空时返回默认值
	 */
	private static float scaleHeight(Bitmap bitmap, float ratio, float fallback) {
		if (bitmap == null) {
			return fallback;
		}
		return bitmap.getHeight() * ratio;
	}
}
