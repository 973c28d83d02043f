/*
 * Drives the input example pages through HtmlUnit against the shared embedded server. Each test
 * loads a page, fills fields and clicks buttons by element id, and asserts on the text or values
 * of the page each click returns. Some tests also wait in real time for polling, slideshow timers
 * or a background task, or watch the raw traffic to count polling responses.
 */
package com.icesoft.faces.facelets.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.WebRequest;
import com.gargoylesoftware.htmlunit.WebResponse;
import com.gargoylesoftware.htmlunit.html.HtmlCheckBoxInput;
import com.gargoylesoftware.htmlunit.html.HtmlFileInput;
import com.gargoylesoftware.htmlunit.html.HtmlInput;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlSelect;
import com.gargoylesoftware.htmlunit.util.WebConnectionWrapper;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;

/** The input examples' pages, driven as a user would. */
public class InputsIT {
    /**
     * JUnit makes a new instance per test, so each test gets its own client and cookies, closed
     * afterwards.
     */
    private final WebClient c = ExampleServer.client();

    @After
    public void close() {
        c.close();
    }

    private HtmlPage page(String name) throws Exception {
        // The first call also starts the server, so the first test to run pays for its start-up.
        return c.getPage(ExampleServer.url() + name + ".jsf");
    }

    private static String text(HtmlPage p, String id) {
        return p.getHtmlElementById(id).asNormalizedText();
    }

    private static String value(HtmlPage p, String id) {
        return p.<HtmlInput>getHtmlElementById(id).getValue();
    }

    /**
     * Fills the field and clicks the button, returning the page the click produces rather than the
     * one passed in.
     */
    private static HtmlPage type(HtmlPage p, String id, String value, String button) throws Exception {
        p.<HtmlInput>getHtmlElementById(id).setValue(value);
        return p.getHtmlElementById(button).click();
    }

    @Test
    public void numberSpinnerStepsByTheIncrementWithinItsBounds() throws Exception {
        HtmlPage p = page("numberSpinner");
        // With step 1, up gives 11; with step 70 the value goes to 81, then 151 held at the
        // maximum 150, and typing 151 still shows 150.
        p = p.getHtmlElementById("f:spinner:up").click();
        assertEquals("11", value(p, "f:spinner:value"));
        p = type(p, "f:step:value", "70", "f:set");
        p = p.getHtmlElementById("f:spinner:up").click();
        assertEquals("81", value(p, "f:spinner:value"));
        p = p.getHtmlElementById("f:spinner:up").click();
        assertEquals("150", value(p, "f:spinner:value"));
        p = type(p, "f:spinner:value", "151", "f:set");
        assertEquals("150", value(p, "f:spinner:value"));
        // The step spinner is raised above 70, so three steps down from 150 pass 0 and stop at the
        // lower bound 0.
        p = p.getHtmlElementById("f:step:up").click();
        p = p.getHtmlElementById("f:spinner:down").click();
        p = p.getHtmlElementById("f:spinner:down").click();
        p = p.getHtmlElementById("f:spinner:down").click();
        assertEquals("0", value(p, "f:spinner:value"));
    }

    @Test
    public void dateSpinnerStepsTheChosenFieldAndReformats() throws Exception {
        HtmlPage p = page("dateSpinner");
        int year = LocalDate.now().getYear();
        // A colon shows that the time part is displayed with the date.
        assertTrue(text(p, "f:value").contains(":"));
        p = p.<HtmlSelect>getHtmlElementById("f:field").getOptionByText("Year").click();
        // With Year chosen, a step of 2 moves the year two ahead; the message arguments print the
        // text on failure.
        p = type(p, "f:step:value", "2", "f:up");
        assertTrue(text(p, "f:value"), text(p, "f:value").contains(String.valueOf(year + 2)));
        // Switching to date-only formatting drops the time, and the colon with it.
        p = p.<HtmlSelect>getHtmlElementById("f:type").getOptionByValue("date").click();
        assertFalse(text(p, "f:value"), text(p, "f:value").contains(":"));
        // One step down of 2 brings the year back to the current one.
        p = p.getHtmlElementById("f:down").click();
        assertTrue(text(p, "f:value"), text(p, "f:value").contains(String.valueOf(year)));
    }

