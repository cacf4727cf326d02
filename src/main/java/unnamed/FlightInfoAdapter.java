/*
 * Turns flight info responses into list rows. getView inflates a new view on every call, picking
 * one of two layouts by getServ(); the second layout also shows the service description. It then
 * toggles the next-day marker, fills city, time and flight number, and for each airport label
 * prefers the terminal, then the airport name, then a no-info string. It returns the patch proxy's
 * result instead when the proxy reports the call as supported.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.utcar.ucar.book.response.FlightInfoResponse;

public class FlightInfoAdapter extends ArrayAdapter<FlightInfoResponse> {
    /**
     * Kept for inflating row layouts and reading the no-info string.
     */
    private Context context;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlightInfoAdapter(Context context) {
        // getView inflates its own layouts, so the parent's row layout resource is never used and
        // 0 is passed.
        super(context, 0);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 11317, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        FlightInfoResponse item = getItem(position);
        View v;
        // Serviceable flights use flightinfo_list_item3; the rest use flightinfo_list_item4, whose
        // servDesc view gets the reason text.
        if (item.getServ()) {
            v = View.inflate(context, R.layout.flightinfo_list_item3,
                    null);
        } else {
            v = View.inflate(context, R.layout.flightinfo_list_item4,
                    null);
            TextView servDesc = (TextView) v.findViewById(R.id.servDesc);
            servDesc.setText(item.getServDesc());
        }
        // Shows the marker only for flights that span two days; GONE frees its space otherwise.
        if (item.getIsFlightBetweenTwoDay()) {
            v.findViewById(R.id.isFlightBetweenTwoDay).setVisibility(View.VISIBLE);
        } else {
            v.findViewById(R.id.isFlightBetweenTwoDay).setVisibility(View.GONE);
        }
        TextView tvFlightNum = (TextView) v.findViewById(R.id.search_flight_num);
        TextView tvArrCity = (TextView) v.findViewById(R.id.arrCityName);
        TextView tvArrTime = (TextView) v.findViewById(R.id.arrTime);
        TextView tvDepCity = (TextView) v.findViewById(R.id.depCityName);
        TextView tvDepTime = (TextView) v.findViewById(R.id.depTime);
        TextView tv_arr_ariport = (TextView) v.findViewById(R.id.arr_airport_name);
        TextView tv_dep_airport = (TextView) v.findViewById(R.id.dep_airport_name);
        tvArrCity.setText(item.getArrCityName());
        tvDepCity.setText(item.getDepCityName());
        // Fallback example: an empty departure terminal with airport "X" shows "X"; if both are
        // empty, the no_flight_info string is shown instead.
        String depTerminal = item.getDepTerminal();
        String display_de_name;
        if (TextUtils.isEmpty(depTerminal)) {
            depTerminal = item.getDepAirport();
        }
        if (TextUtils.isEmpty(depTerminal)) {
            display_de_name = context.getString(R.string.no_flight_info);
        } else {
            display_de_name = depTerminal;
        }
        String arrTerminal = item.getArrTerminal();
        // The empty start value is always replaced by one of the two branches below.
        String display_arr_name = "";
        if (TextUtils.isEmpty(arrTerminal)) {
            arrTerminal = item.getArrAirport();
        }
        if (TextUtils.isEmpty(arrTerminal)) {
            display_arr_name = context.getString(R.string.no_flight_info);
        } else {
            display_arr_name = arrTerminal;
        }
        tv_dep_airport.setText(display_de_name);
        tv_arr_ariport.setText(display_arr_name);
        tvArrTime.setText(item.getArrTime());
        tvDepTime.setText(item.getDepTime());
        tvFlightNum.setText(item.getFlightNum());
        return v;
    }
}
