package com.icesoft.faces.facelets.component.table.richdatagrid;

import java.io.Serializable;

/**
 * The settings every column kind shares. kind names the page fragment that shows the cells:
 * "text", "list" or "date".
 */
public abstract class BaseRichDataColumn implements IRichDataColumn, Serializable {
    private String kind;
    private String property;
    private String title;
    private boolean editable;
    private boolean required;
    private boolean filterable;
    private boolean sortable;
    private String titleProperty;
    private String width;

    protected BaseRichDataColumn(String kind, String property, String title, boolean editable,
                                 boolean required, boolean filterable, boolean sortable) {
        this.kind = kind;
        this.property = property;
        this.title = title;
        this.editable = editable;
        this.required = required;
        this.filterable = filterable;
        this.sortable = sortable;
    }

    public String getKind() {
        return kind;
    }

    public String getProperty() {
        return property;
    }

    public String getTitle() {
        return title;
    }

    /** Whether the cells of an edited row are inputs. */
    public boolean isEditable() {
        return editable;
    }

    /** Whether saving needs a value in this column. */
    public boolean isRequired() {
        return required;
    }

    public boolean isFilterable() {
        return filterable;
    }

    /** Whether the header sorts the rows by this column. */
    public boolean isSortable() {
        return sortable;
    }

    /** The row property shown as each cell's tooltip, or null. */
    public String getTitleProperty() {
        return titleProperty;
    }

    public void setTitleProperty(String titleProperty) {
        this.titleProperty = titleProperty;
    }

    /** A CSS width, or null. */
    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
