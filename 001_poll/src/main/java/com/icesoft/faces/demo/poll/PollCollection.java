/*
 * Keeps the application's polls in one map keyed by poll id, shared by request threads, messaging
 * handler threads and a timer that wakes once a minute and drops polls idle longer than the
 * configured limit. Adding or pruning polls triggers a push render of the poll group when the push
 * mode is PUSH or CLOUD_PUSH. A poll added locally is also published to other nodes through
 * PollMessageService, while polls received from other nodes are added without republishing. setUp
 * must run before the other methods: it reads the push mode, obtains the renderer, converts the
 * idle limit to milliseconds, starts messaging and then schedules the timer. On WebLogic,
 * messaging starts later, from a background thread, once the local server reports RUNNING.
 */
package com.icesoft.faces.demo.poll;

import com.icesoft.net.messaging.MessageServiceClient;
import com.icesoft.net.messaging.jms.JMSAdapter;
import com.icesoft.util.ServerUtility;
import com.icesoft.util.ThreadFactory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;
import javax.naming.Context;
import javax.servlet.ServletContext;

import org.icefaces.application.PortableRenderer;
import org.icefaces.application.PushMessage;
import org.icefaces.application.PushRenderer;
import org.icepush.Configuration;
import org.icepush.ConfigurationException;
import org.icepush.servlet.ServletContextConfiguration;

@ManagedBean(eager = true, name = "pollCollection")
@ApplicationScoped
public class PollCollection {

    private static final Logger LOGGER = Logger.getLogger(PollCollection.class.getName());

    // Shared by request, messaging and timer threads: iterations hold its lock.
    private final Map<String, Poll> pollMap = Collections.synchronizedMap(new HashMap<String, Poll>());

    /**
     * Set once in the constructor and true only when the JMS exception class can be loaded; it
     * gates both messaging setup and teardown.
     */
    private boolean isJMSEnvironment;

    /**
     * Stays null unless the push mode is PUSH or CLOUD_PUSH; every render call in this class sits
     * behind the same mode check.
     */
    private PortableRenderer portableRenderer;

    /**
     * Null until setUp runs; every comparison is case-insensitive.
     */
    private String pushMode;

    /**
     * Created only when messaging is set up, so tearDown checks it for null.
     */
    private ScheduledThreadPoolExecutor executor;

    /**
     * Null when JMS is absent, messaging is disabled or setup fails, and on WebLogic until the
     * background thread finishes; publishers check for null first.
     */
    private PollMessageService pollMessageService;

    /**
     * Milliseconds, converted in setUp.
     */
    private long maxTimeNoActivity;

    private Timer timer;

    private TimerTask timerTask;


    /**
     * Builds the pruning task here but does not schedule it; setUp does that after pushMode and
     * maxTimeNoActivity are known, since the task reads both.
     */
    public PollCollection() {
        try {
            Class.forName("javax.jms.JMSException");
            isJMSEnvironment = true;
        } catch (ClassNotFoundException exception) {
            isJMSEnvironment = false;
        }
        timerTask = new TimerTask() {
            public void run() {
                boolean modified = false;
                long currentTime = System.currentTimeMillis();
                synchronized (pollMap) {
                    for (Iterator<Map.Entry<String, Poll>> pollEntries = pollMap.entrySet().iterator(); pollEntries.hasNext(); ) {
                        // Removal is strictly greater-than: with a 30 minute limit (1,800,000 ms),
                        // a poll idle 1,800,001 ms is removed and one idle exactly 1,800,000 ms
                        // stays.
                        if ((currentTime - pollEntries.next().getValue().getLastActivityTime()) > maxTimeNoActivity) {
                            // Removing through the iterator is what allows deleting entries
                            // mid-iteration without a ConcurrentModificationException.
                            pollEntries.remove();
                            if (!modified) {
                                modified = true;
                            }
                        }
                    }
                }
                // Renders at most once per sweep, and only if something was removed.
                if (modified && (pushMode.equalsIgnoreCase(Constants.PushMode.PUSH) || pushMode.equalsIgnoreCase(Constants.PushMode.CLOUD_PUSH))) {
                    portableRenderer.render(Poll.POLL_GROUP_NAME);
                }
            }
        };
    }

    /**
     * Publishes the new poll to other nodes.
     */
    public void addPoll(Poll poll) {
        addPoll(poll, true);
    }

    /**
     * Uses the Poll constructor without an id, unlike the package-private overload used for polls
     * that arrive from other nodes.
     */
    public Poll createPoll(final String statement, final String detail) {
        return new Poll(statement, detail, this, portableRenderer, pollMessageService);
    }

    public static PollCollection getInstance() {
        return (PollCollection) FacesUtils.getManagedBean("pollCollection");
    }

