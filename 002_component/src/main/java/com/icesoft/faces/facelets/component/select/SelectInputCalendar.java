package com.icesoft.faces.facelets.component.select;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * A date picked on the page, kept in a Calendar of the default time zone; it starts at now.
 */
public class SelectInputCalendar implements Serializable {
    protected Calendar calendar;

    public SelectInputCalendar() {
        calendar = Calendar.getInstance();
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public Date getDate() {
        return calendar.getTime();
    }

    public void setDate(Date date) {
        calendar.setTime(date);
    }
}
