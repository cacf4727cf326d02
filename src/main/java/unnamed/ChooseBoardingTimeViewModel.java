/*
 * Drives the pickup-time and flight-delay fields of a booking form through LiveData that the
 * layout observes. orderTime holds the chosen date as an epoch-millisecond string.
 * onOrderTimeClick opens a date wheel, stores the picked date, shows it formatted and forwards the
 * result to the date listener. The delay description comes first from the landing-delay rule in
 * updateBoardingTimeDesc, then from the FlightDelayTime picker in onBoardingTimeClick.
 * delayTimeIndex carries the wheel position between those two steps. init() and clear() reset the
 * fields, and clear() also resets the description and the index.
 */
package unnamed;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.bizwidget.datewheel.DateWheelWidget;
import com.lorvalix.utcar.ucar.book.fragment.FlightDelayTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Pattern;

public class ChooseBoardingTimeViewModel {
    public MutableLiveData<String> formattedOrderTime = new MutableLiveData<>();
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<CharSequence> boardingTimeDesc = new MutableLiveData<>();   // 延误时间描述
    public MutableLiveData<Integer> boardingTimeColor = new MutableLiveData<>();    // 延误时间颜色
    public String orderTime = "";
    public Context mContext;
    /**
     * The position in FlightDelayTime.getList() that the delay wheel opens at. It is 0 until set
     * from the rule default or from a picker result.
     */
    private int delayTimeIndex;
    public DateSelectedListener dateSelectedListener;
    private TimeChangedListener timeChangedListener;    // 时间变化监听

    public ChooseBoardingTimeViewModel(Context context) {
        mContext = context;
        boardingTimeDesc.setValue("");
        delayTimeIndex = 0;
    }

    /**
     * 初始化
     */
    public void init() {
        isLoading.setValue(false);
        orderTime = "";
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        // These four service-type codes get the color_dbac6f description color. Every other code
        // gets color_999999.
        if (StringUtils2.isEqual(serviceType, "13") ||
                StringUtils2.isEqual(serviceType, "5") ||
                StringUtils2.isEqual(serviceType, "6") ||
                StringUtils2.isEqual(serviceType, "8")) {
            boardingTimeColor.setValue(mContext.getResources().getColor(R.color.color_dbac6f));
        } else {
            boardingTimeColor.setValue(mContext.getResources().getColor(R.color.color_999999));
        }
        formattedOrderTime.setValue("");
    }

    /**
     * 清空，初始化所有参数
     */
    public void clear() {
        isLoading.setValue(false);
        orderTime = "";
        boardingTimeColor.setValue(mContext.getResources().getColor(R.color.color_999999));
        formattedOrderTime.setValue("");
        boardingTimeDesc.setValue("");
        delayTimeIndex = 0;
    }

    /**
     * 开始/结束刷新
     */
    public void setLoading(boolean loading) {
        isLoading.setValue(loading);
    }

