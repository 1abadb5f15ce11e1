package com.lorsazo.lanternnoads;

/**
 * Implemented per platform, for example by AndroidResolver. The game core calls through this, so
 * it needs no Android or Moga types.
 */
public interface ActionResolver {
    /*Moga controller methods start*/
    public void startController();
    /**
     * Check this before the other Moga queries. Most of them read the controller without testing
     * it first.
     */
    public boolean isControllerNull();
    public void mogaOnPause();
    public void mogaOnResume();
    public void mogaOnDestroy();
    public boolean isMogaConnected();
    public boolean mogaButtonA();
    public boolean mogaButtonB();
    public boolean mogaButtonX();
    public boolean mogaButtonY();
    public boolean mogaLeft();
    public boolean mogaRight();
    public boolean mogaUp();
    public boolean mogaDown();
    public boolean mogaStart();
    public boolean mogaRightTrigger();
    public boolean mogaLeftTrigger();
    public boolean isMogaVersionPocket(); //If the connected Moga reports product version 0
    /*Moga controller methods end*/

    /*Video methods start*/
    public boolean isVideoAvailable();
    public void playVideo();
    /*Video methods end*/

    /*Store and ad methods start*/
    public void startIAP();
    public void restoreTransactions();
    public void buyRemoveAds();
    public void loadInter();
    public void showInter();
    public void closeStore();
    public void fbIntent();
    public boolean getIAPstate();
    public void setIAPstate(boolean gotTransaction);
    /*Store and ad methods end*/
}
