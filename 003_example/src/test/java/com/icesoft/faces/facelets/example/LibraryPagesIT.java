/*
 * Drives the library's example pages through HtmlUnit. It covers the schedule's month grid under
 * different months and time zones, closing tabs, and adding to and removing from an editable list.
 * It also covers the resource URLs that component configuration writes and that the server then
 * serves. Helpers turn grid cells, list options and head scripts into strings for the checks.
 */
package com.icesoft.faces.facelets.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.gargoylesoftware.htmlunit.Page;
import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.DomElement;
import com.gargoylesoftware.htmlunit.html.DomNode;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlOption;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;

import org.junit.Test;

/**
 * The library's example pages (schedule, tabs, editable list, component config, resource loading).
 */
public class LibraryPagesIT {

    /**
     * One client per test instance, used by assertServed too, so resources are fetched as the
     * page's own client would fetch them.
     */
    private final WebClient client = ExampleServer.client();

    private HtmlPage open(String page) throws Exception {
        return client.getPage(ExampleServer.url() + page + ".jsf");
    }

    private static HtmlPage click(HtmlPage page, String xpath) throws Exception {
        // Clicks the first element matching the XPath and returns the resulting page; a missing
        // element fails with a NullPointerException.
        return ((HtmlElement) page.getFirstByXPath(xpath)).click();
    }

    /** Each grid cell as "day:entry|entry|...", prefixed by "~" for the neighbouring months' days. */
    private static List<String> cells(HtmlPage page) {
        List<String> cells = new ArrayList<String>();
        for (Object o : page.getByXPath("//div[@id='grid']/div[contains(@class,'cell')]")) {
            DomElement cell = (DomElement) o;
            // Only class values holding " in" after another class mark days of the shown month;
            // the other cells get a ~.
            StringBuilder text = new StringBuilder(cell.getAttribute("class").contains(" in") ? "" : "~");
            text.append(((DomNode) cell.getFirstByXPath("div[@class='day']")).asNormalizedText()).append(':');
            for (Object e : cell.getByXPath("div[contains(@class,'event')]")) {
                // Each entry is followed by a bar, so a cell with n entries splits into n + 1
                // pieces.
                text.append(((DomNode) e).asNormalizedText()).append('|');
            }
            cells.add(text.toString());
        }
        return cells;
    }

    @Test
    public void scheduleShowsMonthsEventsAndTimeZones() throws Exception {
        HtmlPage page = open("schedule");
        Calendar today = Calendar.getInstance();
        List<String> cells = cells(page);
        // Six weeks of seven days.
        assertEquals(42, cells.size());
        String cell = null;
        for (String c : cells) {
            // Neighbouring-month cells start with ~, so only the current month's cell for today
            // matches.
            if (c.startsWith(today.get(Calendar.DAY_OF_MONTH) + ":")) {
                cell = c;
            }
        }
        assertTrue(cell, cell.contains("UTC Noon Hour|Vacation Day|"));

        // Months from May 2010 to now; in March 2025 this is 15 × 12 + 2 − 4 = 178 clicks back.
        int back = (today.get(Calendar.YEAR) - 2010) * 12 + today.get(Calendar.MONTH) - Calendar.MAY;
        for (int i = 0; i < back; i++) {
            page = click(page, "//input[@value='Previous month']");
        }
        // Selecting the zone returns the page the change produced.
        page = ((HtmlSelect) page.getElementById("schedule:timezone")).setSelectedAttribute("America/Los_Angeles", true);
        assertEquals("May 2010", page.getElementById("schedule:month").asNormalizedText());
        cells = cells(page);
        // May 1st 2010 is a Saturday: six days of April before it, June from index 37 on
        assertEquals("~25:", cells.get(0).substring(0, 4));
        assertTrue(cells.get(5).startsWith("~30:"));
        assertTrue(cells.get(6).startsWith("1:Test Event 3|"));
        assertTrue(cells.get(7).startsWith("2:Test Event 3|"));
        assertFalse(cells.get(4).contains("Test Event 3"));
        // Index 16 is May 11, ten cells after May 1 at index 6.
        assertTrue(cells.get(16).startsWith("11:Test Event 1|"));
        assertTrue(cells.get(17).contains("Japanese meeting"));
        // spans: one row on every day covered within May, cut at the month's end
        assertTrue(cells.get(35).startsWith("30:Test Event 4|"));
        assertTrue(cells.get(36).startsWith("31:Test Event 4|"));
        assertTrue(cells.get(37).startsWith("~1:"));
        assertFalse(cells.get(37).contains("Test Event 4"));
        // every cell padded to the busiest day's number of rows
        int rows = cells.get(17).split("\\|", -1).length;
        assertTrue(rows > 4);
        for (String c : cells) {
            assertEquals(c, rows, c.split("\\|", -1).length);
        }

        page = ((HtmlSelect) page.getElementById("schedule:timezone")).setSelectedAttribute("Asia/Tokyo", true);
        cells = cells(page);
        // In Tokyo time the Japanese meeting moves from May 12 to May 13.
        assertFalse(cells.get(17).contains("Japanese meeting"));
        assertTrue(cells.get(18).contains("Japanese meeting"));
        page = click(page, "//input[@value='Next month']");
        assertEquals("June 2010", page.getElementById("schedule:month").asNormalizedText());
        // June 2010 starts on a Tuesday, so June 1 is index 2, and Test Event 4 continues into it.
        assertTrue(cells(page).get(2).startsWith("1:Test Event 4|"));
    }

