package com.lorvalix.utcar.ucar.rollorder.mapi.positionswitch;

import java.io.Serializable;

/**
 * ================================================
 * 描    述：记录用户的定位开关状态
 * ================================================
 */
public class UpdatePositionSwitchResponse implements Serializable {

}
