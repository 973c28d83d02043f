/*
 * Holds one user's display choices, a time zone picked from a fixed list and a 24-hour clock flag.
 * A zone change passes the new ID to the calendarViewUtil bean and re-initializes the current view
 * of the calendarController bean.
 */
package com.icesoft.faces.facelets.example.schedule;

import com.icesoft.faces.application.showcase.util.FacesUtils;
import com.icesoft.faces.facelets.component.schedule.CalendarController;
import com.icesoft.faces.facelets.component.util.CalendarViewUtil;

import java.io.Serializable;
import java.util.TimeZone;

import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

public class ScheduleUser implements Serializable {
	/**
	 * The first entry is the JVM default zone, so it may repeat one of the five fixed IDs.
	 */
	private SelectItem[] timezones = { new SelectItem(TimeZone.getDefault().getID()),
			new SelectItem("America/Los_Angeles"),				
			new SelectItem("America/Sao_Paulo"),				
			new SelectItem("Europe/London"),				
			new SelectItem("Europe/Brussels"),				
			new SelectItem("Asia/Tokyo")			
	};
	
	//default time zone
	private String selectedTimezoneId = TimeZone.getDefault().getID();
	
	private boolean use24HourClock;
	
	
	/**
	 * Sets the zone before calling initialize, so the rebuilt view uses the new zone. The new
	 * value is cast to String, so it must be a zone ID string.
	 */
	public void timezoneValueChanged(ValueChangeEvent evt) {
		CalendarViewUtil cvu = (CalendarViewUtil)FacesUtils.getManagedBean("calendarViewUtil");
		cvu.setTimeZoneId( (String)evt.getNewValue());
		
		CalendarController calendarController = (CalendarController)FacesUtils.getManagedBean("calendarController");
		calendarController.getCurrentCalViewController().initialize();
        
    }
	
	public SelectItem[] getTimezones() {
		return timezones;
	}
	
	public void setTimezones(SelectItem[] timezones) {
		this.timezones = timezones;
	}

	public String getSelectedTimezoneId() {
		return selectedTimezoneId;
	}


	public void setSelectedTimezoneId(String selectedTimezoneId) {
		this.selectedTimezoneId = selectedTimezoneId;
	}

	public boolean isUse24HourClock() {
		return use24HourClock;
	}

	public void setUse24HourClock(boolean use24HourClock) {
		this.use24HourClock = use24HourClock;
	}

	
	
}
