/*
 * Shows a full-width list dialog at the bottom of the screen with up to seven text rows plus a
 * cancel row. setItems and setSelectedIndex must be called before the dialog is created, because
 * onCreate inflates the layout and fills the rows once from those fields. Each shown row after the
 * first also reveals the divider above it. Tapping a row dismisses the dialog and passes that
 * row's 1-based code and text to the ItemClickListener; the cancel row cancels the dialog instead.
 * Every click builds an AspectJ join point, which ClickEventTracker records after the handler
 * runs, even if the handler throws.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import java.lang.invoke.MethodHandles;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class OptionsDialog extends Dialog {
    /**
     * Hook checked at the start of each method: when PatchProxy reports isSupported, the method
     * returns without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 显示所有条目的最大个数
     */
    private static final int MAX_COUNT = 7;

    protected LayoutInflater mInflater;
    protected View mContentView;
    protected TextView[] itemViews;

    /**
     * Eight view ids in display order: seven item rows, then the cancel row at index 7, which
     * bindClickListeners handles separately.
     */
    protected static final int[] textItemIds =
            new int[]{R.id.dialog_text_item_1, R.id.dialog_text_item_2, R.id.dialog_text_item_3,
                    R.id.dialog_text_item_4, R.id.dialog_text_item_5, R.id.dialog_text_item_6,
                    R.id.dialog_text_item_7, R.id.dialog_text_item_cancel,
            };
    /**
     * Divider i sits between rows i and i+1, so six dividers serve seven rows.
     */
    protected static final int[] lineIds =
            new int[]{R.id.line_1, R.id.line_2, R.id.line_3,
                    R.id.line_4, R.id.line_5, R.id.line_6
            };

    protected View[] lineViews;

    protected String[] items;
    /**
     * -1 means no row is highlighted; a value from 0 to 6 colors that row.
     */
    private int selectedIndex = -1;

    public void setItems(String[] items) {
        this.items = items;
    }

    /**
     * Codes reported to the listener: row index i maps to code i+1, so the third row reports 3.
     */
    private static final int[] itemCodes =
            new int[]{1, 2, 3,
                    4, 5, 6,
                    7, 8
            };

    public OptionsDialog(Context activity) {
        // Uses the bottom, full-width dialog style; configureWindow also sets the gravity and
        // size.
        super(activity, R.style.full_width_dialog_at_screen_bottom);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 602, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The rows are filled only here, so items or a selected index set after the dialog is
        // created are not shown.
        initialize();
    }

    public void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: bindClickListeners uses itemViews, which inflateAndBind creates; if
        // itemViews were null, no listeners would be attached.
        inflateAndBind();
        configureWindow();
        bindClickListeners();

    }

    public void configureWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Window window = getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(true);
    }

    public void inflateAndBind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mInflater = getLayoutInflater();
        mContentView = mInflater.inflate(R.layout.common_dialog_layout, null, true);
        setContentView(mContentView);

        // textItemIds.length - 2 = 6, which matches the six entries in lineIds.
        lineViews = new View[textItemIds.length - 2];
        for (int i = 0; i < lineViews.length; i++) {
            lineViews[i] = mContentView.findViewById(lineIds[i]);
        }

        itemViews = new TextView[textItemIds.length];
        for (int i = 0; i < itemViews.length; i++) {
            itemViews[i] = (TextView) mContentView.findViewById(textItemIds[i]);
        }
        if (items != null) {
            // Shows at most MAX_COUNT rows: ten items show the first seven, while three items show
            // rows 0 to 2 and dividers 0 and 1.
            int count = MAX_COUNT < items.length ? MAX_COUNT : items.length;
            for (int k = 0; k < count; k++) {
                itemViews[k].setText(items[k]);
                itemViews[k].setVisibility(View.VISIBLE);
                // The selected row gets the highlight color; other rows keep the layout's color.
                if (k == selectedIndex) {
                    itemViews[k].setTextColor(getContext().getResources().getColor(R.color.rcar_car_selection_yellow_1));
                }
                // Row 0 has no divider above it; row k reveals divider k-1.
                if (k != 0) {
                    lineViews[k - 1].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 606, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (itemViews != null) {
            // Covers the first seven rows (length - 1), including rows left without an item; the
            // cancel row is handled after the loop.
            for (int i = 0; i < textItemIds.length - 1; i++) {
                // Final copy of i, captured by the listener.
                final int index = i;
                itemViews[i].setOnClickListener(new View.OnClickListener() {
                    // 点击埋点的连接点
                    private static JoinPoint.StaticPart clickJoinPoint = null;
                    public static ChangeQuickRedirect changeQuickRedirect;

                    static {
                        initJoinPoint();
                    }

                    // Builds the static join point for this onClick; a new JoinPoint is made from
                    // it on each click.
                    private static void initJoinPoint() {
                        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 608, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        Factory factory = new Factory("CommonDialog.java", MethodHandles.lookup().lookupClass());
                        clickJoinPoint = factory.makeSJP("method-execution",
                                factory.makeMethodSig("1", "onClick", "com.ixratia.base.widget.CommonDialog$1",
                                        "android.view.View", "v", "", "void"), 130);
                    }

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 607, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                        try {
                            // The dialog is dismissed before the listener is called.
                            dismiss();
                            if (itemClickListener != null) {
                                // Passes the code and the row's current text: a tap on row index 2
                                // gives which = 3 and that row's text.
                                itemClickListener.onItemClick(itemCodes[index], itemViews[index].getText().toString());
                            }
                        } finally {
                            // In finally, so the click is tracked even when the listener throws.
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                });
            }

            // Index 7 is the cancel row; it calls cancel() rather than dismiss() and does not
            // notify itemClickListener.
            itemViews[7].setOnClickListener(new View.OnClickListener() {
                // 点击埋点的连接点
                private static JoinPoint.StaticPart clickJoinPoint = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    initJoinPoint();
                }

                private static void initJoinPoint() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 610, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Factory factory = new Factory("CommonDialog.java", MethodHandles.lookup().lookupClass());
                    clickJoinPoint = factory.makeSJP("method-execution",
                            factory.makeMethodSig("1", "onClick", "com.ixratia.base.widget.CommonDialog$2",
                                    "android.view.View", "v", "", "void"), 142);
                }

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 609, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
                    try {
                        cancel();
                    } finally {
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                }
            });
        }
    }

    //item点击事件监听器
    protected ItemClickListener itemClickListener;

    /**
     * Passing null removes the listener; item taps then only dismiss the dialog.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * which is the 1-based row code, and text is the string shown on that row.
     */
    public interface ItemClickListener {
        public void onItemClick(int which, String text);
    }

    /**
     * Must be set before the dialog is created; an index from 0 to 6 highlights that row.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
