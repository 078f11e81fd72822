// Stand-in for OPPO's HeyTap push SDK and server: the register id is computed from key, secret and package.
package com.heytap.msp.push;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static Context initContext;

    public static void init(Context context, boolean debug) {
        initContext = context;
    }

    /**
     * Only initContext is stored and the debug flag is ignored, and onRegister runs synchronously
     * inside this call, whereas the HeyTap SDK reports its result asynchronously after contacting
     * its server.
     */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (initContext == null || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onRegister(-2, null);
            return;
        }
        callback.onRegister(0, UUID.nameUUIDFromBytes((appKey + appSecret + context.getPackageName()).getBytes()).toString());
    }

    public static void requestNotificationPermission() {
        Log.i("HeytapPush", "requestNotificationPermission");
    }
}
