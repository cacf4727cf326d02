/*
 * Serializable pair of float values holding one path segment's length and duration.
 */
package com.lorvalix.businesscomponent.biz.mode;

import java.io.Serializable;

public class PathSegment implements Serializable {
    public float distance; //路径长度(米)
    //路径耗时
    public float duration;
}
