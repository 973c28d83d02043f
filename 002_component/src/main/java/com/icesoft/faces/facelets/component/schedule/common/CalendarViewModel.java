package com.icesoft.faces.facelets.component.schedule.common;

import com.icesoft.faces.facelets.component.util.CalendarViewUtil;
import com.icesoft.faces.facelets.component.util.Util;

import java.io.Serializable;
import java.util.Calendar;

/**
 * State of one calendar view: the date cursor, on the first day of the month shown.
 */
public class CalendarViewModel implements Serializable {

    private Calendar dateCursor;

    /**
     * A new model for each caller, so every view controller moves its own cursor. The cursor starts
     * at today's month in the schedule time zone.
     */
    public static CalendarViewModel getInstance(String viewName) {
        CalendarViewModel model = new CalendarViewModel();
        model.dateCursor = ((CalendarViewUtil) Util.getManagedBean("calendarViewUtil")).getLocalizedCalendar();
        model.dateCursor.set(Calendar.DAY_OF_MONTH, 1);
        return model;
    }

    public Calendar getDateCursor() {
        return dateCursor;
    }
}
