/*
 * Stand-in for the framework's thread factory: daemon threads named by a prefix and a count.
 */
package com.icesoft.util;

import java.util.concurrent.atomic.AtomicInteger;

public class ThreadFactory implements java.util.concurrent.ThreadFactory {

    private final AtomicInteger count = new AtomicInteger();

    private String prefix = "Thread";

    public void setPrefix(final String prefix) {
        this.prefix = prefix;
    }

    public Thread newThread(final Runnable runnable) {
        Thread thread = new Thread(runnable, prefix + " [" + count.incrementAndGet() + "]");
        thread.setDaemon(true);
        return thread;
    }
}
