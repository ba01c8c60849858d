/*
 * Builds the parameter maps for the music service requests and signs them. Each nested class holds
 * the fields of one request. Its getParamsMap puts them into a LinkedHashMap in a fixed order,
 * adds the shared static appid last, then passes the map to getValidatecodeString and stores the
 * result under "validatecode". The signature is built from the values in insertion order, so the
 * order of the put calls is part of the request format. SingleMusic differs: it takes a ready
 * validate code and its own appId, and computes no signature.
 */
package com.mivarix.woplayer.constants;

import com.rendarix.library.StringUtils;
import com.mivarix.common.util.encode.DES3;
import android.changker.com.commoncomponent.utils.MD5;
import com.mivarix.player.util.L;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求用的参数之类
 */
public class Params {

    /**
     * Appended after all parameter values before encryption, so every validate code built here
     * depends on it. It is a mutable static, so changing it affects every later signature.
     */
    public static String APP_SECRET = "YOUR_APP_SECRET";
    /**
     * Shared application id that each signing getParamsMap inserts as its last entry under
     * "appid". Only the part of it before the first underscore takes part in the signature.
     */
    public static String appid = "YOUR_APP_ID";

    /**
     * Returns the validate code for a request. It concatenates the map's values, not its keys, in
     * iteration order, appends APP_SECRET, encrypts that string with DES3.encryptThreeDESECB and
     * passes the encrypted text through MD5.toMd5. With singerid "12", pagecount "20", pagenum "1"
     * and appid "A_B", the input before encryption is "12201A" followed by APP_SECRET. Callers
     * pass a LinkedHashMap so that the order matches their put calls, and they add "validatecode"
     * only afterwards.
     */
    public static String getValidatecodeString(LinkedHashMap<String,String> params){
        StringBuilder encBuf = new StringBuilder();

        for (Map.Entry<String,String> entry: params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // channelid 与 appid 只取下划线之前的部分参与签名
            if (key.equals("channelid") || key.equals("appid")) {
                // Only an underscore after the first character cuts the value: "1001_x"
                // contributes "1001", while "_x" (underscore at index 0) and "1001" (no
                // underscore) are appended whole.
                int n = value.indexOf("_");
                if (n > 0) {
                    encBuf.append(value.substring(0, n));
                } else {
                    value = StringUtils.isEmpty(value) ? "" : value;
                    encBuf.append(value);
                }
                continue;
            }
            // Values are joined with no separator, so neighbouring values can run together: "1"
            // followed by "23" gives the same input as "12" followed by "3".
            value = StringUtils.isEmpty(value) ? "" : value;
            encBuf.append(value);
        }
        encBuf.append(APP_SECRET);
        String desresult = DES3.encryptThreeDESECB(encBuf.toString());
        L.D("Params#getValidatecodeString md5前 = " + desresult);
        String result = MD5.toMd5(desresult);

        L.D("Params#getValidatecodeString 加密后字符串 = " + result);

        return result;
    }

    /**
     * 单首歌曲的参数
     */
    public static class SingleMusic {
        private String songId;
        private String songName;
        private String singerName;
        private String appId;
        private String validateCode;

        public SingleMusic(String songId, String songName, String singerName, String appId, String validateCode) {
            this.songId = songId;
            this.songName = songName;
            this.singerName = singerName;
            this.appId = appId;
            this.validateCode = validateCode;
        }

        public String getSongId() {
            return songId;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }

        public String getSongName() {
            return songName;
        }

        public void setSongName(String songName) {
            this.songName = songName;
        }

        public String getSingerName() {
            return singerName;
        }

        public void setSingerName(String singerName) {
            this.singerName = singerName;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getValidateCode() {
            return validateCode;
        }

        public void setValidateCode(String validateCode) {
            this.validateCode = validateCode;
        }

        /**
         * Puts the five fields into a plain HashMap, which has no defined iteration order, and
         * computes no signature. The caller must supply validateCode already built, and the appid
         * entry comes from this instance's appId rather than the static appid.
         */
        public HashMap<String,String> getParamsMap(){
            HashMap<String,String> params = new HashMap<>();
            params.put("songid",songId);
            params.put("songname",songName);
            params.put("singername",singerName);
            params.put("appid",appId);
            params.put("validatecode",validateCode);
            return params;
        }
    }

    /**
     * 歌曲列表的参数
     */
    public static class MusicList {

    }

    /**
     * 歌手下歌曲列表的参数
     */
    public static class SingerSongList {
        private StringBuilder dataBuf = new StringBuilder();
        private StringBuilder encBuf = new StringBuilder();

