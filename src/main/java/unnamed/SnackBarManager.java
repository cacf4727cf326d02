/*
 * Shows one top-of-screen banner with a title and content in the activity the SDK reports as
 * current, one message at a time. Requests arrive as handler messages: what 0 shows or queues a
 * message, and what 1 removes the view. An isShow flag and a two-slot FIFO queue serialize
 * messages. Each message waits 360 ms before display, and after removal a 200 ms pause clears the
 * flag and starts the next queued message.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sz.ucar.common.permission.impl.PermissionActivity;
import com.lorvalix.sdk.Sdk;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class SnackBarManager {

    public static class SnackBarMessage {
        public String title;
        public String content;
        /**
         * False selects the dark layout, which has its own view ids.
         */
        public boolean whiteStyle = true;
        /**
         * When set, the banner shows only if the current activity is a PermissionActivity, and it
         * is removed when that activity is destroyed.
         */
        public boolean needPermission;
    }

    /**
     * Inflated by prepareView and nulled on removal, so the next message inflates with its own
     * style. A message arriving while the view still exists reuses its earlier style.
     */
    private View snackBarView = null;
    private TextView titleView;
    private TextView contentView;
    private ViewGroup parentView = null;

    private AlphaAnimation showAnimation;
    private AlphaAnimation hideAnimation;

    /**
     * Set when a message is scheduled and cleared only by dismissRunnable. While it is true, new
     * messages are queued instead of shown.
     */
    private boolean isShow = false;

    /**
     * Holds at most two waiting messages. A third makes add throw, which dispatch catches and
     * logs, so that message is dropped.
     */
    private BlockingQueue<SnackBarMessage> queue = new LinkedBlockingDeque<>(2);

    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that creates
     * the manager, and all view work happens there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    dispatch(msg);
                    break;
                case 1:
                    removeSnackBarView();
                    break;
            }
        }
    };

    private final Runnable hideAnimRunnable = new Runnable() {
        @Override
        public void run() {
            snackBarView.startAnimation(hideAnimation);//View执行动画
        }
    };

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    };

    /**
     * Ends the current turn and, if a message is waiting, schedules the oldest one.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            setIsShow(false);
            if (queue.size() > 0) {
                showDelayed(queue.remove());
            }
        }
    };

    private void dispatch(Message msg) {
        try {
            SnackBarMessage snackBarMessage = (SnackBarMessage) msg.obj;
            if (isShow) {
                queue.add(snackBarMessage);
            } else {
                showDelayed(snackBarMessage);
            }
        } catch (Exception e) {
            Log.e("SZSnackBar", Log.getStackTraceString(e));
        }
    }

    /**
     * Acts only when the view is attached, so a hide sent during the 360 ms wait leaves the
     * pending banner to appear. Removal schedules dismissRunnable 200 ms later.
     */
    private void removeSnackBarView() {
        try {
            if (snackBarView != null && snackBarView.getParent() != null) {
                snackBarView.setVisibility(View.GONE);
                parentView.removeView(snackBarView);
                parentView = null;
                snackBarView = null;
                mHandler.postDelayed(dismissRunnable, 200);
            }
        } catch (Exception e) {
            Log.e("SZSnackBar", Log.getStackTraceString(e));
        }
    }


    /**
     * Detaches the view from any earlier parent, fills in the texts, and adds it at the top of the
     * parent with wrap-content size.
     */
    private void displayInActivity(Activity activity, SnackBarMessage snackBarMessage) {
        try {

            if (!prepareView(activity, snackBarMessage)) {
                return;
            }

            if (snackBarView != null) {
                if (snackBarView.getParent() != null) {
                    parentView.removeView(snackBarView);
                }
            } else {
                return;
            }
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP;

            titleView.setText(snackBarMessage.title);
            contentView.setText(snackBarMessage.content);

            parentView.addView(snackBarView, lp);
            startAnimation();

        } catch (Exception e) {
            Log.e("SZSnackBar", Log.getStackTraceString(e));
        }
    }

    /**
     * Marks the manager busy before the delay, so messages arriving meanwhile queue behind this
     * one. A missing or finishing activity, or a permission message outside a PermissionActivity,
     * skips display and runs dismissRunnable directly to free the slot.
     */
    private void showDelayed(final SnackBarMessage snackBarMessage) {
        setIsShow(true);

        // 延迟 360ms 后在当前 Activity 中显示
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Activity context = Sdk.getApplication().getCurrentActivity();
                if (context == null || context.isFinishing()) {
                    dismissRunnable.run();
                    return;
                }
                if (snackBarMessage.needPermission) {
                    if (context instanceof PermissionActivity) {
                        // Unregisters itself and hides the banner when that same activity is
                        // destroyed.
                        Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                            @Override
                            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                            }

                            @Override
                            public void onActivityStarted(Activity activity) {

                            }

                            @Override
                            public void onActivityResumed(Activity activity) {

                            }

                            @Override
                            public void onActivityPaused(Activity activity) {

                            }

                            @Override
                            public void onActivityStopped(Activity activity) {

                            }

                            @Override
                            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                            }

                            @Override
                            public void onActivityDestroyed(Activity activity) {
                                if (context == activity) {
                                    Sdk.getApplication().unregisterActivityLifecycleCallbacks(this);
                                    hide();
                                }
                            }
                        };

                        Sdk.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                        displayInActivity(context, snackBarMessage);
                    } else {
                        dismissRunnable.run();
                    }
                } else {
                    displayInActivity(context, snackBarMessage);
                }
            }
        }, 360);

    }

    /**
     * 确保 snackBarView 和 parentView 不为空
     */
    private boolean prepareView(Activity activity, SnackBarMessage snackBarMessage) {
        // Returns false when the activity is gone or no parent is found. The parent falls back to
        // the decor view when android.R.id.content is missing.
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        try {
            // 获取activity的根View
            if (parentView == null) {
                parentView = (ViewGroup) (activity.findViewById(android.R.id.content));
            }

            if (parentView == null) {
                parentView = (ViewGroup) activity.getWindow().getDecorView();
            }

        } catch (Exception e) {
            Log.e("SZSnackBar", Log.getStackTraceString(e));
        }

        if (parentView == null) {
            return false;
        }

        if (snackBarView == null) {
            if (snackBarMessage.whiteStyle) {
                snackBarView = LayoutInflater.from(activity).inflate(ResourceIds3.Layout.layout_snackbar_white, null);
                titleView = (TextView) snackBarView.findViewById(ResourceIds3.Id.tv_title);
                contentView = (TextView) snackBarView.findViewById(ResourceIds3.Id.tv_content);
            } else {
                snackBarView = LayoutInflater.from(activity).inflate(ResourceIds3.Layout.layout_snackbar_black, null);
                titleView = (TextView) snackBarView.findViewById(ResourceIds3.Id.tv_title_b);
                contentView = (TextView) snackBarView.findViewById(ResourceIds3.Id.tv_content_b);
            }
        }
        return true;
    }

    /**
     * Builds two 600 ms fades and makes the view visible; neither fade is started here.
     */
    private void startAnimation() {
        showAnimation = new AlphaAnimation(0f, 1.0f);
        showAnimation.setDuration(600);

        hideAnimation = new AlphaAnimation(1.0f, 0f);
        hideAnimation.setDuration(600);

        snackBarView.setVisibility(View.VISIBLE);

    }

    private void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    /**
     * Only posts to the handler; showing or queueing happens later on the handler's thread.
     */
    public void showSnackBar(SnackBarMessage snackBarMessage) {
        mHandler.sendMessage(mHandler.obtainMessage(0, snackBarMessage));
    }

    public void hide() {
        mHandler.sendEmptyMessage(1);
    }
}
