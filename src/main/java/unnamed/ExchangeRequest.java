/*
 * Sends an exchange message to v1/push/exchange as a binary body. The body is the message's JSON
 * from ExchangeMessageJson, UTF-8 encoded and passed through SctxUtil.encryptData. The query
 * carries the key from jq.f and cipher=1, and the JSON reply is turned into a c holding errcode,
 * errmsg and errdetail.
 */
package unnamed;

import android.content.Context;

import com.amap.api.col.trace.jq;
import com.amap.api.col.trace.lh;
import com.amap.sctx.request.push.exchange.b;
import com.amap.sctx.request.push.exchange.c;
import com.amap.sctx.request.push.exchange.e;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ExchangeRequest extends AbstractBasicHandler {

	private byte[] cachedBody = null;
	
	public ExchangeRequest(Context context, e exchangeMessage) {
		super(context, exchangeMessage);
		binary = true;
		
		// User type 0 switches the handler to driver mode. A null message or any other type leaves
		// the inherited setting.
		if(exchangeMessage.hm() != null && exchangeMessage.hm().h == 0){
			isDriverMode =true;
		}
	}

	@Override
	public Map<String, String> buildParams() {
		Map<String,String> params = new HashMap<String, String>(8);

		params.put("key", jq.f(context));
		params.put("cipher", "1");
		
		return params;
	}
	
	@Override
	public byte[] getEntityBytes() {
		synchronized(this) {
			if(null != cachedBody) {
				return cachedBody;
			}
			try {
				b message = ((e) request).hm();
				String jsonString = ExchangeMessageJson.buildMessageJson(message);
				
				
				// Any failure while encoding or encrypting is reported through lh.c, and the
				// method then returns null.
				byte[] bytes = SctxUtil.encryptData(jsonString.getBytes("utf-8"));
				return bytes;
			}
			catch (Throwable e) {
				lh.c(e, this.getClass().getSimpleName(), "getEntityBytes");
			}
			return null;
		}
	}
	
	@Override
	protected String getApiName() {
		return "v1/push/exchange";
	}
	
	@Override
	protected Object parseResult(String rawData) throws Throwable {
		return parseExchangeResult(rawData);
	}
	
	private static c parseExchangeResult(String rawData) throws Throwable {
		
		JSONObject json = new JSONObject(rawData);
		
		// Without an errcode field the result is -1 with empty texts. Unlike ReplyRequest, 10000
		// is passed on unchanged.
		int errcode = -1;
		String errmsg = "";	
		String errdetail = "";

		if (json.has("errcode")) {
			errcode = json.optInt("errcode");
			errmsg = json.optString("errmsg");
			errdetail = json.optString("errdetail");
		}
		
		c contentData = new c();
		contentData.a = errcode;
		contentData.b = errmsg;
		contentData.c = errdetail;
		
		return contentData;
	}
}
