package com.ixratia.base.utils;

import java.io.Serializable;

/**
 * A calendar day as year, month (1 to 12) and day of month, as the rental price calendar's cells
 * hold it. A month past 12 or before 1 is kept as given: the cell only draws the day.
 */
public class CustomDate implements Serializable {
    public int year;
    public int month;
    public int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * The given day of the given month.
     */
    public static CustomDate modifiDayForObject(int year, int month, int day) {
        return new CustomDate(year, month, day);
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
