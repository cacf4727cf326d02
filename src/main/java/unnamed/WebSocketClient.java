/*
 * Keeps a websocket long connection for position uploads, with reconnects scheduled on its own
 * HandlerThread. The constructor checks the context, the order and the static useLongConnection
 * flag. initClient then starts the thread, configures the pm client, registers the listener and
 * connects. Listener callbacks maintain the connected and connecting flags and queue a reconnect
 * one minute after a 4100 disconnect. They also pass 201/202 results to processUploadResult, which
 * reports an error code to the UploadCallback. close tears down the handler, the thread and the
 * client.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amap.api.col.trace.jq;
import com.amap.api.col.trace.pm;
import com.amap.api.col.trace.pn;
import com.amap.api.col.trace.po;
import com.amap.api.col.trace.pq;

import org.json.JSONObject;

public final class WebSocketClient {
	
	private Context appContext;
	
	/**
	 * Static, so one switch covers every instance. Clearing it after construction makes the next
	 * isConnected or sendMessage call close the client.
	 */
	public static boolean useLongConnection = true;
	
	/**
	 * Besides logging, true also selects the driver upload type in processUploadResult. It stays
	 * false when the constructor returns early.
	 */
	private boolean logEnabled = false;
	
	/**
	 * Counts 4100 disconnects since the last 201/202 result. At five, no further retry is queued.
	 */
	private volatile int reconnectCount = 0;
	
	/**
	 * Volatile, so writes from the listener callbacks are seen by threads calling isConnected,
	 * sendMessage and reconnect.
	 */
	private volatile boolean connected = false;
	
	private volatile boolean connecting = false;
	
	private volatile boolean stopped = false;
	
	private WebSocketThread workerThread = null;
	
	private ReconnectHandler handler = null;
	
	private OrderProperty order = null;
	
	private String orderId = "";
	
	private UploadCallback callback = null;
	
	private pm client = null;
	
	// makes sure the "long connection disabled" warning is logged only once
	private boolean invalidLogged = false;
	
	private pn listener = new pn() {
		
		private final String tag = "SCTXWebSocketClient$webSocketClientListener";
		
		// Clears connecting and sets connected, which sendMessage requires before it will send.
		@Override
		public void a() {
			SctxLogger.logInfo(logEnabled, "websocket \u8fde\u63a5\u6210\u529f\uff01\uff01", 
					ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, tag, "onConnected")));
			connecting = false;
			
			connected = true;
		}
		
		@Override
		public void a(pq message) {
			int bizType = message.a();
			String content = message.c();
			handleServerMessage(bizType, content);
		}
		
		// Only biz types 201 and 202 call resetConnection. Other types are only logged.
		@Override
		public void a(int errorCode,pq message) {
			int bizType = message.a();
			SctxLogger.logWarn(logEnabled, "\u4f7f\u7528\u957f\u8fde\u63a5\u53d1\u9001\u6d88\u606f\u5931\u8d25\uff01\uff01bizType\uff1a"+bizType + ", messageId: "+message.b() +", errorCode: "+errorCode, 
					ReportEnvelope.create(new ReportOrderInfo (orderId, 0), new ExceptionDetail(false, tag, "onSendMsgFail")));
			switch(bizType) {
				// position upload failed: drop the connection
				case 201:
				case 202:
					resetConnection();
					break;
			}
		}
		
		// Every call here clears both flags, but only code 4100 queues a retry. A null handler
		// means close already ran, so nothing is queued.
		@Override
		public void a(int errorCode) {
			connecting = false;
			connected = false;
			if (errorCode == 4100) {
				if (handler == null) {
					return;
				}
				// Removing pending message 1 first keeps at most one retry queued. Example: the
				// fourth 4100 raises the count to 4 and queues a retry; the fifth reaches 5 and
				// stops retrying.
				handler.removeMessages(1);
				reconnectCount++;
				// give up on the long connection after five consecutive failures
				if (reconnectCount >= 5) {
					SctxLogger.logWarn(logEnabled, "websocket \u4e0a\u4f20\u4f4d\u7f6e\u8fde\u7eed\u5931\u8d25 " + reconnectCount + " \u6b21\uff0c\u4e0d\u518d\u4f7f\u7528\u957f\u94fe\u63a5", 
							ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient$webSocketClientListener", "onDisConnected")));
					return ;
				}
				// retry in one minute
				handler.sendEmptyMessageDelayed(1, 1 * 60 * 1000);
			}
		}
		
		// Clears both flags and logs, but queues no retry.
		@Override
		public void a(Exception ex) {
			connecting = false;
			connected = false;
			SctxLogger.logWarn(logEnabled, "websocket \u53d1\u751f\u5f02\u5e38\uff1a"+ex.getMessage(), 
					ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, tag, "onError")));
		}
	};

	/**
	 * Each early return leaves the thread, handler and client null, so sendMessage returns false.
	 * When only useLongConnection is off, order and orderId are still kept for logging.
	 */
	public WebSocketClient(Context context, UploadCallback callback, OrderProperty orderInfo, boolean logEnabled) {

		if (context == null) {
			ReportEnvelope env = ReportEnvelope.create(null, new ExceptionDetail(false, "SCTXWebSocketClient", "<init>"));
			SctxLogger.logError(logEnabled, "SCTXWebSocketClient<init>\u5f02\u5e38\uff01context\u4e3a\u7a7a\uff01\uff01", env, null);
			return;
		}
		
		if (orderInfo == null) {
			ReportEnvelope env = ReportEnvelope.create(null, new ExceptionDetail(false, "SCTXWebSocketClient", "<init>"));
			SctxLogger.logError(logEnabled, "SCTXWebSocketClient<init>\u5f02\u5e38\uff01\u8ba2\u5355\u4fe1\u606f\u4e3a\u7a7a\uff01\uff01", env, null);
			return;
		}
		this.order = orderInfo;
		this.orderId = order.getOrderId();
		if(!useLongConnection){
			SctxLogger.logWarn(logEnabled, "websocket \u5f53\u524d\u8bbe\u7f6e\u4e3a\u4e0d\u4f7f\u7528\u957f\u94fe\u63a5\u4e0a\u4f20\u4f4d\u7f6e\uff0c\u4e0d\u8fdb\u884c\u521d\u59cb\u5316\uff01", 
					ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "<init>")));
			return ;
		}
		
		this.logEnabled = logEnabled;
		
		this.callback = callback;
		
		appContext = context.getApplicationContext();
		
		initClient();
	}
	
	/**
	 * Whether messages can currently be sent over the websocket.
	 * Closes the client if long connections are disabled.
	 */
	public boolean isConnected() {
		// The warning is logged once per instance through invalidLogged, but close runs on every
		// call while the flag is off.
		if(!useLongConnection){
			if (!invalidLogged) {
				SctxLogger.logWarn(logEnabled, "websocket \u5f53\u524d\u8bbe\u7f6e\u4e3a\u4e0d\u4f7f\u7528\u957f\u94fe\u63a5\u4e0a\u4f20\u4f4d\u7f6e\uff01", 
						ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "isValid")));
				invalidLogged = true;		
			}
			close();
			return false;
		}
		
		return connected;
	}
	
	/**
	 * Calls client.a with the failure text only while connected, then clears both flags
	 * regardless. No retry is queued here.
	 */
	private void resetConnection() {
		if (client != null) {
			if (connected) {
				client.a(getFailureMessage());
			}
		}
		connected = false;
		connecting = false;
	}
	
	
	/**
	 * Checks run in order: the global flag (closing if it is off), then connected and client, then
	 * client.c(). true means only that client.a returned a non-empty message id.
	 */
	public boolean sendMessage(int type, String content) {
		if(!useLongConnection){
			SctxLogger.logWarn(logEnabled, "websocket \u5f53\u524d\u8bbe\u7f6e\u4e3a\u4e0d\u4f7f\u7528\u957f\u94fe\u63a5\u4e0a\u4f20\u4f4d\u7f6e, \u65e0\u6cd5\u53d1\u9001\u6d88\u606f\uff01", 
					ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "sendMsg")));
			close();
			return false;
		}
		
		if (!connected || client == null) {
			return false;
		}
		if(!client.c()){
			SctxLogger.logWarn(logEnabled, "\u957f\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u6682\u65f6\u65e0\u6cd5\u53d1\u9001\u6d88\u606f", 
					ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "sendMsg")));
			return false;
		}
		String messageId = client.a(type, content);
		
		if(TextUtils.isEmpty(messageId)){
			SctxLogger.logWarn(logEnabled, "\u4f7f\u7528\u957f\u8fde\u63a5\u53d1\u9001\u6d88\u606f\uff0c\u8fd4\u56de\u7684messageId\u4e3a\u7a7a", 
					ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "sendMsg")));
			return false;
		}
		
		return true;
	}

	/**
	 * Removes the handler's messages first so no queued reconnect runs, then quits the thread and
	 * calls client.d(). Each step checks for null, so repeated calls add nothing.
	 */
	public void close() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (workerThread != null) {
			workerThread.quit();
			workerThread = null;
		}
		if (client != null) {
			client.d();
		}
		client = null;
		connecting = false;
		connected = false;
	}
	
	private void initClient() {
		workerThread = new WebSocketThread("SCTXWebSocketThread");
		workerThread.start();
		// HandlerThread.getLooper waits until the thread has prepared its looper, so reconnects
		// run on the new thread.
		handler = new ReconnectHandler(workerThread.getLooper());
		
		po config = new po();
		String urls =  "wss://ric-ws.amap.com/ws/openapi/driver/sdk";
		// With debugEnabled, SctxConfig.wsUrl replaces the default server address.
		if (SctxConfig.debugEnabled) {
			urls = SctxConfig.wsUrl;
			SctxLogger.logInfo(logEnabled, "\u4f7f\u7528websocket\u670d\u52a1\u5730\u5740\uff1a"+urls, 
					ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "init")));
		}
		config.a(urls);
		config.b(orderId);
		config.f();
		config.b();
		config.a(SctxUtil.getSdkConfig());
		// A non-empty SctxConfig.token overrides the key here too.
		if(!TextUtils.isEmpty(SctxConfig.token)){
			config.c(SctxConfig.token);
			SctxLogger.logWarn(logEnabled, "websocket \u4f7f\u7528\u6d4b\u8bd5key: " + SctxConfig.token, 
					ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "init")));
		} else {
			config.c(jq.f(appContext));
		}
		
		
		client = new pm(appContext, config);
		
		// The listener is registered before connect, so the first connection callbacks reach it.
		client.a(listener);
		
		connect();
	}
	
	
	/**
	 * Only biz types 201 and 202 are handled, and each one resets reconnectCount before its result
	 * is parsed.
	 */
	private void handleServerMessage(int type, String message) {
		switch(type) {
			// position upload results
			case 201:
			case 202:
				reconnectCount = 0;
				processUploadResult(message);
				break;
		}
	}
	
	
	/**
	 * An empty response returns without calling the callback. errcode starts at 1000 and stays
	 * there if the JSON lacks errcode or another exception interrupts. A com.amap.sctx.core.c
	 * replaces it with its b() value. Example: {"errcode":10000} logs nothing, and the callback
	 * receives 10000 unchanged.
	 */
	private void processUploadResult(String response) {
		if (TextUtils.isEmpty(response)) {
			return;
		}
		String uploadType = "ws/upload/passengerPosition";
		if (logEnabled) {
			uploadType = "ws/upload/driverPosition";
		}
		
		int errcode = 1000;
		String errmsg = ErrorMessages.getMessage(1000);
		String errdetail = ErrorMessages.getMessage(1000);
		
		try {			
			PositionReporter.processResponse(appContext, response, uploadType, logEnabled);
			JSONObject json = new JSONObject(response);
			if (json.has("errcode")) {
				errcode = json.optInt("errcode");
				errmsg = json.optString("errmsg");
				if (json.has("errdetail")) {
					errdetail = json.optString("errdetail");
				}
						
				// Both 10000 and 0 count as success. Any other code is logged with the whole
				// response.
				if (errcode == 10000 || errcode == 0) {
				} else {
					ReportEnvelope env = ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "processUploadPositionResult"));
					SctxLogger.logWarn(logEnabled, "\u901a\u8fc7WS\u4e0a\u4f20\u4f4d\u7f6e\u4fe1\u606f\u5931\u8d25\uff01info\uff1a"+json.toString(), env);
				}
			}
		} catch (com.amap.sctx.core.c e) {
			errcode = e.b();
			ReportEnvelope env = ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "processUploadPositionResult"));
			SctxLogger.logError(logEnabled, "\u901a\u8fc7WS\u4e0a\u4f20\u4f4d\u7f6e\u4fe1\u606f\uff0c\u9274\u6743\u5931\u8d25\uff01errorCode: "+e.b()+", detail: "+e.a(), env, null);
		} catch (Throwable ex) {
			ReportEnvelope env = ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "processUploadPositionResult"));
			SctxLogger.logError(logEnabled, "\u89e3\u6790\u901a\u8fc7WS\u8fd4\u56de\u7684tsapi\u4fe1\u606f\u5f02\u5e38\uff01", env, ex);
		}finally {
			// always report the resulting error code
			if (callback != null) {
				callback.onResult(errcode);
			}
		}
	}
	
	/**
	 * Runs on the worker thread's looper. Only message 1, which the disconnect callback queues, is
	 * acted on.
	 */
	public final class ReconnectHandler extends Handler {
		
		ReconnectHandler(Looper looper) {
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				reconnect();
			}
		}
	}
	
	private void connect() {
		if (client == null) {
			return;
		}
		SctxLogger.logInfo(logEnabled, "\u5f00\u59cb\u5efa\u7acbwebsocket\u8fde\u63a5",ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "connect")));
		client.a();
		connecting = true;
	}
	
	/**
	 * Skipped after close, and while an attempt is pending or connected, so a stale retry cannot
	 * start a second attempt. Retries call client.b() rather than the client.a() used by connect.
	 */
	private void reconnect() {
		if (client == null) {
			return;			
		}
		if (connecting || connected) {
			return;
		}
		SctxLogger.logInfo(logEnabled, "retry connect to websocket server...",
				ReportEnvelope.create(new ReportOrderInfo(orderId, 0), new ExceptionDetail(false, "SCTXWebSocketClient", "reConnect")));
		client.b();
		connecting = true;
	}
	
	private static String getFailureMessage() {
		return "upload position info failed.";
	}
	
	
	/**
	 * Catches and prints any throwable from looper setup or the message loop, so such a failure
	 * ends the thread without propagating.
	 */
	public final class WebSocketThread extends HandlerThread {
		WebSocketThread(String name) {
			super(name);
		}
		
		
		@Override
		protected void onLooperPrepared() {
			try {
				super.onLooperPrepared();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		
		@Override
		public void run() {
			try {
				super.run();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	/**
	 * Receives the errcode of each non-empty upload result: the server value, the 1000 default, or
	 * the code from the com.amap.sctx.core.c exception.
	 */
	public static interface UploadCallback {
		void onResult(int errcode);
	}

}
