/*
 * Pool factory that builds a fresh Engine from the executors, listener and pool held in one
 * ConfigHolder.Values, so every created engine shares that configuration.
 */
package unnamed;

public class ConfigFactory implements FactoryPools.Factory<Engine<?>> {
    public final ConfigHolder.Values config;

    public ConfigFactory(ConfigHolder.Values config) {
        this.config = config;
    }

    @Override
    public Engine<?> create() {
        return new Engine<>(
                config.diskCacheExecutor,
                config.sourceExecutor,
                config.sourceUnlimitedExecutor,
                config.animationExecutor,
                config.listener,
                config.pool);
    }
}
