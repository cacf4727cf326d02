/*
 * Shows a list of strings one line at a time and rolls them upward in a loop. Construction
 * inflates two stacked text views and waits for the first layout that reports a non-zero height.
 * That height sizes the container and both lines, and it is also the distance each roll moves. A
 * self-rescheduling Handler message then starts a roll every duration plus pauseDuration
 * milliseconds. At the end of each roll, rollTexts is rotated so the next string moves into the
 * upper line.
 */
package com.lorvalix.utcar.usercenter.wallet.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import java.util.ArrayList;


/**
 * Description : 自动往上循环滚动的View
 *
 */
public class AutoRollTextView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView upTextView;
    private TextView downTextView;
    private LinearLayout rollLayout;
    /**
     * Measured in onGlobalLayout and 0 until layout has given the view a size; both the line
     * heights and the roll distance come from it.
     */
    private int height;
    /**
     * text propertyAnimation意动动画时长，单位：ms
     */
    private int duration = 1000;
    /**
     * 停顿时长
     */
    private int pauseDuration = 1000;
    /**
     * 滚动内容
     */
    ArrayList<String> rollTexts;
    Context mContext;

    public AutoRollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public AutoRollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    private void initViews() {
        // When the PatchProxy call reports isSupported, the method returns before doing its own
        // work; every method below opens with the same early return.
        if (PatchProxy.proxy(
                new Object[]{}, this, changeQuickRedirect, false, 18701, new Class[]{},
                void.class
        ).isSupported) {
            return;
        }
        // Inflates into this view with attachToRoot set to true, so tv_up, tv_down and
        // linear_layout can be found as children of this view right after.
        LayoutInflater.from(mContext).inflate(R.layout.auto_roll_text_view, this, true);
        upTextView = (TextView) findViewById(R.id.tv_up);
        downTextView = (TextView) findViewById(R.id.tv_down);
        rollLayout = (LinearLayout) findViewById(R.id.linear_layout);
        // getHeight()必须在onLayout方法之后，否则返回0
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * 滚动动画
     */
    private void startRollAnimation() {
        if (PatchProxy.proxy(
                new Object[]{}, this, changeQuickRedirect, false, 18706, new Class[]{},
                void.class
        ).isSupported) {
            return;
        }
        // Each line moves from its own spot up by exactly one line height over duration ms; with
        // the default 1000 ms and a 40 px height, a line rises 40 px in one second.
        TranslateAnimation upAnim = new TranslateAnimation(0f, 0f, 0f, 0 - height);
        upAnim.setDuration(duration);
        upAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(
                        new Object[]{animation}, this, changeQuickRedirect, false, 18709, new Class[]{Animation.class},
                        void.class
                ).isSupported) {
                    return;
                }
                // clearAnimation puts the line back at its resting place, and the text swap right
                // after then shows the next string there.
                upTextView.clearAnimation();
                // Rotates the list by one: [A, B, C] becomes [B, C, A], after which the upper line
                // shows B and the lower line C. This needs at least two entries, which the handler
                // checks before starting a roll; with exactly two, the lines just swap texts each
                // time.
                String text = rollTexts.remove(0);
                rollTexts.add(text);
                upTextView.setText(rollTexts.get(0));
                downTextView.setText(rollTexts.get(1));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        upTextView.startAnimation(upAnim);

        TranslateAnimation downAnim = new TranslateAnimation(0f, 0f, 0f, 0 - height);
        downAnim.setDuration(duration);
        downAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(
                        new Object[]{animation}, this, changeQuickRedirect, false, 18710, new Class[]{Animation.class},
                        void.class
                ).isSupported) {
                    return;
                }
                // Only resets the lower line; the texts are changed in the upper line's listener
                // alone, so both lines get their new strings in one step.
                downTextView.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        downTextView.startAnimation(downAnim);
    }

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds the
     * view. Message what 0 is the only one used, and it is what onDetachedFromWindow removes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18708,
                new Class[]{Message.class}, void.class).isSupported) {
                return;
            }
            // With no list or a single string nothing rolls, but the message is still queued
            // below, so a list filled later starts rolling on a following tick.
            if (rollTexts != null && rollTexts.size() > 1) {
                startRollAnimation();
            }
            // Reschedules itself after duration + pauseDuration, which is 1000 + 1000 = 2000 ms
            // with the defaults: one second of movement, then one second at rest.
            handler.sendEmptyMessageDelayed(0, duration + pauseDuration);
        }
    };

    @Override
    public void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 18707, new Class[]{},
            void.class).isSupported) {
            return;
        }
        // A height of 0 means layout has not sized the view yet; the listener then stays
        // registered and this method runs again on the next layout pass.
        height = getHeight();
        if (height != 0) {
            ViewGroup.LayoutParams layoutParams = rollLayout.getLayoutParams();
            layoutParams.height = height;
            rollLayout.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams upTextViewLayoutParams = upTextView.getLayoutParams();
            upTextViewLayoutParams.height = height;
            upTextView.setLayoutParams(upTextViewLayoutParams);
            // downTextView gets the very same LayoutParams object as upTextView, so both lines
            // share one height and any later change to that object affects both.
            downTextView.setLayoutParams(upTextViewLayoutParams);
            // Removed once a height is known so that the sizing and the first message happen only
            // once; otherwise each layout pass would queue one more self-repeating message.
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
            // The first roll waits only pauseDuration, so the first string is shown for one second
            // before it moves.
            handler.sendEmptyMessageDelayed(0, pauseDuration);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The roll queues itself again and again; a view taken off the window stops it.
        handler.removeMessages(0);
        super.onDetachedFromWindow();
    }
}
