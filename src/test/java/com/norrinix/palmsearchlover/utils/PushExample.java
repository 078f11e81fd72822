/*
 * Runs the push flow once under Robolectric and prints what happens instead of asserting. It fakes
 * the device brand from a system property and subscribes itself on the default EventBus. It then
 * requests a token, sends a message, sets a launcher badge and prints the count the Huawei
 * launcher badge provider recorded. The latch lets a token arriving on another thread be printed
 * before the message is sent.
 */
package com.norrinix.palmsearchlover.utils;

import android.app.Application;

import com.huawei.android.launcher.LauncherBadgeProvider;
import com.norrinix.palmsearchlover.PushEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The app's part: mvn test -Dtest=PushExample -Dbrand=oppo [-Dmessage=...] [-Dbadge=3] */
@RunWith(RobolectricTestRunner.class)
public class PushExample {
    /**
     * Released by the first token event; the sticky subscription would also deliver a token event
     * already posted before register.
     */
    private final CountDownLatch token = new CountDownLatch(1);

    @Subscribe(sticky = true)
    public void onEvent(PushEvent event) {
        System.out.println("PushEvent " + event.getType() + ": " + event.getValue() + " (" + event.getBrand() + ")");
        if ("token".equals(event.getType())) {
            token.countDown();
        }
    }

    @Test
    public void run() throws Exception {
        String brand = System.getProperty("brand", "huawei");
        // Brand and manufacturer are set to the same value, because the brand checks can match on
        // either one; PushUtilsTest shows nova counting as Huawei through the manufacturer alone.
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(brand);
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);

        PushUtils.getToken(app);
        // The result of await is ignored, so a token that never arrives only delays the run by
        // three seconds and doesn't fail it.
        token.await(3, TimeUnit.SECONDS);
        PushUtils.receiveMessage(System.getProperty("message", "hello from the push service"));

        // setBadget leaves no badge until the app has a launcher activity, so this must come
        // before the badge call.
        PushUtilsTest.addLauncherActivity(app);
        LauncherBadgeProvider launcher = Robolectric.setupContentProvider(LauncherBadgeProvider.class, "com.huawei.android.launcher.settings");
        // Integer.getInteger falls back to 3 when the badge property is missing or not a number.
        PushUtils.setBadget(app, Integer.getInteger("badge", 3));
        System.out.println("launcher badge: " + launcher.getBadge(app.getPackageName(), "MainActivity"));
    }
}
