package com.mivarix.player.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The player's database: the saved queue (MusicPlaybackState), recent plays (RecentStore), the
 * songs' details and addresses (MusicInfoStore) and the play history (PlayHistoryStore). Each
 * store creates and upgrades its own tables.
 */
public class MusicDB extends SQLiteOpenHelper {
    public static final String DATABASENAME = "musicdb.db";
    /** 3 -> 4 changed no table: the stores handle versions 1 and 2 and leave 3 as it is. */
    private static final int VERSION = 4;
    private static MusicDB sInstance = null;

    private final Context mContext;

    public MusicDB(final Context context) {
        super(context, DATABASENAME, null, VERSION);
        mContext = context;
    }

    public static synchronized MusicDB getInstance(final Context context) {
        if (sInstance == null) {
            sInstance = new MusicDB(context.getApplicationContext());
        }
        return sInstance;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        MusicPlaybackState.getInstance(mContext).onCreate(db);
        RecentStore.getInstance(mContext).onCreate(db);
        MusicInfoStore.getInstance(mContext).onCreate(db);
        new PlayHistoryStore().onCreate(db);
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        MusicPlaybackState.getInstance(mContext).onUpgrade(db, oldVersion, newVersion);
        RecentStore.getInstance(mContext).onUpgrade(db, oldVersion, newVersion);
        MusicInfoStore.getInstance(mContext).onUpgrade(db, oldVersion, newVersion);
        new PlayHistoryStore().onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        MusicPlaybackState.getInstance(mContext).onDowngrade(db, oldVersion, newVersion);
        RecentStore.getInstance(mContext).onDowngrade(db, oldVersion, newVersion);
        MusicInfoStore.getInstance(mContext).onDowngrade(db, oldVersion, newVersion);
        new PlayHistoryStore().onDowngrade(db, oldVersion, newVersion);
    }
}
