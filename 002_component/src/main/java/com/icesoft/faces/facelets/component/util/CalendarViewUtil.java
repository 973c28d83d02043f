package com.icesoft.faces.facelets.component.util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Time zone the schedule shows its events in; the server's default until set.
 */
public class CalendarViewUtil implements Serializable {

    private TimeZone scheduleTimeZone = TimeZone.getDefault();

    /**
     * The current time in the schedule time zone.
     */
    public Calendar getLocalizedCalendar() {
        return Calendar.getInstance(scheduleTimeZone);
    }

    public TimeZone getScheduleTimeZone() {
        return scheduleTimeZone;
    }

    public void setTimeZoneId(String timeZoneId) {
        scheduleTimeZone = TimeZone.getTimeZone(timeZoneId);
    }
}
