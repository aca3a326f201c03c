/*
 * Builds each WebSocket payload as the UTF-8 decimal text of a counter that goes up by one on
 * every call.
 */
package unnamed;

import com.neovisionaries.ws.client.PayloadGenerator;

import java.nio.charset.StandardCharsets;

public class SequenceGenerator implements PayloadGenerator {

    public long lastValue;

    @Override
    public byte[] generate() {
        return String.valueOf(next()).getBytes(StandardCharsets.UTF_8);
    }

    public final long next() {
        // Never below 1, also after an overflow.
        lastValue = Math.max(lastValue + 1, 1);
        return lastValue;
    }
}
