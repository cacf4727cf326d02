/*
 * Fragment that shows a fixed no-data layout with an optional message and may close its host when
 * it goes away. onCreate reads the message, a close flag and a tag from the arguments;
 * onCreateView inflates the layout and calls updateMessage to fill in the text. onDetach finishes
 * the host when the flag is set and the remembered context is a BaseActivity. The host is
 * remembered only through the Activity overload of onAttach.
 */
package com.ixratia.base.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;

import unnamed.ResourceIds;

/**
 * 无数据时显示的碎片
 */
@SuppressLint("ValidFragment")
public class DataEmptyFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View view;
    private Context context;

    private String tag = "";
    private String msg = "";
    private boolean closeOnDetach = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 381,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments are optional, and without them the defaults stay. With arguments but no "msg"
        // or "tag" key, getString yields null, which updateMessage treats like an empty message.
        Bundle bundle = getArguments();
        if (null != bundle) {
            msg = bundle.getString("msg");
            // An absent "is_close" keeps true, so the host is finished by default.
            closeOnDetach = bundle.getBoolean("is_close", true);
            tag = bundle.getString("tag");
        }
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 382, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 383, new Class[]{Activity.class},
                void.class).isSupported) {
            return;
        }
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this,
                changeQuickRedirect, false, 384, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Inflated with no parent; the returned view is attached by the fragment framework.
        view = inflater.inflate(ResourceIds.Layout.content_no_data_layout, null);
        updateMessage();
        return view;
    }

    /**
     * 刷新信息
     */
    public void updateMessage() {
        // Needs the view from onCreateView, so call it only after the view exists; an empty or
        // null msg leaves the layout's own text in place.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 385, new Class[0], void.class).isSupported) {
            return;
        }
        final TextView message = (TextView) view.findViewById(ResourceIds.Id.warn_message_1);
        if (!TextUtils.isEmpty(msg)) {
            message.setText(msg);
        }
    }

    @Override
    public void onDetach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 386, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetach();
        // Example: arguments with is_close=false leave the activity running; otherwise a
        // BaseActivity host is finished once this fragment detaches.
        if (closeOnDetach) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).finish();
            }
        }
    }

}
