/*
 * Backing bean holding a TextSpinner over a fixed list of five words.
 */
package com.icesoft.faces.facelets.example.spinner;

import com.icesoft.faces.facelets.component.spinner.TextSpinner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TextSpinnerExampleBean implements Serializable {
    private TextSpinner spinner;

    public TextSpinnerExampleBean() {
        // The list order is the order the spinner receives the words.
        List<String> list = new ArrayList<String>();
        list.add("Apples");
        list.add("Carrots");
        list.add("Oranges");
        list.add("Potatoes");
        list.add("Zuchinis");
        spinner = new TextSpinner(list);
    }

    public TextSpinner getSpinner() {
        return spinner;
    }
}
