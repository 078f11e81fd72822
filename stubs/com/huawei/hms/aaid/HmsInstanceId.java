// Stand-in for Huawei's HMS push SDK and server: the token is computed from app id, scope and package.
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws Exception {
        if (TextUtils.isEmpty(appId)) {
            throw new Exception("app id is empty");
        }
        return UUID.nameUUIDFromBytes((appId + scope + context.getPackageName()).getBytes()).toString();
    }
}
