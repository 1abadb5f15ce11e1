package com.lorsazo.lanternnoads.desktop;

import com.lorsazo.lanternnoads.ActionResolver;

/**
 * Stand-in resolver for the desktop start: a platform with no Moga controller, no video and an
 * unpaid store. The controller hooks and the store calls do nothing.
 */
public class DesktopResolver implements ActionResolver {

	@Override
	public void startController() {
	}

	@Override
	public boolean isControllerNull() {
		return true;
	}

	@Override
	public void mogaOnPause() {
	}

	@Override
	public void mogaOnResume() {
	}

	@Override
	public void mogaOnDestroy() {
	}

	@Override
	public boolean isMogaConnected() {
		return false;
	}

	@Override
	public boolean mogaButtonA() {
		return false;
	}

	@Override
	public boolean mogaButtonB() {
		return false;
	}

	@Override
	public boolean mogaButtonX() {
		return false;
	}

	@Override
	public boolean mogaButtonY() {
		return false;
	}

	@Override
	public boolean mogaLeft() {
		return false;
	}

	@Override
	public boolean mogaRight() {
		return false;
	}

	@Override
	public boolean mogaUp() {
		return false;
	}

	@Override
	public boolean mogaDown() {
		return false;
	}

	@Override
	public boolean mogaStart() {
		return false;
	}

	@Override
	public boolean mogaRightTrigger() {
		return false;
	}

	@Override
	public boolean mogaLeftTrigger() {
		return false;
	}

	@Override
	public boolean isMogaVersionPocket() {
		return false;
	}

	@Override
	public boolean isVideoAvailable() {
		return false;
	}

	@Override
	public void playVideo() {
	}

	@Override
	public void startIAP() {
	}

	@Override
	public void restoreTransactions() {
	}

	@Override
	public void buyRemoveAds() {
	}

	@Override
	public void loadInter() {
	}

	@Override
	public void showInter() {
	}

	@Override
	public void closeStore() {
	}

	@Override
	public void fbIntent() {
	}

	@Override
	public boolean getIAPstate() {
		return false;
	}

	@Override
	public void setIAPstate(boolean gotTransaction) {
	}
}
