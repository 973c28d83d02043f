/*
 * A grid column of kind "date" that also carries the DateTimeConverter the page uses to turn cell
 * values into text and back.
 */
package com.icesoft.faces.facelets.component.table.richdatagrid;

import javax.faces.convert.DateTimeConverter;

/**
 * A column of dates, shown and entered through its converter.
 */
public class RichDataDateColumn extends BaseRichDataColumn {
    /**
     * The converter's pattern and time zone decide how dates are shown and which input parses.
     */
    private DateTimeConverter converter;

    public RichDataDateColumn(String property, String title, boolean editable, boolean required,
                              boolean filterable, boolean sortable, DateTimeConverter converter) {
        super("date", property, title, editable, required, filterable, sortable);
        this.converter = converter;
    }

    public DateTimeConverter getConverter() {
        return converter;
    }
}
