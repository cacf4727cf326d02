/*
 * Lists the business types; Java serializes enums by constant name, so renaming a constant breaks
 * values serialized earlier.
 */
package com.lorvalix.businesscomponent.router.bizconstants;

import com.ixratia.ucar.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 路由使用
 */
public enum BizType implements Serializable {
    BIZ_TYPE_UCAR,
    // 同城快车1
    BIZ_TYPE_TCAR,
    // 网约租车2
    BIZ_TYPE_RCAR;
    public static ChangeQuickRedirect changeQuickRedirect;
}
