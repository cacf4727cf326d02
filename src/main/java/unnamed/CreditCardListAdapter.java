/*
 * Feeds a list view with one row per credit card: the activity adds or clears CreditCardInfo
 * objects, and getView builds each row's CreditCardWidget with bank colors from BaseDataConfig, a
 * status-driven tip or authorize action, an unbind button and a tap-to-make-default handler. The
 * card list is the only state the adapter's accessors and the row handlers share. A tap that
 * changes the default rewrites the isDefault flags in that list and then calls
 * notifyDataSetChanged so the rows are rebuilt. Most methods first offer their call to
 * PatchProxy.proxy and, when the result is marked supported, return that result instead of running
 * their own body.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.defaultpay.activity.CreditCardListActivity;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.creditlist.CreditCardInfo;
import com.lorvalix.utcar.usercenter.defaultpay.widget.CreditCardWidget;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Row order follows insertion order in cardList, so a position from the list view indexes straight
 * into it.
 */
public class CreditCardListAdapter extends BaseAdapter {
    /**
     * Passed to every PatchProxy.proxy call in this class; the class never assigns it itself.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing list for every accessor. Entries are mutated in place by setDefaultCard rather than
     * replaced.
     */
    private ArrayList<CreditCardInfo> cardList = new ArrayList();
    /**
     * Used as the inflation context, the dialog host and the receiver of the unbind, certification
     * and auth requests raised from row clicks.
     */
    private CreditCardListActivity activity;

    public CreditCardListAdapter(CreditCardListActivity activity) {
        this.activity = activity;
    }

