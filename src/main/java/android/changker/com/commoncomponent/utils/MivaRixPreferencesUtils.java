/*
 * Saves and reads two listening-quality choices as integers in preferences: one for the current
 * listening page and one global. Setters store qualityType.getType(), and getters map 1 to
 * LOSS_LESS and 2 to SUPER_DEFINITION. Any other stored value for the current choice falls back to
 * the global one, which in turn defaults to SUPER_DEFINITION.
 */
package android.changker.com.commoncomponent.utils;

import android.changker.com.commoncomponent.enums.NewSongQualityType;
import android.content.Context;

/**
 * Description: 提供全局配置获取与保存的帮助类
 */

public class MivaRixPreferencesUtils {

    //听歌音乐质量页的质量选择
    private static final String LISTEN_CURRENT_SONG_QUALITY = "listen_current_song_quality";

    //全局音乐质量选择
    private static final String LISTEN_GLOBAL_SONG_QUALITY = "listen_global_song_quality";

    public static void setCurrentQuality4Listen(Context context,NewSongQualityType qualityType) {
        PreferencesUtils.putInt(context, LISTEN_CURRENT_SONG_QUALITY, qualityType.getType());
    }

    public static NewSongQualityType getCurrentQuality4Listen(Context context){
        int qualityTypeInt =PreferencesUtils.getInt(context, LISTEN_CURRENT_SONG_QUALITY);
        NewSongQualityType qualityType;
        if(qualityTypeInt==1){
            qualityType=NewSongQualityType.LOSS_LESS;
        }else if(qualityTypeInt==2){
            qualityType=NewSongQualityType.SUPER_DEFINITION;
        }else{
            qualityType = getGlobalQuality4Listen(context);
        }
        return qualityType;
    }


    public static void setGlobalQuality4Listen(Context context,NewSongQualityType qualityType) {
        PreferencesUtils.putInt(context, LISTEN_GLOBAL_SONG_QUALITY, qualityType.getType());
    }

    public static NewSongQualityType getGlobalQuality4Listen(Context context){
        int qualityTypeInt = PreferencesUtils.getInt(context,LISTEN_GLOBAL_SONG_QUALITY);
        NewSongQualityType qualityType;
        if(qualityTypeInt==1){
            qualityType= NewSongQualityType.LOSS_LESS;
        }else if(qualityTypeInt==2){
            qualityType= NewSongQualityType.SUPER_DEFINITION;
        }else{
            // Any value other than 1 or 2 maps to the same result as 2, so this getter only ever
            // returns LOSS_LESS or SUPER_DEFINITION.
            qualityType=NewSongQualityType.SUPER_DEFINITION;
        }
        return qualityType;
    }

}
