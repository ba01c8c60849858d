/*
 * Holds one banner's data as plain mutable fields. Each getter and setter stores or returns its
 * value unchanged, with no validation. Unset String fields read as null and numeric ones as 0.
 * objectid is a long while bannerid is an int, so only the former can hold ids beyond the int
 * range.
 */
package com.mivarix.common.bean;

public class BannerInfo {

    private String bannerimg;
    private String remark;
    private long objectid;
    private int bannertype;
    private String linkurl;
    private String bannername;
    private int bannerid;
    private String model;

    /**
     * An int that defaults to 0, which is also a valid first index, so an unset value cannot be
     * told apart from the first slide.
     */
    private int swiperSlideIndex;

    public int getSwiperSlideIndex() {
        return swiperSlideIndex;
    }

    public void setSwiperSlideIndex(int swiperSlideIndex) {
        this.swiperSlideIndex = swiperSlideIndex;
    }

    public String getBannerimg() {
        return bannerimg;
    }

    public void setBannerimg(String bannerimg) {
        this.bannerimg = bannerimg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getObjectid() {
        return objectid;
    }

    public void setObjectid(long objectid) {
        this.objectid = objectid;
    }

    public int getBannertype() {
        return bannertype;
    }

    public void setBannertype(int bannertype) {
        this.bannertype = bannertype;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getBannername() {
        return bannername;
    }

    public void setBannername(String bannername) {
        this.bannername = bannername;
    }

    public int getBannerid() {
        return bannerid;
    }

    public void setBannerid(int bannerid) {
        this.bannerid = bannerid;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

}
