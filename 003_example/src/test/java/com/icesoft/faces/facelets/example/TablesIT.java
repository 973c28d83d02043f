/*
 * Drives the example application's four table pages through HtmlUnit and checks what they render
 * after each action. Each test opens a page, then alternates actions with reads. The actions are
 * clicking a button in a row found by its text, typing into a field and pressing a button, or
 * clicking a switch. The reads flatten body rows or the header row into "|"-joined strings. Every
 * action returns the page produced by its request, and the tests reassign page to it, because ids
 * and rows must be read from the newest page.
 */
package com.icesoft.faces.facelets.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlOption;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.html.HtmlTable;
import com.gargoylesoftware.htmlunit.html.HtmlTableRow;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

/**
 * The four table example pages, each test in a new session.
 */
public class TablesIT {

    /**
     * The page name is appended to ExampleServer.url() with no separator added here.
     */
    private static HtmlPage open(String page) throws Exception {
        return ExampleServer.client().getPage(ExampleServer.url() + page);
    }

    /** Each body row's cell texts joined by "|". */
    private static List<String> rows(HtmlPage page, String tableId) {
        List<String> rows = new ArrayList<String>();
        HtmlTable table = page.getHtmlElementById(tableId);
        // Only the first body is read, so header rows never appear. An empty cell adds nothing
        // between its separators, as in "470|||Central|" for a new row with no names.
        for (HtmlTableRow row : table.getBodies().get(0).getRows()) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < row.getCells().size(); i++) {
                // No separator goes before the first cell, so cells Anna, Berger and Central give
                // "Anna|Berger|Central". Expectations ending in "|" are prefixes of rows with more
                // cells.
                text.append(i == 0 ? "" : "|").append(row.getCell(i).asNormalizedText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** Clicks the button labelled label in the first row of the table that contains rowText. */
    private static HtmlPage click(HtmlPage page, String tableId, String rowText, String label) throws Exception {
        HtmlTable table = page.getHtmlElementById(tableId);
        for (HtmlTableRow row : table.getBodies().get(0).getRows()) {
            // This is a substring match on the whole row's text, so the first row containing
            // rowText anywhere wins.
            if (row.asNormalizedText().contains(rowText)) {
                // The XPath searches only inside that row. The label sits in a single-quoted
                // literal, so it must contain no quote. If no such button exists, the null result
                // makes the click throw NullPointerException.
                return ((HtmlElement) row.getFirstByXPath(".//input[@value='" + label + "']")).click();
            }
        }
        throw new AssertionError("no row with " + rowText);
    }

    private static String header(HtmlPage page, String tableId) {
        HtmlTable table = page.getHtmlElementById(tableId);
        // The row's normalized text separates cells with tabs, and each tab with its surrounding
        // whitespace becomes "|". A trailing "|" in an expected header therefore means the text
        // ended with a tab.
        return table.getHeader().getRows().get(0).asNormalizedText().replaceAll("\\s*\\t\\s*", "|");
    }

    private static HtmlPage type(HtmlPage page, String id, String text, String buttonId) throws Exception {
        ((HtmlInput) page.getHtmlElementById(id)).setValueAttribute(text);
        return page.getHtmlElementById(buttonId).click();
    }

    @Test
    public void editableTableEditsSavesAndCancels() throws Exception {
        HtmlPage page = open("editableTable.jsf");
        // Row components get ids of the form table id, row index and component id, joined by ":".
        // So e + ":0:lastName" is the last-name input of the first row, where Berger is.
        String e = "form:employees";
        assertTrue(rows(page, e).get(0).startsWith("Anna|Berger|Central|1971-03-14|"));

        page = click(page, e, "Berger", "Edit");
        HtmlSelect department = page.getHtmlElementById(e + ":0:department");
        // The TreeSet sorts the option texts and drops duplicates, so the check ignores the order
        // the page lists them in.
        TreeSet<String> choices = new TreeSet<String>();
        for (HtmlOption option : department.getOptions()) {
            choices.add(option.getText());
        }
        assertEquals("[Central, Engineering, Sales, Support]", choices.toString());
        department.setSelectedAttribute("Sales", true);
        // The lowercase name fails validation, so nothing is saved. The row stays in edit mode,
        // which keeps the ":0:" ids valid for the retry.
        page = type(page, e + ":0:lastName", "bergman", e + ":0:save");
        assertTrue(page.getHtmlElementById("form:messages").asNormalizedText()
                .contains("The Last Name must start with the capital letter"));
        // The failed save re-rendered the submitted values, so Sales is still selected and is
        // saved with the corrected name.
        page = type(page, e + ":0:lastName", "Bergman", e + ":0:save");
        assertTrue(rows(page, e).get(0).startsWith("Anna|Bergman|Sales|1971-03-14|"));

        page = click(page, e, "Bergman", "Edit");
        // Cancel discards the typed first name.
        page = type(page, e + ":0:firstName", "Hanna", e + ":0:cancel");
        assertTrue(rows(page, e).get(0).startsWith("Anna|Bergman|Sales|"));
    }

    @Test
    public void editableTableAddsDeletesAndSwitches() throws Exception {
        HtmlPage page = open("editableTable.jsf");
        String e = "form:employees";
        page = page.getHtmlElementById("form:add").click();
        // With the ID column shown, the added row is the eleventh, index 10, with id 470 and empty
        // names. Its text is passed as the failure message.
        page = ((HtmlElement) page.getHtmlElementById("switches:showId")).click();
        List<String> rows = rows(page, e);
        assertEquals(11, rows.size());
        assertTrue(rows.get(10), rows.get(10).startsWith("470|||Central|"));

        page = click(page, e, "Cole", "Delete");
        assertFalse(page.asNormalizedText().contains("Cole"));
        assertEquals(10, rows(page, e).size());

        assertTrue(page.getFirstByXPath("//input[@value='Edit']") != null);
        // Read-only mode removes the Edit buttons and the Add row button.
        page = ((HtmlElement) page.getHtmlElementById("switches:readOnly")).click();
        assertTrue(page.getFirstByXPath("//input[@value='Edit']") == null);
        assertTrue(page.getFirstByXPath("//input[@value='Add row']") == null);
        // A second click on showId hides the ID column again, so rows start with the first name.
        page = ((HtmlElement) page.getHtmlElementById("switches:showId")).click();
        assertTrue(rows(page, e).get(0).startsWith("Anna|"));
    }

    @Test
    public void filterTableNarrowsAndClears() throws Exception {
        HtmlPage page = open("filterTable.jsf");
        assertEquals(10, rows(page, "form:employees").size());
        page = type(page, "form:firstName", "an", "form:filter");
        // Matching ignores case: "Anna" has no lowercase "an" yet is counted.
        assertEquals(3, rows(page, "form:employees").size()); // Anna, Brian, Frank
        // The first-name filter is still in its field, so both filters apply and leave only Anna
        // Berger.
        page = type(page, "form:lastName", "er", "form:filter");
        List<String> rows = rows(page, "form:employees");
        assertEquals(1, rows.size());
        assertEquals("460|Anna|Berger|Central", rows.get(0));
        page = page.getHtmlElementById("form:clear").click();
        assertEquals(10, rows(page, "form:employees").size());
        assertEquals("", ((HtmlInput) page.getHtmlElementById("form:firstName")).getValueAttribute());
    }

    @Test
    public void richDataGridShowsEditsAndAddsRows() throws Exception {
        HtmlPage page = open("richDataGrid.jsf");
        String g = "grid1:grid";
        assertEquals("ID|First Name *|Last Name *|Department *|Birth Date *|", header(page, g));
        assertEquals(10, rows(page, g).size());
        // The ID cell carries the last name as its title.
        assertTrue(((HtmlElement) page.getFirstByXPath("//span[@title='Berger']")).asNormalizedText().equals("460"));
        // Diaz (462) may not be edited, Berger (460) may
        assertTrue(rows(page, g).get(2).startsWith("462|Carla|Diaz|Engineering|Dec 21, 1975|"));
        assertFalse(rows(page, g).get(2).contains("Edit"));
        assertTrue(rows(page, g).get(0).contains("Edit"));

        page = click(page, g, "Berger", "Edit");
        ((HtmlInput) page.getFirstByXPath("//input[@value='Mar 14, 1971']")).setValueAttribute("Apr 1, 1971");
        page = ((HtmlElement) page.getFirstByXPath("//input[@value='Save']")).click();
        assertTrue(page.getHtmlElementById("message").asNormalizedText()
                .startsWith("A row was updated from : 460 Anna Berger (Central) to 460 Anna Berger"));
        assertTrue(rows(page, g).get(0).startsWith("460|Anna|Berger|Central|Apr 1, 1971|"));

        // Index 0 puts the new row, id 470, at the top of the grid.
        page = type(page, "add:index", "0", "add:addAtIndex");
        assertEquals("A new row was created", page.getHtmlElementById("message").asNormalizedText());
        assertTrue(rows(page, g).get(0).startsWith("470|||Central|"));
        page = click(page, g, "470", "Edit");
        // XPath counts rows from 1, so tr[1] is the new top row. Its first two text inputs are the
        // first and last name.
        List<HtmlInput> names = page.getByXPath("//table[@id='" + g + "']/tbody/tr[1]//input[@type='text']");
        names.get(0).setValueAttribute("Zoe");
        names.get(1).setValueAttribute("Young");
        page = ((HtmlElement) page.getFirstByXPath("//input[@value='Save']")).click();
        assertTrue(rows(page, g).get(0).startsWith("470|Zoe|Young|Central|"));
        // This first insertion uses the preselected location and lands above 461. Trace: 470, 460,
        // 461 becomes 470, 460, 471, 461, and the "below" insertion then puts 472 at index 4.
        page = type(page, "add:existingId", "461", "add:addNearId");
        ((HtmlSelect) page.getHtmlElementById("add:location")).setSelectedAttribute("below", true);
        page = type(page, "add:existingId", "461", "add:addNearId");
        List<String> rows = rows(page, g);
        assertTrue(rows.get(2).startsWith("471|"));
        assertTrue(rows.get(3).startsWith("461|"));
        assertTrue(rows.get(4).startsWith("472|"));
        // No row has id 999, so nothing is added: the count stays at 10 plus 470, 471 and 472.
        page = type(page, "add:existingId", "999", "add:addNearId");
        assertEquals(13, rows(page, g).size());

        assertEquals("Birth Date|Department Name|Editable|First Name|Id|Last Name|", header(page, "grid2:grid"));
        // The second grid shows the same 13 rows, so both grids display one list.
        assertEquals(13, rows(page, "grid2:grid").size());
    }

    @Test
    public void expandableTableShowsGroupsAndTogglesChildren() throws Exception {
        HtmlPage page = open("expandableTable.jsf");
        String s = "form:sales";
        List<String> rows = rows(page, s);
        assertEquals(6, rows.size());
        // Group rows show quantity, price and their product, for example 12 × 0.5 = 6.0 and 8 ×
        // 65.0 = 520.0. Only Wednesday starts expanded, so its three items fill indexes 2 to 4.
        assertEquals("+Tuesday's Items|2006-06-02|12|0.5|6.0", rows.get(0));
        assertEquals("-Wednesday's Items|2006-07-02|8|65.0|520.0", rows.get(1));
        assertEquals("Steel Hammer|2006-07-06|1|35.0|35.0", rows.get(2));
        assertEquals("+Thursday's Items|2006-08-02|1|310.0|310.0", rows.get(5));

        // Expanding Tuesday and collapsing Wednesday leaves five rows: Tuesday, its two items,
        // Wednesday and Thursday. The first item is 6 × 0.25 = 1.5.
        page = click(page, s, "Tuesday", "+");
        page = click(page, s, "Wednesday", "-");
        rows = rows(page, s);
        assertEquals(5, rows.size());
        assertTrue(rows.get(1).startsWith("2mm Torx screws|2006-07-03|6|0.25|1.5"));
        assertTrue(rows.get(2).startsWith("5mm Torx screws"));
        assertTrue(rows.get(3).startsWith("+Wednesday's Items"));
        assertTrue(rows.get(4).startsWith("+Thursday's Items"));
    }
}
