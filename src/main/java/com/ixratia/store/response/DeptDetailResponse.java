/*
 * Holds one store's detail as a plain bean of getters and setters with no logic. It carries the
 * store's name, district, phone, hours, welcome text, rating as a float plus its text, a list of
 * pictures, two addresses, the first comment and two pairs of coordinates. The latitude/longitude
 * pair and the gdLatitude/gdLongitude pair are kept separately, so code that draws the store must
 * take the pair that matches its map.
 */
package com.ixratia.store.response;

import com.ixratia.store.mode.AllDeptImg;
import com.ixratia.store.mode.FirstComment;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A rental store's detail: contact, opening hours, rating, pictures, addresses, the first comment
 * and its position on the Baidu (latitude, longitude) and AMap (gd*) maps.
 */
public class DeptDetailResponse implements Serializable {
    private String deptName;
    private String districtName;
    private String phone;
    private String workTime;
    private String deptWelcomeDesc;
    /**
     * The score is a float, so a value such as 4.5 keeps its half; deptCommentScoresDesc holds the
     * text shown with it.
     */
    private float deptCommentScores;
    private String deptCommentScoresDesc;
    /**
     * The list stays null until set, so callers must check it before iterating.
     */
    private ArrayList<AllDeptImg> allDeptImgs;
    private String deptAddress;
    /**
     * flightAddress is a second address kept beside deptAddress; each is set on its own.
     */
    private String flightAddress;
    /**
     * The field name, with its extra c, is what the getter and setter follow, so renaming one of
     * them alone breaks the pair.
     */
    private FirstComment firstcComment;
    /**
     * Both coordinate pairs are doubles that stay 0.0 until set.
     */
    private double latitude;
    private double longitude;
    private double gdLatitude;
    private double gdLongitude;

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getDeptWelcomeDesc() {
        return deptWelcomeDesc;
    }

    public void setDeptWelcomeDesc(String deptWelcomeDesc) {
        this.deptWelcomeDesc = deptWelcomeDesc;
    }

    public float getDeptCommentScores() {
        return deptCommentScores;
    }

    public void setDeptCommentScores(float deptCommentScores) {
        this.deptCommentScores = deptCommentScores;
    }

    public String getDeptCommentScoresDesc() {
        return deptCommentScoresDesc;
    }

    public void setDeptCommentScoresDesc(String deptCommentScoresDesc) {
        this.deptCommentScoresDesc = deptCommentScoresDesc;
    }

    public ArrayList<AllDeptImg> getAllDeptImgs() {
        return allDeptImgs;
    }

    public void setAllDeptImgs(ArrayList<AllDeptImg> allDeptImgs) {
        this.allDeptImgs = allDeptImgs;
    }

    public String getDeptAddress() {
        return deptAddress;
    }

    public void setDeptAddress(String deptAddress) {
        this.deptAddress = deptAddress;
    }

    public String getFlightAddress() {
        return flightAddress;
    }

    public void setFlightAddress(String flightAddress) {
        this.flightAddress = flightAddress;
    }

    public FirstComment getFirstcComment() {
        return firstcComment;
    }

    public void setFirstcComment(FirstComment firstcComment) {
        this.firstcComment = firstcComment;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getGdLatitude() {
        return gdLatitude;
    }

    public void setGdLatitude(double gdLatitude) {
        this.gdLatitude = gdLatitude;
    }

    public double getGdLongitude() {
        return gdLongitude;
    }

    public void setGdLongitude(double gdLongitude) {
        this.gdLongitude = gdLongitude;
    }
}
