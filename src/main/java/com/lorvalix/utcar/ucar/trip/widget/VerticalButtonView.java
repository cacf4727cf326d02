/*
 * A vertical icon-over-text button for the trip screen: it inflates its layout into itself,
 * setLabel fills the caption and picks an icon by a numeric type, and setClickAction installs a
 * click listener that maps a numeric action to one callback on
 * TripMoreFragment.MoreActionListener. Callbacks go to the Context given to the constructor, and
 * only when that Context implements the listener interface. Each method first asks PatchProxy
 * whether a patch handles the call and returns early if so.
 */
package com.lorvalix.utcar.ucar.trip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.utcar.ucar.trip.fragment.TripMoreFragment;

import com.ixratia.ucar.pilot.R;

public class VerticalButtonView extends LinearLayout {
    /**
     * Patch hook handed to PatchProxy at the top of each method; when PatchProxy reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from the constructor because click callbacks are dispatched to this Context rather than
     * to a listener set from outside.
     */
    private Context mContext;
    private TextView textView;
    private ImageView iconView;

    public VerticalButtonView(Context context) {
        this(context, null);
    }

    public VerticalButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs on every construction path.
     */
    public VerticalButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(mContext);
    }


    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15682, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing this as root attaches the inflated layout to this LinearLayout and returns this
        // view, so the lookups below search the button's own children.
        View view = inflate(context, R.layout.trip_detail_vertical_button_view, this);
        iconView = view.findViewById(R.id.iv_label);
        textView = view.findViewById(R.id.tv_text);

    }

    /**
     * Sets the caption first, then chooses the icon. Types 1 and 6 share the invoice icon, and any
     * type outside 1 to 11 leaves whatever icon the layout or an earlier call set. It relies on
     * initView having found both views, or the calls below fail on null.
     */
    public void setLabel(int type, String content) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), content}, this, changeQuickRedirect, false, 15685, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        textView.setText(content);
        switch (type) {
            case 1:
                iconView.setImageResource(R.drawable.icon_func_goto_invoice);
                break;
            case 2:
                iconView.setImageResource(R.drawable.icon_func_one_key_back);
                break;
            case 3:
                iconView.setImageResource(R.drawable.icon_func_add_custom);
                break;
            case 4:
                iconView.setImageResource(R.drawable.icon_func_collect_driver);
                break;
            case 5:
                iconView.setImageResource(R.drawable.icon_func_order_detail);
                break;
            case 6:
                iconView.setImageResource(R.drawable.icon_func_goto_invoice);
                break;
            case 7:
                iconView.setImageResource(R.drawable.icon_history_message);
                break;
            case 8:
                iconView.setImageResource(R.drawable.icon_func_emergency_help);
                break;
            case 9:
                iconView.setImageResource(R.drawable.icon_func_thanks_driver);
                break;
            case 10:
                iconView.setImageResource(R.drawable.icon_get_red_packet);
                break;
            case 11:
                iconView.setImageResource(R.drawable.icon_shield_driver);
                break;
            default:
        }
    }

    /**
     * A View holds one OnClickListener, so each call replaces the previous one. The action code is
     * captured by the new listener, so changing what a click does needs another call.
     */
    public void setClickAction(int action) {
        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 15686, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //点击监听
        this.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15687, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Actions 1 to 10 each map to one MoreActionListener callback. Actions 1 and 6
                // call different methods even though setLabel gives them the same icon. Action 11
                // or any other value makes the click do nothing, and so does a Context that does
                // not implement the interface.
                switch (action) {
                    case 1:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onInvoiceJourneyClick();
                        }
                        break;
                    case 2:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onOneKeyBackClick();
                        }
                        break;
                    case 3:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onAddCustomClick();
                        }
                        break;
                    case 4:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onCollectDriverClick();
                        }
                        break;
                    case 5:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onOrderDetailClick();
                        }
                        break;
                    case 6:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onInvoiceRequested();
                        }
                        break;
                    case 7:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onMessageHistoryClick();
                        }
                        break;
                    case 8:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onEmergencyHelpClick();
                        }
                        break;
                    case 9:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onThankDriverClick();
                        }
                        break;
                    case 10:
                        if (mContext != null && mContext instanceof TripMoreFragment.MoreActionListener) {
                            ((TripMoreFragment.MoreActionListener) mContext).onShareRewardClick();
                        }
                        break;
                }
            }
        });
    }
}
