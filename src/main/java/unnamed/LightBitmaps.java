/*
 * Loads every traffic-light image once in the constructor through SctxUtil.loadBitmap and hands
 * them out through plain getters. One instance can therefore be shared by the red and green views
 * and by every controller a manager creates. The set holds ten digits, red and green backgrounds,
 * and plain, left, right and turnaround icons in each colour. Nothing is reloaded later, so a
 * field left null at construction stays null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 红绿灯位图资源。
 */
public class LightBitmaps {

	private Bitmap digit0; // 红绿灯倒计时数字
	private Bitmap digit1;
	private Bitmap digit2;
	private Bitmap digit3;
	private Bitmap digit4;
	private Bitmap digit5;
	private Bitmap digit6;
	private Bitmap digit7;
	private Bitmap digit8;
	private Bitmap digit9;
	private Bitmap countdownDigit1;
	private Bitmap greenBackground;
	private Bitmap greenLight;
	private Bitmap greenLightLeft;
	private Bitmap greenLightRight;
	private Bitmap greenLightTurnaround;
	private Bitmap redBackground;
	private Bitmap redLight;
	private Bitmap redLightLeft;
	private Bitmap redLightRight;
	private Bitmap redLightTurnaround;

	/**
	 * Images load in field order inside one try block. An exception from any load is dropped,
	 * which leaves that field and every later one null, so any getter may return null.
	 */
	public LightBitmaps(Context context) {
		try {
			digit0 = SctxUtil.loadBitmap(context, "no0.png");
			digit1 = SctxUtil.loadBitmap(context, "no1.png");
			digit2 = SctxUtil.loadBitmap(context, "no2.png");
			digit3 = SctxUtil.loadBitmap(context, "no3.png");
			digit4 = SctxUtil.loadBitmap(context, "no4.png");
			digit5 = SctxUtil.loadBitmap(context, "no5.png");
			digit6 = SctxUtil.loadBitmap(context, "no6.png");
			digit7 = SctxUtil.loadBitmap(context, "no7.png");
			digit8 = SctxUtil.loadBitmap(context, "no8.png");
			digit9 = SctxUtil.loadBitmap(context, "no9.png");
			countdownDigit1 = SctxUtil.loadBitmap(context, "sctx_countdown_no1.png");
			greenBackground = SctxUtil.loadBitmap(context, "sctx_green_bg_s.png");
			greenLight = SctxUtil.loadBitmap(context, "sctx_green_light.png");
			greenLightLeft = SctxUtil.loadBitmap(context, "sctx_green_light_left.png");
			greenLightRight = SctxUtil.loadBitmap(context, "sctx_green_light_right.png");
			greenLightTurnaround = SctxUtil.loadBitmap(context, "sctx_green_light_turnaround.png");
			redBackground = SctxUtil.loadBitmap(context, "sctx_red_bg_3.png");
			redLight = SctxUtil.loadBitmap(context, "sctx_red_light.png");
			redLightLeft = SctxUtil.loadBitmap(context, "sctx_red_light_left.png");
			redLightRight = SctxUtil.loadBitmap(context, "sctx_red_light_right.png");
			redLightTurnaround = SctxUtil.loadBitmap(context, "sctx_red_light_turnaround.png");
		} catch (Exception e) {
		}
	}

	/**
	 * Each getter returns the stored instance itself, not a copy, so a change made by one caller
	 * is seen by every view using this set.
	 */
	public Bitmap getDigit0() {
		return digit0;
	}

	public Bitmap getDigit1() {
		return digit1;
	}

	public Bitmap getDigit2() {
		return digit2;
	}

	public Bitmap getDigit3() {
		return digit3;
	}

	public Bitmap getDigit4() {
		return digit4;
	}

	public Bitmap getDigit5() {
		return digit5;
	}

	public Bitmap getDigit6() {
		return digit6;
	}

	public Bitmap getDigit7() {
		return digit7;
	}

	public Bitmap getDigit8() {
		return digit8;
	}

	public Bitmap getDigit9() {
		return digit9;
	}

	public Bitmap getGreenBackground() {
		return greenBackground;
	}

	public Bitmap getGreenLight() {
		return greenLight;
	}

	public Bitmap getGreenLightLeft() {
		return greenLightLeft;
	}

	public Bitmap getGreenLightRight() {
		return greenLightRight;
	}

	public Bitmap getGreenLightTurnaround() {
		return greenLightTurnaround;
	}

	public Bitmap getRedBackground() {
		return redBackground;
	}

	public Bitmap getRedLight() {
		return redLight;
	}

	public Bitmap getRedLightLeft() {
		return redLightLeft;
	}

	public Bitmap getRedLightRight() {
		return redLightRight;
	}

	public Bitmap getRedLightTurnaround() {
		return redLightTurnaround;
	}

}
