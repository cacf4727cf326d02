package com.lorvalix.base.biz.basedata.response;

import java.io.Serializable;

/**
 * The answer to a base-data request: the rules (timeouts, thresholds, switches) as JSON text.
 */
public class BaseRuleResponse implements Serializable {
    private String rule;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }
}
