/*
 * Maps a processor, a config and an extra object to a processor.
 */
package unnamed;

public interface TripleFunction {
    Processor apply(Processor node, Config config, Object obj);
}
