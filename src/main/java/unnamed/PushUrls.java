/*
 * Builds the signed keep-alive url. The query holds order and user fields, a key and an optional
 * cpProduct, and is followed by a ts value from jt.a() and an scode that jt.a(context, ts, params)
 * computes over the sorted, decoded query. The key follows the same SctxConfig.token rule as the
 * websocket config, and cpProduct follows the same user-type rule as ExchangeMessageJson. Any
 * throwable leaves the result null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.trace.jq;
import com.amap.api.col.trace.jt;
import com.amap.sctx.request.push.e;

import java.net.URLDecoder;
import java.util.Arrays;

public final class PushUrls {

	/**
	 * Builds the signed keep-alive url used to request the push token.
	 * Returns null if anything fails.
	 */
	public static String buildKeepAliveUrl(e request,Context context) {
		String urlStr = null;

		try{
			
			StringBuilder sb = new StringBuilder();
			// Values are appended as they are, without URL encoding.
			sb.append("appName=").append(request.a());
			sb.append("&orderId=").append(request.b());
			sb.append("&sdkType=").append(request.c());
			sb.append("&userType=").append(request.d());
			sb.append("&userId=").append(request.e());
			// A non-empty SctxConfig.token replaces the key from jq.f(context) both in the url and
			// in the signed parameters.
			if(TextUtils.isEmpty(SctxConfig.token)){
				sb.append("&key=").append(jq.f(context));	
			}else{
				sb.append("&key=").append(SctxConfig.token);
				SctxLogger.logDebug(true, "apush token \u4f7f\u7528\u6d4b\u8bd5\u73af\u5883key:"+SctxConfig.token, 
						ReportEnvelope.create(null, new ExceptionDetail(false, "SCTXApushTokenCreator", "generateTokenUrl")));
			}
			
			// userType 1 adds productId and userType 0 adds driverProductId. Other types, or an
			// empty id, add no cpProduct, so it is also absent from the signed string.
			if((request.d()) == 1){
				if(!SctxUtil.isNullString(AbstractBasicHandler.productId)){
					sb.append("&cpProduct=").append(AbstractBasicHandler.productId);
					SctxLogger.logDebug(true, "apush token \u4f7f\u7528\u4f20\u5165\u7684productId: " + AbstractBasicHandler.productId, 
							ReportEnvelope.create(null, new ExceptionDetail(false, "SCTXApushTokenCreator", "generateTokenUrl")));
				
				}	
			}
			if((request.d()) == 0){
				if(!SctxUtil.isNullString(AbstractBasicHandler.driverProductId)){
					sb.append("&cpProduct=").append(AbstractBasicHandler.driverProductId);
					SctxLogger.logDebug(true, "apush token \u4f7f\u7528\u4f20\u5165\u7684\u53f8\u673a\u65b9productId: " + AbstractBasicHandler.driverProductId, 
							ReportEnvelope.create(null, new ExceptionDetail(false, "SCTXApushTokenCreator", "generateTokenUrl")));
				
				}	
			}
			
			
			// the scode signature is computed over the sorted, decoded parameters
			String paramString = normalizeQuery(sb.toString());
			
			StringBuffer sb2 = new StringBuffer();
						
			// Outside debug the fixed host is used. In debug SctxConfig.keepAliveUrl is used,
			// which may or may not already end with '?'.
			if(!SctxConfig.debugEnabled){
				sb2.append("https://tsapi.amap.com/v1/push/kpalive");
			} else {
				sb2.append(SctxConfig.keepAliveUrl);
			}
			// An empty keepAliveUrl makes charAt(-1) throw, and the catch turns that into a null
			// result.
			if(sb2.charAt(sb2.length() - 1) != '?'){
				sb2.append("?");
			}
			sb2.append(sb.toString());
			// The same value goes into the url as ts and into the signature. Neither ts nor scode
			// is part of paramString.
			String encodedValue = jt.a();
			sb2.append("&ts=").append(encodedValue);
			
			String scode = jt.a(context, encodedValue, paramString);
			
			sb2.append("&scode=" + scode);
			urlStr = sb2.toString();
			
		} catch (Throwable e){
			e.printStackTrace();
		}
		
		return urlStr;
	}
	
	/**
	 * Splits the query on '&', sorts the parts and joins them URL-decoded.
	 */
	private static String normalizeQuery(String paramString) {
		// Example: "userType=1&appName=x" splits into two parts, which sort as whole name=value
		// strings into "appName=x&userType=1".
		String[] queryParam = paramString.split("&");
		Arrays.sort(queryParam);
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < queryParam.length; i++) {
			buffer.append(decodeUtf8(queryParam[i])).append("&");
		}
		String newQuery = buffer.toString();
		int queryLength = newQuery.length();
		// Drops the trailing '&'. An empty input yields just "&", of length 1, so the input itself
		// is returned.
		if (queryLength > 1) {
			return (String) newQuery.subSequence(0, queryLength - 1);
		} else {
			return paramString;
		}
	}
	
	/**
	 * A null part comes back null. A part that URLDecoder rejects, such as one with a stray '%',
	 * becomes an empty string.
	 */
	private static String decodeUtf8(String tempKey) {
		if (tempKey == null) {
			return tempKey;
		} else {
			try {
				return URLDecoder.decode(tempKey, "utf-8");
			} catch (Exception e) {
			}
		}
		return "";
	}
	
	
	
}