    /**
     * Appends in order and keeps existing entries, so a refresh needs clearCards first or cards
     * appear twice. A null list throws when the loop starts. The caller must call
     * notifyDataSetChanged itself.
     */
    public void addCards(ArrayList<CreditCardInfo> list) {
        // The proxy returns a supported result when the call is to be handled in its place; the
        // body is then skipped.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 16460, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        for (CreditCardInfo creditCardInfo : list) {
            this.cardList.add(creditCardInfo);
        }
    }

    /**
     * Empties the list but does not notify the view; the caller must do that.
     */
    public synchronized void clearCards() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.cardList.clear();
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // Same redirect pattern: a supported proxy result is unboxed and returned, otherwise the
        // live list size is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16462, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.cardList.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Delegates so that getItem and getCard share one redirect check and one lookup.
        return getCard(position);
    }

    /**
     * Positions outside 0..size-1 throw IndexOutOfBoundsException from ArrayList.get.
     */
    public CreditCardInfo getCard(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16463, new Class[]{Integer.TYPE}, CreditCardInfo.class);
        return proxy.isSupported ? (CreditCardInfo) proxy.result : this.cardList.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16464, new Class[]{Integer.TYPE}, Long.TYPE);
        // The id is the card object's hashCode, not its position, so it follows the object rather
        // than its slot.
        return proxy.isSupported ? ((Long) proxy.result).longValue() : this.cardList.get(position).hashCode();
    }

    @Override // android.widget.Adapter
    public View getView(final int position, View convertView, ViewGroup parent) {
        // When the proxy supplies a view, none of the row setup below runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 16465, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // A new row is inflated on each call, so no listener or widget state carries over from an
        // earlier row.
        View inflate = LayoutInflater.from(this.activity).inflate(R.Layout.creditcard_list_item, parent, false);
        final RelativeLayout relativeLayout = (RelativeLayout) inflate.findViewById(com.ixratia.ucar.pilot.R.id.delete_button);
        TextView textView = (TextView) inflate.findViewById(com.ixratia.ucar.pilot.R.id.delete_text);
        final CreditCardWidget creditCardWidget = (CreditCardWidget) inflate.findViewById(com.ixratia.ucar.pilot.R.id.bankcard_widget);
        // The click handlers below capture this item and position, so they act on the card shown
        // when the row was built.
        final CreditCardInfo item = getCard(position);
        // Passed as the widget's last argument; it is false only for cards whose status is
        // ONLY_RCAR.
        boolean notOnlyRcar = !item.getDisStatus().equals(CreditCardInfo.ONLY_RCAR);
        String[] bankColors = BaseDataConfig.getInstance().getBankColors(item.getBankCode());
        // At least three configured colors are needed. Otherwise the fixed grays are used, so a
        // bank with two colors falls back entirely. In the configured case, elements 1, 2 and 0
        // take the places of #f1f1f1, #e4e4e4 and #333333.
        if (bankColors == null || bankColors.length < 3) {
            creditCardWidget.setCardInfo(BaseDataConfig.getInstance().getBankImgSrc(item.getBankCode()), item.getBankName(), item.getCardNo(), "#f1f1f1", "#e4e4e4", "#333333", notOnlyRcar);
        } else {
            creditCardWidget.setCardInfo(BaseDataConfig.getInstance().getBankImgSrc(item.getBankCode()), item.getBankName(), item.getCardNo(), bankColors[1], bankColors[2], bankColors[0], notOnlyRcar);
        }
        // Exactly one status branch runs. ONLY_UCAR and ONLY_RCAR show a tip and hide the
        // authorize action, the AUTH_ statuses do the reverse, and AUTHED_ALL or NO_BIND_RCAR
        // clear both. Any other status leaves the widget as inflated.
        if (item.getDisStatus().equals(CreditCardInfo.ONLY_UCAR)) {
            creditCardWidget.setAuthorizeAction(null, null);
            // Only this tip is clickable. Its true flag and callback open a dialog with the card's
            // tips text, while the ONLY_RCAR tip passes false and null.
            creditCardWidget.setOnlyUcarTip(Sdk.getApplication().getString(com.ixratia.ucar.pilot.R.string.only_support_ucar_biz), true, new CreditCardWidget.ClickCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                private static JoinPoint.StaticPart staticPart = null;

                static {
                    // Builds the join-point descriptor once per class, so each click only creates
                    // the dynamic join point.
                    initStaticPart();
                }

                private static void initStaticPart() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16470, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The descriptor records the onClick signature and a location number;
                    // trackClick later receives it through the join point.
                    Factory joinPointFactory = new Factory("CreditCardListAdapter.java", MethodHandles.lookup().lookupClass());
                    staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.defaultpay.adapter.CreditCardListAdapter$1", "", "", "", "void"), 99);
                }

                @Override // com.lorvalix.utcar.usercenter.defaultpay.widget.CreditCardWidget.ClickCallback
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16469, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The join point carries this handler as both this and target; the
                    // View.OnClickListener handlers further down also carry the clicked view.
                    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
                    try {
                        CreditCardListAdapter.this.showTipsDialog(item.getTips());
                    } finally {
                        // The finally block reports the click even when the handler body throws.
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                }
            });
        } else if (item.getDisStatus().equals(CreditCardInfo.ONLY_RCAR)) {
            // Shown tip with false and null: the message appears but tapping it does nothing.
            creditCardWidget.setAuthorizeAction(null, null);
            creditCardWidget.setOnlyUcarTip(Sdk.getApplication().getString(com.ixratia.ucar.pilot.R.string.only_support_rcar_biz), false, null);
        } else if (item.getDisStatus().equals(CreditCardInfo.AUTH_RCAR)) {
            // Clears any tip before showing the authorize action, so the two never show together
            // for this status.
            creditCardWidget.setOnlyUcarTip(null, false, null);
            creditCardWidget.setAuthorizeAction(Sdk.getApplication().getString(com.ixratia.ucar.pilot.R.string.auth_rcar), new CreditCardWidget.ClickCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                private static JoinPoint.StaticPart staticPart = null;

                static {
                    initStaticPart();
                }

                private static void initStaticPart() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16472, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Factory joinPointFactory = new Factory("CreditCardListAdapter.java", MethodHandles.lookup().lookupClass());
                    staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.defaultpay.adapter.CreditCardListAdapter$2", "", "", "", "void"), 114);
                }

                @Override // com.lorvalix.utcar.usercenter.defaultpay.widget.CreditCardWidget.ClickCallback
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16471, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
                    try {
                        // The event is recorded before checkCertification so it is logged even if
                        // that call throws. The 1 passed next selects the rcar case, and AUTH_UCAR
                        // passes 2.
                        MonitorManager.getInstance().recordSimpleEvent(CreditCardListAdapter.this.activity, "XYK_auth_rcar");
                        CreditCardListAdapter.this.activity.checkCertification(item, 1);
                    } finally {
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                }
            });
        } else if (item.getDisStatus().equals(CreditCardInfo.AUTH_UCAR)) {
            creditCardWidget.setOnlyUcarTip(null, false, null);
            creditCardWidget.setAuthorizeAction(Sdk.getApplication().getString(com.ixratia.ucar.pilot.R.string.auth_ucar), new CreditCardWidget.ClickCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                private static JoinPoint.StaticPart staticPart = null;

                static {
                    initStaticPart();
                }

                private static void initStaticPart() {
                    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16474, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Factory joinPointFactory = new Factory("CreditCardListAdapter.java", MethodHandles.lookup().lookupClass());
                    staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.defaultpay.adapter.CreditCardListAdapter$3", "", "", "", "void"), 125);
                }

                @Override // com.lorvalix.utcar.usercenter.defaultpay.widget.CreditCardWidget.ClickCallback
                public void onClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16473, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this);
                    try {
                        MonitorManager.getInstance().recordSimpleEvent(CreditCardListAdapter.this.activity, "XYK_auth_ucar");
                        // Same flow as the AUTH_RCAR handler, with the ucar event name and type 2.
                        CreditCardListAdapter.this.activity.checkCertification(item, 2);
                    } finally {
                        ClickEventTracker.getInstance().trackClick(joinPoint);
                    }
                }
            });
        } else if (item.getDisStatus().equals(CreditCardInfo.AUTHED_ALL) || item.getDisStatus().equals(CreditCardInfo.NO_BIND_RCAR)) {
            // Both statuses get a plain card with no tip and no authorize action.
            creditCardWidget.setOnlyUcarTip(null, false, null);
            creditCardWidget.setAuthorizeAction(null, null);
        }
        // The delete button always reads as unbind, whatever the card's status.
        textView.setText(com.ixratia.ucar.pilot.R.string.unbind);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static JoinPoint.StaticPart staticPart = null;

            static {
                initStaticPart();
            }

            private static void initStaticPart() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16476, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory joinPointFactory = new Factory("CreditCardListAdapter.java", MethodHandles.lookup().lookupClass());
                staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.defaultpay.adapter.CreditCardListAdapter$4", "android.view.View", "v", "", "void"), 139);
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16475, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
                try {
                    // isFastClick filters repeated taps; a filtered tap still reaches trackClick
                    // in finally but records no event and opens no dialog.
                    if (!DeviceUtils.isFastClick()) {
                        MonitorManager.getInstance().recordSimpleEvent(CreditCardListAdapter.this.activity, "XYK_unbind_creditcard");
                        // Unbinding waits on the activity's confirmation; the adapter itself never
                        // removes the card here.
                        CreditCardListAdapter.this.activity.showUnbindConfirm(Sdk.getApplication().getString(com.ixratia.ucar.pilot.R.string.unbind_whether_or_not), item);
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        // Default cards go through updateSelection(true); others only through setSelected(false),
        // which the card click handler later reads back with isSelected.
        if (item.getIsDefault()) {
            creditCardWidget.updateSelection(true);
        } else {
            creditCardWidget.setSelected(false);
        }
        creditCardWidget.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private static JoinPoint.StaticPart staticPart = null;

            static {
                initStaticPart();
            }

            private static void initStaticPart() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16478, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory joinPointFactory = new Factory("CreditCardListAdapter.java", MethodHandles.lookup().lookupClass());
                staticPart = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.defaultpay.adapter.CreditCardListAdapter$5", "android.view.View", "v", "", "void"), 156);
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 16477, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
                try {
                    // A card still awaiting ucar authorization opens the auth dialog instead of
                    // becoming the default. For the others, a card whose widget already reports
                    // selected does nothing.
                    if (!DeviceUtils.isFastClick()) {
                        if (item.getDisStatus().equals(CreditCardInfo.AUTH_UCAR)) {
                            CreditCardListAdapter.this.activity.showAuthDialog(Sdk.getApplication().getString(com.ixratia.ucar.pilot.R.string.unauth_ucar), item, 2);
                        } else if (!creditCardWidget.isSelected()) {
                            // Moves the default flag in cardList first; notifyDataSetChanged then
                            // makes the list rebuild every row, so the old default's row loses its
                            // selection.
                            CreditCardListAdapter.this.setDefaultCard(position);
                            CreditCardListAdapter.this.notifyDataSetChanged();
                        }
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        // Returns the new row; convertView plays no part in it.
        return inflate;
    }

    /**
     * Shows msg in a one-button dialog labeled with the I-know string. The button callback is
     * empty, so the click adds no behavior here.
     */
    private void showTipsDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 16466, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        new CommonAlertDialog().show(this.activity, DialogParams.oneTitleOneBtn(msg, Sdk.getApplication().getString(com.ixratia.ucar.pilot.R.string.action_iknow)), new DialogCallback() {
            @Override
            public void onButtonClick(int which) {
            }
        });
    }

    /**
     * Returns the id of the first card flagged default, or an empty string when none is. For
     * example, with cards [A not default, B default with id 42] the loop skips A and returns "42".
     */
    public String getDefaultCardId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16467, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        for (int i = 0; i < this.cardList.size(); i++) {
            if (this.cardList.get(i).getIsDefault()) {
                // Concatenating with the empty string turns the id into a String whatever type
                // getCardId returns.
                return "" + this.cardList.get(i).getCardId();
            }
        }
        return "";
    }

    /**
     * Leaves at most one default: the card at pos is flagged and every other is cleared. With
     * three cards and pos 1 the flags become false, true, false. A pos outside the list clears
     * them all.
     */
    private void setDefaultCard(int pos) {
        if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 16468, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < this.cardList.size(); i++) {
            if (i == pos) {
                this.cardList.get(i).setIsDefault(true);
            } else {
                this.cardList.get(i).setIsDefault(false);
            }
        }
    }
}
