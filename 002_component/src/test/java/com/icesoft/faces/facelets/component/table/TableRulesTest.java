/*
 * Unit checks of the table beans over plain Row beans that are read by property name. They cover
 * FilterTableBean's matching of filter inputs, and RichDataGridBean's placement of new rows and
 * its editing, saving and cancelling, guarded by the open property. They also cover
 * ExpandableRecord groups listing their children in a shared list. Events serves as the grid's
 * listener, creating rows and logging each callback.
 */
package com.icesoft.faces.facelets.component.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.icesoft.faces.facelets.component.expandabletable.ExpandableRecord;
import com.icesoft.faces.facelets.component.table.editable.IEditableTableEventListener;
import com.icesoft.faces.facelets.component.table.filter.FilterTableBean;
import com.icesoft.faces.facelets.component.table.richdatagrid.IRichDataColumn;
import com.icesoft.faces.facelets.component.table.richdatagrid.RichDataBooleanRowProperty;
import com.icesoft.faces.facelets.component.table.richdatagrid.RichDataGridBean;
import com.icesoft.faces.facelets.component.table.richdatagrid.RichDataTextColumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class TableRulesTest {

    /**
     * Public, with a public no-argument constructor and accessors, since the beans reach name and
     * open by property name; toString gives the name, so list contents print as names.
     */
    public static class Row {
        private String name;
        private boolean open;

        public Row() {
        }

        Row(String name, boolean open) {
            this.name = name;
            this.open = open;
        }

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isOpen() { return open; }
        public void setOpen(boolean open) { this.open = open; }
        public String toString() { return name; }
    }

    /** Records the events; new rows are named "new" plus the count of rows created. */
    static class Events implements IEditableTableEventListener {
        List<String> log = new ArrayList<String>();
        int created;

        /**
         * Pre-increment, so the first row created is new1.
         */
        public Object createNewRow() { return new Row("new" + ++created, true); }
        public void rowDeleted(Object row) { log.add("deleted " + row); }
        public void rowSelected(Object row) { log.add("selected " + row); }
        public void rowUpdated(Object oldBean, Object newBean) { log.add("updated " + oldBean + " " + newBean); }
        public void rowEditCanceled(Object oldBean, Object newBean) { log.add("canceled " + oldBean + " " + newBean); }
    }

    private static List<Row> rows(String... names) {
        List<Row> rows = new ArrayList<Row>();
        for (String name : names) {
            // Names starting with x make rows that are not open, and open is the property the grid
            // reads for editability.
            rows.add(new Row(name, !name.startsWith("x")));
        }
        return rows;
    }

    private static RichDataGridBean grid(List<Row> rows, Events events) {
        return new RichDataGridBean(rows, new IRichDataColumn[] {
                new RichDataTextColumn(String.class, "name", "Name", true, true, true, true, true)},
                new RichDataBooleanRowProperty(Row.class, "open"), events);
    }

    @Test
    public void filterKeepsRowsContainingEveryFilledInput() {
        List<Row> rows = rows("Anna", "Hannah", "Bob");
        rows.add(new Row(null, true));
        FilterTableBean<Row> filter = new FilterTableBean<Row>(rows, new String[] {"name", "open"});
        // The row with a null name is still among the unfiltered rows.
        assertEquals(4, filter.getRows().size());
        filter.getInputs().put("name", "ANN");
        filter.getInputs().put("open", "");
        // ANN matches Anna and Hannah regardless of case, the null name matches nothing, and the
        // empty open input is ignored.
        assertEquals("[Anna, Hannah]", filter.getRows().toString());
        // The filter reads the rows as they are now: with Hannah closed, tr matches only Anna's
        // true.
        rows.get(1).setOpen(false);
        filter.getInputs().put("open", "tr");
        assertEquals("[Anna]", filter.getRows().toString());
        filter.clearAllInputFields();
        assertEquals(4, filter.getRows().size());
    }

    @Test
    public void newRowsGoAtTheIndexOrAboveOrBelowTheRow() {
        List<Row> rows = rows("a", "b");
        RichDataGridBean grid = grid(rows, new Events());
        // Trace from [a, b]: new1 above b gives [a, new1, b], then new2 below a gives [a, new2,
        // new1, b].
        grid.createNewRow(rows.get(1), "above");
        grid.createNewRow(rows.get(0), "below");
        assertEquals("[a, new2, new1, b]", rows.toString());
        // new3 goes at index 1, while -5 and 99 put new4 first and new5 last.
        grid.createNewRowAtIndex(1);
        grid.createNewRowAtIndex(-5);
        grid.createNewRowAtIndex(99);
        assertEquals("[new4, a, new3, new2, new1, b, new5]", rows.toString());
    }

    @Test
    public void onlyEditableRowsAreEditedAndCancelRestoresTheRow() throws Exception {
        List<Row> rows = rows("a", "xb");
        Events events = new Events();
        RichDataGridBean grid = grid(rows, events);
        grid.editRow(rows.get(1));
        // xb is not open, so editRow leaves nothing edited.
        assertNull(grid.getEditedRow());

        grid.editRow(rows.get(0));
        rows.get(0).setName("c");
        // The logged old bean is a, so the grid keeps the row's values from before the edit.
        grid.saveRow();
        grid.editRow(rows.get(0));
        rows.get(0).setName("d");
        // Cancelling puts the saved name c back and reports the kept c with the edited d.
        grid.cancelEdit();
        assertEquals("c", rows.get(0).getName());
        assertNull(grid.getEditedRow());
        assertEquals(Arrays.asList("updated a c", "canceled c d"), events.log);

        // With no editable property every row may be edited, even xb.
        grid.setEditableRowProperty(null);
        grid.editRow(rows.get(1));
        assertSame(rows.get(1), grid.getEditedRow());
    }

    @Test
    public void expandedGroupsShowTheirChildrenInOrderUnderThem() {
        List<ExpandableRecord> list = new ArrayList<ExpandableRecord>();
        // Group records add themselves to the list given, as the unreferenced group C shows; A
        // starts collapsed and B expanded.
        ExpandableRecord closed = new ExpandableRecord("g", "g", list, false, "A", "parent");
        closed.addChildRecord(new ExpandableRecord("c", "c", "a1", "child"));
        ExpandableRecord open = new ExpandableRecord("g", "g", list, true, "B", "parent");
        open.addChildRecord(new ExpandableRecord("c", "c", "b1", "child"));
        open.addChildRecord(new ExpandableRecord("c", "c", "b2", "child"));
        new ExpandableRecord("g", "g", list, false, "C", "parent");
        // Only B's children appear, directly under it and in the order added.
        assertEquals("[A, B, b1, b2, C]", records(list));
        // Expanding A inserts a1 after A; collapsing B takes b1 and b2 out.
        closed.toggleExpanded();
        assertEquals("[A, a1, B, b1, b2, C]", records(list));
        open.toggleExpanded();
        assertEquals("[A, a1, B, C]", records(list));
    }

    private static String records(List<ExpandableRecord> list) {
        List<Object> records = new ArrayList<Object>();
        for (ExpandableRecord r : list) {
            records.add(r.getRecord());
        }
        return records.toString();
    }
}
