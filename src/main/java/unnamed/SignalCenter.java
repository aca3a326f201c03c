package unnamed;

/**
 * Entry of the live room's signal buttons: its client is the classroom component, which
 * restores the current question or replays a chosen signal.
 */
public class SignalCenter {
    public static final SignalCenter INSTANCE = new SignalCenter();

    public static SignalCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Looked up on each call, so it follows the chat controller the app holds at that moment.
     */
    public ChatController getClient() {
        return AppContext.getInstance().getChatController();
    }
}
