/*
 * Wraps one boolean, fixed at construction and changeable afterwards through setReset.
 */
package com.mivarix.common.bean;

public class BottomPlayerFlag {

    boolean isReset=false;

    public BottomPlayerFlag(boolean flag){
        isReset=flag;
    }

    public boolean isReset() {
        return isReset;
    }

    public void setReset(boolean reset) {
        isReset = reset;
    }
}
