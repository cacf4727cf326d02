package com.ixratia.ucar.widget.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * A view (a list, a scroll view) that the user pulls down from its top to refresh it: pulled
 * far enough and let go, it shows its refreshing header and tells its refresh listener, until
 * onRefreshComplete. Subclasses make the view and say when it is at its top.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * Which pulls refresh the view.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }
    }

    /**
     * The modes of {@link Mode} again, which setMode(PullMode) sets by name.
     */
    public enum PullMode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    /**
     * Where the view stands in a pull.
     */
    public enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING, OVERSCROLLING
    }

    /**
     * The direction the view scrolls in.
     */
    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    /**
     * Told when the view is to be refreshed.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Told, as an {@link OnRefreshListener} is, when the view is to be refreshed.
     */
    public interface RefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The pull, in pixels, that refreshes when let go. */
    private final int refreshDistance;

    private final int touchSlop;

    /** Shown above the view while it is pulled and while it refreshes. */
    private final ProgressBar header;

    /** The view that is refreshed. */
    public T refreshableView;

    private Mode mode = Mode.PULL_FROM_START;

    private State state = State.RESET;

    private OnRefreshListener<T> refreshListener;

    private RefreshListener<T> shortRefreshListener;

    private float touchStartY;

    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        refreshDistance = (int) (64 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new ProgressBar(context);
        header.setIndeterminate(true);
        header.setVisibility(GONE);
        LayoutParams headerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(header, headerParams);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    /**
     * Makes the view that is refreshed.
     */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the view shows its top, so that a pull down starts a refresh.
     */
    protected abstract boolean isReadyForPullStart();

    public T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** Sets the {@link Mode} of the same name. */
    public void setMode(PullMode mode) {
        setMode(Mode.valueOf(mode.name()));
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        setMode(enabled ? Mode.PULL_FROM_START : Mode.DISABLED);
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        refreshListener = listener;
    }

    /** Sets the {@link RefreshListener}, told after the {@link OnRefreshListener}. */
    public void setOnRefreshListener(RefreshListener<T> listener) {
        shortRefreshListener = listener;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        header.setVisibility(state == State.RESET || state == State.OVERSCROLLING ? GONE : VISIBLE);
    }

    public boolean isRefreshing() {
        return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
    }

    /**
     * Shows the view refreshing and tells the refresh listeners.
     */
    public void setRefreshing() {
        setState(State.REFRESHING);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (shortRefreshListener != null) {
            shortRefreshListener.onRefresh(this);
        }
    }

    /**
     * The refresh has ended: the header goes away.
     */
    public void onRefreshComplete() {
        setState(State.RESET);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mode.permitsPullFromStart() || isRefreshing()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() - touchStartY > touchSlop && isReadyForPullStart()) {
                    pulling = true;
                }
                break;
            default:
                break;
        }
        return pulling;
    }

    /**
     * Follows the pull once it has started here, or from a touch that nothing under it took.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mode.permitsPullFromStart() || isRefreshing()) {
            return super.onTouchEvent(event);
        }
        float pulled = event.getY() - touchStartY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getY();
                pulling = false;
                return isReadyForPullStart();
            case MotionEvent.ACTION_MOVE:
                if (!pulling && pulled > touchSlop && isReadyForPullStart()) {
                    pulling = true;
                }
                if (pulling) {
                    setState(pulled >= refreshDistance ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = pulling && state == State.RELEASE_TO_REFRESH;
                pulling = false;
                if (release) {
                    setRefreshing();
                } else if (!isRefreshing()) {
                    setState(State.RESET);
                }
                return true;
            default:
                return true;
        }
    }
}
