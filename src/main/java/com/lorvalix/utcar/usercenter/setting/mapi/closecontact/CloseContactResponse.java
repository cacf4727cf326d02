/*
 * Plain data holder for the close-contact settings reply: id, name, mobile, two switches and three
 * share-time strings, all public fields.
 */
package com.lorvalix.utcar.usercenter.setting.mapi.closecontact;

import com.lorvalix.base.mode.BaseEntry;

/**
 * 紧急联系人回调
 */
public class CloseContactResponse extends BaseEntry{
    public String id;
    public String name;
    public String mobile;
    public boolean closeContactPersonSwitch;
    public String shareTime;
    public String shareStartTime;
    public String shareEndTime;
    public boolean autoShare;
}
