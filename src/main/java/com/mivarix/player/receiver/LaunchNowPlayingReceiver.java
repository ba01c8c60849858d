/*
 * A broadcast receiver whose onReceive accepts any intent and does nothing with it.
 */
package com.mivarix.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class LaunchNowPlayingReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent inIntent) {
    }
}
