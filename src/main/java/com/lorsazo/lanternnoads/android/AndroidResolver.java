/*
 * Connects the game's ActionResolver calls to Android. The Moga methods poll one static
 * Controller, which startController creates and the lifecycle methods drive, and turn its key
 * states and stick axes into booleans. Direction and trigger queries branch on
 * getMogaControllerVersion. When it is 0 they read only the d-pad or L1/R1 keys; otherwise they
 * also read the stick or L2/R2. The video and store methods return fixed values or do nothing.
 * Only the lifecycle methods check mController for null, so startController must run before any
 * query.
 */
package com.lorsazo.lanternnoads.android;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.bda.controller.Controller;
import com.lorsazo.lanternnoads.ActionResolver;

public class AndroidResolver extends AndroidApplication implements ActionResolver {
    /*----------------------------------------Moga----------------------------------------*/
    public static Controller mController = null;
    /*----------------------------------------VidStart----------------------------------------*/
    Context appContext;
    /**
     * Fraction of a video watched, where isCompleted treats 0.8 or more as finished.
     */
    double watchedPercent = 0;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the resolver must be built
     * on a thread that has one.
     */
    Handler uiThread = new Handler();

    /**
     * ctx must be an Activity, because startController casts it to one.
     */
    public AndroidResolver(Context ctx) {
        appContext = ctx;
    }
    /*----------------------------------------VidEnd----------------------------------------*/

    /*----------------------------------------Moga----------------------------------------*/
    @Override
    public void startController() {
        // The controller is stored in a static field, so every resolver shares it and a second
        // call replaces the first instance.
        mController = Controller.getInstance((Activity) appContext);
        mController.init();
        System.out.println("Moga Started");
    }

    @Override
    public boolean isControllerNull() {
        // Stays false after mogaOnDestroy, since exit() does not clear the field.
        return (mController == null);
    }

    @Override
    public void mogaOnPause() {
        if (mController != null) {
            mController.onPause();
            System.out.println("Moga Paused");
        }
    }

    @Override
    public void mogaOnResume() {
        if (mController != null) {
            mController.onResume();
            System.out.println("Moga Resumed");
        }
    }

    @Override
    public void mogaOnDestroy() {
        if (mController != null) {
            mController.exit();
            System.out.println("Moga Destroyed");
        }
    }

    // Key codes follow Android's KeyEvent values; a key code state of 0 means the key is held down
    @Override
    public boolean isMogaConnected() {
        return (mController.getState(1) == 1);
    }

    @Override
    public boolean mogaButtonA() {
        return (mController.getKeyCode(KeyEvent.KEYCODE_BUTTON_A) == 0);
    }

    @Override
    public boolean mogaButtonB() {
        return (mController.getKeyCode(KeyEvent.KEYCODE_BUTTON_B) == 0);
    }

    @Override
    public boolean mogaButtonX() {
        return (mController.getKeyCode(KeyEvent.KEYCODE_BUTTON_X) == 0);
    }

    @Override
    public boolean mogaButtonY() {
        return (mController.getKeyCode(KeyEvent.KEYCODE_BUTTON_Y) == 0);
    }

    @Override
    public boolean mogaLeft() {
        boolean joyMoved = false;
        // Version 0 reads only the d-pad key. Other versions also accept the stick, so AXIS_X at
        // -0.5 counts as left, while -0.1 sits inside the ±0.2 dead zone and only the d-pad key
        // can count.
        if (getMogaControllerVersion() == 0) {
            if (mController.getKeyCode(KeyEvent.KEYCODE_DPAD_LEFT) == 0)
                joyMoved = true;
        } else {
            if (mController.getAxisValue(MotionEvent.AXIS_X) < -0.2 || mController.getKeyCode(KeyEvent.KEYCODE_DPAD_LEFT) == 0)
                joyMoved = true;
        }
        return (joyMoved);
    }

