/*
 * Shows a recommended custom-entry card whose only behaviour is a tappable row. The constructors
 * inflate the layout and keep the row, and setCustomClickListener attaches the tap handler to it.
 */
package com.lorvalix.utcar.ucar.rollorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.ixratia.ucar.pilot.R;


/**
 * 巡网推荐的自定义卡片
 */

public class RecommendCustomCardView extends LinearLayout {
    private RelativeLayout recommendCustomLayout;
    private Context context;

    public RecommendCustomCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RecommendCustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.ucar_dispatchcard_recommend_custom, this);
        // Only the row layout is kept, since it is the one view the card makes interactive.
        recommendCustomLayout = (RelativeLayout)view.findViewById(R.id.recommend_add_custom_layout);
    }

    /**
     * A null listener is skipped, so an earlier listener stays attached to the row.
     */
    public void setCustomClickListener(View.OnClickListener listener) {
        if (listener != null) {
            recommendCustomLayout.setOnClickListener(listener);
        }
    }
}
