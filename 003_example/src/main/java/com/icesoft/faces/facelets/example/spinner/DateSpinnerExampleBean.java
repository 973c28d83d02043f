/*
 * Backing bean for a date spinner view. It holds the DateSpinner, a NumberSpinner whose listener
 * passes each new value to the date spinner as its step, and the style and type strings the view
 * binds. It exposes Calendar field constants so the page can name fields numerically. valueChanged
 * defers a page refresh to the invoke-application phase by queuing the event again.
 */
package com.icesoft.faces.facelets.example.spinner;

import com.icesoft.faces.application.showcase.util.FacesUtils;
import com.icesoft.faces.facelets.component.spinner.DateSpinner;
import com.icesoft.faces.facelets.component.spinner.INumberSpinnerListener;
import com.icesoft.faces.facelets.component.spinner.NumberSpinner;

import java.io.Serializable;
import java.util.Calendar;

import javax.faces.event.PhaseId;
import javax.faces.event.ValueChangeEvent;

public class DateSpinnerExampleBean implements Serializable {
    private DateSpinner spinner;
    private String dateStyle = "default";
    private String type = "both";
    private NumberSpinner incrementSpinner;

    public DateSpinnerExampleBean() {
        spinner = new DateSpinner();
        incrementSpinner = new NumberSpinner(
            1, Integer.valueOf(1), null, new IncrementSpinnerListener());
    }

    /**
     * This is a non-static inner class, so it reaches the enclosing bean's current spinner field.
     */
    class IncrementSpinnerListener implements INumberSpinnerListener {
        public void valueChanged(int oldVal, int newVal) {
            spinner.setIncrementBy(newVal);
        }
    }

    public DateSpinner getSpinner() {
        return spinner;
    }

    public int getDateFieldValue() {
        return Calendar.DATE;
    }

    public int getMonthFieldValue() {
        return Calendar.MONTH;
    }

    public int getYearFieldValue() {
        return Calendar.YEAR;
    }

    /**
     * Calendar.HOUR is the 12-hour field, not HOUR_OF_DAY.
     */
    public int getHourFieldValue() {
        return Calendar.HOUR;
    }

    public int getMinuteFieldValue() {
        return Calendar.MINUTE;
    }

    public int getSecondFieldValue() {
        return Calendar.SECOND;
    }

    public String getDateStyle() {
        return dateStyle;
    }

    public void setDateStyle(String dateStyle) {
        this.dateStyle = dateStyle;
    }

    /**
     * The first delivery arrives in its original phase and only requeues the event, so the
     * listener runs a second time in INVOKE_APPLICATION, and then the page refreshes.
     */
    public void valueChanged(ValueChangeEvent evt) {
        if (evt.getPhaseId()==PhaseId.INVOKE_APPLICATION) {
            FacesUtils.refreshPage();
        }
        else {
            evt.setPhaseId(PhaseId.INVOKE_APPLICATION);
            evt.queue();
        }
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public NumberSpinner getIncrementSpinner() {
        return incrementSpinner;
    }
}
