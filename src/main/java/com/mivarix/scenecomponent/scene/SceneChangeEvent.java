/*
 * Event object that carries one selected song board entry; the constructor sets the scene, and the
 * setter can replace it later.
 */
package com.mivarix.scenecomponent.scene;

import android.changker.com.commoncomponent.bean.DynamicSongBoardList;

public class SceneChangeEvent {
    public SceneChangeEvent(DynamicSongBoardList.SongboardlistBean scene) {
        this.scene = scene;
    }

    private DynamicSongBoardList.SongboardlistBean scene;

    public DynamicSongBoardList.SongboardlistBean getScene() {
        return scene;
    }

    public void setScene(DynamicSongBoardList.SongboardlistBean scene) {
        this.scene = scene;
    }
}
