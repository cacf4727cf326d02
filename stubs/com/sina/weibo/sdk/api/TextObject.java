package com.sina.weibo.sdk.api;

/**
 * Stand-in for Weibo's SDK (share, not rebuilt): the text of a share (sv is its link).
 */
public class TextObject {
    public String text;
    public String title;
    public String sv;
}
