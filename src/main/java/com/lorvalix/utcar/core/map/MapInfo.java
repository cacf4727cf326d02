/*
 * Serializable holder of a map action type: RELOCATION (0, the default) or MOVEUPLOCATION (1).
 */
package com.lorvalix.utcar.core.map;

import java.io.Serializable;

/**
 * @description 地图信息类
 */
public class MapInfo implements Serializable {
    public static final int MOVEUPLOCATION = 1;
    public static final int RELOCATION = 0;
    public int type = RELOCATION;
}
