/*
 * An interceptor receives a Chain and returns the Response. The chain exposes the request, proceed
 * to pass a request onward, the connection and the timeouts in milliseconds.
 */
package unnamed;

import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public interface Interceptor {
  Response intercept(Chain chain) throws IOException;

  interface Chain {
    Request request();

    Response proceed(Request request) throws IOException;

      Connection connection();

      int connectTimeoutMillis();

      int readTimeoutMillis();

      int writeTimeoutMillis();
  }
}
