/*
 * Builds a red-light badge: a background strip holding a light icon and up to three digit images,
 * all taken from a shared LightBitmaps. The constructor lays out every view once. showCountdown
 * then picks the icon from a state code and decides how many digit slots to show, always using
 * tensView as the leading slot and moving it with setTensMargin. If building the layout throws,
 * the error is logged, tenthsView stays null, and showCountdown returns early.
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
 * 红灯倒计时视图。
 */
public final class CountdownView extends RelativeLayout {
	/**
	 * Source of every icon and digit bitmap; when the constructor gets null, buildLayout loads its
	 * own set.
	 */
	private LightBitmaps bitmaps;
	/**
	 * Kept so setTensMargin can convert dp values after construction.
	 */
	private Context context;
	private ImageView mainView = null; // 灯图标
	private ImageView tensView = null; // 第一位数字
	private ImageView unitsView = null; // 第二位数字
	private ImageView tenthsView = null; // 第三位数字
	/**
	 * resetScale sets these to 0 and 1 on every showCountdown call; the controller reads them and
	 * passes them with the marker image.
	 */
	public float[] scale = new float[2];

	public CountdownView(Context context, LightBitmaps bitmaps) {
		super(context);
		buildLayout(context, bitmaps);
	}

	/**
	 * Builds the tree container → root → icon plus three digit slots. Root is 123x70 dp with the
	 * red background scaled to 123 dp wide, and each digit slot is 12x42 dp. The slots are laid
	 * out left to right in the order they are added. The negative root margins (-16 dp bottom,
	 * -11.5 dp left) offset the background relative to the container.
	 */
	private void buildLayout(Context context, LightBitmaps bitmaps) {
		try {
			this.context = context;
			this.bitmaps = bitmaps == null ? new LightBitmaps(this.context) : bitmaps;

			LinearLayout container = new LinearLayout(context);
			container.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			));

