/*
 * Keeps one in-memory copy of the text base data, a JSON document stored in a local database row
 * keyed "textbasedata" and refreshed by a server request. onParser compares an incoming document
 * with the stored row by timestamp and writes the row when needed. It then fills the plain string
 * fields on the calling thread and posts a background task that fills the arrays, the
 * error-message map, the bank maps and the fee object from the same document. A getter that finds
 * its value empty calls init, which reruns onParser with no input to reload the row, and then
 * fetchBaseDataFromServer, whose success callback passes the response back into onParser.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.request.BaseTextRequest;
import com.lorvalix.base.biz.basedata.response.BaseTextResponse;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;

import com.orhanobut.logger.Logger;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础数据缓存
 */
public final class BaseDataConfig extends CacheVersionChecker {

    /**
     * Static hook read by the PatchProxy.proxy calls in this class; when the proxy reports
     * isSupported, the method returns at once with the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder idiom: the single instance is built when InstanceHolder is first touched, which
     * happens on the first getInstance call, and JVM class initialisation makes that happen once.
     */
    public static class InstanceHolder {
        private static BaseDataConfig instance = new BaseDataConfig();
    }

    /**
     * Set by onParser to either the incoming document's timeStamp or the stored row's, whichever
     * is kept; clearTimeStamp resets it to its starting value.
     */
    private String timeStamp = "";
    /**
     * The whole document last accepted by onParser; every parseXxx method reads from this field,
     * so it must be assigned before the background task is posted.
     */
    private JSONObject data;
    private String[] couponUsages;
    private String frozenMoneyDesc;
    private String creditDesc;
    private String insuranceDesc;
    private String cooperationVehicleDesc;
    private String invoiceRemarks[];
    private String entAdvancedInvoiceRemarks[];
    private String activityLongDesc;
    private String rechargeCardDesc;
    private String activityDeadLine;
    private String activityShortDescs[];
    private String creditCardTips[];
    private String creditCardIncTips[];
    private String entCreditCardTips[];
    private String poiDescs[];
    private String checkAllowDriverCall;
    private String electricInvoiceAlert;
    private String deleteOrderTip;
    /**
     * These maps are created once and never replaced, except errorMessages, which each load swaps
     * for a new, fully filled map. The bank maps are never cleared, so entries
     * from an earlier load stay until the same bankAbbr overwrites them.
     */
    private volatile Map<String, Object> errorMessages = new HashMap<>();
    private Map<String, String> bankImgSrcs = new HashMap<>();
    private Map<String, String> bankFontColors = new HashMap<>();
    private Map<String, String> bankStartColors = new HashMap<>();
    private Map<String, String> bankEndColors = new HashMap<>();
    private String acceptCooperationDesc;
    private String cooperationEditDesc;
    private String cooperationSettingText;
    private String cooperationSettingTextSec;
    private JSONArray invoiceRegionalCascade;
    private String realNameAuthDesc;
    /**
     * Stays null until parseFeeDesc finds a feeDesc object; getFeeDesc treats null as not loaded.
     */
    private JSONObject feeDesc;
    private String supernatantDesc;
    private String multiOrderDesc;
    private String battleIcon;
    private String newIcon;

    /**
     * Private so the holder's instance is the only one.
     */
    private BaseDataConfig(){

    }

