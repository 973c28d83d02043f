package com.icesoft.faces.facelets.component.schedule;

import com.icesoft.faces.facelets.component.schedule.month.MonthViewController;

import java.io.Serializable;

import javax.annotation.PostConstruct;

/**
 * Holds the calendar view on show (the month view) and wires it to the event service.
 */
public class CalendarController implements Serializable {

    private AbstractCalendarViewController currentCalViewController = new MonthViewController();

    public void setCalendarViewService(CalendarViewService calendarViewService) {
        currentCalViewController.calendarViewService = calendarViewService;
    }

    @PostConstruct
    public void init() {
        currentCalViewController.initialize();
    }

    public AbstractCalendarViewController getCurrentCalViewController() {
        return currentCalViewController;
    }
}
