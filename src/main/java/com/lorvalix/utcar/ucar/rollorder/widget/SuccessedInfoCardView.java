package com.lorvalix.utcar.ucar.rollorder.widget;

import java.lang.invoke.MethodHandles;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.view.CustomDividerGridView;
import com.lorvalix.utcar.ucar.rollorder.model.RollOrderDriverInfoModel;
import com.lorvalix.utcar.ucar.rollorder.model.ShowFunctionItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.SocketManager;
import unnamed.UnreadSession;
import unnamed.UnreadCountListener;
import unnamed.ClickEventTracker;
import unnamed.StringUtils2;
import unnamed.PrefsStore;
import com.orhanobut.logger.Logger;
import unnamed.R;
import unnamed.FunctionListAdapter;
import unnamed.DriverInfoViewHelper;
import unnamed.IndexListener;
import unnamed.GuidePopupWindow;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class SuccessedInfoCardView extends LinearLayout implements UnreadCountListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private TextView carNumber;
    private TextView carNumberExtra;
    private TextView carBrand;
    private ImageView newEnergyIcon;
    private TextView carColor;
    private TextView driverName;
    private TextView carLabel;
    private TextView dispatchFee;
    private CardView cancelHintCard;
    private TextView cancelHintText;
    private ImageView driverImage;
    private ImageView starIcon;
    private TextView driverGrade;
    private TextView driverLabel;
    private TextView serverStatus;
    private TextView orderStatusTipsView;
    private TextView orderStatusSubTipsView;
    private ImageView collectedIcon;
    private TextView insuranceTipText;
    private IndexListener listener;
    private CustomDividerGridView functionGridView;
    private FunctionListAdapter functionAdapter;
    private List<ShowFunctionItem> functionList = new ArrayList<>();
    private UnreadSession orderRequest = new UnreadSession(this);
    private DriverInfoViewHelper<RollOrderDriverInfoModel> driverInfoPresenter;
    private RollOrderDriverInfoModel driverInfo = null;

    public SuccessedInfoCardView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public SuccessedInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14850, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = LayoutInflater.from(this.context).inflate(R.Layout.ucar_dispatchcard_sucessdispatch_full, this);
        this.carNumber = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.carnumber);
        this.carNumberExtra = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.carnumber_1);
        this.carBrand = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.car_brand);
        this.carColor = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.car_color);
        this.newEnergyIcon = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.car_new_energy);
        this.driverName = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.drivername);
        this.carLabel = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.carlabel);
        this.dispatchFee = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.car_dispatch_fee);
        this.cancelHintCard = (CardView) view.findViewById(com.ixratia.ucar.pilot.R.id.cv_book_success_cancel_hint);
        this.cancelHintText = (TextView) view.findViewById(R.ViewIds.tv_book_success_cancel_hint);
        this.driverImage = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.driverimg);
        this.starIcon = (ImageView) view.findViewById(R.ViewIds.star);
        this.driverGrade = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.drivergrade);
        this.driverLabel = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.driverlabel);
        this.serverStatus = (TextView) view.findViewById(R.ViewIds.server_status);
        this.orderStatusTipsView = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.orderStatusTips);
        this.orderStatusSubTipsView = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.orderStatusSubTips);
        this.collectedIcon = (ImageView) view.findViewById(com.ixratia.ucar.pilot.R.id.collected_img);
        this.insuranceTipText = (TextView) view.findViewById(com.ixratia.ucar.pilot.R.id.insurance_tip_tv);
        this.functionGridView = (CustomDividerGridView) view.findViewById(com.ixratia.ucar.pilot.R.id.order_func_list);
        SocketManager.getInstance().addMessageListener(this.orderRequest);
        this.functionAdapter = new FunctionListAdapter(context);
        this.functionGridView.setAdapter(this.functionAdapter);
        this.functionGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;
            public static ChangeQuickRedirect changeQuickRedirect;

            static {
                ajc$preClinit();
            }

            // Builds the join point metadata consumed by the click-tracking aspect
            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14879, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory factory = new Factory("SuccessedInfoCardView.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP("method-execution",
                        factory.makeMethodSig("1", "onItemClick", "com.lorvalix.utcar.ucar.rollorder.widget.SuccessedInfoCardView$1",
                                "android.widget.AdapterView:android.view.View:int:long", "adapterView:view:i:l", "", "void"),
                        128);
            }

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 14878, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{adapterView, view, Conversions.intObject(position), Conversions.longObject(id)});
                try {
                    if (SuccessedInfoCardView.this.listener != null) {
                        SuccessedInfoCardView successedInfoCardView = SuccessedInfoCardView.this;
                        successedInfoCardView.listener.onIndexSelected(((ShowFunctionItem) successedInfoCardView.functionList.get(position)).getType());
                    }
                } finally {
                    ClickEventTracker.getInstance().trackItemClick(joinPoint);
                }
            }
        });
        this.driverInfoPresenter = DriverInfoViewHelper.create(this.context, view);
    }

    public void showDriverInfo(RollOrderDriverInfoModel model, boolean isScroll) {
        if (!PatchProxy.proxy(new Object[]{model, new Byte(isScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14851, new Class[]{RollOrderDriverInfoModel.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            this.driverInfoPresenter.bind(model, isScroll);
        }
    }

    public void setCarNumberExtra(CharSequence number) {
        if (!PatchProxy.proxy(new Object[]{number}, this, changeQuickRedirect, false, 14852, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            this.carNumberExtra.setText(number);
        }
    }

    public void setCarNumber(CharSequence number) {
        if (!PatchProxy.proxy(new Object[]{number}, this, changeQuickRedirect, false, 14853, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            this.carNumber.setText(number);
        }
    }

    public void setCarBrandAndColor(String brandText, String colorText) {
        if (!PatchProxy.proxy(new Object[]{brandText, colorText}, this, changeQuickRedirect, false, 14854, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            boolean color = !TextUtils.isEmpty(colorText);
            boolean brand = !TextUtils.isEmpty(brandText);
            if (color) {
                this.carColor.setText(brand ? "·" + colorText : colorText);
            }
            if (brand) {
                if (color) {
                    this.carBrand.setMaxWidth((int) (getResources().getDimension(R.Dimen.dd_dimen_280px) - this.carColor.getPaint().measureText(colorText)));
                } else {
                    this.carBrand.setMaxWidth((int) getResources().getDimension(R.Dimen.dd_dimen_280px));
                }
                this.carBrand.setText(brandText);
            }
        }
    }

    public void setDriverName(CharSequence name) {
        if (!PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 14855, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            this.driverName.setText(name);
        }
    }

    public void refreshOrder(String sessionId, String orderId, int orderStatus) {
        if (!PatchProxy.proxy(new Object[]{sessionId, orderId, new Integer(orderStatus)}, this, changeQuickRedirect, false, 14856, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            this.orderRequest.sessionId = sessionId;
            this.orderRequest.orderId = orderId;
            this.orderRequest.number = orderStatus;
            this.orderRequest.refresh();
        }
    }

    public void setDispatchFee(String fee) {
        if (!PatchProxy.proxy(new Object[]{fee}, this, changeQuickRedirect, false, 14857, new Class[]{String.class}, Void.TYPE).isSupported) {
            TextView textView = this.dispatchFee;
            if (textView != null) {
                textView.setText(StringUtils2.formatFee(fee));
                this.dispatchFee.setVisibility(TextUtils.isEmpty(fee) ? 8 : 0);
            }
        }
    }

    public void setCarLabel(CharSequence label) {
        if (!PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 14858, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            this.carLabel.setText(label);
        }
    }

    public void setCarLabelStyle(CharSequence label, @DrawableRes int drawableRes, @ColorInt int color) {
        if (!PatchProxy.proxy(new Object[]{label, new Integer(drawableRes), new Integer(color)}, this, changeQuickRedirect, false, 14859, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            this.carLabel.setText(label);
            this.carLabel.setBackgroundResource(drawableRes);
            this.carLabel.setTextColor(color);
        }
    }

    public void setServerStatus(String status) {
        if (!PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 14860, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(status)) {
            this.serverStatus.setText(status);
        }
    }

    public void setOrderStatusTips(CharSequence tips) {
        if (!PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 14861, new Class[]{CharSequence.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(tips)) {
            this.orderStatusTipsView.setText(tips);
        }
    }

    public void setOrderStatusSubTips(String tips) {
        if (!PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 14862, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(tips)) {
            this.orderStatusSubTipsView.setText(StringUtils2.formatText(tips, false));
        }
    }

    public void setCarLabelVisible(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14863, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (visible) {
                this.carLabel.setVisibility(0);
            } else {
                this.carLabel.setVisibility(8);
            }
        }
    }

    public void setNewEnergyVisible(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14864, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.newEnergyIcon.setVisibility(visible ? 0 : 8);
        }
    }

    public void setDriverImageResource(@DrawableRes int resource) {
        if (!PatchProxy.proxy(new Object[]{new Integer(resource)}, this, changeQuickRedirect, false, 14865, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.driverImage.setImageResource(resource);
        }
    }

    public void setDriverImageBitmap(Bitmap bitmap) {
        if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 14866, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
            this.driverImage.setImageBitmap(bitmap);
        }
    }

    public ImageView getStarIcon() {
        return this.starIcon;
    }

    public void setDriverGrade(CharSequence grade) {
        if (!PatchProxy.proxy(new Object[]{grade}, this, changeQuickRedirect, false, 14868, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            this.driverGrade.setText(grade);
        }
    }

    public void setDriverGradeColor(@ColorInt int color) {
        if (!PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 14869, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.driverGrade.setTextColor(color);
        }
    }

    public void setDriverLabel(CharSequence label) {
        if (!PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 14870, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(label)) {
                this.driverLabel.setText(label);
            }
        }
    }

    public void setCancelHint(String hintText) {
    }

    public void setCardClickListener(OnClickListener clickListener) {
    }

    public void setFunctionClickListener(IndexListener functionListener) {
        this.listener = functionListener;
    }

    public void setFunctionList(int unReadMessageNum, List<ShowFunctionItem> itemList) {
        if (!PatchProxy.proxy(new Object[]{new Integer(unReadMessageNum), itemList}, this, changeQuickRedirect, false, 14871, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            this.functionList = itemList;
            int guideIndex = -1;
            for (int i = 0; i < this.functionList.size(); i++) {
                ShowFunctionItem item = this.functionList.get(i);
                if (item.getType().intValue() == 8) {
                    item.unReadMessageNum = unReadMessageNum;
                } else if (item.getType().intValue() == 12) {
                    guideIndex = i;
                }
            }
            if (this.functionList != null) {
                this.functionGridView.setNumColumns(this.functionList.size() < 3 ? this.functionList.size() : 3);
            }
            this.functionAdapter.setFunctionItems(itemList);
            if (guideIndex != -1 && !PrefsStore.getBoolean("SHOW_SELECT_ROUTE_GUIDE", false)) {
                showRouteGuidePopup(guideIndex);
            }
        }
    }

    private void showRouteGuidePopup(final int index) {
        if (!PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 14872, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            this.functionGridView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14880, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        View anchorView = SuccessedInfoCardView.this.functionGridView.getChildAt(index);
                        GuidePopupWindow windows = new GuidePopupWindow(SuccessedInfoCardView.this.context);
                        windows.getContentView().measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(windows.getWidth()), 0), View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(windows.getHeight()), 0));
                        windows.showAsDropDown(anchorView, -((windows.getContentView().getMeasuredWidth() - anchorView.getWidth()) / 2), -(SuccessedInfoCardView.this.context.getResources().getDimensionPixelOffset(R.Dimen.dd_dimen_65px) + windows.getContentView().getMeasuredHeight()));
                        PrefsStore.putBoolean("SHOW_SELECT_ROUTE_GUIDE", true);
                    } catch (Exception e) {
                        Logger.e(e, "派单页弹出PopupWindow时出现错误");
                    }
                }
            }, 2000);
        }
    }

    public void setCollectedVisible(boolean visible) {
        if (!PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14873, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.collectedIcon.setVisibility(visible ? 0 : 8);
        }
    }

    public void setInsuranceTip(CharSequence tip) {
        if (!PatchProxy.proxy(new Object[]{tip}, this, changeQuickRedirect, false, 14874, new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            if (tip != null) {
                this.insuranceTipText.setText(tip);
                this.insuranceTipText.setVisibility(0);
                return;
            }
            this.insuranceTipText.setVisibility(8);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SocketManager.getInstance().removeMessageListener(this.orderRequest);
        SocketManager.getInstance().addMessageListener(this.orderRequest);
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14875, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            SocketManager.getInstance().removeMessageListener(this.orderRequest);
            DriverInfoViewHelper<RollOrderDriverInfoModel> driverInfoViewHelper = this.driverInfoPresenter;
            if (driverInfoViewHelper != null) {
                driverInfoViewHelper.release();
            }
        }
    }

    @Override
    public void onCountChanged(int count) {
        if (!PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 14876, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            setFunctionList(count, this.functionList);
        }
    }

    public void setDriverInfo(RollOrderDriverInfoModel driverInfo) {
        this.driverInfo = driverInfo;
    }

    public boolean checkDriverInfo(boolean animate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(animate ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 14877, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        DriverInfoViewHelper<RollOrderDriverInfoModel> driverInfoViewHelper = this.driverInfoPresenter;
        return driverInfoViewHelper != null && driverInfoViewHelper.closeHonorPopup(animate);
    }

}
