/* Stand-in for the TakePhoto library (not served by any registry): only what this app calls. */
package com.jph.takephoto.model;

/** Options of the Luban compression. */
public class LubanOptions {
    private LubanOptions() {
    }

    public static class Builder {
        public LubanOptions create() {
            return new LubanOptions();
        }
    }
}