			LinearLayout root = new LinearLayout(context);
			root.setLayoutParams(new ViewGroup.LayoutParams(
				SctxUtil.dipToPx(context, 123), SctxUtil.dipToPx(context, 70)
			));
			Bitmap bg = SctxUtil.scaleBitmap(this.bitmaps.getRedBackground(), SctxUtil.dipToPx(context, 123));
			root.setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), bg));
			root.setOrientation(LinearLayout.HORIZONTAL);

			LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			);
			containerParams.bottomMargin = SctxUtil.dipToPx(context, -16);
			containerParams.leftMargin = SctxUtil.dipToPxFloat(context, -11.5f);
			container.addView(root, containerParams);

			// The 49 dp square light icon sits 14 dp in from the background's left edge.
			mainView = new ImageView(context);
			LinearLayout.LayoutParams mainParams = new LinearLayout.LayoutParams(
				SctxUtil.dipToPx(context, 49), SctxUtil.dipToPx(context, 49)
			);
			mainParams.gravity = Gravity.CENTER;
			mainParams.leftMargin = SctxUtil.dipToPx(context, 14);
			mainParams.bottomMargin = SctxUtil.dipToPxFloat(context, 4.5f);
			mainView.setLayoutParams(mainParams);
			root.addView(mainView);

			tensView = new ImageView(context);
			LinearLayout.LayoutParams tensParams = new LinearLayout.LayoutParams(
				SctxUtil.dipToPx(context, 12), SctxUtil.dipToPx(context, 42)
			);
			tensParams.gravity = Gravity.CENTER;
			tensParams.leftMargin = SctxUtil.dipToPx(context, 1);
			tensParams.bottomMargin = SctxUtil.dipToPxFloat(context, 4.5f);
			tensView.setLayoutParams(tensParams);
			root.addView(tensView);

			unitsView = new ImageView(context);
			LinearLayout.LayoutParams unitsParams = new LinearLayout.LayoutParams(
				SctxUtil.dipToPx(context, 12), SctxUtil.dipToPx(context, 42)
			);
			unitsParams.gravity = Gravity.CENTER;
			unitsParams.leftMargin = SctxUtil.dipToPx(context, 1);
			unitsParams.bottomMargin = SctxUtil.dipToPxFloat(context, 4.5f);
			unitsView.setLayoutParams(unitsParams);
			root.addView(unitsView);

			tenthsView = new ImageView(context);
			LinearLayout.LayoutParams decimalsParams = new LinearLayout.LayoutParams(
				SctxUtil.dipToPx(context, 12), SctxUtil.dipToPx(context, 42)
			);
			decimalsParams.gravity = Gravity.CENTER;
			decimalsParams.leftMargin = SctxUtil.dipToPx(context, 1);
			decimalsParams.bottomMargin = SctxUtil.dipToPxFloat(context, 4.5f);
			tenthsView.setLayoutParams(unitsParams);
			root.addView(tenthsView);

			// The container is attached last, so a failure in any step above leaves this view with
			// no children.
			addView(container);
		} catch (Throwable e) {
			Log.e("CountdownView", "buildLayout failed", e);
		}
	}

	/**
	 * 重置倍率
	 */
	private void resetScale() {
		scale[0] = 0f;
		scale[1] = 1f;
		invalidate();
	}

	/**
	 * @param stateCode      红绿灯灯台类型
	 * @param hundreds       百位
	 * @param tens           十位
	 * @param units          个位
	 * @description 设置灯图标与倒计时数字
	 */
	public final void showCountdown(int stateCode, int hundreds, int tens, int units) {
		resetScale();
		// tenthsView is the last view buildLayout makes, so null means the build failed.
		if (tenthsView == null) {
			return;
		}
		// State codes 1, 2 and 7 pick the left, right and turnaround icons; any other code shows
		// the plain red light.
		if (stateCode == 1) {
			mainView.setImageBitmap(bitmaps.getRedLightLeft());
		} else if (stateCode == 2) {
			mainView.setImageBitmap(bitmaps.getRedLightRight());
		} else if (stateCode == 7) {
			mainView.setImageBitmap(bitmaps.getRedLightTurnaround());
		} else {
			mainView.setImageBitmap(bitmaps.getRedLight());
		}
		mainView.setVisibility(View.VISIBLE);

		// Digits fill the slots from the left. With a hundreds digit, all three slots show, so 125
		// fills 1, 2, 5. With no hundreds but a tens digit, 42 fills tensView and unitsView and
		// hides the third slot. Otherwise only the units digit shows, placed in tensView, so 7
		// appears in the first slot. Hidden slots use GONE so they take no width.
		if (hundreds > 0) {
			// 三位
			setDigit(tensView, hundreds);
			// Three digits use a -7 dp left margin instead of the 1 dp used for fewer digits,
			// which moves the whole digit row 8 dp to the left.
			setTensMargin(-7);
			tensView.setVisibility(View.VISIBLE);

			setDigit(unitsView, tens);
			unitsView.setVisibility(View.VISIBLE);

			setDigit(tenthsView, units);
			tenthsView.setVisibility(View.VISIBLE);
		} else {
			if (tens > 0) {
				// 二位
				setDigit(tensView, tens);
				setTensMargin(1);
				tensView.setVisibility(View.VISIBLE);

				setDigit(unitsView, units);
				unitsView.setVisibility(View.VISIBLE);
				tenthsView.setVisibility(View.GONE);
			} else {
				// 一位
				setDigit(tensView, units);
				setTensMargin(1);
				tensView.setVisibility(View.VISIBLE);

				unitsView.setVisibility(View.GONE);
				tenthsView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Maps 0 to 9 to the matching bitmap; any other value leaves the view's current image
	 * unchanged.
	 */
	private void setDigit(ImageView imageView, int digit) {
		switch (digit) {
			case 0:
				imageView.setImageBitmap(bitmaps.getDigit0());
				break;
			case 1:
				imageView.setImageBitmap(bitmaps.getDigit1());
				break;
			case 2:
				imageView.setImageBitmap(bitmaps.getDigit2());
				break;
			case 3:
				imageView.setImageBitmap(bitmaps.getDigit3());
				break;
			case 4:
				imageView.setImageBitmap(bitmaps.getDigit4());
				break;
			case 5:
				imageView.setImageBitmap(bitmaps.getDigit5());
				break;
			case 6:
				imageView.setImageBitmap(bitmaps.getDigit6());
				break;
			case 7:
				imageView.setImageBitmap(bitmaps.getDigit7());
				break;
			case 8:
				imageView.setImageBitmap(bitmaps.getDigit8());
				break;
			case 9:
				imageView.setImageBitmap(bitmaps.getDigit9());
				break;
			default:
		}
	}

	/**
	 * Replaces tensView's layout params outright instead of editing them. The size stays 12x42 dp,
	 * gravity is centred, the bottom margin is 4 dp, and only the left margin changes. It needs
	 * context, so it must run after buildLayout has set it.
	 */
	private void setTensMargin(int margin) {
		LinearLayout.LayoutParams tensParams = new LinearLayout.LayoutParams(
			SctxUtil.dipToPx(context, 12), SctxUtil.dipToPx(context, 42)
		);
		tensParams.gravity = Gravity.CENTER;
		tensParams.leftMargin = SctxUtil.dipToPx(context, margin);
		tensParams.bottomMargin = SctxUtil.dipToPx(context, 4);
		tensView.setLayoutParams(tensParams);
	}
}
