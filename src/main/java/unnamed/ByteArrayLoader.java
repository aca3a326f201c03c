/*
 * Loads data held in a byte array by handing the bytes to a converter that turns them into the
 * requested data type. Each factory builds a loader with its own converter, either ByteBuffer or
 * InputStream. buildLoadData keys the load on the array and wraps it in a fetcher. The fetcher
 * converts synchronously in loadData and reports the result as local data. Every byte array is
 * accepted, and the fetcher has nothing to release or cancel.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
  public final ByteArrayConverter<Data> converter;

  public ByteArrayLoader(ByteArrayConverter<Data> converter) {
    this.converter = converter;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull byte[] model, int width, int height,
      @NonNull Options options) {
    // The key wraps the array itself, so cache identity follows ObjectKey's handling of that
    // array; width, height and options play no part in the result.
    return new LoadData<>(new ObjectKey(model), new ByteArrayFetcher<>(model, converter));
  }

  @Override
  public boolean handles(@NonNull byte[] model) {
    // Returns true for any byte array, including an empty one, so this loader claims every
    // byte-array model.
    return true;
  }

  public static class ByteBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {
    @NonNull
    @Override
    public ModelLoader<byte[], ByteBuffer> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ByteArrayLoader<>(new BufferConverter(this));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {
    @NonNull
    @Override
    public ModelLoader<byte[], InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      return new ByteArrayLoader<>(new StreamConverter(this));
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  private static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
    public final byte[] data;
    public final ByteArrayConverter<Data> converter;

    public ByteArrayFetcher(byte[] data, ByteArrayConverter<Data> converter) {
      this.data = data;
      this.converter = converter;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
      // Conversion runs on the calling thread and its result goes straight to the callback; an
      // exception thrown by convert is not caught here.
      callback.onDataReady(converter.convert(data));
    }

    @Override
    public void cleanup() {
      // Nothing to clean up.
    }

    @Override
    public void cancel() {
      // Cannot cancel.
    }

    @NonNull
    @Override
    public Class<Data> getDataClass() {
      // The fetcher reports whatever type its converter produces, so the declared class and the
      // delivered data stay in step.
      return converter.getDataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
      return DataSource.LOCAL;
    }
  }

  public interface ByteArrayConverter<Data> {
    Data convert(byte[] model);

    Class<Data> getDataClass();
  }
}
