package com.icesoft.faces.facelets.component.expandabletable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of an expandable table: a group in the table's list, or a child of a group. An expanded
 * group's children follow it in the same list; contracting takes them out.
 */
public class ExpandableRecord implements Serializable {
    private String indentStyle;
    private String rowStyle;
    private List parentList;
    private boolean expanded;
    private Object record;
    private String type;
    private ArrayList childRecords = new ArrayList();

    /**
     * A group, added to the end of parentList.
     */
    public ExpandableRecord(String indentStyle, String rowStyle, List parentList, boolean expanded,
                            Object record, String type) {
        this(indentStyle, rowStyle, record, type);
        this.parentList = parentList;
        this.expanded = expanded;
        parentList.add(this);
    }

    /**
     * A child, shown once added to a group.
     */
    public ExpandableRecord(String indentStyle, String rowStyle, Object record, String type) {
        this.indentStyle = indentStyle;
        this.rowStyle = rowStyle;
        this.record = record;
        this.type = type;
    }

    public void addChildRecord(ExpandableRecord child) {
        if (expanded) {
            parentList.add(parentList.indexOf(this) + childRecords.size() + 1, child);
        }
        childRecords.add(child);
    }

    /**
     * Shows the children under this group, or hides them.
     */
    public void toggleExpanded() {
        expanded = !expanded;
        if (expanded) {
            parentList.addAll(parentList.indexOf(this) + 1, childRecords);
        } else {
            parentList.removeAll(childRecords);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public String getIndentStyle() {
        return indentStyle;
    }

    public String getRowStyle() {
        return rowStyle;
    }

    public String getType() {
        return type;
    }

    public Object getRecord() {
        return record;
    }

    public ArrayList getChildRecords() {
        return childRecords;
    }
}
