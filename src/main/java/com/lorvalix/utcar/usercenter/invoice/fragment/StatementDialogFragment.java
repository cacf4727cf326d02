/*
 * Shows the text passed under the "tips" argument in a panel that the user can dismiss.
 * newInstance attaches the caller's bundle as arguments, and onCreateView inflates the layout.
 * readArguments then stores the text, and initViews shows it and wires the close icon and the bg
 * view to closeSelf.
 */
package com.lorvalix.utcar.usercenter.invoice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;

import com.ixratia.ucar.pilot.R;

public class StatementDialogFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View view;
    private TextView contentText;
    private ImageView closeButton;
    private View background;
    /**
     * Stays null when there are no arguments, and becomes "" when the bundle lacks the "tips" key.
     */
    private String tips;

    /**
     * The given bundle becomes the fragment's arguments unchanged, so callers put the text to show
     * under "tips".
     */
    public static final StatementDialogFragment newInstance(Bundle bundle){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 17237, new Class[]{Bundle.class}, StatementDialogFragment.class);
        if(result.isSupported) {
            return (StatementDialogFragment) result.result;
        }
        StatementDialogFragment fragment = new StatementDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17238, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if(result.isSupported) {
            return (View) result.result;
        }
        view = inflater.inflate(R.layout.statement_dialog_layout, null);

        // readArguments must run before initViews, because initViews copies tips into content_tv
        // as soon as it binds the view.
        readArguments();

        initViews();

        return view;
    }

    private void readArguments() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17239, new Class[0], void.class).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if(bundle != null){
            tips = bundle.getString("tips", "");
        }
    }

    private void initViews() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17240, new Class[0], void.class).isSupported) {
            return;
        }
        contentText = (TextView) view.findViewById(R.id.content_tv);
        closeButton = (ImageView) view.findViewById(R.id.close_dialog);
        contentText.setText(tips);
        closeButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17242, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                closeSelf();
            }
        });
        background = view.findViewById(R.id.bg);
        // A tap on the view with id bg closes the fragment the same way as the close icon does.
        background.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17244, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                closeSelf();
            }
        });
    }

    @Override
    public boolean isSwipeBackEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17241, new Class[0], boolean.class);
        if(result.isSupported) {
            return (Boolean) result.result;
        }
        // Each call closes the fragment through closeSelf before returning true, so merely
        // querying this method dismisses the panel.
        closeSelf();
        return true ;
    }
}
