/*
 * One photo attached to a comment: comment id, image URL and small image URL, with
 * serialVersionUID fixed at 1.
 */
package com.ixratia.storelist.model;

import java.io.Serializable;

public class StoreDetailPhotoEntry implements Serializable {
    private static final long serialVersionUID = 1;
    public String commentId;
    public String imgUrl;
    public String smallUrl;
}
