/*
 * Builds a test screen of six stacked buttons tagged 1 to 6, each of which opens a different kind
 * of dialog. The activity is the click listener for every button, so the tag set in onCreate is
 * the only thing onClick uses to tell them apart. onClick turns the tag into a DialogParams from
 * one of its factory methods and passes it to DialogBuilder together with a DialogListener.
 */
package com.ixratia.ucar.common.szzcalertdialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ixratia.ucar.pilot.R;

import unnamed.ColorText;
import unnamed.DialogBuilder;
import unnamed.DialogListener;
import unnamed.DialogParams;

public class SZZCAlertDialogDemo extends Activity implements
		View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One wrap-content params object is shared by the layout and all six buttons.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout layout = new LinearLayout(this);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);

        for (int i = 1; i <= 6; i++) {
            Button btn = new Button(this);
            // The tag is stored as a boxed Integer, which is what onClick casts getTag back to.
            btn.setTag(i);
            btn.setText("button" + i);
            btn.setLayoutParams(params);
            btn.setGravity(Gravity.CENTER);
            btn.setOnClickListener(this);
            layout.addView(btn);
        }
        setContentView(layout);
    }

    @Override
    public void onClick(View v) {
        // Only tags 1 to 6 assign params; any other tag reaches show with params still null.
        DialogParams params = null;
        switch ((Integer) v.getTag()) {
            case 1:
                params = DialogParams.ofMessage("您选择了如下地址，以便我们为您您选择", "确定");
                break;
            case 2:
                params = DialogParams.ofDialog("您选择了如下地址，以便我们为您您选择", "取消", "确定");
                break;

            case 3:
                params = DialogParams.ofDialog("您选择了如下地址",
                        "您选择了如下地址您选择了如下地址您选择了如下地址", "取消", "确定");
                break;

            case 4:
                params = DialogParams.ofTitled("Are You ok", "How are you friends..", "取消", "确定");
                break;

            case 5:
                // Cases 5 and 6 use the longer ofDetailed overloads, and case 6 also passes a
                // drawable resource id.
                params = DialogParams.ofDetailed("Are You ok", "您现在取消用车", "我会扣除起租价格" + ColorText.wrap("#FF0000", "30"), "你确定取消用车吗", "取消", "确定");
                break;
            case 6:
                params = DialogParams.ofDetailed("您获得了" + ColorText.wrap("#FF0000", "39") + "张代金券", "分享出去吧！ 也可以自己拿哦~", "取消", "确定", R.drawable.reward_coupon_icon);
                break;
        }
        new DialogBuilder().show(this, params, new DialogListener(this));
    }
}
