/*
 * Lists the traveler ID document types in a fixed set, each pairing a three-digit string code with
 * its Chinese label. The setters change the shared enum constant itself, so a change is seen by
 * every user until the process ends.
 */
package com.lorvalix.utcar.usercenter.invoice.mode;

public enum TravelerIdCardEnum{
    ID201("201","居民身份证"),
    ID210("210","港澳居民来往内地通行证"),
    ID213("213","台湾居民来往大陆通行证"),
    ID219("219","香港永久性居民身份证"),
    ID220("220","台湾身份证"),
    ID221("221","澳门特别行政区永久性居民身份证"),
    ID208("208","外国护照"),
    ID222("222","外国人身份证件");
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    TravelerIdCardEnum(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
