/*
 * Wraps the app's default SharedPreferences behind typed getters and setters, each pairing one key
 * with the default returned when nothing is stored. Callers normally go through getInstance, which
 * builds one instance on the application context. Every instance reads and writes the same static
 * SharedPreferences field. Writes take three paths: commit, which blocks and reports success;
 * apply on the calling thread; and apply from an AsyncTask. Because of that last path, the grid,
 * start-page and sort-order setters may not be visible to a read made right after them. The two
 * song-quality settings are range-checked when saved and resolved against network state when read.
 */
package com.mivarix.player.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.mivarix.data.bean.SongQuality;

/**
 * Used to store and retrieve settings as SharePreferences for the current app.
 */
public final class PreferencesUtility {

    /**
     * The key strings below name the stored entries; changing any of them leaves values already
     * saved under the old string unreachable.
     */
    private static final String TOGGLE_ANIMATIONS = "toggle_animations";

    private static final String TOGGLE_SYSTEM_ANIMATIONS = "toggle_system_animations";

    private static final String TOGGLE_ALBUM_GRID = "toggle_album_grid";

    private static final String TOGGLE_ARTIST_GRID = "toggle_artist_grid";

    private static final String TOGGLE_HEADPHONE_PAUSE = "toggle_headphone_pause";

    private static final String THEME_PREFERNCE = "theme_preference";

    private static final String NOW_PLAYING_SELECTOR = "now_paying_selector";
    private static final String NOW_PLAYNG_THEME_VALUE = "now_playing_theme_value";

    public static final String ALBUM_SORT_ORDER = "album_sort_order";

    public static final String ARTIST_SORT_ORDER = "artist_sort_order";

    public static final String SONG_SORT_ORDER = "song_sort_order";

    public static final String ARTIST_SONG_SORT_ORDER = "artist_song_sort_order";

    public static String FOLDER_SONG_SORT_ORDER = "folder_sort";

    public static final String ALBUM_SONG_SORT_ORDER = "album_song_sort_order";

    public static final String ARTIST_ALBUM_SORT_ORDER = "artist_album_sort_order";

    public static final String SONG_DETAIL = "song_detail";

    /**
     * Holds the current song quality separately from SONG_QUALITY_GLOBAL; both store SongQuality
     * numbers written by the save methods further down.
     */
    public static final String SONG_QUALITY_CURRENT = "song_quality_current";
    private static final String FIRST_RECORD_NOT_WIFI = "first_record_not_wifi";

    public static final String SONG_QUALITY_GLOBAL = "song_quality_global";

    public static final String RADIO_SONG_LIST = "radio_song_list";

    private static final String START_PAGE_INDEX = "start_page_index";

    private static final String DOWNMUSIC_BIT = "down_music_bit";

    private static final String START_PAGE_PREFERENCE_LASTOPENED = "start_page_preference_latopened";

    private static final String CURRENT_DATE = "currentdate";
    private static final String FAVRIATE_MUSIC_PLAYLIST = "favirate_music_playlist";

    private static final String ISVIP = "vip";

    /**
     * Static, so every instance shares it; each constructor call assigns it again from
     * getDefaultSharedPreferences.
     */
    private static SharedPreferences mPreferences;
    /**
     * Created lazily by getInstance and kept in this static field afterwards.
     */
    private static PreferencesUtility sInstance;
    /**
     * Used by the song-quality getters to query network state through NetworkUtils.
     */
    private final Context mContext;
    /**
     * Key for the cache-finished flag written by saveIsCacheFinished.
     */
    private String CACHE_FINISHED = "cache_finished";

