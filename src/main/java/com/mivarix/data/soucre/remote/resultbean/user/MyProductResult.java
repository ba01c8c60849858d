/*
 * Holds a user's product and membership state as eight strings: product name and price, two
 * product statuses, ring and vip status, vip province and vip type. It has no nested types and no
 * logic, so each setter stores its argument and each getter returns it, with null for any field
 * never set.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

public class MyProductResult {
    private String productname;
    /**
     * A string, so any arithmetic on the price needs parsing by the caller, which must handle null
     * and non-numeric text.
     */
    private String productprice;
    private String productstatus;
    private String productstatus2;
    private String ringstatus;
    private String vipprovince;
    private String vipstatus;
    private String viptype;

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public void setProductprice(String productprice) {
        this.productprice = productprice;
    }

    public void setProductstatus(String productstatus) {
        this.productstatus = productstatus;
    }

    public void setProductstatus2(String productstatus2) {
        this.productstatus2 = productstatus2;
    }

    public void setRingstatus(String ringstatus) {
        this.ringstatus = ringstatus;
    }

    public void setVipprovince(String vipprovince) {
        this.vipprovince = vipprovince;
    }

    public void setVipstatus(String vipstatus) {
        this.vipstatus = vipstatus;
    }

    public void setViptype(String viptype) {
        this.viptype = viptype;
    }

    public String getProductname() {
        return productname;
    }

    public String getProductprice() {
        return productprice;
    }

    public String getProductstatus() {
        return productstatus;
    }

    public String getProductstatus2() {
        return productstatus2;
    }

    public String getRingstatus() {
        return ringstatus;
    }

    public String getVipprovince() {
        return vipprovince;
    }

    public String getVipstatus() {
        return vipstatus;
    }

    public String getViptype() {
        return viptype;
    }
}
