package com.mivarix.common.download;

/** The one manager of plain HTTP file downloads (DownInfo). */
public class HttpDownManager {
    private static volatile HttpDownManager instance;

    private HttpDownManager() {
    }

    public static HttpDownManager getInstance() {
        if (instance == null) {
            synchronized (HttpDownManager.class) {
                if (instance == null) instance = new HttpDownManager();
            }
        }
        return instance;
    }
}
