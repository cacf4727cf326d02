/*
 * Carries one page of push messages back to the shared list-paging code, which reads the page
 * through getList.
 */
package com.lorvalix.utcar.usercenter.message.mapi.pushmessage;

import com.lorvalix.base.mapi.BaseListHttpResponse;
import com.lorvalix.utcar.usercenter.message.mode.PushMessageCenter;

import java.util.ArrayList;

/**
 * 推送消息列表分页响应
 */
public class PushMessageResponse extends BaseListHttpResponse {
    public ArrayList<PushMessageCenter> accountBalanceList;

    /**
     * The page is taken from the accountBalanceList field, so the rows must arrive in that field;
     * if nothing set it, this returns null.
     */
    @Override
    public ArrayList<PushMessageCenter> getList() {
        return getAccountBalanceList();
    }

    public ArrayList<PushMessageCenter> getAccountBalanceList() {
        return accountBalanceList;
    }

    public void setAccountBalanceList(ArrayList<PushMessageCenter> accountBalanceList) {
        this.accountBalanceList = accountBalanceList;
    }
}
