/*
 * Adapter for passenger rows, each with a name truncated to a fixed display width, a phone number
 * with its country code, a self marker and a highlight for the selected position. addAllPassengers
 * adds entries by id without repeats, and setSelectedPosition stores the highlighted row and
 * redraws. When the context is ChangePassengerActivity, tapping a row's right-hand area deletes
 * that passenger through the activity, and each such click is reported to ClickEventTracker. Most
 * methods defer to PatchProxy first and return its result when it reports the call as supported.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.utcar.ucar.book.activity.ChangePassengerActivity;

import java.lang.invoke.MethodHandles;
import java.util.ArrayList;
import java.util.Iterator;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PassengerHistoryAdapter extends ArrayAdapter<PassengerEntry> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String defaultCountryCode = "86";
    /**
     * Fixed at construction; chooses between the two row layouts in getView.
     */
    private Boolean isFragmentMode;
    private Context mContext;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    /**
     * Caches a row's four child views so recycled rows skip findViewById; stored as the row's tag.
     */
    public static class ViewHolder {
        private TextView nameView;
        private TextView phoneView;
        private ImageView selfView;
        private RelativeLayout rightLayout;

        ViewHolder() {
        }
    }

    public PassengerHistoryAdapter(Context context, boolean fragmentMode) {
        super(context, 0);
        this.mContext = context;
        this.isFragmentMode = Boolean.valueOf(fragmentMode);
    }

    public void addAllPassengers(ArrayList<PassengerEntry> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, 9606, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each incoming entry is checked against the adapter's current items, including ones added
        // earlier in this loop, so an id repeated within arrayList is added once.
        Iterator<PassengerEntry> it = arrayList.iterator();
        while (it.hasNext()) {
            PassengerEntry next = it.next();
            if (!containsPassenger(next)) {
                add(next);
            }
        }
    }

    private boolean containsPassenger(PassengerEntry passengerEntry) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{passengerEntry}, this, changeQuickRedirect, false, 9607, new Class[]{PassengerEntry.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Linear scan comparing ids with equals; an entry with the same id but different other
        // fields counts as present.
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (((PassengerEntry) getItem(i)).id.equals(passengerEntry.id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i), view, viewGroup}, this, changeQuickRedirect, false, 9608, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is given. A recycled view keeps the layout
        // it was built with, and its holder comes from the tag.
        if (view == null) {
            view = this.isFragmentMode.booleanValue() ? View.inflate(this.mContext, R.layout.history_passenger_fragment_item, null) : View.inflate(this.mContext, R.layout.history_passenger_item, null);
            viewHolder = new ViewHolder();
            viewHolder.nameView = view.findViewById(R.id.passenger_item_name);
            viewHolder.phoneView = view.findViewById(R.id.passenger_item_phone);
            viewHolder.selfView = view.findViewById(R.id.iv_self);
            viewHolder.rightLayout = view.findViewById(R.id.item_right);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Colors are set on every bind because a recycled row may still carry the highlight color
        // of another position.
        if (this.selectedPosition == i) {
            viewHolder.nameView.setTextColor(getContext().getResources().getColor(R.color.color_dbac6f));
            viewHolder.phoneView.setTextColor(getContext().getResources().getColor(R.color.color_dbac6f));
        } else {
            viewHolder.nameView.setTextColor(getContext().getResources().getColor(R.color.color_666666));
            viewHolder.phoneView.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        }
        final PassengerEntry passengerEntry = (PassengerEntry) getItem(i);
        if (passengerEntry != null) {
            viewHolder.nameView.setText(truncateName(passengerEntry.name));
            // For country code "86" the row shows " (" plus the formatted phone plus ")". Any
            // other code, for example "852", shows " ( +852 " plus the formatted phone plus ")".
            if (!"86".equals(passengerEntry.countryCode)) {
                viewHolder.phoneView.setText(" ( +" + passengerEntry.countryCode + " " + StringUtils2.formatPhone(passengerEntry.phone) + ")");
            } else {
                viewHolder.phoneView.setText(" (" + StringUtils2.formatPhone(passengerEntry.phone) + ")");
            }
            Account account = PilotApp.getInstance().getAccount();
            // The row matching the logged-in account's code and number is marked through the
            // activity's swipe layout, only when the context is ChangePassengerActivity.
            if (this.mContext instanceof ChangePassengerActivity && account != null && account.countryCode.equals(passengerEntry.countryCode) && account.tel.equals(passengerEntry.phone)) {
                ((ChangePassengerActivity) this.mContext).getSwipeLayout().addIgnoredView(view);
            }
            // 0 and 8 are View.VISIBLE and View.GONE; both cases are set because the row may be
            // recycled.
            if (passengerEntry.isSelf) {
                viewHolder.selfView.setVisibility(0);
            } else {
                viewHolder.selfView.setVisibility(8);
            }
        }
        // A new listener is attached on every bind, capturing this position's entry, so a click
        // acts on the passenger currently shown in the row.
        viewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart clickJoinPoint = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                initJoinPoints();
            }

            private static void initJoinPoints() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9612, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("HistoryPassengerAdapter.java", MethodHandles.lookup().lookupClass());
                clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.bizwidget.contacts.HistoryPassengerAdapter$1", "android.view.View", "v", "", "void"), 118);
            }

            @Override // android.view.View.OnClickListener
            public void onClick(View view2) {
                if (PatchProxy.proxy(new Object[]{view2}, this, changeQuickRedirect, false, 9611, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view2);
                try {
                    if (PassengerHistoryAdapter.this.mContext instanceof ChangePassengerActivity) {
                        ((ChangePassengerActivity) PassengerHistoryAdapter.this.mContext).deleteHistoryPassenger(passengerEntry);
                        // If the activity finds no matching passenger after the deletion, the
                        // highlight is cleared; otherwise this adapter leaves selectedPosition
                        // unchanged.
                        if (!((ChangePassengerActivity) PassengerHistoryAdapter.this.mContext).selectMatchingPassenger()) {
                            PassengerHistoryAdapter.this.setSelectedPosition(-1);
                        }
                    }
                } finally {
                    // Placed in finally so the click is tracked even when the deletion throws or
                    // the context is another type.
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        return view;
    }

    public void setSelectedPosition(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 9609, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.selectedPosition = i;
        // Redraws the rows so getView applies the new highlight colors.
        notifyDataSetChanged();
    }

    // Cuts the name once its display width exceeds 12 units and appends "...".
    public String truncateName(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 9610, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str2 = "";
        if (TextUtils.isEmpty(str)) {
            return str2;
        }
        // Running display width of the characters kept so far.
        int i = 0;
        StringBuffer stringBuffer = new StringBuffer();
        for (int i2 = 0; i2 < str.length(); i2++) {
            char charAt = str.charAt(i2);
            i += charWidth(charAt);
            // The character that crosses 12 is dropped. Fourteen ASCII letters keep the first 12,
            // then "...". Six non-ASCII characters reach exactly 12 and are kept whole, while a
            // seventh makes 14 and yields the six plus "...".
            if (i > 12) {
                stringBuffer.append("...");
                return stringBuffer.toString();
            }
            stringBuffer.append(charAt);
        }
        return stringBuffer.toString();
    }

    // Characters outside the ASCII range count as two display units.
    public static int charWidth(char c) {
        // Casting to byte keeps the low 8 bits with sign extension, so the round trip matches c
        // only for 0 to 127. For example, 'é' (233) becomes 0xFFE9 and counts as 2.
        return ((char) ((byte) c)) == c ? 1 : 2;
    }
}
