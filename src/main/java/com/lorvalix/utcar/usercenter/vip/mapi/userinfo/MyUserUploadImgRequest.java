/*
 * Supplies only the member image upload path, extending HttpMultiMapiRequest rather than
 * HttpMapiRequest, with no fields of its own.
 */
package com.lorvalix.utcar.usercenter.vip.mapi.userinfo;

import com.lorvalix.base.mapi.HttpMultiMapiRequest;

public class MyUserUploadImgRequest extends HttpMultiMapiRequest {
	@Override
	public String apiPath() {
		return "/resource/m/ucar/crm/member/memberImageUpload";
	}
}
