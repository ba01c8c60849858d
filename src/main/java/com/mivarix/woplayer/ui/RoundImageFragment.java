/*
 * Shows one album picture cut to a circle. newInstance puts the path into the fragment's
 * arguments, and onViewCreated reads it back and has Glide load it through GlideCircleTransform
 * into iv_album. A missing, null or empty path is loaded as null, which ends on the same
 * placeholder drawable used while loading and on failure.
 */
package com.mivarix.woplayer.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mivarix.common.view.GlideCircleTransform;
import com.mivarix.woplayer.R;

/**
 * One page of the playing screen's album pager: the song's album picture cut to a disc; the
 * placeholder disc while it loads or when the song has none.
 */
public class RoundImageFragment extends Fragment {
    /**
     * Argument key for the album path.
     */
    private static final String ALBUM_PATH = "album_path";

    public static RoundImageFragment newInstance(String albumPath) {
        RoundImageFragment fragment = new RoundImageFragment();
        Bundle args = new Bundle();
        args.putString(ALBUM_PATH, albumPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_round_image, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView album = view.findViewById(R.id.iv_album);
        // Missing arguments are treated like a song without a picture.
        String path = getArguments() == null ? null : getArguments().getString(ALBUM_PATH);
        // Glide.with(this) ties the request to this fragment's lifecycle, so the load stops when
        // the page goes away.
        Glide.with(this)
                .load(path == null || path.isEmpty() ? null : path)
                .placeholder(R.drawable.player_album_placeholder)
                .error(R.drawable.player_album_placeholder)
                .transform(new GlideCircleTransform(getContext()))
                .into(album);
    }
}
