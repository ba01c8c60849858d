package com.mivarix.mine.favourite.adapter;

import android.content.Context;

import com.mivarix.data.bean.SongBoard;

import java.util.List;

/** The favourite albums: the same cover grid with selection as the song menus (album_item). */
public class FavAlbumAdapter extends FavSongBoardAdapter {

    public FavAlbumAdapter(Context context, List<SongBoard> data, int layoutId) {
        super(context, data, layoutId);
    }
}
