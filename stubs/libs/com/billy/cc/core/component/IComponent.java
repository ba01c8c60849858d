/* Stand-in for the CC component-call library (not served by any registry): only what this app calls. */
package com.billy.cc.core.component;

/** A component answers the calls made to its name. */
public interface IComponent {
    String getName();

    /**
     * Handles one call. Returns true when the result will be sent later with
     * {@link CC#sendCCResult}; false when it has been sent already (or none will be).
     */
    boolean onCall(CC cc);
}
