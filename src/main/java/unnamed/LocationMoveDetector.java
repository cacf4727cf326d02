/*
 * Decides whether the map should move on the first location fix after a pause. onPause stamps a
 * static time shared by all instances, onResume tests that stamp against the clock, and
 * onLocationChanged adds a distance test against the last point, applies the ignore flag, then
 * clears every per-pause flag.
 */
package unnamed;

/**
 * 当前定位位置偏移检测器
 *
 */

public class LocationMoveDetector {

    /**
     * 暂停时间点
     */
    private static long lastPauseTime;
    /**
     * 是否处于暂停态
     */
    private boolean paused = false;
    /**
     * 是否需要忽略移动
     */
    private boolean ignoreMove = false;
    /**
     * 是否暂停时间超过5分钟
     */
    private boolean resumedAfterLongPause = false;
    /**
     * 是否移动距离超出200m
     */
    private boolean movedFar = false;
    /**
     * 上次定位位置
     */
    private GeoPoint lastPoint;
    /**
     * 是否需要移动
     */
    private boolean needMove = false;

    /**
     * 页面生命周期 是否从暂停态 进入活跃态
     */
    public void onResume() {

        long now = System.currentTimeMillis();
        // lastPauseTime is static, so a pause stamped by any instance counts here; a stamp of 0
        // means no pause yet and yields false.
        resumedAfterLongPause = isLongPause(lastPauseTime, now);
    }

    /**
     * 页面生命周期 是否从活跃态 暂停
     */
    public void onPause() {

        paused = true;
        lastPauseTime = System.currentTimeMillis();
    }

    /**
     * 暂停后移动超过200米距离 或者暂停时间已经超过5分钟 才需要移动地图
     */
    public boolean onLocationChanged(GeoPoint currentPoint) {

        boolean needMoveMap = false;
        // Only the first fix after onPause is judged; the flags are reset right after, so ordinary
        // fixes never move the map.
        if (paused) {
            movedFar = isFarMove(lastPoint, currentPoint);
            // 重新进入前台 判断是否需要移动
            needMoveMap = shouldTriggerMove();

            paused = false;
            resumedAfterLongPause = false;
            movedFar = false;
            ignoreMove = false;
        }
        lastPoint = currentPoint;
        return needMoveMap;
    }


    /**
     * 设置为需要移动
     *
     * @param needMove
     */
    public void setNeedMove(boolean needMove) {

        // Stored only for isNeedMove; it takes no part in the move decision here.
        this.needMove = needMove;
    }


    public boolean isNeedMove() {
        return needMove;
    }

    public void setIgnoreMove(boolean ignoreMove) {

        this.ignoreMove = ignoreMove;
    }

    /**
     * 上次位置点 和 当前位置点大于200米则认为移动了较远的距离
     *
     * @param lastPoint
     * @param currentPoint
     * @return
     */
    private boolean isFarMove(GeoPoint lastPoint, GeoPoint currentPoint) {

        // With no earlier point, for example when no fix arrived before the pause, the move counts
        // as far.
        if (lastPoint == null) {
            return true;
        }
        if (currentPoint == null) {
            return false;
        }

        // 距离超过200米
        if (MapFactoryFacade.getInstance().getCalculator(0).getDistance(lastPoint, currentPoint) > 200) {
            return true;
        }

        return false;
    }

    /**
     * 判断时间间隔超过5分钟
     *
     * @param lastPauseTime
     * @param nowTime
     * @return
     */
    private boolean isLongPause(long lastPauseTime, long nowTime) {

        // 5分钟之内或从未暂停过
        if (Math.abs(lastPauseTime - nowTime) <= 300000 || lastPauseTime <= 0) {
            // Example: paused at 1,000,000 ms and resumed at 1,300,000 gives 300000, still short;
            // 1,300,001 is long.
            return false;
        }
        return true;
    }

    /**
     * 判断是否需要移动
     *
     * @return
     */
    private boolean shouldTriggerMove() {
        // 暂停页面后 移动超出了200米或者暂停时间已经超过5分钟
        return (movedFar || resumedAfterLongPause) && !ignoreMove && paused;
    }

}