    /**
     * Public, so callers can also construct directly; each call reassigns the shared static
     * preferences field.
     */
    public PreferencesUtility(final Context context) {

        mContext = context;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    /**
     * 获取异常退出的时间
     */
    public long lastExit(){
        // Returns 0 when no abnormal exit time has been recorded.
        return mPreferences.getLong("last_err_exit" , 0);
    }

    /**
     * 设置异常退出的时间
     */
    public void setExitTime(){
        // Stores the current wall-clock milliseconds; commit writes synchronously, so the time is
        // stored before the method returns.
        SharedPreferences.Editor sp = mPreferences.edit();
        sp.putLong("last_err_exit" , System.currentTimeMillis());
        sp.commit();
    }

    /**
     * True only when the stored date string equals currentDate exactly; a null argument gives
     * false.
     */
    public boolean isCurrentDayFirst(String currentDate){
        String savedDate = mPreferences.getString(CURRENT_DATE , "");
        if (!savedDate.equals(currentDate)){

            return false;
        }
        return true;
    }

    /**
     * 保存当天日期
     */
    public void setCurrentDate(String currentDate){
        SharedPreferences.Editor sp = mPreferences.edit();
        sp.putString(CURRENT_DATE ,currentDate );
        sp.apply();
    }

    /**
     * 通过歌曲id保存播放链接
     */
    public void setPlayLink(long songID , String quatity){

        // The key is the song id as decimal text, e.g. id 42 becomes "42", so these entries share
        // one namespace with every named key in this class.
        SharedPreferences.Editor sp = mPreferences.edit();
        sp.putString("" + songID,quatity );
        sp.apply();
    }

    /**
     * 通过songID 获取对应播放链接
     */
    public String getPlayLink(long songID , String quatity){

        // Returns null when nothing is stored for this id.
        return mPreferences.getString("" + songID, null);
    }
    /**
     * 保存栏目的位置
     */
    public void setItemPostion(String position){

        SharedPreferences.Editor sp = mPreferences.edit();
        sp.putString("item_relative_position",position );
        sp.apply();
    }

    /**
     * 获取保存的栏目数据
     */
    public String getItemPosition(){
        // With nothing stored, returns a built-in space-separated list of three labels.
        return mPreferences.getString("item_relative_position","推荐歌单 最新专辑 主播电台");
    }

    public void setDownMusicBit(int bitRate){
        SharedPreferences.Editor sp = mPreferences.edit();
        sp.putInt(DOWNMUSIC_BIT,bitRate );
        sp.apply();
    }

    public int getDownMusicBit(){
        // Returns 192 when no value has been stored.
        return mPreferences.getInt(DOWNMUSIC_BIT,192);
    }


    public boolean getFavriateMusicPlaylist()
    {
        return mPreferences.getBoolean(FAVRIATE_MUSIC_PLAYLIST, false);
    }
    public void setFavriateMusicPlaylist(boolean value){
        SharedPreferences.Editor sp = mPreferences.edit();
        sp.putBoolean(FAVRIATE_MUSIC_PLAYLIST,value );
        sp.apply();
    }


    public void setOnSharedPreferenceChangeListener(
            final SharedPreferences.OnSharedPreferenceChangeListener onSharedPreferenceChangeListener) {

        // The listener hears changes made by any setter here, since they all write through this
        // same preferences object.
        mPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener);
    }

    public boolean getAnimations() {

        // Both animation switches default to true when unset.
        return mPreferences.getBoolean(TOGGLE_ANIMATIONS, true);
    }

    public boolean getSystemAnimations() {

        return mPreferences.getBoolean(TOGGLE_SYSTEM_ANIMATIONS, true);
    }

    public boolean isArtistsInGrid() {

        return mPreferences.getBoolean(TOGGLE_ARTIST_GRID, true);
    }

