package com.icesoft.faces.facelets.component.spinner;

/**
 * Told of each change of a NumberSpinner's value.
 */
public interface INumberSpinnerListener {
    void valueChanged(int oldVal, int newVal);
}
