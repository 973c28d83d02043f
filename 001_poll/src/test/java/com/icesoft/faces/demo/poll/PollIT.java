/*
 * Drives the poll page through HtmlUnit on the standard server, the way a user would. Each test
 * works in its own random realm, so polls left by other tests do not show up. The create, text and
 * row helpers fill the form, read text from elements and find a poll's row, and PollClusterIT uses
 * them too. Rows are found by scanning element ids "polls:list:N:" from N = 0.
 */
package com.icesoft.faces.demo.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlElement;
import com.gargoylesoftware.htmlunit.html.HtmlPage;
import com.gargoylesoftware.htmlunit.html.HtmlTextArea;
import com.gargoylesoftware.htmlunit.html.HtmlTextInput;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import org.icefaces.application.PortableRenderer;
import org.junit.Test;

/**
 * The poll page as a user drives it, on the war's own web.xml.
 */
public class PollIT {

    /**
     * Fills the statement and detail fields and clicks the create button. It returns the page that
     * the click loads, which callers must keep using.
     */
    static HtmlPage create(final HtmlPage page, final String statement, final String detail) throws Exception {
        ((HtmlTextInput) page.getHtmlElementById("create:statement")).setText(statement);
        ((HtmlTextArea) page.getHtmlElementById("create:detail")).setText(detail);
        return page.getHtmlElementById("create:createPoll").click();
    }

    static String text(final HtmlPage page, final String id) {
        HtmlElement element = page.getHtmlElementById(id);
        // Normalized text, so whitespace from the markup does not affect comparisons.
        return element.asNormalizedText();
    }

    /**
     * The row of the list that shows the statement, as the prefix of its element ids.
     */
    static String row(final HtmlPage page, final String statement) {
        // Stops at the first index with no select element, so a missing statement gives null.
        for (int index = 0; page.getElementById("polls:list:" + index + ":select") != null; index++) {
            if (text(page, "polls:list:" + index + ":select").equals(statement)) {
                return "polls:list:" + index + ":";
            }
        }
        return null;
    }

    @Test
    public void createsPollsAndIgnoresIncompleteInput() throws Exception {
        // A random eight-character suffix gives this test a realm of its own on the shared server.
        String realm = "r" + UUID.randomUUID().toString().substring(0, 8);
        try (WebClient client = PollServer.client()) {
            HtmlPage page = client.getPage(PollServer.standard().url + "?realm=" + realm);
            page = create(page, "Lunch at noon", "Friday only");
            assertEquals("polls:list:0:", row(page, "Lunch at noon"));
            // A successful create clears the form.
            assertEquals("", ((HtmlTextInput) page.getHtmlElementById("create:statement")).getText());

            // A detail of only a space counts as missing, so no poll is created.
            page = create(page, "No detail", " ");
            assertNull(row(page, "No detail"));

            ((HtmlTextInput) page.getHtmlElementById("create:statement")).setText("Abandoned");
            // Cancel clears the form without creating a poll.
            page = page.getHtmlElementById("create:cancelPoll").click();
            assertEquals("", ((HtmlTextInput) page.getHtmlElementById("create:statement")).getText());
            assertNull(row(page, "Abandoned"));
        }
    }

    @Test
    public void listsOnlyTheRealmsPollsSortedByStatement() throws Exception {
        String realm = "r" + UUID.randomUUID().toString().substring(0, 8);
        try (WebClient browser = PollServer.client()) {
            HtmlPage east = browser.getPage(PollServer.standard().url + "?realm=" + realm);
            east = create(east, "Zebra crossing", "paint it");
            east = create(east, "Apple trees", "plant them");
            // Sorted by statement, "Apple trees" comes first even though it was created second.
            assertEquals("polls:list:0:", row(east, "Apple trees"));
            assertEquals("polls:list:1:", row(east, "Zebra crossing"));

            // Another window of the same browser, opened on another realm, has that realm.
            HtmlPage west = (HtmlPage) browser.openWindow(
                new URL(PollServer.standard().url + "?realm=" + realm + "w"), "west").getEnclosedPage();
            assertNull(row(west, "Apple trees"));
            west = create(west, "West only", "here");
            assertEquals("polls:list:0:", row(west, "West only"));

            // Each window keeps its realm, without the parameter on later requests.
            east = create(east, "Middle", "of the list");
            // "Middle" sorts between "Apple trees" and "Zebra crossing", so it lands at index 1.
            assertEquals("polls:list:1:", row(east, "Middle"));
            assertNull(row(east, "West only"));
            // A later request from this window carries no realm parameter, yet it still shows only
            // the west realm.
            west = west.getHtmlElementById("tabs:pollsTab").click();
            assertNull(row(west, "Middle"));
        }
    }

