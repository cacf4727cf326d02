package com.lorvalix.utcar.core.book;

/**
 * @description 预约界面相关的常量汇总
 */
public class BookType {
    /**
     * 类型相关
     * FLIGHT_TYPE           航班类
     */
    public enum Type {
        /**
         * FLIGHT_TYPE is the only type constant defined here.
         */
        FLIGHT_TYPE
    }

    /**
     * 用车或送车
     * ORDER_SERVICE_UCAR     用车
     * ORDER_SERVICE_TCAR     送车
     */
    public enum Service {
        ORDER_SERVICE_UCAR,
        ORDER_SERVICE_TCAR
    }

}
