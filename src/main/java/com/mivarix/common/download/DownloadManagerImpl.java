/*
 * Declares the operations on the download queue and on downloaded songs and rings. These cover
 * listing them from the database, telling whether a song id is downloaded or downloading, deleting
 * one, some or all, and making a downloaded ring a system sound. Most methods return an rx
 * Observable that carries one answer, while five return a Boolean directly. The download checks
 * come in pairs, an Observable form and a direct form that take the same String song id, while the
 * id lists these methods build hold Long values.
 */
package com.mivarix.common.download;

import android.changker.com.commoncomponent.dao.AlreadyDownloadInfo;
import android.changker.com.commoncomponent.dao.DownloadInfo;

import com.mivarix.data.bean.RingData;
import com.mivarix.data.bean.SongData;

import java.util.List;

import rx.Observable;

/**
 * 下载管理: the download queue and the downloaded songs and rings, as DownloadManger keeps them in
 * the database. The Observable methods do their work when subscribed.
 */
public interface DownloadManagerImpl {
    /**
     * 获取状态小于4的下载列表
     */
    Observable<List<DownloadInfo>> getDownloadInfoListFromDao();

    /**
     * 是否在下载状态
     */
    Observable<DownloadInfo> isDownloading();

    /**
     * 一键全部开始
     */
    Observable<Boolean> startAllDownload();

    /**
     * 获取已下载的铃声信息
     */
    Observable<List<AlreadyDownloadInfo>> getRingInfoListFromDao();

    /**
     * 删除铃声
     */
    Observable<Boolean> deleteRingSong(AlreadyDownloadInfo songData);

    /**
     * 设置系统默认铃声
     */
    Observable<Boolean> setDefaultRingSong(AlreadyDownloadInfo alreadyDownloadInfo);

    /**
     * 设置系统铃声(包括闹铃 来电)
     */
    Observable<Boolean> setDefaultRingByType(AlreadyDownloadInfo alreadyDownloadInfo, int type);

    /**
     * Asks, without an Observable, whether the ring is set for type, the same int that
     * setDefaultRingByType takes; the answer is ready when the call returns.
     */
    Boolean isSetDefaultRingByType(AlreadyDownloadInfo alreadyDownloadInfo, int type);

    /**
     * 删除已经下载的歌曲
     */
    Observable<Boolean> deleteAlreadyDownloadSong(List<Long> keys);

    /**
     * 获取系统默认铃声歌曲是哪首
     */
    Observable<AlreadyDownloadInfo> getDefaultRingSong();

    /**
     * 删除已经下载歌曲单曲
     */
    Observable<Boolean> deleteAlreadyDownloadOneSong(SongData songData);

    /**
     * 获取已经下载歌曲和正在下载的歌曲songid列表
     */
    Observable<List<Long>> getAlreadyDownloadInfoListAndDownloadingFromDao();

    /**
     * 获取已经下载铃声和正在下载的铃声songid列表
     */
    Observable<List<Long>> getAlreadyRingDownloadInfoListAndDownloadingFromDao();

    /**
     * 获取已经下载的短信铃声列表
     */
    Observable<List<AlreadyDownloadInfo>> getAlreadyDownloadMessageRingListAndDownloadingFromDao();

    /**
     * 获取已经下载的来电铃声列表
     */
    Observable<List<AlreadyDownloadInfo>> getAlreadyDownloadBellRingListAndDownloadingFromDao();

    /**
     * 删除正在下载的歌曲
     */
    Observable<Boolean> deleteDownloadingOneSong(DownloadInfo downloadInfo);

    Observable<Boolean> isAlreadyDownloadedFromDao(String songId);

    /**
     * Asks the same question as isAlreadyDownloadedFromDao, but the answer comes when the call
     * returns instead of on subscription.
     */
    Boolean isAlreadyDownloaded(String songId);

    /**
     * 短信铃声是否已下载
     */
    Observable<Boolean> isMessageRingAlreadyDownloadedFromDao(String songId);

    Boolean isMessageRingAlreadyDownloaded(String songId);

    /**
     * 来电铃声是否已下载
     */
    Observable<Boolean> isBellRingAlreadyDownloadedFromDao(String songId);

    Boolean isBellRingAlreadyDownloaded(String songId);

    /**
     * 分类获取已下载的铃声列表
     */
    Observable<List<RingData>> getAlreadyDownloadRingListByType(int type);

    /**
     * Deletes one downloaded ring and answers at once, unlike the deletions that return an
     * Observable and act only on subscription.
     */
    Boolean deleteAlreadyDownloadRing(RingData ringData);

    /**
     * 获取已经下载的列表
     */
    Observable<List<SongData>> getAlreadyDownloadInfoListFromDao();

    /**
     * 删除所有下载好的
     */
    Observable<Boolean> deleteAllAlreadyDownloadInfoListFromDao();

    /**
     * 删除所有
     */
    Observable<Boolean> deleteAllDownloadInfoListFromDao();
}
