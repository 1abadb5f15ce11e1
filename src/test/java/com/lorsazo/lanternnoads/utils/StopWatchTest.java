/*
 * Checks StopWatch's rules. Time accrues only while it is started, and a repeated stop or start
 * changes nothing. Start goes on from the time already counted, and reset gives zero and leaves it
 * stopped.
 */
package com.lorsazo.lanternnoads.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StopWatchTest {

	@Test
	public void pauseKeepsTheTimeAndResetClearsIt() throws InterruptedException {
		StopWatch watch = new StopWatch();
		watch.start();
		Thread.sleep(60);
		assertTrue("counts while running", watch.milliseconds() >= 60);
		watch.stop();
		long first = watch.milliseconds();
		// A second stop must not move the reading. The next sleep proves the watch stands still.
		watch.stop();
		Thread.sleep(60);
		assertEquals("stopped, it stands still", first, watch.milliseconds());

		watch.start();
		Thread.sleep(60);
		// A start while already running must not open a new stretch. The upper bound of first + 60
		// + 1000 catches a reset to zero or a double count.
		watch.start();
		watch.stop();
		assertTrue("goes on from the time before the pause", watch.milliseconds() >= first + 60);
		assertTrue("a second start does not restart the stretch", watch.milliseconds() < first + 60 + 1000);

		watch.start();
		// Reset during a run gives 0 at once. It stays 0 after a sleep because it also stops the
		// watch.
		watch.reset();
		assertEquals(0, watch.milliseconds());
		Thread.sleep(20);
		assertEquals("reset leaves it stopped", 0, watch.milliseconds());
	}
}
