/*
 * Holds a list of server items, each with a type and a name. The list starts empty, not null.
 */
package com.lorvalix.businesscomponent.biz.mode;

import com.lorvalix.base.mode.BaseEntry;

import java.util.ArrayList;

public class DriveServer extends BaseEntry {
    public ArrayList<ServerItem> list = new ArrayList<>();

    public static class ServerItem extends DriveServer {
        public String type = "";
        public String name = "";
    }

}
