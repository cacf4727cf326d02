/*
 * Posts a reply to an exchange command to v1/push/exchange/command/reply. The code, message and
 * command id are copied from the reply object at construction. They are sent as a plain JSON body
 * with a JSON content type and the key from jq.f.
 */
package unnamed;

import android.content.Context;

import com.amap.api.col.trace.jq;
import com.amap.sctx.request.push.exchange.log.b;
import com.amap.sctx.request.push.exchange.log.c;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Request replying to an exchange command.
 */
public final class ReplyRequest extends AbstractBasicHandler {

	private byte[] cachedBody = null;
	
	private int code;
	
	private String message;
	
	private String commandId;
	
	/**
	 * The three values are copied once, so later changes to replyMessage do not reach the request.
	 */
	public ReplyRequest(Context context, c replyMessage) {
		super(context);
		binary = true;
		
		code = replyMessage.a;
		
		message = replyMessage.b;
		
		commandId = replyMessage.c;
		
	}

	
	@Override
	public byte[] getEntityBytes() {
		try {
			// The body is built on the first call and reused after that. getBytes() uses the
			// platform default charset.
			if(null != cachedBody) {
				return cachedBody;
			}
			JSONObject jsonObject = new JSONObject();
			
			jsonObject.put("code", code);
			
			// org.json drops a key whose put value is null, so a null message or command id is
			// left out of the body.
			jsonObject.put("msg", message);
			
			jsonObject.put("cmdId", commandId);
			
			cachedBody = jsonObject.toString().getBytes();
			return cachedBody;
		}  catch (Throwable e) {
			// Failures are swallowed and return null. cachedBody stays null, so the next call
			// tries again.
			return null;
		}
	}
	
	@Override
	public Map<String, String> buildParams() {
		Map<String,String> params = new HashMap<String, String>(4);

		params.put("key", jq.f(context));
		return params;
	}

	@Override
	public Map<String, String> getRequestHead() {
		Map<String, String> headers = super.getRequestHead();
		headers.put("Content-Type", "application/json");
		return headers;
	}
	
	@Override
	protected String getApiName() {
		return "v1/push/exchange/command/reply";
	}
	
	@Override
	protected Object parseResult(String rawData) throws Throwable {
		return parseReplyResult(rawData);
	}
	
	private static b parseReplyResult(String rawData) throws Throwable {
		
		JSONObject json = new JSONObject(rawData);
		
		int errcode = -1;
		String errmsg = "";	
		String errdetail = "";

		// A reply without errcode gives -1 and empty texts. For example, 10000 becomes 0 below,
		// while 20001 is kept as is.
		if (json.has("errcode")) {
			errcode = json.optInt("errcode");
			errmsg = json.optString("errmsg");
			errdetail = json.optString("errdetail");
		}
		
		b contentData = new b();
		// 10000 is treated as success
		contentData.a = errcode == 10000 ? 0 : errcode;
		contentData.b = errmsg;
		contentData.c = errdetail;
		
		
		return contentData;
	}
	
}
