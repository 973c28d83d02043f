/*
 * Starts the set Runnable on a new daemon thread each time start is called, and keeps two volatile
 * flags that the page can poll. running is true from the call until the task ends, and done turns
 * true when the task ends, even if it fails.
 */
package com.icesoft.faces.facelets.component.progress;

import java.io.Serializable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.event.ActionEvent;

/**
 * Runs a task on its own thread, off the request that starts it, and tells the page whether it is
 * running or done.
 */
public class ProgressAsyncBean implements Serializable {
    private static final Logger LOG = Logger.getLogger(ProgressAsyncBean.class.getName());

    private Runnable runnable;
    /**
     * Volatile, so a request thread reading the flags sees the worker thread's writes.
     */
    private volatile boolean running;
    private volatile boolean done;

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    /**
     * setRunnable must come first, or the worker fails on a null runnable. Calling start again
     * while a task runs starts a second thread.
     */
    public void start(ActionEvent evt) {
        running = true;
        done = false;
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    runnable.run();
                } catch (RuntimeException e) {
                    // A RuntimeException is logged and swallowed. An Error is not caught here, but
                    // the finally block still sets the flags.
                    LOG.log(Level.WARNING, "task failed", e);
                } finally {
                    running = false;
                    done = true;
                }
            }
        }, "progress-task");
        // As a daemon thread, it does not keep the JVM from exiting.
        thread.setDaemon(true);
        thread.start();
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isDone() {
        return done;
    }
}
