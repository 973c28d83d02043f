/*
 * Drives the month view of a schedule. previousCalendar and nextCalendar shift the shared date
 * cursor by one month, then call refreshModel. initialize builds a MonthModel for the cursor's
 * month and adds each event the service returns for it. dispose drops the model.
 */
package com.icesoft.faces.facelets.component.schedule.month;

import com.icesoft.faces.facelets.component.schedule.AbstractCalendarViewController;
import com.icesoft.faces.facelets.component.schedule.common.CalendarEventBean;
import com.icesoft.faces.facelets.component.schedule.common.CalendarViewModel;
import com.icesoft.faces.facelets.component.schedule.model.CalendarEvent;

import java.util.Calendar;
import java.util.List;

import javax.faces.event.ActionEvent;

public class MonthViewController extends AbstractCalendarViewController {

    private MonthModel monthModel;

    public MonthViewController() {
        this.viewModel = CalendarViewModel.getInstance("monthView");
    }

    @Override
    public void previousCalendar(ActionEvent event) {
        Calendar dateCursor = viewModel.getDateCursor();
        // Calendar.add carries into the year, so January minus one month gives December of the
        // previous year.
        dateCursor.add(Calendar.MONTH, -1);
        refreshModel();
    }

    @Override
    public void nextCalendar(ActionEvent event) {
        Calendar dateCursor = viewModel.getDateCursor();
        dateCursor.add(Calendar.MONTH, 1);
        refreshModel();
    }

    @Override
    public void initialize() {
        Calendar dateCursor = viewModel.getDateCursor();
        monthModel =
                new MonthModel(dateCursor.get(Calendar.YEAR),
                        dateCursor.get(Calendar.MONTH));

        List<CalendarEvent> events = calendarViewService.getCalendarMonthEvents(dateCursor);
        for (CalendarEvent event : events) {
            // The cursor is passed so addEvent can clip events that run past either end of this
            // month.
            monthModel.addEvent(new CalendarEventBean(event), dateCursor);
        }
    }

    @Override
    public void dispose() {
        // getMonthModel returns null from here until initialize runs again.
        monthModel = null;
    }

    public MonthModel getMonthModel() {
        return monthModel;
    }
}
