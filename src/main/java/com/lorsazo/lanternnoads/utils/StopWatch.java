/*
 * Adds up the wall-clock time between start and stop calls.
 */
package com.lorsazo.lanternnoads.utils;

/**
 * Measures run time in milliseconds. stop() and start() pause and go on without losing the time
 * already counted; reset() clears it and leaves the watch stopped.
 */
public class StopWatch {

	private long counted = 0;
	private long startedAt = 0;
	private boolean running = false;

	public void start() {
		// A second start while running is ignored, so the interval already begun keeps its start
		// time.
		if (!running) {
			startedAt = System.currentTimeMillis();
			running = true;
		}
	}

	public void stop() {
		if (running) {
			counted += System.currentTimeMillis() - startedAt;
			running = false;
		}
	}

	public void reset() {
		counted = 0;
		running = false;
	}

	public long milliseconds() {
		// E.g. run 500 ms, stop, start again and read 300 ms later: the result is 800.
		if (running)
			return counted + System.currentTimeMillis() - startedAt;
		return counted;
	}
}
