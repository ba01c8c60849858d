package com.mivarix.common;

import android.support.annotation.NonNull;

/**
 * Base view for every view used in MVP pattern.
 */
public interface BaseView<T> {
    /**
     * The presenter is attached after the view is built and must not be null.
     */
    void setPresenter(@NonNull T presenter);
}
