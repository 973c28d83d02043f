/*
 * Holds a spinner's date and moves it one step per button action. increment adds incrementBy to
 * the chosen Calendar field and decrement subtracts it, with Calendar carrying over into the
 * larger fields. The value starts at the current time in the default time zone.
 */
package com.icesoft.faces.facelets.component.spinner;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import javax.faces.event.ActionEvent;

/**
 * A date, starting now, stepped by incrementBy in one Calendar field (a Calendar constant such as
 * Calendar.DATE, the default).
 */
public class DateSpinner implements Serializable {
    private Calendar calendar = Calendar.getInstance();
    private int field = Calendar.DATE;
    private int incrementBy = 1;

    public DateSpinner() {
    }

    public Date getValue() {
        return calendar.getTime();
    }

    public TimeZone getTimeZone() {
        return calendar.getTimeZone();
    }

    public int getField() {
        return field;
    }

    public void setField(int field) {
        this.field = field;
    }

    public void setIncrementBy(int incrementBy) {
        this.incrementBy = incrementBy;
    }

    public void increment(ActionEvent evt) {
        // Calendar.add carries over, so adding 1 to DATE on January 31 gives February 1.
        calendar.add(field, incrementBy);
    }

    public void decrement(ActionEvent evt) {
        calendar.add(field, -incrementBy);
    }
}
