package com.icesoft.faces.facelets.component.schedule;

import com.icesoft.faces.facelets.component.schedule.common.CalendarViewModel;

import java.io.Serializable;

import javax.faces.event.ActionEvent;

/**
 * A calendar view: builds its model from the service's events at the view model's date cursor.
 */
public abstract class AbstractCalendarViewController implements Serializable {

    protected CalendarViewModel viewModel;
    protected CalendarViewService calendarViewService;

    public abstract void initialize();

    public abstract void dispose();

    public abstract void previousCalendar(ActionEvent event);

    public abstract void nextCalendar(ActionEvent event);

    /**
     * Rebuilds the model, e.g. after the date cursor moved.
     */
    public void refreshModel() {
        dispose();
        initialize();
    }
}
