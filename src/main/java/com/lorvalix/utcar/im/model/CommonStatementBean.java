package com.lorvalix.utcar.im.model;

import java.io.Serializable;

/**
 * A common phrase of the IM chat: one the user wrote (type 2) or a preset one.
 */
public class CommonStatementBean implements Serializable {

    private long id;
    private String content;
    private int type;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
