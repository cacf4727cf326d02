/*
 * Shows two stacked text views in a container sized to this view's height and slides both upward
 * by that height, creating a rolling-text effect. onGlobalLayout waits for the first layout with a
 * non-zero height, gives that height to the container and both text views, and then stops
 * listening. startRolling starts one upward translation on each text view, each with its own
 * listener. The handler and the static getters expose the duration, the interval and the views to
 * those helper objects.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.os.Handler;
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

import java.util.ArrayList;

import unnamed.DownRollListener;
import unnamed.RollHandler;
import unnamed.UpRollListener;

public class AutoRollTextView extends RelativeLayout implements ViewTreeObserver.OnGlobalLayoutListener {
	public TextView upTextView;
    public TextView downTextView;
    private LinearLayout rollContainer;
    /**
     * Zero until a layout pass reports a real size; startRolling moves the views by this amount,
     * so calling it before layout moves them by 0.
     */
    private int height;
    private final int startOffset = 0;
    /**
     * Shared by both animations; rollInterval is only exposed through getRollInterval.
     */
    public int duration = 1000;//动画持续时间
    public int rollInterval = 1000;
    public Context mContext;
    public ArrayList<String> messages;

    /**
     * stop() clears this handler's messages with what code 0.
     */
    public Handler handler = new RollHandler(this);


	public static void startRolling(AutoRollTextView autoRollTextView) {
		// Both animations go from y 0 to -height over duration ms. For example, with height 40 px
		// both views rise 40 px in 1000 ms.
		TranslateAnimation upAnim = new TranslateAnimation(
				Animation.ABSOLUTE,0, Animation.ABSOLUTE,0,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0 - autoRollTextView.height);
		upAnim.setDuration(autoRollTextView.duration);
		upAnim.setAnimationListener(new UpRollListener(autoRollTextView));
		autoRollTextView.upTextView.startAnimation(upAnim);
		TranslateAnimation downAnim = new TranslateAnimation(
				Animation.ABSOLUTE,0, Animation.ABSOLUTE,0,
				Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0 - autoRollTextView.height);
		downAnim.setDuration(autoRollTextView.duration);
		downAnim.setAnimationListener(new DownRollListener(autoRollTextView));
		autoRollTextView.downTextView.startAnimation(downAnim);
	}

	public static int getRollDuration(AutoRollTextView autoRollTextView) {
		return autoRollTextView.duration;
	}

	public static int getRollInterval(AutoRollTextView autoRollTextView) {
		return autoRollTextView.rollInterval;
	}

	public static Handler getRollHandler(AutoRollTextView autoRollTextView) {
		return autoRollTextView.handler;
	}

	public static TextView getUpTextView(AutoRollTextView autoRollTextView) {
		return autoRollTextView.upTextView;
	}

	public static TextView getDownTextView(AutoRollTextView autoRollTextView) {
		return autoRollTextView.downTextView;
	}

	public AutoRollTextView(Context context) {
		super(context);
		mContext = context;
		initViews();
	}

	public AutoRollTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
	}

	public AutoRollTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initViews();
	}

	private void initViews(){
		LayoutInflater.from(mContext).inflate(R.layout.auto_roll_text_view,this, true);

		upTextView = (TextView) findViewById(R.id.tv_up);
		downTextView = (TextView) findViewById(R.id.tv_down);
		rollContainer = (LinearLayout) findViewById(R.id.linear_layout);


		// Sizing needs the measured height, which is known only after layout, so the work waits
		// for this callback.
		this.getViewTreeObserver().addOnGlobalLayoutListener(this);// 注册视图树监听器，当视图树加载完毕之后监听回调接口
	}

    //停止滚动
    public final void stop() {
		// Clears only messages with what code 0 that are still queued; animations already running
		// are not cancelled.
		handler.removeMessages(0);
	}

	@Override
	public void onGlobalLayout() {
		height = this.getHeight();
		// Heights are copied only once the height is non-zero; until then the listener stays
		// registered and runs again on the next layout.
		if(height != 0){//高度为0时等待下次布局回调
			ViewGroup.LayoutParams p = rollContainer.getLayoutParams();
			p.height = height;
			rollContainer.setLayoutParams(p);

			ViewGroup.LayoutParams lp = upTextView.getLayoutParams();
			lp.height = height;
			upTextView.setLayoutParams(lp);
			// Both text views now share the same LayoutParams object, so a later change to one
			// view's params affects the other too.
			downTextView.setLayoutParams(lp);

			// Removed after the first successful sizing, so later height changes are not copied to
			// the children.
			this.getViewTreeObserver().removeGlobalOnLayoutListener(this);// 取消视图树监听器
		}
	}

}
