package com.icesoft.faces.facelets.component.selectiontree;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A tree node whose user object is a SelectionTreeNodeUserObject.
 */
public class SelectionTreeNode extends DefaultMutableTreeNode {
}
