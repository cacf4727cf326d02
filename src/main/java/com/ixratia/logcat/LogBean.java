/*
 * Holds one log record: its int priority, tag, message text and a long ts. It can be built empty
 * or from all four values.
 */
package com.ixratia.logcat;

import java.io.Serializable;

public class LogBean implements Serializable {

    public int priority;
    public String tag;
    public String message;
    public long ts;

    public LogBean() {

    }

    public LogBean(int priority, String tag, String message, long ts) {
        this.priority = priority;
        this.tag = tag;
        this.message = message;
        this.ts = ts;
    }
}
