/*
 * Shows a list of companies in a dialog pinned to the bottom of the screen and reports the chosen
 * one to a caller-supplied listener. The static show method builds the fragment and stores the
 * list, title and listener in fields before showing it. onCreateDialog then creates the inner
 * BottomSheetDialog, which reads those same fields to build its RecyclerView and adapter. A row
 * tap travels from ItemViewHolder through the adapter's listener to the fragment's onItemClick,
 * which looks up the company, calls the listener and dismisses. Each method first asks
 * PatchProxy.proxy with its own numeric id and returns early when the result reports isSupported.
 */
package com.lorvalix.utcar.usercenter.company.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.ClickEventTracker;
import unnamed.IdNamePair;
import org.aspectj.runtime.internal.Conversions;
import unnamed.ItemClickContract;
import unnamed.SimpleDividerDecoration;
import com.ixratia.ucar.pilot.R;

/**
 * Acts as the OnItemClickListener for its own rows, so onItemClick receives the positions reported
 * by the view holders.
 */
public class BottomSheetDialogFragment extends DialogFragment implements ItemClickContract.OnItemClickListener {

    /**
     * Static hook checked by PatchProxy.proxy in this class's methods; each nested class declares
     * its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The setters run before show, so the fields are already filled when onCreateDialog builds the
     * dialog and initViews reads them; the fragment is added under the tag "BottomSheetDialog".
     */
    public static void show(FragmentManager fragmentManager, String title,
                            List<IdNamePair> companies, CompanySelectListener listener) {
        // When the proxy reports isSupported the call ends here, and no dialog is created or
        // shown.
        if (PatchProxy.proxy(new Object[]{fragmentManager, title, companies, listener}, null, changeQuickRedirect, true, 16181, new Class[]{FragmentManager.class, String.class, List.class, CompanySelectListener.class}, Void.TYPE).isSupported) {
            return;
        }
        BottomSheetDialogFragment bottomSheetDialog = new BottomSheetDialogFragment();
        bottomSheetDialog.setListener(listener);
        bottomSheetDialog.setData(companies);
        bottomSheetDialog.setTitle(title);
        bottomSheetDialog.show(fragmentManager, "BottomSheetDialog");
    }

    /**
     * Shared with the inner BottomSheetDialog, which hands this same list reference to the
     * adapter, so positions in onItemClick index the same rows that were drawn.
     */
    private List<IdNamePair> companies;
    private RecyclerView recyclerView;
    private BottomSheetAdapter adapter;
    private CompanySelectListener listener;
    /**
     * Starts empty so initViews can call isEmpty when setTitle is never called; an empty title
     * leaves the layout's own title text in place.
     */
    private String title = "";

    /**
     * Called once per selection, just before the dialog is dismissed.
     */
    public interface CompanySelectListener {
        void onCompanySelected(IdNamePair company);
    }

    private void setData(List<IdNamePair> companies) {
        this.companies = companies;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void setListener(CompanySelectListener listener) {
        this.listener = listener;
    }

    /**
     * Draws one row per company, showing its name; it keeps the list reference it was given.
     */
    public static class BottomSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final List<IdNamePair> companies;
        private final Context context;
        /**
         * Must be set before rows are created, because createItemViewHolder passes the current
         * value into each new holder and holders made earlier keep the old one.
         */
        private ItemClickContract.OnItemClickListener itemClickListener;

        BottomSheetAdapter(Context context, List<IdNamePair> companies) {
            this.context = context;
            this.companies = companies;
        }

        public void setItemClickListener(ItemClickContract.OnItemClickListener listener) {
            this.itemClickListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The view type is passed on but never read, so every row uses the same layout.
            return createItemViewHolder(viewGroup, i);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // The cast holds because onCreateViewHolder only ever returns ItemViewHolder
            // instances.
            bindItem((ItemViewHolder)viewHolder, i);
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16187, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // A null list yields zero rows; a list of three companies yields three rows.
            return companies != null ? companies.size() : 0;
        }

        @NonNull
        public ItemViewHolder createItemViewHolder(@NonNull ViewGroup viewGroup, int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeQuickRedirect, false, 16185, new Class[]{ViewGroup.class, Integer.TYPE}, ItemViewHolder.class);
            if (result.isSupported) {
                return (ItemViewHolder) result.result;
            }
            // Inflated with attachToRoot false so that the RecyclerView, not the inflater, adds
            // the row to its parent.
            final View itemView = LayoutInflater.from(context).inflate(R.layout.item_bottom_sheet, viewGroup, false);
            return new ItemViewHolder(itemView, itemClickListener);
        }

