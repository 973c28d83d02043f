package com.icesoft.faces.facelets.component.table.richdatagrid;

/**
 * A column edited in a text field, or a text area if multiline. type is the values' class; inputs
 * convert to the row property's own type, so it is not kept.
 */
public class RichDataTextColumn extends BaseRichDataColumn {
    private boolean wrap;
    private boolean multiline;

    public RichDataTextColumn(Class type, String property, String title, boolean editable, boolean required,
                              boolean filterable, boolean sortable, boolean wrap) {
        this(type, property, title, editable, required, filterable, sortable, wrap, false);
    }

    public RichDataTextColumn(Class type, String property, String title, boolean editable, boolean required,
                              boolean filterable, boolean sortable, boolean wrap, boolean multiline) {
        super("text", property, title, editable, required, filterable, sortable);
        this.wrap = wrap;
        this.multiline = multiline;
    }

    /** Whether long values break over lines; if not, the cell keeps them on one line. */
    public boolean isWrap() {
        return wrap;
    }

    public boolean isMultiline() {
        return multiline;
    }
}