    public static BaseDataConfig getInstance(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3273, new Class[0], BaseDataConfig.class);
        if (result.isSupported) {
            return (BaseDataConfig) result.result;
        }
        return InstanceHolder.instance;
    }

    @Override
    public void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3274, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Passes the same key, "textbasedata", that onParser uses for the database row.
        updateTimeStamp("textbasedata");
    }

    /**
     * Passing null means onParser only reads the stored row and never writes to the database, so
     * this is a local reload with no network use.
     */
    public void init(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3275, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        onParser(null);
    }

    /**
     * Without input (json == null) the stored row is the only source; with input the row is
     * inserted, overwritten or preferred depending on the timestamp check. Fields are only
     * overwritten, never cleared, so a document lacking a key keeps the old value for array and
     * map fields, while optString fields become empty strings.
     */
    @Override
    public void onParser(JSONObject json){
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 3276, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Column 0 of each row is read as the timestamp and column 1 as the JSON text.
        Cursor ca = DatabaseManager.getInstance().rawQuery("GET_BASE_DATA", new String[]{"textbasedata"});
        final int count = ca.getCount();
        // No stored row: an incoming document is inserted as is; with no input there is nothing to
        // load, so the cursor is closed before the early return.
        if (count == 0) {
            if (json != null) {
                timeStamp = json.optString("timeStamp");
                DatabaseManager.getInstance().execSQL("ADD_BASE_DATA", new Object[]{"textbasedata", timeStamp, json.toString()});
            } else {
                ca.close();
                return;
            }
        } else if (count > 0) {
            // For each row: if compareVersion(incoming, stored) is positive, the row is
            // overwritten and the incoming document is kept; otherwise the stored timestamp and
            // text replace the incoming ones, so a document not judged newer is discarded in
            // favour of the row.
            while (ca.moveToNext()) {
                String ts = ca.getString(0);
                if (json != null) {
                    timeStamp = json.optString("timeStamp");
                    if (compareVersion(timeStamp, ts) > 0) {
                        DatabaseManager.getInstance().execUpdate("UPDATE_BASE_DATA", new Object[]{timeStamp, json.toString(), "textbasedata"});
                        continue;
                    }
                }
                timeStamp = ts;
                try {
                    json = new JSONObject(ca.getString(1));
                } catch (JSONException e) {
                    Logger.e(e, "JSONException");
                }
            }
        }
        ca.close();

        // Nothing to apply: all cached fields keep their previous values.
        if (json == null) return;
        this.data = json;
        this.frozenMoneyDesc = this.data.optString("frozenMoneyDesc");
        this.creditDesc = this.data.optString("creditDesc");
        this.insuranceDesc = this.data.optString("insuranceDesc");
        this.cooperationVehicleDesc = this.data.optString("cooperationVehicleDesc");
        this.checkAllowDriverCall = this.data.optString("checkAllowDriverCall");
        this.acceptCooperationDesc = this.data.optString("acceptCooperationDesc");
        this.cooperationEditDesc = this.data.optString("cooperationEditDesc");
        this.cooperationSettingText = this.data.optString("cooperationSettingText");
        this.cooperationSettingTextSec = this.data.optString("cooperationSettingTextSec");
        this.electricInvoiceAlert = this.data.optString("electricInvoiceAlert");
        this.deleteOrderTip = this.data.optString("deletOrderTip");
        this.realNameAuthDesc = this.data.optString("realNameAuthDesc");
        this.invoiceRegionalCascade = this.data.optJSONArray("invoiceRegionalCascade");
        // json and this.data are the same object at this point, so reading from either gives the
        // same values.
        this.supernatantDesc = json.optString("supernatantDesc");
        this.multiOrderDesc = json.optString("multiOrderDesc");
        this.battleIcon = json.optString("battleIcon");
        this.newIcon = json.optString("newIcon");

        // These fields are filled later on another thread, so right after onParser returns they
        // can still hold their earlier values or null. The task reads this.data when it runs, so
        // if a later onParser has replaced it by then, the newer document is the one parsed.
        BackgroundTaskThread.getInstance().post(new BackgroundTaskThread.Task() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3321, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Each parse reads this.data on its own and writes only its own fields, so the
                // order of these calls does not change the result.
                parseCouponUsage();
                parseInvoiceRemark();
                parseEntAdvancedInvoiceRemark();
                parseActivityDesc();
                parseErrorMessage();
                parseCreditCardTip();
                parseEntCreditCardTip();
                parseCreditCardIncTip();
                parsePoiDesc();
                parseBankImgs();
                parseFeeDesc();
            }
        });
    }

    /**
     * Missing key: the earlier array is kept. An empty JSON array gives a zero-length array, which
     * getCouponUsages treats the same as not loaded and answers with a reload.
     */
    private void parseCouponUsage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3277, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONArray tips = this.data.optJSONArray("couponUsage");
        if (tips != null) {
            couponUsages = new String[tips.length()];
            for (int i = 0; i < tips.length(); i++) {
                couponUsages[i] = tips.optString(i);
            }
        }
    }

    /**
     * Same pattern as parseCouponUsage, for the invoiceRemark key.
     */
    private void parseInvoiceRemark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3278, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONArray tips = this.data.optJSONArray("invoiceRemark");
        if (tips != null) {
            invoiceRemarks = new String[tips.length()];
            for (int i = 0; i < tips.length(); i++) {
                invoiceRemarks[i] = tips.optString(i);
            }
        }
    }

    /**
     * Same pattern as parseCouponUsage, for the entAdvancedInvoiceRemark key.
     */
    private void parseEntAdvancedInvoiceRemark() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3279, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONArray tips = this.data.optJSONArray("entAdvancedInvoiceRemark");
        if (tips != null) {
            entAdvancedInvoiceRemarks = new String[tips.length()];
            for (int i = 0; i < tips.length(); i++) {
                entAdvancedInvoiceRemarks[i] = tips.optString(i);
            }
        }
    }

    /**
     * Missing activityDesc leaves all four fields unchanged; missing shortDesc inside it leaves
     * only activityShortDescs unchanged while the three strings are still overwritten.
     */
    private void parseActivityDesc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3280, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONObject activityDesc = this.data.optJSONObject("activityDesc");
        if (activityDesc != null) {
            activityLongDesc =  activityDesc.optString("longDesc");
            rechargeCardDesc = activityDesc.optString("rechargeCardDesc");
            activityDeadLine = activityDesc.optString("deadLine");
            JSONArray tips = activityDesc.optJSONArray("shortDesc");
            if (tips != null) {
                activityShortDescs = new String[tips.length()];
                for (int i = 0; i < tips.length(); i++) {
                    activityShortDescs[i] = tips.optString(i);
                }
            }
        }
    }

    /**
     * All three keys are always put, with empty strings for absent ones, so once any errorMessage
     * object arrives the map has size 3 and getNetworkErrorMessage stops reloading. The map is
     * built fully before the single assignment, so a reader of the volatile field never sees it
     * half filled.
     */
    private void parseErrorMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3281, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONObject tips = this.data.optJSONObject("errorMessage");
        if (tips != null) {
            Map<String, Object> messages = new HashMap<>();
            messages.put("noSignal", tips.optString("noSignal"));
            messages.put("notServing", tips.optString("notServing"));
            messages.put("timeout", tips.optString("timeout"));
            errorMessages = messages;
        }
    }

    /**
     * Same pattern as parseCouponUsage; the loop bound is the new array's length, which equals
     * tips.length().
     */
    private void parseCreditCardTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3282, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONArray tips = this.data.optJSONArray("creditCardTip");
        if (tips != null) {
            creditCardTips = new String[tips.length()];
            for (int i = 0; i < creditCardTips.length; i++) {
                creditCardTips[i] = tips.optString(i);
            }
        }
    }

    /**
     * Same pattern as parseCreditCardTip, for the creditCardIncTip key.
     */
    private void parseCreditCardIncTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3283, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONArray tips = this.data.optJSONArray("creditCardIncTip");
        if (tips != null) {
            creditCardIncTips = new String[tips.length()];
            for (int i = 0; i < creditCardIncTips.length; i++) {
                creditCardIncTips[i] = tips.optString(i);
            }
        }
    }

    /**
     * Same pattern as parseCreditCardTip, for the entCreditCardTip key.
     */
    private void parseEntCreditCardTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONArray tips = this.data.optJSONArray("entCreditCardTip");
        if (tips != null) {
            entCreditCardTips = new String[tips.length()];
            for (int i = 0; i < entCreditCardTips.length; i++) {
                entCreditCardTips[i] = tips.optString(i);
            }
        }
    }

    /**
     * Same pattern as parseCouponUsage, for the poiDesc key.
     */
    private void parsePoiDesc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3285, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONArray tips = this.data.optJSONArray("poiDesc");
        if (tips != null) {
            poiDescs = new String[tips.length()];
            for (int i = 0; i < tips.length(); i++) {
                poiDescs[i] = tips.optString(i);
            }
        }
    }

    /**
     * Each element must be a JSON object; any other element makes the cast throw
     * ClassCastException, which ends this parse and the later parseFeeDesc in the same task. All
     * four maps are written with the same bankAbbr key, which keeps them aligned for
     * getBankColors.
     */
    private void parseBankImgs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3286, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        JSONArray tips = this.data.optJSONArray("bankImgs");
        if (tips != null) {
            int size = tips.length();
            for (int i = 0; i < size; i++) {
                JSONObject object = (JSONObject) tips.opt(i);
                if(object != null && object.optString("bankAbbr") != null){
                    bankImgSrcs.put(object.optString("bankAbbr"),object.optString("bankImgSrc"));
                    bankFontColors.put(object.optString("bankAbbr"),object.optString("fontColor"));
                    bankStartColors.put(object.optString("bankAbbr"),object.optString("startColor"));
                    bankEndColors.put(object.optString("bankAbbr"),object.optString("endColor"));
                }
            }
        }
    }

    /**
     * Unlike the other parsers this always assigns, so a document without feeDesc sets the field
     * back to null and getFeeDesc returns to its not-loaded path.
     */
    private void parseFeeDesc() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3287, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.feeDesc = this.data.optJSONObject("feeDesc");
    }

    /**
     * No patch check here; the value is the initial empty string until onParser keeps a timestamp.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Only the in-memory field is reset; the database row and the parsed data stay as they are.
     */
    public void clearTimeStamp() {
        this.timeStamp = "";
    }

    /**
     * When StringUtils2.isEmpty reports the value empty, init reloads the stored row on this
     * thread, which may fill the field before it is returned, and a server fetch starts whose
     * result only reaches later calls.
     */
    public String getSupernatantDesc(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3288, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (StringUtils2.isEmpty(supernatantDesc)) {
            init();
            fetchBaseDataFromServer();
        }
        return supernatantDesc;
    }

    public String getMultiOrderDesc(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3289, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (StringUtils2.isEmpty(multiOrderDesc)) {
            init();
            fetchBaseDataFromServer();
        }
        return multiOrderDesc;
    }

    public String getBattleIcon(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3290, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (StringUtils2.isEmpty(battleIcon)) {
            init();
            fetchBaseDataFromServer();
        }
        return battleIcon;
    }

    public String getNewIcon(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3291, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (StringUtils2.isEmpty(newIcon)) {
            init();
            fetchBaseDataFromServer();
        }
        return newIcon;
    }

    /**
     * couponUsages is filled by the background task, so the init call here does not fill it before
     * the return; a first call can still return null, and a later call sees the parsed array.
     */
    public String[] getCouponUsages() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3292, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if (couponUsages == null || couponUsages.length == 0) {
            init();
            fetchBaseDataFromServer();
        }
        return couponUsages;
    }

    public String getFrozenMoneyDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3293, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty is true for both null and "", so either state triggers the reload.
        if (TextUtils.isEmpty(frozenMoneyDesc)){
            init();
            fetchBaseDataFromServer();
        }
        return frozenMoneyDesc;
    }

    public String[] getInvoiceRemarks() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3295, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if (invoiceRemarks == null || invoiceRemarks.length == 0) {
            init();
            fetchBaseDataFromServer();
        }
        return invoiceRemarks;
    }

    public String[] getEntAdvancedInvoiceRemarks() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3296, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if (entAdvancedInvoiceRemarks == null || entAdvancedInvoiceRemarks.length == 0) {
            init();
            fetchBaseDataFromServer();
        }
        return entAdvancedInvoiceRemarks;
    }

    /**
     * Like getCouponUsages, the reload fills this array asynchronously, so the value returned by
     * this call may still be null or empty.
     */
    public String[] getCreditCardIncTips() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3298, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if (creditCardIncTips == null || creditCardIncTips.length == 0) {
            init();
            fetchBaseDataFromServer();
        }
        return creditCardIncTips;
    }

    public String[] getEntCreditCardTips() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3299, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if (entCreditCardTips == null || entCreditCardTips.length == 0) {
            init();
            fetchBaseDataFromServer();
        }
        return entCreditCardTips;
    }

    public String[] getPoiDescs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3304, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if (poiDescs == null || poiDescs.length == 0) {
            init();
            fetchBaseDataFromServer();
        }
        return poiDescs;
    }

    /**
     * The map stays empty until a document with an errorMessage object is parsed. If noSignal is
     * missing or empty, the text falls back to the app string resource found by the name
     * network_response_error through ResourceUtils.
     */
    public String getNetworkErrorMessage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3305, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (this.errorMessages.size() == 0) {
            init();
            fetchBaseDataFromServer();
        }
        // The cast holds because parseErrorMessage puts only String values into the map.
        String message = (String) errorMessages.get("noSignal");
        if (TextUtils.isEmpty(message)) {
            Context context = PilotApp.getInstance().getBaseContext();
            int resId = ResourceUtils.getIdentifier(context, "network_response_error", "string");
            message = context.getString(resId);
        }
        return message;
    }

    /**
     * The reload is triggered while the map is empty, but the lookup happens at once, so a first
     * call usually gets null; HashMap.get also returns null for an unknown bank key.
     */
    public String getBankImgSrc(String key){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 3306, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if(bankImgSrcs != null) {
            if (bankImgSrcs.size() == 0) {
                init();
                fetchBaseDataFromServer();
            }
            return bankImgSrcs.get(key);
        }else{
            return "";
        }
    }

    /**
     * Returns font, start and end colours in that order, each null for an unknown key. The size of
     * bankImgSrcs stands in for all four maps because parseBankImgs fills them together.
     */
    public String[] getBankColors(String key){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 3307, new Class[]{String.class}, String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        if(bankImgSrcs != null) {
            if (bankImgSrcs.size() == 0) {
                init();
                fetchBaseDataFromServer();
            }
            return new String[]{bankFontColors.get(key),bankStartColors.get(key),bankEndColors.get(key)};
        }else{
            return null;
        }
    }

    /**
     * The cached JSONArray itself is returned, so changes made by a caller change the cached data.
     */
    public JSONArray getInvoiceRegionalCascade() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3310, new Class[0], JSONArray.class);
        if (result.isSupported) {
            return (JSONArray) result.result;
        }
        if (invoiceRegionalCascade == null || invoiceRegionalCascade.length() == 0) {
            init();
            fetchBaseDataFromServer();
        }
        return invoiceRegionalCascade;
    }

    public String getInsuranceDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3312, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(insuranceDesc)){
            init();
            fetchBaseDataFromServer();
        }
        return insuranceDesc;
    }

    public String getCooperationVehicleDesc() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3313, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(cooperationVehicleDesc)){
            init();
            fetchBaseDataFromServer();
        }
        return cooperationVehicleDesc;
    }

    public String getCheckAllowDriverCall() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3314, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(checkAllowDriverCall)){
            init();
            fetchBaseDataFromServer();
        }
        return checkAllowDriverCall;
    }

    public String getElectricInvoiceAlert() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3317, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(electricInvoiceAlert)){
            init();
            fetchBaseDataFromServer();
        }
        return electricInvoiceAlert;
    }

    /**
     * 获取费用说明
     * @param type key inside the fee description object
     * @return the description, or "" while the data is not loaded yet
     */
    public String getFeeDesc(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 3318, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (feeDesc == null) {
            init();
            fetchBaseDataFromServer();
            return "";
        }
        // optString also returns "" for a type not present in the object, so a caller cannot tell
        // a missing key from a load in progress.
        return feeDesc.optString(type);
    }

    public String getDeleteOrderTip(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3319, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unlike the other string getters this returns "" right after the reload, even if init has
        // just filled the field from the stored row.
        if (TextUtils.isEmpty(deleteOrderTip)){
            init();
            fetchBaseDataFromServer();
            return "";
        }
        return deleteOrderTip;
    }

    // Requests the text base data again, unless a request is already running.
    private void fetchBaseDataFromServer(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3320, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (initialized) return;

        initialized = true;
        final BaseTextRequest request = new BaseTextRequest();
        request.setTextTs("");
        MapiClient.send(Sdk.getApplication(), request, new MapiCallback<HttpMapiResponse<BaseTextResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<BaseTextResponse> mapiResponse) {

                PatchProxyResult result = PatchProxy.proxy(new Object[]{mapiResponse}, this, changeQuickRedirect, false, 3322, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Cleared before parsing, so a JSONException below still lets the next getter
                // start a new request.
                initialized = false;
                try {
                    JSONObject json = new JSONObject(mapiResponse.getContent().getText());
                    // The response goes through the same timestamp check as a stored load, so it
                    // replaces the row only when compareVersion judges it newer.
                    onParser(json);
                    DatabaseManager.getInstance().close();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isAbandon, Object e) {
                // Clearing the flag on failure lets the next getter that finds its value empty
                // retry the request.
                initialized = false;
                return false;
            }

            @Override
            public boolean isCacheEnabled() {
                return false;
            }
        });
    }
}
