/*
 * Starts MessageService when the device finishes booting, when the user unlocks the device, or on
 * the app's own "com.mivarix.mine.message" action. Any other action is ignored.
 */
package com.mivarix.mine.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.BOOT_COMPLETED".equals(intent
                .getAction())) {
            startMessageService(context);
        }
        if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
            startMessageService(context);
        }
        if ("com.mivarix.mine.message".equals(intent.getAction())) {
            startMessageService(context);
        }
    }

    private void startMessageService(Context context) {
        // Each matching broadcast calls startService. A service that is already running gets
        // another start request rather than a second instance.
        context.startService(new Intent(context, MessageService.class));
    }
}