        private String singerid;
        private String pagecount;
        private String pagenum;

        public SingerSongList() {
        }

        public SingerSongList(String singerid, String pagecount, String pagenum) {
            this.singerid = singerid;
            this.pagecount = pagecount;
            this.pagenum = pagenum;
        }

        /**
         * Signs singerid, pagecount, pagenum and appid in that order. validatecode is added only
         * after signing, so it never feeds into its own value. The LinkedHashMap is returned as
         * its HashMap supertype but keeps insertion order.
         */
        public HashMap<String,String> getParamsMap(){
            LinkedHashMap<String,String> params = new LinkedHashMap<>();

            params.put("singerid",singerid);
            params.put("pagecount",pagecount);
            params.put("pagenum",pagenum);
            params.put("appid", appid);

            String validatecodeString = getValidatecodeString(params);
            params.put("validatecode",validatecodeString);
            return params;
        }

        public String getSingerid() {
            return singerid;
        }

        public void setSingerid(String singerid) {
            this.singerid = singerid;
        }

        public String getPagecount() {
            return pagecount;
        }

        public void setPagecount(String pagecount) {
            this.pagecount = pagecount;
        }

        public String getPagenum() {
            return pagenum;
        }

        public void setPagenum(String pagenum) {
            this.pagenum = pagenum;
        }
    }

    /**
     * 歌手列表的接口参数
     */
    public static class SingerList {

        private String categoryid;
        private String flvalue;
        private String pagecount;
        private String pagenum;

        public SingerList() {
        }

        /**
         * Page size and page number arrive as ints and are stored as their decimal text, so 20 and
         * 1 become "20" and "1". The setters take strings directly.
         */
        public SingerList(String categoryid, String flvalue, int pagecount, int pagenum) {
            this.categoryid = categoryid;
            this.flvalue = flvalue;
            this.pagecount = pagecount + "";
            this.pagenum = pagenum + "";
        }

        /**
         * Signing order is categoryid, flvalue, pagecount, pagenum, appid. An instance built with
         * the no-argument constructor and no setters still has all four of its own fields null.
         */
        public HashMap<String,String> getParamsMap(){
            LinkedHashMap<String,String> params = new LinkedHashMap<>();
            params.put("categoryid",categoryid);
            params.put("flvalue",flvalue);
            params.put("pagecount",pagecount);
            params.put("pagenum",pagenum);
            params.put("appid", appid);

            String validatecodeString = getValidatecodeString(params);
            params.put("validatecode",validatecodeString);
            return params;
        }

        public String getCategoryid() {
            return categoryid;
        }

        public void setCategoryid(String categoryid) {
            this.categoryid = categoryid;
        }

        public String getFlvalue() {
            return flvalue;
        }

        public void setFlvalue(String flvalue) {
            this.flvalue = flvalue;
        }

        public String getPagecount() {
            return pagecount;
        }

        public void setPagecount(String pagecount) {
            this.pagecount = pagecount;
        }

        public String getPagenum() {
            return pagenum;
        }

        public void setPagenum(String pagenum) {
            this.pagenum = pagenum;
        }
    }

    /**
     * 电台请求用的参数
     */
    public static class RadioList {

        private int qryviewhis;
        private String validatecode;

        /**
         * Signs qryviewhis and appid in that order. qryviewhis is an int, so an unset value is
         * sent and signed as "0". The code is computed afresh on every call and put into the map;
         * it is not read from the validatecode field.
         */
        public HashMap<String, String> getParamsMap() {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("qryviewhis", qryviewhis + "");
            params.put("appid", appid);

            String validatecodeString = getValidatecodeString(params);
            params.put("validatecode", validatecodeString);
            return params;
        }

        public RadioList() {
        }

        public RadioList(int qryviewhis) {
            this.qryviewhis = qryviewhis;
        }

        public int getQryviewhis() {
            return qryviewhis;
        }

        public void setQryviewhis(int qryviewhis) {
            this.qryviewhis = qryviewhis;
        }

        public String getValidatecode() {
            return validatecode;
        }

        public void setValidatecode(String validatecode) {
            this.validatecode = validatecode;
        }
    }
    /**
     * 获取电台歌曲信息替请求的对象
     */
    public static class RadioSongList {
        private String radioid;
        private int recordviewhis;

