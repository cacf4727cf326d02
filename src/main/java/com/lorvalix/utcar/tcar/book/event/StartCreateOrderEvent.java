package com.lorvalix.utcar.tcar.book.event;

/**
 * Posted when the health code is uploaded and the held order may now be created; orderType 1 is
 * a normal order, 2 an order placed by an assistant.
 */
public class StartCreateOrderEvent {
    public final int orderType;

    public StartCreateOrderEvent(int orderType) {
        this.orderType = orderType;
    }
}
