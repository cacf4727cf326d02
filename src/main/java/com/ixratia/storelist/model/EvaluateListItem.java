/*
 * Holds one evaluation entry: card type, text, rating, phone number, time and lists of answers,
 * labels and photos.
 */
package com.ixratia.storelist.model;

import java.io.Serializable;
import java.util.ArrayList;

public class EvaluateListItem implements Serializable {
    public int cardType;
    public String cardTypeName;
    public String evaluate;
    public float rating = 0;
    /**
     * The lists start empty rather than null, so callers can iterate or add without a null check.
     */
    public ArrayList<String> answers = new ArrayList();
    public ArrayList<String> labels = new ArrayList();
    public String phoneNum;
    public String time;
    public ArrayList<StoreDetailPhotoEntry> photos = new ArrayList();
}
