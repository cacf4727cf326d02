/*
 * Serializable data holder with plain getters and setters for a kept phrase; nothing is checked or
 * converted, so id and type stay 0 and content stays null until they are set.
 */
package com.lorvalix.utcar.im.response;

import java.io.Serializable;

/**
 * The common phrase the server kept: its id, type and text.
 */
public class AddCommonStatementResponse implements Serializable {
    private long id;
    private int type;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
