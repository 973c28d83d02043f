package com.icesoft.faces.facelets.component.select;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * A date and time picked on the page, kept in a Calendar of the given time zone.
 */
public class SelectInputTime extends SelectInputCalendar {

    public SelectInputTime(TimeZone timeZone) {
        calendar = Calendar.getInstance(timeZone);
    }
}
