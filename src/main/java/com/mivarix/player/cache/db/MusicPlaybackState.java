/*
 * Saves the play queue and the shuffle history to two tables of the shared MusicDB and reads them
 * back. saveState replaces both tables in one transaction; getQueue and getHistory then read them.
 * getHistory drops positions that do not fit the queue size it is given. MusicDB calls onCreate,
 * onUpgrade and onDowngrade from its own hooks, and every public method is synchronized on the
 * single instance.
 */
package com.mivarix.player.cache.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mivarix.player.bean.MusicTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * The play queue as last saved (its tracks in order) and the shuffle history (positions played),
 * so the player finds its queue again after a restart.
 */
public class MusicPlaybackState {
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static MusicPlaybackState sInstance = null;
    private final MusicDB mMusicDatabase;

    /**
     * Even an instance built directly shares MusicDB's single helper, so every instance works on
     * the same database.
     */
    public MusicPlaybackState(final Context context) {
        mMusicDatabase = MusicDB.getInstance(context);
    }

    /**
     * Uses the application context so the shared instance does not keep an activity alive.
     */
    public static synchronized MusicPlaybackState getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new MusicPlaybackState(context.getApplicationContext());
        }
        return sInstance;
    }

    /**
     * Column names of the queue table, one row per track, with the rows in queue order.
     */
    public interface PlaybackQueueColumns {
        String NAME = "playbacktrack";
        String TRACK_ID = "trackid";
        String SOURCE_POSITION = "sourceposition";
        String TITLE = "title";
        String ARTIST = "artist";
        String ALBUM = "album";
    }

    /**
     * The history table has a single column, which is why getHistory can read position at index 0.
     */
    public interface PlaybackHistoryColumns {
        String NAME = "playbackhistory";
        String POSITION = "position";
    }

    /**
     * IF NOT EXISTS makes a second call leave existing tables and rows as they are; onDowngrade
     * relies on this after dropping them.
     */
    public void onCreate(final SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PlaybackQueueColumns.NAME + " ("
                + PlaybackQueueColumns.TRACK_ID + " LONG NOT NULL, "
                + PlaybackQueueColumns.SOURCE_POSITION + " INT NOT NULL, "
                + PlaybackQueueColumns.TITLE + " VARCHAR, "
                + PlaybackQueueColumns.ARTIST + " VARCHAR, "
                + PlaybackQueueColumns.ALBUM + " VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS " + PlaybackHistoryColumns.NAME + " ("
                + PlaybackHistoryColumns.POSITION + " INT NOT NULL);");
    }

    /** Versions 1 and 2 kept no queue the player can read: both tables start again. */
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Only versions 1 and 2 lose their tables; version 3 matches version 4, so its saved queue
        // is kept.
        if (oldVersion < 3) {
            onDowngrade(db, oldVersion, newVersion);
        }
    }

    /**
     * Dropping and recreating both tables discards the saved queue and history, so after this the
     * player starts with an empty queue.
     */
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + PlaybackQueueColumns.NAME);
        db.execSQL("DROP TABLE IF EXISTS " + PlaybackHistoryColumns.NAME);
        onCreate(db);
    }

    /** Replaces the saved queue and history in one transaction. */
    public synchronized void saveState(final List<MusicTrack> queue, final List<Integer> history) {
        final SQLiteDatabase database = mMusicDatabase.getWritableDatabase();
        // If any delete or insert throws, endTransaction runs without setTransactionSuccessful,
        // everything rolls back, and the state saved last time is kept whole.
        database.beginTransaction();
        try {
            // Clearing both tables first turns the save into a full replacement rather than an
            // append.
            database.delete(PlaybackQueueColumns.NAME, null, null);
            database.delete(PlaybackHistoryColumns.NAME, null, null);
            // queue must not be null: the for-each loop would throw before anything is committed.
            for (MusicTrack track : queue) {
                ContentValues values = new ContentValues(5);
                values.put(PlaybackQueueColumns.TRACK_ID, track.mId);
                values.put(PlaybackQueueColumns.SOURCE_POSITION, track.mSourcePosition);
                values.put(PlaybackQueueColumns.TITLE, track.mTitle);
                values.put(PlaybackQueueColumns.ARTIST, track.mArtist);
                values.put(PlaybackQueueColumns.ALBUM, track.mAlbum);
                database.insert(PlaybackQueueColumns.NAME, null, values);
            }
            // A null history is saved as an empty one.
            if (history != null) {
                for (Integer position : history) {
                    ContentValues values = new ContentValues(1);
                    values.put(PlaybackHistoryColumns.POSITION, position);
                    database.insert(PlaybackHistoryColumns.NAME, null, values);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /** The saved queue in its order; empty when nothing was saved. */
    public synchronized ArrayList<MusicTrack> getQueue() {
        ArrayList<MusicTrack> results = new ArrayList<>();
        // There is no ORDER BY, so the queue's order depends on a plain table scan returning rows
        // in the order saveState inserted them.
        Cursor cursor = mMusicDatabase.getReadableDatabase().query(PlaybackQueueColumns.NAME, null,
                null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                MusicTrack track = new MusicTrack(
                        cursor.getLong(cursor.getColumnIndex(PlaybackQueueColumns.TRACK_ID)),
                        cursor.getInt(cursor.getColumnIndex(PlaybackQueueColumns.SOURCE_POSITION)));
                // A column saved as null comes back as a null string here.
                track.mTitle = cursor.getString(cursor.getColumnIndex(PlaybackQueueColumns.TITLE));
                track.mArtist = cursor.getString(cursor.getColumnIndex(PlaybackQueueColumns.ARTIST));
                track.mAlbum = cursor.getString(cursor.getColumnIndex(PlaybackQueueColumns.ALBUM));
                results.add(track);
            }
        } finally {
            cursor.close();
        }
        return results;
    }

    /** The saved history, keeping only positions inside a queue of playlistSize tracks. */
    public synchronized ArrayList<Integer> getHistory(final int playlistSize) {
        ArrayList<Integer> results = new ArrayList<>();
        Cursor cursor = mMusicDatabase.getReadableDatabase().query(PlaybackHistoryColumns.NAME, null,
                null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Position is the table's only column, so its index is 0.
                int position = cursor.getInt(0);
                // With playlistSize 3, a saved history of [0, 5, 2] gives back [0, 2], and with
                // playlistSize 0 it gives back an empty list.
                if (position >= 0 && position < playlistSize) {
                    results.add(position);
                }
            }
        } finally {
            cursor.close();
        }
        return results;
    }
}
