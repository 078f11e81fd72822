// Stand-in for Huawei's AppGallery Connect SDK: reads agconnect-services.json from the class path.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;

public class AGConnectServicesConfig {
    private final JSONObject json;

    private AGConnectServicesConfig(JSONObject json) {
        this.json = json;
    }

    /**
     * The context argument is ignored here; the real SDK reads agconnect-services.json from the
     * app's assets through that context.
     */
    public static AGConnectServicesConfig fromContext(Context context) throws Exception {
        try (InputStream in = AGConnectServicesConfig.class.getResourceAsStream("/agconnect-services.json")) {
            return new AGConnectServicesConfig(new JSONObject(new String(in.readAllBytes(), "UTF-8")));
        }
    }

    /** A slash path such as "client/app_id"; null when it isn't there. */
    public String getString(String path) {
        JSONObject node = json;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1 && node != null; i++) {
            node = node.optJSONObject(keys[i]);
        }
        return node == null ? null : node.optString(keys[keys.length - 1], null);
    }
}
