package com.icesoft.faces.facelets.component.schedule.month;

import com.icesoft.faces.facelets.component.schedule.common.CalendarEventBean;
import com.icesoft.faces.facelets.component.util.CalendarViewUtil;
import com.icesoft.faces.facelets.component.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Grid of day cells. Columns follow Calendar.DAY_OF_WEEK numbering (SUNDAY = 1), so index 0 stays
 * null.
 */
public class MonthModel implements Serializable {

    private MonthSlot month[];
    private Calendar currentMonth;
    /**
     * Every day cell is padded to this many event entries. The value only grows, when some day
     * gets more events.
     */
    private int maxSlotSize = 3;

    public MonthModel() {
        // Reads the "calendarViewUtil" managed bean, so this needs a running faces context.
        this(((CalendarViewUtil) Util.getManagedBean("calendarViewUtil")).getLocalizedCalendar().get(Calendar.YEAR),
                ((CalendarViewUtil) Util.getManagedBean("calendarViewUtil")).getLocalizedCalendar().get(Calendar.MONTH));
    }

    public MonthModel(int currentYear, int currentMonth) {
        this.currentMonth = new GregorianCalendar(currentYear,
                currentMonth,
                1);
        Calendar minCal = new GregorianCalendar(currentYear,
                currentMonth,
                1);
        int numberOfDays =
                minCal.getActualMaximum(Calendar.DAY_OF_MONTH);

        //get the marker that specifies which day to start filling the month

        int startXIndex = minCal.get(Calendar.DAY_OF_WEEK);

        //initialize the month array structure
        final int slotSize = 43;
        // DAY_OF_WEEK is 1..7 and a month has at most 31 days, so current-month days end by index
        // 7 + 31 - 1 = 37. The 43 slots allow filling through index 42, six full weeks.
        month = new MonthSlot[slotSize];

        //initialize the current month based on the first day
        int dateSlotCursor = 1;
        CalendarViewUtil cvu = (CalendarViewUtil) Util.getManagedBean("calendarViewUtil");
        GregorianCalendar rightNowCalendar = new GregorianCalendar(cvu.getScheduleTimeZone());
        int max = startXIndex + numberOfDays;
        // Example: a 30-day month whose first day is DAY_OF_WEEK 4 fills indices 4..33 with days
        // 1..30, the previous month fills 1..3, and the following days fill 34..42. The flag
        // compares the year and month with the current month in the schedule time zone.
        for (int i = startXIndex; i < max; i++) {
            month[i] = new MonthSlot(currentYear,
                    currentMonth,
                    dateSlotCursor++,
                    (this.currentMonth.get(Calendar.MONTH) == rightNowCalendar.get(Calendar.MONTH)
                            && currentYear == rightNowCalendar.get(Calendar.YEAR)));
        }

        //initialize the days from the previous month
        currentMonth = currentMonth - 1;
        // For January the month becomes -1; GregorianCalendar is lenient by default and reads this
        // as December of the previous year when counting days.
        Calendar prevCal = new GregorianCalendar(currentYear,
                currentMonth,
                1);
        //going back one-by-one for the days needed to spill over the current month
        dateSlotCursor = prevCal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Fills backwards from the previous month's last day and stops before index 0.
        for (int i = startXIndex - 1; i > 0; i--) {
            month[i] = new MonthSlot(currentYear,
                    currentMonth,
                    dateSlotCursor--);
        }

        //initialize the days from next month
        dateSlotCursor = 1;
        for (int i = startXIndex + numberOfDays; i < month.length; i++) {
            month[i] = new MonthSlot(currentYear,
                    this.currentMonth.get(Calendar.MONTH) + 1,
                    dateSlotCursor++);
        }

        //top up all spacer markers to number of max size
        topUpMonthSpacerSlots(this.maxSlotSize);
    }