    @Test
    public void selectingAPollShowsItsDetail() throws Exception {
        String realm = "r" + UUID.randomUUID().toString().substring(0, 8);
        try (WebClient client = PollServer.client()) {
            HtmlPage page = create(client.getPage(PollServer.standard().url + "?realm=" + realm), "Tea", "green or black");
            assertNull(page.getElementById("selectedDetail"));
            page = page.getHtmlElementById(row(page, "Tea") + "select").click();
            assertEquals("Tea", text(page, "selectedStatement"));
            assertEquals("green or black", text(page, "selectedDetail"));
            assertTrue(text(page, "polls:list").contains("(selected)"));
        }
    }

    @Test
    public void votesMoveBetweenSidesAndSetTheResult() throws Exception {
        String realm = "r" + UUID.randomUUID().toString().substring(0, 8);
        try (WebClient voter = PollServer.client(); WebClient other = PollServer.client()) {
            HtmlPage page = create(voter.getPage(PollServer.standard().url + "?realm=" + realm), "Coffee", "strong");
            String row = row(page, "Coffee");
            // A poll with no votes yields "indifferent".
            assertEquals("indifferent", text(page, "result"));

            page = page.getHtmlElementById(row + "voteFor").click();
            assertEquals("1", text(page, row + "forVotes"));
            assertTrue(page.getElementById(row + "votedFor") != null);
            assertEquals("1", text(page, "forTotal"));
            assertEquals("agreeable", text(page, "result"));

            page = page.getHtmlElementById(row + "voteAgainst").click();
            // The second click on the same side does not add another vote, so the totals are 0 for
            // and 1 against.
            page = page.getHtmlElementById(row + "voteAgainst").click();
            assertEquals("0", text(page, row + "forVotes"));
            assertEquals("1", text(page, row + "againstVotes"));
            assertTrue(page.getElementById(row + "votedAgainst") != null);
            assertTrue(page.getElementById(row + "votedFor") == null);
            assertEquals("0", text(page, "forTotal"));
            assertEquals("1", text(page, "againstTotal"));
            assertEquals("assertive", text(page, "result"));

            // Another participant sees the count but not the mark.
            HtmlPage seen = other.getPage(PollServer.standard().url + "?realm=" + realm);
            assertEquals("1", text(seen, row + "againstVotes"));
            assertTrue(seen.getElementById(row + "votedAgainst") == null);
        }
    }

    @Test
    public void rendersThePollGroupPerPushMode() throws Exception {
        PollServer server = PollServer.standard();
        PollCollection pollCollection = server.bean("pollCollection");
        // The push mode is a private field, so reflection swaps it on the live bean.
        Field pushMode = PollCollection.class.getDeclaredField("pushMode");
        pushMode.setAccessible(true);
        // Listens for render log lines from PortableRenderer, and each check reads the newest
        // line.
        List<String> renders = PollServer.messagesOf(PortableRenderer.class);
        String realm = "r" + UUID.randomUUID().toString().substring(0, 8);
        try (WebClient client = PollServer.client()) {
            HtmlPage page = create(client.getPage(server.url + "?realm=" + realm), "Push", "plain");
            // The group "poll" is rendered for one or more sessions.
            assertTrue(renders.get(renders.size() - 1).matches("Render push group 'poll' \\([1-9][0-9]* sessions\\)"));

            // Cloud push adds a message to each render, naming the event and the poll.
            pushMode.set(pollCollection, Constants.PushMode.CLOUD_PUSH);
            page = create(page, "Cloud", "with messages");
            assertTrue(renders.get(renders.size() - 1).endsWith("with message 'Poll: New poll added: Cloud'"));
            page = page.getHtmlElementById(row(page, "Cloud") + "voteFor").click();
            assertTrue(renders.get(renders.size() - 1).endsWith("'Poll: Results changed to for: Cloud'"));
            page = page.getHtmlElementById(row(page, "Cloud") + "voteAgainst").click();
            assertTrue(renders.get(renders.size() - 1).endsWith("'Poll: Results changed to against: Cloud'"));

            pushMode.set(pollCollection, Constants.PushMode.NONE);
            int count = renders.size();
            page = create(page, "Silent", "no render");
            page.getHtmlElementById(row(page, "Silent") + "voteFor").click();
            // With the mode set to NONE, neither creating nor voting logs a render.
            assertEquals(count, renders.size());
        } finally {
            // Puts back PUSH, because the server and the bean are shared with the other tests.
            pushMode.set(pollCollection, Constants.PushMode.PUSH);
        }
    }

    @Test
    public void showsSystemInfo() throws Exception {
        try (WebClient client = PollServer.client()) {
            HtmlPage page = client.getPage(PollServer.standard().url);
            // The info fields appear only after the info tab is selected.
            assertNull(page.getElementById("hostName"));
            page = page.getHtmlElementById("tabs:infoTab").click();
            assertFalse(text(page, "hostName").isEmpty());
            // Hex digits, dots and colons cover both IPv4 and IPv6 forms.
            assertTrue(text(page, "hostAddress").matches("[0-9a-f.:]+"));
            // The expected time format is year-month-day hours:minutes.
            assertTrue(text(page, "currentTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
            assertTrue(text(page, "serverInfo").startsWith("jetty"));
            assertNull(page.getElementById("create:statement"));
        }
    }
}
