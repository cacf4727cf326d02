package com.ixratia.home.model;

import java.io.Serializable;

/**
 * The credit-card offer that the home popup shows: its text and the offer's code, which the
 * "don't remind again" choice sends back.
 */
public class CreditcardPopEntry implements Serializable {
    public String msg;
    public String code;
}