    private void topUpMonthSpacerSlots(int numberOfSlots) {
        // Null cells are skipped. The padding entries are empty CalendarEventBean objects.
        for (MonthSlot slot : month) {
            if (slot != null) {
                if (slot.getCalEvents().size() < numberOfSlots) {
                    int max = (numberOfSlots - slot.getCalEvents().size());
                    for (int i = 0; i < max; i++) {
                        slot.getCalEvents().add(new CalendarEventBean());
                    }
                }
            }
        }
    }

    /**
     * Raises the shared maximum only when this day exceeds it, then pads every day so all cells
     * keep equal height.
     */
    private void topUpMonthSpacerSlots(MonthSlot monthSlot) {
        int currentSlotSize = monthSlot.getCalEvents().size();
        if (currentSlotSize > maxSlotSize) {
            maxSlotSize = currentSlotSize;
            topUpMonthSpacerSlots(maxSlotSize);
        }
    }

    public void addEvent(CalendarEventBean calEvent,
                         Calendar dateCursor) {
        int year = dateCursor.get(Calendar.YEAR);

        Calendar startDate = calEvent.getStart();
        Calendar endDate = calEvent.getEnd();

        int yearStart = startDate.get(Calendar.YEAR);
        int yearEnd = endDate.get(Calendar.YEAR);

        //we have to do the bucketing here such that each row gets
        //recalculated for MaxCount

        if (year >= yearStart && year <= yearEnd) {
            int monthIndex = currentMonth.get(Calendar.MONTH);
            if (monthIndex == startDate.get(Calendar.MONTH) && year == yearStart ||
                    monthIndex == endDate.get(Calendar.MONTH) && year == yearEnd) {

                //if the event start and ends on the same day, no hiearchy

                int startDayOfMonth = startDate.get(Calendar.DAY_OF_MONTH);
                int endDayOfMonth = endDate.get(Calendar.DAY_OF_MONTH);

                int startMonth = startDate.get(Calendar.MONTH);
                int endMonth = endDate.get(Calendar.MONTH);

                Calendar minCal = new GregorianCalendar(currentMonth.get(Calendar.YEAR),
                        currentMonth.get(Calendar.MONTH),
                        1);

                //get the marker that specifies which day to start filling the month
                int startXIndex = minCal.get(Calendar.DAY_OF_WEEK);

                if (startDayOfMonth == endDayOfMonth && startMonth == endMonth) {
                    // Day d sits at startXIndex + d - 1. If the first is DAY_OF_WEEK 4, the 10th
                    // is at index 13.
                    int slotIndex = startXIndex + startDate.get(Calendar.DAY_OF_MONTH) - 1;
                    month[slotIndex].addEvent(new CalendarEventBean(calEvent),
                            month[slotIndex].getFirstFreeSlot());
                    topUpMonthSpacerSlots(month[slotIndex]);
                } else {
                    int startDay;
                    // A span starting in an earlier month or year is clipped to day 1 and one
                    // ending later to the last day: the 28th of the previous month through the
                    // 3rd gives days 1..3.
                    if (yearStart < year || startMonth < monthIndex) {
                        startDay = 1;
                    } else {
                        startDay = startDate.get(Calendar.DAY_OF_MONTH);
                    }

                    int endDay;
                    if (yearEnd > year || endMonth > monthIndex) {
                        endDay = currentMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
                    } else {
                        endDay = endDate.get(Calendar.DAY_OF_MONTH);
                    }

                    int startSlotIndex = startXIndex + startDay - 1;
                    int endSlotIndex = startXIndex + endDay - 1;
                    // The row is the start day's first free position, reused for every day of the
                    // span so the event draws as one bar.
                    int slot = month[startSlotIndex].getFirstFreeSlot();
                    // Each day receives its own copy of the event.
                    for (int i = startSlotIndex; i <= endSlotIndex; i++) {
                        month[i].addEvent(new CalendarEventBean(calEvent), slot);
                        topUpMonthSpacerSlots(month[i]);
                    }
                }
            }
        }
    }

    public MonthSlot[] getSlot() {
        return month;
    }

    public int getSize() {
        return this.month.length;
    }

    public Calendar getCurrentMonth() {
        return currentMonth;
    }

}
