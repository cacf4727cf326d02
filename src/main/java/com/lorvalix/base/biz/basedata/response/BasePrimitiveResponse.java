package com.lorvalix.base.biz.basedata.response;

import java.io.Serializable;

/**
 * The answer to BasePrimitiveRequest: the base data, rules and texts at once, each as JSON text.
 */
public class BasePrimitiveResponse implements Serializable {
    private String info;
    private String rule;
    private String text;

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
