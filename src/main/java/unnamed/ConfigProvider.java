package unnamed;

/**
 * ISCP settings that ConfigApplier copies into SocketConfig.
 */
public interface ConfigProvider {
    String getServerUrl();

    /**
     * Debug switch, copied into SocketConfig alongside the URLs.
     */
    boolean isDebug();

    String getBackupUrl();

    String getLogUrl();
}
