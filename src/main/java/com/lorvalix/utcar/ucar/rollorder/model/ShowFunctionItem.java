package com.lorvalix.utcar.ucar.rollorder.model;

import java.io.Serializable;

/**
 * One entry of the function grid on the dispatch card. type names the function (1 and 8 messages,
 * 2 and 7 change the destination, 3 cancel, 4 share, 5 emergency, 9 contact the driver, 10 order
 * detail, 11 block the driver, 12 choose a route); url is its icon and description its label.
 * unReadMessageNum is the badge of the message entry, set by the card.
 */
public class ShowFunctionItem implements Serializable {
    public Integer type;
    public String description;
    public String url;
    public int unReadMessageNum;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
