/*
 * Implements the song-list model by passing each call unchanged to the ApiNewService singleton.
 * The caller's SimpleCallBack goes along with it, so this class keeps no state and does not change
 * any result.
 */
package android.mivarix.com.songcomponent.base;

import android.changker.com.commoncomponent.bean.BaseResult;
import android.changker.com.commoncomponent.bean.ShareMsgResult;
import android.changker.com.commoncomponent.enums.FavoriteObjectType;
import android.changker.com.commoncomponent.enums.FavoriteOperateType;
import android.changker.com.commoncomponent.network.ApiNewService;
import android.support.annotation.NonNull;

import com.zhouyou.http.callback.SimpleCallBack;

public class BaseSongListModel implements BaseSongListContract.BaseSongListModel {
    @Override
    public void getShareRes(String songId, String tagType, SimpleCallBack<ShareMsgResult> callBack) {
        // Results reach callBack straight from the service; success or error handling belongs to
        // whoever supplied it.
        ApiNewService.getSingleton().getShareRes(songId, tagType, callBack);
    }

    @Override
    public void ringOrder(String msisdn, String ringid, String songid, String resourceoptcode, String authcode, @NonNull String setdefaultring, SimpleCallBack<BaseResult> callBack) {
        // The argument order here must match ringOrder on ApiNewService exactly.
        ApiNewService.getSingleton().ringOrder(msisdn,ringid,songid,resourceoptcode,authcode,setdefaultring,callBack);
    }

    @Override
    public void favoriteOperate(FavoriteOperateType operateType, FavoriteObjectType objectType, String songid, String songname, String singername, SimpleCallBack<BaseResult> callBack) {
        ApiNewService.getSingleton().favoriteOperate(operateType, objectType,songid,songname, singername,callBack);
    }
}
