/*
 * Maps BoardHelper's responses into BoardInfo and SongData lists for ICallBack callers. Each
 * request goes through a DataSubscriber, given a mapper for the network result and a cache getter,
 * and carries the stored user's id. The state is static and shared: the last board list, each
 * board's loaded songs, and each board's next page number, which loadPage writes on each response
 * and getMoreBoardContentList reads. getBoardById and getRingBoard go through getBoardList, so
 * they share its cached list and its forced-refresh flag.
 */
package com.mivarix.data.soucre;

import android.changker.com.commoncomponent.bean.BoardList50Result;
import android.changker.com.commoncomponent.dao.UserInfo;
import android.changker.com.commoncomponent.utils.UserInfoHelper;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mivarix.data.bean.BoardInfo;
import com.mivarix.data.bean.SongData;
import com.mivarix.data.soucre.remote.BoardHelper;
import com.mivarix.data.soucre.remote.resultbean.board.BoardContentListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排行榜数据源: the boards and the songs of each board, kept in memory for the process. A cached
 * value reaches the caller through onStart before any network result; load-more asks for the
 * board's next page and hands on only the new songs.
 */
public class BoardDataSource {
    /** The board of rings (彩铃榜), as the user config names it. */
    public static String sRingBoardId = "";
    /** Songs asked for per page of a board. */
    private static final int PAGE_COUNT = 20;

    private static BoardDataSource sInstance;
    /**
     * Replaced by each getInstance call; every request uses it.
     */
    private static Context sContext;
    /**
     * Null until the first response arrives. After that, each network board list replaces it, with
     * an empty list when the result or its board list is null.
     */
    private static List<BoardInfo> sBoardList;
    /** A board's songs loaded so far, and the next page to ask for. */
    private static final Map<String, List<SongData>> sBoardContent = new HashMap<>();
    /**
     * Set by loadPage to the page after the one just loaded. Read by getMoreBoardContentList,
     * which asks for page 0 when no entry exists.
     */
    private static final Map<String, Integer> sNextPage = new HashMap<>();

    public static BoardDataSource getInstance(@NonNull Context context) {
        if (sInstance == null) {
            synchronized (BoardDataSource.class) {
                if (sInstance == null) {
                    sInstance = new BoardDataSource();
                }
            }
        }
        sContext = context;
        return sInstance;
    }

    public static void setRingBoardid(String ringBoardId) {
        sRingBoardId = ringBoardId;
    }

    /**
     * Empty when no user is stored; Common then sends no userid header.
     */
    private static String userid() {
        UserInfo userInfo = UserInfoHelper.getUserInfoFromDao();
        return userInfo == null ? "" : userInfo.userid;
    }

    /**
     * 排行榜列表: the cached list first (unless alwaysLoadFromNet), then the server's.
     */
    public void getBoardList(final ICallBack<List<BoardInfo>> callBack, final boolean alwaysLoadFromNet, boolean isShowProgress) {
        // getDataFromCache below offers sBoardList unless alwaysLoadFromNet is set.
        // changeFromNetResult maps and stores the network result.
        BoardHelper.getInstance(sContext).getBoardList(userid())
                .subscribe(new DataSubscriber<BoardList50Result, List<BoardInfo>>(callBack, sContext, isShowProgress) {
                    @Override
                    List<BoardInfo> changeFromNetResult(BoardList50Result result) {
                        List<BoardInfo> boards = new ArrayList<>();
                        if (result != null && result.getBoardlist() != null) {
                            for (BoardList50Result.BoardlistEntity entity : result.getBoardlist()) {
                                boards.add(changeBoardInfo(entity));
                            }
                        }
                        // Stored before returning, so a later call that is not forced can offer it
                        // from the cache.
                        sBoardList = boards;
                        return boards;
                    }

                    @Override
                    List<BoardInfo> getDataFromCache() {
                        return alwaysLoadFromNet ? null : sBoardList;
                    }
                });
    }

    /** 刷新排行榜列表, always from the server. */
    public void getBoardListRefresh(ICallBack<List<BoardInfo>> callBack, boolean isShowProgress) {
        getBoardList(callBack, true, isShowProgress);
    }

