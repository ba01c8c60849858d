package com.mivarix.media.core.util;

import android.net.Uri;

public class MediaUtil {
    
    private MediaUtil() {}

    public static String getUriWithProtocol(String uri) {
        if (uri == null) {
            uri = "";
        } else {
            Uri tempUri = Uri.parse(uri);
            String protocol = tempUri.getScheme();

            if (protocol == null) {
                uri = "file://" + uri;
            }
        }

        return uri;
    }
}
