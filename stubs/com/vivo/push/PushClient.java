// Stand-in for vivo's push SDK and server: the register id is computed from the package once push is on.
package com.vivo.push;

import android.content.Context;

import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    private static PushClient instance;
    private final Context context;
    private boolean initialized;
    private String regId;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null || instance.context != context) {
            instance = new PushClient(context);
        }
        return instance;
    }

    /**
     * This stub never throws, unlike the vivo SDK, which throws VivoPushException when the app's
     * push configuration is missing.
     */
    public void initialize() throws VivoPushException {
        initialized = true;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (!initialized) {
            listener.onStateChanged(101);
            return;
        }
        regId = UUID.nameUUIDFromBytes(("vivo" + context.getPackageName()).getBytes()).toString();
        listener.onStateChanged(0);
    }

    public String getRegId() {
        return regId;
    }
}
