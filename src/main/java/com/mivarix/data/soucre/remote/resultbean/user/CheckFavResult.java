/*
 * Holds the four values of a favourite check: a result code and message as strings, plus favflag
 * and favnum as ints. Each setter stores its argument as given and each getter returns it, with no
 * checks, so unset ints read 0 and unset strings read null.
 */
package com.mivarix.data.soucre.remote.resultbean.user;

public class CheckFavResult {
    
    private String resultcode;
    private String resultmsg;
    private int favflag;
    private int favnum;
    
    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }
    
    public void setResultmsg(String resultmsg) {
        this.resultmsg = resultmsg;
    }
    
    public void setFavflag(int favflag) {
        this.favflag = favflag;
    }
    
    public void setFavnum(int favnum) {
        this.favnum = favnum;
    }
    
    public String getResultcode() {
        return resultcode;
    }
    
    public String getResultmsg() {
        return resultmsg;
    }
    
    public int getFavflag() {
        return favflag;
    }
    
    public int getFavnum() {
        return favnum;
    }
}