        public void bindItem(@NonNull ItemViewHolder viewHolder, int i) {
            if(PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(i)}, this, changeQuickRedirect, false, 16186, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported){
                return;
            }
            // Only the name is displayed; the pair's id is not read here.
            final IdNamePair company = companies.get(i);
            viewHolder.nameView.setText(company.name);
        }

    }


    /**
     * Wires the whole row, not only the name view, to report its position on a tap.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public ItemViewHolder(@NonNull View itemView, ItemClickContract.OnItemClickListener itemClickListener) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            itemView.setOnClickListener(new View.OnClickListener() {
                private static JoinPoint.StaticPart ajc$tjp_0 = null;

                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    ajc$preClinit();
                }

                private static void ajc$preClinit() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16193, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // the class enclosing this helper object is the listener class itself
                    Factory factory = new Factory("BottomSheetDialogFragment.java", new Object() { }.getClass().getEnclosingClass());
                    // Filled once by the static block when the listener class loads; onClick
                    // reuses it for every join point.
                    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.company.fragment.BottomSheetDialogFragment$ViewHolder$1", "android.view.View", "v", "", "void"), 122);
                }

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16192, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The join point carries the listener as both this and target, and the clicked
                    // view as its argument.
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                    try {
                        // Reports the position the holder has at click time, so it follows later
                        // inserts or removals in the adapter.
                        itemClickListener.onItemClick(ItemViewHolder.this.getAdapterPosition());
                    } finally {
                        // Runs in finally, so the click is tracked even if the item listener
                        // throws.
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                }
            });
        }

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16182, new Class[]{Bundle.class}, Dialog.class);
        if (result.isSupported) {
            return (Dialog) result.result;
        }
        // Passes the fragment itself as the item listener, closing the loop from row taps back to
        // onItemClick.
        return new BottomSheetDialog(requireContext(), this);
    }

    /**
     * Runs once from the class's static block to build the static join point part that onItemClick
     * uses.
     */
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("BottomSheetDialogFragment.java", BottomSheetDialogFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.usercenter.company.fragment.BottomSheetDialogFragment", "int", "position", "", "void"), 72);
    }

    /**
     * Non-static so it can read and assign the fragment's companies, title, adapter and
     * recyclerView fields.
     */
    public class BottomSheetDialog extends Dialog {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final ItemClickContract.OnItemClickListener itemClickListener;
        private TextView titleView;

        public BottomSheetDialog(@NonNull Context context, ItemClickContract.OnItemClickListener listener) {
            // Every instance uses the BaseDialogTheme style.
            super(context, R.style.BaseDialogTheme);
            this.itemClickListener = listener;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            if(PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16188, new Class[]{Bundle.class}, Void.TYPE).isSupported){
                return;
            }
            super.onCreate(savedInstanceState);
            // The content must be set before initViews, whose findViewById calls look up views in
            // this layout.
            setContentView(R.layout.dialog_bottom_list);

            Window window = getWindow();
            // With no window the layout parameter changes are skipped.
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Asks for bottom anchoring, centred horizontally, filling both width and height.
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            }
            // A tap outside the content does not dismiss the dialog; the close icon or a selection
            // does.
            setCanceledOnTouchOutside(false);
            initViews();
        }

        private void initViews() {
            if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16189, new Class[0], Void.TYPE).isSupported){
                return;
            }
            // requireContext resolves to the enclosing fragment's method; companies is the list
            // given to show, and a null list shows as zero rows.
            adapter = new BottomSheetAdapter(requireContext(), companies);
            adapter.setItemClickListener(itemClickListener);
            titleView = findViewById(R.id.tv_dialog_title);
            if (!title.isEmpty()) {
                titleView.setText(title);
            }
            recyclerView = findViewById(R.id.recycler_view);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            // Divider colour and thickness come from resources, color_DEDEDE and the dd_dimen_1px
            // size.
            recyclerView.addItemDecoration(new SimpleDividerDecoration(getResources().getColor( R.color.color_DEDEDE),getResources().getDimensionPixelSize(R.dimen.dd_dimen_1px)));
            findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                private static JoinPoint.StaticPart ajc$tjp_0 = null;

                private static void ajc$preClinit() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16191, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // the class enclosing this helper object is the listener class itself
                    Factory factory = new Factory("BottomSheetDialogFragment.java", new Object() { }.getClass().getEnclosingClass());
                    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.company.fragment.BottomSheetDialogFragment$BottomSheetDialog$1", "android.view.View", "v", "", "void"), 174);
                }

                static {
                    ajc$preClinit();
                }

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view){
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16190, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                    try{
                        // Only dismisses; the selection listener is not called.
                        dismiss();
                    } finally {
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                };
            });
        }
    }

    /**
     * Declared before the static block, so its null initializer runs first and the value set by
     * ajc$preClinit is kept.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    @Override
    public void onItemClick(int position) {
        if(PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, 16183, new Class[]{Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        // The position is boxed through Conversions.intObject because join point arguments are
        // objects.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(position));
        try{
            // With a null or empty list the tap changes nothing and is only tracked.
            if (companies != null && !companies.isEmpty()) {
                // With companies [A, B, C] and position 1, the listener receives B and then the
                // dialog closes.
                final IdNamePair company = companies.get(position);
                listener.onCompanySelected(company);
                dismiss();
            }
        } finally {
            // Uses trackItemClick rather than trackClick, and runs even when the listener throws.
            ClickEventTracker.getInstance().trackItemClick(joinPoint);
        }
    }
}
