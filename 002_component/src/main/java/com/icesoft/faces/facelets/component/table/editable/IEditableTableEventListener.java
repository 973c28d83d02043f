package com.icesoft.faces.facelets.component.table.editable;

/**
 * Told of each change a user makes in an editable table.
 */
public interface IEditableTableEventListener {
    /** Gives the row the table adds. */
    Object createNewRow();

    void rowDeleted(Object row);

    void rowSelected(Object row);

    /** oldBean is a copy of the row before the edit, newBean the row as saved. */
    void rowUpdated(Object oldBean, Object newBean);

    /** oldBean is a copy of the row before the edit, newBean the row as it is; the row then gets its old values back. */
    void rowEditCanceled(Object oldBean, Object newBean) throws EditableTableException;
}
