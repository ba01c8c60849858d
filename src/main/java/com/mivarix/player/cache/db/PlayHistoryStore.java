/*
 * Defines the play history table, with one entry per song, resource type and user, and supplies
 * the schema callbacks that take the database from the caller.
 */
package com.mivarix.player.cache.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * 播放历史数据库
 */
public class PlayHistoryStore {
    /**
     * 播放历史表的列名
     */
    public interface PlayHistoryColumns {
        /**
         * Playhistory table name
         */
        public static final String NAME = "playhistory";
        /**
         * Music id
         */
        public static final String ID = "songid";
        /**
         * 上次播放时间
         */
        public static final String TIMEPLAYED = "timeplayed";
        /**
         * 用户
         */
        public static final String USER_ID = "userid";
        /**
         * 资源类型
         */
        public static final String RESOURCE_TYPE = "resource_type";
        /**
         * 资源内容
         */
        public static final String RESOURCE_CONTENT = "resource_content";
    }

    public PlayHistoryStore() {
    }


    /**
     * The UNIQUE constraint rejects a second row with the same song id, resource type and user.
     * resource_type becomes 1 when an insert omits it.
     */
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS" + " "
                //表的名字
                + PlayHistoryColumns.NAME + " ("
                // Music id
                + PlayHistoryColumns.ID + " INTEGER" + ", "
                + PlayHistoryColumns.USER_ID + " INTEGER" + ","
                + PlayHistoryColumns.RESOURCE_TYPE + " INTEGER DEFAULT 1, "
                + PlayHistoryColumns.RESOURCE_CONTENT + " VARCHAR, "
                // Entry should be distinct
                + "UNIQUE(" + PlayHistoryColumns.ID + ","
                + PlayHistoryColumns.RESOURCE_TYPE + ","
                + PlayHistoryColumns.USER_ID + ")"
                + ");";
        db.execSQL(sql);
    }

    /**
     * Left empty, so an upgrade from any version keeps the existing table and its rows.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }


    /**
     * A downgrade drops the table and recreates it empty, so all play history is lost.
     */
    public void onDowngrade(SQLiteDatabase db,int oldVersion,int newVersion){
        db.execSQL("DROP TABLE IF EXISTS " + PlayHistoryColumns.NAME);
        onCreate(db);
    }

}
