/*
 * Runs one network request of generic type T and turns its reply into a result of type V.
 * Subclasses supply the API path, the parameters and the text parser; this class builds the URL,
 * headers and parameters that the transport superclass asks for. execute() drives the call through
 * ml, choosing the send path from requestMethod and binary, retrying up to retryCount attempts,
 * decoding the UTF-8 body through parseResult and logging timing for each attempt. getParams() can
 * replace the key, can add a product id, and adds ts and scode, and toJson() renders the same
 * request pieces as a JSON string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.trace.jp;
import com.amap.api.col.trace.jt;
import com.amap.api.col.trace.jv;
import com.amap.api.col.trace.jx;
import com.amap.api.col.trace.kb;
import com.amap.api.col.trace.kd;
import com.amap.api.col.trace.ml;
import com.amap.api.col.trace.mm;
import com.amap.api.col.trace.mn;
import com.amap.sctx.core.c;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONObject;

public abstract class AbstractBasicHandler<T, V> extends jx {

	/**
	 * Stays null when the one-argument constructor is used.
	 */
	protected T request;

	protected Context context;
	/**
	 * 请求失败重连的次数
	 */
	protected int retryCount = 1;
	/**
	 * When true, the octet-stream content type is sent, ml.a is used, and parameters go into the
	 * URL if there is no entity body; when false, ml.f is used and cpProduct may be added to the
	 * parameters.
	 */
	protected boolean binary = true;

	/**请求方式 */
	protected int requestMethod = 1;
	/**debug模式*/
	public boolean debugMode = false;
	/**true: 为司机 false:为用户*/
	protected boolean isDriverMode = false;

	/**
	 * Shared by all handlers and read only for non-binary requests: driver mode sends productId as
	 * cpProduct, user mode sends driverProductId.
	 */
	public static String productId;
	public static String driverProductId;
	
	/**
	 * Holds the last URL built; while it is still empty, debug mode logs the base address, so that
	 * log appears once per instance.
	 */
	private String cachedUrl;

	public AbstractBasicHandler(final Context context) {
		init(context, null);
	}

	public AbstractBasicHandler(final Context context, T request) {
		init(context, request);
	}

	/**
	 * Both constructors route here, setting socket and connection timeouts of 30000 ms and
	 * resetting retryCount to 1.
	 */
	private void init(final Context context, T request) {
		this.context = context;
		this.request = request;
		retryCount = 1;
		setSoTimeout(30000);
		setConnectionTimeout(30000);
	}
	
	@Override
	public String getURL() {
		StringBuilder url = new StringBuilder();
		if (!SctxConfig.debugEnabled) {
			url.append("https://tsapi.amap.com/");
		} else {
			url.append(SctxConfig.httpBaseUrl);
			if (TextUtils.isEmpty(cachedUrl)) {
				SctxLogger.logDebug(isDriverMode, "使用tsapi服务地址：" + SctxConfig.httpBaseUrl, 
						ReportEnvelope.create(null, new ExceptionDetail(false, "AbstractBasicHandler", "getURL")));
			}
		}
		String url_ = getApiName();
		if (!TextUtils.isEmpty(url_))
			url.append(url_);
		// Example: base plus API name "x", params {a=1} and no entity gives base + "x?a=1";
		// getParams runs on every call, so ts and scode are recomputed unless buildParams already
		// supplied them.
		if (binary) {
			byte[] entity = getEntityBytes();
			Map<String, String> params = getParams();
			if (params != null && params.size() > 0 && (entity == null || entity.length == 0)) {
				url.append("?");
				url.append(buildQuery(params));
			}
		}
		cachedUrl = url.toString();
		return cachedUrl;
	}

	/**
	 * An empty body yields null without calling parseResult; a c thrown by the parser passes
	 * through unchanged, and any other failure becomes a protocol c.
	 */
	private V parseResponse(byte[] responseBody) throws c {
		try {
			String newRespStr = new String(responseBody, "utf-8");
			if ("".equals(newRespStr)) {
				return null;
			}
			PositionReporter.onResponse(context,
					newRespStr, getApiName(), isDriverMode);
			return parseResult(newRespStr);
		} catch (c e) {
			throw e;
		} catch (Throwable e1) {
			throw new c("协议解析错误 - ProtocolException");
		}
	}

	/**
	 * 重试下载
	 */
	public final V execute() throws c {
		V data = null;
		// The counter is advanced inside the body: success sets i to retryCount to end the loop,
		// and a null response or a failure increments it.
		for (int i = 0; i < retryCount; ) {
			mn mn = null;
			UriDetail uriDetail = new UriDetail(getApiName());
			long t1 = System.currentTimeMillis();
			JSONObject detail = new JSONObject();
			StringBuilder logBuilder = new StringBuilder();
			logBuilder.append("请求服务接口：" + getApiName());
			boolean succeeded = false;
			try {
				detail.put("startTime", t1);
				ml.c();
				setProxy(kb.a(this.context));
				mn = sendRequest(requestMethod, this);
				if (mn != null) {
					data = decodeBody(mn.a);
					i = retryCount;
				} else {
					SctxLogger.logWarn(isDriverMode, getApiName() + " 请求返回的内容为空", 
							ReportEnvelope.create(null, new UriDetail(getApiName())));
					// A null response uses up an attempt; if every attempt returns null, data
					// stays null and execute returns null without throwing.
					i++;
				}
				logBuilder.append("成功！");
				succeeded = true;
			} catch (jp e) {
				logBuilder.append(", 失败！！");
				logBuilder.append("错误信息：" + e.a() + e.b());
				// On the last attempt, connection-type messages map to a single connection c and
				// all others carry e.a(); with retryCount 3, the first two failures each wait 1000
				// ms and try again.
				if (++i >= retryCount) {
					if ("http连接失败 - ConnectionException".equals(e.getMessage()) ||
							"socket 连接异常 - SocketException".equals(e.getMessage()) ||
							"未知的错误".equals(e.a()) ||
							"服务器连接失败 - UnknownServiceException".equals(e.getMessage())) {
						throw new c("http或socket连接失败 - ConnectionException");
					}
					throw new c(e.a());
				} else {
					try {
						// An interrupt during the wait ends the retries at once and throws.
						Thread.sleep(1000);
					} catch (InterruptedException e1) {
						if ("http连接失败 - ConnectionException".equals(e.getMessage()) ||
								"socket 连接异常 - SocketException".equals(e.getMessage()) ||
								"服务器连接失败 - UnknownServiceException".equals(e.getMessage())) {
							throw new c("http或socket连接失败 - ConnectionException");
						}
						throw new c(e.a());
					}
				}
			} catch (c e) {
				// Parse failures are retried like transport failures, and the last one is rethrown
				// as a new c built from e.b() and e.a().
				++i;
				if (i >= retryCount) {
					throw new c(e.b(), e.a());
				}
			} catch (Throwable e) {
				logBuilder.append(", 异常！！" + e.getMessage());
				throw new c("未知错误");
			} finally {
				// Runs after every attempt, including ones that throw; logging errors are
				// swallowed so they cannot replace the request's own result or exception.
				try {
					detail.put("endTime", System.currentTimeMillis());
					detail.put("duration", System.currentTimeMillis() - t1);
					if (mn != null) {
						detail.put("gsid", mn.d);
						detail.put("csid", mn.c);
					}
					uriDetail.setDetail(detail.toString());
					if (succeeded) {
						SctxLogger.logInfo(isDriverMode, logBuilder.toString(),
								ReportEnvelope.create(null, uriDetail));
					} else {
						SctxLogger.logWarn(isDriverMode, logBuilder.toString(),
								ReportEnvelope.create(null, uriDetail));
					}
				} catch (Throwable t) {
					// ignore
				}
			}

		}
		return data;
	}

	/**
	 * Returns null for an unknown method value.
	 */
	private mn sendRequest(int method, mm handler) throws jp {
		if (method == 1) {
			return binary ? ml.a(handler, false) : ml.f(handler, false);
		} else if (method == 2) {
			return binary ? ml.a(handler, true) : ml.f(handler, true);
		}
		return null;
	}
	
	/**
	 * Per instance, so the test key is logged only once for each handler.
	 */
	private boolean testKeyLogged = false;

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = buildParams();
		if (params != null && params.size() > 0) {
			// Only an existing key entry is replaced; parameter maps without a key are left
			// unchanged.
			if (!TextUtils.isEmpty(SctxConfig.token) && params.containsKey("key")) {
				if (!testKeyLogged) {
					SctxLogger.logDebug(isDriverMode, getApiName() + "使用测试环境key：" + SctxConfig.token,
							ReportEnvelope.create(null, new ExceptionDetail(false, "AbstractBasicHandler", "getParams")));
					testKeyLogged = true;
				}
				params.put("key", SctxConfig.token);
			}
			if (!binary) {
				if (isDriverMode) {
					if (!SctxUtil.isNullString(productId) && !params.containsKey("cpProduct")) {
						params.put("cpProduct", productId);
						SctxLogger.logDebug(isDriverMode, getApiName() + "使用传入的productId：" + productId, 
								ReportEnvelope.create(null, new ExceptionDetail(false, "AbstractBasicHandler", "getParams")));
					}
				} else {
					if (!SctxUtil.isNullString(driverProductId) && !params.containsKey("cpProduct")) {
						params.put("cpProduct", driverProductId);
						SctxLogger.logDebug(isDriverMode, getApiName() + "使用传入的司机方productId：" + driverProductId, 
								ReportEnvelope.create(null, new ExceptionDetail(false, "AbstractBasicHandler", "getParams")));
					}
				}
			}
			// scode comes from jt.a using the context, ts and the query text that kd.b makes from
			// the map at this point, so it covers the key and cpProduct changes above; a map that
			// already holds ts or scode gets neither added.
			if (!params.containsKey("ts") && !params.containsKey("scode")) {
				String query = kd.b(params);
				String ts = jt.a();
				String scode = jt.a(context, ts, query);
				params.put("ts", ts);
				params.put("scode", scode);
			}
			return params;
		} else {
			// A null or empty map from buildParams yields null, so getURL adds no query.
			return null;
		}
	}

	protected abstract V parseResult(String result) throws Throwable;

	public abstract Map<String, String> buildParams();

	/**
	 * 请求地址相关路径
	 */
	protected abstract String getApiName();

	protected String getExtraUrl() {
		return null;
	}

	/**
	 * 请求地址后的参数
	 */
	public String getQuery() {
		// Read by toJson as the "query" field.
		return "";
	}

	@Override
	public byte[] getEntityBytes() {
		return null;
	}

	@Override
	public Map<String, String> getRequestHead() {
		// A new map is built on each call, so callers such as toJson can change it freely.
		Map<String, String> headers = new HashMap<String, String>(8);
		if (binary) {
			headers.put("Content-Type", "application/octet-stream");
		}
		headers.put("Accept-Encoding", "gzip");
		headers.put("User-Agent", "AMAP_SDK_Android_SCTX_5.1.0");
		headers.put("X-INFO", jt.b(context));
		headers.put("platinfo", String.format(Locale.US, "platform=Android&sdkversion=%s&product=%s", "5.1.0", "sctx"));
		headers.put("logversion", "2.1");
		return headers;
	}
	
	@Override
	public String getSDKName() {
		return "sctx";
	}
	
	/**
	 * Pairs are joined with & in the map's iteration order, and null values become empty; for
	 * example, {a="1 b", c=null} gives "a=1+b&c=".
	 */
	private static String buildQuery(Map<String, String> params) {
		if (params == null) {
			return null;
		}
		StringBuilder query = new StringBuilder();
		Set<Entry<String, String>> entries = params.entrySet();
		for (Entry<String, String> entry : entries) {
			String key = entry.getKey();
			String value = entry.getValue();
			if (value == null) {
				value = "";
			}
			if (query.length() > 0) {
				query.append("&");
			}

			query.append(URLEncoder.encode(key));

			query.append("=");

			query.append(URLEncoder.encode(value));
		}
		return query.toString();
	}

	private V decodeBody(byte[] result) throws c {
		return parseResponse(result);
	}

	public final String toJson() {
		// A random csid is added and X-INFO dropped from the headers; if any step throws, the
		// stack trace is printed and the partly filled JSON is still returned.
		JSONObject json = new JSONObject();
		try {
			Map<String, String> params = getParams();
			json.put("query", getQuery());
			json.put("params", buildQuery(params));
			Map<String, String> headers = getRequestHead();
			// 生成一个csid信息
			headers.put("csid", SctxUtil.randomUuid());
			if (headers != null && headers.size() > 0) {
				headers.remove("X-INFO");
				JSONObject headJson = new JSONObject();
				Set<Entry<String, String>> entries = headers.entrySet();
				for (Entry<String, String> entry : entries) {
					headJson.put(entry.getKey(), entry.getValue());
				}
				json.put("headers", headJson);
			}
			json.put("body", jv.b(getEntityBytes()));
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
