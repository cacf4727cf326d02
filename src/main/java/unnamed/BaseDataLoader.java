/*
 * Fetches three sets of reference data (info, rules and text) plus a base config from the server,
 * and hands each reply to the holder that owns it: BaseDataManager, RuleConfig or BaseDataConfig.
 * Each incremental load reads that holder's stored timestamps into a request and sends it through
 * MapiClient with a callback. On success the callback parses the reply's JSON string into a
 * JSONObject for the same holder's onParser, then closes DatabaseManager. loadBasePrimitives
 * instead asks for all three sets in one request and reports the outcome to a DataLoadListener,
 * while init, refresh and clear act on the same holders in a fixed order. Every method first asks
 * PatchProxy whether a replacement body is registered under changeQuickRedirect and, when
 * isSupported, returns that result instead of running its own code.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.request.BaseInfoRequest;
import com.lorvalix.base.biz.basedata.request.BasePrimitiveRequest;
import com.lorvalix.base.biz.basedata.request.BaseRuleRequest;
import com.lorvalix.base.biz.basedata.request.BaseTextRequest;
import com.lorvalix.base.biz.basedata.response.BaseInfoResponse;
import com.lorvalix.base.biz.basedata.response.BasePrimitiveResponse;
import com.lorvalix.base.biz.basedata.response.BaseRuleResponse;
import com.lorvalix.base.biz.basedata.response.BaseTextResponse;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.sdk.Sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础数据加载类
 */

public class BaseDataLoader {
    /**
     * Passed to PatchProxy.proxy at the start of each method here; each anonymous callback
     * declares its own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context argument is neither stored nor used, so a loader holds no state and all its work
     * goes through the holders' getInstance() objects.
     */
    public BaseDataLoader(Context context) {
    }

