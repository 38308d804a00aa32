/*
 * Stand-in for the Google Analytics v3 service, which no package registry serves: only the
 * members this app calls, under the names it calls. Hits are kept on the tracker and logged;
 * nothing is sent over the network.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an uncaught exception through the tracker, then hands it on to the wrapped handler.
 */
public class ExceptionReporter implements Thread.UncaughtExceptionHandler {

	private final Tracker tracker;
	private final GAServiceManager dispatcher;
	private final Thread.UncaughtExceptionHandler original;

	public ExceptionReporter(Tracker tracker, GAServiceManager dispatcher, Thread.UncaughtExceptionHandler original, Context context) {
		this.tracker = tracker;
		this.dispatcher = dispatcher;
		this.original = original;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable throwable) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "exception");
		hit.put("&exd", throwable.getClass().getSimpleName() + " (" + thread.getName() + ")");
		hit.put("&exf", "1");
		tracker.send(hit);
		dispatcher.dispatchLocalHits();
		if (original != null) {
			original.uncaughtException(thread, throwable);
		}
	}
}
