/*
 * Bundles the collaborators for tracking delayed work: a RunnableScheduler for timed runnables, a
 * work Scheduler, a TimeSource, and a map of pending entries.
 */
package app.work;

import java.util.HashMap;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import time.TimeSource;

public final class DelayedWorkTracker {
	public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");

	public final RunnableScheduler scheduler;
	public final Scheduler store;
	public final TimeSource clock;
	/**
	 * The map is a raw HashMap, so keys and values are untyped. It is created empty in the
	 * constructor.
	 */
	public final HashMap pendingWork;

	public DelayedWorkTracker(Scheduler store, RunnableScheduler scheduler, TimeSource clock) {
		this.store = store;
		this.scheduler = scheduler;
		this.clock = clock;
		this.pendingWork = new HashMap<>();
	}

}
