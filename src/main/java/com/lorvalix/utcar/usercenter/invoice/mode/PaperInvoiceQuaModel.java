package com.lorvalix.utcar.usercenter.invoice.mode;

import java.io.Serializable;

/**
 * 一条纸质发票资质（纸票资质列表和默认预设列表里的元素）；读者不取它的字段。
 */
public class PaperInvoiceQuaModel implements Serializable {
}
