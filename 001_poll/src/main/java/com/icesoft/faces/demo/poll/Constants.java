/*
 * Holds the push-mode strings that ApplicationConfiguration, Participant and Poll compare
 * case-insensitively against the configured mode.
 */
package com.icesoft.faces.demo.poll;

public class Constants {

    public static class PushMode {

        public static final String NONE = "none";

        public static final String PUSH = "push";

        public static final String CLOUD_PUSH = "cloud-push";

    }
}
