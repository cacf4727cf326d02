/*
 * Title row with a description that expands and collapses. Tapping either the arrow icon or the
 * title area flips a shown flag, then swaps the icon and the description's visibility. The
 * four-argument constructor stores the title, the description and the line flag, then calls init.
 * init inflates the layout, wires both click listeners to the same toggle and starts collapsed.
 * Each click listener wraps toggleDescribe in a join point that is handed to ClickEventTracker
 * afterwards.
 */
package com.lorvalix.utcar.ucar.trip.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import java.lang.invoke.MethodHandles;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import com.ixratia.ucar.pilot.R;

/**
 * 下拉的TextView 带问题描述
 */
public class DropDownTextView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean showLine = true; // 是否显示对应的下划线
    private Context context; // 上下文
    private String title; // 题目
    private String describeText; // 描述

    /**
     * Starts false in init and toggleDescribe flips it, so an odd number of taps leaves the
     * description expanded.
     */
    private boolean isShow; // 是否显示了描述
    private RelativeLayout rlTitle; // 整个标题部分
    private ImageView ivShowQuestion; // 显示问题描述
    private TextView tvQuestionDescribe; // 问题描述

    /**
     * The fields must be assigned before init, because init reads title and showLine while
     * building the views, and the toggle later reads describeText.
     */
    public DropDownTextView(Context context, String title, String describeText, boolean showLine) {
        super(context);
        this.context = context;
        this.describeText = describeText;
        this.title = title;
        this.showLine = showLine;
        init();
    }

    /**
     * Only the four-argument constructor calls init. This constructor and the next one leave the
     * layout uninflated and the view fields null.
     */
    public DropDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化视图
     */
    private void init() {
        // When PatchProxy reports the call as supported, the proxied handling replaces the
        // inflation and the listener setup entirely.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        isShow = false;
        // Inflating with this view as the root attaches the layout's children directly to this
        // LinearLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_dropdown, this);
        ivShowQuestion = findViewById(R.id.im_show_question);
        TextView tvTitle = findViewById(R.id.tv_question_title);
        tvQuestionDescribe = findViewById(R.id.tv_question_describe);
        rlTitle = findViewById(R.id.rl_title);
        View line = findViewById(R.id.line);
        if (showLine) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
        tvTitle.setText(title);
        // The description starts hidden, and its text is only assigned when it is expanded.
        tvQuestionDescribe.setVisibility(GONE);
        ivShowQuestion.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart onClickJoinPoint = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15629, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Runs once when the listener class initialises, through the static block, so
                // every click reuses one description of this onClick.
                Factory factory = new Factory("DropDownTextView.java", MethodHandles.lookup().lookupClass());
                onClickJoinPoint = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.widget.DropDownTextView$1",
                                "android.view.View", "view", "", "void"), 73);
            }

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15628, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The tracking call sits in finally, so the click is recorded even if
                // toggleDescribe throws.
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                try {
                    toggleDescribe();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        // The whole title row toggles as well, with the same result as tapping the icon.
        rlTitle.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart onClickJoinPoint = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15631, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("DropDownTextView.java", MethodHandles.lookup().lookupClass());
                onClickJoinPoint = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.trip.widget.DropDownTextView$2",
                                "android.view.View", "view", "", "void"), 80);
            }

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15630, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                try {
                    toggleDescribe();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
    }

    /**
     * 展开或关闭
     */
    private void toggleDescribe() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15627, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Example: from collapsed (false), one tap gives true, which shows the description with
        // the display icon. A second tap gives false, which hides it again with the nodisplay
        // icon.
        isShow = !isShow;
        if (isShow) {
            ivShowQuestion.setImageResource(R.drawable.display);
            tvQuestionDescribe.setVisibility(VISIBLE);
            // The text is assigned on each expand from describeText. Collapsing only hides the
            // view and leaves the text in place.
            tvQuestionDescribe.setText(describeText);
        } else {
            ivShowQuestion.setImageResource(R.drawable.nodisplay);
            tvQuestionDescribe.setVisibility(GONE);
        }
    }

}
