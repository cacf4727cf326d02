/*
 * Connects each field of VehicleListAdapter.ViewHolder to its child view inside one list row, and
 * later clears those references. The constructor looks up every view by id and checks it against
 * the expected widget type, and unbind reverses that by setting each field back to null.
 */
package com.ixratia.vehicle.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.vehicle.view.CarInfoView;
import com.ixratia.vehicle.view.CarPriceView;


public class VehicleListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the fields; it is null once unbound.
     */
    private VehicleListAdapter.ViewHolder holder;

    /**
     * Each lookup is required: Utils.findRequiredViewAsType throws if the id is absent from the
     * inflated row or the view has another class, and the quoted field name goes into that error.
     * It touches views, so it must run on the UI thread.
     */
    @UiThread
    public VehicleListAdapter$ViewHolder_ViewBinding(VehicleListAdapter.ViewHolder holder, View view) {
        this.holder = holder;
        holder.carImage = Utils.findRequiredViewAsType(view, R.id.car_image, "field 'carImage'", ImageView.class);
        holder.carFullIcon = Utils.findRequiredViewAsType(view, R.id.car_full_icon, "field 'carFullIcon'", TextView.class);
        holder.preferentialLayout = Utils.findRequiredViewAsType(view, R.id.preferential_layout, "field 'preferentialLayout'", ListView.class);
        holder.carQuery = Utils.findRequiredViewAsType(view, R.id.car_query, "field 'carQuery'", TextView.class);
        holder.priceQueryLayout = Utils.findRequiredViewAsType(view, R.id.price_query_layout, "field 'priceQueryLayout'", RelativeLayout.class);
        holder.ausgebuchtId = Utils.findRequiredViewAsType(view, R.id.ausgebucht_id, "field 'ausgebuchtId'", RelativeLayout.class);
        holder.fullView = Utils.findRequiredViewAsType(view, R.id.full_view, "field 'fullView'", LinearLayout.class);
        holder.bottomLayout = Utils.findRequiredViewAsType(view, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        holder.economizePrice = Utils.findRequiredViewAsType(view, R.id.economize_price, "field 'economizePrice'", TextView.class);
        holder.costPrice = Utils.findRequiredViewAsType(view, R.id.cost_price, "field 'costPrice'", TextView.class);
        holder.specialLayout = Utils.findRequiredViewAsType(view, R.id.special_layout, "field 'specialLayout'", LinearLayout.class);
        holder.carInfoView = Utils.findRequiredViewAsType(view, R.id.car_info_module, "field 'carInfoView'", CarInfoView.class);
        holder.carPriceView = Utils.findRequiredViewAsType(view, R.id.car_price_module, "field 'carPriceView'", CarPriceView.class);
    }

    @Override
    public void unbind() {
        VehicleListAdapter.ViewHolder holder = this.holder;
        // Reading the holder into a local and returning on null makes a second unbind call do
        // nothing instead of failing.
        if (holder == null) {
            return;
        }
        // The binding drops the holder before clearing its fields, so the holder is no longer held
        // even while the nulling runs.
        this.holder = null;
        holder.carImage = null;
        holder.carFullIcon = null;
        holder.preferentialLayout = null;
        holder.carQuery = null;
        holder.priceQueryLayout = null;
        holder.ausgebuchtId = null;
        holder.fullView = null;
        holder.bottomLayout = null;
        holder.economizePrice = null;
        holder.costPrice = null;
        holder.specialLayout = null;
        holder.carInfoView = null;
        holder.carPriceView = null;
    }
}
