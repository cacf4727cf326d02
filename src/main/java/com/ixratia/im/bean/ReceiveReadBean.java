/*
 * Holds a received read notice whose content is a JSON string. getRowKeys parses that string with
 * fastjson into Content and splits its rowKeys field on commas.
 */
package com.ixratia.im.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 接收已读
 */
public final class ReceiveReadBean implements Serializable {

    public String msgType;

    public String fromUser;

    public String fromUserName;

    public String toUser;

    public String toUserName;

    public String content = "";

    public static class Content implements Serializable {
        public String rowKeys;

        private Content() {}
    }

    public List<String> getRowKeys() {
        List<String> rowKeys = new ArrayList<>();
        // Returns an empty list when content is empty, the parse yields null, or rowKeys is empty.
        // For rowKeys "a,b" the result is [a, b].
        if (!TextUtils.isEmpty(content)) {
            Content c = JSON.parseObject(content, Content.class);
            if (c != null && !TextUtils.isEmpty(c.rowKeys)) {
                rowKeys.addAll(Arrays.asList(c.rowKeys.split(",")));
            }
        }
        return rowKeys;
    }

}