        public HashMap<String, String> getParamsMap() {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            // Concatenating with an empty string turns a null radioid into the text "null", which
            // is sent and signed instead of being left out. An unset recordviewhis becomes "0".
            params.put("radioid", radioid+"");
            params.put("recordviewhis", recordviewhis+"");
            params.put("appid", appid);

            String validatecodeString = getValidatecodeString(params);
            params.put("validatecode", validatecodeString);
            return params;
        }
        public RadioSongList() {
        }
        public RadioSongList(String radioid, int recordviewhis) {
            this.radioid = radioid;
            this.recordviewhis = recordviewhis;
        }

        public String getRadioid() {
            return radioid;
        }

        public void setRadioid(String radioid) {
            this.radioid = radioid;
        }

        public int getRecordviewhis() {
            return recordviewhis;
        }

        public void setRecordviewhis(int recordviewhis) {
            this.recordviewhis = recordviewhis;
        }
    }
    /**
     * 获取歌曲资费所需要的参数
     */
    public static class SongDetail {
        private String msisdn;
        private String songid;
        private String contentid;
        private String  quatype;
        private int resourcetype;
        private String resourceoptcode;

        /**
         * Empty msisdn, songid, contentid, quatype and resourceoptcode are left out of the map
         * entirely, so they neither reach the server nor take part in the signed string.
         * resourcetype is always present, even as "0". The put order is msisdn, songid, contentid,
         * resourcetype, quatype, resourceoptcode, appid; it fixes the signature order and differs
         * from the order in which the fields are declared.
         */
        public HashMap<String, String> getParamsMap() {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            if (!StringUtils.isEmpty(msisdn)) {
                params.put("msisdn", msisdn);
            }
            if (!StringUtils.isEmpty(songid)) {
                params.put("songid", songid);
            }
            if (!StringUtils.isEmpty(contentid)) {
                params.put("contentid", contentid);
            }
            params.put("resourcetype", resourcetype + "");
            if (!StringUtils.isEmpty(quatype)) {
                params.put("quatype", quatype);
            }
            if (!StringUtils.isEmpty(resourceoptcode)) {
                params.put("resourceoptcode", resourceoptcode);
            }
            params.put("appid", appid);

            String validatecodeString = getValidatecodeString(params);
            params.put("validatecode",validatecodeString);
            return params;
        }
        public SongDetail() {
        }
        /**
         * Takes resourcetype before quatype, the same relative order as the map, not the field
         * declarations.
         */
        public SongDetail(String msisdn, String songid, String contentid, int resourcetype, String  quatype, String resourceoptcode) {
            this.msisdn = msisdn;
            this.songid = songid;
            this.contentid = contentid;
            this.resourcetype = resourcetype;
            this.quatype = quatype;
            this.resourceoptcode = resourceoptcode;
        }

        public String getMsisdn() {
            return msisdn;
        }

        public void setMsisdn(String msisdn) {
            this.msisdn = msisdn;
        }

        public String getSongid() {
            return songid;
        }

        public void setSongid(String songid) {
            this.songid = songid;
        }

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public int getResourcetype() {
            return resourcetype;
        }

        public void setResourcetype(int resourcetype) {
            this.resourcetype = resourcetype;
        }

        public String  getQuatype() {
            return quatype;
        }

        public void setQuatype(String quatype) {
            this.quatype = quatype;
        }

        public String getResourceoptcode() {
            return resourceoptcode;
        }

        public void setResourceoptcode(String resourceoptcode) {
            this.resourceoptcode = resourceoptcode;
        }
    }

    /**
     * 获取歌词信息所需要的参数
     */
    public static class Lyric {

        private String songid;
        private String songname;
        private String singername;

        /**
         * Each of songid, songname and singername is included only when non-empty. With only
         * songid "7" set and appid "A", the input before encryption is "7A" followed by
         * APP_SECRET.
         */
        public HashMap<String, String> getParamsMap() {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();

            if (!StringUtils.isEmpty(songid)) {
                params.put("songid", songid);
            }
            if (!StringUtils.isEmpty(songname)) {
                params.put("songname", songname);
            }
            if (!StringUtils.isEmpty(singername)) {
                params.put("singername", singername);
            }
            params.put("appid", appid);

            String validatecodeString = getValidatecodeString(params);
            params.put("validatecode", validatecodeString);
            return params;
        }

        public Lyric() {
        }

        public Lyric(String songid, String songname, String singername) {
            this.songid = songid;
            this.songname = songname;
            this.singername = singername;
        }

        public String getSongid() {
            return songid;
        }

        public void setSongid(String songid) {
            this.songid = songid;
        }

        public String getSongname() {
            return songname;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }

        public String getSingername() {
            return singername;
        }

        public void setSingername(String singername) {
            this.singername = singername;
        }
    }


}
