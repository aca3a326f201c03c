package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Wraps the recorder's 16 kHz mono 16-bit PCM in a WAV header.
 */
public class AudioConverter {

    public void convert(String pcmPath, String wavPath) {
        File pcm = new File(pcmPath);
        int length = (int) pcm.length();
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + length).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SoundRecorder.SAMPLE_RATE).putInt(SoundRecorder.SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(length);
        byte[] body = new byte[length];
        try (InputStream in = new FileInputStream(pcm)) {
            for (int read = 0, n; read < length && (n = in.read(body, read, length - read)) > 0; read += n) {
            }
        } catch (IOException e) {
            Logger.error("AudioConverter", "read " + pcmPath + ": " + e.getMessage());
            return;
        }
        try (OutputStream out = new FileOutputStream(wavPath)) {
            out.write(header.array());
            out.write(body);
        } catch (IOException e) {
            Logger.error("AudioConverter", "write " + wavPath + ": " + e.getMessage());
        }
    }
}
