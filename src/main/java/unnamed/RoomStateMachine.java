/*
 * Plain holder of one live room screen's flags and values, read and written through getters and
 * setters with no checks between them; only canSpeak combines two fields. Every flag starts false
 * except waitingForStream, line starts empty and the balance at zero.
 */
package unnamed;

/**
 * The state of one live room as its screen shows it: the line it runs on, what the teacher allows
 * (bullet comments, gifts), the student's own mute, the rank panel, the bottom bar and the
 * line-switch lock, and the coins.
 */
public class RoomStateMachine {
    /**
     * Empty until setLine is called, and null only if null is passed in.
     */
    public String line = "";
    public boolean danmuOpen;
    public boolean giftOpen;
    public boolean barrageAllowed;
    public boolean barrageMuted;
    public boolean userMuted;
    public boolean inputLocked;
    public boolean bottomShown;
    /**
     * The only flag that starts true; setWaitingForStream is what clears it.
     */
    public boolean waitingForStream = true;
    public boolean largeScreen;
    public boolean doubleVideo;
    public boolean rankEnabled;
    public boolean rankShown;
    /**
     * rankLoading, rankReady and doubleVideo have getters but no setter here, so they stay false
     * unless the public fields are written directly.
     */
    public boolean rankLoading;
    public boolean rankReady;
    public boolean switching;
    /**
     * Written by both setSwitchCooling and setLineTimerRunning, so whichever of them ran last
     * decides its value.
     */
    public boolean lineLocked;
    public boolean enterFinished;
    /**
     * Stored as given by setBalance, with no lower bound kept here.
     */
    public int balance;

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public boolean isDanmuOpen() {
        return danmuOpen;
    }

    public void setDanmuOpen(boolean danmuOpen) {
        this.danmuOpen = danmuOpen;
    }

    public boolean isGiftOpen() {
        return giftOpen;
    }

    public void setGiftOpen(boolean giftOpen) {
        this.giftOpen = giftOpen;
    }

    public void setBarrageAllowed(boolean barrageAllowed) {
        this.barrageAllowed = barrageAllowed;
    }

    public void setBarrageMuted(boolean barrageMuted) {
        this.barrageMuted = barrageMuted;
    }

    /** The teacher lets the class send bullet comments. */
    public boolean canSpeak() {
        // True only when barrage is allowed and not muted: allowed true with muted false gives
        // true, and any other pair gives false.
        return barrageAllowed && !barrageMuted;
    }

    public boolean isUserMuted() {
        return userMuted;
    }

    public void setUserMuted(boolean userMuted) {
        this.userMuted = userMuted;
    }

    public boolean isInputLocked() {
        return inputLocked;
    }

    public void setInputLocked(boolean inputLocked) {
        this.inputLocked = inputLocked;
    }

    public boolean isBottomShown() {
        return bottomShown;
    }

    public void setBottomShown(boolean bottomShown) {
        this.bottomShown = bottomShown;
    }

    public void setWaitingForStream(boolean waitingForStream) {
        this.waitingForStream = waitingForStream;
    }

    public void setLargeScreen(boolean largeScreen) {
        this.largeScreen = largeScreen;
    }

    public boolean isDoubleVideo() {
        return doubleVideo;
    }

    public void setRankEnabled(boolean rankEnabled) {
        this.rankEnabled = rankEnabled;
    }

    public boolean isRankShown() {
        return rankShown;
    }

    public void setRankShown(boolean rankShown) {
        this.rankShown = rankShown;
    }

    public boolean isRankLoading() {
        return rankLoading;
    }

    public boolean isRankReady() {
        return rankReady;
    }

    public boolean isSwitching() {
        return switching;
    }

    public void setSwitchingLine(boolean switching) {
        this.switching = switching;
    }

    /** Locked for a while after a switch. */
    public boolean isLineLocked() {
        return lineLocked;
    }

    /**
     * Writes the same field as setLineTimerRunning.
     */
    public void setSwitchCooling(boolean lineLocked) {
        this.lineLocked = lineLocked;
    }

    public void setLineTimerRunning(boolean lineLocked) {
        this.lineLocked = lineLocked;
    }

    public void setEnterFinished(boolean enterFinished) {
        this.enterFinished = enterFinished;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
