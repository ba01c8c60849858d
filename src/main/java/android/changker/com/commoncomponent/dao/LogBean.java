/*
 * Builds one log event record. The two create factories take page and operation fields from the
 * caller, and the private constructor gathers the rest itself: a timestamp, the screen size, IMEI
 * plus serial, IMSI, version code, a UA string, account ids from the stored user info, and a
 * channel read by PackerNg. The screen size is cached in the static sResolution, which is shared
 * by all instances and also written by the full public constructor and setSResolution. The public
 * constructors set fields directly and gather nothing.
 */
package android.changker.com.commoncomponent.dao;

import android.changker.com.commoncomponent.base.BaseApplication;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;

import com.github.fenlaza.util.AppUtils;
import com.github.fenlaza.util.MiscUtils;
import com.github.fenlaza.util.StringUtils;
import com.mcxiaoke.packer.helper.PackerNg;

import java.lang.reflect.Method;

public class LogBean {

    /**
     * Not set by the create path, so it stays null for beans built through create.
     */
    private Long id;
    /*
        * 当前页面的页面编码
        * */
    public String visitpagecode;
    /*
    * 入口来源
    * */
    public String gatemodel;
    /*
    * 页面跳转操作
    * */
    public String operate;
    /*
    * 内容ID
    * */
    public String contentid;
    /*
    * 内容名称
    * */
    public String name;
    /*
    * 音乐所在歌单ID
    * */
    public String songlistid;
    /*
    * 渠道ID
    * */
    public String channel_id;
    /**
     * portal and os start with these values in every constructor, but the full public constructor
     * overwrites both with its arguments, which may be null.
     */
    public String portal = "APP";//客户端类型，固定值:APP
    public String os = "Android";//手机操作系统，固定值:Android
    /*
    * 客户端请求时间(时间戳)
    * */
    public String clienttime;
    /*
    * 手机imei号与序列号
    * */
    public String imei;
    /*
    * 手机的sim卡的imsi号
    * */
    public String imsi;
    /*
    * 客户端版本
    * */
    public String client_version;
    /*
    * ua例如：华为$MT7$ANDROID$4.4.2

     */
    public String UA;
    /*
    * 手机号
    * */
    public String phone;
    /*
    * 微信第三方账号id
    * */
    public String wx_account;
    /*
    * QQ第三方账号id
    * */
    public String qq_account;
    /*
    * 微博第三方账号id
    * */
    public String wb_account;

    /*
    * 入口来源页面编码
    * */
    public String gatepagecode;

    /*
    * 手机的分辨率，格式为宽*高
    * */
    public String resolution;

    /**
     * 上传状态
     */
    public boolean uploadFlag;

    /**
     * One value shared by every instance. The private constructor fills it on first use, while the
     * full constructor and setSResolution overwrite it at any time.
     */
    public static String sResolution;

    public boolean getUploadFlag() {
        return this.uploadFlag;
    }

    public void setUploadFlag(boolean uploadFlag) {
        this.uploadFlag = uploadFlag;
    }


    /**
     * An instance method that returns the class-wide cache, so every LogBean gives the same
     * result.
     */
    public String getSResolution() {
        return sResolution;
    }

    /**
     * Writes the shared static cache. Once it is non-null, later create calls reuse it instead of
     * measuring the screen; setting it to null makes the next create call measure again.
     */
    public void setSResolution(String sResolution) {
        LogBean.sResolution = sResolution;
    }


    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getGatepagecode() {
        return gatepagecode;
    }

    public void setGatepagecode(String gatepagecode) {
        this.gatepagecode = gatepagecode;
    }

    public String getWb_account() {
        return wb_account;
    }

    public void setWb_account(String wb_account) {
        this.wb_account = wb_account;
    }

    public String getQq_account() {
        return qq_account;
    }

    public void setQq_account(String qq_account) {
        this.qq_account = qq_account;
    }

    public String getWx_account() {
        return wx_account;
    }

