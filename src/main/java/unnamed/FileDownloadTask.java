/*
 * AsyncTask that streams the file at the URL in params[0] and reads it to the end without storing
 * the bytes, feeding running byte counts to a TimedTask listener. Progress goes through
 * TimedTask.setElapsed after each read and completion through TimedTask.resume. Any failure,
 * including an unknown or zero content length, goes through TimedTask.pause.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class FileDownloadTask extends AsyncTask<String, Void, Long> {
    public final TimedTask listener;

    public FileDownloadTask(TimedTask listener) {
        this.listener = listener;
    }

    @Override
    public Long doInBackground(String... params) {
        String url = params[0];
        // An empty or null URL returns 0 immediately without notifying the listener.
        if (TextUtils.isEmpty(url)) {
            return 0L;
        }

        InputStream inputStream = null;

        long startTime = 0;

        try {
            new URL(url);
            startTime = System.currentTimeMillis();
            Log.i("DOWNLOAD", "startTime=" + startTime);
            String fileName = url.substring(url.lastIndexOf("/") + 1);

            URL mUrl = null;
            try {
                mUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            if (mUrl == null) return -1L;

            URLConnection conn = mUrl.openConnection();
            conn.connect();
            inputStream = conn.getInputStream();
            // getContentLength returns -1 when the server sends no length. That case, or an empty
            // stream, throws into the catch below, so the listener gets pause instead of resume.
            long contentLength = conn.getContentLength();

            if (contentLength <= 0) {
                throw new RuntimeException("无法获知文件大小 ");
            }

            if (inputStream == null) {
                throw new RuntimeException("stream is null");
            }

            int sum = 0;
            int len = 0;
            byte buf[] = new byte[1024];
            while ((len = inputStream.read(buf)) != -1) {
                // sum is cumulative, so two full reads report 1024 and then 2048; a short read
                // adds only the bytes it returned.
                sum += len;
                TimedTask.setElapsed(listener, sum);
                // Interruption ends the loop early, but execution still continues to the
                // completion call below.
                if (Thread.currentThread().isInterrupted()) {
                    break;
                }
            }

            //下载完成
            TimedTask.resume(listener);

            Log.i("DOWNLOAD", "download success");
            Log.i("DOWNLOAD", "totalTime=" + (System.currentTimeMillis() - startTime));

        } catch (Exception e) {
            Log.e("DOWNLOAD", "error: " + e.getMessage(), e);

            TimedTask.pause(listener);
        } finally {
            //关闭资源
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0L;
    }
}
