package com.tendcloud.appcpa;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for TalkingData's ad tracking (ads, not rebuilt): an order reported to it.
 */
public class Order {
    private final String orderId;
    private final int amount;
    private final String currency;
    private final List<String> items = new ArrayList<>();

    private Order(String orderId, int amount, String currency) {
        this.orderId = orderId;
        this.amount = amount;
        this.currency = currency;
    }

    public static Order createOrder(String orderId, int amount, String currency) {
        return new Order(orderId, amount, currency);
    }

    /**
     * Keeps only the category and name, ignoring unit price and count, which TalkingData's own
     * order records.
     */
    public Order addItem(String category, String name, int unitPrice, int count) {
        items.add(category + "/" + name);
        return this;
    }
}
