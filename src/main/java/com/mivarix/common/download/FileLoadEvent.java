package com.mivarix.common.download;

/**
 * 下载进度事件, posted on the download RxBus while a response body is read.
 */
public class FileLoadEvent {
    private final long total;
    private final long bytesLoaded;

    public FileLoadEvent(long total, long bytesLoaded) {
        this.total = total;
        this.bytesLoaded = bytesLoaded;
    }

    public long getTotal() {
        return total;
    }

    public long getBytesLoaded() {
        return bytesLoaded;
    }
}
