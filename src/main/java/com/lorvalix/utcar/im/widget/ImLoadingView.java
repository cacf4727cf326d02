/*
 * Builds a centred row of a hidden spinner and a hint text, and the CitySelectListener callbacks
 * switch between them. A start or a cancel resets the row to the pull hint. Each drag update picks
 * the hint from the distance dragged. The end of the drag shows the spinner with the loading text.
 */
package com.lorvalix.utcar.im.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import unnamed.CitySelectListener;

/**
 * The header of the chat's pull-to-load: it tells the passenger to pull for older messages, to
 * let go once pulled far enough, and shows a spinner while they load.
 */
public class ImLoadingView extends LinearLayout implements CitySelectListener {

    private final ProgressBar progressBar;
    private final TextView textView;
    private final int readyOffset;

    public ImLoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels. At density 2.0 this is 24px, so the spinner is 48px square and
        // readyOffset is 96px (48dp).
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        readyOffset = padding * 4;
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(GONE);
        addView(progressBar, new LayoutParams(padding * 2, padding * 2));
        textView = new TextView(context);
        textView.setText(R.string.im_pull_to_load);
        addView(textView);
    }

    @Override
    public void onSectionSelected(int dragOffset) {
        // A drag of exactly readyOffset already counts as ready, because the check is >=.
        textView.setText(dragOffset >= readyOffset ? R.string.im_release_to_load : R.string.im_pull_to_load);
    }

    @Override
    public void onSelectionStart() {
        progressBar.setVisibility(GONE);
        textView.setText(R.string.im_pull_to_load);
    }

    @Override
    public void onSelectionEnd() {
        progressBar.setVisibility(VISIBLE);
        textView.setText(R.string.im_loading);
    }

    @Override
    public void onSelectionCancel() {
        progressBar.setVisibility(GONE);
        textView.setText(R.string.im_pull_to_load);
    }
}
