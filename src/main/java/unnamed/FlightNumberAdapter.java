/*
 * Lists flight number history entries, highlights the one equal to the selected number, and lets
 * each row's right-hand area remove its entry through the hosting FlightSearchActivity. Rows are
 * recycled through a FlightNumberHolder kept in the view tag, so the text colour and click
 * listener are set again on every getView call. Each public method first asks the patch proxy and
 * returns early, or with its result, when the proxy reports the call as supported. A click always
 * hands a join point to ClickEventTracker, even if the removal throws.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.book.activity.FlightSearchActivity;

import java.lang.invoke.MethodHandles;
import java.util.List;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FlightNumberAdapter extends ArrayAdapter<String> {
    private Context context;
    private String selectedNumber;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlightNumberAdapter(Context context) {
        super(context, 0);
        this.context = context;
    }

    /**
     * addAll appends after the existing items and keeps duplicates; ArrayAdapter notifies
     * observers itself unless notify-on-change has been turned off.
     */
    public void addHistory(List<String> history) {
        if (PatchProxy.proxy(new Object[]{history}, this, changeQuickRedirect, false, 11318, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        addAll(history);
    }

    public void setSelectedNumber(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 11319, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dataset change notice makes visible rows redraw, so the highlight moves to the new
        // number right away.
        this.selectedNumber = text;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 11320, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        final String number = getItem(position);
        View view = convertView;
        FlightNumberHolder holder;
        // A new row gets a holder stored in its tag; a recycled row reuses that holder instead of
        // repeating the findViewById lookups.
        if (view == null) {
            holder = new FlightNumberHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_flight_number_history, null);
            holder.numberText = (TextView) view.findViewById(R.id.number_text);
            holder.rightLayout = (RelativeLayout) view.findViewById(R.id.item_right);
            view.setTag(holder);
        } else {
            holder = (FlightNumberHolder) view.getTag();
        }
        // An empty selection highlights nothing. Example: with selectedNumber "AB12", only the row
        // holding exactly "AB12" gets order_theme_high_color and all others get color_54per.
        if (!TextUtils.isEmpty(selectedNumber) && selectedNumber.equals(number)) {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.order_theme_high_color));
        } else {
            holder.numberText.setTextColor(context.getResources().getColor(R.color.color_54per));
        }
        holder.numberText.setText(number);

        // A fresh listener is set on each bind and replaces the previous one, so a recycled row
        // removes the number now shown in it, which is captured as the final variable number.
        holder.rightLayout.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            // Runs once during class initialisation and builds the static join point description
            // that onClick uses for click tracking.
            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11322, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("FlightSearchAdapter.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.ucar.book.adpter.FlightSearchAdapter$1", "android.view.View", "v", "", "void"), 65);
            }

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11321, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The join point is built before the removal so the finally block can pass it to
                // the tracker even when removal throws.
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                try {
                    // Removal only happens when the adapter's context is a FlightSearchActivity;
                    // with any other context the click is only tracked.
                    if (context instanceof FlightSearchActivity) {
                        ((FlightSearchActivity) context).removeHistory(number);
                    }
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });

        return view;
    }

    /**
     * Caches the row's number text and right-hand area so recycled rows skip view lookups.
     */
    public static class FlightNumberHolder {
        public TextView numberText;
        public RelativeLayout rightLayout;

        /**
         * Only the enclosing adapter can construct holders, since nested classes may use a private
         * constructor.
         */
        private FlightNumberHolder() {
        }
    }
}
