package com.mivarix.android.videocomponent.main.custommedia;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The players' media engine. It was to be ijkplayer, which no registry serves; it plays through
 * the platform's android.media.MediaPlayer, the engine Jzvd ships (prepared on its own handler
 * thread once the player's surface is there, events handed back to the player on the main thread).
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
