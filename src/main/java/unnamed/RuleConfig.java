/*
 * Holds app-wide ride rule settings as a single lazily created instance: countdowns, polling
 * intervals, booking day ranges and dispatch copy. onParser reconciles a JSON payload with a
 * database row keyed "rulebasedata". A payload with a newer timestamp overwrites that row;
 * otherwise the cached JSON is applied, and a null payload reads the cache alone. Most getters
 * treat a zero or null value as "not loaded": they call init() to reread the cache, then
 * fetchRuleFromServer(), whose success callback feeds onParser again. The city getters ask
 * dataSource for a per-city OrderRule first and fall back to the global values.
 */
package unnamed;

import android.database.Cursor;

import com.lorvalix.base.biz.basedata.request.BaseRuleRequest;
import com.lorvalix.base.biz.basedata.response.BaseRuleResponse;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;

import com.orhanobut.logger.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class RuleConfig extends CacheVersionChecker {
    /**
     * Defaults apply only until the first parse. onParser overwrites each field with optInt, which
     * yields 0 for a missing key, and the matching getter then reloads.
     */
    private int callingAfter = 600;
    private int countDownSec = 90;
    private int taxiCountDownSec = 120;
    private int bookTimeScope = 4;
    private int dispatchQueryInterval = 5;
    private int afterDriverConfirmQueryInterval = 9;
    private int taxiDispatchQueryInterval = 9;
    /**
     * Version of the rule data currently applied. It stays empty until a parse sets it, and
     * resetTimeStamp empties it again.
     */
    private String timeStamp = "";
    private int appListUploadInterval = 0;
    private int requestToRecordThreshold = 0;
    private boolean showCooperationInfo = false;
    private StepRange landingDelay;

    private ExtraContent dispatchCopywriter;

    private ContentOneInfo dispatchTaxiCopywriter;

    private int recentCarInterval;
    private int minOrderDays;
    private int maxOrderDays;
    private int orderPeriod;
    private boolean severalDaysPickUp;
    private boolean showBattlePosition;
    /**
     * Per-city order parameters; init, onParser and onFinish are each forwarded to it alongside
     * this class's own handling.
     */
    private OrderRuleSource dataSource = new OrderParamConfData();

    private RuleConfig() {
    }

    public static RuleConfig getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Passing null makes onParser read only the database cache, with no network call.
     */
    public void init() {
        onParser(null);
        dataSource.init();
    }

    @Override
    public void onFinish() {
        // Uses the same "rulebasedata" key as the database row read and written in onParser.
        updateTimeStamp("rulebasedata");
        dataSource.onFinish();
    }

    @Override
    public void onParser(JSONObject json) {
        // dataSource parses first, even when json is null, so per-city rules are refreshed by the
        // same call.
        dataSource.onParser(json);
        Cursor cursor = DatabaseManager.getInstance().rawQuery("GET_BASE_DATA", new String[]{"rulebasedata"});
        int count = cursor.getCount();
        // Nothing cached and nothing passed in, so every field keeps its current value.
        if (count == 0 && json == null) {
            cursor.close();
            return;
        }
        if (count > 0) {
            // Each row is processed in turn, so with more than one row the last row decides the
            // json and timeStamp used.
            while (cursor.moveToNext()) {
                String value = cursor.getString(0);
                if (json != null) {
                    timeStamp = json.optString("timeStamp");
                    if (compareVersion(timeStamp, value) > 0) {//返回的版本更高，更新缓存
                        DatabaseManager.getInstance().execUpdate("UPDATE_BASE_DATA", new Object[]{timeStamp, json.toString(), "rulebasedata"});
                    } else {//使用缓存的规则基础数据
                        // If the cached JSON fails to parse, json keeps the incoming payload, but
                        // timeStamp is still set to the cached version.
                        try {
                            json = new JSONObject(cursor.getString(1));
                        } catch (JSONException e) {
                            Logger.e(e, "JSONException");
                        }
                        timeStamp = value;
                    }
                } else {//使用缓存的规则基础数据
                    timeStamp = value;
                    // If this parse fails, json stays null and the method returns at the null
                    // check below, leaving all fields unchanged.
                    try {
                        json = new JSONObject(cursor.getString(1));
                    } catch (JSONException e) {
                        Logger.e(e, "JSONException");
                    }
                }
            }
        } else {
            // No cached row yet, so the incoming payload is inserted as the first cached copy.
            timeStamp = json.optString("timeStamp");
            DatabaseManager.getInstance().execSQL("ADD_BASE_DATA", new Object[]{"rulebasedata", timeStamp, json.toString()});
        }
        cursor.close();
        // Only reached with null when the input was null and the cached JSON could not be parsed.
        if (json == null) {
            return;
        }
        // optInt returns 0 for an absent key, so a payload missing a key zeroes that field and
        // triggers a reload from its getter.
        callingAfter = json.optInt("callingAfter");
        countDownSec = json.optInt("countDownSec");
        taxiCountDownSec = json.optInt("taxiCountDownSec");
        bookTimeScope = json.optInt("bookTimeScope");
        dispatchQueryInterval = json.optInt("dispatchQueryInterval");
        afterDriverConfirmQueryInterval = json.optInt("afterDriverConfirmQueryInterval");
        taxiDispatchQueryInterval = json.optInt("taxiDispatchQueryInterval");
        appListUploadInterval = json.optInt("appListUploadInterval");
        requestToRecordThreshold = json.optInt("requestToRecordThreshold");
        // The payload key carries an "is" prefix that the field name drops.
        showCooperationInfo = json.optBoolean("isShowCooperationInfo");
        JSONObject landingDly = json.optJSONObject("landingDelay");
        // These nested objects are created once and reused; an absent key keeps the previously
        // parsed object rather than clearing it.
        if (landingDly != null) {
            if (landingDelay == null) {
                landingDelay = new StepRange();
            }
            landingDelay.onParser(landingDly);
        }
        JSONObject dipCop = json.optJSONObject("dispatchCopywriter");
        if (dipCop != null) {
            if (dispatchCopywriter == null) {
                dispatchCopywriter = new ExtraContent();
            }
            dispatchCopywriter.onParser(dipCop);
        }
        JSONObject dipTailCop = json.optJSONObject("dispatchTaxiCopywriter");
        if (dipTailCop != null) {
            if (dispatchTaxiCopywriter == null) {
                dispatchTaxiCopywriter = new ContentOneInfo();
            }
            dispatchTaxiCopywriter.onParser(dipTailCop);
        }
        recentCarInterval = json.optInt("recentCarInterval");
        minOrderDays = json.optInt("minOrderDays");
        maxOrderDays = json.optInt("maxOrderDays");
        orderPeriod = json.optInt("orderPeriod");
        severalDaysPickUp = json.optBoolean("severalDaysPickUp");
        showBattlePosition = json.optBoolean("showBattlePosition");
    }

    // Global defaults, used when no per-city rule overrides them
    private int getDefaultRecentCarInterval() {
        // A zero here means nothing has been parsed yet, so the cache is reread and a server fetch
        // is started. The value returned is whatever init() produced, because the fetch completes
        // later.
        if (recentCarInterval == 0) {
            init();
            fetchRuleFromServer();
        }
        return recentCarInterval;
    }

    private int getDefaultMinOrderDays() {
        if (minOrderDays == 0) {
            init();
            fetchRuleFromServer();
        }
        return minOrderDays;
    }

    private int getDefaultMaxOrderDays() {
        if (maxOrderDays == 0) {
            init();
            fetchRuleFromServer();
        }
        return maxOrderDays;
    }

    private int getDefaultOrderPeriod() {
        if (orderPeriod == 0) {
            init();
            fetchRuleFromServer();
        }
        return orderPeriod;
    }

    /**
     * A city rule value of 0 counts as unset. For example, a city recentCarInterval of 15 returns
     * 15, while 0 or no rule returns the global value.
     */
    public int getRecentCarInterval(String cityId) {
        int result;
        OrderRule orderRule = dataSource.getOrderRule(cityId);
        if (orderRule == null) {
            result = getDefaultRecentCarInterval();
        } else {
            int cityRecentCarInterval = orderRule.recentCarInterval;
            result = cityRecentCarInterval == 0 ? getDefaultRecentCarInterval() : cityRecentCarInterval;
        }
        return result;
    }

    public int getMinOrderDays(String cityId) {
        int result;
        OrderRule orderRule = dataSource.getOrderRule(cityId);
        if (orderRule == null) {
            result = getDefaultMinOrderDays();
        } else {
            int cityMinOrderDays = orderRule.minOrderDays;
            result = cityMinOrderDays == 0 ? getDefaultMinOrderDays() : cityMinOrderDays;
        }
        return result;
    }

    public int getMaxOrderDays(String cityId) {
        int result;
        OrderRule orderRule = dataSource.getOrderRule(cityId);
        if (orderRule == null) {
            result = getDefaultMaxOrderDays();
        } else {
            int cityMaxOrderDays = orderRule.maxOrderDays;
            result = cityMaxOrderDays == 0 ? getDefaultMaxOrderDays() : cityMaxOrderDays;
        }
        return result;
    }

    public int getOrderPeriod(String cityId) {
        int result;
        OrderRule orderRule = dataSource.getOrderRule(cityId);
        if (orderRule == null) {
            result = getDefaultOrderPeriod();
        } else {
            int cityOrderPeriod = orderRule.orderPeriod;
            result = cityOrderPeriod == 0 ? getDefaultOrderPeriod() : cityOrderPeriod;
        }
        return result;
    }

    /**
     * Unlike the int getters, this never triggers a reload and returns false until a parse sets
     * it.
     */
    public boolean isSeveralDaysPickUp() {
        return severalDaysPickUp;
    }

    public boolean isShowBattlePosition() {
        return showBattlePosition;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getOrderParamConfTS() {
        return dataSource.getTs();
    }

    /**
     * Only the in-memory stamps are cleared; the cached database row keeps its data.
     */
    public void resetTimeStamp() {
        timeStamp = "";
        dataSource.clearTs();
    }

    public StepRange getLandingDelay() {
        // A null landingDelay means no payload has carried "landingDelay" yet.
        if (landingDelay == null) {
            init();
            fetchRuleFromServer();
        }
        return landingDelay;
    }

    public int getCountDownSec() {
        if (countDownSec == 0) {
            init();
            fetchRuleFromServer();
        }
        return countDownSec;
    }

    public int getTaxiCountDownSec() {
        if (taxiCountDownSec == 0) {
            init();
            fetchRuleFromServer();
        }
        return taxiCountDownSec;
    }

    public int getCallingAfter() {
        if (callingAfter == 0) {
            init();
            fetchRuleFromServer();
        }
        return callingAfter;
    }

    public int getBookTimeScope() {
        if (bookTimeScope == 0) {
            init();
            fetchRuleFromServer();
        }
        return bookTimeScope;
    }

    public int getDispatchQueryInterval() {
        if (dispatchQueryInterval == 0) {
            init();
            fetchRuleFromServer();
        }
        return dispatchQueryInterval;
    }

    public int getAfterDriverConfirmQueryInterval() {
        if (afterDriverConfirmQueryInterval == 0) {
            init();
            fetchRuleFromServer();
        }
        return afterDriverConfirmQueryInterval;
    }

    public int getTaxiDispatchQueryInterval() {
        if (taxiDispatchQueryInterval == 0) {
            init();
            fetchRuleFromServer();
        }
        return taxiDispatchQueryInterval;
    }

    public int getRequestToRecordThreshold() {
        // Uses <= 0 rather than == 0, so a negative value from the payload also forces a reload.
        if (requestToRecordThreshold <= 0) {
            init();
            fetchRuleFromServer();
        }
        return requestToRecordThreshold;
    }

    public ExtraContent getDispatchCopywriter() {
        if (dispatchCopywriter == null) {
            init();
            fetchRuleFromServer();
        }
        return dispatchCopywriter;
    }

    public ContentOneInfo getDispatchTaxiCopywriter() {
        if (dispatchTaxiCopywriter == null) {
            init();
            fetchRuleFromServer();
        }
        return dispatchTaxiCopywriter;
    }

    private void fetchRuleFromServer() {
        // initialized, inherited from the parent class, allows only one request in flight. Both
        // callbacks reset it, so a later zero value can trigger another fetch.
        if (initialized) return;
        initialized = true;
        BaseRuleRequest request = new BaseRuleRequest();
        request.setRuleTs("");
        MapiClient.request(Sdk.getApplication(), request, new MapiCallback<HttpMapiResponse<BaseRuleResponse>>() {

            @Override
            public boolean onFailure(boolean isCached, Object resData) {
                initialized = false;
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<BaseRuleResponse> response) {
                initialized = false;
                try {
                    // The rule string from the response goes through onParser, which compares it
                    // with the cached version and updates or ignores it accordingly.
                    JSONObject jsonObject = new JSONObject(response.getContent().getRule());
                    RuleConfig.this.onParser(jsonObject);

                    // The database is closed only after a successful parse; a JSONException skips
                    // this close.
                    DatabaseManager.getInstance().close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                return false;
            }

            @Override
            public boolean onStart() {
                return false;
            }
        });
    }

    /**
     * The instance is created when the holder class is first loaded by getInstance, and class
     * initialisation guarantees it is built once.
     */
    public static class SingletonHolder {
        private static RuleConfig instance = new RuleConfig();
    }
}
