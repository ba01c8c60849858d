package com.mivarix.common;

/**
 * Base presenter for every presenter used in MVP pattern.
 */
public interface BasePresenter {

    /**
     * Presenter lifecycle hooks. unsubscribe pairs with subscribe.
     */
    void subscribe();

    void unsubscribe();

}
