package com.icesoft.faces.facelets.component.schedule;

import com.icesoft.faces.facelets.component.schedule.model.CalendarEvent;

import java.util.Calendar;
import java.util.List;

/**
 * Source of the events each calendar view shows around its date cursor.
 */
public interface CalendarViewService {

    List<CalendarEvent> getCalendarYearEvents(Calendar dateCursor);

    List<CalendarEvent> getCalendarMonthEvents(Calendar dateCursor);

    List<CalendarEvent> getCalendarWeekEvents(Calendar dateCursor);

    List<CalendarEvent> getCalendarDayEvents(Calendar dateCursor);
}
