/*
 * Holds the display state of one node of a SelectionTreeModel: which icon to show, its text and
 * tooltip, whether its children are listed, and a checkbox. It keeps a link back to its node so
 * the node's depth can be read for indenting. The model reads isExpanded when it flattens the
 * tree. The checkbox starts unchecked and takes its disabled flag from the constructor.
 */
package com.icesoft.faces.facelets.component.selectiontree;

import java.io.Serializable;

/**
 * What a SelectionTreeNode shows: icons, text, tooltip, expansion and a checkbox.
 */
public class SelectionTreeNodeUserObject implements Serializable {
    /**
     * This class only stores the model, and setTree can replace it.
     */
    private SelectionTreeModel tree;
    /**
     * getLevel asks this node for its depth, so it must not be null when the level is read.
     */
    private SelectionTreeNode wrapper;
    private String leafIcon;
    private String branchContractedIcon;
    private String branchExpandedIcon;
    private String text;
    private String tooltip;
    private boolean expanded;
    private boolean leaf;
    private Checkbox checkbox = new Checkbox();

    public SelectionTreeNodeUserObject(SelectionTreeModel tree, SelectionTreeNode node, boolean disabled) {
        this.tree = tree;
        this.wrapper = node;
        checkbox.setDisabled(disabled);
    }

    public void setTree(SelectionTreeModel tree) {
        this.tree = tree;
    }

    public SelectionTreeNode getWrapper() {
        return wrapper;
    }

    /** Depth below the root, for indenting. */
    public int getLevel() {
        return wrapper.getLevel();
    }

    public String getIcon() {
        // Leaf wins over expansion. A leaf always gets leafIcon, and a branch gets the expanded or
        // contracted icon by its expanded flag. An icon that was never set yields null.
        return leaf ? leafIcon : expanded ? branchExpandedIcon : branchContractedIcon;
    }

    public void setLeafIcon(String leafIcon) {
        this.leafIcon = leafIcon;
    }

    public void setBranchContractedIcon(String branchContractedIcon) {
        this.branchContractedIcon = branchContractedIcon;
    }

    public void setBranchExpandedIcon(String branchExpandedIcon) {
        this.branchExpandedIcon = branchExpandedIcon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTooltip() {
        return tooltip;
    }

    public void setTooltip(String tooltip) {
        this.tooltip = tooltip;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public Checkbox getCheckbox() {
        return checkbox;
    }

    /** A node's checkbox; a disabled one cannot be changed on the page. */
    public static class Checkbox implements Serializable {
        private boolean checked;
        private boolean disabled;

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        /**
         * Only checks the box; unchecking goes through setChecked(false).
         */
        public void setChecked() {
            setChecked(true);
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }
    }
}
