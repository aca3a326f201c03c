package unnamed;

/**
 * Told how entering and quitting the Tencent room went.
 */
public interface RoomListener {
    /**
     * Disconnects report errInfo where the failure callbacks report the module.
     */
    void onRoomDisconnect(String errInfo, int errCode, String errMsg);

    void onEnterRoomFailed(String module, int errCode, String errMsg);

    void onEnterRoomSuccess();

    void onQuitRoomSuccess();

    void onQuitRoomFailed(String module, int errCode, String errMsg);
}
