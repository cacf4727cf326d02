package com.lorvalix.utcar.usercenter.vip.mapi.userinfo;

import java.io.Serializable;

/**
 * 上传照片
 */
public class MyUserUploadImgResponse implements Serializable {
}
