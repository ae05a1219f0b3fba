/*
 * OkHttp interceptor that wraps every response body in ProgressBody, whose source counts bytes as
 * the consumer reads them and passes the running total and declared length to the listener set
 * through setListener. The listener is static, so one listener is shared by every response passing
 * through this interceptor, and progress moves only as fast as the body is read.
 */
package com.bririlor.sxsf.NetWork.download.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Counts the bytes of each response body as they are read and reports them to the listener.
 */
public class DownloadProgressInterceptor implements Interceptor {

    public interface DownloadListener {
        void onProgress(long bytesRead, long contentLength);
    }

    /**
     * volatile so a listener set on one thread is seen by the thread reading the body.
     */
    private static volatile DownloadListener listener;

    public static void setListener(DownloadListener downloadListener) {
        listener = downloadListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // The body is wrapped, not read, here; progress is reported during the caller's own read.
        return response.newBuilder().body(new ProgressBody(response.body())).build();
    }

    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and reused, so repeated source() calls share one buffer and one running
            // total.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // -1 marks end of stream; adding 0 keeps the total while still reporting a
                        // last time.
                        total += read == -1 ? 0 : read;
                        // Copied once so a setListener(null) on another thread between check and
                        // call cannot lead to a null call.
                        DownloadListener l = listener;
                        if (l != null) {
                            l.onProgress(total, body.contentLength());
                        }
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
