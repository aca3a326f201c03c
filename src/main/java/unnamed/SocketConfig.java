package unnamed;

/**
 * Addresses and timings of the ISCP cloud: the scoring socket, the REST server (token, upload
 * report, result save) and how long to wait for the server.
 */
public class SocketConfig {
    /**
     * Ends with a slash, so paths are appended without a leading one.
     */
    public static final String BASE_URL = "ws://cloud.example:8080/";
    /**
     * In ms, so 10 seconds.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final String APP_ID = "fengxiao";
    /** wait after the init parameters for the server's answer, ms */
    public static final long INIT_DELAY = 10000;
    /** wait after the last audio packet for the score, ms */
    public static final long LAST_PACKET_DELAY = 15000;
    /** the send loop ends when nothing is queued for this long, ms */
    public static final long queuePollTimeout = 20000;

    /**
     * Not final, so the REST address can be changed at run time; backupUrl and logUrl start as
     * null.
     */
    public static String serverUrl = "https://cloud.example/";
    public static String backupUrl;
    public static String logUrl;
    public static boolean debug;
}
