/*
 * Shared base for crbt list fragments. It owns a CrbtCommonItemAdapter over rankList, starts rings
 * on MusicPlayer when a row or song is clicked, and keeps each row's play status and progress in
 * step with player callbacks. Row clicks go through playLocal or the RingData playByNet, which
 * record playUrl, playSongId and contentid, start the ring, mark it with setCrbtFrom(1) and set
 * the row status. SongData clicks go through the other playByNet and the inherited song list
 * adapter. Player callbacks then update the adapter, sending progress through the handler and
 * resetting the row on stop or completion. Caching contentid lets a repeated click skip the
 * network lookup; onDestroyView clears that cache and onStop stops the player.
 */
package com.mivarix.crbt.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.mivarix.common.basesonglist.BaseSongListFragment;
import com.mivarix.common.rxbus.RxBus;
import com.mivarix.common.utils.PlayUtils;
import com.mivarix.crbt.adapter.CrbtCommonItemAdapter;
import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.bean.SongRes;
import com.mivarix.data.soucre.ICallBack;
import com.mivarix.data.soucre.SongDataSource;
import com.mivarix.player.MusicPlayer;
import com.mivarix.woplayer.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCrbtFragment extends BaseSongListFragment  implements CrbtCommonItemAdapter.OnItemRingClickListener {

    /**
     * Backing list handed to the adapter in initContentViewAndData; rows are removed through the
     * adapter in deleteRingStatus.
     */
    protected List<RingData> rankList;
    protected CrbtCommonItemAdapter crbtCommonItemAdapter;

    /**
     * Bound as optional, so this stays null when the layout has no such id; every use here checks
     * for that.
     */
    @Nullable
    @BindView(R.id.rv_ring_common_list)
    protected RecyclerView rvRingCommonList;


    protected LinearLayoutManager linearLayoutManager;
    /**
     * contentid of the ring whose playUrl and playSongId are cached; when it is null or empty,
     * playByNet fetches again.
     */
    private String contentid;

    /**
     * 用于控制正在播放 和  暂停
     **/
    private boolean isPlay = false;
    /**
     * Id of the ring this fragment last started. It is compared with player callback ids and with
     * clicked rows to choose between toggling and starting anew, and it is reset to 0 in
     * onDestroyView.
     */
    protected long playSongId;

    /**
     * Row index sent with each progress update from the handler; this class only reads it.
     */
    protected int playItemPosition;


    /**
     * Ring file address cached from the last start and reused by the playByNet branches that skip
     * the fetch.
     */
    private String playUrl;

    @Override
    protected void crbtStatusChanged(long crbt_id, boolean crbt_status) {
        // Only a stop (status false) is handled. The row for playSongId gets status 2 with
        // progress 100, and isPlay is cleared so the next click on that row starts the ring
        // instead of toggling it.
        if (!crbt_status) {
            isPlay = false;
            if (crbtCommonItemAdapter != null) crbtCommonItemAdapter.resetPlayStatus(playSongId, 2, 100, -1, false);

        }
    }

    @Override
    protected void crbtPlayCompletion(Long crbt_id, Boolean crbt_status) {
        // Completion is handled the same way as a stop in crbtStatusChanged.
        if (!crbt_status) {
            isPlay = false;
            if (crbtCommonItemAdapter != null) crbtCommonItemAdapter.resetPlayStatus(playSongId, 2, 100, -1, false);
        }

    }

    @Override
    protected void crbtPositionChanged(long crbt_id, long crbt_position, long crbt_duration) {
        super.crbtPositionChanged(crbt_id, crbt_position, crbt_duration);
        // A zero position carries no progress, and the adapter does not exist before
        // initContentViewAndData, so both cases return early.
        if (crbt_position == 0 || crbtCommonItemAdapter == null) return;

        // Progress is shown only when the callback is for the ring this fragment started and the
        // player marks it as started from here with setCrbtFrom(1); otherwise the adapter's
        // progress display is set to state 2.
        if (crbt_id == playSongId && MusicPlayer.getCrbtFrom() == 1) {
            Bundle nextBundle = new Bundle();
            nextBundle.putLong("position", crbt_position);
            nextBundle.putLong("duration", crbt_duration);
            // Posting through the handler runs the adapter update on the Looper thread the handler
            // was created on, not on the callback's thread.
            Message message = handler.obtainMessage();
            message.setData(nextBundle);
            handler.sendMessage(message);
        } else {
            crbtCommonItemAdapter.setProgressStatus(2);
        }

    }
    /**
     * Created with the no-argument constructor, so it is tied to the Looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            if (bundle != null) {
                long position = bundle.getLong("position");
                long duration = bundle.getLong("duration");
                // Percentage of the ring played, truncated to an integer: position 1500 and
                // duration 6000 give 0.25 * 100 = 25.
                int progress = (int) (((float) position * 1.0f / (float) duration) * 100);
                crbtCommonItemAdapter.resetPlayStatus(playSongId, 1, progress, playItemPosition);
                super.handleMessage(msg);
            }
        }
    };
    @Override
    protected void initContentPresenter() {

    }

    @Override
    protected void initContentViewAndData() {
        rankList = new ArrayList<>();
        // The adapter is built even when rvRingCommonList is absent, so later calls can use it; it
        // is attached only when the list view was bound.
        crbtCommonItemAdapter = new CrbtCommonItemAdapter(getActivity(), rankList, R.layout.item_crbt_layout);
        crbtCommonItemAdapter.setOnItemRingClickListener(this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        if (rvRingCommonList != null) {
            rvRingCommonList.setLayoutManager(linearLayoutManager);
            rvRingCommonList.setAdapter(crbtCommonItemAdapter);
        }
    }


    @Override
    public void onItemLongClick(View view, int position) {
    }

    /**
     * 本地播放
     *
     * @param data
     * @param position
     */
    protected void playLocal(final RingData data, final int position) {
        // Nothing runs unless judgeNotWifiPlay calls back with play true.
        PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
            @Override
            public void playOrPause(boolean play) {
                if (play) {
                    // Saved before playSongId is overwritten, so the toggle check below compares
                    // against the ring that was active before this click.
                    final long lastSongId = playSongId;
                    playUrl = data.fileUrl;
                    playSongId = data.songid;
                    contentid = data.contentid;
                    // A player position of -1 always causes a stop. Otherwise the player is
                    // stopped only when it already holds this song id under a type other than
                    // data.type.
                    if (MusicPlayer.getCrbtPos() == -1) {
                        MusicPlayer.stopCrbtPlayer();
                    } else {
                        if (MusicPlayer.getsCrbtId() == playSongId && MusicPlayer.getCrbtPos() != data.type) {
                            MusicPlayer.stopCrbtPlayer();
                        }
                    }
                    MusicPlayer.playCrbt(data.fileUrl, data.songid, data.type, getActivity());
                    // Marks the ring as started from this fragment, which crbtPositionChanged
                    // requires before it forwards progress.
                    MusicPlayer.setCrbtFrom(1);
                    // isPlay and the ring started before this click decide this. A
                    // second click flips the row to status 2 and isPlay to false, but only after
                    // playCrbt has already been called.
                    if (isPlay && lastSongId == data.songid) {
                        crbtCommonItemAdapter.resetPlayStatus(data.songid, 2, 0, position);
                        isPlay = false;
                    } else {
                        crbtCommonItemAdapter.resetPlayStatus(data.songid, 1, 0, position);
                        isPlay = true;
                    }
                }
            }
        });
    }

    /**
     * 网络播放
     *
     * @param data
     * @param position
     */
    protected void playByNet(final RingData data, final int position) {
        // Fetches the ring's address only when no contentid is cached or the row's contentid
        // differs; a repeat click on the same contentid reuses playUrl and playSongId.
        if (TextUtils.isEmpty(contentid) || !contentid.equals(data.contentid)) {

            // The result arrives through callbacks, so the cached fields are written only after
            // the lookup returns a result and judgeNotWifiPlay reports play true.
            SongDataSource.getInstance().getSongRingRes(data.contentid, new ICallBack<SongRes>() {
                @Override
                public void onStart(SongRes songRes) {

                }

                @Override
                public void onNext(final SongRes songRes) {
                    if (songRes != null) {
                        PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
                            @Override
                            public void playOrPause(boolean play) {
                                if (play) {
                                    playUrl = songRes.fileurl;
                                    // playSongId comes from the fetched songidInt while the row is
                                    // reset by data.songid, so later progress callbacks are
                                    // matched against the fetched id.
                                    playSongId = songRes.songidInt;
                                    contentid = data.contentid;
                                    if (MusicPlayer.getCrbtPos() == -1) {
                                        MusicPlayer.stopCrbtPlayer();
                                    } else {
                                        if (MusicPlayer.getsCrbtId() == playSongId && MusicPlayer.getCrbtPos() != data.type) {
                                            MusicPlayer.stopCrbtPlayer();
                                        }
                                    }
                                    MusicPlayer.playCrbt(songRes.fileurl, songRes.songidInt, data.type, getActivity());
                                    MusicPlayer.setCrbtFrom(1);
                                    crbtCommonItemAdapter.setPlaySongId(playSongId);
                                    crbtCommonItemAdapter.resetPlayStatus(data.songid, 1, 0, position);
                                    isPlay = true;
                                } else {
                                    // When play is false, the status for playSongId is set to 0
                                    // with row position -1.
                                    crbtCommonItemAdapter.resetPlayStatus(playSongId, 0, 0, -1, true);
                                }

                            }
                        });


                    } else {
                        // A null result only shows a message; no cached field or row status
                        // changes.
                        Toast.makeText(getContext(), "铃声暂时无法播放", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // On failure the player is stopped, the clicked row is set to status 2 and
                    // isPlay is cleared. contentid is left unchanged, so a retry on this row
                    // fetches again.
                    MusicPlayer.stopCrbtPlayer();
                    Toast.makeText(getContext(), "该炫铃暂时无法播放", Toast.LENGTH_SHORT).show();
                    crbtCommonItemAdapter.setPlaySongId(data.songid);
                    crbtCommonItemAdapter.resetPlayStatus(data.songid, 2, 0, position);
                    isPlay = false;
                }
            },false);
        } else {
            PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
                @Override
                public void playOrPause(boolean play) {
                    if (play) {
                        if (MusicPlayer.getCrbtPos() == -1) {
                            MusicPlayer.stopCrbtPlayer();
                        } else {
                            if (MusicPlayer.getsCrbtId() == playSongId && MusicPlayer.getCrbtPos() != data.type) {
                                MusicPlayer.stopCrbtPlayer();
                            }
                        }
                        // Replays the cached address; the toggle check compares the cached
                        // playSongId with the clicked row's songid.
                        MusicPlayer.playCrbt(playUrl, playSongId, data.type, getActivity());
                        MusicPlayer.setCrbtFrom(1);
                        if (isPlay && playSongId == data.songid) {
                            crbtCommonItemAdapter.resetPlayStatus(data.songid, 2, 0, position);
                            isPlay = false;
                        } else {
                            crbtCommonItemAdapter.resetPlayStatus(data.songid, 1, 0, position);
                            isPlay = true;
                        }

                    } else {
                        crbtCommonItemAdapter.resetPlayStatus(playSongId, 0, 0, -1, true);
                    }

                }
            });

        }


    }

    /**
     * Variant for song rows of the inherited list. It always stops the ring player before
     * starting, uses the three-argument playCrbt without a type, and marks the playing song in
     * baseSongListRecycleAdapter by its id as text.
     */
    protected void playByNet(final SongData data, final int position) {
        if (TextUtils.isEmpty(contentid) || !contentid.equals(data.contentid)) {
            SongDataSource.getInstance().getSongRingRes(data.contentid, new ICallBack<SongRes>() {
                @Override
                public void onStart(SongRes songRes) {

                }

                @Override
                public void onNext(final SongRes songRes) {
                    if (songRes != null) {
                        PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
                            @Override
                            public void playOrPause(boolean play) {
                                if (play) {
                                    playUrl = songRes.fileurl;
                                    playSongId = songRes.songidInt;
                                    contentid = data.contentid;
                                    MusicPlayer.stopCrbtPlayer();
                                    MusicPlayer.playCrbt(songRes.fileurl, songRes.songidInt, getActivity());
                                    isPlay = true;
                                    // The adapter takes the id as a string, so "" + playSongId
                                    // converts it; for example, 42 becomes "42".
                                    baseSongListRecycleAdapter.playSong("" + playSongId);
                                    baseSongListRecycleAdapter.notifyDataSetChanged();
                                }
                            }
                        });


                    } else {
                        Toast.makeText(getContext(), "铃声暂时无法播放", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    MusicPlayer.stopCrbtPlayer();
                    Toast.makeText(getContext(), "该炫铃暂时无法播放", Toast.LENGTH_SHORT).show();
                    isPlay = false;
                }
            },false);
        } else {
            PlayUtils.judgeNotWifiPlay(getActivity(), new PlayUtils.OnPlayInterface() {
                @Override
                public void playOrPause(boolean play) {
                    if (play) {
                        // A second click on the song already playing stops it without restarting;
                        // any other click replays the cached address.
                        if (isPlay && playSongId == data.songidInt) {
                            MusicPlayer.stopCrbtPlayer();
                            isPlay = false;
                        } else {
                            MusicPlayer.stopCrbtPlayer();
                            MusicPlayer.playCrbt(playUrl, playSongId, getActivity());
                            baseSongListRecycleAdapter.playSong("" + playSongId);
                            baseSongListRecycleAdapter.notifyDataSetChanged();
                            isPlay = true;
                        }
                    }

                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache makes the first click after the view is recreated fetch the address
        // again.
        playSongId = 0;
        contentid = null;
    }

    @Override
    protected void songItemClick(SongData data, int position) {
        playByNet(data, position);
    }

    @Override
    protected void playSongList() {

    }

    @Override
    public void onStop() {
        super.onStop();
        // The adapter is null until initContentViewAndData runs; when it exists, its progress
        // display is set to state 2 and redrawn before the player is stopped.
        if(crbtCommonItemAdapter!=null){
            crbtCommonItemAdapter.setProgressStatus(2);
            crbtCommonItemAdapter.notifyDataSetChanged();
        }
        MusicPlayer.stopCrbtPlayer();
        // Removes the RING_SETTING_FAIL entry from the bus whenever the fragment stops.
        RxBus.getInstance().removeObserverable("RING_SETTING_FAIL");
    }

    @Override
    public void deleteRingStatus(boolean status, int position) {
        super.deleteRingStatus(status, position);
        // After the base class handles the status, the row at position is dropped from the adapter
        // and every row is redrawn.
        crbtCommonItemAdapter.remove(position);
        crbtCommonItemAdapter.notifyDataSetChanged();
    }
}
