/*
 * Assembles two JSON strings by hand with StringBuilder. buildMessageJson writes the fields of an
 * exchange message, plus a cpProduct taken from the static product ids in AbstractBasicHandler
 * that depends on the user type; ExchangeRequest encrypts this string and sends it as its body.
 * buildRouteJson writes a route-selection reply whose dataType is chosen from flags in a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.sctx.request.push.exchange.b;

public final class ExchangeMessageJson {

	
	/**
	 * Builds the JSON body of an exchange message.
	 */
	public static String buildMessageJson(b message) {
			StringBuilder stringBuilder = new StringBuilder();
			
			stringBuilder.append("{");
			// appName, userId, orderId and sdkType are wrapped in quotes. userType through data
			// are appended bare, so their string forms must already be valid JSON literals, and
			// data goes in as a nested value.
			stringBuilder.append("\"appName\":\"").append(message.a).append("\",");
			stringBuilder.append("\"userId\":\"").append(message.b).append("\",");
			stringBuilder.append("\"orderId\":\"").append(message.c).append("\",");
			stringBuilder.append("\"sdkType\":\"").append(message.d).append("\",");
			stringBuilder.append("\"userType\":").append(message.e).append(",");
			stringBuilder.append("\"msgType\":").append(message.f).append(",");
			stringBuilder.append("\"reliable\":").append(message.g).append(",");
			stringBuilder.append("\"receiver\":").append(message.h).append(",");
			stringBuilder.append("\"data\":").append(message.i);
			
			// Only userType 1 adds productId and only userType 0 adds driverProductId. Any other
			// type, or an empty id, leaves cpProduct out, and the two cases can never both match.
			if(message.e == 1){
				if(!SctxUtil.isNullString(AbstractBasicHandler.productId)){
					stringBuilder.append(",\"cpProduct\":\"").append(AbstractBasicHandler.productId).append("\"");
					SctxLogger.logDebug(true, "\u53f8\u673a\u7aef\u4e0a\u4f20exchange\u6d88\u606f\uff0c\u4f7f\u7528\u4f20\u5165\u7684productId: " + AbstractBasicHandler.productId, 
							ReportEnvelope.create(null, new ExceptionDetail(false, "SCTXApushExChangeMessageUtil", "generateApushMessageJson")));
				}
			}
			
			if(message.e == 0){
				if(!SctxUtil.isNullString(AbstractBasicHandler.driverProductId)){
					stringBuilder.append(",\"cpProduct\":\"").append(AbstractBasicHandler.driverProductId).append("\"");
					SctxLogger.logDebug(true, "\u4e58\u673a\u7aef\u4e0a\u4f20exchange\u6d88\u606f\uff0c\u4f7f\u7528\u4f20\u5165\u7684\u53f8\u673a\u65b9productId: " + AbstractBasicHandler.driverProductId, 
							ReportEnvelope.create(null, new ExceptionDetail(false, "SCTXApushExChangeMessageUtil", "generateApushMessageJson")));
				}
			}
			
			stringBuilder.append("}");
			
			return stringBuilder.toString();
	}
	
	
	/**
	 * Example: route "r1", cmdid "c9", errdetail "ok", a null latLng, orderState -1 and an empty
	 * bundle give
	 * {"data":{"selectRouteId":"r1","errcode":0,"errdetail":"ok"},"isreply":0,"cmdid":"c9","dataType":"dt_selectpath"}.
	 */
	public static String buildRouteJson(String selectRouteId,String cmdid,String errdetail,LatLng latLng,int orderState,Bundle bundle) {
		
		boolean selectRouteOnBoardByPassengerSelf = false;
		String dataType = null;
		// A null bundle throws inside the try and the error is only printed. The defaults false
		// and null remain, so dataType falls back to dt_selectpath.
		try {
			selectRouteOnBoardByPassengerSelf = bundle.getBoolean("selectRouteOnBoardByPassengerSelf",false);
			
			dataType = bundle.getString("dataType",null);
			
		}catch(Throwable e) {
			e.printStackTrace();
		}
		
		StringBuilder strBdr = new StringBuilder();
		strBdr.append("{");
			strBdr.append("\"data\":{");
			
				strBdr.append("\"selectRouteId\":\"").append(selectRouteId).append("\",");
				// -1 means there is no order state, and the key is then left out.
				if (orderState != -1) {
					strBdr.append("\"orderStatus\":").append(orderState).append(",");
				}
				if (latLng != null) {
					strBdr.append("\"passengerLat\":\"").append(latLng.latitude).append("\",");
					strBdr.append("\"passengerLng\":\"").append(latLng.longitude).append("\",");
				}
				// errdetail has no trailing comma, so it must stay the last entry of data.
				strBdr.append("\"errcode\":0,");
				strBdr.append("\"errdetail\":\"").append(errdetail).append("\"");
			strBdr.append("},");
			strBdr.append("\"isreply\":0,");
			strBdr.append("\"cmdid\":\"").append(cmdid).append("\",");
			// The passenger-self flag forces 0_5, otherwise a non-empty bundle dataType is used,
			// otherwise dt_selectpath. Each branch only opens the quote, and the append below
			// closes it.
			if(selectRouteOnBoardByPassengerSelf){
				strBdr.append("\"dataType\":\"0_5");
			} else {
				if(!TextUtils.isEmpty(dataType)){
					strBdr.append("\"dataType\":\"").append(dataType);
				} else {
					strBdr.append("\"dataType\":\"dt_selectpath");
				}
			}
			strBdr.append("\"");
		strBdr.append("}");
		
		return strBdr.toString();
	}	

}
