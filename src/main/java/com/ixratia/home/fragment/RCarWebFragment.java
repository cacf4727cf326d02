/*
 * Hosts a BaseWebView that loads, when the view is created, the address passed under "renbetoUrl",
 * and passes the fragment's pause and destroy on to the web view.
 */
package com.ixratia.home.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.biz.web.BaseWebView;

import unnamed.OnStateCallback;
import com.ixratia.ucar.pilot.R;

public class RCarWebFragment extends BaseFragment implements OnStateCallback {

    private BaseWebView webView;


    /**
     * The bundle must carry the page address under "renbetoUrl"; a fragment made without these
     * arguments has nothing to load.
     */
    public static RCarWebFragment newInstance(Bundle args) {
        RCarWebFragment fragment = new RCarWebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, and the URL is loaded before
        // the view is returned.
        View view = inflater.inflate(R.layout.fragment_rcar_web_main, container, false);
        initView(view);
        loadUrlFromArguments();
        return view;
    }

    private void initView(View view) {
        webView = (BaseWebView) view.findViewById(R.id.web_content_layout);
    }

    private void loadUrlFromArguments() {
        // getArguments() is null if no bundle was set, so this line would throw; a missing key
        // passes a null url to loadUrl.
        String url = getArguments().getString("renbetoUrl");
        webView.loadUrl(url);
    }

    /**
     * The OnStateCallback methods do nothing in this fragment.
     */
    @Override
    public void onResult(boolean refresh) {

    }

    @Override
    public void openMapPage() {

    }

    @Override
    public void onStop2() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // webView is only set once onCreateView has run, so the check covers a fragment that never
        // made its view.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.onDestroy();
        }
    }
}
