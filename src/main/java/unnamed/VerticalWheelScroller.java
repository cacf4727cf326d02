package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * The {@link WheelScroller} of a vertical wheel: it scrolls along Y.
 */
public class VerticalWheelScroller extends WheelScroller {

    public VerticalWheelScroller(Context context, ScrollingListener listener) {
        super(context, listener);
    }

    @Override
    protected int getCurrentScrollerPosition() {
        return scroller.getCurrY();
    }

    @Override
    protected int getFinalScrollerPosition() {
        return scroller.getFinalY();
    }

    @Override
    protected float getMotionEventPosition(MotionEvent event) {
        return event.getY();
    }

    @Override
    protected void scrollerStartScroll(int distance, int time) {
        scroller.startScroll(0, 0, 0, distance, time);
    }

    @Override
    protected void scrollerFling(int position, int velocityX, int velocityY) {
        final int maxPosition = 0x7FFFFFFF;
        final int minPosition = -maxPosition;
        scroller.fling(0, position, 0, velocityY, 0, 0, minPosition, maxPosition);
    }
}
