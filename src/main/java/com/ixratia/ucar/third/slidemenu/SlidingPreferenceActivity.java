package com.ixratia.ucar.third.slidemenu;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 带侧滑菜单的PreferenceActivity
 */
public class SlidingPreferenceActivity extends PreferenceActivity {
    private SlidingHelper slidingHelper;

    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) {
        slidingHelper = new SlidingHelper(this);
        super.onCreate(savedInstanceState);
        slidingHelper.setup();
    }

    /**
     * Lets the sliding helper finish its setup after the activity has been created.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        slidingHelper.postCreate(savedInstanceState);
    }

    /**
     * Falls back to the views held by the sliding helper if the activity has
     * no view with the given id.
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v != null)
            return v;
        return slidingHelper.findView(id);
    }

    /**
     * 保留侧滑菜单的状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        slidingHelper.saveState(outState);
    }

    /**
     * Sets the content view.
     * 
     * @param id
     *            the content id
     */
    @Override
    public void setContentView(int id) {
        final LayoutInflater inflater = this.getLayoutInflater();
        setContentView(inflater.inflate(id, null));
    }

    /**
     * Sets the content view.
     * 
     * @param v
     *            the content view
     */
    @Override
    public void setContentView(View v) {
        setContentView(v, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the content view.
     * 
     * @param v
     *            the content view
     * @param params
     *            the content view layout params
     */
    @Override
    public void setContentView(View v, ViewGroup.LayoutParams params) {
        super.setContentView(v, params);
        slidingHelper.attach(v);
    }

    /**
     * Lets the sliding helper handle the key first; otherwise the default
     * behavior is used.
     */
    @SuppressWarnings("deprecation")
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean b = slidingHelper.onKey(keyCode);
        return (b) ? b : super.onKeyUp(keyCode, event);
    }
}
