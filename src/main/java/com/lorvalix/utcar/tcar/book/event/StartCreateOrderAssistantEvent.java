package com.lorvalix.utcar.tcar.book.event;

/**
 * EventBus event: the health code check passed for an order booked through the car assistant,
 * which now creates it; orderType is the kind of order.
 */
public class StartCreateOrderAssistantEvent {
    public int orderType;

    public StartCreateOrderAssistantEvent(int orderType) {
        this.orderType = orderType;
    }
}
