/*
 * Shows a dialog-style page with the text passed under "copyWriting" and a button that closes it.
 * onCreate must run before onCreateView, since it stores the text that onCreateView puts into the
 * copyWriting TextView.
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


/**
 * 下班Fragment
 */
public class StopServiceDialogFragment extends BaseFragment {
    /**
     * Passed to the PatchProxy.proxy call at the top of each method, including the click listener;
     * when that call reports isSupported, the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String copyWriting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11695, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // A missing key yields null, which TextView.setText shows as empty text.
        copyWriting = getArguments().getString("copyWriting");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11696, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view;
        view = inflater.inflate(R.layout.fragment_stop_service_dialog, container, false);
        view.findViewById(R.id.btn_know).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11697, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The button's only action is to close this page; no result is sent back.
                closeSelf();
            }
        });
        TextView errorMessage = (TextView) view.findViewById(R.id.copyWriting);
        errorMessage.setText(copyWriting);
        return view;
    }
}
