/*
 * Backing bean for two pairs of start and end pickers: a date-only pair and a date-with-time pair
 * whose time components use UTC. validate checks the date-only pair first and the time pair only
 * if the first passes. It adds one global FacesMessage per call: the error of the first failing
 * check, or "Valid" as information. Each of the four components can be replaced through its
 * setter, and validate reads whichever instances are current.
 */
package com.icesoft.faces.facelets.example.selectDateInterval;

import com.icesoft.faces.facelets.component.select.SelectInputCalendar;
import com.icesoft.faces.facelets.component.select.SelectInputTime;

import java.io.Serializable;
import java.util.TimeZone;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

public class SelectDateIntervalExampleBean implements Serializable
{
    SelectInputCalendar startCalendar = new SelectInputCalendar();
    SelectInputCalendar endCalendar = new SelectInputCalendar();
    /**
     * Both time components are built with UTC, and the second half of validate reads its "now" in
     * that zone.
     */
    SelectInputTime startCalendarWithTime = new SelectInputTime(TimeZone.getTimeZone("UTC"));
    SelectInputTime endCalendarWithTime =  new SelectInputTime(TimeZone.getTimeZone("UTC"));

    /**
     * Checks run in a fixed order and stop at the first failure, so a page shows at most one error
     * per call.
     */
    public void validate(ActionEvent e){

        // Starts at the current instant in the start calendar's zone and then clears the time
        // fields, giving midnight today; at 15:30 the cutoff becomes 00:00, so any start date of
        // today passes and yesterday fails.
        java.util.GregorianCalendar calendar =
                    new java.util.GregorianCalendar( startCalendar.getCalendar().getTimeZone() );
        calendar.set(java.util.GregorianCalendar.HOUR_OF_DAY, 0);
        calendar.set(java.util.GregorianCalendar.MINUTE, 0);
        calendar.set(java.util.GregorianCalendar.SECOND, 0);
        calendar.set(java.util.GregorianCalendar.MILLISECOND, 0);

        java.util.Date ourCurrentDay = calendar.getTime();
        if (startCalendar.getCalendar().getTime().before(ourCurrentDay)) {
            String message = "Top component start date is before the current date";
            FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message);
            FacesContext facesContext = FacesContext.getCurrentInstance();

            // A null client id makes the message global rather than tied to a component, so a
            // page-level messages tag shows it.
            String clientId = null;
            facesContext.addMessage(clientId, facesMessage);
        } else if (startCalendar.getCalendar().getTime().after( endCalendar.getCalendar().getTime() ) ){
            String message = "Top component start date is after the end date";
            FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message);
            FacesContext facesContext = FacesContext.getCurrentInstance();

            String clientId = null;
            facesContext.addMessage(clientId, facesMessage);
        } else {
            // The time fields are not cleared here, so the cutoff is the present moment; at 10:15
            // UTC a start of 10:00 today fails.
            calendar =
                    new java.util.GregorianCalendar( startCalendarWithTime.getCalendar().getTimeZone() );
            ourCurrentDay = calendar.getTime();
            if (startCalendarWithTime.getCalendar().getTime().before( ourCurrentDay ) ) {
                String message = "Bottom component start date is before the current date";
                FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message);
                FacesContext facesContext = FacesContext.getCurrentInstance();

                String clientId = null;
                facesContext.addMessage(clientId, facesMessage);
            } else if (startCalendarWithTime.getCalendar().getTime().after( endCalendarWithTime.getCalendar().getTime() ) ){
                String message = "Bottom component start date is after the end date";
                FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_ERROR, message, message);
                FacesContext facesContext = FacesContext.getCurrentInstance();

                String clientId = null;
                facesContext.addMessage(clientId, facesMessage);
            }else {
                // Reached only when both pairs pass. It goes through the same global-message path
                // as the errors, as information.
                String message = "Valid";
                FacesMessage facesMessage = new FacesMessage(FacesMessage.SEVERITY_INFO, message, message);
                FacesContext facesContext = FacesContext.getCurrentInstance();

                String clientId = null;
                facesContext.addMessage(clientId, facesMessage);
            }
        }
    }

    /**
     * The field initializers have already built all four components with their defaults.
     */
    public SelectDateIntervalExampleBean(){}

    public SelectInputCalendar getStartCalendar() {
        return startCalendar;
    }

    public void setStartCalendar(SelectInputCalendar startCalendar) {
        this.startCalendar = startCalendar;
    }

    public SelectInputCalendar getEndCalendar() {
        return endCalendar;
    }

    public void setEndCalendar(SelectInputCalendar endCalendar) {
        this.endCalendar = endCalendar;
    }

    public SelectInputTime getStartCalendarWithTime() {
        return startCalendarWithTime;
    }

    public void setStartCalendarWithTime(SelectInputTime startCalendarWithTime) {
        this.startCalendarWithTime = startCalendarWithTime;
    }

    public SelectInputTime getEndCalendarWithTime() {
        return endCalendarWithTime;
    }

    public void setEndCalendarWithTime(SelectInputTime endCalendarWithTime) {
        this.endCalendarWithTime = endCalendarWithTime;
    }


}
