package app.work;

import java.util.HashMap;

import common.WorkScheduler;
import common.WorkStore;

import logging.WorkLogger;

import time.TimeSource;

/**
 * Holds the store, scheduler and clock it was built with, and a map of pending work that starts
 * empty.
 */
public final class DelayedWorkTracker {
	public static final String TAG = WorkLogger.tagWithPrefix("DelayedWorkTracker");

	public final WorkScheduler scheduler;
	public final WorkStore store;
	public final TimeSource clock;
	public final HashMap pendingWork;

	public DelayedWorkTracker(WorkStore store, WorkScheduler scheduler, TimeSource clock) {
		this.store = store;
		this.scheduler = scheduler;
		this.clock = clock;
		this.pendingWork = new HashMap<>();
	}

}
