/*
 * Checks that timetoString turns milliseconds into mm:ss.hh. It cuts off below hundredths, so
 * 83456 gives 01:23.45, and it lets minutes pass 59, so 3661000 gives 61:01.00.
 */
package com.lorsazo.lanternnoads.screens;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeFormatTest {

	@Test
	public void formatsMinutesSecondsAndHundredths() {
		assertEquals("01:23.45", GameScreen.timetoString(83456));
		assertEquals("00:00.00", GameScreen.timetoString(0));
		assertEquals("00:59.99", GameScreen.timetoString(59999));
		assertEquals("minutes do not wrap", "61:01.00", GameScreen.timetoString(3661000));
	}
}
