package com.mivarix.common.utils;

import com.google.gson.Gson;

/**
 * The one Gson the older app's screens share.
 */
public class GsonUtils {
    public static final Gson gson = new Gson();
}
