/*
 * Backing bean pairing a NumberSpinner with a second spinner whose listener passes each new value
 * to the first spinner's increment.
 */
package com.icesoft.faces.facelets.example.spinner;

import com.icesoft.faces.facelets.component.spinner.INumberSpinnerListener;
import com.icesoft.faces.facelets.component.spinner.NumberSpinner;

import java.io.Serializable;

public class NumberSpinnerExampleBean implements Serializable {
    private NumberSpinner spinner;
    private NumberSpinner incrementSpinner;
    
    public NumberSpinnerExampleBean() {
        // The listener argument is null, so changes to this spinner notify nothing.
        spinner = new NumberSpinner(10, Integer.valueOf(0), Integer.valueOf(150), null);
        incrementSpinner = new NumberSpinner(1, Integer.valueOf(1), null, new IncrementSpinnerListener());
    }

    public NumberSpinner getSpinner() {
        return spinner;
    }

    public NumberSpinner getIncrementSpinner() {
        return incrementSpinner;
    }

    /**
     * Marked Serializable so the listener can be serialized along with the bean.
     */
    class IncrementSpinnerListener implements INumberSpinnerListener, Serializable {
        public void valueChanged(int oldVal, int newVal) {
            spinner.setIncrementBy(newVal);
        }
    }
}
