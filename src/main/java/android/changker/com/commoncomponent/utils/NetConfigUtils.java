/*
 * Builds a request validation code from ordered parameters. The values are concatenated in the
 * map's insertion order and an app secret is appended. The string is then Triple DES encrypted
 * through DES3, and the Base64 result is hashed with MD5. The two methods differ only in the
 * secret appended: APP_SECRET or ORDER_APP_SECRET.
 */
package android.changker.com.commoncomponent.utils;

import android.changker.com.commoncomponent.network.NetConfig;

import com.rendarix.library.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class NetConfigUtils
{

    public static String getValidatecodeString(LinkedHashMap<String, String> params)
    {

        StringBuilder encBuf = new StringBuilder();
        // Only values enter the string, never keys, so changing the insertion order of params
        // changes the code.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if(key.equals("channelid") || key.equals("appid")){
                int index = value.indexOf("_");
                // For channelid and appid, only the part before the first underscore is used:
                // "1234_abc" contributes "1234". A value with no underscore, or with one at index
                // 0, is kept whole.
                if(index>0){
                    encBuf.append(value.substring(0, index));
                }else{
                    if(StringUtils.isEmpty(value)) value="";
                    encBuf.append(value);
                }
            }else{
                // Values that StringUtils.isEmpty reports as empty add nothing to the string.
                if(StringUtils.isEmpty(value)) value="";
                encBuf.append(value);
            }
        }
        encBuf.append(NetConfig.APP_SECRET);
        String desresult = DES3.encryptThreeDESECB(encBuf.toString());
        String md5 = MD5.toMd5(desresult);
		return md5;
    }



    public static String getPlatformValidatecodeString(LinkedHashMap<String, String> params)
    {

        StringBuilder encBuf = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if(key.equals("channelid") || key.equals("appid")){
                int index = value.indexOf("_");
                if(index>0){
                    encBuf.append(value.substring(0, index));
                }else{
                    if(StringUtils.isEmpty(value)) value="";
                    encBuf.append(value);
                }
            }else{
                if(StringUtils.isEmpty(value)) value="";
                encBuf.append(value);
            }
        }
        // Same assembly as getValidatecodeString; only this secret differs.
        encBuf.append(NetConfig.ORDER_APP_SECRET);
        String desresult = DES3.encryptThreeDESECB(encBuf.toString());
        String md5 = MD5.toMd5(desresult);
        return md5;
    }

}
