/*
 * Base for a named WebSocket extension that transforms frame payload bytes both ways; subclasses
 * supply encode and decode and report failures as WebSocketException.
 */
package unnamed;

import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketExtension;

public abstract class WebSocketFrameCodec extends WebSocketExtension {

    public WebSocketFrameCodec(String name) {
        super(name);
    }

    public abstract byte[] encode(byte[] data) throws WebSocketException;

    public abstract byte[] decode(byte[] data) throws WebSocketException;
}
