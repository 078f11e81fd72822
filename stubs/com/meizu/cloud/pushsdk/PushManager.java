// Stand-in for Meizu's push SDK and server: the push id is computed and logged, as no receiver takes it here.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    public static void register(Context context, String appId, String appKey) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.e("MeizuPush", "register refused: empty app id or key");
            return;
        }
        String pushId = UUID.nameUUIDFromBytes((appId + appKey + context.getPackageName()).getBytes()).toString();
        Log.i("MeizuPush", "registered " + appId + ", pushId " + pushId);
    }
}
