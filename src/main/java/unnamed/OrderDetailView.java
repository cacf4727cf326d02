/*
 * Shows an order's detail panel inside a FrameLayout supplied by the caller and fills in its rows.
 * show() inflates a fresh layout, looks up every row and text view, wires the close areas and the
 * copy button, and puts the panel in place of whatever the container held. The setters and
 * clearViews() act on the views found by the latest show(), so they must be called after it. Each
 * value setter hides its row when given an empty value, and otherwise shows the row with the text.
 * hide() empties the container, and isShow() reports whether the container holds anything.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.sdk.Sdk;

public class OrderDetailView {
    /**
     * The panel is added to and removed from this host. Its child count is the shown state that
     * isShow() reads.
     */
    private FrameLayout container;
    /**
     * Root of the most recently inflated panel. It is null until the first show(), and each later
     * call replaces it.
     */
    protected View mContentView;
    private Context context;

    /**
     * These row fields stay null until show() looks them up, so calling any setter or clearViews()
     * before the first show() throws NullPointerException.
     */
    private LinearLayout orderNumLayout;
    private LinearLayout serviceTypeLayout;
    private LinearLayout relativeOrderLayout;

    private TextView orderNumText;
    private LinearLayout useTimeLayout;
    private TextView useTimeText;


    private TextView serviceTypeText;
    private LinearLayout airNumLayout;
    private TextView airNumText;
    private LinearLayout arriveCityLayout;
    private TextView arriveCityText;
    private LinearLayout upPlaceLayout;
    private TextView upPlaceText;
    private LinearLayout downPlaceLayout;
    private TextView downPlaceText;
    private LinearLayout carTypeLayout;
    private TextView carTypeText;
    private LinearLayout upTimeLayout;
    private TextView upTimeText;
    private LinearLayout downTimeLayout;
    private TextView downTimeText;
    private LinearLayout driveTimeLayout;
    private TextView driveTimeText;
    private LinearLayout driveDistanceLayout;
    private TextView driveDistanceText;

    public OrderDetailView(Context context, FrameLayout container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Gives the current panel the slide-out animation, then empties the container. isShow() is
     * false right after this, whether or not a panel was ever shown.
     */
    public void hide() {
        if (mContentView != null) {
            mContentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_out));
        }

        container.removeAllViews();
    }

    public boolean isShow() {
        return container.getChildCount() > 0;
    }

    public void show() {

        // orderNumLayout is null only before the first show(), so the first call always goes
        // through. After that, a call that DeviceUtils.isFastClick() flags is dropped, and the
        // panel shown last stays as it is.
        if (orderNumLayout != null && DeviceUtils.isFastClick()) {
            return;
        }

        // A new view tree is inflated on every call, so values set through the setters before this
        // call are not carried over into the new panel.
        mContentView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_order_detail_layout, null);
        // The close icon and the top area both dismiss the panel through hide().
        mContentView.findViewById(R.id.close_order_detail_dialog_img)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hide();
                    }
                });

        mContentView.findViewById(R.id.dialog_top)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hide();
                    }
                });

        orderNumLayout = (LinearLayout) mContentView.findViewById(R.id.order_num_layout);
        orderNumText = (TextView) mContentView.findViewById(R.id.order_num);
        useTimeLayout = (LinearLayout) mContentView.findViewById(R.id.order_use_time_layout);
        useTimeText = (TextView) mContentView.findViewById(R.id.use_time);
        airNumLayout = (LinearLayout) mContentView.findViewById(R.id.order_air_num_layout);
        airNumText = (TextView) mContentView.findViewById(R.id.air_num);
        arriveCityLayout = (LinearLayout) mContentView.findViewById(R.id.order_arrive_city_layout);
        arriveCityText = (TextView) mContentView.findViewById(R.id.arrive_city);
        upPlaceLayout = (LinearLayout) mContentView.findViewById(R.id.order_up_place_layout);
        upPlaceText = (TextView) mContentView.findViewById(R.id.up_place);
        downPlaceLayout = (LinearLayout) mContentView.findViewById(R.id.order_down_place_layout);
        downPlaceText = (TextView) mContentView.findViewById(R.id.down_place);
        carTypeLayout = (LinearLayout) mContentView.findViewById(R.id.order_car_type_layout);
        carTypeText = (TextView) mContentView.findViewById(R.id.car_type);
        upTimeLayout = (LinearLayout) mContentView.findViewById(R.id.order_up_time_layout);
        upTimeText = (TextView) mContentView.findViewById(R.id.up_time);
        downTimeLayout = (LinearLayout) mContentView.findViewById(R.id.order_down_time_layout);
        downTimeText = (TextView) mContentView.findViewById(R.id.down_time);
        driveTimeLayout = (LinearLayout) mContentView.findViewById(R.id.order_drive_time_layout);
        driveTimeText = (TextView) mContentView.findViewById(R.id.drive_time);
        driveDistanceLayout = (LinearLayout) mContentView.findViewById(R.id.order_drive_distance_layout);
        driveDistanceText = (TextView) mContentView.findViewById(R.id.drive_distance);

        // Copies the displayed order number, trimmed, to the clipboard and shows a toast through
        // the context, then reports the copy event. The context must be a BaseActivity for the
        // cast to succeed.
        mContentView.findViewById(R.id.copy_order_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    ClipboardUtils.setClipboardText(context, orderNumText.getText().toString().trim());
                    ((BaseActivity) context).showToast(context.getResources().getString(R.string.dispatch_order_detail_dialog_num_copy_success), true);
                    // 埋点：车单详情复制单号
                    MonitorManager.getInstance().onEvent(Sdk.getApplication(), "XQ_ddxq_fzclick");
                }
            }
        });

        serviceTypeLayout = (LinearLayout) mContentView.findViewById(R.id.order_service_type_layout);
        serviceTypeText = (TextView) mContentView.findViewById(R.id.tv_service_type);
        relativeOrderLayout = (LinearLayout) mContentView.findViewById(R.id.ll_relative_order);

        // 埋点：车单详情
        MonitorManager.getInstance().onEvent(Sdk.getApplication(), "XQ_ddxq_fzshow");

        // Removing the old children first keeps at most one panel in the container, so repeated
        // show() calls replace panels rather than stack them.
        container.removeAllViews();
        container.addView(mContentView);
        mContentView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.bottom_in));
    }

    /**
     * When StringUtils2.isEmpty reports the value as empty, the whole row is hidden; otherwise the
     * row is made visible and its text is set. The other single-value setters below follow the
     * same rule.
     */
    public void setOrderNum(String orderNum) {
        if (StringUtils2.isEmpty(orderNum)) {
            orderNumLayout.setVisibility(View.GONE);
        } else {
            orderNumLayout.setVisibility(View.VISIBLE);
            orderNumText.setText(orderNum);
        }
    }

    /**
     * 设置服务类型
     */
    public void setServiceType(String serviceType) {
        // Same as bindServiceType with no relative-order entry, so that entry is hidden whenever
        // the type is non-empty.
        bindServiceType(serviceType, false, null);
    }

    /**
     * 设置服务类型及关联订单入口
     */
    public void bindServiceType(String serviceType, boolean existRelativeOrder, View.OnClickListener relativeOrderClickListener) {
        // An empty type hides only the service-type row. The relative-order entry keeps the
        // visibility and listener it had after the previous call.
        if (StringUtils2.isEmpty(serviceType)) {
            // 隐藏内容布局
            serviceTypeLayout.setVisibility(View.GONE);
        } else {
            // 设置服务类型文本
            serviceTypeText.setText(serviceType);

            // 判断是否存在关联订单
            if (existRelativeOrder && relativeOrderClickListener != null) {
                relativeOrderLayout.setOnClickListener(relativeOrderClickListener);
                relativeOrderLayout.setVisibility(View.VISIBLE);
            } else {
                // Reached when the flag is false or the listener is null. For example,
                // existRelativeOrder true with a null listener still hides the entry.
                relativeOrderLayout.setVisibility(View.GONE);
            }

            // 显示内容布局
            serviceTypeLayout.setVisibility(View.VISIBLE);
        }
    }

    public void setUseTime(String useTime) {
        if (StringUtils2.isEmpty(useTime)) {
            useTimeLayout.setVisibility(View.GONE);
        } else {
            useTimeLayout.setVisibility(View.VISIBLE);
            useTimeText.setText(useTime);
        }
    }

    /**
     * Both flight rows depend on airNum alone. An empty airNum hides both rows. A non-empty one
     * also shows the arrival-city row with city as given, even when city is empty.
     */
    public void setAirNumAndCity(String airNum, String city) {
        if (StringUtils2.isEmpty(airNum)) {
            airNumLayout.setVisibility(View.GONE);
            arriveCityLayout.setVisibility(View.GONE);
        } else {

            airNumLayout.setVisibility(View.VISIBLE);
            airNumText.setText(airNum);

            arriveCityLayout.setVisibility(View.VISIBLE);
            arriveCityText.setText(city);
        }
    }

    public void setUpPlace(String upPlace) {
        if (StringUtils2.isEmpty(upPlace)) {
            upPlaceLayout.setVisibility(View.GONE);
        } else {
            upPlaceLayout.setVisibility(View.VISIBLE);
            upPlaceText.setText(upPlace);
        }
    }

    public void setDownPlace(String downPlace) {
        if (StringUtils2.isEmpty(downPlace)) {
            downPlaceLayout.setVisibility(View.GONE);
        } else {
            downPlaceLayout.setVisibility(View.VISIBLE);
            downPlaceText.setText(downPlace);
        }
    }

    public void setCarType(String carType) {
        if (StringUtils2.isEmpty(carType)) {
            carTypeLayout.setVisibility(View.GONE);
        } else {
            carTypeLayout.setVisibility(View.VISIBLE);
            carTypeText.setText(carType);
        }
    }

    public void setUpTime(String upTime) {
        if (StringUtils2.isEmpty(upTime)) {
            upTimeLayout.setVisibility(View.GONE);
        } else {
            upTimeLayout.setVisibility(View.VISIBLE);
            upTimeText.setText(upTime);
        }

    }

    public void setDownTime(String downTime) {
        if (StringUtils2.isEmpty(downTime)) {
            downTimeLayout.setVisibility(View.GONE);
        } else {
            downTimeLayout.setVisibility(View.VISIBLE);
            downTimeText.setText(downTime);
        }
    }

    public void setDriveTime(String driveTime) {
        if (StringUtils2.isEmpty(driveTime)) {
            driveTimeLayout.setVisibility(View.GONE);
        } else {
            driveTimeLayout.setVisibility(View.VISIBLE);
            driveTimeText.setText(driveTime);
        }
    }

    public void setDriveDistance(String driveDistance) {
        if (StringUtils2.isEmpty(driveDistance)) {
            driveDistanceLayout.setVisibility(View.GONE);
        } else {
            driveDistanceLayout.setVisibility(View.VISIBLE);
            driveDistanceText.setText(driveDistance);
        }
    }

    /**
     * 清空布局
     */
    public void clearViews() {
        // Hides the eleven value rows. The service-type row and the relative-order entry keep
        // their current state, so a later bindServiceType call decides those.
        orderNumLayout.setVisibility(View.GONE);
        useTimeLayout.setVisibility(View.GONE);
        airNumLayout.setVisibility(View.GONE);
        arriveCityLayout.setVisibility(View.GONE);
        upPlaceLayout.setVisibility(View.GONE);
        downPlaceLayout.setVisibility(View.GONE);
        carTypeLayout.setVisibility(View.GONE);
        upTimeLayout.setVisibility(View.GONE);
        downTimeLayout.setVisibility(View.GONE);
        driveTimeLayout.setVisibility(View.GONE);
        driveDistanceLayout.setVisibility(View.GONE);
    }
}
