/*
 * Declares the request sent by the authorization screen; it adds only the edaijia auth endpoint
 * path.
 */
package com.lorvalix.utcar.usercenter.edrivingservice.request;

import com.lorvalix.base.mapi.HttpMapiRequest;

/**
 * 代驾服务授权
 */

public class DrivingServiceAuthorRequest extends HttpMapiRequest {

	@Override
	public String apiPath() {
		return "/resource/m/ucar/third/edaijia/auth";
	}
}
