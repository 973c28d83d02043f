package com.icesoft.faces.facelets.component.table.richdatagrid;

/**
 * A column of a rich data grid, showing one property of the rows.
 */
public interface IRichDataColumn {
    String getProperty();

    /** Whether the column header holds a filter input. */
    boolean isFilterable();
}
