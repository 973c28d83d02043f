/*
 * Turns a tree of SelectionTreeNodes into the flat list a page renders. getVisibleNodes walks
 * depth-first from the root, listing each node's user object and descending only into nodes whose
 * user object is expanded. Every node reached must hold a SelectionTreeNodeUserObject, or the cast
 * throws ClassCastException.
 */
package com.icesoft.faces.facelets.component.selectiontree;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class SelectionTreeModel extends DefaultTreeModel {

    public SelectionTreeModel(SelectionTreeNode root) {
        super(root);
    }

    /**
     * The user objects of the nodes shown, in tree order: the root and the children of each
     * expanded node shown.
     */
    public List<SelectionTreeNodeUserObject> getVisibleNodes() {
        List<SelectionTreeNodeUserObject> nodes = new ArrayList<SelectionTreeNodeUserObject>();
        addVisible((DefaultMutableTreeNode) getRoot(), nodes);
        return nodes;
    }

    private void addVisible(DefaultMutableTreeNode node, List<SelectionTreeNodeUserObject> nodes) {
        SelectionTreeNodeUserObject userObject = (SelectionTreeNodeUserObject) node.getUserObject();
        nodes.add(userObject);
        // A collapsed node is still listed, but its whole subtree is skipped, even children marked
        // expanded.
        if (userObject.isExpanded()) {
            for (Enumeration<?> e = node.children(); e.hasMoreElements(); ) {
                addVisible((DefaultMutableTreeNode) e.nextElement(), nodes);
            }
        }
    }
}
