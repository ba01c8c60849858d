/*
 * Serializable data holder for one device record: a nullable Long id, a name, a drawable resource
 * id, an integer device type, a device number string and a user id. Every field has a getter and
 * setter, and id and userid are also public fields, so they can be changed without the setters.
 * The six-argument constructor fills every field, and the no-argument one leaves them at Java
 * defaults.
 */
package android.changker.com.commoncomponent.dao;

import java.io.Serializable;

public class SmartSpeaker implements Serializable {

    public Long id;
    // 设备名称
    private String name;
    private int drawableResId;
    private int deviceType;
    private String deviceNum;
    public String userid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getDeviceNum() {
        return deviceNum;
    }

    public void setDeviceNum(String deviceNum) {
        this.deviceNum = deviceNum;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDrawableResId() {
        return drawableResId;
    }

    public void setDrawableResId(int drawableResId) {
        this.drawableResId = drawableResId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SmartSpeaker(Long id, String name, int drawableResId, int deviceType, String deviceNum, String userid) {
        this.id = id;
        this.name = name;
        this.drawableResId = drawableResId;
        this.deviceType = deviceType;
        this.deviceNum = deviceNum;
        this.userid = userid;
    }

    public SmartSpeaker() {
    }
}
