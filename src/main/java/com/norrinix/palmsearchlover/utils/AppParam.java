/*
 * Holds the push credentials for each device vendor as mutable static strings, read by PushUtils
 * when it registers with the Xiaomi, OPPO and Meizu push SDKs.
 */
package com.norrinix.palmsearchlover.utils;

/**
 * 厂商apikey
 */
public class AppParam {

    public static String xiaomi_appId = "YOUR_XIAOMI_APP_ID";
    public static String xiaomi_appKey = "YOUR_XIAOMI_APP_KEY";
    public static String oppo_appId = "YOUR_OPPO_APP_ID";
    public static String oppo_appKey = "YOUR_OPPO_APP_KEY";
    public static String oppo_appSecret = "YOUR_OPPO_APP_SECRET";
    public static String meizu_appId = "YOUR_MEIZU_APP_ID";
    public static String meizu_appKey = "YOUR_MEIZU_APP_KEY";
}
