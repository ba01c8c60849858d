/*
 * Caches song metadata in one SQLite table keyed by song id. Callers reach it through a single
 * shared instance whose MusicDB helper supplies the readable and writable databases. Writes go
 * through packData into ContentValues, and reads rebuild MusicInfo objects column by column from a
 * cursor. The update paths first load every id with getMusicIds, then update the existing row, and
 * two of them insert when the id is absent. onUpgrade and onDowngrade rebuild the table by
 * dropping it and calling onCreate, which discards every cached row.
 */
package com.mivarix.player.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivarix.data.bean.SongQuality;
import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.player.util.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MusicInfoStore {
	/**
	 * Static and shared by every caller; it is assigned in the constructor, which getInstance only
	 * runs on its first call.
	 */
	private static MusicDB mMusicDB;
	private static MusicInfoStore sInstance;

	/**
	 * Constructor of <code>MusicInfoStore</code>
	 * 
	 * @param context
	 *            The {@link Context} to use
	 */
	private MusicInfoStore(Context context) {
		// Every query and write below goes through this helper.
		mMusicDB = MusicDB.getInstance(context);
	}

	/**
	 * Creates the instance lazily on the first call and returns the same one afterwards. The
	 * application context is handed on, so later calls' contexts are ignored.
	 */
	public static MusicInfoStore getInstance(Context context) {
		if (null == sInstance) {
			sInstance = new MusicInfoStore(context.getApplicationContext());
		}
		return sInstance;
	}

	/**
	 * Column names used by the table definition, packData and the readers. onCreate creates only
	 * some of these names, so a name listed here is not by itself a column of the table.
	 */
	public interface MusicInfoColumns {
		/** Music info table name */
		public static final String NAME = "music_info_table";

		/** Music id */
		public static final String ID = "song_id";
		public static final String MUSIC_NAME = "music_name";
		/** 是否在本地 */
		public static final String IS_LOCAL = "is_local";
		/** music is favorite */
		public static final String FAV = "is_favorite";

		public static final String DURATION = "song_duration";
		public static final String DURATION2 = "song_duration2";
		public static final String DURATION3 = "song_duration3";

		public static final String SONG_URL1 = "song_url_1";
		public static final String SONG_URL2 = "song_url_2";
		public static final String SONG_URL3 = "song_url_3";

		public static final String RING_TONE = "ring_tone";

		public static final String SINGER_NAME = "singer_name";
		public static final String SINGER_ID = "singer_id";
		public static final String ALBUM_NAME = "album_name";
		public static final String ALBUM_ID = "album_id";
		public static final String ALBUM_DATA = "album_data";
		public static final String LRC_URL = "lrc_url";
		public static final String IS_CP = "is_cp";
		// 码率
		public static final String QUALITY_TYPE = "quality_type";
		// 音质文件大小
		public static final String SIZE = "size";


	}

	/**
	 * song_id is the primary key, so the table holds at most one row per song. IF NOT EXISTS makes
	 * a repeat call on an existing table a no-op.
	 */
	public void onCreate(SQLiteDatabase db) {
		String sql_create_table = "CREATE TABLE IF NOT EXISTS "
				+ MusicInfoColumns.NAME + " ("
				+ MusicInfoColumns.ID + " LONG NOT NULL PRIMARY KEY" + ", "
				+ MusicInfoColumns.MUSIC_NAME + " VARCHAR" + ","
				// 是否收藏过该歌曲
				+ MusicInfoColumns.FAV + " INTEGER" + ","
				//这个是时长
				+ MusicInfoColumns.DURATION + " LONG" + ","
				+ MusicInfoColumns.DURATION2 + " LONG" + ","
				+ MusicInfoColumns.DURATION3 + " LONG" + ","
				// 这是在线地址
				+ MusicInfoColumns.SONG_URL1 + " VARCHAR" + ","
				+ MusicInfoColumns.SONG_URL2 + " VARCHAR" + ","
				+ MusicInfoColumns.SONG_URL3 + " VARCHAR" + ","
				//这个是铃声地址
				+ MusicInfoColumns.RING_TONE + " VARCHAR" + ","
				//这个是歌手的名字
				+ MusicInfoColumns.SINGER_NAME + " VARCHAR" + ","
				+ MusicInfoColumns.ALBUM_DATA + " VARCHAR" + ","
				+MusicInfoColumns.IS_CP+ " INTEGER" + ","
				+ MusicInfoColumns.QUALITY_TYPE+" INTEGER" + ","
				+ MusicInfoColumns.LRC_URL + " VARCHAR"
				+ ");";
		db.execSQL(sql_create_table);
	}

	/**
	 * 插入一条歌曲信息
	 * @param info
	 */
	public synchronized void insertMusicInfo(MusicInfo info) {
		// The single insert runs in a transaction. endTransaction in finally commits only if
		// setTransactionSuccessful was reached; otherwise it rolls back.
		SQLiteDatabase db = mMusicDB.getWritableDatabase();
		db.beginTransaction();
		try {
			ContentValues c = packData(info);
			// SQLiteDatabase.insert reports a constraint failure by returning -1 instead of
			// throwing. Inserting an id that already has a row therefore leaves the old row
			// unchanged and still reaches setTransactionSuccessful.
			db.insert(MusicInfoColumns.NAME, null, c);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			L.D("MusicInfoStore#insertMusicInfo # 插入出现问题 " + e.getMessage());
			e.printStackTrace();
		} finally {
			L.D("MusicInfoStore#insertMusicInfo # 插入歌曲信息完成");
			db.endTransaction();
		}
	}

	/**
	 * Fills each column that onCreate creates from the matching MusicInfo getter, including
	 * song_id. Both insertMusicInfo and updateMusicInfo use it, so an update also rewrites song_id
	 * with the value it already has.
	 */
	private ContentValues packData(MusicInfo info) {
		ContentValues c = new ContentValues();
		c.put(MusicInfoColumns.ID, info.getSongId());
		c.put(MusicInfoColumns.FAV, info.favorite);
		c.put(MusicInfoColumns.SINGER_NAME,info.getArtist());
		c.put(MusicInfoColumns.MUSIC_NAME, info.getMusicName());
		c.put(MusicInfoColumns.DURATION,info.getDuration());
		c.put(MusicInfoColumns.DURATION2,info.getDuration2());
		c.put(MusicInfoColumns.DURATION3,info.getDuration3());
		c.put(MusicInfoColumns.SONG_URL1,info.getUrl());
		c.put(MusicInfoColumns.SONG_URL2,info.getUrl2());
		c.put(MusicInfoColumns.SONG_URL3,info.getUrl3());
		c.put(MusicInfoColumns.RING_TONE,info.getRingtoneUrl());
		c.put(MusicInfoColumns.ALBUM_DATA,info.getAlbumData());
		c.put(MusicInfoColumns.LRC_URL, info.getLrc());
		c.put(MusicInfoColumns.IS_CP,info.getIscp());
		c.put(MusicInfoColumns.QUALITY_TYPE,info.getQualityType());
		return c;
	}

	private MusicInfo extractData(Cursor cursor) {
		MusicInfo info = new MusicInfo();
		info.songId = cursor.getLong(cursor.getColumnIndex(MusicInfoColumns.ID));
		info.favorite = cursor.getInt(cursor.getColumnIndex(MusicInfoColumns.FAV));
		info.albumData = cursor.getString(cursor.getColumnIndex(MusicInfoColumns.ALBUM_DATA));
		info.duration = cursor.getLong(cursor.getColumnIndex(MusicInfoColumns.DURATION));
		info.duration2 = cursor.getLong(cursor.getColumnIndex(MusicInfoColumns.DURATION2));
		info.duration3 = cursor.getLong(cursor.getColumnIndex(MusicInfoColumns.DURATION3));
		info.url = cursor.getString(cursor.getColumnIndex(MusicInfoColumns.SONG_URL1));
		info.url2 = cursor.getString(cursor.getColumnIndex(MusicInfoColumns.SONG_URL2));
		info.url3 = cursor.getString(cursor.getColumnIndex(MusicInfoColumns.SONG_URL3));
		info.ringtoneUrl = cursor.getString(cursor.getColumnIndex(MusicInfoColumns.RING_TONE));
		info.artist = cursor.getString(cursor.getColumnIndex(MusicInfoColumns.SINGER_NAME));
		info.iscp = cursor.getInt(cursor.getColumnIndex(MusicInfoColumns.IS_CP));
		info.qualityType = cursor.getInt((cursor.getColumnIndex(MusicInfoColumns.QUALITY_TYPE)));
		return info;
	}

	/**
	 * Returns -1 when the song has no row, otherwise the stored favorite column. songId is boxed
	 * to Long, so contains compares by value. The check loads every id in the table, so its cost
	 * grows with the table.
	 */
	public int getFav(long songId){
		int fav = -1;
		ArrayList<Long> ids = getMusicIds();
		if (ids.contains(songId)) {
			// The quality argument only chooses which URL goes into data, and data is not used
			// here.
			MusicInfo info = getMusicInfo(-1,songId);
			fav = info.favorite;
		}
		return fav;
	}

	/**
	 * 根据音乐id 获取音乐信息
	 * @param quality
	 * @param songId
	 * @return
	 */
	public MusicInfo getMusicInfo(int quality,long songId) {

		SQLiteDatabase db = mMusicDB.getReadableDatabase();
		long page_size = db.getPageSize();
		L.D("MusicInfoStore#getMusicInfo # musicinfo表单中数据的个数 = " + page_size);
		Cursor c = db.query(MusicInfoColumns.NAME, null,
				MusicInfoColumns.ID + "=?", new String[] { "" + songId }, null, null, null);
		L.D("MusicInfoStore#getMusicInfo # 查询到的歌曲 = " + c.getCount());
		MusicInfo info;
		// No row for the id returns null. Because song_id is the primary key, at most one row can
		// match.
		if (c.moveToFirst()) {
			info = new MusicInfo();
			info.favorite = c.getInt(c.getColumnIndex(MusicInfoColumns.FAV));
			info.songId = c.getLong(c.getColumnIndex(MusicInfoColumns.ID));
			info.albumData = c.getString(c.getColumnIndex(MusicInfoColumns.ALBUM_DATA));
			info.duration = c.getLong(c.getColumnIndex(MusicInfoColumns.DURATION));
			info.duration2 = c.getLong(c.getColumnIndex(MusicInfoColumns.DURATION2));
			info.duration3 = c.getLong(c.getColumnIndex(MusicInfoColumns.DURATION3));
			info.artist = c.getString(c.getColumnIndex(MusicInfoColumns.SINGER_NAME));
			// quality decides only data. For example, a value that SongQuality.getVaue maps to
			// HIGH puts song_url_2 there, and any constant outside the four listed cases falls
			// back to song_url_1.
			SongQuality qualityType = SongQuality.getVaue(quality);
			switch (qualityType) {
			case RINGTONE:
				//这个是查询铃声
				info.data = c.getString(c.getColumnIndex(MusicInfoColumns.RING_TONE));
				break;
			case NORMAL:
				info.data = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL1));
				break;
			case HIGH:
				info.data = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL2));
				break;
			case FLAC:
				info.data = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL3));
				break;
			default:
				info.data = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL1));
				break;
			}
			// 这里都储存一份url 后面音质切换按照数据库来读取数据
			info.url = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL1));
			info.url2 = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL2));
			info.url3 = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL3));
			info.ringtoneUrl = c.getString(c.getColumnIndex(MusicInfoColumns.RING_TONE));
			info.musicName = c.getString(c.getColumnIndex(MusicInfoColumns.MUSIC_NAME));
			info.iscp = c.getInt(c.getColumnIndex(MusicInfoColumns.IS_CP));
			info.qualityType = c.getInt(c.getColumnIndex(MusicInfoColumns.QUALITY_TYPE));
			// The cursor is closed on both branches, so the caller never has to release it.
			c.close();
		} else{
			if (!c.isClosed()) {
				c.close();
				c = null;
			}
			info = null;
		}
		return info;
	}

	/**
	 * Queries one id at a time and keeps the input order. Ids with no row are skipped, so the list
	 * can be shorter than songIds, and a repeated id gives repeated entries. A null or empty array
	 * returns null rather than an empty list.
	 */
	public ArrayList<MusicInfo> getMusicInfos(long[] songIds) {

		if (songIds != null && songIds.length != 0){
			SQLiteDatabase db = mMusicDB.getReadableDatabase();
			ArrayList<MusicInfo> PlayList = new ArrayList<MusicInfo>();
			Cursor c = null;
			for (int i = 0; i < songIds.length; i++) {
				long songId = songIds[i];
				long page_size = db.getPageSize();
				L.D("MusicInfoStore#getMusicInfo # musicinfo表单中数据的个数 = " + page_size);
				// 关闭上一次查询的游标
				if (c != null) {
					c.close();
				}
				c = db.query(MusicInfoColumns.NAME, null,
						MusicInfoColumns.ID + "=?", new String[]{"" + songId}, null, null, null);
				L.D("MusicInfoStore#getMusicInfo # 查询到的歌曲 = " + c.getCount());
				MusicInfo info;
				if (c.moveToFirst()) {
					info = new MusicInfo();
					info.favorite = c.getInt(c.getColumnIndex(MusicInfoColumns.FAV));
					info.songId = c.getLong(c.getColumnIndex(MusicInfoColumns.ID));
					info.albumData = c.getString(c.getColumnIndex(MusicInfoColumns.ALBUM_DATA));
					info.duration = c.getLong(c.getColumnIndex(MusicInfoColumns.DURATION));
					info.duration2 = c.getLong(c.getColumnIndex(MusicInfoColumns.DURATION2));
					info.duration3 = c.getLong(c.getColumnIndex(MusicInfoColumns.DURATION3));
					info.artist = c.getString(c.getColumnIndex(MusicInfoColumns.SINGER_NAME));
					// Quality is fixed at SongQuality.getVaue(0) for every song, so data comes
					// from the same URL column for all entries in the list.
					SongQuality qualityType = SongQuality.getVaue(0);
					switch (qualityType) {
						case RINGTONE:
							//这个是查询铃声
							info.data = c.getString(c.getColumnIndex(MusicInfoColumns.RING_TONE));
							break;
						case NORMAL:
							info.data = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL1));
							break;
						case HIGH:
							info.data = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL2));
							break;
						case FLAC:
							info.data = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL3));
							break;
						default:
							info.data = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL1));
							break;
					}
					// 这里都储存一份url 后面音质切换按照数据库来读取数据
					info.url = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL1));
					info.url2 = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL2));
					info.url3 = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL3));
					info.ringtoneUrl = c.getString(c.getColumnIndex(MusicInfoColumns.RING_TONE));
					info.musicName = c.getString(c.getColumnIndex(MusicInfoColumns.MUSIC_NAME));
					info.iscp = c.getInt(c.getColumnIndex(MusicInfoColumns.IS_CP));
					info.qualityType = c.getInt(c.getColumnIndex(MusicInfoColumns.QUALITY_TYPE));
					PlayList.add(info);
				}
			}
			// Closes the cursor of the last query; each earlier cursor was closed at the start of
			// the next iteration.
			if (c != null) {
				c.close();
			}
			return PlayList;
		}
		return null;
	}

	/**
	 * Acts as an upsert by id: an existing row is rewritten with all packed columns, otherwise
	 * insertMusicInfo adds it. The nested synchronized call reenters the same instance lock, so
	 * the id check and the write happen under one lock.
	 */
	public synchronized void updateMusicInfo(int quality,MusicInfo info) {
		ArrayList<Long> ids = getMusicIds();
		if (ids.contains(info.getSongId())) {
			SQLiteDatabase db = mMusicDB.getWritableDatabase();
			try {
				db.beginTransaction();
				ContentValues c = packData(info);
				// Every stored column is overwritten, so any null or zero value taken from info
				// replaces the cached one.
				int update = db.update(MusicInfoColumns.NAME, c,
						MusicInfoColumns.ID + " = ? ", new String[]{"" + info.songId});
				L.D("MusicInfoStore#updateMusicInfo 更新成功数据 = " + update);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				L.D("MusicInfoStore#updateMusicInfo" + "插入出错 " + e);
				e.printStackTrace();
			} finally {
				L.D("MusicInfoStore#insertMusicInfo # 插入歌曲信息完成");
				db.endTransaction();
			}
		} else{
			L.D("MusicInfoStore#updateMusicInfo # 插入歌曲信息");
			insertMusicInfo(info);
		}
	}

	/**
	 * Changes only the favorite column, and only for a row that already exists. An unknown id is
	 * ignored here, unlike updateFav(MusicInfo), which inserts.
	 */
	public synchronized void updateFav(long id, int fav) {
		ArrayList<Long> ids = getMusicIds();
		if (ids.contains(id)) {
			SQLiteDatabase db = mMusicDB.getWritableDatabase();
			try {
				db.beginTransaction();
				String sql = "update " + MusicInfoColumns.NAME + " set " + MusicInfoColumns.FAV + " = ? where " + MusicInfoColumns.ID + " = ?;";
				// Both values are bound as strings. SQLite column affinity converts numeric text
				// back to numbers, so the comparison with song_id still matches.
				Object[] bindArgs = new Object[]{"" + fav,"" + id};
				db.execSQL(sql,bindArgs);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				L.D("MusicInfoStore#updateMusicInfo" + "插入出错 " + e);
				e.printStackTrace();
			} finally {
				L.D("MusicInfoStore#insertMusicInfo # 插入歌曲信息完成");
				db.endTransaction();
			}
		}

	}

	/**
	 * Writes info's favorite flag into its existing row, or inserts the whole info when its id has
	 * no row yet.
	 */
	public synchronized void updateFav(MusicInfo info) {
		ArrayList<Long> ids = getMusicIds();
		if (ids.contains(info.getSongId())) {
			SQLiteDatabase db = mMusicDB.getWritableDatabase();
			try {
				db.beginTransaction();
				String sql1 = "select * from " +
						MusicInfoColumns.NAME + " where " + MusicInfoColumns.ID + " = " + info.songId;
				Cursor cursor = db.rawQuery(sql1, null);
				boolean hasRow = cursor.moveToFirst();
				while (hasRow){
						if (cursor != null) {
							int favorite = cursor.getInt(cursor.getColumnIndex(MusicInfoColumns.FAV));
						}
						break;
				}
				String sql = "update " + MusicInfoColumns.NAME + " set " + MusicInfoColumns.FAV + " = ? where " + MusicInfoColumns.ID + " = ?;";
				Object[] bindArgs = new Object[]{"" + info.getFavorite(),"" + info.getSongId()};
				db.execSQL(sql,bindArgs);
				boolean hasRowAfterUpdate = cursor.moveToFirst();
				int favorite1 = 0;
				while (hasRowAfterUpdate){
					if (cursor != null){
						favorite1 = cursor.getInt(cursor.getColumnIndex(MusicInfoColumns.FAV));
					}
					break;
				}
				cursor.close();
				db.setTransactionSuccessful();
			} catch (Exception e) {
				L.D("MusicInfoStore#updateMusicInfo" + "插入出错 " + e);
				e.printStackTrace();
			} finally {
				L.D("MusicInfoStore#insertMusicInfo # 插入歌曲信息完成");
				db.endTransaction();
			}
		} else{
			L.D("MusicInfoStore#updateMusicInfo # 插入歌曲信息");
			insertMusicInfo(info);
		}

	}

	/**
	 * Parses id as a decimal long, so a non-numeric or null string throws NumberFormatException
	 * before any database work. When the row exists, the loaded info gets the new flag and
	 * updateFav(MusicInfo) takes its update branch. A missing row changes nothing.
	 */
	public synchronized void updateFav(String id, int fav) {
		long songId = Long.parseLong(id);
		MusicInfo info = getMusicInfo(-1,songId);
		if (info != null){
				info.setFavorite(fav);
				updateFav(info);
		}

	}

	private void updateQuality1(SQLiteDatabase db, String quality,String duration, String url,long size,long songId) {
		L.D("MusicInfoStore#updateQuality2 # 更新歌曲 URL= " + url);
		String sql = "update " + MusicInfoColumns.NAME + " set " + quality + " = ?" +
				", " + duration + " = ?" +
				" where " + MusicInfoColumns.ID + " = ?";
		L.D("MusicInfoStore#updateQuality1 # 更新的 sql = " + sql);
		Object[] bindArgs = new Object[]{url,size,songId};
		db.execSQL(sql, bindArgs);


	}

	/**
	 * 获取歌曲信息表中所有歌曲的id
	 * 
	 * @return return list of all music ids in the table
	 */
	public ArrayList<Long> getMusicIds() {
		ArrayList<Long> results = new ArrayList<Long>();
		SQLiteDatabase db = mMusicDB.getReadableDatabase();
		// Reads every column of every row only to collect ids. There is no ORDER BY, so the order
		// of the list is not defined.
		Cursor c = db.query(MusicInfoColumns.NAME, null, null,
							null, null, null, null);

		L.D("MusicInfoStore#getMusicIds # musicinf表单中的个数 = " + c.getCount());
		// An empty table skips the loop and returns an empty list, never null.
		if (c.moveToFirst()) {
			do {
				long songId = c.getLong(c
						.getColumnIndex(MusicInfoColumns.ID));
				results.add(songId);
			} while (c.moveToNext());
		}
		c.close();
		L.D("MusicInfoStore#getMusicIds # 获取歌曲id数组 = " + Arrays.toString(results.toArray()));
		return results;
	}
	/**
	 * Loads every row into a new list, which is empty when the table is empty. Unlike
	 * getMusicInfo, this leaves data and ringtoneUrl unset.
	 */
	public ArrayList<MusicInfo> getMusicInfos(){
		ArrayList<MusicInfo> results = new ArrayList<>();
		SQLiteDatabase db = mMusicDB.getReadableDatabase();
		Cursor c = null;
		c = db.query(MusicInfoColumns.NAME,null,null,null,null,null,null);
		MusicInfo info = null;
		if (null != c){
			if (c.moveToFirst()){
				do {
					info = new MusicInfo();
					info.songId = c.getLong(c.getColumnIndex(MusicInfoColumns.ID));
					info.favorite = c.getInt(c.getColumnIndex(MusicInfoColumns.FAV));
					info.albumData = c.getString(c.getColumnIndex(MusicInfoColumns.ALBUM_DATA));
					info.duration = c.getLong(c.getColumnIndex(MusicInfoColumns.DURATION));
					info.duration2 = c.getLong(c.getColumnIndex(MusicInfoColumns.DURATION2));
					info.duration3 = c.getLong(c.getColumnIndex(MusicInfoColumns.DURATION3));
					info.artist = c.getString(c.getColumnIndex(MusicInfoColumns.SINGER_NAME));
					info.url = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL1));
					info.url2 = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL2));
					info.url3 = c.getString(c.getColumnIndex(MusicInfoColumns.SONG_URL3));
					info.musicName = c.getString(c.getColumnIndex(MusicInfoColumns.MUSIC_NAME));
					info.iscp = c.getInt(c.getColumnIndex(MusicInfoColumns.IS_CP));
					info.qualityType = c.getInt(c.getColumnIndex(MusicInfoColumns.QUALITY_TYPE));
					results.add(info);
				}while (c.moveToNext());
			}
		}
		if (c != null) {
			c.close();
		}
		return results;
	}

	/**
	 * Only an old version of 1 or 2 is handled. Case 1 falls through to case 2, which drops the
	 * table and recreates it empty. Upgrades from any other version leave the table and its rows
	 * as they are.
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		switch (oldVersion) {
		case 1:
		case 2:
			db.execSQL("DROP TABLE IF EXISTS " + MusicInfoColumns.NAME);
			onCreate(db);
			break;
		}
	}

	/**
	 * Every downgrade drops and recreates the table, so all cached song info is lost.
	 */
	public void onDowngrade(SQLiteDatabase db,int oldVersion,int newVersion){
		db.execSQL("DROP TABLE IF EXISTS " + MusicInfoColumns.NAME);
		onCreate(db);
	}

	/**
	 *	maxCount 小于0时删除歌曲信息表中的全部数据
	 */
	public void deleteOldInfos(int maxCount){
		// Zero or a positive maxCount leaves the table untouched. For a negative value, the whole
		// table is loaded first, then each row is removed through delete in its own transaction.
		List<MusicInfo> cacheList = getMusicInfos();
		if (maxCount < 0) {
			for (MusicInfo item:cacheList) {
				L.D("CacheFileInfoDao#deleteOldCacheFiles # 删除缓存文件路径 = " + item.getSongId());
				delete(item.getSongId());
			}
		}
	}

	/**
	 * There is no catch here. If delete throws, endTransaction rolls back, and the exception
	 * reaches deleteOldInfos and stops the remaining deletions.
	 */
	private void delete(long songId){
		SQLiteDatabase db = mMusicDB.getWritableDatabase();
		db.beginTransaction();

		try {
			db.delete(MusicInfoColumns.NAME, MusicInfoColumns.ID + "=? ",
					new String[] { "" + songId });
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}

	}
}