    /**
     * 更新延误时间描述
     */
    public void updateBoardingTimeDesc() {
        isLoading.setValue(true);

        StepRange landingDelay = RuleConfig.getInstance().getLandingDelay();
        String delayMinutes ="";
        if (landingDelay != null) {
            // A defaultStep of 0 falls back to start. For example, defaultStep 0 with start 30
            // gives "30", and defaultStep 45 gives "45". With no rule the value stays "".
            if (landingDelay.defaultStep == 0) {
                delayMinutes = landingDelay.start + "";
            } else {
                delayMinutes = landingDelay.defaultStep + "";
            }
        }

        ArrayList<Integer> times = FlightDelayTime.getList();
        try {
            // When the loop finishes, the index is the last list position equal to the minutes. If
            // delayMinutes is "", parseInt throws, the catch swallows it and the index keeps its
            // previous value.
            for (int i = 0; i < times.size(); i++) {
                if (times.get(i).equals(Integer.parseInt(delayMinutes))) {
                    delayTimeIndex = i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String format = String.format(mContext.getResources().getString(R.string.flight_boarding_time_pick_desc), delayMinutes);
        SpannableStringBuilder builder = new SpannableStringBuilder(format);
        // Colors a fixed character range, 5 up to 10, of the formatted text, whatever number was
        // inserted.
        builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.order_theme_high_color)), 5, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        boardingTimeDesc.setValue(builder);
    }

    /**
     * 延误时间点击
     */
    public void onBoardingTimeClick(View view) {
        Bundle bundle = new Bundle();
        // Opens the picker at the remembered position, so reopening it shows the last choice.
        bundle.putInt("index", delayTimeIndex);
        ((BaseActivity) mContext).showFragment(-1, FlightDelayTime.class, bundle, new ResultCallback() {
            @Override
            public void onResult(Object o) {
                isLoading.setValue(true);
                FlightDelayTime.DelayTimeResult result = (FlightDelayTime.DelayTimeResult)o;
                // Stores the picker's position so the next open starts there. The text uses
                // result.time, the minutes themselves.
                delayTimeIndex = result.wheelIndex;
                String format = String.format(mContext.getResources().getString(R.string.flight_boarding_time_pick_desc),  String.valueOf(result.time));
                SpannableStringBuilder builder = new SpannableStringBuilder(format);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.order_theme_high_color)), 5, 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                boardingTimeDesc.setValue(builder);

                if (timeChangedListener != null) {
                    timeChangedListener.onTimeChanged();
                }
            }
        }, 4);
    }

    /**
     * 日期选择
     */
    public void onOrderTimeClick(View view) {
        if (mContext == null) return;
        trackTimeClick();
        Bundle bundle = new Bundle();
        // An empty orderTime gives a null use_time, so the wheel opens with no preset date.
        bundle.putSerializable("use_time", parseOrderTime(orderTime));
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(Object o) {
                if (o instanceof Date) {
                    Date date = (Date) o;
                    // Stored as epoch milliseconds so parseOrderTime can rebuild the same Date for
                    // the next open.
                    orderTime = String.valueOf(date.getTime());
                    formattedOrderTime.setValue(OrderUtils.formatDateLabel(mContext, date));
                }
                // Called with every result, including ones that are not a Date and so did not
                // update orderTime.
                dateSelectedListener.onDateSelected(o);
            }
        };
        // The created instance is used only for its class. showFragment receives that class with
        // the same bundle and callback.
        DateWheelWidget fragment = (DateWheelWidget) BaseFragment.create2(mContext, DateWheelWidget.class, bundle, callback);
        ((BaseActivity)mContext).showFragment(-1, fragment.getClass(), bundle, callback, 4);
    }

    public Date parseOrderTime(String selectedTime) {
        // Any non-empty value must be a decimal long, otherwise Long.parseLong throws
        // NumberFormatException.
        return StringUtils2.isEmpty(selectedTime) ? null : new Date(Long.parseLong(selectedTime));
    }

    /**
     * 获取延误分钟数
     */
    public String getDelayMinutes() {
        // Reads the minutes back by deleting every non-digit from the description, e.g. "wait 30
        // min" gives "30". Any other digits in the text would be joined onto the number.
        String temp = boardingTimeDesc.getValue().toString();
        return Pattern.compile("[^0-9]").matcher(temp)
                .replaceAll("").trim();
    }

    public String getOrderTime() {
        return orderTime;
    }

    /**
     * 日期时间选择监听
     */
    public void setDateSelectedListener(DateSelectedListener dateSelectedListener) {
        this.dateSelectedListener = dateSelectedListener;
    }

    public void setTimeChangedListener(TimeChangedListener timeChangedListener) {
        this.timeChangedListener = timeChangedListener;
    }

    public void unbind() {
        this.mContext = null;
    }

    /**
     * 日期时间选择变化监听器
     */
    public interface DateSelectedListener {
        void onDateSelected(Object o);
    }

    /**
     * 取车时间变化监听
     */
    public interface TimeChangedListener {
        void onTimeChanged();
    }

    /**
     * 日期时间点击埋点
     */
    void trackTimeClick() {
        // Each matched service-type code logs its own time-click event, with 11 and 12 sharing
        // one. Any other code logs nothing.
        String serviceType = ServiceTypeManager.getInstance().getServiceType();
        if ("13".equals(serviceType)) {
            // 预约
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_yy_xzscsj_click", "预约-选择上车时间， 点击埋点");
        } else if ("7".equals(serviceType)) {
            // 接机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jj_xzscsj_click", "接机-选择上车时间， 点击埋点");
        } else if ("8".equals(serviceType)) {
            // 送机
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sj_xzscsj_click", "送机-选择上车时间， 点击埋点");
        } else if ("5".equals(serviceType)) {
            // 接站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_jz_xzscsj_click", "接站-选择上车时间， 点击埋点");
        } else if ("6".equals(serviceType)) {
            // 送站
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_sz_xzscsj_click", "送站-选择上车时间， 点击埋点");
        } else if ("11".equals(serviceType) ||
                "12".equals(serviceType)) {
            // 包车
            MonitorManager.getInstance().recordEventValue(mContext, "XQ_bc_xzscsj_click", "包车-选择上车时间， 点击埋点");
        }
    }
}
