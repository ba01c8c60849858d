package com.mivarix.player.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivarix.player.bean.info.MusicInfo;
import com.mivarix.woplayer.MainApplication;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the recently played song IDs in the recenthistory table, newest first, capped at
 * MAX_ITEMS_IN_DB rows.
 */
public class RecentStore {
    private MusicDB mMusicDatabase = null;
    private static RecentStore sInstance = null;

    public RecentStore(final Context context) {
        mMusicDatabase = MusicDB.getInstance(context);
    }

    /**
     * Holds the application context rather than the caller's, so the shared instance does not keep
     * an activity alive.
     */
    public final static synchronized RecentStore getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new RecentStore(context.getApplicationContext());
        }
        return sInstance;
    }

    private static final int MAX_ITEMS_IN_DB = 100;

    public interface RecentStoreColumns {
        /**
         * Table name
         */
        String NAME = "recenthistory";
        /**
         * The song Id column
         */
        String ID = "songid";
        /**
         * the time the song was played
         */
        String TIMEPLAYED = "timeplayed";
        /**
         * the url content
         */
        String CONTENT = "content";
    }

    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets this run both on a fresh database and after the drops in onUpgrade
        // and onDowngrade.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + RecentStoreColumns.NAME
                + " (" + RecentStoreColumns.ID + " LONG NOT NULL, "
                + RecentStoreColumns.CONTENT + " VARCHAR, "
                + RecentStoreColumns.TIMEPLAYED + " LONG NOT NULL);");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Versions 1 and 2 fall through to a drop and recreate, so their history is lost. Version
        // 3 needs no change.
        switch (oldVersion) {
            case 1:
            case 2:
                db.execSQL("DROP TABLE IF EXISTS " + RecentStoreColumns.NAME);
                onCreate(db);
            case 3:
        }
    }

    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + RecentStoreColumns.NAME);
        onCreate(db);
    }

    public synchronized void addSongContent(String content) {

    }

    /**
     * Adds a song to the recently played list, moving it to the top if it is
     * already in the list.
     *
     * @param songId The ID of the song to add
     */
    public synchronized void addSongId(final long songId) {
        // -1 never reaches the table.
        if (songId == -1) {
            return;
        }
        final SQLiteDatabase database = mMusicDatabase.getWritableDatabase();
        database.beginTransaction();
        try {
            Cursor mostRecentItem = null;
            try {
                // Passing "1" as the limit returns only the newest row.
                mostRecentItem = queryRecentIds("1");
                if (mostRecentItem != null && mostRecentItem.moveToFirst()) {
                    final long mostRecentId = mostRecentItem.getLong(0);
                    // if the most recent song is the to-be-added song, do nothing
                    if (songId == mostRecentId) {
                        // This return still runs the outer finally, so the transaction is always
                        // ended.
                        return;
                    }
                }
            } finally {
                if (mostRecentItem != null) {
                    mostRecentItem.close();
                }
            }
            // Remove an existing entry of this song so it is re-added at the top
            long oldId = songId;
            // getRecentIds only returns IDs that MusicInfoStore can resolve to a MusicInfo.
            long array[] = getRecentIds();
            for (int i = 0; i < array.length; i++) {
                if (array[i] == songId) {
                    oldId = array[i];
                    break;
                }
            }

            // Deleting first means a replayed song keeps a single row, with the new time.
            if (oldId != -1) {
                database.delete(RecentStoreColumns.NAME, RecentStoreColumns.ID + " = ?",
                        new String[]{
                                oldId + ""
                        });
            }
            // Add the song to the recently played list
            final ContentValues values = new ContentValues(2);
            values.put(RecentStoreColumns.ID, songId);
            values.put(RecentStoreColumns.TIMEPLAYED, System.currentTimeMillis());
            database.insert(RecentStoreColumns.NAME, null, values);
            // Get all songs in the "recently played" list, oldest first
            Cursor oldest = null;
            try {
                oldest = database.query(
                        RecentStoreColumns.NAME, new String[]{RecentStoreColumns.TIMEPLAYED},
                        null, null, null, null, RecentStoreColumns.TIMEPLAYED + " ASC");
                // If there are more songs in the list than the limit, delete the
                // oldest
                if (oldest != null && oldest.getCount() > MAX_ITEMS_IN_DB) {
                    // With 101 rows sorted oldest first, this moves to position 1. Deleting times
                    // below that row's time leaves 100 rows, and any row sharing that exact time
                    // also survives.
                    oldest.moveToPosition(oldest.getCount() - MAX_ITEMS_IN_DB);
                    final long timeOfRecordToKeep = oldest.getLong(0);
                    database.delete(RecentStoreColumns.NAME, RecentStoreColumns.TIMEPLAYED
                            + " < ?", new String[]{String.valueOf(timeOfRecordToKeep)});
                }
                // Subscribers read the sticky "PlayHistory" string as a sign that the history
                // changed.
                EventBus.getDefault().postSticky("PlayHistory");
            } finally {
                if (oldest != null) {
                    oldest.close();
                }
            }
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }

    }

    /**
     * Deletes a single entry
     *
     * @param id     Values in the entry that match this ID will be deleted
     * @param notify If true and an entry was deleted, a sticky "PlayHistory"
     *               event is posted
     * @return the number of entries deleted
     */
    public int removeItem(final long id, final boolean notify) {
        // The event is posted only when a row was actually removed.
        final int delete = removeItem(id);
        if (notify && delete > 0) {
            EventBus.getDefault().postSticky("PlayHistory");
        }
        return delete;
    }

    public synchronized int removeItem(final long id) {
        final SQLiteDatabase database = mMusicDatabase.getWritableDatabase();
        final int delete = database.delete(RecentStoreColumns.NAME,
                RecentStoreColumns.ID + " = ?", new String[]{
                        String.valueOf(id)
                });
        return delete;
    }

    public void deleteAll() {
        final SQLiteDatabase database = mMusicDatabase.getWritableDatabase();
        database.delete(RecentStoreColumns.NAME, null, null);
    }

    /**
     * A null limit returns every row. Rows come newest first, with only the songid column.
     */
    public synchronized Cursor queryRecentIds(final String limit) {
        final SQLiteDatabase database = mMusicDatabase.getReadableDatabase();
        return database.query(RecentStoreColumns.NAME, new String[]{
                RecentStoreColumns.ID
        }, null, null, null, null, RecentStoreColumns.TIMEPLAYED + " DESC",
                limit);
    }

    /**
     * This counts only resolvable songs, so it can be lower than the row count.
     */
    public synchronized int getRecentCount() {
        return getRecentIds().length;
    }

    /**
     * Returns newest first and skips IDs whose MusicInfo lookup returns null. It returns an empty
     * array if the query gives no cursor.
     */
    public synchronized long[] getRecentIds() {
        final Cursor c = queryRecentIds(null);
        if (c == null) {
            return new long[0];
        }
        final ArrayList<Long> arrayList = new ArrayList<Long>();
        long id;
        while (c.moveToNext()) {
            id = c.getLong(c.getColumnIndex(RecentStoreColumns.ID));
            MusicInfo musicInfo = MusicInfoStore.getInstance(MainApplication.getContext()).getMusicInfo(-1, id);
            if (musicInfo != null) {
                arrayList.add(id);
            }
        }
        c.close();
        final long[] ret = new long[arrayList.size()];
        for (int i = 0; i < ret.length; i++) {
            Long cur = arrayList.get(i);
            if (cur.longValue() != -1) {
                ret[i] = cur;
            }
        }

        return ret;
    }

}
