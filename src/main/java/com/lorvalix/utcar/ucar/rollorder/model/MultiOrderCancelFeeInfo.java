/*
 * Carries one order's cancel fee and order date, both as text.
 */
package com.lorvalix.utcar.ucar.rollorder.model;

import java.io.Serializable;

public class MultiOrderCancelFeeInfo implements Serializable {
    public String cancelFee;
    public String orderDate;
}
