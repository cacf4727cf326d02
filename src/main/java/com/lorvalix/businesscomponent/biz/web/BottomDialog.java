/*
 * A bottom-anchored DialogFragment that lists custom function items under a cancel button. Builder
 * collects items and stores the list as a serializable argument under "customFunctionList".
 * onCreate reads it back through loadArguments, then onCreateDialog inflates the view, and
 * initViews wires the cancel button and fills the ListView through FunctionAdapter. Tapping an
 * item runs its listener and then dismisses the dialog. Create instances with Builder.build(),
 * which always sets the argument; without it the list stays null and is still passed to addAll.
 */
package com.lorvalix.businesscomponent.biz.web;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;

import unnamed.R2;

public class BottomDialog extends DialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inflated in onCreateDialog. initViews reads it, so it must run after the inflation.
     */
    private View view;
    /**
     * Filled from the fragment arguments in onCreate, which the framework calls before
     * onCreateDialog.
     */
    private ArrayList<CustomFunctionItemBean> customFunctionList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6238, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass onCreate runs first, then the item list is restored from the arguments.
        super.onCreate(savedInstanceState);
        loadArguments();
    }

    private void loadArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Unchecked cast; it relies on Builder.build having stored an ArrayList under this
            // key.
            this.customFunctionList = (ArrayList<CustomFunctionItemBean>) bundle.getSerializable("customFunctionList");
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6240, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // getActivity() is used directly, so the fragment must be attached when the dialog is
        // created.
        final Dialog dialog = new Dialog(getActivity(), R2.Style.CustomConciergeDialogStyle);
        view = (View) getActivity().getLayoutInflater().inflate(R2.Layout.bottom_dialog_view, null, false);

        // initViews only needs the inflated view, so it can run before setContentView.
        initViews();
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        // If there is no window, the dialog keeps the style's default placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Clearing the decor padding, together with MATCH_PARENT width and zero margins, lets
            // the content span the full screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            params.horizontalMargin = 0f;
            params.verticalMargin = 0f;

            window.setAttributes(params);
            window.setWindowAnimations(R2.Style.AnimBottom);
        }

        return dialog;
    }

    /**
     * 初始化比较常用的控件
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView cancelButton = view.findViewById(R2.Id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6242, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        ListView customFunctionListView = view.findViewById(R2.Id.custom_function_list);
        // The layout id 0 is never used to inflate anything, because getView inflates its own item
        // layout.
        FunctionAdapter functionAdapter = new FunctionAdapter(getContext(), 0);
        functionAdapter.addItems(this.customFunctionList);
        customFunctionListView.setAdapter(functionAdapter);
    }

    /**
     * Accumulates items in insertion order, and build() passes them to a new dialog as fragment
     * arguments. addItem returns the builder, so calls can be chained.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayList<CustomFunctionItemBean> items = new ArrayList<>();

        /**
         * Package-private, so only classes in this package can add items.
         */
        Builder addItem(CustomFunctionItemBean item) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 6248, new Class[]{CustomFunctionItemBean.class}, Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            items.add(item);
            return this;
        }

        public BottomDialog build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6249, new Class[0], BottomDialog.class);
            if (result.isSupported) {
                return (BottomDialog) result.result;
            }
            BottomDialog dialog = new BottomDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("customFunctionList", items);
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    /**
     * An inner (non-static) class, so item click handlers can call the enclosing dialog's
     * dismiss().
     */
    public class FunctionAdapter extends ArrayAdapter<CustomFunctionItemBean> {
        private Context context;

        FunctionAdapter(Context context, int layout) {
            super(context, layout);
            this.context = context;
        }

        void addItems(ArrayList<CustomFunctionItemBean> items) {
            if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 6244, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            addAll(items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder tag;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 6245, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // Standard holder recycling: a new row is inflated and tagged only when no view is
            // being reused; otherwise the TextView is taken from the tag.
            if (convertView == null) {
                convertView = View.inflate(context, R2.Layout.bottom_dialog_function_item, null);
                tag = new ViewHolder();
                tag.textView = convertView.findViewById(R2.Id.function_item);
                convertView.setTag(tag);
            } else {
                tag = (ViewHolder) convertView.getTag();
            }
            final CustomFunctionItemBean item = (CustomFunctionItemBean) getItem(position);
            if (null != item) {
                tag.textView.setText(item.getItemText());

                tag.textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6246, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The item's action runs before the dialog closes; both happen on the same
                        // tap.
                        item.getItemClickListener().itemListener();
                        dismiss();
                    }
                });
            }
            return convertView;
        }

        public class ViewHolder {
            public TextView textView;
        }
    }
}
