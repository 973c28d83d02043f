/*
 * Filters a list of beans by text inputs keyed by property name. getRows rebuilds the shown list
 * on each call. It keeps each row in which every listed property that has a non-empty input holds
 * a value whose toString contains that input, ignoring case. The page binds the inputs map, and
 * clearing it shows all rows again. Values are read through their getters.
 */
package com.icesoft.faces.facelets.component.table.filter;

import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows filtered by one input per named property: a row is shown when the text of each filled-in
 * property contains its input, ignoring case.
 */
public class FilterTableBean<T> implements Serializable {
    private List<T> rows;
    private String[] properties;
    private Map<String, String> inputs = new HashMap<String, String>();

    public FilterTableBean(List<T> rows, String[] properties) {
        this.rows = rows;
        this.properties = properties;
    }

    /** The filter inputs by property name. */
    public Map<String, String> getInputs() {
        return inputs;
    }

    public List<T> getRows() {
        List<T> shown = new ArrayList<T>();
        for (T row : rows) {
            if (matches(row)) {
                shown.add(row);
            }
        }
        return shown;
    }

    private boolean matches(T row) {
        for (String property : properties) {
            String input = inputs.get(property);
            // Empty or missing inputs filter nothing, while a filled input rejects a row whose
            // value is null. For example, the input "an" keeps a row whose name is "Anna" and
            // drops a row with no name.
            if (input != null && input.length() > 0) {
                Object value = getProperty(row, property);
                if (value == null || !value.toString().toLowerCase().contains(input.toLowerCase())) {
                    return false;
                }
            }
        }
        return true;
    }

    public void clearAllInputFields() {
        inputs.clear();
    }

    public static Object getProperty(Object row, String property) {
        try {
            return new PropertyDescriptor(property, row.getClass()).getReadMethod().invoke(row);
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read " + property + " of " + row.getClass(), e);
        }
    }
}
