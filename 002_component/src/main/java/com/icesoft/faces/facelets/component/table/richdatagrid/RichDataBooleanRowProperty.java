/*
 * Reads a boolean getter, by name, from a row through a PropertyDescriptor of the given class, so
 * a grid can decide row by row, for example whether a row may be edited.
 */
package com.icesoft.faces.facelets.component.table.richdatagrid;

import java.beans.PropertyDescriptor;
import java.io.Serializable;

/**
 * A boolean property of the rows, e.g. which rows may be edited.
 */
public class RichDataBooleanRowProperty implements Serializable {
    private Class rowClass;
    private String property;

    public RichDataBooleanRowProperty(Class rowClass, String property) {
        this.rowClass = rowClass;
        this.property = property;
    }

    public boolean isTrue(Object row) {
        try {
            // Only Boolean.TRUE counts; a null wrapper reads as false.
            return Boolean.TRUE.equals(new PropertyDescriptor(property, rowClass).getReadMethod().invoke(row));
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot read " + property + " of " + rowClass, e);
        }
    }
}