    public void setArtistsInGrid(final boolean isGrid) {

        // The write runs on an AsyncTask worker, so isArtistsInGrid called right after may still
        // return the old value.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(final Void... unused) {

                final SharedPreferences.Editor editor = mPreferences.edit();
                editor.putBoolean(TOGGLE_ARTIST_GRID, isGrid);
                editor.apply();
                return null;
            }
        }.execute();
    }

    public boolean isAlbumsInGrid() {

        return mPreferences.getBoolean(TOGGLE_ALBUM_GRID, true);
    }

    public void setAlbumsInGrid(final boolean isGrid) {

        // Written on a worker thread, like setArtistsInGrid.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(final Void... unused) {

                final SharedPreferences.Editor editor = mPreferences.edit();
                editor.putBoolean(TOGGLE_ALBUM_GRID, isGrid);
                editor.apply();
                return null;
            }
        }.execute();
    }

    public boolean pauseEnabledOnDetach() {

        return mPreferences.getBoolean(TOGGLE_HEADPHONE_PAUSE, true);
    }

    public String getTheme() {

        return mPreferences.getString(THEME_PREFERNCE, "light");
    }

    public int getStartPageIndex() {
        return mPreferences.getInt(START_PAGE_INDEX, 0);
    }

    public void setStartPageIndex(final int index) {

        // Written on a worker thread, so getStartPageIndex may briefly return the previous index.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(final Void... unused) {

                final SharedPreferences.Editor editor = mPreferences.edit();
                editor.putInt(START_PAGE_INDEX, index);
                editor.apply();
                return null;
            }
        }.execute();
    }

    public void setLastOpenedAsStartPagePreference(boolean value) {

        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(START_PAGE_PREFERENCE_LASTOPENED, value);
        editor.apply();
    }

    public boolean lastOpenedIsStartPagePreference() {

        // Defaults to true when never set.
        return mPreferences.getBoolean(START_PAGE_PREFERENCE_LASTOPENED, true);
    }

    /**
     * Builds the instance once on the application context, so the singleton does not keep the
     * caller's Activity; later calls ignore their argument and return the same instance.
     */
    public static final PreferencesUtility getInstance(final Context context) {

        if (sInstance == null) {
            sInstance = new PreferencesUtility(context.getApplicationContext());
        }
        return sInstance;
    }

    public final String getArtistSortOrder() {
        // The MediaStore defaults used by these getters are sort-order strings, the same form
        // callers store through the setters.
        return mPreferences.getString(ARTIST_SORT_ORDER, MediaStore.Audio.Artists.DEFAULT_SORT_ORDER);
    }

    /**
     * Shared by every sort-order setter: the key and value are captured by the anonymous task and
     * applied on a worker thread, so the new order may not be readable at once.
     */
    private void setSortOrder(final String key, final String value) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(final Void... unused) {

                final SharedPreferences.Editor editor = mPreferences.edit();
                editor.putString(key, value);
                editor.apply();
                return null;
            }
        }.execute();
    }

    public void setArtistSortOrder(String sortOrder) {

        setSortOrder(ARTIST_SORT_ORDER, sortOrder);

    }

    public final String getArtistSongSortOrder() {
        return mPreferences.getString(ARTIST_SONG_SORT_ORDER, MediaStore.Audio.Media.TITLE_KEY);
    }

    public void setFolerSortOrder(String sortOrder) {
        setSortOrder(FOLDER_SONG_SORT_ORDER, sortOrder);
    }

    public final String getFoloerSortOrder() {
        // Unlike the other sort defaults, this one is a plain literal and not a MediaStore column.
        return mPreferences.getString(FOLDER_SONG_SORT_ORDER, "foler_az");
    }

    public void setArtistSongSortOrder(String sortOrder) {
        setSortOrder(ARTIST_SONG_SORT_ORDER, sortOrder);
    }

    public final String getArtistAlbumSortOrder() {
        return mPreferences.getString(ARTIST_ALBUM_SORT_ORDER, MediaStore.Audio.Albums.ALBUM_KEY);
    }

    public void setArtistAlbumSortOrder(String sortOrder) {
        setSortOrder(ARTIST_ALBUM_SORT_ORDER, sortOrder);
    }

    public final String getAlbumSortOrder() {
        return mPreferences.getString(ALBUM_SORT_ORDER, MediaStore.Audio.Albums.DEFAULT_SORT_ORDER);
    }

    public void setAlbumSortOrder(String sortOrder) {
        setSortOrder(ALBUM_SORT_ORDER, sortOrder);
    }

    public final String getAlbumSongSortOrder() {
        // The default orders by track number first, then by title key for equal tracks.
        return mPreferences.getString(ALBUM_SONG_SORT_ORDER,
                MediaStore.Audio.Media.TRACK + ", " + MediaStore.Audio.Media.TITLE_KEY);
    }

    public void setAlbumSongSortOrder(String sortOrder) {
        setSortOrder(ALBUM_SONG_SORT_ORDER, sortOrder);
    }

    public final String getSongSortOrder() {
        return mPreferences.getString(SONG_SORT_ORDER, MediaStore.Audio.Media.DEFAULT_SORT_ORDER);
    }

    public void setSongSortOrder(String sortOrder) {
        setSortOrder(SONG_SORT_ORDER, sortOrder);
    }
    public final boolean didNowplayingThemeChanged() {

        // Defaults to false when never set.
        return mPreferences.getBoolean(NOW_PLAYNG_THEME_VALUE, false);

    }

    public void setNowPlayingThemeChanged(boolean value) {
        final SharedPreferences.Editor editor = mPreferences.edit();

        editor.putBoolean(NOW_PLAYNG_THEME_VALUE, value);
        editor.apply();
    }


    //设置歌曲过滤
    public void setFilterSize(int filterSize) {
        final SharedPreferences.Editor editor = mPreferences.edit();

        editor.putInt("filtersize", filterSize);
        editor.apply();
    }

    public void setFilterTime(int filterTime) {
        final SharedPreferences.Editor editor = mPreferences.edit();

        editor.putInt("filtertime", filterTime);
        editor.apply();
    }

    public int getFilterSize() {
        // Returns 1048576 when no size filter has been stored.
        int filtersize = mPreferences.getInt("filtersize", 1048576);

        return filtersize;
    }

    public int getFilterTime() {
        // Returns 60000 when no time filter has been stored.
        int filtertime = mPreferences.getInt("filtertime", 60000);

        return filtertime;
    }

    //保存string
    public void saveString(String key, String value) {
        final SharedPreferences.Editor editor = mPreferences.edit();

        editor.putString(key, value);
        editor.apply();
    }

    public String getString(String key) {

        // Returns an empty string for a missing key, not null.
        String filtertime = mPreferences.getString(key, "");

        return filtertime;
    }

    public void clear(){
        // Removes every key, including the song-id play-link entries and both quality settings,
        // and applies asynchronously.
        mPreferences.edit().clear().apply();
    }

    //获取int
    public int getInt(String key) {
        // Returns 1 for a missing key; the quality readers below start from this value before
        // their range check.
        int filtersize = mPreferences.getInt(key, 1);

        return filtersize;
    }

    /**
     * 保存电台信息
     * @param radioData
     */
    public boolean saveRadioSongList(String radioData){

        // Always returns true, since apply reports no result.
        saveString(RADIO_SONG_LIST, radioData);
        return true;

    }

    /**
     * 获取电台信息
     */
    public String getRadioSongJson() {

       return getString(RADIO_SONG_LIST);
    }

    /**
     * 获取歌曲详情
     */
    public String getSongDetail() {

        return getString(SONG_DETAIL);
    }

    /**
     * 保存歌曲详情
     * @param songInfo
     */
    public boolean saveSongDetail(String songInfo){

        saveString(SONG_DETAIL, songInfo);
        return true;

    }

    //保存全局歌曲品质
    public boolean saveGlobalSongQuality(int songQuality) {

        // Values below FLAC's number or above RINGTONE's are stored as NORMAL's number, so nothing
        // outside that inclusive range is saved.
        if (songQuality < SongQuality.FLAC.getQuaNum()) {

            songQuality = SongQuality.NORMAL.getQuaNum();

        } else if (songQuality > SongQuality.RINGTONE.getQuaNum()) {

            songQuality = SongQuality.NORMAL.getQuaNum();
        }

        return saveInt(SONG_QUALITY_GLOBAL, songQuality);
    }

    /**
     * Uses commit, so the result is true only once the value has reached storage and false if the
     * write failed.
     */
    private boolean saveInt(String key, int value) {

        final SharedPreferences.Editor editor = mPreferences.edit();

        editor.putInt(key, value);

        return editor.commit();
    }

    //获取全局歌曲品质
    public int getGlobalSongQuality() {

        // Starts from the value clamped by getGlobalSongQualityForText, then turns AUTO_CHOOSE
        // into a concrete quality: FLAC when NetworkUtils reports both an internet connection and
        // Wi-Fi, NORMAL otherwise.
        int songQuality = getGlobalSongQualityForText();


        if (songQuality == SongQuality.AUTO_CHOOSE.getQuaNum()) {

            if (NetworkUtils.isConnectInternet(mContext) && NetworkUtils.isConnectWifi
                    (mContext)) {

                songQuality = SongQuality.FLAC.getQuaNum();

            } else {

                songQuality = SongQuality.NORMAL.getQuaNum();
            }
        }

        return songQuality;
    }

    /**
     * Keeps AUTO_CHOOSE as stored, for display. A missing entry reads as 1 and becomes NORMAL's
     * number if 1 is below FLAC's. Only the lower bound is checked here.
     */
    public int getGlobalSongQualityForText(){

        int  songQuality = getInt(SONG_QUALITY_GLOBAL);

        if (songQuality < SongQuality.FLAC.getQuaNum()) {

            songQuality = SongQuality.NORMAL.getQuaNum();

        }
        return songQuality;
    }

    /**
     * 获取当前歌曲格式（文字显示）
     */
    public int getCurrentSongQualityForText() {
        // Same lower-bound check as the global reader, applied to the current-song key.
        int songQuality = getInt(SONG_QUALITY_CURRENT);

        if (songQuality < SongQuality.FLAC.getQuaNum()) {

            songQuality = SongQuality.NORMAL.getQuaNum();

        }

        return songQuality;
    }

    /**
     * 保存是否是vip
     *
     * @param isVip
     */
    public void saveVip(boolean isVip) {
        final SharedPreferences.Editor editor = mPreferences.edit();

        editor.putBoolean(ISVIP, isVip);
        editor.apply();
    }

    /**
     * 获取是否是vip
     */
    public boolean getVip() {

        // Defaults to false when never saved.
        boolean isVip = mPreferences.getBoolean(ISVIP, false);

        return isVip;
    }

    public void saveIsCacheFinished(boolean value) {

        // Uses commit, so this call blocks until the flag is written.
        mPreferences.edit().putBoolean(CACHE_FINISHED, value).commit();

    }

    public boolean isCacheFinished() {
        return mPreferences.getBoolean(CACHE_FINISHED, false);

    }
    public void savePlayPosition(long value){
        // Uses commit; getPlayPosition returns 0 when nothing has been saved.
        mPreferences.edit().putLong("play_position",value).commit();
    }
    public long getPlayPosition(){
        return mPreferences.getLong("play_position",0);
    }

    //获取当前歌曲品质
    public int getCurrentSongQuality() {

        // Resolves AUTO_CHOOSE exactly as getGlobalSongQuality does, but starting from the
        // current-song value.
        int songQuality = getCurrentSongQualityForText();


        if (songQuality == SongQuality.AUTO_CHOOSE.getQuaNum()) {

            if (NetworkUtils.isConnectInternet(mContext) && NetworkUtils.isConnectWifi
                    (mContext)) {

                songQuality = SongQuality.FLAC.getQuaNum();

            } else {

                songQuality = SongQuality.NORMAL.getQuaNum();
            }
        }

        return songQuality;
    }

    public boolean saveCurrentSongQuality(int songQuality) {
        // Same clamping as saveGlobalSongQuality, stored under the current-song key.
        if (songQuality < SongQuality.FLAC.getQuaNum()) {

            songQuality = SongQuality.NORMAL.getQuaNum();

        } else if (songQuality > SongQuality.RINGTONE.getQuaNum()) {

            songQuality = SongQuality.NORMAL.getQuaNum();
        }

        return saveInt(SONG_QUALITY_CURRENT, songQuality);
    }

    /**
     * Keys for the playback-state flags below; each reads as false until it is saved.
     */
    private static final String IS_PLAYING_RING = "ring_playing";
    private static final String IS_PLAYING_SONG = "song_playing";
    private static final String NOT_WIFI_PLAY = "not_wifi_play";
    public boolean isCrbtPlaying(){
        return mPreferences.getBoolean(IS_PLAYING_RING,false);
    }

    public boolean shouldSongPlaying(){
        return mPreferences.getBoolean(IS_PLAYING_SONG,false);

    }

    public void saveCrbtShouldPlaying(boolean isPlayed){
        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_PLAYING_RING,isPlayed );
        editor.apply();
    }

    public void saveSongShouldPlaying(boolean isPlayed){
        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(IS_PLAYING_SONG,isPlayed );
        editor.apply();
    }

    public void saveNotWifiPLay(boolean playNotWifi){
        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(NOT_WIFI_PLAY,playNotWifi );
        editor.apply();
    }

    public boolean getNotWifiPlay(){
        return mPreferences.getBoolean(NOT_WIFI_PLAY,false);
    }

    public boolean getFirstRecordNotWifi(){
        // Defaults to false when never saved.
        return mPreferences.getBoolean(FIRST_RECORD_NOT_WIFI,false);
    }

    public void saveFirstRecordNotWifi(boolean isNotWifi){
        final SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(FIRST_RECORD_NOT_WIFI,isNotWifi );
        editor.apply();
    }
}
