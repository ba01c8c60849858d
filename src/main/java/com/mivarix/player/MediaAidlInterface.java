/*
 * Defines the calls the screens make on the playback service and the binder base class its stub
 * extends. Stub attaches itself under DESCRIPTOR, so queryLocalInterface on that same binder finds
 * the stub, and asInterface hands it back typed as this interface; every method then runs as a
 * plain call on the service object. The getters return the queue, the current song and the play
 * state, the setters change queue, modes and position, and a separate group drives the ring-back
 * preview player.
 */
package com.mivarix.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.mivarix.player.bean.MusicTrack;

import java.util.Map;

/**
 * The playback service's interface (MediaService), in the form aidl gives an interface: the
 * methods, and a Stub that the service extends and that turns the binder it hands out back into
 * this interface. The service runs in the app's own process (the manifest gives it no
 * android:process), so a bound binder is always the service's own Stub and is used directly.
 */
public interface MediaAidlInterface extends IInterface {

    abstract class Stub extends Binder implements MediaAidlInterface {
        /**
         * The key used by both attachInterface and queryLocalInterface; the two must match or
         * asInterface returns null.
         */
        private static final String DESCRIPTOR = "com.mivarix.player.MediaAidlInterface";

        public Stub() {
            // Registers this object as its own binder's local interface, which is what asInterface
            // later finds.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * The interface behind a binder the service returned; null for a null binder or one that
         * is not the service's (nothing outside this process binds to it).
         */
        public static MediaAidlInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Gives the interface attached under DESCRIPTOR in this process; a binder from
            // elsewhere, or one attached under another key, yields null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof MediaAidlInterface) {
                return (MediaAidlInterface) iin;
            }
            return null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder.
            return this;
        }
    }

    long duration() throws RemoteException;

    /**
     * action chooses where the songs go (the service's NEXT or LAST); infos maps each song id to
     * its MusicInfo.
     */
    void enqueue(long[] list, Map infos, int action) throws RemoteException;

    void exit() throws RemoteException;

    long getAlbumId() throws RemoteException;

    String getAlbumName() throws RemoteException;

    String getAlbumPath() throws RemoteException;

    /**
     * One album path per queued song, in queue order.
     */
    String[] getAlbumPathtAll() throws RemoteException;

    long getArtistId() throws RemoteException;

    String getArtistName() throws RemoteException;

    long getAudioId() throws RemoteException;

    int getAudioSessionId() throws RemoteException;

    int getCurrentPlayPosition() throws RemoteException;

    MusicTrack getCurrentTrack() throws RemoteException;

    void getLrc(long id) throws RemoteException;

    long getNextAudioId() throws RemoteException;

    String getPath() throws RemoteException;

    Map getPlayinfos() throws RemoteException;

    boolean getPrepared(int player) throws RemoteException;

    long getPreviousAudioId() throws RemoteException;

    long[] getQueue() throws RemoteException;

    int[] getQueueHistoryList() throws RemoteException;

    int getQueueHistoryPosition(int position) throws RemoteException;

    int getQueueHistorySize() throws RemoteException;

    long getQueueItemAtPosition(int position) throws RemoteException;

    int getQueuePosition() throws RemoteException;

    int getQueueSize() throws RemoteException;

    int getRepeatMode() throws RemoteException;

    int getShuffleMode() throws RemoteException;

    MusicTrack getTrack(int index) throws RemoteException;

    String getTrackName() throws RemoteException;

    boolean isBufferring() throws RemoteException;

    boolean isCached() throws RemoteException;

    boolean isCrbtPlaying() throws RemoteException;

    boolean isFavorite() throws RemoteException;

    boolean isPlaying() throws RemoteException;

    boolean isTrackLocal() throws RemoteException;

    void moveQueueItem(int from, int to) throws RemoteException;

    void next() throws RemoteException;

    void nextSongToPlay(long[] list, Map infos) throws RemoteException;

    /**
     * Replaces the whole queue; a position below 0 lets the service pick the first song, or a
     * random one when shuffling.
     */
    void open(Map infos, long[] list, int position) throws RemoteException;

    void pause() throws RemoteException;

    void pauseCrbtPlayer() throws RemoteException;

    void play() throws RemoteException;

    /**
     * crbtId is read as a number; position is where the preview starts, in milliseconds.
     */
    void playCrbt(String path, String crbtId, int position) throws RemoteException;

    void playPosition(int position) throws RemoteException;

    void playSong(long id) throws RemoteException;

    long position() throws RemoteException;

    int removeTrack(long id) throws RemoteException;

    boolean removeTrackAtPosition(long id, int position) throws RemoteException;

    int removeTracks(int first, int last) throws RemoteException;

    /**
     * Reopens the current song where it was; the quality used is the one read from the
     * listening-quality preference.
     */
    void resetQuatype(int quality) throws RemoteException;

    int secondPosition() throws RemoteException;

    long seek(long position) throws RemoteException;

    /**
     * Moves from the current position by deltaInMs; the service clamps the result to the song's
     * length.
     */
    void seekRelative(long deltaInMs) throws RemoteException;

    /**
     * Asks the service to hold a seek to seekPosition until buffering reaches it.
     */
    void setBufferring(boolean buffering, long seekPosition) throws RemoteException;

    boolean setFavorite(boolean favorite) throws RemoteException;

    void setLockscreenAlbumArt(boolean enabled) throws RemoteException;

    void setQueuePosition(int index) throws RemoteException;

    void setRepeatMode(int repeatmode) throws RemoteException;

    void setShuffleMode(int shufflemode) throws RemoteException;

    void stop() throws RemoteException;

    void stopCrbtPlayer() throws RemoteException;

    /**
     * A later call replaces an earlier timer.
     */
    void timing(int minutes) throws RemoteException;
}
