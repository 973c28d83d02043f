package com.icesoft.faces.facelets.component.table.editable;

/**
 * A listener's refusal of a table event.
 */
public class EditableTableException extends Exception {
}
