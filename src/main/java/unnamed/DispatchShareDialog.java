/*
 * Fills a driver-and-vehicle card for a dispatched order and places it inside the poplayout
 * FrameLayout of the DispatchFragment given at construction. It then turns taps on that card into
 * closing or sharing. showDialog must run before any click, because it stores the context, the
 * DispatchDialogDto and the callback that onClick reads. Driver and car details come from the
 * fragment presenter's RollOrderModel, while addresses, time, order number and share texts come
 * from the dto. isPopLayoutEmpty and clearPopLayout inspect and empty the same container that the
 * close taps empty, and a 2-second throttle gates every click.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.view.CircleImageView;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.ucar.rollorder.dialog.DispatchDialogDto;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderModel;

import java.util.Date;

public class DispatchShareDialog implements View.OnClickListener {


    /**
     * Returns true when no fragment is held or the pop container has no children; any child counts
     * as non-empty, not only a card added by this class.
     */
    public boolean isPopLayoutEmpty() {
        if (fragment == null) {
            return true;
        }
        return ((FrameLayout) fragment.getView().findViewById(R.id.poplayout)).getChildCount() > 0 ? false : true;
    }

    /**
     * Removes every child of the pop container, including views this class didn't add; does
     * nothing when no fragment is held.
     */
    public void clearPopLayout() {
        if (fragment == null) {
            return;
        }
        ((FrameLayout) fragment.getView().findViewById(R.id.poplayout)).removeAllViews();
    }

    public void showDialog(DispatchDialogDto dto, OrderStatusCallback listener, boolean showArrivedTime) {
        if (fragment == null) {
            return;
        }
        // context and dispatchDto are replaced before the container check below, so a call that
        // returns early still changes what later clicks read and share, while shareListener is
        // only replaced after that check.
        this.context = fragment.getContext();
        this.dispatchDto = dto;

        RollOrderModel model = fragment.getPresenter().getRollOrderModel();

        final FrameLayout popLayout = (FrameLayout) fragment.getView().findViewById(R.id.poplayout);
        // Adding stops only once the container already holds two or more children; with zero or
        // one child a new card is inflated and added on top.
        if (popLayout.getChildCount() > 1) {
            return;
        }

        // Inflated without a parent, so the root's layout_ attributes aren't applied; addView at
        // the end gives it the FrameLayout's default layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wait_result_layout, null);

        // Only the row with id arrivedlocationlayout is set to GONE, so it takes no space; the
        // other rows stay as the layout defines them.
        if (!showArrivedTime) {
            view.findViewById(R.id.arrivedlocationlayout).setVisibility(View.GONE);
        }

        shareListener = listener;

        // Two tints for the driver-type badge and the grade text: the first is used for driverType
        // 0, the green one for driverType 1.
        final ColorStateList colorStateList = context.getResources().getColorStateList(R.color.color_dbac6f);
        final ColorStateList greencolorStateList = context.getResources().getColorStateList(R.color.card_diispatching_info_greencolor);

        TextView driverNameTextView = (TextView) view.findViewById(R.id.drivername);
        ImageView ivStar = (ImageView) view.findViewById(R.id.star);
        TextView driverLabelTextView = (TextView) view.findViewById(R.id.driverlabel);

        TextView carNumberOneTextView = (TextView) view.findViewById(R.id.carnumber_1);
        TextView carNumberTextView = (TextView) view.findViewById(R.id.carnumber);
        TextView carBrandTextView = (TextView) view.findViewById(R.id.car_brand);
        TextView carColorTextView = (TextView) view.findViewById(R.id.car_color);
        ImageView ivNewEnergyView = (ImageView) view.findViewById(R.id.car_new_energy);
        TextView carLabelTextView = (TextView) view.findViewById(R.id.carlabel);

        TextView driverGradeTextView = (TextView) view.findViewById(R.id.drivergrade);
        TextView startLocationTextView = (TextView) view.findViewById(R.id.startlocationtxt);
        TextView arrivedLocationTextView = (TextView) view.findViewById(R.id.arrivedlocationtxt);
        TextView arrivedTimeTextView = (TextView) view.findViewById(R.id.arrivedtimetxt);
        TextView orderNoTextView = (TextView) view.findViewById(R.id.order_num_txt);
        final CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.driverimg);
        ImageView collectedImg = (ImageView) view.findViewById(R.id.collected_img);

        //司机姓名
        driverNameTextView.setText(dispatchDto.getDriverName());
        //电动车
        ivNewEnergyView.setVisibility(model.driverInfo.carEnergyType == 1 ? View.VISIBLE : View.GONE);
        //车牌号
        if (!TextUtils.isEmpty(model.driverInfo.vehicleNo)) {
            // Splits the plate into its first character and the rest, e.g. "A12345" gives "A" and
            // "12345"; a one-character plate leaves the second view empty, and an empty plate
            // keeps the layout's own text.
            String str = model.driverInfo.vehicleNo;
            carNumberOneTextView.setText(str.substring(0, 1));
            carNumberTextView.setText(str.substring(1, str.length()));
        }
        //汽车品牌，型号
        boolean isNullColor = TextUtils.isEmpty(model.driverInfo.carColor);
        boolean isNullBrand = TextUtils.isEmpty(model.driverInfo.carbrand);

        if (!isNullColor) {
            // With both values present the color gets a leading "·" so it reads as a separator
            // after the brand; a color without a brand is shown bare.
            carColorTextView.setText(isNullBrand ? model.driverInfo.carColor : "·" + model.driverInfo.carColor);
        }

        if (!isNullBrand) {
            if (!isNullColor) {
                // Brand and color share the dd_dimen_280px width: the brand's max width is that
                // dimension minus the measured color text without its "·", e.g. 280 − 40 = 240 px,
                // with the cast dropping any fraction.
                carBrandTextView.setMaxWidth((int) (context.getResources().getDimension(R.dimen.dd_dimen_280px) - carColorTextView.getPaint().measureText(model.driverInfo.carColor)));
            } else {
                carBrandTextView.setMaxWidth((int) context.getResources().getDimension(R.dimen.dd_dimen_280px));
            }

            carBrandTextView.setText(model.driverInfo.carbrand);
        }

        //车辆标签
        if (!TextUtils.isEmpty(model.driverInfo.vechileLabel)) {
            // An explicit vehicle label takes precedence; the driver-type badge is used only when
            // this label is empty and distinguishDriver is set.
            carLabelTextView.setText(model.driverInfo.vechileLabel);
            carLabelTextView.setVisibility(View.VISIBLE);
        } else {
            // Without distinguishDriver the label is hidden; with it, driverType 0 and 1 each pick
            // a badge background, tint, text and default head image, and any other type leaves the
            // label as the layout defines it.
            if (!model.driverInfo.distinguishDriver) {
                carLabelTextView.setVisibility(View.GONE);
            } else {
                //0:U车车主  1:合作车车主
                if (model.driverInfo.driverType == 0) {
                    carLabelTextView.setBackgroundResource(R.drawable.dispatch_carlabel_bg_yellow);
                    carLabelTextView.setTextColor(colorStateList);
                    carLabelTextView.setText(context.getString(R.string.dispatch_ucar_name));
                    carLabelTextView.setVisibility(View.VISIBLE);
                    driverGradeTextView.setTextColor(colorStateList);
                    // Default head image; the async load below overwrites it when a driverIcon URL
                    // exists and delivers a bitmap.
                    circleImageView.setImageResource(R.drawable.icon_driver_head);
                } else if (model.driverInfo.driverType == 1) {
                    carLabelTextView.setBackgroundResource(R.drawable.dispatch_carlabel_bg_green);
                    carLabelTextView.setTextColor(greencolorStateList);
                    carLabelTextView.setText(context.getString(R.string.dispatch_cooperation_name));
                    carLabelTextView.setVisibility(View.VISIBLE);
                    driverGradeTextView.setTextColor(greencolorStateList);
                    circleImageView.setImageResource(R.drawable.icon_driver_cooperation_head);
                }
            }
        }

        driverGradeTextView.setText(model.driverInfo.getEvaluate());
        // The rating icon is loaded by URL straight into ivStar, with no fallback set here.
        Sdk.getLocationService().loadImage(model.driverInfo.getEvaluateIconUrl(), ivStar);
        if (!TextUtils.isEmpty(model.driverInfo.driverIcon)) {
            Sdk.getLocationService().loadImageAsync(model.driverInfo.driverIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // A null bitmap is ignored, leaving the default head image chosen above.
                    if (loadedImage == null) {
                        return;
                    }

                    // Any exception from setting the bitmap is caught and printed rather than
                    // rethrown out of the load callback.
                    try {
                        circleImageView.setImageBitmap(loadedImage);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        String labelText;
        // Picks the label text in order: driverLabel if non-empty; else the hot labels joined by
        // "|" with no trailing separator, e.g. ["calm","punctual"] becomes "calm|punctual"; else
        // the no-appraise string.
        if (!StringUtils2.isEmpty(model.driverInfo.driverLabel)) {
            labelText = model.driverInfo.driverLabel;
        } else {
            if (model.driverInfo.driverHotLabels.size() > 0) {
                labelText = "";
                for (int i = 0; i < model.driverInfo.driverHotLabels.size(); i++) {
                    String label = model.driverInfo.driverHotLabels.get(i);
                    if (i == model.driverInfo.driverHotLabels.size() - 1) {
                        labelText += label;
                    } else {
                        labelText += label + "|";
                    }
                }
            } else {
                labelText = context.getString(R.string.dispatch_no_appraise);
            }
        }
        driverLabelTextView.setText(labelText);
        // The collected mark shows only when isCollect is true and is removed from layout
        // otherwise.
        collectedImg.setVisibility(model.driverInfo.isCollect ? View.VISIBLE : View.GONE);

        startLocationTextView.setText(dispatchDto.getUpLocation());
        arrivedLocationTextView.setText(dispatchDto.getOffLocation());
        arrivedTimeTextView.setText(dispatchDto.getServiceTime());
        // The order number is shown after a fixed prefix and one space.
        orderNoTextView.setText("订单号 " + dispatchDto.getOrderNo());

        // All five targets route to onClick below; a tap on the root view with id dialog closes
        // the card just like the close button does.
        view.findViewById(R.id.closebutton).setOnClickListener(this);
        view.findViewById(R.id.dialog).setOnClickListener(this);
        view.findViewById(R.id.waitresult_weixin_icon_layout).setOnClickListener(this);
        view.findViewById(R.id.waitresult_sms_icon_layout).setOnClickListener(this);
        view.findViewById(R.id.waitresult_qq_icon_layout).setOnClickListener(this);

        // The card appears only here, after every field has been filled.
        popLayout.addView(view);
    }

    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first click always
     * passes.
     */
    private long time = 0;

    // Clicks within 2 seconds of the last accepted one are ignored
    private boolean isClickTooFrequent() {
        long now = new Date().getTime();
        // The bound is inclusive and rejected clicks don't move time: after a click accepted at
        // 10000, clicks at 11500 and 12000 are dropped and one at 12001 is accepted.
        if (now - time <= 2000) {
            return true;
        }
        time = now;
        return false;
    }

    /**
     * Set once in the constructor; every public method returns early when it is null.
     */
    private DispatchFragment fragment;
    /**
     * context and dispatchDto are filled only by showDialog and read by onClick, so a click before
     * the first showDialog finds them unset.
     */
    private DispatchDialogDto dispatchDto;
    private Context context;
    private OrderStatusCallback shareListener;

    public DispatchShareDialog(DispatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The throttle is checked first, so close taps are rate-limited too.
        if (isClickTooFrequent()) {
            return;
        }
        if (fragment == null) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.closebutton || viewId == R.id.dialog) {
            ((FrameLayout) fragment.getView().findViewById(R.id.poplayout)).removeAllViews();
        } else if (viewId == R.id.waitresult_weixin_icon_layout) {
            // Each share branch runs in the same order: record the channel's monitor event, show
            // the fragment's loading state, notify the callback if one is set, then hand a
            // ShareEntity to ShareManager; WeChat and QQ send title, channel-specific text, URL
            // and logo.
            MonitorManager.getInstance().recordSimpleEvent(context, "XCYDD_wx");
            fragment.showLoading(true);
            if (shareListener != null) {
                shareListener.onWeChatShareClick();
            }
            ShareEntity shareEntity = new ShareEntity(dispatchDto.getShareTitle(),
                    dispatchDto.getShareContentWX(),
                    dispatchDto.getShareUrl(),
                    dispatchDto.getShareLogo());
            ShareManager.getInstance().shareFromFragment(fragment, shareEntity);
        } else if (viewId == R.id.waitresult_sms_icon_layout) {
            MonitorManager.getInstance().recordSimpleEvent(context, "XCYDD_dx");
            fragment.showLoading(true);
            if (shareListener != null) {
                shareListener.onSmsShareClick();
            }
            // The SMS entity carries only the title and SMS text; URL and logo are passed as null.
            ShareEntity shareEntity = new ShareEntity(dispatchDto.getShareTitle(),
                    dispatchDto.getShareContentSMS(), null, null);
            ShareManager.getInstance().shareFragmentToChannel32(fragment, shareEntity);
        } else if (viewId == R.id.waitresult_qq_icon_layout) {
            MonitorManager.getInstance().recordSimpleEvent(context, "XCYDD_qqhy");
            fragment.showLoading(true);
            if (shareListener != null) {
                shareListener.onQqShareClick();
            }
            ShareEntity shareEntity = new ShareEntity(dispatchDto.getShareTitle(),
                    dispatchDto.getShareContentQQ(),
                    dispatchDto.getShareUrl(),
                    dispatchDto.getShareLogo());
            ShareManager.getInstance().shareFragmentToChannel8(fragment, shareEntity);
        }
    }
}
