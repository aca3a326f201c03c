/*
 * OkHttp request body that sends contentLength bytes of a caller-held array, starting at offset,
 * labelled with the given media type. The array reference is stored rather than copied, so edits
 * made before writing are the bytes that get sent.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

import java.io.IOException;

public class ByteArrayRequestBody extends RequestBody {
    public final MediaType mediaType;
    public final int contentLength;
    public final byte[] content;
    public final int offset;

    public ByteArrayRequestBody(MediaType mediaType, int contentLength, byte[] content, int offset) {
        this.mediaType = mediaType;
        this.contentLength = contentLength;
        this.content = content;
        this.offset = offset;
    }

    @Override
    public long contentLength() {
        return contentLength;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Writes the same slice on every call, so a retried request resends identical bytes;
        // offset plus contentLength must fit inside content.
        sink.write(content, offset, contentLength);
    }
}
