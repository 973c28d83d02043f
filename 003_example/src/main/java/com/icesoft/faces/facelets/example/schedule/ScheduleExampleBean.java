/*
 * Builds a fixed set of sample calendar events and serves them through the CalendarViewService
 * methods. The constructor makes two events dated today in UTC. It then calls four initializers
 * that each fill their own list, and finally merges everything into testEvents, which every getter
 * returns whatever date it is asked for. All dates come from the one shared UTC GregorianCalendar
 * gc, and each set call on it leaves the fields it omits unchanged, so the order of the calls
 * decides several of the times. Event ids 1 to 42 are each used exactly once across all lists.
 */
package com.icesoft.faces.facelets.example.schedule;

import com.icesoft.faces.facelets.component.schedule.CalendarViewService;
import com.icesoft.faces.facelets.component.schedule.model.CalendarEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class ScheduleExampleBean implements CalendarViewService, Serializable  {
	/**
	 * Per-view source lists, read only by the constructor to fill testEvents; they keep their
	 * contents afterwards.
	 */
	private List<CalendarEvent> yearEvents;
	private List<CalendarEvent> monthEvents;
	private List<CalendarEvent> weekEvents;
	private List<CalendarEvent> dayEvents;
	/**
	 * Union of every event built here, in the order constructor events, year, month, week, day;
	 * all four getters hand back this same list instance.
	 */
	private List<CalendarEvent> testEvents;
	
	
	/**
	 * Single calendar behind every Date in this class, starting at the current instant in UTC. Its
	 * set calls take a zero-based month (1 is February, 4 May, 9 October, 10 November) and never
	 * touch second or millisecond, so each built Date keeps the seconds and milliseconds of the
	 * moment gc was created.
	 */
	GregorianCalendar gc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
	
	public ScheduleExampleBean(){
		CalendarEvent utcNoonHour = new CalendarEvent();
		utcNoonHour.setDescription("UTC Noon Hour");
		
		// 12:00PM UTC
		gc.set(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DATE),12,0);
		Date tmp = gc.getTime();
		
		utcNoonHour.setStartDate(tmp);
		
		// 1:00PM UTC
		gc.set(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DATE),13,0);
		tmp = gc.getTime();
		
		utcNoonHour.setEndDate(tmp);
		
		utcNoonHour.setCalEventId(41);
		
		CalendarEvent vacationDay = new CalendarEvent();
		vacationDay.setDescription("Vacation Day");
		
		// Date-only set keeps the 13:00 from the set above, so the vacation day starts and ends at
		// today 13:00 UTC.
		gc.set(gc.get(Calendar.YEAR), gc.get(Calendar.MONTH), gc.get(Calendar.DATE));
		tmp = gc.getTime()	;	
		vacationDay.setStartDate(tmp);
				
		// Start and end share the same Date instance tmp.
		vacationDay.setEndDate(tmp);
		
	
		vacationDay.setAllDay(true);
		
		vacationDay.setCalEventId(42);
		
		// The four initializers share gc, and each begins with the hour and minute the previous
		// one left. For example, initializeMonthEvents starts after the last timed set in
		// initializeYearEvents (12:00), so its date-only events from 4 February 2011 fall at 12:00
		// UTC. Reordering these calls changes those times.
		initializeYearEvents();
		initializeMonthEvents();
		initializeWeekEvents();
		initializeDayEvents();
		
		// Runs after the initializers because addAll copies each list's elements as they are at
		// the time of the call; 2 + 14 + 8 + 9 + 9 gives 42 events.
		testEvents = new ArrayList<CalendarEvent>();
		testEvents.add(utcNoonHour);
		testEvents.add(vacationDay);
		
		testEvents.addAll(yearEvents);  
		testEvents.addAll(monthEvents); 
		testEvents.addAll(weekEvents); 
		testEvents.addAll(dayEvents); 

	}
	
	/**
	 * dateCursor is never read; the same 42-event list comes back for any date, null included.
	 */
	public List<CalendarEvent> getCalendarYearEvents(Calendar dateCursor){
		// keeping out data logic for the demo
		return testEvents;
	}
	
	/**
	 * Returns the same shared instance as the other getters, so a change made through one view's
	 * list shows in every view.
	 */
	public List<CalendarEvent> getCalendarMonthEvents(Calendar dateCursor){
		// keeping out data logic for the demo
		return testEvents;
	}
	
	/**
	 * Same list as the other getters; dateCursor is not read.
	 */
	public List<CalendarEvent> getCalendarWeekEvents(Calendar dateCursor){
		// keeping out data logic for the demo
		return testEvents;
	}
	
	/**
	 * Same list as the other getters; dateCursor is not read.
	 */
	public List<CalendarEvent> getCalendarDayEvents(Calendar dateCursor){
		// keeping out data logic for the demo
		return testEvents;
	}
	
	
	
	/**
	 * Fills ids 1 to 8: four events in February 2011 (month 1) that all touch the 6th, then four
	 * timed events in March 2011 (month 2).
	 */
	private void initializeMonthEvents() {
		monthEvents = new ArrayList<CalendarEvent>(10);
		//this sets the order that appears on a given day
		
		CalendarEvent calEvent = new CalendarEvent();
		
		calEvent.setDescription("Month Event 3");
		// Date-only set, so the time of day comes from gc's previous state, 12:00 after
		// initializeYearEvents.
		gc.set(2011, 1, 4);
		Date tmp = gc.getTime();
		calEvent.setStartDate(tmp);
		
		gc.set(2011, 1, 6);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(true);
		
		calEvent.setCalEventId(1);
		
		monthEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Month Event 5");
		gc.set(2011, 1, 5);
		tmp = gc.getTime();
		calEvent.setStartDate(tmp);
		
		gc.set(2011, 1, 6);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(true);
		calEvent.setCalEventId(2);
		monthEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Month Event 1");
		
		// Explicit hour and minute. The all-day event below then inherits 11:00 from the end time,
		// so Month Event 4 runs from 6 February 11:00 to 8 February 11:00 UTC.
		gc.set(2011, 1, 6, 10, 30);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
				
		gc.set(2011, 1, 6, 11, 0);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setCalEventId(3);
		monthEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Month Event 4");
		gc.set(2011, 1, 6);
		tmp = gc.getTime()	;	
		calEvent.setStartDate(tmp);
		
		gc.set(2011, 1, 8);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		calEvent.setAllDay(true);
		calEvent.setCalEventId(4);
		monthEvents.add(calEvent);
		
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Month Event 2");
		
		// Month 2 is March: 15:00 to 15:30 UTC on 7 March 2011.
		gc.set(2011, 2, 7, 15, 0);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
				
		gc.set(2011, 2, 7,15,30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setCalEventId(5);
		
		monthEvents.add(calEvent);
		
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Month Event 6");
		
		gc.set(2011, 2, 12, 14, 0);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
				
		gc.set(2011, 2, 12,14,30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		
		
		calEvent.setCalEventId(6);
		monthEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Month Event 7");
		
		gc.set(2011, 2, 14, 9, 0);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
				
		gc.set(2011, 2, 14,9,30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		
		calEvent.setCalEventId(7);
		monthEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Month Event 8");
		
		gc.set(2011, 2, 14, 10, 0);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
				
		gc.set(2011, 2, 14,10,30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setCalEventId(8);
		monthEvents.add(calEvent);
				
	}
	
	/**
	 * Fills ids 9 to 22, mostly in May 2010 (month 4), with two all-day runs that cross month
	 * ends: 29 April to 2 May and 30 May to 3 June.
	 */
	private void initializeYearEvents() {
		
		yearEvents = new ArrayList<CalendarEvent>(10);
		// TODO : have spans multiple weeks and monthly
		//this sets the order that appears on a given day
		CalendarEvent calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 1");
		// The 30-minute duration matches the 9:00 to 9:30 span set below, but the two are set
		// separately, so changing one leaves the other as it is.
		calEvent.setDurationMinute(30);
		gc.set(2010, 4, 11, 9, 0);
		Date tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
				
		gc.set(2010, 4, 11,9,30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		calEvent.setCalEventId(9);
		
		yearEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Acmeco onsite");
		calEvent.setAllDay(true);
		// Date-only set after the 9:30 set above, so this all-day event runs from 11 May 09:30 to
		// 12 May 09:30 UTC.
		gc.set(2010, 4, 11);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 4, 12);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		calEvent.setCalEventId(10);
		yearEvents.add(calEvent);
		

		calEvent = new CalendarEvent();
		calEvent.setDescription("test meeting");
		calEvent.setAllDay(true);
		gc.set(2010, 4, 12);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
				
		gc.set(2010, 4, 13);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		calEvent.setCalEventId(11);
		yearEvents.add(calEvent);

		calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 19");
				
		// Timed events on 12 May follow, some touching end to start (15:30 ends one and starts the
		// next).
		gc.set(2010, 4, 12, 11, 30);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
				
		gc.set(2010, 4, 12,13,00);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		calEvent.setCalEventId(12);
		yearEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 20");
		gc.set(2010, 4, 12, 14, 30);
		
		tmp = gc.getTime();		
		calEvent.setStartDate(tmp);
				
		gc.set(2010, 4, 12,15,30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		calEvent.setCalEventId(13);
		yearEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 22");
		gc.set(2010, 4, 12, 15, 30);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
				
		gc.set(2010, 4, 12,16,00);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		calEvent.setCalEventId(14);
		yearEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Japanese meeting");
		// 23:00 to 23:30 UTC on 12 May. In Asia/Tokyo, at UTC+9, that is 08:00 to 08:30 on 13 May,
		// so the event's local date depends on the zone used to show it.
		gc.set(2010, 4, 12, 23, 0);
		tmp = gc.getTime()	;						
		calEvent.setStartDate(tmp);
				
		gc.set(2010, 4, 12,23,30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		calEvent.setCalEventId(15);
		yearEvents.add(calEvent);

		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 2");
		gc.set(2010, 4, 14, 10, 0);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 4, 14,12,00);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		calEvent.setCalEventId(16);
		yearEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 6");
		gc.set(2010, 4, 14, 13, 0);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 4, 14,14,30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setCalEventId(17);
		yearEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 9");
		gc.set(2010, 4, 16, 11, 0);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 4, 16,12,00);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setCalEventId(18);
		yearEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 3");
		calEvent.setAllDay(true);
		// Month 3 is April: runs 29 April to 2 May 2010, at the 12:00 inherited from the set at
		// 11:00 to 12:00 on 16 May.
		gc.set(2010, 3, 29);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 4, 2);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		calEvent.setCalEventId(19);
		yearEvents.add(calEvent);

		calEvent = new CalendarEvent();
		calEvent.setDescription("Month Event 13");
		calEvent.setAllDay(true);
		// Two events with equal start and end on 25 May 2010, both at 12:00 UTC.
		gc.set(2010, 4, 25);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 4, 25);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setCalEventId(20);
		yearEvents.add(calEvent);

		calEvent = new CalendarEvent();
		calEvent.setDescription("Month Event 14");
		calEvent.setAllDay(true);
		gc.set(2010, 4, 25);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 4, 25);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setCalEventId(21);
		yearEvents.add(calEvent);

		calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 4");
		calEvent.setAllDay(true);
		// Month 5 is June: 30 May to 3 June 2010.
		gc.set(2010, 4, 30);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 5, 3);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setCalEventId(22);
		yearEvents.add(calEvent);
		
	}

	/**
	 * Fills ids 23 to 31 in October 2010 (month 9): five overlapping all-day events from the 19th
	 * to the 23rd, then four timed ones on the 18th, 19th and 21st.
	 */
	private void initializeWeekEvents() {
		weekEvents = new ArrayList<CalendarEvent>(10);
		//this sets the order that appears on a given day
		
		CalendarEvent calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 1");
		
		// Date-only set, inheriting 10:30 from the last set in initializeMonthEvents, so Test
		// Event 1 spans 19 October 10:30 to 21 October 10:30 UTC. The later all-day events here
		// keep that 10:30.
		gc.set(2010, 9, 19);
		Date tmp = gc.getTime()	;	
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 9, 21);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(true);
		
		calEvent.setCalEventId(23);
		
		weekEvents.add(calEvent);

		calEvent = new CalendarEvent();	
		calEvent.setDescription("Test Event 6");
		gc.set(2010, 9, 19);
		tmp = gc.getTime();	
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 9, 22);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		
		calEvent.setAllDay(true);
		
		calEvent.setCalEventId(24);
		
		weekEvents.add(calEvent);
		
		calEvent = new CalendarEvent();	
		calEvent.setDescription("Test Event 9");
		gc.set(2010, 9, 20);
		tmp = gc.getTime();
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 9, 21);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		
		calEvent.setAllDay(true);
		
		calEvent.setCalEventId(25);
		
		weekEvents.add(calEvent);
		
		calEvent = new CalendarEvent();	
		calEvent.setDescription("Test Event 12");
		gc.set(2010, 9, 22);
		tmp = gc.getTime();
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 9, 23);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(true);
		
		calEvent.setCalEventId(26);
		
		weekEvents.add(calEvent);
		
		calEvent = new CalendarEvent();	
		calEvent.setDescription("Test Event 7");
		gc.set(2010, 9, 20);
		tmp = gc.getTime();
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 9, 21);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(true);
		
		calEvent.setCalEventId(27);
		
		weekEvents.add(calEvent);
		
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 2, working form home then some other");
		// First timed set in this list; from here on hour and minute are given explicitly.
		gc.set(2010, 9, 18, 8, 30);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 9, 18, 10, 0);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(false);
		calEvent.setCalEventId(28);
		weekEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("supperfragacalalisticsuper test case 5. ");
		
		gc.set(2010, 9, 18, 11, 0);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 9, 18, 11, 30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(false);
		calEvent.setCalEventId(29);
		weekEvents.add(calEvent);
		
		calEvent = new CalendarEvent();

		calEvent.setDescription("Test Event 4");
		gc.set(2010, 9, 19, 13, 30);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 9, 19, 14, 0);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(false);
		calEvent.setCalEventId(30);
		weekEvents.add(calEvent);
		
		calEvent = new CalendarEvent();

		calEvent.setDescription("Test Event 5");
		
		gc.set(2010, 9, 21, 13, 30);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 9, 21, 14, 30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(false);
		calEvent.setCalEventId(31);
		weekEvents.add(calEvent);

		
	}
	
	/**
	 * Same descriptions and times of day as initializeWeekEvents, moved to November 2010 (month
	 * 10), with ids 32 to 40.
	 */
	private void initializeDayEvents() {
		dayEvents = new ArrayList<CalendarEvent>(10);
		//this sets the order that appears on a given day
		
		CalendarEvent calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 1");
		
		// Inherits 14:30 from the last set in initializeWeekEvents, so the all-day events here sit
		// at 14:30 UTC rather than 10:30 as in the week list.
		gc.set(2010, 10, 19);
		Date tmp = gc.getTime()	;	
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 10, 21);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(true);
		
		calEvent.setCalEventId(32);
		
		dayEvents.add(calEvent);

		calEvent = new CalendarEvent();	
		calEvent.setDescription("Test Event 6");
		gc.set(2010, 10, 19);
		tmp = gc.getTime()	;	
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 10, 22);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(true);
		
		calEvent.setCalEventId(33);
		
		dayEvents.add(calEvent);
		
		calEvent = new CalendarEvent();	
		calEvent.setDescription("Test Event 9");
		gc.set(2010, 10, 20);
		tmp = gc.getTime();
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 10, 21);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(true);
		
		calEvent.setCalEventId(34);
		
		dayEvents.add(calEvent);
		
		calEvent = new CalendarEvent();	
		calEvent.setDescription("Test Event 12");
		gc.set(2010, 10, 22);
		tmp = gc.getTime();
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 10, 23);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(true);
		
		calEvent.setCalEventId(35);
		
		dayEvents.add(calEvent);
		
		calEvent = new CalendarEvent();	
		calEvent.setDescription("Test Event 7");
		gc.set(2010, 10, 20);
		tmp = gc.getTime();
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 10, 21);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(true);
		
		calEvent.setCalEventId(36);
		
		dayEvents.add(calEvent);
		
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("Test Event 2, working form home then some other");
		gc.set(2010, 10, 18, 8, 30);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 10, 18, 10, 0);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(false);
		calEvent.setCalEventId(37);
		dayEvents.add(calEvent);
		
		calEvent = new CalendarEvent();
		calEvent.setDescription("supperfragacalalisticsuper test case 5. ");
		
		gc.set(2010, 10, 18, 11, 0);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 10, 18, 11, 30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(false);
		calEvent.setCalEventId(38);
		dayEvents.add(calEvent);
		
		calEvent = new CalendarEvent();

		calEvent.setDescription("Test Event 4");
		gc.set(2010, 10, 19, 13, 30);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 10, 19, 14, 0);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(false);
		calEvent.setCalEventId(39);
		dayEvents.add(calEvent);
		
		calEvent = new CalendarEvent();

		calEvent.setDescription("Test Event 5");
		
		gc.set(2010, 10, 21, 13, 30);
		tmp = gc.getTime()	;			
		calEvent.setStartDate(tmp);
		
		gc.set(2010, 10, 21, 14, 30);
		tmp = gc.getTime();
		calEvent.setEndDate(tmp);
		
		calEvent.setAllDay(false);
		calEvent.setCalEventId(40);
		dayEvents.add(calEvent);
		
	}

}