    /**
     * Not a singleton: unless redirected, every call builds a new loader from the application's
     * base context, which the constructor then ignores.
     */
    public static BaseDataLoader getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3425, new Class[0], BaseDataLoader.class);
        if (proxyResult.isSupported) {
            return (BaseDataLoader) proxyResult.result;
        }
        return new BaseDataLoader(PilotApp.getInstance().getBaseContext());
    }

    /**
     * 加载所有需要请求的数据
     */
    public static void loadAll(RequestContext requestContext) {
        if (PatchProxy.proxy(new Object[]{requestContext}, null, changeQuickRedirect, true, 3426, new Class[]{RequestContext.class}, Void.TYPE).isSupported) {
            return;
        }
        //请求基础信息
        loadBaseInfo(requestContext);
        //加载基础的规则数据
        loadBaseRule(requestContext);
        //加载基础的文案数据
        loadBaseText(requestContext);
        // Sent last, with the same request context as the three loads above.
        BaseConfig.getInstance().requestBaseConfig(requestContext);
    }

    /**
     * 请求基础数据
     */
    private static void loadBaseInfo(RequestContext requestContext) {
        if (PatchProxy.proxy(new Object[]{requestContext}, null, changeQuickRedirect, true, 3427, new Class[]{RequestContext.class}, Void.TYPE).isSupported) {
            return;
        }
        // All eleven timestamps come from BaseDataManager, and the reply is parsed back into it,
        // so the holder that supplies the stamps is also the one that receives the new data.
        BaseDataManager baseDataManager = BaseDataManager.getInstance();
        BaseInfoRequest baseInfoRequest = new BaseInfoRequest();
        // Field names and getter names do not match one to one (the city stamp takes getVersion,
        // the airport stamp takes getCarModelVersion, and so on); moving a getter to another
        // setter changes which stored value is sent under that field.
        baseInfoRequest.setCityTs(baseDataManager.getVersion());
        baseInfoRequest.setFaceValueTs(baseDataManager.getLanguageVersion());
        baseInfoRequest.setCountryCodeTs(baseDataManager.getCountryVersion());
        baseInfoRequest.setAirportTs(baseDataManager.getCarModelVersion());
        baseInfoRequest.setTrainStationTs(baseDataManager.getBrandVersion());
        baseInfoRequest.setInvoiceCountTs(baseDataManager.getCurrencyVersion());
        baseInfoRequest.setServiceCityTs(baseDataManager.getBaseVersion());
        baseInfoRequest.setDriverLabelTs(baseDataManager.getCityVersion());
        baseInfoRequest.setCarGroupTs(baseDataManager.getCarGroupTs());
        baseInfoRequest.setCarGroupServiceTs(baseDataManager.getCarGroupServiceTs());
        baseInfoRequest.setSysCommonLanguageTs(baseDataManager.getSysCommonLanguageTs());
        // Each of the three loads sends its own request with its own callback, so a parse failure
        // in one set leaves the other two sets untouched.
        MapiClient.send(requestContext, baseInfoRequest, new MapiCallback<HttpMapiResponse<BaseInfoResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<BaseInfoResponse> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3434, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A null result or null content skips parsing, so BaseDataManager keeps what it
                // already held and DatabaseManager is not closed.
                if (result != null && result.getContent() != null) {
                    try {
                        // If getInfo() is not valid JSON, the constructor throws JSONException
                        // before onParser runs, so neither the parse nor the database close
                        // happens and the error is only printed.
                        JSONObject jsonInfo = new JSONObject(result.getContent().getInfo());
                        BaseDataManager.getInstance().onParser(jsonInfo);
                        DatabaseManager.getInstance().close();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Every callback in this class returns false after its work; the value goes back
                // to MapiClient, which decides what it means.
                return false;
            }

            // Failure and cancellation do nothing, leaving the holder's data and timestamps as
            // they were.
            @Override
            public boolean onFailure(boolean errCodeValid, Object errResult) {
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
    }

    /**
     * 请求基础规则
     *
     * @param requestContext requestContext
     */
    public static void loadBaseRule(RequestContext requestContext) {
        if (PatchProxy.proxy(new Object[]{requestContext}, null, changeQuickRedirect, true, 3428, new Class[]{RequestContext.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseRuleRequest request = new BaseRuleRequest();
        // Both stamps are read from RuleConfig, the same holder that onParser below feeds with the
        // reply.
        request.setRuleTs(RuleConfig.getInstance().getTimeStamp());
        request.setOrderParamConfTS(RuleConfig.getInstance().getOrderParamConfTS());
        MapiClient.send(requestContext, request, new MapiCallback<HttpMapiResponse<BaseRuleResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<BaseRuleResponse> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3435, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                try {
                    // As with the info load, a JSONException from the rule string skips both
                    // RuleConfig.onParser and the database close.
                    JSONObject jsonObj = new JSONObject(result.getContent().getRule());
                    RuleConfig.getInstance().onParser(jsonObj);
                    DatabaseManager.getInstance().close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean errCodeValid, Object errResult) {
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
    }

    /**
     * 请求基础文案数据
     *
     * @param requestContext requestContext
     */
    public static void loadBaseText(RequestContext requestContext) {
        if (PatchProxy.proxy(new Object[]{requestContext}, null, changeQuickRedirect, true, 3429, new Class[]{RequestContext.class}, Void.TYPE).isSupported) {
            return;
        }
        BaseTextRequest request = new BaseTextRequest();
        // The single text stamp comes from BaseDataConfig, which also parses the reply below.
        request.setTextTs(BaseDataConfig.getInstance().getTimeStamp());
        MapiClient.send(requestContext, request, new MapiCallback<HttpMapiResponse<BaseTextResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<BaseTextResponse> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3436, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                try {
                    JSONObject jsonTxt = new JSONObject(result.getContent().getText());
                    BaseDataConfig.getInstance().onParser(jsonTxt);
                    DatabaseManager.getInstance().close();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean errCodeValid, Object errResult) {
                return false;
            }

            @Override
            public boolean onCancel() {
                return false;
            }
        });
    }

    /**
     * 清理数据
     */
    public static void clear() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3430, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each holder is reset in its own way: RuleConfig resets its stamp, BaseDataConfig clears
        // its stamp and BaseDataManager clears its cache, while BaseConfig is left as it is.
        RuleConfig.getInstance().resetTimeStamp();
        BaseDataConfig.getInstance().clearTimeStamp();
        BaseDataManager.getInstance().clearCache();
    }

    /**
     * 初始化基础数据
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3431, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The three holders are initialised first, then DatabaseManager is closed, and BaseConfig
        // is initialised only after that close.
        BaseDataManager.getInstance().init();
        RuleConfig.getInstance().init();
        BaseDataConfig.getInstance().init();
        DatabaseManager.getInstance().close();
        BaseConfig.getInstance().init();
    }

    /**
     * 进行数据刷新
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls onFinish on the same three holders in the same order as init; BaseConfig and
        // DatabaseManager are not touched here.
        BaseDataManager.getInstance().onFinish();
        RuleConfig.getInstance().onFinish();
        BaseDataConfig.getInstance().onFinish();
    }


    /**
     * 请求全量基础数据
     */
    public void loadBasePrimitives(final DataLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 3433, new Class[]{DataLoadListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base config (health code cities, grey screens, ...) comes with the base data, as in loadAll.
        BaseConfig.getInstance().requestBaseConfig(Sdk.getApplication());
        // Both this request and the config request go out under Sdk.getApplication() rather than a
        // caller's RequestContext, so the caller passes in only a listener.
        BasePrimitiveRequest request = new BasePrimitiveRequest();
        // All twelve stamps get the same literal rather than the stored versions the incremental
        // loads read, so no holder's stored version goes into this request.
        request.setRuleTs("");
        request.setServiceCityTs("");
        request.setInvoiceCountTs("");
        request.setFaceValueTs("");
        request.setDriverLabelTs("");
        request.setAirportTs("");
        request.setCarGroupServiceTs("");
        request.setCarGroupTs("");
        request.setCityTs("");
        request.setCountryCodeTs("");
        request.setTextTs("");
        request.setSysCommonLanguageTs("");
        MapiClient.send(Sdk.getApplication(), request, new MapiCallback<HttpMapiResponse<BasePrimitiveResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<BasePrimitiveResponse> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 3437, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                try {
                    // All three JSON strings are parsed before any holder is updated, so if any
                    // one of them is malformed, none of the three onParser calls runs.
                    JSONObject textObj = new JSONObject(result.getContent().getText());
                    JSONObject ruleObj = new JSONObject(result.getContent().getRule());
                    JSONObject infoObj = new JSONObject(result.getContent().getInfo());
                    // Unlike the single loads, no DatabaseManager close follows these parses.
                    BaseDataManager.getInstance().onParser(infoObj);
                    BaseDataConfig.getInstance().onParser(textObj);
                    RuleConfig.getInstance().onParser(ruleObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The listener hears onSuccess whenever this callback runs, even after a
                // JSONException stopped the parse, so the call alone does not tell it whether the
                // holders were updated.
                if (listener != null) {
                    listener.onSuccess();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean errCodeValid, Object errResult) {
                // The boolean argument is boxed as a Byte of 1 or 0 in the proxy's argument array,
                // while the declared parameter type stays Boolean.TYPE.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(errCodeValid ? (byte) 1 : (byte) 0), errResult}, this, changeQuickRedirect, false, 3438, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // Only this request reports failure to a caller; the incremental loads ignore
                // theirs.
                if (listener != null) {
                    listener.onFailure();
                }
                return false;
            }
        });
    }

    /**
     * Neither call carries data, so a listener that wants the loaded values reads them from the
     * holders after onSuccess.
     */
    public interface DataLoadListener {

        void onSuccess();

        void onFailure();
    }
}
