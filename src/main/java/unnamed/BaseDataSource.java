/*
 * Fetches base data from the server once, hands the parsed JSON to onParser, and lets each
 * subclass reconcile it with its own database row. onRequest sends the request through MapiClient
 * and, when a response arrives, turns the content's info string into a JSONObject for onParser.
 * init runs onParser(null) so a subclass works from its stored row alone. Each guarded method
 * first asks PatchProxy and, when the call is reported as supported, returns that result and skips
 * its own body.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.biz.basedata.response.BaseInfoResponse;
import com.lorvalix.base.mapi.HttpMapiRequest;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseDataSource extends CacheVersionChecker implements BaseData {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every instance and subclass shares it; it maps a service type id to its city ids,
     * and in the code shown only ServiceCityData fills it.
     */
    protected static final Map<Integer, List<Integer>> cityListsByType = new HashMap<>();
    /**
     * 异步初始化
     */
    @Override
    public void onRequest(HttpMapiRequest request) {
        if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 3401, new Class[]{HttpMapiRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is set before sending and cleared only in onResponse or onError, so a call made
        // while a request is outstanding is dropped.
        if (initialized) {
            return;
        }
        initialized = true;
        MapiClient.send(Sdk.getApplication(), request, new MapiCallback<HttpMapiResponse<BaseInfoResponse>>() {


            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean shouldRetry() {
                // A failed request is not retried here; onError clears the flag so a later
                // onRequest call can send again.
                return false;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<BaseInfoResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 3405, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Cleared before the checks, so the guard reopens even when the response is empty
                // or fails to parse.
                initialized = false;
                if (response == null || response.getContent() == null) {
                    return false;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.getContent().getInfo());
                    // If the info string is not valid JSON, the exception skips both onParser and
                    // the database close.
                    onParser(jsonObject);
                    DatabaseManager.getInstance().close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onError(boolean isCache, Object error) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isCache ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 3406, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                initialized = false;
                return false;
            }
        });
    }

    /**
     * 同步初始化
     */
    @Override
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Null means there is no server data, so a subclass reads only its stored row and returns
        // at once when there is none.
        onParser(null);
    }

    /**
     * 解析数据,实现类负责实现
     */
    @Override
    public void onParser(JSONObject jsonObject) {
    }



    public JSONObject getTimeStamp(JSONObject baseResponse) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseResponse}, this, changeQuickRedirect, false, 3403, new Class[]{JSONObject.class}, JSONObject.class);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // The caller must pass a non-null response; OrderParamConfData overrides this to read
        // ruleTimeStamp instead.
        return baseResponse.optJSONObject("timeStamp");
    }


    //从数据库中获取row0、row1数据;然后比较数据库的time0与服务器端的time1：
    //time0与time1比较，如果time1大，则取time1对应value值覆盖row0并更新数据库里time，return value值；
    //如果time0大,则取row1的值。

    /**
     * 获取服务器时间戳,实现类负责实现
     */
    @Override
    public String getTs() {
        // Empty by default; a subclass returns the stamp it chose during onParser.
        return "";
    }

    /**
     * 清除服务器时间戳
     */
    @Override
    public void clearTs() {

    }

}
