/*
 * Maps a duration to one of twelve fixed bucket labels so that timings can be grouped.
 */
package unnamed;

/**
 * 时长区间格式化
 */

public class RangeFormatter {
    /**
     * 将耗时转成区间字符串
     */
    public static String toRangeLabel(long timeCost) {
        // Upper bounds are inclusive and checked in rising order: 100 gives 0-100, 101 gives
        // 100-200, and 15001 gives 15000+. Zero and negative values land in 0-100.
        if (timeCost <= 100) {
            return "0-100";
        }
        if (timeCost <= 200) {
            return "100-200";
        }
        if (timeCost <= 500) {
            return "200-500";
        }
        if (timeCost <= 1000) {
            return "500-1000";
        }
        if (timeCost <= 2000) {
            return "1000-2000";
        }
        if (timeCost <= 3000) {
            return "2000-3000";
        }
        if (timeCost <= 4000) {
            return "3000-4000";
        }
        if (timeCost <= 5000) {
            return "4000-5000";
        }
        if (timeCost <= 6000) {
            return "5000-6000";
        }
        if (timeCost <= 10000) {
            return "6000-10000";
        }
        if (timeCost <= 15000) {
            return "10000-15000";
        }
        return "15000+";
    }

}
