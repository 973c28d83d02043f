package com.icesoft.faces.facelets.component.spinner;

import java.io.Serializable;
import java.util.List;

import javax.faces.event.ActionEvent;

/**
 * Steps through a list of strings, starting at the first. Stepping past either end wraps around to
 * the other end.
 */
public class TextSpinner implements Serializable {
    private List<String> list;
    private int index;

    public TextSpinner(List<String> list) {
        this.list = list;
    }

    public String getValue() {
        return list.get(index);
    }

    public void increment(ActionEvent evt) {
        index = (index + 1) % list.size();
    }

    public void decrement(ActionEvent evt) {
        index = (index + list.size() - 1) % list.size();
    }
}
