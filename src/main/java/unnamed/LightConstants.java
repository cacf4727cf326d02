/*
 * Groups shared constants. There are four PointF anchors that all start at (0, 0), integer state
 * values 1 to 4, a default ColorFilter and ScaleXY, and boxed float values. The PointF fields are
 * mutable objects shared by every user, so changing one changes it everywhere.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PointF;

/**
 * 红绿灯相关常量。
 */
public interface LightConstants {
	public static final PointF ANCHOR_TOP_LEFT = new PointF();
	public static final PointF ANCHOR_TOP_RIGHT = new PointF();
	public static final PointF ANCHOR_BOTTOM_LEFT = new PointF();
	public static final PointF ANCHOR_BOTTOM_RIGHT = new PointF();

	public static final Integer STATE_ONE = 1;
	public static final Integer STATE_TWO = 2;
	public static final Integer STATE_THREE = 3;
	public static final Integer STATE_FOUR = 4;

	public static final ColorFilter DEFAULT_FILTER = new ColorFilter();
	public static final ScaleXY DEFAULT_STYLE = new ScaleXY();

	/**
	 * Boxed Float values equal to the number in each name, from 1 to 13.
	 */
	public static final Float VALUE_1 = 1.0f;
	public static final Float VALUE_2 = 2.0f;
	public static final Float VALUE_3 = 3.0f;
	public static final Float VALUE_4 = 4.0f;
	public static final Float VALUE_5 = 5.0f;
	public static final Float VALUE_6 = 6.0f;
	public static final Float VALUE_7 = 7.0f;
	public static final Float VALUE_8 = 8.0f;
	public static final Float VALUE_9 = 9.0f;
	public static final Float VALUE_10 = 10.0f;
	public static final Float VALUE_11 = 11.0f;
	public static final Float VALUE_12 = 12.0f;
	public static final Float VALUE_12_ALT = 12.0f;
	public static final Float VALUE_13 = 13.0f;
}
