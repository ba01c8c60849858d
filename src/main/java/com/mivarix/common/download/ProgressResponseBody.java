/*
 * Wraps an OkHttp response body so that reading it reports progress. The inner source is wrapped
 * once, and each read that returns bytes adds them to a running total, which is posted with
 * contentLength() on the thread doing the read.
 */
package com.mivarix.common.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * A response body that posts a FileLoadEvent (its length, the bytes read so far) on the download
 * RxBus each time a part of it is read.
 */
public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    /**
     * Built on the first source() call and reused, so all reads share one counting wrapper and one
     * running total.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long bytesLoaded = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // A result of -1 ends the stream and posts nothing; a 1000-byte body read as 400
                // and then 600 posts 400, then 1000, each against a total of 1000.
                if (read != -1) {
                    bytesLoaded += read;
                    RxBus.getInstance().post(new FileLoadEvent(contentLength(), bytesLoaded));
                }
                return read;
            }
        };
    }
}
