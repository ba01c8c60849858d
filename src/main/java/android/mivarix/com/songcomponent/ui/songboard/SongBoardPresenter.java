/*
 * Requests a song board or an album for the current user and hands the result to the view through
 * setBoardInfo, so both screens use one display path. Each callback checks that a view is still
 * attached before touching it. An answer with no payload is treated the same as a failed request.
 */
package android.mivarix.com.songcomponent.ui.songboard;

import android.changker.com.commoncomponent.bean.AlbumInfoResult;
import android.changker.com.commoncomponent.bean.SongBoardInfoResult;
import android.changker.com.commoncomponent.bean.SongMenu;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.data.UserInfoAccessor;
import android.changker.com.commoncomponent.network.ApiNewService;
import android.mivarix.com.songcomponent.base.BaseSongListContract;

import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

/**
 * Loads a song board (or an album, given as a board) with all its songs and hands it to the view
 * as one SongMenu; a failed request shows the view's error.
 */
public class SongBoardPresenter extends BaseSongListContract.SongBoardPresenter {
    /** Songs asked for at once: a board's songs come in one page. */
    private static final String PAGE_COUNT = "100";

    private static String userId() {
        UserInfo user = UserInfoAccessor.Companion.getInstance().getUserInfo();
        // With no stored user, the id sent is an empty string, not null.
        return user == null ? "" : user.userid;
    }

    @Override
    public void getAlbumInfo(String boardId) {
        ApiNewService.getSingleton().getAlbumInfo(userId(), boardId, PAGE_COUNT, "1", new SimpleCallBack<AlbumInfoResult>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) mView.showError();
            }

            @Override
            public void onSuccess(AlbumInfoResult result) {
                AlbumInfoResult.AlbuminfoEntity album = result.getAlbuminfo();
                // The album is read first, but nothing is shown once the view is gone.
                if (mView == null) return;
                if (album == null) {
                    mView.showError();
                    return;
                }
                // The album's fields are copied onto a new SongMenu: its id becomes the board id
                // and its picture the board picture. The board view then shows the album
                // unchanged.
                SongMenu menu = new SongMenu();
                menu.setSongboardid(album.getAlbumid());
                menu.setBoradname(album.getAlbumname());
                menu.setDescription(album.getAlbumdesc());
                menu.setBoardpic(album.getPicurl());
                menu.setSongnum(album.getSongcount());
                menu.setSonglist(album.getSonglist());
                // The view receives the whole menu, songs included.
                mView.setBoardInfo(menu);
            }
        });
    }

    @Override
    public void getSongBoardInfo(String boardId) {
        ApiNewService.getSingleton().getSongBoardInfo(userId(), boardId, "1", "0", PAGE_COUNT, "1", new SimpleCallBack<SongBoardInfoResult>() {
            @Override
            public void onError(ApiException e) {
                if (mView != null) mView.showError();
            }

            @Override
            public void onSuccess(SongBoardInfoResult result) {
                if (mView == null) return;
                if (result.getInfo() == null) {
                    mView.showError();
                    return;
                }
                mView.setBoardInfo(result.getInfo());
            }
        });
    }
}
