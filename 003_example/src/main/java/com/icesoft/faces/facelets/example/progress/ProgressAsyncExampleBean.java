package com.icesoft.faces.facelets.example.progress;

import com.icesoft.faces.facelets.component.progress.ProgressAsyncBean;

import java.io.Serializable;
import java.util.logging.Logger;

/**
 * Example bean for asynchronous use of the progress component
 */
public class ProgressAsyncExampleBean implements Serializable {

	private ProgressAsyncBean progressAsyncBean;
	private LongRunningProcess longRunningProcess = new LongRunningProcess();

	private static Logger LOG = Logger.getLogger(ProgressAsyncExampleBean.class.getName());

	/**
	 * Creates a new instance of ProgressAsyncExampleBean
	 */
	public ProgressAsyncExampleBean() {
		super();
	}

	public ProgressAsyncBean getProgressAsyncBean() {
		return progressAsyncBean;
	}

	/**
	 * Sets the progress bean and hands it the long running task to execute.
	 */
	public void setProgressAsyncBean(ProgressAsyncBean progressAsyncBean) {
		this.progressAsyncBean = progressAsyncBean;
		this.progressAsyncBean.setRunnable(longRunningProcess);
	}

	/**
	 * LongRunningProcess is an example long running task.
	 */
	public class LongRunningProcess implements Runnable, Serializable {
		public void run() {
			LOG.fine("LongRunningProcess.run()");
			// Simulate work: sleep four times for one second
			for(int i=0; i<4; i++) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// cancelled: keep the interrupt and stop
					Thread.currentThread().interrupt();
					return;
				}
			}
		}
	}
}
