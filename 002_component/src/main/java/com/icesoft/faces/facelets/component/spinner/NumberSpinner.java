package com.icesoft.faces.facelets.component.spinner;

import java.io.Serializable;

import javax.faces.event.ActionEvent;

/**
 * An int value stepped up and down by incrementBy. A null min or max is no bound. A step never goes
 * past a bound (it stops at it) and a value outside the bounds is not taken.
 */
public class NumberSpinner implements Serializable {
    private int value;
    private Integer min;
    private Integer max;
    private int incrementBy = 1;
    private INumberSpinnerListener listener;

    public NumberSpinner(int value, Integer min, Integer max, INumberSpinnerListener listener) {
        this.value = value;
        this.min = min;
        this.max = max;
        this.listener = listener;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int newValue) {
        if ((min != null && newValue < min) || (max != null && newValue > max)) {
            return;
        }
        int oldValue = value;
        value = newValue;
        if (listener != null && oldValue != newValue) {
            listener.valueChanged(oldValue, newValue);
        }
    }

    public void setIncrementBy(int incrementBy) {
        this.incrementBy = incrementBy;
    }

    public void increment(ActionEvent evt) {
        setValue(max != null && value + incrementBy > max ? max : value + incrementBy);
    }

    public void decrement(ActionEvent evt) {
        setValue(min != null && value - incrementBy < min ? min : value - incrementBy);
    }
}