    @Test
    public void textSpinnerWrapsAroundItsList() throws Exception {
        HtmlPage p = page("textSpinner");
        assertEquals("Apples", text(p, "f:value"));
        // Trace of the wrap: Apples up to Carrots, down twice past the start to Zuchinis, the last
        // entry, and up from there back to Apples.
        p = p.getHtmlElementById("f:up").click();
        assertEquals("Carrots", text(p, "f:value"));
        p = p.getHtmlElementById("f:down").click();
        p = p.getHtmlElementById("f:down").click();
        assertEquals("Zuchinis", text(p, "f:value"));
        p = p.getHtmlElementById("f:up").click();
        assertEquals("Apples", text(p, "f:value"));
    }

    @Test
    public void pollingPicksAWeatherAtTheSpinnersInterval() throws Exception {
        AtomicInteger polls = new AtomicInteger();
        // The wrapper installs itself as the client's connection when constructed, so it needs no
        // variable; it counts polling requests whose response updates f:weather.
        new WebConnectionWrapper(c) {
            @Override
            public WebResponse getResponse(WebRequest request) throws java.io.IOException {
                WebResponse response = super.getResponse(request);
                if (String.valueOf(request.getRequestBody()).contains("pollingRequest=true")
                        && response.getContentAsString().contains("<update id=\"f:weather\">")) {
                    polls.incrementAndGet();
                }
                return response;
            }
        };
        HtmlPage p = page("polling");
        assertEquals("10000", value(p, "f:interval:value"));
        assertEquals("sunny", text(p, "f:weather"));
        // Typing 1500 then stepping down leaves an interval of 500.
        p = type(p, "f:interval:value", "1500", "f:interval:down");
        assertEquals("500", value(p, "f:interval:value"));
        // p is not reloaded: HtmlUnit runs the page's scripts in the background, so f:weather
        // reads the DOM as the polls left it, and 1800 ms at a 500 ms interval leaves time for at
        // least two polls.
        Thread.sleep(1800);
        assertTrue(polls.get() >= 2);
        assertTrue(Arrays.asList("sunny", "fewclouds", "clouds", "cloudy", "drizzle", "rain", "snow")
                .contains(text(p, "f:weather")));
    }

    @Test
    public void popupShowsHidesAndTurnsModal() throws Exception {
        HtmlPage p = page("popup");
        // The popup is absent from the DOM, not just hidden, until it is toggled on.
        assertNull(p.getElementById("f:popup"));
        p = p.getHtmlElementById("f:toggle").click();
        assertTrue(text(p, "f:popup").contains("This is the popup."));
        // The overlay appears only once the popup is made modal.
        assertNull(p.getElementById("f:overlay"));
        p = p.getHtmlElementById("f:modal").click();
        assertTrue(p.getHtmlElementById("f:overlay") != null);
        p = p.getHtmlElementById("f:close").click();
        assertNull(p.getElementById("f:popup"));
        p = p.getHtmlElementById("f:toggle").click();
        // Two toggles in a row leave it closed again.
        p = p.getHtmlElementById("f:toggle").click();
        assertNull(p.getElementById("f:popup"));
    }

    @Test
    public void asyncProgressRunsThenIsDone() throws Exception {
        // Ignoring refresh requests keeps the page from reloading itself while the task runs; the
        // final state is read from a fresh load.
        c.setRefreshHandler((page, url, seconds) -> { });
        HtmlPage p = page("progressAsync");
        assertEquals("Not started", text(p, "f:status"));
        p = p.getHtmlElementById("f:start").click();
        assertEquals("Running...", text(p, "f:status"));
        assertTrue(p.<HtmlInput>getHtmlElementById("f:start").isDisabled());
        // 4.5 seconds for the background task to finish; a new load of the page must show the
        // state the server kept.
        Thread.sleep(4500);
        assertEquals("Done", text(page("progressAsync"), "f:status"));
    }

    @Test
    public void uploadShowsNameSizeAndCompletion() throws Exception {
        HtmlPage p = page("progressInputFile");
        // Uploading with no file chosen gives a message instead of a result.
        p = p.getHtmlElementById("f:upload").click();
        assertEquals("No file chosen", text(p, "f:message"));
        File file = File.createTempFile("upload", ".txt");
        file.deleteOnExit();
        // 1234 zero bytes, so the reported size can be checked exactly.
        Files.write(file.toPath(), new byte[1234]);
        p.<HtmlFileInput>getHtmlElementById("f:file").setFiles(file);
        p = p.getHtmlElementById("f:upload").click();
        assertEquals("Upload complete", text(p, "f:message"));
        assertEquals(file.getName(), text(p, "f:name"));
        assertEquals("1234 bytes", text(p, "f:size"));
    }

