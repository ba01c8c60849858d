package com.mivarix.common.bean;

/** A "change the batch" click on the recommend page: the page's module, for the statistics. */
public class ReplaceInfo {
    private String model;

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
