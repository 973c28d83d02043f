/*
 * Backing bean that builds a fixed tree in its constructor: one root, three branches and three
 * leaves under each, thirteen nodes in all. It owns the label counter that every NodeUserObject
 * draws from, and it stores the current selection that node clicks set. The last branch and its
 * leaves start checked and disabled.
 */
package com.icesoft.faces.facelets.example.selectiontree;

import com.icesoft.faces.facelets.component.selectiontree.SelectionTreeModel;
import com.icesoft.faces.facelets.component.selectiontree.SelectionTreeNode;
import com.icesoft.faces.facelets.component.selectiontree.SelectionTreeNodeUserObject;

public class SelectionTreeExampleBean implements java.io.Serializable {
 private SelectionTreeNode rootTreeNode;
 /**
  * Read only through getIncreasedLabelCount, which increments first, so the first label is 1.
  */
 private int labelCount=0;
 private String selectedNode = "";
 private SelectionTreeNodeUserObject selectedNodeObject = null;
    private SelectionTreeModel treeModel;

    public SelectionTreeNodeUserObject getSelectedNodeObject() {
        return selectedNodeObject;
    }

    public void setSelectedNodeObject(SelectionTreeNodeUserObject selectedNodeObject) {
        this.selectedNodeObject = selectedNodeObject;
    }

    public SelectionTreeExampleBean() {
        rootTreeNode = new SelectionTreeNode();
        // treeModel is still null at this point, because the model is built from this root
        // afterwards.
        SelectionTreeNodeUserObject rootObject = new NodeUserObject(treeModel,rootTreeNode, this);
        rootTreeNode.setUserObject(rootObject);
        rootObject.setExpanded(true);//expand this node


        //treeModel uses rootTreeNode
        treeModel = new SelectionTreeModel(rootTreeNode);
        // Supplies the model to the root object once the model exists.
        rootObject.setTree(treeModel);
                                
        
        SelectionTreeNode branchNode;
        SelectionTreeNodeUserObject branchObject;
        
        SelectionTreeNode leafNode;
        SelectionTreeNodeUserObject leafObject;

        // The tree is built depth first, so the root is Node 1, branch 0 is Node 2 with leaves 3
        // to 5, branch 1 is Node 6 with 7 to 9, and branch 2 is Node 10 with 11 to 13.
        for (int i = 0; i < 3; i++) {
            
            branchNode = new SelectionTreeNode();
            branchObject = new NodeUserObject(treeModel,branchNode, this);
            branchNode.setUserObject(branchObject);
            branchObject.setLeaf(false);
            rootTreeNode.add(branchNode);            
            
            if( i==2 ) { // the last branch is checked and locked
                branchObject.getCheckbox().setChecked();
                branchObject.getCheckbox().setDisabled(true);
            }
            
            for (int j = 0; j < 3; j++) {
                leafNode = new SelectionTreeNode();
                leafObject = new NodeUserObject(treeModel,leafNode, this);
                leafNode.setUserObject(leafObject);
                leafObject.setLeaf(true);
                branchNode.add(leafNode);   
            
                if( i==2 ) { // the children of the last branch are checked and locked too
                    leafObject.getCheckbox().setChecked();
                    leafObject.getCheckbox().setDisabled(true);
                }                
            }
            
        }
        


    }

    public SelectionTreeModel getTreeModel() {
        return treeModel;
    }

    public void setTreeModel(SelectionTreeModel treeModel) {
        this.treeModel = treeModel;
    }


    public String getSelectedNode() {
        return selectedNode;
    }

    public void setSelectedNode(String selectedNode) {
        this.selectedNode = selectedNode;
    }

    /**
     * Pre-increment: the counter moves from 0 to 1 and returns 1 on the first call.
     */
    public int getIncreasedLabelCount(){
          return ++labelCount; 
    }


}