    @Test
    public void dateIntervalValidateReportsEachBranch() throws Exception {
        LocalDate today = LocalDate.now();
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        HtmlPage p = page("selectDateInterval");
        // Each row holds the start date, the end date, the start and end times as day offsets from
        // now in UTC, and the expected message; the first four each break one rule, the last
        // breaks none.
        String[][] cases = {
            {today.minusDays(1).toString(), today.toString(), "1", "2", "Top component start date is before the current date"},
            {today.plusDays(1).toString(), today.toString(), "1", "2", "Top component start date is after the end date"},
            {today.toString(), today.toString(), "-1", "2", "Bottom component start date is before the current date"},
            {today.toString(), today.plusDays(1).toString(), "2", "1", "Bottom component start date is after the end date"},
            {today.toString(), today.toString(), "1", "2", "Valid"}};
        for (String[] k : cases) {
            p.<HtmlInput>getHtmlElementById("f:start").setValue(k[0]);
            p.<HtmlInput>getHtmlElementById("f:end").setValue(k[1]);
            // Times use the yyyy-MM-dd HH:mm pattern built above, so an offset of -1 puts the time
            // a day before now.
            p.<HtmlInput>getHtmlElementById("f:startTime").setValue(now.plusDays(Long.parseLong(k[2])).format(f));
            p.<HtmlInput>getHtmlElementById("f:endTime").setValue(now.plusDays(Long.parseLong(k[3])).format(f));
            p = p.getHtmlElementById("f:validate").click();
            assertEquals(k[4], text(p, "f:messages"));
        }
    }

    private static String tree(HtmlPage p) {
        // Drops the checked or unchecked text the checkboxes add, with its spaces, so only node
        // labels and delete links remain.
        return text(p, "f:tree").replaceAll("\\s*(un)?checked\\s*", " ").trim();
    }

    @Test
    public void selectionTreeSelectsTogglesChecksAndDeletes() throws Exception {
        HtmlPage p = page("selectionTree");
        assertEquals("Node 1 Node 2 [delete] Node 6 [delete] Node 10 [delete]", tree(p));
        // Row ids count rendered rows, so after an expansion the same index names a different
        // node.
        HtmlCheckBoxInput locked = p.getHtmlElementById("f:tree:3:check");
        // Node 10's box is checked and locked.
        assertTrue(locked.isChecked() && locked.isDisabled());
        // Clicking Node 10 selects it and expands it, with its last child Node 13 showing at row
        // 6, also locked.
        p = p.getHtmlElementById("f:tree:3:node").click();
        assertEquals("Node 10", text(p, "f:selected"));
        HtmlCheckBoxInput leaf = p.getHtmlElementById("f:tree:6:check");
        assertTrue(tree(p).endsWith("Node 13 [delete]") && leaf.isChecked() && leaf.isDisabled());
        p = p.getHtmlElementById("f:tree:3:node").click();
        // Collapsing Node 10 and expanding Node 2 puts Node 3 to Node 5 at rows 2 to 4.
        p = p.getHtmlElementById("f:tree:1:node").click();
        assertEquals("Node 1 Node 2 [delete] Node 3 [delete] Node 4 [delete] Node 5 [delete] Node 6 [delete] Node 10 [delete]",
                tree(p));
        // Checking Node 3 leaves its sibling Node 4 unchecked.
        p = p.getHtmlElementById("f:tree:2:check").click();
        assertTrue(p.<HtmlCheckBoxInput>getHtmlElementById("f:tree:2:check").isChecked());
        assertFalse(p.<HtmlCheckBoxInput>getHtmlElementById("f:tree:3:check").isChecked());
        // Deleting Node 2 removes it together with its children.
        p = p.getHtmlElementById("f:tree:1:delete").click();
        assertEquals("Node 1 Node 6 [delete] Node 10 [delete]", tree(p));
    }

    @Test
    public void slideshowChangesSlidesAtTheNewDuration() throws Exception {
        HtmlPage p = page("slideshow");
        assertEquals("3.0", value(p, "f:duration"));
        p = type(p, "f:duration", "0.5", "f:apply");
        assertEquals("0.5", value(p, "f:duration"));
        // 700 ms is past the new 0.5 s duration, so the first slide is hidden by then.
        Thread.sleep(700);
        assertTrue(p.getHtmlElementById("slides").getFirstElementChild().getAttribute("style").contains("none"));
    }
}
