/*
 * Backs an editable list of strings, holding each entry as a SelectItem whose value is the string.
 * The view sets newItem and then calls addNewItem, or sets selectedItems and then calls remove;
 * each action consumes and clears its input. setList replaces the whole contents, and getList
 * copies the values back out as plain strings.
 */
package com.icesoft.faces.facelets.component.editablelist;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.faces.event.ActionEvent;
import javax.faces.model.SelectItem;

public class EditableList implements Serializable {
    private List list = new ArrayList();
    private String newItem;
    private String[] selectedItems;
    /**
     * Stays false with the no-argument constructor, so duplicates are allowed unless the other
     * constructor asks otherwise.
     */
    private boolean enforceUnique;

    public EditableList() {
    }

    public EditableList(boolean enforceUnique) {
        this();
        this.enforceUnique = enforceUnique;
    }

    public void addNewItem(ActionEvent evt) {
        // Because setNewItem trims, input made only of whitespace arrives here as an empty string
        // and is ignored.
        if (newItem != null && newItem.length() > 0) {
            if (enforceUnique) {
                if (getFirstSelectItemWithValue(newItem) != null) {
                    // A rejected duplicate leaves newItem set, so the text stays in the input
                    // field.
                    return;
                }
            }
            SelectItem si = new SelectItem(newItem);
            list.add(si);
            newItem = null;
        }
    }

    private SelectItem getFirstSelectItemWithValue(String val) {
        SelectItem target = null;
        for (Object obj: list) {
            SelectItem si = (SelectItem) obj;
            if (si.getValue() != null && si.getValue().equals(val)) {
                target = si;
                break;
            }
        }
        return target;
    }

    public void remove(ActionEvent evt) {
        if (selectedItems != null) {
            // Each selected value removes only its first match: with entries a, a and selection a,
            // one a remains.
            for (String selectedItem : selectedItems) {
                SelectItem si = getFirstSelectItemWithValue(selectedItem);
                if (si != null) {
                    list.remove(si);
                }
            }
            // Cleared so a repeated remove action does nothing until the user selects again.
            selectedItems = null;
        }
    }

    public void setList(List newItems) {
        // Cleared first, so passing null simply empties the list.
        list.clear();
        if (newItems != null) {
            for (Object newItem : newItems) {
                // Each element must be a String, or the cast throws.
                String item = (String) newItem;
                SelectItem si = new SelectItem(item);
                list.add(si);
            }
        }
    }

    public String getNewItem() {
        return newItem;
    }

    public void setNewItem(String newItem) {
        this.newItem = (newItem == null) ? null : newItem.trim();
    }

    public String[] getSelectedItems() {
        return selectedItems;
    }

    public void setSelectedItems(String[] selectedItems) {
        this.selectedItems = selectedItems;
    }

    public List getList() {
        // Builds a fresh list on each call, so editing the result leaves this model unchanged;
        // getListItems returns the live list.
        List strings = new ArrayList();
        for (Object selectItem : list) {
            strings.add(((SelectItem) selectItem).getValue());
        }
        return strings;
    }

    public List getListItems() {
        return list;
    }
}
