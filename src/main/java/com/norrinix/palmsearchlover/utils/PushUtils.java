/*
 * Chooses a push SDK from the device brand and manufacturer, starts registration off the caller's
 * thread, and hands the resulting token and incoming messages to the default EventBus as PushEvent
 * objects. getToken checks isHauwei first and then switches on the lower-cased brand. The Huawei,
 * vivo and OPPO paths reach sendGetTokenBroadCast, either directly or through an SDK callback. The
 * Xiaomi and Meizu paths only start registration here. The remaining helpers are brand checks and
 * a launcher badge setter for Huawei devices.
 */
package com.norrinix.palmsearchlover.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.norrinix.palmsearchlover.PushEvent;
import com.meizu.cloud.pushsdk.PushManager;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.vivo.push.util.VivoPushException;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushUtils {
    private static final String TAG = "PushUtils";
    public static String initUri = "";
    /**
     * 初始化各个厂商的推送或通知
     */
    public static void getToken(final Context context) {
        // Each call starts a new thread, so the blocking getToken call in getHWToken and the SDK
        // init calls stay off the caller's thread; calling again registers again.
        new Thread() {
            @Override
            public void run() {
                // The manufacturer test inside isHauwei also catches Huawei-made devices whose
                // brand string is neither "huawei" nor "honor".
                if (PushUtils.isHauwei()) {
                    PushUtils.getHWToken(context);
                } else {
                    Log.i(TAG, "当前手机是：" + Build.BRAND.toLowerCase());
                    // A brand not listed here matches no case, so no SDK is registered and no
                    // token event is posted.
                    switch (Build.BRAND.toLowerCase()) {
                        case "huawei":
                        case "honor":
                            PushUtils.getHWToken(context);
                            break;
                        case "xiaomi":
                        case "redmi":
                            PushUtils.initXiaoMi(context);
                            break;
                        case "vivo":
                            PushUtils.initVivo(context);
                            break;
                        case "oppo":
                        case "oneplus":
                            Log.i("getToken", "当前手机是oppo 或者 oneplus");
                            try {
                                HeytapPushManager.init(context, true);
                                // The registration result arrives later through
                                // mPushCallback.onRegister, not as a return value.
                                HeytapPushManager.register(context, AppParam.oppo_appKey, AppParam.oppo_appSecret, mPushCallback);
                                HeytapPushManager.requestNotificationPermission();
                            } catch (Exception e) {
                                // Any exception is logged and swallowed, so no token event is
                                // posted for this device.
                                Log.i(TAG, "当前手机oppo_appKey是Exception：");
                                e.printStackTrace();
                            }
                            break;
                        case "meizu":
                            // No token is posted from this path.
                            PushManager.register(context, AppParam.meizu_appId, AppParam.meizu_appKey);
                            break;
                    }
                }
            }
        }.start();
    }

    /**
     * Only onRegister acts; the other callbacks do nothing.
     */
    private static ICallBackResultService mPushCallback = new ICallBackResultService() {
        @Override
        public void onRegister(int code, String registerId) {
            Log.i(TAG, "当前手机code是：" + code);
            Log.i(TAG, "当前手机onRegister是：" + registerId);
            // A code of 0 is treated as success; any other code is dropped after being logged.
            if (code == 0) {
                sendGetTokenBroadCast(registerId);
            }
        }

        @Override
        public void onUnRegister(int i) {

        }

        @Override
        public void onError(int i, String s) {

        }

        @Override
        public void onSetPushTime(int i, String s) {

        }

        @Override
        public void onGetPushStatus(int i, int i1) {

        }

        @Override
        public void onGetNotificationStatus(int i, int i1) {

        }
    };

    /**
     * 调起小米Sdk 获取 token
     */
    private static void initXiaoMi(final Context context) {
        Log.i(TAG, "initXiaoMi");
        // Registration goes ahead only when the current process is the app's main process.
        if (PushUtils.shouldInit(context)) {
            Log.i(TAG, "shouldInit");
            MiPushClient.registerPush(context.getApplicationContext(), AppParam.xiaomi_appId, AppParam.xiaomi_appKey);
        }
    }

    /**
     * 判断是否是主进程 防止重复初始化
     */
    private static boolean shouldInit(final Context context) {
        Log.i(TAG, "initXiaoMi");
        // The pid and process name of each running process are compared with this process and the
        // app's declared main process name. For example, a secondary process has a different name,
        // so it gets false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 调起VIVO获取TOKEN
     */
    private static void initVivo(final Context context) {
        // A failure to initialize is only printed; turnOnPush is still attempted afterwards.
        try {
            PushClient.getInstance(context.getApplicationContext()).initialize();
        } catch (VivoPushException e) {
            e.printStackTrace();
        }
        PushClient.getInstance(context.getApplicationContext()).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                Log.d("tanliang", " state= " + state);
                // The registration id is read and forwarded only when the state is 0.
                if (state == 0) {
                    String regId = PushClient.getInstance(context.getApplicationContext()).getRegId();
                    Log.d("PushApplication", " regId= " + regId);
                    sendGetTokenBroadCast(regId);
                }
            }
        });
    }

    public static void sendGetTokenBroadCast(String token) {
        // The event is posted sticky, so a subscriber that registers after the token arrives still
        // receives the latest token event. It carries "token", the token and the lower-cased
        // brand.
        EventBus.getDefault().postSticky(new PushEvent("token",token, Build.BRAND.toLowerCase()));
    }

    // 消息回调
    public static void receiveMessage(String message) {
        // This is a plain post, unlike the token event, so only subscribers registered at that
        // moment receive it.
        EventBus.getDefault().post(new PushEvent("message",message, Build.BRAND.toLowerCase()));
    }

    /**
     * 调起 华为SDK 获取 token
     */
    public static void getHWToken(final Context context) {
        String appId = "";
        try {
            // The app id comes from the AGConnect config key "client/app_id" and is passed with
            // the scope "HCM" to request the token synchronously.
            appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
            String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
            Log.i("TAG", "get token: " + token);

            // A null or empty token is not posted; any exception from config or token lookup is
            // logged and swallowed.
            if (!TextUtils.isEmpty(token)) {
                sendGetTokenBroadCast(token);
            }
        } catch (Exception e) {
            Log.e("TAG", "get token failed, " + e);
        }
    }

    /**
     * 华为手机 设置角标
     */
    public static void setBadget(Context context, int notifycount) {
        try {
            // Non-Huawei devices return without touching any badge.
            if (!isHauwei()) {
                return;
            }
            Bundle bundle = new Bundle();

            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            // The launch activity's class name identifies the app icon whose badge is changed.
            ComponentName componentName = intent.getComponent();

            String className = componentName.getClassName();
            bundle.putString("package", context.getPackageName());// 包名
            bundle.putString("class", className);// 类名
            // The count is capped at 99: 150 becomes 99, while 5 stays 5.
            bundle.putInt("badgenumber", notifycount > 99 ? 99
                    : notifycount);
            // Calls the launcher's badge provider with the method "change_badge" and the bundle of
            // package, class and count; any failure is caught and printed.
            context.getContentResolver().call(
                    Uri.parse("content://com.huawei.android.launcher.settings/"
                            + "badge/"), "change_badge", null, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断当前手机是不是华为手机
     */
    public static boolean isHauwei() {
        // Upper-casing makes the test case-insensitive: the manufacturer may contain HUAWEI, or
        // the brand may be exactly HUAWEI or HONOR.
        if (Build.MANUFACTURER.toUpperCase().contains("HUAWEI")
                || Build.BRAND.toUpperCase().equals("HUAWEI")
                || Build.BRAND.toUpperCase().equals("HONOR")) {             //判断当前手机是不是华为手机
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断当前手机是不是小米手机
     */
    public static boolean isXiaomi() {
        // Only the exact brand "xiaomi" matches, whereas getToken also sends "redmi" to the Xiaomi
        // SDK.
        if (Build.BRAND != null &&
                Build.BRAND.toLowerCase().equals("xiaomi"))
            return true;
        else
            return false;
    }

    /**
     * 判断当前手机是不是vivo
     */
    public static boolean isVIVO() {
        if (Build.BRAND != null &&
                Build.BRAND.toLowerCase().equals("vivo"))
            return true;
        else
            return false;
    }

    /**
     * 判断当前手机是不是OPPO
     */
    public static boolean isOPPO() {
        // Only the exact brand "oppo" matches, whereas getToken also sends "oneplus" to the OPPO
        // SDK.
        if (Build.BRAND != null &&
                Build.BRAND.toLowerCase().equals("oppo"))
            return true;
        else
            return false;
    }

    /**
     * 判断当前手机是不是魅族
     */
    public static boolean isMeizu() {
        if (Build.BRAND != null &&
                Build.BRAND.toLowerCase().equals("meizu"))
            return true;
        else
            return false;
    }
}
