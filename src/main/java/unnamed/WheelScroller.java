package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Scroller;

/**
 * Turns the touches on a wheel into scrolling along one axis (VerticalWheelScroller: Y): a drag
 * moves the wheel, a fling keeps it moving and slowing, and at the end it is justified so that
 * an item sits in the middle. The wheel hears of it all through its {@link ScrollingListener}.
 */
public abstract class WheelScroller {

    /**
     * What the scroller tells its wheel.
     */
    public interface ScrollingListener {

        /** The wheel moved by distance pixels (positive: its items moved down, or right). */
        void onScroll(int distance);

        /** A finger touched the wheel. */
        void onTouch();

        /** The finger left the wheel without a fling. */
        void onTouchUp();

        /** Scrolling has started. */
        void onStarted();

        /** Scrolling has ended. */
        void onFinished();

        /** The wheel should move so that an item sits in the middle. */
        void onJustify();
    }

    private static final int SCROLLING_DURATION = 400;

    /** Moves shorter than this are done at once when justifying. */
    public static final int MIN_DELTA_FOR_SCROLLING = 1;

    private static final int MESSAGE_SCROLL = 0;

    private static final int MESSAGE_JUSTIFY = 1;

    private final ScrollingListener listener;

    private final GestureDetector gestureDetector;

    protected final Scroller scroller;

    private int lastScrollPosition;

    private float lastTouchedPosition;

    private boolean isScrollingPerformed;

    private final Handler animationHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            scroller.computeScrollOffset();
            int currentPosition = getCurrentScrollerPosition();
            int delta = lastScrollPosition - currentPosition;
            lastScrollPosition = currentPosition;
            if (delta != 0) {
                listener.onScroll(delta);
            }
            // Close to the end the remaining distance is dropped, so the scroll can finish.
            if (Math.abs(currentPosition - getFinalScrollerPosition()) < MIN_DELTA_FOR_SCROLLING) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                // The next step a frame later, when the scroller's clock has moved on.
                animationHandler.sendEmptyMessageDelayed(msg.what, 16);
            } else if (msg.what == MESSAGE_SCROLL) {
                justify();
            } else {
                finishScrolling();
            }
        }
    };

    public WheelScroller(Context context, ScrollingListener listener) {
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // the move itself is done in onTouchEvent
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollPosition = 0;
                scrollerFling(lastScrollPosition, (int) -velocityX, (int) -velocityY);
                setNextMessage(MESSAGE_SCROLL);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    /**
     * Scrolls the wheel so that its items move up (or left) by distance pixels, over time
     * milliseconds (the default time when 0).
     */
    public void scroll(int distance, int time) {
        scroller.forceFinished(true);
        lastScrollPosition = 0;
        scrollerStartScroll(distance, time != 0 ? time : SCROLLING_DURATION);
        setNextMessage(MESSAGE_SCROLL);
        startScrolling();
    }

    public void stopScrolling() {
        scroller.forceFinished(true);
    }

    /**
     * Handles a touch on the wheel; true when it was used.
     */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedPosition = getMotionEventPosition(event);
                scroller.forceFinished(true);
                clearMessages();
                listener.onTouch();
                break;
            case MotionEvent.ACTION_UP:
                if (scroller.isFinished()) {
                    listener.onTouchUp();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int distance = (int) (getMotionEventPosition(event) - lastTouchedPosition);
                if (distance != 0) {
                    startScrolling();
                    listener.onScroll(distance);
                    lastTouchedPosition = getMotionEventPosition(event);
                }
                break;
            default:
                break;
        }
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            justify();
        }
        return true;
    }

    private void setNextMessage(int message) {
        clearMessages();
        animationHandler.sendEmptyMessage(message);
    }

    private void clearMessages() {
        animationHandler.removeMessages(MESSAGE_SCROLL);
        animationHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    private void justify() {
        listener.onJustify();
        setNextMessage(MESSAGE_JUSTIFY);
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            listener.onStarted();
        }
    }

    protected void finishScrolling() {
        if (isScrollingPerformed) {
            listener.onFinished();
            isScrollingPerformed = false;
        }
    }

    protected abstract int getCurrentScrollerPosition();

    protected abstract int getFinalScrollerPosition();

    protected abstract float getMotionEventPosition(MotionEvent event);

    protected abstract void scrollerStartScroll(int distance, int time);

    protected abstract void scrollerFling(int position, int velocityX, int velocityY);
}
