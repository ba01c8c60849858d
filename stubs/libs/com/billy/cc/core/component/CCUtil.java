/* Stand-in for the CC component-call library (not served by any registry): only what this app calls. */
package com.billy.cc.core.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Map;

/** Opens a component's screen for a call, handing on the call id and the call's parameters. */
public class CCUtil {
    /** The extra that carries the call id; the screen answers the call with CC.sendCCResult. */
    public static final String EXTRA_KEY_CALL_ID = "callId";

    public static Intent createNavigateIntent(CC cc, Class<? extends Activity> activityClass) {
        Context context = cc.getContext();
        Intent intent = new Intent(context, activityClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Bundle extras = new Bundle();
        for (Map.Entry<String, Object> param : cc.getParams().entrySet()) {
            Object value = param.getValue();
            if (value instanceof Parcelable) {
                extras.putParcelable(param.getKey(), (Parcelable) value);
            } else if (value instanceof Serializable) {
                extras.putSerializable(param.getKey(), (Serializable) value);
            }
        }
        intent.putExtras(extras);
        intent.putExtra(EXTRA_KEY_CALL_ID, cc.getCallId());
        return intent;
    }

    public static void navigateTo(CC cc, Class<? extends Activity> activityClass) {
        cc.getContext().startActivity(createNavigateIntent(cc, activityClass));
    }
}
