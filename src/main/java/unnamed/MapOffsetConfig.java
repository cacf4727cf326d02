/*
 * Two static offsets, both 15 by default, changeable by any caller.
 */
package unnamed;

/**
 * 地图坐标偏移量
 *
 */

public class MapOffsetConfig {

    public static double offsetX = 15.0D;
    public static double offsetY = 15.0D;

}
