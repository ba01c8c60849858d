package com.mivarix.common.bean;

/**
 * A song menu as the recommend page and the favourite albums hand it over: its id (bussid),
 * name, description, picture and the page's module for the statistics.
 */
public class RecommendMenu {
    private long bussid;
    private String name;
    private String description;
    private String img;
    private String model;

    public long getBussid() {
        return bussid;
    }

    public void setBussid(long bussid) {
        this.bussid = bussid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
