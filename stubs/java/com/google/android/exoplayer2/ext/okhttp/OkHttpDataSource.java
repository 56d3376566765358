// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer:extension-okhttp, not
// served by the registries reached here): a data source that reads HTTP media through OkHttp.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDataSource extends BaseDataSource {

    /**
     * Unlike ExoPlayer's factory, this one has no setters, so no user agent, cache control,
     * default request properties or transfer listener can be set.
     */
    public static final class Factory implements DataSource.Factory {
        private final Call.Factory callFactory;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        @Override
        public DataSource createDataSource() {
            return new OkHttpDataSource(callFactory);
        }
    }

    private final Call.Factory callFactory;
    private Uri uri;
    private Response response;
    private InputStream stream;
    private long bytesRemaining;

    OkHttpDataSource(Call.Factory callFactory) {
        super(true);
        this.callFactory = callFactory;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        transferInitializing(dataSpec);
        // The request is always a GET, and the DataSpec's HTTP method, body and request headers
        // are not sent, while ExoPlayer's source sends them.
        Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            String end = dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1);
            request.header("Range", "bytes=" + dataSpec.position + "-" + end);
        }
        response = callFactory.newCall(request.build()).execute();
        if (!response.isSuccessful()) {
            int code = response.code();
            response.close();
            // ExoPlayer puts the error response body into this exception, but the stub passes an
            // empty one.
            throw new HttpDataSource.InvalidResponseCodeException(code, response.message(), null,
                    response.headers().toMultimap(), dataSpec, new byte[0]);
        }
        stream = response.body().byteStream();
        long skip = response.code() == 200 ? dataSpec.position : 0;
        while (skip > 0) {
            long skipped = stream.skip(skip);
            if (skipped <= 0) {
                break;
            }
            skip -= skipped;
        }
        long contentLength = response.body().contentLength();
        bytesRemaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                : contentLength == -1 ? C.LENGTH_UNSET : contentLength - (response.code() == 200 ? dataSpec.position : 0);
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int toRead = bytesRemaining == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesRemaining);
        int read = stream.read(buffer, offset, toRead);
        if (read == -1) {
            return C.RESULT_END_OF_INPUT;
        }
        if (bytesRemaining != C.LENGTH_UNSET) {
            bytesRemaining -= read;
        }
        bytesTransferred(read);
        return read;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        if (response != null) {
            response.close();
            response = null;
            stream = null;
            transferEnded();
        }
    }
}
