package com.icesoft.faces.facelets.component.table.richdatagrid;

import com.icesoft.faces.facelets.component.table.editable.EditableTableBean;
import com.icesoft.faces.facelets.component.table.editable.IEditableTableEventListener;
import com.icesoft.faces.facelets.component.table.filter.FilterTableBean;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.faces.convert.DateTimeConverter;

/**
 * An editable table laid out by its columns: rows filtered by the filterable columns, sorted by
 * a sortable column's header, and edited only where editableRowProperty (if set) is true.
 */
public class RichDataGridBean extends EditableTableBean {
    private List rows;
    private IRichDataColumn[] columns;
    private RichDataBooleanRowProperty editableRowProperty;
    private FilterTableBean filter;
    private String sortProperty;
    private boolean sortAscending;

    public RichDataGridBean(List rows, IRichDataColumn[] columns, RichDataBooleanRowProperty editableRowProperty,
                            IEditableTableEventListener listener) {
        super(rows, listener);
        this.rows = rows;
        this.columns = columns;
        this.editableRowProperty = editableRowProperty;
        List<String> filterable = new ArrayList<String>();
        for (IRichDataColumn column : columns) {
            if (column.isFilterable()) {
                filterable.add(column.getProperty());
            }
        }
        filter = new FilterTableBean(rows, filterable.toArray(new String[0]));
    }

    /**
     * One editable, sortable column per read-write property of the first row's class; no listener,
     * so rows cannot be added.
     */
    public RichDataGridBean(List rows) {
        this(rows, defaultColumns(rows), null, null);
    }

    private static IRichDataColumn[] defaultColumns(List rows) {
        List<IRichDataColumn> columns = new ArrayList<IRichDataColumn>();
        if (!rows.isEmpty()) {
            try {
                for (PropertyDescriptor p : Introspector.getBeanInfo(rows.get(0).getClass()).getPropertyDescriptors()) {
                    if (p.getReadMethod() != null && p.getWriteMethod() != null) {
                        // "birthDate" -> "Birth Date"
                        String title = Character.toUpperCase(p.getName().charAt(0))
                                + p.getName().substring(1).replaceAll("([A-Z])", " $1");
                        columns.add(Date.class.equals(p.getPropertyType())
                                ? new RichDataDateColumn(p.getName(), title, true, false, false, true, new DateTimeConverter())
                                : new RichDataTextColumn(p.getPropertyType(), p.getName(), title, true, false, false, true, true));
                    }
                }
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        return columns.toArray(new IRichDataColumn[0]);
    }

    public IRichDataColumn[] getColumns() {
        return columns;
    }

    public FilterTableBean getFilter() {
        return filter;
    }

    public void setEditableRowProperty(RichDataBooleanRowProperty editableRowProperty) {
        this.editableRowProperty = editableRowProperty;
    }

    public boolean isRowEditable(Object row) {
        return editableRowProperty == null || editableRowProperty.isTrue(row);
    }

    @Override
    public void editRow(Object row) {
        if (isRowEditable(row)) {
            super.editRow(row);
        }
    }

    /** Adds a new row above or below row; location is "above" or "below". */
    public void createNewRow(Object row, String location) {
        insertNewRow(rows.indexOf(row) + ("below".equals(location) ? 1 : 0));
    }

    /** Adds a new row at index, taken into 0 .. row count. */
    public void createNewRowAtIndex(int index) {
        insertNewRow(Math.max(0, Math.min(index, rows.size())));
    }

    /** Sorts the rows by property, ascending; again by the same property reverses the order. */
    public void sortBy(final String property) {
        sortAscending = !property.equals(sortProperty) || !sortAscending;
        sortProperty = property;
        Collections.sort(rows, new Comparator() {
            public int compare(Object a, Object b) {
                Comparable x = (Comparable) FilterTableBean.getProperty(a, property);
                Comparable y = (Comparable) FilterTableBean.getProperty(b, property);
                int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortAscending ? order : -order;
            }
        });
    }
}
