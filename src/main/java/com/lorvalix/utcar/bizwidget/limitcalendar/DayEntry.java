/*
 * Holds one calendar cell: a date (year, 1-based month, day), a chosen hour and minute, and the
 * flags the grid reads to draw and lock the cell. Every time check reads PilotApp's server
 * calendar, shifted by a minute delay where one is given, so validity follows server time and not
 * the date fields alone. setMinuteDelay both stores the delay and sets the disable flags, so it
 * must run before isValidateForCalendar or isLimitDay can use the delay. Entries compare equal by
 * year, month and day only, which is how LimitCalendar matches earlier selections to grid cells.
 */
package com.lorvalix.utcar.bizwidget.limitcalendar;

import android.support.annotation.Nullable;

import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseEntry;
import com.lorvalix.utcar.bizwidget.limittimepicker.Hour;
import com.lorvalix.utcar.bizwidget.limittimepicker.LimitTime;
import com.lorvalix.utcar.bizwidget.limittimepicker.Minute;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DayEntry extends BaseEntry {
    /**
     * Toggled by the grid's item click; LimitCalendar counts these to enable confirm and to
     * enforce its maximum.
     */
    private boolean isSelected;

    private boolean isDisable;

    /**
     * Set once today is past its 23:50 cut-off and never cleared here; LimitCalendar skips such
     * entries when it unlocks days.
     */
    private boolean todayDisable = false;

    /**
     * Stored by setMinuteDelay and added to server time in isValidateForCalendar and isLimitDay.
     */
    private int minuteDelay;

    /**
     * -1 marks a blank entry made by the no-arg constructor; month is 1-based, unlike
     * Calendar.MONTH.
     */
    private int year = -1;
    private int month = -1;
    private int day = -1;
    private int hour = 0;
    private int minute = 0;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Shifts server time forward by minuteDelay, moves it back to midnight of that day, and
     * returns true when this entry's getTime lies after that midnight. Example: at server 22:00 a
     * delay of 180 gives 01:00 on the next day, so midnight of that next day is the bound; today's
     * entry is rejected and an entry two days out is accepted.
     */
    public boolean isValidateForCalendar() {
        Calendar serverCalendar = PilotApp.getInstance().getServerCalendar();
        serverCalendar.setTimeInMillis(serverCalendar.getTimeInMillis() + minuteDelay * 60 * 1000);
        int year = serverCalendar.get(Calendar.YEAR);
        int month = serverCalendar.get(Calendar.MONTH) + 1;
        int day = serverCalendar.get(Calendar.DAY_OF_MONTH);
        serverCalendar.set(Calendar.HOUR_OF_DAY, 0);
        serverCalendar.set(Calendar.MINUTE, 0);
        serverCalendar.set(Calendar.SECOND, 0);
        boolean isNotValidateDate = getTime() > serverCalendar.getTimeInMillis();
        return year != -1 && month != -1 && day != -1 && isNotValidateDate;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public DayEntry() {
    }

    /**
     * Month is passed 1-based, as isToday and getTime expect.
     */
    public DayEntry(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public boolean isDisable() {
        return isDisable;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }

    public boolean isTodayDisable() {
        return todayDisable;
    }

    public void setTodayDisable() {
        this.todayDisable = true;
    }

    public int getYear() {
        return year;
    }

    public DayEntry setYear(int year) {
        this.year = year;
        return this;
    }

    public int getMonth() {
        return month;
    }

    public DayEntry setMonth(int month) {
        this.month = month;
        return this;
    }

    public DayEntry setDay(int day) {
        this.day = day;
        return this;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    /**
     * Compares server time plus the delay with this entry's date at 23:50. If the shifted time has
     * reached that point, the day is disabled, and if it is also today, todayDisable is set as
     * well; otherwise the day is enabled, overwriting any earlier setDisable. Example: a delay of
     * 30 at 23:25 gives 23:55, which is past today's 23:50, so today locks; later days stay
     * enabled.
     */
    public void setMinuteDelay(int minuteDelay) {
        this.minuteDelay = minuteDelay;
        Calendar serverCalendar = PilotApp.getInstance().getServerCalendar();
        serverCalendar.add(Calendar.MINUTE, minuteDelay);
        long delayTime = serverCalendar.getTimeInMillis();
        Calendar calendarTmp = PilotApp.getInstance().getServerCalendar();
        calendarTmp.set(Calendar.YEAR, year);
        calendarTmp.set(Calendar.MONTH, month - 1);
        calendarTmp.set(Calendar.DATE, day);
        calendarTmp.set(Calendar.HOUR_OF_DAY, 23);
        calendarTmp.set(Calendar.MINUTE, 50);
        long limitTime = calendarTmp.getTimeInMillis();
        if (isToday() && delayTime >= limitTime) {
            setTodayDisable();
        }
        setDisable(delayTime >= limitTime);
    }

    /**
     * Calendar.MONTH is 0-based, hence the +1 against the 1-based month field; this compares with
     * the undelayed server date, unlike isLimitDay.
     */
    public boolean isToday() {
        Calendar serverCalendar = PilotApp.getInstance().getServerCalendar();
        int year = serverCalendar.get(Calendar.YEAR);
        int month = serverCalendar.get(Calendar.MONTH);
        int day = serverCalendar.get(Calendar.DAY_OF_MONTH);
        return this.year == year && this.month == month + 1 && this.day == day;
    }

    /**
     * True when this entry's date equals the server date after the stored minuteDelay is added.
     */
    public boolean isLimitDay() {
        Calendar serverCalendar = PilotApp.getInstance().getServerCalendar();
        serverCalendar.setTimeInMillis(serverCalendar.getTimeInMillis() + minuteDelay * 60 * 1000);
        return year == serverCalendar.get(Calendar.YEAR) && month == serverCalendar.get(Calendar.MONTH) + 1 && day == serverCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Rounds the delayed server time up to the next multiple of ten minutes, always strictly past
     * the current minute: 14:23 gives 14:30, 14:20 gives 14:30, 14:50 gives minute 60 and so
     * 15:00, and 23:55 wraps to 0:00. Only hour and minute are returned, so a wrap does not carry
     * into the date.
     */
    public LimitTime getLimitTime(int minuteDelay) {
        Calendar serverCalendar = PilotApp.getInstance().getServerCalendar();
        serverCalendar.setTimeInMillis(serverCalendar.getTimeInMillis() + minuteDelay * 60 * 1000);
        LimitTime limitTime = new LimitTime();
        limitTime.setHour(new Hour(serverCalendar.get(Calendar.HOUR_OF_DAY)));
        limitTime.setMinute(new Minute(((serverCalendar.get(Calendar.MINUTE) + 10) / 10) * 10));
        if (limitTime.getMinute().getMinute() > 50) {
            limitTime.getHour().setHour(limitTime.getHour().getHour() + 1);
            if (limitTime.getHour().getHour() >= 24) {
                limitTime.getHour().setHour(0);
            }
            limitTime.getMinute().setMinute(0);
        }

        return limitTime;
    }

    /**
     * True when this entry's date and time fall before server time plus minuteDelay minutes.
     */
    public boolean isNotValidateForTimePicker(int minuteDelay) {
        Calendar serverCalendar = PilotApp.getInstance().getServerCalendar();
        long targetTime = serverCalendar.getTimeInMillis() + minuteDelay * 60 * 1000;
        boolean isNotValidateDate = getTime() < targetTime;
        return isNotValidateDate;
    }

    /**
     * Each unit of hourDelay adds 24 hours here, and the 24L keeps the product in long; the result
     * is true when this entry lies beyond that bound.
     */
    public boolean isNotValidateDate(int hourDelay) {
        Calendar serverCalendar = PilotApp.getInstance().getServerCalendar();
        long targetTime = serverCalendar.getTimeInMillis() + hourDelay * 24L * 60 * 60 * 1000;
        boolean isNotValidateDate = getTime() > targetTime;
        return isNotValidateDate;
    }

    /**
     * Builds year-month-day text, parses it back and formats the weekday with pattern E in the
     * default locale. Today returns a fixed label instead, and a parse failure is logged and
     * yields an empty string.
     */
    public String getWeekTxt() {
        if (isToday()) {
            return "今天";
        }
        String day = year + "-" + month + "-" + this.day;
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat(
                "E");
        try {
            return sdf2.format(sdf.parse(day));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public String getMultiDate() {
        return month + "月" + day + "日";
    }

    /**
     * Puts the weekday label before a zero-padded hour and minute, so hour 9 and minute 5 give
     * 09:05 after the label and a space.
     */
    public String getMultiTime() {
        String week = getWeekTxt();
        return week + " " + (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute;
    }

    /**
     * Sets this entry's date, hour and minute on the server calendar, converting the month back to
     * Calendar's 0-based value; fields not set here keep the values the server calendar already
     * had.
     */
    public long getTime() {
        Calendar calendar = PilotApp.getInstance().getServerCalendar();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTimeInMillis();
    }

    public String getDayText() {
        if (isToday()) {
            return "今";
        }
        return String.valueOf(day);
    }

    public String getMonthText() {
        return month + "月";
    }

    /**
     * Equality uses year, month and day only and ignores hour, minute and flags, so List.contains
     * and indexOf in LimitCalendar can find a saved selection's grid cell.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null || !(obj instanceof DayEntry)) {
            return false;
        }
        DayEntry dayEntry = (DayEntry) obj;
        return obj != null && year == dayEntry.year &&
                month == dayEntry.month &&
                day == dayEntry.day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