    public void setWx_account(String wx_account) {
        this.wx_account = wx_account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUA() {
        return UA;
    }

    public void setUA(String UA) {
        this.UA = UA;
    }

    public String getClient_version() {
        return client_version;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getClienttime() {
        return clienttime;
    }

    public void setClienttime(String clienttime) {
        this.clienttime = clienttime;
    }

    public String getPortal() {
        return portal;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getSonglistid() {
        return songlistid;
    }

    public void setSonglistid(String songlistid) {
        this.songlistid = songlistid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getOperate() {
        return operate;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public String getGatemodel() {
        return gatemodel;
    }

    public void setGatemodel(String gatemodel) {
        this.gatemodel = gatemodel;
    }

    public String getVisitpagecode() {
        return visitpagecode;
    }

    public void setVisitpagecode(String visitpagecode) {
        this.visitpagecode = visitpagecode;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Besides filling the instance, this overwrites the static sResolution with mResolution on
     * every call. For example, rebuilding a bean with mResolution null clears the cache, so the
     * next create call recomputes it.
     */
    public LogBean(Long id, String visitpagecode, String gatemodel, String operate, String contentid, String name, String songlistid, String channel_id, String portal, String clienttime, String os, String imei, String imsi, String client_version, String UA, String phone, String wx_account, String qq_account, String wb_account, String gatepagecode, String resolution, String mResolution,boolean uploadFlag) {
        this.id = id;
        this.visitpagecode = visitpagecode;
        this.gatemodel = gatemodel;
        this.operate = operate;
        this.contentid = contentid;
        this.name = name;
        this.songlistid = songlistid;
        this.channel_id = channel_id;
        this.portal = portal;
        this.clienttime = clienttime;
        this.os = os;
        this.imei = imei;
        this.imsi = imsi;
        this.client_version = client_version;
        this.UA = UA;
        this.phone = phone;
        this.wx_account = wx_account;
        this.qq_account = qq_account;
        this.wb_account = wb_account;
        this.gatepagecode = gatepagecode;
        this.resolution = resolution;
        LogBean.sResolution = mResolution;
        this.uploadFlag = uploadFlag;
    }

    /**
     * Private, and reached only through the two create overloads, which pass their arguments
     * straight through in the same order.
     */
    private LogBean(@NonNull String visitpagecode, @NonNull String gatemodel, @NonNull String operate, @NonNull String songlistid, String contentid, String name, String gatepagecode) {
        this.visitpagecode = visitpagecode;
        this.gatemodel = gatemodel;
        this.operate = operate;
        this.songlistid = songlistid;
        this.name = name;
        this.gatepagecode = gatepagecode;

        Context context = BaseApplication.getContext();
        // Milliseconds since the epoch, stored as a decimal string.
        this.clienttime = String.valueOf(System.currentTimeMillis());
        // Measures the screen only while the shared cache is empty; every later bean copies the
        // cached text.
        if (sResolution == null) {
            sResolution = getResolution(context);
        }
        this.resolution = sResolution;
        // Stays empty unless the reflective lookup below succeeds.
        String serialnum = "";
        try {
            // Calls the static get(key, default) of android.os.SystemProperties by reflection. The
            // receiver argument to invoke is ignored for a static method, and any failure (missing
            // class or method, or an invocation error) is swallowed, leaving serialnum empty.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            serialnum = (String) (get.invoke(c, "ro.serialno", "unknown"));
        } catch (Exception ignored) {}

        // Concatenated with no separator: an IMEI "A" and a serial "B" give "AB". If getIMEI
        // returns null, Java string concatenation yields "null" followed by the serial.
        this.imei = MiscUtils.getIMEI(context) + serialnum;

        this.imsi = MiscUtils.getIMSI(context);

        // The same value as the field default; it is set again here so beans built through create
        // always carry it.
        this.os = "Android";
        // Concatenating with "" turns the version code into its string form.
        this.client_version = "" + AppUtils.getVerCode(context);
        // Joins brand, model, the literal ANDROID and the release, separated by dollar signs;
        // brand B, model M and release 9 give "B$M$ANDROID$9".
        this.UA = Build.BRAND + "$" + Build.MODEL + "$ANDROID$" + Build.VERSION.RELEASE;

        // With no stored user info, phone and all three account fields stay null. With user info
        // whose msisdn is null, phone becomes an empty string instead.
        UserInfo info = UserInfoHelper.getUserInfoFromDao();
        if (info != null) {
            this.phone = info.getMsisdn() == null ? "" : info.getMsisdn();
            String type = info.getType();
            // A blank type skips this step. Type "1", "2" or "3" puts the openid into wx_account,
            // qq_account or wb_account respectively; any other value leaves all three null, and at
            // most one of them is ever set.
            if (!StringUtils.isBlank(type))
                if (type.equals("1")) {
                    this.wx_account = info.getOpenid();
                } else if (type.equals("2")) {
                    this.qq_account = info.getOpenid();
                } else if (type.equals("3")) {
                    this.wb_account = info.getOpenid();
                }
        }

        this.contentid = contentid;
        // New events start as not uploaded.
        this.uploadFlag = false;

        // channel_id is set only when the channel is non-blank; otherwise it stays null.
        String channel = PackerNg.getChannel(context);
        if (!StringUtils.isBlank(channel)) {
            this.channel_id = channel;
        }
    }

    /**
     * Formats the current display size as width*height; for example, 1080 by 1920 pixels gives
     * "1080*1920". Because the result is cached, a later change in screen size does not alter it.
     */
    private String getResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;
        int h_screen = dm.heightPixels;

        return w_screen + "*" + h_screen;
    }

    /**
     * The same as the overload below, with gatepagecode passed as null.
     */
    public static LogBean create(@NonNull String visitpagecode, @NonNull String gatemodel, @NonNull String operate, String songlistid, String contentid, String name) {
        return new LogBean(visitpagecode, gatemodel, operate, songlistid, contentid, name, null);
    }

    /**
     * The only entry points to the gathering constructor; each call reads the device and user
     * state again, apart from the cached resolution.
     */
    public static LogBean create(@NonNull String visitpagecode, @NonNull String gatemodel, @NonNull String operate, String songlistid, String contentid, String name, String gatepagecode) {
        return new LogBean(visitpagecode, gatemodel, operate, songlistid, contentid, name, gatepagecode);
    }

    /**
     * Gathers nothing: only the portal and os defaults apply, uploadFlag is false, and every other
     * field is null.
     */
    public LogBean() {}
}
