/*
 * Per-node user object for the selection tree. On construction it takes the next label number from
 * the shared tree bean, sets fixed icons, text and tooltip, and starts collapsed. A click records
 * the node as the bean's selection and toggles its expansion, and the delete handler detaches the
 * node from its parent.
 */
package com.icesoft.faces.facelets.example.selectiontree;

import com.icesoft.faces.facelets.component.selectiontree.SelectionTreeModel;
import com.icesoft.faces.facelets.component.selectiontree.SelectionTreeNode;
import com.icesoft.faces.facelets.component.selectiontree.SelectionTreeNodeUserObject;

import javax.faces.event.ActionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

public class NodeUserObject extends SelectionTreeNodeUserObject {
    private SelectionTreeExampleBean treeBean;
    private static String nodeToolTip;

    private String label;
    private String value;



    public NodeUserObject(SelectionTreeModel tree, SelectionTreeNode node, SelectionTreeExampleBean treeBeanPointer) {
        this(tree, node, treeBeanPointer, false);
    }

    /**
     * treeBean has to be assigned before generateLabel, which dereferences it.
     */
    public NodeUserObject(SelectionTreeModel tree, SelectionTreeNode node, SelectionTreeExampleBean treeBeanPointer, boolean disabled) {
        super(tree, node, disabled);
        this.treeBean = treeBeanPointer;
        this.label = generateLabel();
        this.value = generateValues();
        setLeafIcon("/xmlhttp/css/rime/css-images/tree_document.gif");//set leaf icons
        setBranchContractedIcon("/xmlhttp/css/rime/css-images/tree_folder_close.gif");//close Branch icon
        setBranchExpandedIcon("/xmlhttp/css/rime/css-images/tree_folder_open.gif");//open Branch icon
        setText(label);
        setTooltip(nodeToolTip);
        setExpanded(false);
    }

    /**
     * Each call advances the bean's counter, so labels follow creation order, for example "Node 1"
     * for the first object built.
     */
    private String generateLabel(){
        return  "Node "+ treeBean.getIncreasedLabelCount();
    }

    public boolean isRootNode(){
        return getWrapper().isRoot();
    }
    /**
     * The node must have a parent; isRootNode tells the root apart.
     */
    public void deleteNode(ActionEvent event) {
        ((DefaultMutableTreeNode) getWrapper().getParent()).remove(getWrapper());
    }


    public String getLabel(){
        return label;
    }

    /**
     * Stores both the label and this object on the bean, then flips expansion, so a second click
     * collapses the node again.
     */
    public void nodeClicked(ActionEvent event) {

        treeBean.setSelectedNode(label);
        treeBean.setSelectedNodeObject(this);
        setExpanded(!isExpanded());
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns the same constant for every node; setValue can replace it later.
     */
    public String generateValues(){
        return "label";
    }
}
