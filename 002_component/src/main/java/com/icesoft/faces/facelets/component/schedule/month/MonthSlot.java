package com.icesoft.faces.facelets.component.schedule.month;

import com.icesoft.faces.facelets.component.schedule.common.CalendarEventBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One day cell of the month grid: its events by row, spacers (events without a start) in the
 * free rows.
 */
public class MonthSlot implements Serializable {

    private int year;
    private int month;
    private int day;
    /** Set for the days of the month shown; the neighbours' days keep false. */
    private boolean inMonth;
    /** Whether the month shown is today's month. */
    private boolean currentMonth;
    private List<CalendarEventBean> calEvents = new ArrayList<CalendarEventBean>();

    public MonthSlot(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public MonthSlot(int year, int month, int day, boolean currentMonth) {
        this(year, month, day);
        this.inMonth = true;
        this.currentMonth = currentMonth;
    }

    public List<CalendarEventBean> getCalEvents() {
        return calEvents;
    }

    /**
     * Puts the event in the given row: over a spacer there, else inserted before the event there;
     * rows up to it are filled with spacers.
     */
    public void addEvent(CalendarEventBean event, int slot) {
        while (calEvents.size() < slot) {
            calEvents.add(new CalendarEventBean());
        }
        if (slot < calEvents.size() && calEvents.get(slot).getStart() == null) {
            calEvents.set(slot, event);
        } else {
            calEvents.add(slot, event);
        }
    }

    /**
     * The first row holding a spacer, else the row after the last.
     */
    public int getFirstFreeSlot() {
        for (int i = 0; i < calEvents.size(); i++) {
            if (calEvents.get(i).getStart() == null) {
                return i;
            }
        }
        return calEvents.size();
    }

    public int getDay() {
        return day;
    }

    public boolean isInMonth() {
        return inMonth;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }
}
