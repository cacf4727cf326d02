/*
 * A notice banner that shows a line of text with an optional arrow. Click handling is delegated to
 * a listener on its inner content area, and the banner can leave with a slide-out animation. The
 * child views are bound once during construction, and the public methods only update them.
 */
package com.lorvalix.utcar.ucar.book.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import com.ixratia.ucar.pilot.R;

public class NoticeContentView extends RelativeLayout
{
public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private RelativeLayout contentLayout;
    private TextView  noticeText;
    private ImageView clickImage;

    public NoticeContentView(Context context)
    {
        super(context);
        mContext = context;
        initViews();
    }

    public NoticeContentView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        initViews();
    }

    public NoticeContentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews();
    }

    /**
     * Inflates into this view and binds the content area, text and arrow. The setters rely on
     * these fields, so they are only valid after construction.
     */
    private void initViews(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.ucar_notices_view, this);
        contentLayout = (RelativeLayout) view.findViewById(R.id.notice_content_layout);
        noticeText = (TextView) view.findViewById(R.id.notice_text);
        clickImage = (ImageView) view.findViewById(R.id.click_img);
    }

    /**
     * The parameter shadows the field, hence this.noticeText. A false flag makes the arrow GONE,
     * so it takes no space.
     */
    public void setContent(CharSequence noticeText , boolean isShowArrow){
        if (PatchProxy.proxy(new Object[]{noticeText, new Byte(isShowArrow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13068, new Class[]{CharSequence.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.noticeText.setText(noticeText);
        this.clickImage.setVisibility(isShowArrow? View.VISIBLE : View.GONE);
    }

    /**
     * The listener goes on the inner content layout, so taps outside that area do not trigger it.
     */
    public void setContentClickListener(View.OnClickListener clickListener){
        if (PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 13069, new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        contentLayout.setOnClickListener(clickListener);
    }

    public void playExitAnimation(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The view becomes invisible before the animation starts, so it stays hidden after the
        // animation ends. The shared-interpolator set applies the accelerate-decelerate curve to
        // the top_out animation, and the set's 300 ms duration also applies to its child.
        this.setVisibility(View.INVISIBLE);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(AnimationUtils.loadAnimation(getContext() , R.anim.top_out));
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.setDuration(300);
        this.setAnimation(set);
        set.start();
    }

}
