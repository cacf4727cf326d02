/*
 * Decides whether an order needs a city-specific dialog and shows it. Both steps are driven by one
 * JSON string from BaseConfig whose top-level keys are city IDs and whose values hold the dialog
 * texts. findMatchingCityRule looks for a key equal to the order's start or end city.
 * showDialogFromConfig takes such a key, builds one of four dialog layouts from its fields and
 * reports the result to a DialogCallback. Both methods re-read and re-parse the config on every
 * call, and one lazily created instance serves all callers.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * 订单提交弹窗管理
 */
public class OrderDialogManager {

    private static OrderDialogManager instance;
    /**
     * Empty array used only as the monitor for getInstance.
     */
    private static final byte[] LOCK = new byte[0];

    private OrderDialogManager() {

    }

    /**
     * Every call takes the lock, so the instance is created once even when first calls run
     * concurrently.
     */
    public static final OrderDialogManager getInstance() {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new OrderDialogManager();
            }
            return instance;
        }
    }

    /**
     * 通过参数判断是否支持显示弹窗
     *
     * @return 是否支持显示和匹配到的城市 ID
     */
    public Pair<Boolean, String> findMatchingCityRule(UCarOrderInfo orderInfo) {
        try {
            String filterCity = BaseConfig.getInstance().getDialogFilterCity();
            if (orderInfo == null || TextUtils.isEmpty(filterCity)) {
                return new Pair<>(false, null);
            }

            // Keys are visited in the JSONObject's iteration order, and for each key the start
            // city is compared before the end city, so the first key matching either wins.
            // Malformed JSON or any other exception ends in (false, null).
            JSONObject jsonObject = new JSONObject(filterCity);
            Iterator<String> iterator = jsonObject.keys();
            // 此处不处理 title 和 content
            String cityId;
            while (iterator.hasNext()) {
                cityId = iterator.next();
                // 判断弹窗城市配置
                if (TextUtils.equals(cityId, orderInfo.getStartCityId())) {
                    return new Pair<>(true, cityId);
                }
                if (TextUtils.equals(cityId, orderInfo.getEndCityId())) {
                    return new Pair<>(true, cityId);
                }
            }
            return new Pair<>(false, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return new Pair<>(false, null);
    }

    /**
     * 通过 cityId 获取弹窗内容并显示
     *
     * @param callback 无可显示的弹窗时以 0 回调
     */
    public void showDialogFromConfig(BaseActivity activity, String cityId, DialogCallback callback) {
        try {
            String filterCity = BaseConfig.getInstance().getDialogFilterCity();
            // Each early exit still calls back with 0 so the caller's flow can continue; a null
            // callback is accepted everywhere.
            if (activity == null || activity.isFinishing() || TextUtils.isEmpty(filterCity) || TextUtils.isEmpty(cityId)) {
                if (callback != null) {
                    callback.onButtonClick(0);
                }
                return;
            }
        JSONObject jsonObject = new JSONObject(filterCity);
            if (!jsonObject.has(cityId)) {
                if (callback != null) {
                    callback.onButtonClick(0);
                }
                return;
            }
            // optJSONObject returns null when the value is not an object; the next optString then
            // throws, and the catch reports 0.
            JSONObject dialog = jsonObject.optJSONObject(cityId);
            String title = dialog.optString("title", "");
            String content = dialog.optString("content", "");
            String cancelButton = dialog.optString("cancelButton", "");
            String confirmButton = dialog.optString("confirmButton", "");

            // An empty title with an empty cancelButton gives content and one button, and an empty
            // title with cancel text gives two buttons. A title adds a title line to either
            // layout. Missing fields default to empty strings.
            if (TextUtils.isEmpty(title)) {
                if (TextUtils.isEmpty(cancelButton)) {
                    DialogParams dialogParams = DialogParams.oneTitleOneBtn(content, confirmButton);
                    new CommonAlertDialog().show(activity, dialogParams, new DialogCallback() {
                        @Override
                        public void onButtonClick(int which) {
                            if (callback != null) {
                                callback.onButtonClick(which);
                            }
                        }
                    });
                } else {
                    DialogParams dialogParams = DialogParams.noTitleOneDescTwoBtn(content, cancelButton, confirmButton);
                    // The two-button variants override only onRightButtonClick, so only those
                    // events reach the caller's onButtonClick.
                    new CommonAlertDialog().show(activity, dialogParams, new DialogCallback() {
                        @Override
                        public void onRightButtonClick(int which) {
                            if (callback != null) {
                                callback.onButtonClick(which);
                            }
                        }
                    });
                }
            } else {
                if (TextUtils.isEmpty(cancelButton)) {
                    DialogParams dialogParams = DialogParams.oneTitleOneDescOneBtn(title, content, confirmButton);
                    new CommonAlertDialog().show(activity, dialogParams, new DialogCallback() {
                        @Override
                        public void onButtonClick(int which) {
                            if (callback != null) {
                                callback.onButtonClick(which);
                            }
                        }
                    });
                } else {
                    DialogParams dialogParams = DialogParams.oneTitleOneDescTwoBtn(title, content, cancelButton, confirmButton);
                    new CommonAlertDialog().show(activity, dialogParams, new DialogCallback() {
                        @Override
                        public void onRightButtonClick(int which) {
                            if (callback != null) {
                                callback.onButtonClick(which);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onButtonClick(0);
            }
        }
    }
}
