/*
 * Builds a popup that shows one vehicle's picture, details, rental-day count and a list of price
 * options, and starts the order flow from the tapped option. The constructor does all of the
 * setup: it inflates the layout, styles a title-less dialog, binds the views and logs a display
 * event, so callers only need to call show() afterwards. The tapped row's position is passed on as
 * an index into the vehicle's price type list, the same list the adapter is built from.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.vehicle.mode.VehicleInfo;
import com.ixratia.vehicle.view.CarInfoView;
import com.lorvalix.sdk.Sdk;

public class CarPriceDialog {

    private View view;
    private Dialog dialog;
    private ImageView carImage;
    private CarInfoView carInfoView;
    private TextView rentDaysView;
    private ListView priceList;
    private String type = "";
    /**
     * host, orderInfo and vehicleInfo are kept so that the item click listener can hand them to
     * the order flow when a price row is tapped.
     */
    private RequestContext host;
    private VehicleInfo vehicleInfo;
    private ShortleaseOrderInfo orderInfo;

    public CarPriceDialog(RequestContext host, ShortleaseOrderInfo orderInfo, final VehicleInfo vehicle, final String type) {
        this.host = host;
        this.type = type;
        this.vehicleInfo = vehicle;
        this.orderInfo = orderInfo;
        initDialog(host.getMContext(), vehicle);
        // The display event is recorded when the dialog is built, not when show() is called, so a
        // dialog that is built but never shown is still counted.
        MonitorManager.getInstance().recordSimpleEvent(host.getMContext(), "rcar_car_list_display_price_dialog");
    }

    private void initDialog(Context context, VehicleInfo vehicle) {
        view = View.inflate(context, ResourceIds.Layout.vehiclet_detail_layout, null);
        dialog = new Dialog(context, ResourceIds.Style.CustomPriceDialogStyle);// 创建自定义样式dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with value 0 is fully transparent, so the window adds no background of
        // its own behind the inflated layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The views are looked up on the inflated view itself, so binding works before
        // setContentView attaches it to the dialog.
        bindViews(context, vehicle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
    }

    private void bindViews(final Context context, VehicleInfo vehicle) {
        carImage = (ImageView) view.findViewById(ResourceIds.Id.car_detail_image);// 车型图片
        carInfoView = (CarInfoView) view.findViewById(ResourceIds.Id.car_info_module);// 车型信息
        carInfoView.setTextGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        rentDaysView = (TextView) view.findViewById(ResourceIds.Id.day_id);// 租期
        priceList = ((ListView) view.findViewById(ResourceIds.Id.detail_list));// 价格列表

        // These are the sizes declared in the layout; wrap_content and match_parent arrive as
        // negative constants rather than pixel sizes.
        ViewGroup.LayoutParams layoutParams = carImage.getLayoutParams();// 按ImageView的尺寸加载图片
        //图片
        Sdk.getLocationService().loadImageBounded(vehicle.getVehiclePic(),
                carImage, layoutParams.width, layoutParams.height, ResourceIds.Drawable2.default_car_icon, ResourceIds.Drawable2.default_car_icon);

        carInfoView.setVehicleInfo(vehicle);//车型信息
        rentDaysView.setText(String.valueOf(vehicle.getRentDays()));//设置租车天数
        PriceListAdapter priceListAdapter = new PriceListAdapter(context, vehicle.getPrice().getType());//价格列表
        priceList.setAdapter(priceListAdapter);
        priceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View priceItem, int position, long index) {
                // The popup is closed first, so it does not stay on top of the network checks,
                // dialogs or screens that the order flow opens next.
                dialog.dismiss();
                // The row position is used as the price index, which selects the product type,
                // total price, order type and mean price further down the flow.
                ShortleaseOrderFlow.startOrder(host, orderInfo, vehicleInfo, position);
            }
        });
    }

    public void show() {
        dialog.show();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(p);     //设置生效
    }
}
