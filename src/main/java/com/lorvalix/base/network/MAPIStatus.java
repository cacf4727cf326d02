/*
 * Lists the status outcomes an API response can report. Each constant pairs a numeric code from 1
 * to 13, rising in declaration order, with a default Chinese message for display, so by default
 * the code equals the ordinal plus one. Each constant overrides both abstract methods in its own
 * body, keeping its code and text next to the constant instead of passing them as constructor
 * arguments. getCode first asks PatchProxy for a replacement and returns that result when
 * isSupported is set; otherwise it returns the literal. getDefaultMsg has no such check and always
 * returns its string.
 */
package com.lorvalix.base.network;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.io.Serializable;

/**
 * Description: 接口返回基础状态
 */

public enum MAPIStatus implements Serializable {

    /**
     * 成功
     */
    SUCCESS{
        // A constant with a body is its own anonymous subclass, so it declares its own static
        // changeQuickRedirect. That field, not the enum-level one at the end, is what this
        // constant's getCode passes to PatchProxy.
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            // When the proxy reports isSupported, its result is cast to Integer and returned in
            // place of the literal below, so a non-Integer result would throw ClassCastException
            // here.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4595,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // 1 is the only success code; the other twelve constants are failures with codes 2 to
            // 13.
            return 1;
        }

        @Override
        public String getDefaultMsg() {
            // Display text only. Because getDefaultMsg has no proxy check, the proxy can change
            // the code a constant returns but never its message.
            return "成功";
        }

    },

    /**
     * API 不存在
     */
    API_NOT_FIND{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            // Same proxy-then-literal pattern as SUCCESS, using this constant's own field; only
            // the fallback value differs.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4600,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return 2;
        }

        @Override
        public String getDefaultMsg() {
            return "API不存在";
        }

    },

    /**
     * 调用频率超过限制
     */
    LIMIT_ERROR{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4601,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return 3;
        }

        @Override
        public String getDefaultMsg() {
            return "调用频率超过限制";
        }

    },

    /**
     * 客户端的 API 权限不足
     */
    NO_AUTH{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4602,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return 4;
        }

        @Override
        public String getDefaultMsg() {
            return "客户端的API权限不足";
        }

    },

    /**
     * 未登录或者登录已超时
     */
    NOT_LOGIN{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4603,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return 5;
        }

        @Override
        public String getDefaultMsg() {
            return "未登录或者登录已超时";
        }

    },

    /**
     * 服务器内部错误
     */
    MAPI_ERROR{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4604,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Code 6 marks an internal server error and stays distinct from BASE_ERROR's 7, which
            // marks a failure in business processing.
            return 6;
        }

        @Override
        public String getDefaultMsg() {
            return "服务器内部错误";
        }

    },

    /**
     * 业务处理错误
     */
    BASE_ERROR{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4605,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return 7;
        }

        @Override
        public String getDefaultMsg() {
            return "业务处理错误";
        }

    },

    /**
     * 客户端身份检查未通过
     */
    SECURITY_ERROR{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4606,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return 8;
        }

        @Override
        public String getDefaultMsg() {
            return "客户端身份检查未通过";
        }

    },

    /**
     * 参数错误
     */
    PARAM_ERROR{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4607,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return 9;
        }

        @Override
        public String getDefaultMsg() { return "参数错误"; }

    },

    /**
     * 客户端身份初始化失败
     */
    INVOKER_INIT_FAIL{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4596,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return 10;
        }

        @Override
        public String getDefaultMsg() {
            return "客户端身份初始化失败";
        }

    },

    /**
     * 版本不支持
     */
    VERSION_NOT_SUPPORT{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4597,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return 11;
        }

        @Override
        public String getDefaultMsg() {
            // The message says more than the constant's description: it tells the user the version
            // is too old and to restart the program to update.
            return "版本太旧，请重启程序更新";
        }

    },

    /**
     * 请求协议错误
     */
    PROTOCOL_ERROR{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4598,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return 12;
        }

        @Override
        public String getDefaultMsg() {
            return "请求协议错误";
        }

    },

    /**
     * 秘钥过期
     */
    SECRETKEY_EXPIRED{
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public Integer getCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4599,
                    new Class[0], Integer.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // 13 is the highest code the enum returns by default.
            return 13;
        }

        @Override
        public String getDefaultMsg() {
            return "秘钥过期";
        }

    };

    /**
     * Enum-level counterpart of the per-constant fields. Each constant's getCode refers to its own
     * field declared in its body, which shadows this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 码值
     */
    public abstract Integer getCode();

    /**
     * 默认提示语
     */
    public abstract String getDefaultMsg();
}
