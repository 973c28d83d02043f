/*
 * Unit checks of the spinners: NumberSpinner notifying its listener and holding its value within
 * optional bounds, and DateSpinner stepping one calendar field by the increment.
 */
package com.icesoft.faces.facelets.component.spinner;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class SpinnerTest {

    @Test
    public void listenerIsToldOfEachChangeOnly() {
        final List<String> calls = new ArrayList<String>();
        NumberSpinner spinner = new NumberSpinner(5, 0, 10, new INumberSpinnerListener() {
            public void valueChanged(int oldVal, int newVal) {
                calls.add(oldVal + ">" + newVal);
            }
        });
        // Trace with step 4 and range 0 to 10: 5 to 9, then 13 held at 10, then a third step at 10
        // changes nothing; 11 and -1 leave 10 without a call; 3 steps down to -1, held at 0, then
        // nothing. Only real changes reach the listener.
        spinner.setIncrementBy(4);
        spinner.increment(null);
        spinner.increment(null);
        spinner.increment(null);
        spinner.setValue(11);
        spinner.setValue(-1);
        spinner.setValue(3);
        spinner.decrement(null);
        spinner.decrement(null);
        assertEquals("[5>9, 9>10, 10>3, 3>0]", calls.toString());
    }

    @Test
    public void noBoundWhereNull() {
        // A null maximum leaves the top unbounded, so Integer.MAX_VALUE - 10 is accepted and three
        // steps of 1000 give Integer.MAX_VALUE - 3010; 500 minus 1000 is held at the minimum 0.
        NumberSpinner spinner = new NumberSpinner(1000, 0, null, null);
        spinner.setIncrementBy(1000);
        spinner.setValue(Integer.MAX_VALUE - 10);
        spinner.decrement(null);
        spinner.decrement(null);
        spinner.decrement(null);
        assertEquals(Integer.MAX_VALUE - 3010, spinner.getValue());
        spinner.setValue(500);
        spinner.decrement(null);
        assertEquals(0, spinner.getValue());
    }

    @Test
    public void dateSpinnerStepsTheChosenField() {
        DateSpinner spinner = new DateSpinner();
        // The expected date starts from the spinner's own value, so the checks hold whatever
        // moment it starts at.
        Calendar expected = Calendar.getInstance();
        expected.setTime(spinner.getValue());
        expected.add(Calendar.MONTH, 3);
        spinner.setField(Calendar.MONTH);
        spinner.setIncrementBy(3);
        spinner.increment(null);
        assertEquals(expected.getTime(), spinner.getValue());
        spinner.decrement(null);
        spinner.decrement(null);
        expected.add(Calendar.MONTH, -6);
        assertEquals(expected.getTime(), spinner.getValue());
    }
}
