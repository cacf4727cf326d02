/*
 * Shows one appraisal tag as a text label with an icon that shows whether the tag is good or bad.
 * bindTag sets the text and the unselected icon and records the good flag. setSelectedState later
 * uses that flag to pick the selected or unselected icon and sets the text colour and the view's
 * selected flag.
 */
package com.ixratia.ucar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

/**
 * A single appraisal tag: a text label with a good/bad icon.
 *
 */

public class AppraiseTagView extends LinearLayout {
    private TextView textLabel;
    private ImageView iconView;
    /**
     * Recorded by bindTag so that setSelectedState can choose between the good and bad icons.
     */
    private boolean good;

    public AppraiseTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.trip_detail_appraise_tag, this);
        textLabel = (TextView) findViewById(R.id.appraise_text_id);
        iconView = (ImageView) findViewById(R.id.appraise_image_id);
    }

	/**
     * 绑定数据
     */
    public final void bindTag(String labelName, boolean good) {
		// Always shows the unselected icon, so a rebind does not keep an earlier selected look; it
		// does not change the view's selected flag.
		textLabel.setText(labelName);
		if (good) {
			iconView.setImageDrawable(getResources().getDrawable(R.drawable.judge_good_unselected));
			this.good = true;
		} else {
			iconView.setImageDrawable(getResources().getDrawable(R.drawable.judge_bad_unselected));
			this.good = false;
		}

    }

    public final void setSelectedState(boolean selectFlag) {
        // A tag with empty text ignores the call entirely, so its colour, icon and selected flag
        // all stay unchanged.
        if (textLabel.length() > 0) {
			if (selectFlag) {
				textLabel.setTextColor(getResources().getColor(R.color.sz_yellow_fbae1a));
			} else {
				textLabel.setTextColor(getResources().getColor(R.color.common_color_one_666666));
			}
			if (selectFlag) {
				// Sets the view's own selected flag, which AppraiseLabelView.onClick reads to
				// decide whether the next tap selects or deselects.
				setSelected(true);
				if (good) {
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.judge_good_selected));
				} else {
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.judge_bad_selected));
				}

			} else {
				setSelected(false);
				if (good) {
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.judge_good_unselected));
				} else {
					iconView.setImageDrawable(getResources().getDrawable(R.drawable.judge_bad_unselected));
				}
			}
        }
    }

}
