/*
 * Checks how EditableList adds and removes entries. A unique list rejects a duplicate after
 * trimming and keeps the input, and a plain list takes duplicates but ignores blank input. remove
 * takes out one entry per selected value and then clears the selection.
 */
package com.icesoft.faces.facelets.component.editablelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;

public class EditableListTest {

    private static EditableList list(boolean unique, String... items) {
        EditableList list = new EditableList(unique);
        list.setList(Arrays.asList(items));
        return list;
    }

    @Test
    public void uniqueListRejectsDuplicateAndKeepsInput() {
        EditableList list = list(true, "a");
        // The padded input counts as a duplicate of "a", so trimming happens before the check;
        // after the rejected add, the input reads back trimmed.
        list.setNewItem(" a ");
        list.addNewItem(null);
        assertEquals(Arrays.asList("a"), list.getList());
        assertEquals("a", list.getNewItem());
        list.setNewItem("b");
        list.addNewItem(null);
        assertEquals(Arrays.asList("a", "b"), list.getList());
        assertNull(list.getNewItem());
    }

    @Test
    public void plainListTakesDuplicatesButNotBlanks() {
        EditableList list = list(false, "a");
        list.setNewItem("   ");
        list.addNewItem(null);
        list.setNewItem("a");
        list.addNewItem(null);
        assertEquals(Arrays.asList("a", "a"), list.getList());
    }

    @Test
    public void removeTakesOneEntryPerSelectedValue() {
        EditableList list = list(false, "a", "b", "a", "c");
        // "x" is not in the list and is ignored. Only the first "a" is removed, so the second
        // stays after "b".
        list.setSelectedItems(new String[]{"a", "c", "x"});
        list.remove(null);
        assertEquals(Arrays.asList("b", "a"), list.getList());
        assertNull(list.getSelectedItems());
    }
}
