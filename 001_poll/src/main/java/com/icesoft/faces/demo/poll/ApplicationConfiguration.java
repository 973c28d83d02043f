/*
 * Gives the Poll demo typed access to its servlet-context init parameters, each described by a
 * ContextParameter constant that holds the parameter name and a default. Public getters pick a
 * constant and hand it to one of four private readers, one per value type. Each reader asks the
 * ICEpush ServletContextConfiguration for the value and supplies the constant's default.
 * getPushMode also checks on first use whether cloud push can be supported, and caches the outcome
 * for the life of this application-scoped bean. A constant with no default makes its reader throw
 * a RuntimeException when the parameter cannot be read.
 */
package com.icesoft.faces.demo.poll;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.bean.ApplicationScoped;
import javax.faces.bean.ManagedBean;

import org.icepush.Configuration;
import org.icepush.ConfigurationException;
import org.icepush.servlet.ServletContextConfiguration;

@ManagedBean(name = "applicationConfiguration")
@ApplicationScoped
public class ApplicationConfiguration {

    private static final Logger LOGGER = Logger.getLogger(ApplicationConfiguration.class.getName());

    /**
     * Each constant stores its default in the field that matches the constructor overload Java
     * picks for the literal: 1440L selects the long field, 7001 the int field, true or false the
     * boolean field, and a string the String field. The other default fields stay at false, 0 or
     * null, so a constant must be read through the reader for its default's type; reading
     * DebugEnabled through getAttribute, for example, would pass a null String default.
     */
    public static enum ContextParameter {
        DebugEnabled("com.icesoft.faces.demo.poll.debugEnabled", false),

        MaxTimeNoActivity("com.icesoft.faces.demo.poll.maxTimeNoActivity", 1440L),

        MessagingEnabled("com.icesoft.faces.demo.poll.messagingEnabled", true),

        PushMode("com.icesoft.faces.demo.poll.pushMode", Constants.PushMode.PUSH),

        WebLogicAdminHost("weblogic.adminHost", "localhost"),

        WebLogicAdminPort("weblogic.adminPort", 7001),

        WebLogicAdminUserName("weblogic.adminUserName", "weblogic"),

        WebLogicAdminPassword("weblogic.adminPassword", "weblogic");

        /**
         * Set to true only by the overloads that take a default; the name-only constructor leaves
         * it false, which sends the readers down the branch that demands the parameter.
         */
        private boolean hasDefault = false;

        private String name;

        private boolean defaultBooleanValue;

        private int defaultIntValue;

        private long defaultLongValue;

        private String defaultValue;

        /**
         * Every constant listed above uses a default-taking overload, so none of them currently
         * reaches the readers' throwing branch.
         */
        ContextParameter(final String name) {
            this.name = name;
        }

        ContextParameter(final String name, final boolean defaultBooleanValue) {
            this(name);

            this.defaultBooleanValue = defaultBooleanValue;
            hasDefault = true;
        }

        ContextParameter(final String name, final int defaultIntValue) {
            this(name);

            this.defaultIntValue = defaultIntValue;
            hasDefault = true;
        }

        ContextParameter(final String name, final long defaultLongValue) {
            this(name);

            this.defaultLongValue = defaultLongValue;
            hasDefault = true;
        }

        ContextParameter(final String name, final String defaultValue) {
            this(name);

            this.defaultValue = defaultValue;
            hasDefault = true;
        }

        public String getName() {
            return name;
        }

        public boolean getDefaultBooleanValue() {
            return defaultBooleanValue;
        }

        public int getDefaultIntValue() {
            return defaultIntValue;
        }

        public long getDefaultLongValue() {
            return defaultLongValue;
        }

        public String getDefaultValue() {
            return defaultValue;
        }

        public boolean hasDefault() {
            return hasDefault;
        }
    }

    public static ApplicationConfiguration getInstance() {
        return (ApplicationConfiguration) FacesUtils.getManagedBean("applicationConfiguration");
    }

    private final Configuration configuration;

    /**
     * Cached push mode, null until getPushMode first runs.
     */
    private String pushMode;

    public ApplicationConfiguration() {
        configuration = new ServletContextConfiguration(FacesUtils.getServletContext());
    }

    public long getMaxTimeNoActivity() {
        return getAttributeAsLong(ContextParameter.MaxTimeNoActivity);
    }