    /** The board with this id from the list of boards, or null when there is no such board. */
    public void getBoardById(final ICallBack<BoardInfo> callBack, final String boardId, boolean alwaysLoadFromNet, boolean isShowProgress) {
        // Wraps the list callback so that the cached list (onStart) and the network list (onNext)
        // are each reduced to the matching board. Completion and errors pass straight through.
        getBoardList(new ICallBack<List<BoardInfo>>() {
            @Override
            public void onStart(List<BoardInfo> boardInfos) {
                // May be null when the id is not among the boards.
                callBack.onStart(findBoard(boardInfos, boardId));
            }

            @Override
            public void onNext(List<BoardInfo> boardInfos) {
                callBack.onNext(findBoard(boardInfos, boardId));
            }

            @Override
            public void onCompleted() {
                callBack.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                callBack.onError(e);
            }
        }, alwaysLoadFromNet, isShowProgress);
    }

    /** 彩铃榜 (sRingBoardId) with its first songs. */
    public void getRingBoard(ICallBack<BoardInfo> callBack, boolean alwaysLoadFromNet, boolean isShowProgress) {
        // sRingBoardId is whatever setRingBoardid last stored.
        getBoardById(callBack, sRingBoardId, alwaysLoadFromNet, isShowProgress);
    }

    /**
     * 榜单内容, first page: the cached songs when there are some (unless alwaysLoadFromNet), else
     * from the server.
     */
    public void getBoardContentList(final String boardid, ICallBack<List<SongData>> callBack, boolean alwaysLoadFromNet, boolean isShowProgress) {
        List<SongData> cached = sBoardContent.get(boardid);
        // A non-empty stored list answers through onStart alone, and no request is made. An empty
        // or absent list, or alwaysLoadFromNet, loads page 0, which replaces the stored songs.
        if (!alwaysLoadFromNet && cached != null && cached.size() != 0) {
            callBack.onStart(cached);
            return;
        }
        loadPage(boardid, 0, alwaysLoadFromNet, callBack, isShowProgress);
    }

    /** 加载更多: the board's next page; onNext gets only the new songs. */
    public void getMoreBoardContentList(String boardid, ICallBack<List<SongData>> callBack, boolean isShowProgress) {
        Integer next = sNextPage.get(boardid);
        // After page 0 has loaded, next is 1, so this asks for page 1; with nothing loaded yet it
        // asks for page 0.
        loadPage(boardid, next == null ? 0 : next, callBack, isShowProgress);
    }

    /**
     * Load-more pages pass alwaysLoadFromNet as false; getDataFromCache still offers nothing for
     * any page other than 0.
     */
    private void loadPage(final String boardid, final int page, ICallBack<List<SongData>> callBack, boolean isShowProgress) {
        loadPage(boardid, page, false, callBack, isShowProgress);
    }

    private void loadPage(final String boardid, final int page, final boolean alwaysLoadFromNet, ICallBack<List<SongData>> callBack, boolean isShowProgress) {
        BoardHelper.getInstance(sContext)
                .getBoardContentList(userid(), boardid, "", String.valueOf(PAGE_COUNT), String.valueOf(page))
                .subscribe(new DataSubscriber<BoardContentListResult, List<SongData>>(callBack, sContext, isShowProgress) {
                    @Override
                    List<SongData> changeFromNetResult(BoardContentListResult result) {
                        List<SongData> songs = changeSongList(result == null ? null : result.getList());
                        // Page 0, or a board with no stored list, starts a fresh list; any later
                        // page appends to the stored one. With 20 songs per page: page 0 stores 20
                        // and sets next to 1, then page 1 stores 40 and sets next to 2, and each
                        // onNext gets 20.
                        List<SongData> loaded = page == 0 || sBoardContent.get(boardid) == null
                                ? new ArrayList<SongData>() : sBoardContent.get(boardid);
                        loaded.addAll(songs);
                        sBoardContent.put(boardid, loaded);
                        sNextPage.put(boardid, page + 1);
                        // Only this page's songs are returned, not the accumulated list.
                        return songs;
                    }

                    @Override
                    List<SongData> getDataFromCache() {
                        // Later pages never come from the cache, so load-more always goes to the
                        // server.
                        return page == 0 && !alwaysLoadFromNet ? sBoardContent.get(boardid) : null;
                    }
                });
    }

