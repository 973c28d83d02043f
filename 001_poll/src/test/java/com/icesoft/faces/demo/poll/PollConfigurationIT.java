/*
 * Starts a second server with an edited web.xml that drops every poll context parameter except
 * two, and compares its configuration with the standard server's. It checks the defaults that
 * apply when the parameters are missing, session logging that depends on debugEnabled, and the
 * removal of polls that have been idle too long. Reflection is used to backdate poll activity and
 * to run the cleanup task at once.
 */
package com.icesoft.faces.demo.poll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gargoylesoftware.htmlunit.WebClient;
import com.gargoylesoftware.htmlunit.html.HtmlPage;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.TimerTask;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A second server whose web.xml drops the poll's context parameters but for debugEnabled (true)
 * and messagingEnabled (false).
 */
public class PollConfigurationIT {

    private static PollServer bare;

    @BeforeClass
    public static void start() throws Exception {
        // Reads the descriptor from the war that the package phase exploded, so the build must
        // have run before this.
        String webXml = new String(Files.readAllBytes(new File("target/poll/WEB-INF/web.xml").toPath()),
            StandardCharsets.UTF_8);
        // (?s) lets .*? span lines, and the lazy match stops at the first closing tag. The
        // optional comment group also removes a comment that sits before a param-name.
        webXml = webXml.replaceAll("(?s)<context-param>\\s*(<!--[^>]*>\\s*)?<param-name>com.icesoft.faces.demo.poll" +
            "[^<]*</param-name>.*?</context-param>", "");
        // The two kept parameters go in front of the listener declarations.
        webXml = webXml.replace("<listener>", param("debugEnabled", "true") + param("messagingEnabled", "false") +
            "<listener>");
        // The edited descriptor goes to a temp file that is deleted when the JVM exits, so the
        // war's own web.xml stays unchanged.
        File descriptor = File.createTempFile("web", ".xml");
        descriptor.deleteOnExit();
        Files.write(descriptor.toPath(), webXml.getBytes(StandardCharsets.UTF_8));
        bare = new PollServer(descriptor.getPath());
    }

    private static String param(final String name, final String value) {
        return "<context-param><param-name>com.icesoft.faces.demo.poll." + name + "</param-name><param-value>" +
            value + "</param-value></context-param>";
    }

    @Test
    public void readsParametersAndFallsBackToDefaults() throws Exception {
        ApplicationConfiguration standard = PollServer.standard().bean("applicationConfiguration");
        assertFalse(standard.isDebugEnabled());
        assertTrue(standard.isMessagingEnabled());

        ApplicationConfiguration configuration = bare.bean("applicationConfiguration");
        assertTrue(configuration.isDebugEnabled());
        assertFalse(configuration.isMessagingEnabled());
        // With no parameter set, the push mode falls back to "push" and the idle limit to 1440.
        assertEquals("push", configuration.getPushMode());
        assertEquals(1440L, configuration.getMaxTimeNoActivity());
    }

    @Test
    public void logsSessionEventsOnlyWhenDebugIsEnabled() throws Exception {
        // The handler is attached before any page loads, so it catches every session event that
        // follows.
        List<String> logged = PollServer.messagesOf(DebugListener.class);
        try (WebClient client = PollServer.client()) {
            client.getPage(PollServer.standard().url);
        }
        // The standard server has debug off, so visiting it logs nothing.
        assertTrue(logged.isEmpty());
        try (WebClient client = PollServer.client()) {
            client.getPage(bare.url);
        }
        assertTrue(logged.get(0).startsWith("Session created :: Session ID: '"));
        assertTrue(logged.toString().contains("Attribute Name: 'participant'"));
    }

    @Test
    public void removesPollsIdleForLongerThanMaxTimeNoActivity() throws Exception {
        PollCollection pollCollection = bare.bean("pollCollection");
        try (WebClient client = PollServer.client()) {
            HtmlPage page = PollIT.create(client.getPage(bare.url + "?realm=idle"), "Stale", "old");
            page = PollIT.create(page, "Fresh", "recent");
            // lastActivityTime is private, so reflection backdates it instead of waiting a day.
            Field lastActivityTime = Poll.class.getDeclaredField("lastActivityTime");
            lastActivityTime.setAccessible(true);
            long minute = 60 * 1000L;
            for (Poll poll : pollCollection.getAllPolls()) {
                // 1441 minutes is one past the default limit of 1440, so "Stale" must go. 1439 is
                // one under it, so "Fresh" must stay.
                long idle = poll.getStatement().equals("Stale") ? 1441 : 1439;
                lastActivityTime.set(poll, System.currentTimeMillis() - idle * minute);
            }
            Field timerTask = PollCollection.class.getDeclaredField("timerTask");
            timerTask.setAccessible(true);
            ((TimerTask) timerTask.get(pollCollection)).run();

            page = (HtmlPage) page.refresh();
            assertNull(PollIT.row(page, "Stale"));
            assertNotNull(PollIT.row(page, "Fresh"));
        }
    }
}
