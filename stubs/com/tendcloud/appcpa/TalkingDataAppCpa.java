/*
 * Every method has an empty body, unlike TalkingData's class, which reports each event to its
 * service.
 */
package com.tendcloud.appcpa;

/**
 * Stand-in for TalkingData's ad tracking (ads, not rebuilt): events go nowhere.
 */
public class TalkingDataAppCpa {
    public static void onPlaceOrder(String accountId, Order order) {
    }

    public static void onOrderPaySucc(String accountId, String orderId, int amount, String currency, String payType) {
    }

    public static void onPay(String accountId, String orderId, int amount, String currency) {
    }

    public static void onCustEvent7() {
    }

    public static void onCustEvent8() {
    }

    public static void onCustEvent9() {
    }

    public static void onCustEvent10() {
    }
}
