/*
 * Carries five string values, realip, ifcnip, resultmsg, resultcode and version, through plain
 * setters and getters. Nothing here parses or validates them, so an address or version string
 * comes back exactly as it was stored. Any field never set reads null, so callers must handle null
 * before comparing.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

public class CheckIpResult {
    
    private String realip;
    private String ifcnip;
    private String resultmsg;
    private String resultcode;
    private String version;
    
    public void setRealip(String realip) {
        this.realip = realip;
    }
    
    public void setIfcnip(String ifcnip) {
        this.ifcnip = ifcnip;
    }
    
    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }
    
    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
    
    public void setVersion(String version) {
        this.version = version;
    }
    
    public String getRealip() {
        return realip;
    }
    
    public String getIfcnip() {
        return ifcnip;
    }
    
    public String getResultmsg() {
        return resultmsg;
    }
    
    public String getResultcode() {
        return resultcode;
    }
    
    public String getVersion() {
        return version;
    }
}
