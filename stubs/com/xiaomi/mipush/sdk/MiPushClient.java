// Stand-in for Xiaomi's MiPush SDK and server: the register id is computed and logged, as no receiver takes it here.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.e("MiPushClient", "register refused: empty app id or key");
            return;
        }
        String regId = UUID.nameUUIDFromBytes((appId + appKey + context.getPackageName()).getBytes()).toString();
        Log.i("MiPushClient", "registered " + appId + ", regId " + regId);
    }
}
