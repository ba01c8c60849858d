/*
 * Contract for a download store whose every operation returns an RxJava 1 Observable, so the
 * caller can defer and schedule the database and file work. It covers two groups of records: songs
 * still downloading, typed as DownloadInfo, and songs already downloaded, exposed as SongData, as
 * ids or as a yes/no lookup.
 */
package android.changker.com.commoncomponent.download;

import android.changker.com.commoncomponent.bean.SongData;
import android.changker.com.commoncomponent.dao.DownloadInfo;

import java.util.List;

import rx.Observable;

public interface DownloadManagerImpl {
	/**
	 * 获取正在下载的歌曲
	 */
	Observable<List<DownloadInfo>> getDownloadInfoListFromDao();

	/**
	 * 删除已下载过的歌曲
	 * 
	 * @param songId 已下载记录的主键列表
	 * 
	 */
	Observable<Boolean> deleteAlreadyDownloadSong(List<Long> songId);
	/**
	 * 删除单首已下载过的歌曲
	 * 
	 * @param songData 要删除的歌曲
	 * 
	 */
	Observable<Boolean> deleteAlreadyDownloadOneSong(SongData songData);

	/**
	 * 获得已经下载的歌曲和正在下载的歌曲的Id列表
	 */
	Observable<List<Long>> getAlreadyDownloadInfoListAndDownloadingFromDao();

	/**
	 * 删除单首正在下载的歌曲
	 * 
	 * @param downloadInfo 下载信息
	 * 
	 */
	Observable<Boolean> deleteDownloadingOneSong(DownloadInfo downloadInfo);

	/**
	 * 判断歌曲是否已经下载过了
	 * 
	 * @param songId 歌曲id
	 */
	Observable<Boolean> isAlreadyDownloadedFromDao(String songId);

	/**
	 * 查看是否正在下载
	 */
	Observable<DownloadInfo> isDownloading();

	/**
	 * 查看已下载的歌曲列表
	 */
	Observable<List<SongData>> getAlreadyDownloadInfoListFromDao();

	/**
	 * 删除所有已下载的歌曲列表
	 */
	Observable<Boolean> deleteAllAlreadyDownloadInfoListFromDao();

	/**
	 * 删除所有正在下载的歌曲列表
	 */
	Observable<Boolean> deleteAllDownloadInfoListFromDao();
}
