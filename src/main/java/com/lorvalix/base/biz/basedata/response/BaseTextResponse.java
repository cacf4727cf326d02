package com.lorvalix.base.biz.basedata.response;

import java.io.Serializable;

/**
 * The answer to a base-data request: the texts (tips, messages) as JSON text.
 */
public class BaseTextResponse implements Serializable {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
