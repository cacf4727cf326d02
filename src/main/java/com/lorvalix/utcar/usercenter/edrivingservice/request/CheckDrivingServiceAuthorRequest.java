/*
 * Declares an API request with no fields of its own, set apart only by the edaijia cache endpoint
 * path.
 */
package com.lorvalix.utcar.usercenter.edrivingservice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 检查代驾服务授权情况
 */

public class CheckDrivingServiceAuthorRequest extends HttpMapiRequest {

	@Override
	public String apiPath() {
		return "/resource/m/ucar/third/edaijia/cache";
	}
}