    /**
     * Returns the polls of the current participant's realm, sorted by statement, as a read-only
     * copy. With a null realm only ids without a colon qualify. With realm "abc", "abc:1"
     * qualifies because its colon sits at index 3, the realm length; "abcd:1" (colon at 4) and
     * "abc" (no colon) do not.
     */
    public List<Poll> getPolls() {
        List<Poll> pollList = new ArrayList<Poll>();
        String realm = ParticipantView.getInstance().getRealm();
        Collection<Poll> pollCollection = pollMap.values();
        synchronized (pollMap) {
            for (Poll poll : pollCollection) {
                String pollId = poll.getId();
                if ((realm == null && pollId.indexOf(":") == -1) || (realm != null && pollId.startsWith(realm) && pollId.indexOf(":") == realm.length())) {
                    pollList.add(poll);
                }
            }
        }
        Collections.sort(pollList, new Comparator<Poll>() {
            public int compare(Poll poll1, Poll poll2) {
                return poll1.getStatement().compareTo(poll2.getStatement());
            }
        });
        return Collections.unmodifiableList(pollList);
    }

    public String getPushMode() {
        return pushMode;
    }

    @PostConstruct
    public void setUp() {
        // Read first, because the renderer, addPoll and the timer task all branch on it.
        pushMode = ApplicationConfiguration.getInstance().getPushMode();
        if (pushMode.equalsIgnoreCase(Constants.PushMode.PUSH) || pushMode.equalsIgnoreCase(Constants.PushMode.CLOUD_PUSH)) {
            portableRenderer = PushRenderer.getPortableRenderer();
        }
        // The configured value is taken as minutes: 30 gives 30 × 60 × 1000 = 1,800,000 ms.
        maxTimeNoActivity = ApplicationConfiguration.getInstance().getMaxTimeNoActivity() * 60L * 1000L;
        if (isJMSEnvironment && ApplicationConfiguration.getInstance().isMessagingEnabled()) {
            ServletContext servletContext = FacesUtils.getServletContext();
            if (ServerUtility.isWebLogic(servletContext)) {
                // Returns at once; pollMessageService stays null until the background thread
                // completes setup.
                waitUntillRunning(servletContext);
            } else {
                setUpMessageService(servletContext);
            }
        }
        timer = new Timer();
        // The first sweep runs immediately, then every 60,000 ms.
        timer.scheduleAtFixedRate(timerTask, 0, 60 * 1000);
    }

    @PreDestroy
    public void tearDown() {
        timerTask.cancel();
        timer.cancel();
        timer = null;
        if (isJMSEnvironment) {
            tearDownMessageService();
        }
    }

    /**
     * Callers pass broadcast false for polls received from other nodes, so they are not echoed
     * back. A poll with an existing id replaces the old entry. CLOUD_PUSH also sends a
     * notification carrying the statement.
     */
    void addPoll(Poll poll, boolean broadcast) {
        pollMap.put(poll.getId(), poll);
        if (pushMode.equalsIgnoreCase(Constants.PushMode.PUSH)) {
            portableRenderer.render(Poll.POLL_GROUP_NAME);
        } else if (pushMode.equalsIgnoreCase(Constants.PushMode.CLOUD_PUSH)) {
            portableRenderer.render(Poll.POLL_GROUP_NAME, new PushMessage("Poll", "New poll added: " + poll.getStatement()));
        }
        // The fields are joined with CRLF and split back at the first two CRLFs, so id and
        // statement must not contain CRLF, or the fields shift; the detail may.
        if (broadcast && pollMessageService != null) {
            pollMessageService
                    .publishNow(poll.getId() + "\r\n" + poll.getStatement() + "\r\n" + poll.getDetail(), PollMessageService.ADD_POLL_MESSAGE_TYPE);
        }
    }

    /**
     * Used for polls received from other nodes, keeping the id they were created with.
     */
    Poll createPoll(final String id, final String statement, final String detail) {
        return new Poll(id, statement, detail, this, portableRenderer, pollMessageService);
    }

    /**
     * Unlike getPolls, applies no realm filter; it supplies every poll to answer another node's
     * request.
     */
    List<Poll> getAllPolls() {
        List<Poll> pollList = new ArrayList<Poll>(pollMap.values());
        Collections.sort(pollList, new Comparator<Poll>() {
            public int compare(Poll poll1, Poll poll2) {
                return poll1.getStatement().compareTo(poll2.getStatement());
            }
        });
        return Collections.unmodifiableList(pollList);
    }

    /**
     * Returns null for an unknown id.
     */
    Poll getPoll(String id) {
        return pollMap.get(id);
    }

    private void setUpMessageService(final ServletContext servletContext) {
        ThreadFactory threadFactory = new ThreadFactory();
        threadFactory.setPrefix("ICEpoll Thread");
        // Ten core threads, shared by the message service for its work.
        executor = new ScheduledThreadPoolExecutor(10, threadFactory);
        pollMessageService = new PollMessageService(
                new MessageServiceClient("ICEpoll MSC", new JMSAdapter(servletContext), servletContext), executor,
                new ServletContextConfiguration("com.icesoft.icepush", servletContext), true, this);
        // If setup fails the service is dropped, so addPoll and tearDown skip it.
        if (pollMessageService.setUpNow()) {
            pollMessageService.start();
            // An empty-bodied request; other nodes answer with add-poll and vote messages
            // addressed to this node.
            pollMessageService.publish("", PollMessageService.GET_POLLS_MESSAGE_TYPE);
        } else {
            pollMessageService = null;
        }
    }

