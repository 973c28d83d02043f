/*
 * Serializable holder of one calendar event: id, description, start and end dates, an all-day
 * flag, and a duration in minutes that has only a setter.
 */
package com.icesoft.faces.facelets.component.schedule.model;

import java.io.Serializable;
import java.util.Date;

public class CalendarEvent implements Serializable {

    private int calEventId;
    private String description;
    private Date startDate;
    private Date endDate;
    private boolean allDay;
    private int durationMinute;

    public int getCalEventId() {
        return calEventId;
    }

    public void setCalEventId(int calEventId) {
        this.calEventId = calEventId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the stored Date itself, so changes a caller makes to it also change this event.
     */
    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    /**
     * Like the start date, this is the stored Date, not a copy.
     */
    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setDurationMinute(int durationMinute) {
        this.durationMinute = durationMinute;
    }
}
