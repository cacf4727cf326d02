/*
 * Draws the layout's background as a ring: the color given to setBackgroundColor becomes the
 * stroke of a circle, the real background is made transparent, and white fills the inside.
 */
package com.ixratia.ucar.activity.flight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixratia.ucar.pilot.R;

public class RingBGLinearLayout extends LinearLayout {
	
	/**
	 * Stays 0, which is transparent, until setBackgroundColor is called.
	 */
	private int strokeColor;
	private int fillColor;
	private int strokeWidth;

	public RingBGLinearLayout(Context context) {
		this(context, null);
	}

	public RingBGLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_3px);
		fillColor = context.getResources().getColor(R.color.white);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setBackgroundColor(int color) {
		//重载setBackgroundColor使View无背景，并记录颜色
		strokeColor = color;
		super.setBackgroundColor(getResources().getColor(android.R.color.transparent));
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		//画圆形图案方式实现背景
		int cx = getWidth() / 2;	//画板中心横坐标
		int cy = cx;	//纵坐标取与横坐标相同
		// The circle uses the full width as its diameter and sits at the top, since cy equals cx.
		// A width of 100 and a 3px stroke give cx 50 and, after integer division, a radius of 49.
		int radius = cx - strokeWidth / 2;	//半径取决于线宽
		Paint strokePaint = new Paint();	//外框画笔
		strokePaint.setColor(strokeColor);	//画笔颜色
		strokePaint.setStyle(Paint.Style.STROKE);	//设置画笔风格为 描边
		strokePaint.setStrokeWidth(strokeWidth);	//描边粗细
		strokePaint.setAntiAlias(true);		//抗锯齿
		canvas.drawCircle(cx, cy, radius, strokePaint);		//画空心圆，即描边
		Paint fillPaint = new Paint();	//填充画笔
		fillPaint.setColor(fillColor);	//画笔颜色
		fillPaint.setStyle(Paint.Style.FILL);	//设置画笔风格为 填充
		fillPaint.setAntiAlias(true);		//抗锯齿
		// The fill uses the same radius and is drawn after the stroke, so it covers the stroke's
		// inner half and only the outer half of the ring stays visible.
		canvas.drawCircle(cx, cy, radius, fillPaint);	//画实心圆，即填充
	}
	
}