    /**
     * Resolves the mode once and keeps it. A configured value equal to cloud-push in any letter
     * case is kept only if the mobile GetEnhanced class can be loaded; otherwise it becomes push.
     * Any other value, including none or an unrecognised string, is returned as configured, in its
     * original case.
     */
    public String getPushMode() {
        if (pushMode == null) {
            pushMode = getAttribute(ContextParameter.PushMode);

            if (Constants.PushMode.CLOUD_PUSH.equalsIgnoreCase(pushMode)) {
                try {
                    // Loading the class by name only probes for the library on the classpath; any
                    // failure, such as ClassNotFoundException, lands in the catch.
                    Class.forName("org.icefaces.mobi.component.getenhanced.GetEnhanced");
                } catch (final Exception exception) {
                    if (LOGGER.isLoggable(Level.WARNING)) {
                        LOGGER.log(Level.WARNING,
                            "Unable to use Cloud Push due to the missing " +
                                "icefaces-ee-mobi.jar library.  Please copy the " +
                                "icefaces-ee-mobi.jar library into the [icefaces-ee-home]/samples/eps/poll/lib/ " +
                                "directory and rebuild the Poll application again.  Switching to Push now.");
                    }

                    pushMode = Constants.PushMode.PUSH;
                }
            }
        }

        return pushMode;
    }

    public String getWebLogicAdminHost() {
        return getAttribute(ContextParameter.WebLogicAdminHost);
    }

    public String getWebLogicAdminPassword() {
        return getAttribute(ContextParameter.WebLogicAdminPassword);
    }

    public int getWebLogicAdminPort() {
        return getAttributeAsInt(ContextParameter.WebLogicAdminPort);
    }

    public String getWebLogicAdminUserName() {
        return getAttribute(ContextParameter.WebLogicAdminUserName);
    }

    public boolean isDebugEnabled() {
        return getAttributeAsBoolean(ContextParameter.DebugEnabled);
    }

    /**
     * Returns <code>true</code> if messaging is enabled;
     * <code>false</code> otherwise.
     *
     * @return <code>true</code> if messaging is enabled;
     * <code>false</code> otherwise.
     */
    public boolean isMessagingEnabled() {
        return getAttributeAsBoolean(ContextParameter.MessagingEnabled);
    }

    /**
     * Reads a String parameter. When the constant has a default, that String default goes to the
     * configuration's two-argument lookup. Otherwise the checked ConfigurationException is
     * rethrown unchecked with the parameter name, so callers need no throws clause.
     */
    private String getAttribute(final ContextParameter contextParameter) {
        if (contextParameter.hasDefault()) {
            return configuration.getAttribute(contextParameter.getName(), contextParameter.getDefaultValue());
        } else {
            try {
                return configuration.getAttribute(contextParameter.getName());
            } catch (final ConfigurationException exception) {
                throw new RuntimeException(
                    "The context-parameter '" + contextParameter.getName() +
                        "' must be specified in the web.xml", exception);
            }
        }
    }

    /**
     * Same pattern as getAttribute, for int values; it backs the WebLogic admin port, whose
     * default is 7001.
     */
    private int getAttributeAsInt(final ContextParameter contextParameter) {
        if (contextParameter.hasDefault()) {
            return configuration.getAttributeAsInteger(
                contextParameter.getName(), contextParameter.getDefaultIntValue());
        } else {
            try {
                return configuration.getAttributeAsInteger(contextParameter.getName());
            } catch (final ConfigurationException exception) {
                throw new RuntimeException(
                    "The context-parameter '" + contextParameter.getName() +
                        "' must be specified in the web.xml", exception);
            }
        }
    }

    /**
     * Same pattern for booleans, behind isDebugEnabled and isMessagingEnabled.
     */
    private boolean getAttributeAsBoolean(final ContextParameter contextParameter) {
        if (contextParameter.hasDefault()) {
            return configuration.getAttributeAsBoolean(
                contextParameter.getName(),
                contextParameter.getDefaultBooleanValue());
        } else {
            try {
                return configuration.getAttributeAsBoolean(contextParameter.getName());
            } catch (final ConfigurationException exception) {
                throw new RuntimeException(
                    "The context-parameter '" + contextParameter.getName() +
                        "' must be specified in the web.xml", exception);
            }
        }
    }

    /**
     * Same pattern for longs; MaxTimeNoActivity defaults to 1440.
     */
    private long getAttributeAsLong(final ContextParameter contextParameter) {
        if (contextParameter.hasDefault()) {
            return configuration.getAttributeAsLong(contextParameter.getName(), contextParameter.getDefaultLongValue());
        } else {
            try {
                return configuration.getAttributeAsLong(contextParameter.getName());
            } catch (final ConfigurationException exception) {
                throw new RuntimeException(
                    "The context-parameter '" + contextParameter.getName() +
                        "' must be specified in the web.xml", exception);
            }
        }
    }
}
