/*
 * Shows a tips panel whose text comes from BaseDataConfig.getSupernatantDesc and closes when the
 * close icon is tapped. onCreateView inflates the layout, and bindViews sends the close icon's
 * clicks to this fragment and fills in the content text.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;

import unnamed.BaseDataConfig;

/**
 * 友情提示
 */
public class TipsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Passed to the PatchProxy.proxy call at the top of each method here; when that call reports
     * isSupported, the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Apart from the patch check, onCreate only defers to the superclass.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11699, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11700, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        final View view = inflater.inflate(R.layout.fragment_tips, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11701, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        TextView tv = view.findViewById(R.id.tv_content);
        // The text is read each time the view is created, so the page shows the configured value
        // at that moment.
        tv.setText(BaseDataConfig.getInstance().getSupernatantDesc());
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11702, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only clicks from the iv_close view close the page; any other view id is ignored.
        if (v.getId() == R.id.iv_close) {
            closeSelf();
        }
    }
}
