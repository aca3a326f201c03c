package unnamed;

import com.neovisionaries.ws.client.WebSocketException;

public abstract class WebSocketFrameCodec extends FrameExtension {

    public WebSocketFrameCodec(String name) {
        super(name);
    }

    public abstract byte[] encode(byte[] data) throws WebSocketException;

    public abstract byte[] decode(byte[] data) throws WebSocketException;
}
