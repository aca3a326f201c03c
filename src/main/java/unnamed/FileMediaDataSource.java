/*
 * Supplies media bytes to ijkplayer from a local file opened read-only; the size is read once,
 * when the source is constructed.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class FileMediaDataSource implements IMediaDataSource
{

    public RandomAccessFile file;

    public long size;

    public FileMediaDataSource(File file) throws IOException
    {
        this.file = new RandomAccessFile(file, "r");
        this.size = this.file.length();
    }

    @Override
    public void close() throws IOException
    {
        // After close, getSize reports 0 and the file is null, so readAt must not be called again.
        this.size = 0L;
        this.file.close();
        this.file = null;
    }

    @Override
    public long getSize() throws IOException
    {
        return size;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException
    {
        // Seeking only when the pointer differs means back-to-back sequential reads are not
        // repositioned.
        if (this.file.getFilePointer() != position)
        {
            this.file.seek(position);
        }

        if (size == 0)
        {
            return 0;
        }

        // Returns the count from RandomAccessFile, which may be less than size, or -1 at end of
        // file.
        return this.file.read(buffer, offset, size);
    }

}
