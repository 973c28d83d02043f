/*
 * Checks that MonthModel places an event spanning the turn of the year only on the right days of
 * the right months. A BeanContext registered before the tests answers every expression lookup with
 * one CalendarViewUtil set to UTC. For a given month, daysOfYearEndEvent builds a model, adds the
 * event and lists the in-month days whose first event is it. The context is released after all
 * tests.
 */
package com.icesoft.faces.facelets.component.schedule.month;

import static org.junit.Assert.assertEquals;

import com.icesoft.faces.facelets.component.schedule.common.CalendarEventBean;
import com.icesoft.faces.facelets.component.schedule.model.CalendarEvent;
import com.icesoft.faces.facelets.component.util.CalendarViewUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import javax.faces.application.Application;
import javax.faces.application.ApplicationWrapper;
import javax.faces.context.FacesContext;
import javax.faces.context.FacesContextWrapper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MonthModelTest {

    /**
     * A faces context whose only bean is the calendarViewUtil, in UTC.
     */
    private static class BeanContext extends FacesContextWrapper {
        /**
         * Any expression the model evaluates receives this one instance, so its UTC zone is the
         * zone the model works in, matching the UTC calendar the event dates are built with.
         */
        private final CalendarViewUtil calendarViewUtil = new CalendarViewUtil();

        BeanContext() {
            calendarViewUtil.setTimeZoneId("UTC");
            // Registering in the constructor is what makes this context current; release at class
            // end reaches it again through getCurrentInstance.
            setCurrentInstance(this);
        }

        public void release() {
            setCurrentInstance(null);
        }

        public FacesContext getWrapped() {
            return null;
        }

        public Application getApplication() {
            return new ApplicationWrapper() {
                public Application getWrapped() {
                    return null;
                }

                public <T> T evaluateExpressionGet(FacesContext context, String expression, Class<? extends T> type) {
                    // Whatever expression is asked for, the same util comes back; a type it is not
                    // an instance of fails the cast.
                    return type.cast(calendarViewUtil);
                }
            };
        }
    }

    @BeforeClass
    public static void facesContext() {
        new BeanContext();
    }

    @AfterClass
    public static void release() {
        FacesContext.getCurrentInstance().release();
    }

    /** The days of the month shown that hold an event from Dec 28 2026 to Jan 3 2027. */
    private static String daysOfYearEndEvent(int year, int month) {
        GregorianCalendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        CalendarEvent event = new CalendarEvent();
        event.setDescription("Year end");
        // set keeps the seconds and milliseconds of the moment the calendar was made; only the UTC
        // day matters here.
        utc.set(2026, Calendar.DECEMBER, 28, 10, 0);
        event.setStartDate(utc.getTime());
        utc.set(2027, Calendar.JANUARY, 3, 10, 0);
        event.setEndDate(utc.getTime());
        MonthModel model = new MonthModel(year, month);
        model.addEvent(new CalendarEventBean(event), new GregorianCalendar(year, month, 1));
        StringBuilder days = new StringBuilder();
        for (MonthSlot slot : model.getSlot()) {
            if (slot != null && slot.isInMonth() && "Year end".equals(slot.getCalEvents().get(0).getDescription())) {
                days.append(slot.getDay()).append(' ');
            }
        }
        // The trailing space is trimmed, and a month without the event gives the empty string.
        return days.toString().trim();
    }

    @Test
    public void spanAcrossTheYearShowsInBothMonthsOnly() {
        assertEquals("28 29 30 31", daysOfYearEndEvent(2026, Calendar.DECEMBER));
        assertEquals("1 2 3", daysOfYearEndEvent(2027, Calendar.JANUARY));
        // The same months a year off show nothing, so the year must match as well as the month.
        assertEquals("", daysOfYearEndEvent(2027, Calendar.DECEMBER));
        assertEquals("", daysOfYearEndEvent(2026, Calendar.JANUARY));
    }
}
