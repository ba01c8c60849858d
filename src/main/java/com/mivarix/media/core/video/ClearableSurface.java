/*
 * Declares one no-argument operation, clearSurface, for implementers to provide.
 */
package com.mivarix.media.core.video;

public interface ClearableSurface {
    void clearSurface();
}
