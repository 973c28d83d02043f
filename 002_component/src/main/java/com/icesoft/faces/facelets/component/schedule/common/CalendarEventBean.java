package com.icesoft.faces.facelets.component.schedule.common;

import com.icesoft.faces.facelets.component.schedule.model.CalendarEvent;
import com.icesoft.faces.facelets.component.util.CalendarViewUtil;
import com.icesoft.faces.facelets.component.util.Util;

import java.io.Serializable;
import java.util.Calendar;

/**
 * An event as a day cell shows it, with start and end in the schedule time zone. A spacer (no-arg)
 * has no description and no start.
 */
public class CalendarEventBean implements Serializable {

    private int calEventId;
    private String description;
    private boolean allDay;
    private Calendar start;
    private Calendar end;

    public CalendarEventBean() {
    }

    public CalendarEventBean(CalendarEvent event) {
        // The time zone is read from the calendarViewUtil bean when the event is wrapped.
        CalendarViewUtil cvu = (CalendarViewUtil) Util.getManagedBean("calendarViewUtil");
        calEventId = event.getCalEventId();
        description = event.getDescription();
        allDay = event.isAllDay();
        start = Calendar.getInstance(cvu.getScheduleTimeZone());
        start.setTime(event.getStartDate());
        end = Calendar.getInstance(cvu.getScheduleTimeZone());
        end.setTime(event.getEndDate());
    }

    public CalendarEventBean(CalendarEventBean event) {
        calEventId = event.calEventId;
        description = event.description;
        allDay = event.allDay;
        start = event.start;
        end = event.end;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public Calendar getStart() {
        return start;
    }

    public Calendar getEnd() {
        return end;
    }
}
