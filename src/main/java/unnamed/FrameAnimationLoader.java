/*
 * Plays a Drawable's frames on an ImageView by stepping through them itself with a main-looper
 * Handler, instead of running the AnimationDrawable. The constructor splits the drawable into a
 * frames array and a matching durations array. start shows frame 0 and posts a delayed message;
 * each handleMessage shows the next frame and posts again; stop clears the running flag and drops
 * pending messages. mIndex points at the frame for the next tick and wraps by modulo, so the loop
 * runs until stop.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class FrameAnimationLoader implements Handler.Callback {
	/**
	 * PatchProxy.proxy consults this hook at the top of each method; when its result reports
	 * isSupported, the method returns at once, and handleMessage returns the proxy's result.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	// 默认每帧间隔 40ms，即 25 fps
	private int defaultFrameDuration = 1000 / 25;
	
	// 关联的 ImageView， R.drawable
	// 资源所对应的 drawables[] 对象
    private final ImageView imageView;
    private final Drawable[] frames;
    
    // frames.length 的快捷变量
    private int frameCount;
    // 每一帧的播放间隔 
    // 用户自定义，则每个元素对应一个 duration 值
    // 非自定义，则它的每个值相同 
    private final int[] frameDurations;
    
    /// 当前帧索引
    private int mIndex; 
    /// 启动/暂停 标志
    private boolean running;

    /// 更新动画的定时器     
	private final Handler mHandler;
    	
    public FrameAnimationLoader(ImageView imageView, Drawable frame) {
    	this.imageView = imageView;
    	// 解析 frame 对象 
    	if (frame instanceof AnimationDrawable) {
    		AnimationDrawable anim = (AnimationDrawable)frame;
    		frameCount = anim.getNumberOfFrames();
    		frames = new Drawable[frameCount];
    		frameDurations = new int[frameCount];
    		
    		int duration = 0;
    		for (int j = 0; j < frameCount; j++) {
    			frames[j] = anim.getFrame(j);
    			
    			// A non-positive frame duration falls back to the default, so every posted delay
    			// is positive.
    			duration = anim.getDuration(j);
    			if (duration > 0) {
    				frameDurations[j] = duration;
    			} else {
    				frameDurations[j] = defaultFrameDuration;
    			}
    		}

    	} else {
    		// Any other Drawable becomes one frame, re-set on each tick while running.
    		frameCount = 1;
    		frames = new Drawable[1];
    		frameDurations = new int[1];

    		frames[0] = frame;
    		frameDurations[0] = defaultFrameDuration;
    	}    	

        // Bound to the main looper, so handleMessage runs on the thread where setImageDrawable
        // must be called.
        mHandler = new Handler(imageView.getContext().getMainLooper(), this);     
    }
    
    /// 启动动画
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2569, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    	// A start while already running does nothing, so no second message chain is posted.
    	if (! running) {
    		running = true;
    		// 从第一帧开始
    		mIndex = 0;
    		// 更新 ImageView 显示
    		showCurrentFrame();
    		// 延迟当前帧的时长后再响应计时器，显示下一帧
    		mHandler.sendEmptyMessageDelayed(0, frameDurations[mIndex]);
    		// 指向即将显示的下一帧
    		mIndex = (mIndex + 1) % frameCount;    		
    	}
    }
    
    private void showCurrentFrame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2570, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    	imageView.setImageDrawable(frames[mIndex]);
    }
    
	@Override
	public boolean handleMessage(Message msg) {
        // Example with durations 40, 60, 80: start shows frame 0 and waits 40; ticks then show
        // frame 1 (wait 60) and frame 2 (wait 80), and mIndex wraps to 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 2571, new Class[]{Message.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
		if (! running) {
    		return true;
    	}

		// 更新动画帧
    	showCurrentFrame();
    	
    	// 循环响应计时器
    	mHandler.sendEmptyMessageDelayed(0, frameDurations[mIndex]);
		// 指向即将显示的下一帧
		mIndex = (mIndex + 1) % frameCount;
 		return true;
	}  
	
	public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2572, new Class[0], Void.TYPE).isSupported) {
            return;
        }
    	running = false;
    	// Passing null removes every pending message of this handler; a later start begins again
    	// at frame 0.
    	mHandler.removeCallbacksAndMessages(null);
    }

}