    @Override
    public boolean mogaRight() {
        boolean joyMoved = false;
        if (getMogaControllerVersion() == 0) {
            if (mController.getKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT) == 0)
                joyMoved = true;
        } else {
            // Mirrors mogaLeft: AXIS_X at 0.3 counts as right, but 0.2 itself does not, because
            // the test is strict.
            if (mController.getAxisValue(MotionEvent.AXIS_X) > 0.2 || mController.getKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT) == 0)
                joyMoved = true;
        }
        return (joyMoved);
    }

    @Override
    public boolean mogaUp() {
        boolean joyMoved = false;
        if (getMogaControllerVersion() == 0) {
            if (mController.getKeyCode(KeyEvent.KEYCODE_DPAD_UP) == 0)
                joyMoved = true;
        } else {
            // The Y axis works like the X axis in mogaLeft, so below -0.2 counts as up and above
            // 0.2 as down.
            if (mController.getAxisValue(MotionEvent.AXIS_Y) < -0.2 || mController.getKeyCode(KeyEvent.KEYCODE_DPAD_UP) == 0)
                joyMoved = true;
        }
        return (joyMoved);
    }

    @Override
    public boolean mogaDown() {
        boolean joyMoved = false;
        if (getMogaControllerVersion() == 0) {
            if (mController.getKeyCode(KeyEvent.KEYCODE_DPAD_DOWN) == 0)
                joyMoved = true;
        } else {
            // AXIS_Y at 0.5 counts as down, and 0.1 falls in the dead zone.
            if (mController.getAxisValue(MotionEvent.AXIS_Y) > 0.2 || mController.getKeyCode(KeyEvent.KEYCODE_DPAD_DOWN) == 0)
                joyMoved = true;
        }
        return (joyMoved);
    }

    @Override
    public boolean mogaStart() {
        return (mController.getKeyCode(KeyEvent.KEYCODE_BUTTON_START) == 0);
    }

    @Override
    public boolean mogaRightTrigger() {
        // Version 0 checks only R1. Other versions also accept R2, so either key alone
        // counts as pressed.
        boolean R2Moved = false;
        if (getMogaControllerVersion() == 0) {
            if (mController.getKeyCode(KeyEvent.KEYCODE_BUTTON_R1) == 0)
                R2Moved = true;
        } else {
            if (mController.getKeyCode(KeyEvent.KEYCODE_BUTTON_R2) == 0 || mController.getKeyCode(KeyEvent.KEYCODE_BUTTON_R1) == 0)
                R2Moved = true;
        }
        return (R2Moved);
    }

    @Override
    public boolean mogaLeftTrigger() {
        boolean L2Moved = false;
        // Same rule as mogaRightTrigger, using L1 and L2.
        if (getMogaControllerVersion() == 0) {
            if (mController.getKeyCode(KeyEvent.KEYCODE_BUTTON_L1) == 0)
                L2Moved = true;
        } else {
            if (mController.getKeyCode(KeyEvent.KEYCODE_BUTTON_L2) == 0 || mController.getKeyCode(KeyEvent.KEYCODE_BUTTON_L1) == 0)
                L2Moved = true;
        }
        return (L2Moved);
    }

    /**
     * Returns the state value unchanged. Every direction and trigger query, plus
     * isMogaVersionPocket, calls it on each poll.
     */
    int getMogaControllerVersion() {
        return mController.getState(4);
    }

    @Override
    public boolean isMogaVersionPocket() {
        return (getMogaControllerVersion() == 0);
    }

    /*----------------------------------------Moga----------------------------------------*/
    /*----------------------------------------VidStart----------------------------------------*/
    @Override
    public boolean isVideoAvailable() {
        return false;
    }

    @Override
    public void playVideo() {

    }

    public boolean isCompleted() {
        // For example, 0.8 is complete and 0.79 is not.
        if (watchedPercent >= 0.8) {
            return true;
        }
        return false;
    }
    /*----------------------------------------VidEnd----------------------------------------*/
    /*----------------------------------------Store----------------------------------------*/
    @Override
    public void showInter() {

    }

    @Override
    public void loadInter() {

    }

    @Override
    public void startIAP() {

    }

    @Override
    public void buyRemoveAds() {

    }

    @Override
    public void restoreTransactions() {

    }

    @Override
    public void closeStore() {

    }

    @Override
    public void fbIntent() {

    }

    @Override
    public boolean getIAPstate() {
        // Returns false whatever was passed to setIAPstate, which stores nothing.
        return false;
    }

    @Override
    public void setIAPstate(boolean gotTransaction) {

    }
    /*----------------------------------------Store----------------------------------------*/
}