    private void tearDownMessageService() {
        if (pollMessageService != null) {
            // Stopped, torn down and closed in that order; the executor is shut down last because
            // the service was given it.
            pollMessageService.stop();
            pollMessageService.tearDownNow();
            pollMessageService.close();
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /**
     * Connects over t3 to the WebLogic domain runtime MBean server, using the admin host, port,
     * user name and password context parameters under the "weblogic" prefix. It checks every
     * second for a server runtime whose listen address equals this host's address and whose state
     * is RUNNING, then waits 3 s and sets up messaging. Any failure is logged and messaging is
     * left unset.
     */
    private void waitUntillRunning(final ServletContext servletContext) {
        new Thread(new Runnable() {
            public void run() {
                Configuration weblogicConfiguration = new ServletContextConfiguration("weblogic", servletContext);
                JMXConnector connector = null;
                try {
                    JMXServiceURL serviceURL = new JMXServiceURL("t3",
                            weblogicConfiguration.getAttribute("adminHost"),
                            weblogicConfiguration.getAttributeAsInteger("adminPort"),
                            "/jndi/weblogic.management.mbeanservers.domainruntime");
                    Hashtable<String, String> environment = new Hashtable<String, String>();
                    environment.put(Context.SECURITY_PRINCIPAL, weblogicConfiguration.getAttribute("adminUserName"));
                    environment.put(Context.SECURITY_CREDENTIALS, weblogicConfiguration.getAttribute("adminPassword"));
                    environment.put(JMXConnectorFactory.PROTOCOL_PROVIDER_PACKAGES, "weblogic.management.remote");
                    connector = JMXConnectorFactory.connect(serviceURL, environment);
                    MBeanServerConnection connection = connector.getMBeanServerConnection();
                    boolean running = false;
                    while (!running) {
                        ObjectName[] serverRuntimes = (ObjectName[]) connection.getAttribute(new ObjectName(
                                "com.bea:Name=DomainRuntimeService,Type=weblogic.management.mbeanservers.domainruntime.DomainRuntimeServiceMBean"),
                                "ServerRuntimes");
                        for (ObjectName serverRuntime : serverRuntimes) {
                            String listenAddress = (String) connection.getAttribute(serverRuntime, "ListenAddress");
                            String state = (String) connection.getAttribute(serverRuntime, "State");
                            String localAddress = InetAddress.getLocalHost().getHostAddress();
                            if (localAddress.equals(listenAddress.substring(listenAddress.indexOf('/') + 1))
                                    && state.equals("RUNNING")) {
                                running = true;
                                break;
                            }
                        }
                        if (!running) {
                            try {
                                // An interrupt is swallowed and polling continues.
                                Thread.sleep(1000);
                            } catch (InterruptedException exception) {
                            }
                        }
                    }
                    connector.close();
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException exception) {
                    }
                    setUpMessageService(servletContext);
                } catch (ConfigurationException exception) {
                    LOGGER.log(
                            Level.WARNING,
                            "Please note that if running in a WebLogic Server cluster the following context parameters must correctly be configured in this application's web.xml:"
                                    + "\r\n\r\n- weblogic.adminHost\r\n- weblogic.adminPort\r\n- weblogic.adminUserName\r\n- weblogic.adminPassword\r\n");
                } catch (MalformedURLException exception) {
                    LOGGER.log(Level.SEVERE, "An error occurred while trying to connect to the Domain Runtime MBean Server",
                            exception);
                } catch (IOException exception) {
                    LOGGER.log(Level.SEVERE,
                            "An I/O error occurred while trying to connect to the Domain Runtime MBean Server", exception);
                } catch (MalformedObjectNameException exception) {
                    LOGGER.log(Level.SEVERE, "An error occurred while trying to connect to the Domain Runtime MBean Server",
                            exception);
                } catch (MBeanException exception) {
                    LOGGER.log(Level.SEVERE, "An error occurred while trying to connect to the Domain Runtime MBean Server",
                            exception);
                } catch (AttributeNotFoundException exception) {
                    LOGGER.log(Level.SEVERE, "An error occurred while trying to connect to the Domain Runtime MBean Server",
                            exception);
                } catch (InstanceNotFoundException exception) {
                    LOGGER.log(Level.SEVERE, "An error occurred while trying to connect to the Domain Runtime MBean Server",
                            exception);
                } catch (ReflectionException exception) {
                    LOGGER.log(Level.SEVERE, "An error occurred while trying to connect to the Domain Runtime MBean Server",
                            exception);
                } finally {
                    // Closing a closed connector has no effect.
                    if (connector != null) {
                        try {
                            connector.close();
                        } catch (IOException exception) {
                        }
                    }
                }
            }
        }).start();
    }

}
