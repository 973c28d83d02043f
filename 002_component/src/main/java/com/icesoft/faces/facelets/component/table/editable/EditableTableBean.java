/*
 * Backs a table whose rows are beans in a list that the caller shares, wrapped in a ListDataModel
 * for the page. Editing takes two steps: editRow marks a row and stores a copy of its properties,
 * and the page writes into the live row. Then saveRow keeps the changes, or cancelEdit copies the
 * stored values back. Deletes and selections reach the listener after the state has changed.
 */
package com.icesoft.faces.facelets.component.table.editable;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;
import java.util.List;

import javax.faces.model.DataModel;
import javax.faces.model.ListDataModel;

/**
 * A table of bean rows in which one row at a time is edited; adds, edits, deletes and selections
 * are reported to the listener. The listener may be null.
 */
public class EditableTableBean implements Serializable {
    private List rows;
    private DataModel data;
    private IEditableTableEventListener listener;
    private Object editedRow;
    private Object rowBeforeEdit;
    private Object selectedRow;

    public EditableTableBean(List rows, IEditableTableEventListener listener) {
        this.rows = rows;
        // The model wraps this same list, so adds and deletes made through rows show in the table
        // without rebuilding the model.
        this.data = new ListDataModel(rows);
        this.listener = listener;
    }

    public DataModel getData() {
        return data;
    }

    public Object getEditedRow() {
        return editedRow;
    }

    public Object getSelectedRow() {
        return selectedRow;
    }

    /** Appends the listener's new row. */
    public void addRow() {
        insertNewRow(rows.size());
    }

    protected void insertNewRow(int index) {
        rows.add(index, listener.createNewRow());
    }

    public void editRow(Object row) {
        editedRow = row;
        // The copy is a fresh instance of the row's class filled from the row; the live row stays
        // the one the page edits.
        rowBeforeEdit = copyProperties(row, newInstance(row));
    }

    public void saveRow() {
        Object old = rowBeforeEdit;
        Object row = editedRow;
        // The edit state is cleared before the listener runs, so during the call no row is in
        // edit.
        editedRow = null;
        rowBeforeEdit = null;
        if (listener != null) {
            listener.rowUpdated(old, row);
        }
    }

    public void cancelEdit() throws EditableTableException {
        // The listener is told first and may throw EditableTableException. If it throws, the row
        // keeps its edited values and stays in edit.
        if (listener != null) {
            listener.rowEditCanceled(rowBeforeEdit, editedRow);
        }
        copyProperties(rowBeforeEdit, editedRow);
        editedRow = null;
        rowBeforeEdit = null;
    }

    public void deleteRow(Object row) {
        rows.remove(row);
        if (listener != null) {
            listener.rowDeleted(row);
        }
    }

    public void selectRow(Object row) {
        selectedRow = row;
        if (listener != null) {
            listener.rowSelected(row);
        }
    }

    private static Object newInstance(Object row) {
        try {
            return row.getClass().newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("rows need a public no-argument constructor", e);
        }
    }

    /** Copies every read-write bean property of from into to; returns to. */
    private static Object copyProperties(Object from, Object to) {
        try {
            // Only properties with both a getter and a setter are copied. Each getter result goes
            // straight to the setter, so nested objects end up shared unless the setter copies
            // them.
            for (PropertyDescriptor p : Introspector.getBeanInfo(from.getClass()).getPropertyDescriptors()) {
                if (p.getReadMethod() != null && p.getWriteMethod() != null) {
                    p.getWriteMethod().invoke(to, p.getReadMethod().invoke(from));
                }
            }
            return to;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