    @Test
    public void tabsCloseFallingBackToPreviousThenNext() throws Exception {
        HtmlPage page = open("tabs");
        assertTrue(page.getElementById("content").asNormalizedText().contains("first tab"));
        // From First, open Third; closing it returns to First, the previous tab, and the Third
        // button disappears.
        page = click(page, "//input[@value='Third']");
        assertTrue(page.getElementById("content").asNormalizedText().contains("third tab"));
        page = click(page, "//input[@title='Close Third']");
        assertTrue(page.getElementById("content").asNormalizedText().contains("first tab"));
        assertTrue(page.getByXPath("//input[@value='Third']").isEmpty());
        // Closing First with no earlier tab left falls forward to Second; closing that shows the
        // empty message.
        page = click(page, "//input[@title='Close First']");
        assertTrue(page.getElementById("content").asNormalizedText().contains("second tab"));
        page = click(page, "//input[@title='Close Second']");
        assertEquals("All tabs are closed.", page.getElementById("content").asNormalizedText());
    }

    private static List<String> options(HtmlPage page) {
        List<String> options = new ArrayList<String>();
        for (HtmlOption option : ((HtmlSelect) page.getElementById("list:items")).getOptions()) {
            options.add(option.getText());
        }
        return options;
    }

    @Test
    public void editableListAddsAndRemoves() throws Exception {
        HtmlPage page = open("editableList");
        page.getHtmlElementById("list:newItem").type("Dates");
        page = click(page, "//input[@value='Add']");
        // A blank entry is not added, as the list afterwards shows.
        page.getHtmlElementById("list:newItem").type("   ");
        page = click(page, "//input[@value='Add']");
        HtmlSelect items = page.getHtmlElementById("list:items");
        assertEquals("[Apples, Bananas, Cherries, Dates]", options(page).toString());
        // Two options are selected at once, and both are removed together.
        items.getOptionByValue("Apples").setSelected(true);
        items.getOptionByValue("Dates").setSelected(true);
        page = click(page, "//input[@value='Remove selected']");
        assertEquals("[Bananas, Cherries]", options(page).toString());
    }

    private void assertServed(String path, String mimeType) throws Exception {
        // Paths on the page start with /example/, which the server URL already ends with, so that
        // prefix is cut before joining.
        Page served = client.getPage(ExampleServer.url() + path.substring("/example/".length()));
        assertEquals(path, 200, served.getWebResponse().getStatusCode());
        assertEquals(path, mimeType, served.getWebResponse().getContentType());
    }

    private static List<String> headScripts(HtmlPage page) {
        List<String> scripts = new ArrayList<String>();
        // The src attribute of each script in the head, in document order.
        for (Object o : page.getByXPath("/html/head/script/@src")) {
            scripts.add(((DomNode) o).getNodeValue());
        }
        return scripts;
    }

    @Test
    public void componentConfigRegistersAndServesResources() throws Exception {
        HtmlPage page = open("componentConfig");
        String base = "/example/registered/com/icesoft/faces/facelets/component/";
        // The page prints the registered URLs it was given; the image and style sheet must also be
        // served with matching content types.
        assertEquals(base + "ice-d.gif.jsf", page.getElementById("image").asNormalizedText());
        assertEquals(base + "tree1x.css.jsf", page.getElementById("css").asNormalizedText());
        assertEquals(base + "tree.js.jsf", page.getElementById("javascript").asNormalizedText());
        assertServed(base + "ice-d.gif.jsf", "image/gif");
        assertServed(base + "tree1x.css.jsf", "text/css");
        List<String> scripts = headScripts(page);
        // Three head scripts, the second being the tree.mac.js variant, each served as
        // text/javascript.
        assertEquals(3, scripts.size());
        assertEquals(base + "tree.mac.js.jsf", scripts.get(1));
        for (String script : scripts) {
            assertServed(script, "text/javascript");
        }
    }

    @Test
    public void resourceLoadingComponentLinksItsScripts() throws Exception {
        List<String> scripts = headScripts(open("resourceLoading"));
        // Two scripts in this order, served with the application/javascript type rather than
        // text/javascript.
        assertEquals(2, scripts.size());
        assertTrue(scripts.get(0).contains("nifty.js") && scripts.get(1).contains("ice.ee.compat.js"));
        for (String script : scripts) {
            assertServed(script, "application/javascript");
        }
    }
}
