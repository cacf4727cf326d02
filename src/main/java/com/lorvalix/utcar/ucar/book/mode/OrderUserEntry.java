/*
 * Groups the riders of an order: a default creator and a selected rider, each starting as a new
 * User rather than null, a list of all riders, and an int position that starts at 0.
 */
package com.lorvalix.utcar.ucar.book.mode;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

/**
 * 订单中本地使用的信息
 */
public class OrderUserEntry extends BaseEntry {


    public User defaultUser = new User();//默认的创建者
    public User selectedUser = new User();//选择的乘车人
    public ArrayList<User> users = new ArrayList<>();//所有的乘车人
    public int position = 0;

    public static class User extends BaseEntry {
        public String memberId = "";
        public String accountName = "";
        /**
         * Defaults to 1, matching MultiOrderInfo.payMode.
         */
        public int payMode = 1;
        public boolean isDefault = false;

        public int personalSubPayMode;
        public String personalSubPayModeName;
        public String payModeName;
        public String payModeDesc;
        public int useCarAudit;
    }

}
