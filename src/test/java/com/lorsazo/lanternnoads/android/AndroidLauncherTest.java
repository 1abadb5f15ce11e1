/*
 * Checks under Robolectric that the launch intent opens AndroidLauncher, and that launching
 * installs it as Gdx.app with a game whose resolver holds the activity.
 */
package com.lorsazo.lanternnoads.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.Intent;

import com.badlogic.gdx.Gdx;
import com.lorsazo.lanternnoads.LanternGame;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

	@After
	public void forgetController() {
		// The controller is held in a static field, so clearing it keeps one test's controller out
		// of the next.
		AndroidResolver.mController = null;
	}

	@Test
	public void launcherIntentStartsTheGameWithAResolverOnTheActivity() {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// getLaunchIntentForPackage resolves the manifest's launcher entry, so this shows that
		// entry names AndroidLauncher.
		assertEquals(AndroidLauncher.class.getName(), intent.getComponent().getClassName());

		// setup takes the activity through creation, start and resume.
		AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class, intent).setup().get();

		assertSame(launcher, Gdx.app);
		LanternGame game = (LanternGame) launcher.getApplicationListener();
		assertSame(launcher, ((AndroidResolver) game.getActionResolver()).appContext);
	}
}
