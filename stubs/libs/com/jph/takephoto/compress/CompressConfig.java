/* Stand-in for the TakePhoto library (not served by any registry): only what this app calls. */
package com.jph.takephoto.compress;

import com.jph.takephoto.model.LubanOptions;

/** How a picked picture is to be compressed. */
public class CompressConfig {
    private final LubanOptions lubanOptions;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }
}