    private static BoardInfo findBoard(List<BoardInfo> boards, String boardId) {
        // A null list or id gives null; with duplicate ids the first board wins.
        if (boards != null && boardId != null) {
            for (BoardInfo board : boards) {
                if (boardId.equals(board.boardid)) {
                    return board;
                }
            }
        }
        return null;
    }

    private static BoardInfo changeBoardInfo(BoardList50Result.BoardlistEntity entity) {
        BoardInfo board = new BoardInfo();
        board.newoffset = entity.getNewoffset();
        board.bustype = entity.getBustype();
        board.boardid = entity.getBoardid();
        board.boardname = entity.getBoardname();
        board.boarddesc = entity.getBoarddesc();
        board.boardpicurl = entity.getBoardpicurl();
        board.type = entity.getType();
        board.ordernumber = entity.getOrdernumber();
        board.modifytime = entity.getModifytime();
        // Keeps the first ten characters of modifytime: a 19-character value is cut to 10, while a
        // shorter one, or null, is kept as it is.
        board.modifytimeFormat = entity.getModifytime() != null && entity.getModifytime().length() >= 10
                ? entity.getModifytime().substring(0, 10) : entity.getModifytime();
        board.contentinfocount = entity.getContentinfocount();
        board.shortName = entity.getShortname();
        // songlist is never null; it is empty when the entry has no content list.
        board.songlist = new ArrayList<>();
        if (entity.getContentlist() != null) {
            for (BoardList50Result.BoardlistEntity.ContentlistEntity content : entity.getContentlist()) {
                board.songlist.add(songData(content.getSongid(), content.getContentid(), content.getContentname(),
                        content.getSingerid(), content.getSingername(), content.getSingerpicpath(),
                        content.getAlbumname(), content.getAlbumpicpath(), content.getSongdesc()));
            }
        }
        return board;
    }

    private static List<SongData> changeSongList(List<BoardContentListResult.ListEntity> list) {
        List<SongData> songs = new ArrayList<>();
        if (list != null) {
            for (BoardContentListResult.ListEntity entity : list) {
                SongData song = songData(entity.getSongid(), entity.getContentid(), entity.getContentname(),
                        entity.getSingerid(), entity.getSingername(), entity.getSingerpicpath(),
                        entity.getAlbumname(), entity.getAlbumpicpath(), entity.getSongdesc());
                // Only board-content songs carry favourite and vote fields; songs inside a board
                // list leave them unset.
                song.favflag = entity.getFavflag();
                song.favnum = entity.getFavnum();
                song.voteflag = entity.getVoteflag();
                song.votenum = entity.getVotenum();
                songs.add(song);
            }
        }
        return songs;
    }

    private static SongData songData(String songid, String contentid, String songname, String singerid, String singername,
                                     String singerpicpath, String albumname, String albumpicpath, String songdesc) {
        SongData song = new SongData();
        song.songid = songid;
        try {
            // A null or non-numeric songid makes parseLong throw.
            song.songidInt = Long.parseLong(songid);
        } catch (NumberFormatException e) {
            // a song without a numeric id keeps 0
        }
        song.contentid = contentid;
        song.songname = songname;
        song.singerid = singerid;
        song.singername = singername;
        song.singerpicpath = singerpicpath;
        song.albumname = albumname;
        song.albumpicpath = albumpicpath;
        song.songdesc = songdesc;
        // Singer X and album Y give "X - Y"; an empty album gives "X"; a null singer with album Y
        // gives " - Y".
        String tagDesc = singername == null ? "" : singername;
        if (!TextUtils.isEmpty(albumname)) {
            tagDesc += " - " + albumname;
        }
        song.tagDesc = tagDesc;
        return song;
    }
}
