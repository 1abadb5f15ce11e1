/*
 * Tests the resolver's controller readings by starting the controller, feeding it states, key
 * actions and axis values, and checking what each resolver method reports. Version 1 reads keys,
 * the stick and both key codes of each trigger. Version 0, reported as pocket, reads keys only and
 * one key code per trigger. A mocked controller checks that the lifecycle calls reach it.
 */
package com.lorsazo.lanternnoads.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.bda.controller.Controller;
import com.lorsazo.lanternnoads.LanternGame;

/** The Moga side of AndroidResolver, with the controller stand-in played as the device. */
@RunWith(RobolectricTestRunner.class)
public class AndroidResolverTest {

	private AndroidResolver resolver;
	private Controller moga;

	@Before
	public void launch() {
		// Cleared before launch because the field is static and start() requires that no
		// controller exists yet.
		AndroidResolver.mController = null;
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
		resolver = (AndroidResolver) ((LanternGame) launcher.getApplicationListener()).getActionResolver();
	}

	@After
	public void forgetController() {
		AndroidResolver.mController = null;
	}

	private void start(int version) {
		assertTrue(resolver.isControllerNull());
		resolver.startController();
		assertFalse(resolver.isControllerNull());
		moga = AndroidResolver.mController;
		// The value given for state 4 is what the resolver treats as the version: start(0) makes
		// isMogaVersionPocket true.
		moga.setState(4, version);
	}

	/** Asserts the reading is off, on while the key is down, and off again once it is up. */
	private void assertKey(boolean counts, int keyCode, BooleanSupplier reading) {
		assertFalse(reading.getAsBoolean());
		moga.setKeyCode(keyCode, 0);
		assertEquals(counts, reading.getAsBoolean());
		moga.setKeyCode(keyCode, 1);
		assertFalse(reading.getAsBoolean());
	}

	/** Asserts 0.15 on the axis (with sign) does not count and 0.3 does, unless the stick is ignored. */
	private void assertStick(boolean counts, int axis, float sign, BooleanSupplier reading) {
		// 0.15 must not count and 0.3 must, so the stick threshold lies between them.
		moga.setAxisValue(axis, 0.15f * sign);
		assertFalse(reading.getAsBoolean());
		moga.setAxisValue(axis, 0.3f * sign);
		assertEquals(counts, reading.getAsBoolean());
		// The axis goes back to 0 so that the next check starts from rest.
		moga.setAxisValue(axis, 0);
	}

	@Test
	public void controllerReadsConnectionKeysStickAndTriggers() {
		start(1);
		// Until state 1 is set to 1, the controller reports not connected.
		assertFalse(resolver.isMogaConnected());
		moga.setState(1, 1);
		assertTrue(resolver.isMogaConnected());

		assertKey(true, 96, resolver::mogaButtonA);
		assertKey(true, 97, resolver::mogaButtonB);
		assertKey(true, 99, resolver::mogaButtonX);
		assertKey(true, 100, resolver::mogaButtonY);
		assertKey(true, 108, resolver::mogaStart);

		assertKey(true, 19, resolver::mogaUp);
		assertKey(true, 20, resolver::mogaDown);
		assertKey(true, 21, resolver::mogaLeft);
		assertKey(true, 22, resolver::mogaRight);
		// On axis 1, negative reads as up and positive as down; on axis 0, negative reads as left
		// and positive as right.
		assertStick(true, 1, -1, resolver::mogaUp);
		assertStick(true, 1, 1, resolver::mogaDown);
		assertStick(true, 0, -1, resolver::mogaLeft);
		assertStick(true, 0, 1, resolver::mogaRight);

		// Each trigger answers to two key codes on this version.
		assertKey(true, 103, resolver::mogaRightTrigger);
		assertKey(true, 105, resolver::mogaRightTrigger);
		assertKey(true, 102, resolver::mogaLeftTrigger);
		assertKey(true, 104, resolver::mogaLeftTrigger);
	}

	@Test
	public void pocketControllerReadsKeysOnly() {
		start(0);
		assertTrue(resolver.isMogaVersionPocket());

		assertKey(true, 21, resolver::mogaLeft);
		// On the pocket version, 0.3 on either axis still reads false.
		assertStick(false, 1, -1, resolver::mogaUp);
		assertStick(false, 1, 1, resolver::mogaDown);
		assertStick(false, 0, -1, resolver::mogaLeft);
		assertStick(false, 0, 1, resolver::mogaRight);

		assertKey(true, 103, resolver::mogaRightTrigger);
		// Only the first key code of each trigger counts on the pocket version.
		assertKey(false, 105, resolver::mogaRightTrigger);
		assertKey(true, 102, resolver::mogaLeftTrigger);
		assertKey(false, 104, resolver::mogaLeftTrigger);
	}

	@Test
	public void pauseResumeAndDestroyReachTheController() {
		Controller device = mock(Controller.class);
		// The mock is put straight into the static field, so no controller is started.
		AndroidResolver.mController = device;

		resolver.mogaOnPause();
		resolver.mogaOnResume();
		resolver.mogaOnDestroy();

		verify(device).onPause();
		verify(device).onResume();
		// mogaOnDestroy ends in the controller's exit.
		verify(device).exit();
	}
}
