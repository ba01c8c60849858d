/*
 * Declares the presenter and view interfaces for the song menu detail screen, each extending the
 * base song list contract with menu-specific calls.
 */
package com.mivarix.songmenu.detail;

import android.support.annotation.NonNull;

import com.mivarix.common.basesonglist.contract.BaseSongListContract;
import com.mivarix.data.bean.SongData;

import java.util.ArrayList;
import java.util.List;

public class SongMenuDetailContract {

    interface SongMenuDetailPresenter extends BaseSongListContract.BaseSongListPresenter {

        /**
         * page, parameter and the type argument are marked non-null, while url, offset and limit
         * carry no such mark.
         */
        void getSongBoardInfo(String url, @NonNull String page, String offset, String limit, @NonNull String parameter,
                              @NonNull String iPhoneCPNWMNewIdType);

        void isLikeMenu(String mTitle);

        void playSong(List<SongData> data, int i);

    }

    interface SongMenuDetailExpandView extends BaseSongListContract.BaseSongListView {

        /**
         * Receives the loaded songs with the share link, small photo path and menu name.
         */
        void setSongBoardInfoResult(ArrayList<SongData> data,String shareUrlStr,String smallPhotoPath,String name);

        void isLikeMenu(boolean isLike);

        void enterPlayingActivity();
    }
}
