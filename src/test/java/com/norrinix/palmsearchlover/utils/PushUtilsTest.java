/*
 * Robolectric tests for PushUtils that fake Build brand and manufacturer with ShadowBuild and then
 * call its static methods. Results are read from three places: sticky PushEvents on the default
 * EventBus, ShadowLog entries for vendors that only log their id, and the counts kept by the
 * launcher badge provider. Expected tokens are recomputed with id, which hashes the same joined
 * strings plus the package name as the vendor classes do. setUp clears sticky events and resets
 * the manufacturer, so each test starts from brand-only checks.
 */
package com.norrinix.palmsearchlover.utils;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.android.launcher.LauncherBadgeProvider;
import com.norrinix.palmsearchlover.PushEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PushUtilsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Keeps every PushEvent it receives, in order, as text; sticky=true makes register also hand
     * it the last sticky event already posted.
     */
    public static class Subscriber {
        final List<String> events = new ArrayList<>();

        @Subscribe(sticky = true)
        public void onEvent(PushEvent event) {
            events.add(text(event));
        }
    }

    private static String text(PushEvent event) {
        // A null event gives null, which is how getToken reports that no token event was posted;
        // type token, value abc and brand xiaomi give "token abc xiaomi".
        return event == null ? null : event.getType() + " " + event.getValue() + " " + event.getBrand();
    }

    private static Subscriber subscribe() {
        Subscriber subscriber = new Subscriber();
        // Subscribers are never unregistered here, so an earlier one still receives events posted
        // by later steps.
        EventBus.getDefault().register(subscriber);
        return subscriber;
    }

    /** getToken on the given brand; waits for the thread it starts and takes the sticky event. */
    private String getToken(String brand) throws InterruptedException {
        ShadowBuild.setBrand(brand);
        // Snapshot of live threads; any thread that shows up after getToken counts as one it
        // started and is joined for at most five seconds, so the sticky event is in place before
        // it is read.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        PushUtils.getToken(app);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(5000);
            }
        }
        // removeStickyEvent returns the token event and clears it, so the next call only sees a
        // token it posted itself.
        return text(EventBus.getDefault().removeStickyEvent(PushEvent.class));
    }

    private String id(String... parts) {
        // Name-based UUID over the joined parts followed by the package name; id("vivo") hashes
        // "vivo" plus the package, the same input PushClient uses.
        return UUID.nameUUIDFromBytes((String.join("", parts) + app.getPackageName()).getBytes()).toString();
    }

    @Before
    public void setUp() {
        // Sticky events outlive a test on the default bus; manufacturer unknown stops isHauwei
        // from matching on the manufacturer.
        EventBus.getDefault().removeAllStickyEvents();
        ShadowBuild.setManufacturer("unknown");
    }

    /**
     * The first subscriber gets both events live; one registered afterwards gets only the token,
     * so only the token is posted sticky. The brand XiaoMi comes back as xiaomi, in lower case.
     */
    @Test
    public void tokenEventIsStickyMessageEventIsNot() {
        ShadowBuild.setBrand("XiaoMi");
        Subscriber before = subscribe();
        PushUtils.sendGetTokenBroadCast("abc");
        PushUtils.receiveMessage("hello");
        assertEquals(asList("token abc xiaomi", "message hello xiaomi"), before.events);
        assertEquals(asList("token abc xiaomi"), subscribe().events);
    }

    /** isHauwei, isXiaomi, isVIVO, isOPPO, isMeizu as 1 or 0. */
    private static String checks(String brand) {
        ShadowBuild.setBrand(brand);
        String answers = "";
        // The array order fixes the digit positions as Huawei, Xiaomi, vivo, OPPO, Meizu; vivo
        // gives 00100.
        for (boolean check : new boolean[] {PushUtils.isHauwei(), PushUtils.isXiaomi(), PushUtils.isVIVO(), PushUtils.isOPPO(), PushUtils.isMeizu()}) {
            answers += check ? 1 : 0;
        }
        return answers;
    }

    @Test
    public void brandChecks() {
        // nova counts as Huawei only while the manufacturer is HUAWEI; Honor and huawei match on
        // the brand itself, and redmi matches none of the checks.
        ShadowBuild.setManufacturer("HUAWEI");
        assertEquals("10000", checks("nova"));
        ShadowBuild.setManufacturer("unknown");
        assertEquals("00000", checks("nova"));
        assertEquals("10000", checks("Honor"));
        assertEquals("10000", checks("huawei"));
        assertEquals("00000", checks("redmi"));
        assertEquals("01000", checks("Xiaomi"));
        assertEquals("00100", checks("vivo"));
        assertEquals("00010", checks("oppo"));
        assertEquals("00001", checks("meizu"));
    }

    @Test
    public void getTokenPostsTheVendorToken() throws Exception {
        // Huawei's expected token hashes the app id and scope HCM, as HmsInstanceId does; OnePlus
        // goes down the OPPO path with AppParam's key and secret; all three brands come back in
        // lower case.
        ShadowBuild.setManufacturer("HUAWEI");
        assertEquals("token " + id("YOUR_HUAWEI_APP_ID", "HCM") + " nova", getToken("Nova"));
        ShadowBuild.setManufacturer("unknown");
        assertEquals("token " + id("vivo") + " vivo", getToken("vivo"));
        assertEquals("token " + id(AppParam.oppo_appKey, AppParam.oppo_appSecret) + " oneplus", getToken("OnePlus"));
    }

    @Test
    public void getTokenRegistersXiaomiAndMeizuWithAppParam() throws Exception {
        // Xiaomi (here Redmi) and Meizu post no token event, so null is expected and the vendor's
        // exact log line proves registration used the AppParam id and key.
        assertNull(getToken("Redmi"));
        assertTrue(logged("MiPushClient", "registered " + AppParam.xiaomi_appId + ", regId " + id(AppParam.xiaomi_appId, AppParam.xiaomi_appKey)));
        assertNull(getToken("meizu"));
        assertTrue(logged("MeizuPush", "registered " + AppParam.meizu_appId + ", pushId " + id(AppParam.meizu_appId, AppParam.meizu_appKey)));
    }

    private static boolean logged(String tag, String msg) {
        // Matches the whole message, so any change to the vendor log wording fails these tests.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
    }

    @Test
    public void getTokenPostsNothingWithoutOppoKeyOrForOtherBrands() throws Exception {
        // oppo_appKey is a mutable static shared by all tests; finally puts it back even when the
        // assertion fails, or later OPPO tests would see an empty key.
        String key = AppParam.oppo_appKey;
        AppParam.oppo_appKey = "";
        try {
            assertNull(getToken("oppo"));
        } finally {
            AppParam.oppo_appKey = key;
        }
        // Logs are cleared so only the nokia call's entries count; allMatch also passes when
        // nothing was logged.
        ShadowLog.reset();
        assertNull(getToken("nokia"));
        assertTrue(ShadowLog.getLogs().stream().allMatch(item -> item.tag.equals("PushUtils")));
    }

    /** Gives the app the launcher activity "MainActivity" that getLaunchIntentForPackage finds. */
    static void addLauncherActivity(Application app) throws Exception {
        // getLaunchIntentForPackage needs both the activity and a MAIN/LAUNCHER filter;
        // addActivityIfNotPresent keeps repeated calls, from here and PushExample, harmless.
        ComponentName main = new ComponentName(app, "MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /**
     * The first setBadget runs before any launcher activity exists and must store nothing; 150 is
     * stored as 99; brand vivo leaves the earlier 99 untouched.
     */
    @Test
    public void setBadgetShowsCappedCountOnHuaweiOnly() throws Exception {
        LauncherBadgeProvider launcher = Robolectric.setupContentProvider(LauncherBadgeProvider.class, "com.huawei.android.launcher.settings");
        String pkg = app.getPackageName();
        ShadowBuild.setBrand("huawei");
        PushUtils.setBadget(app, 5);
        addLauncherActivity(app);
        assertNull(launcher.getBadge(pkg, "MainActivity"));
        PushUtils.setBadget(app, 5);
        assertEquals(5, (int) launcher.getBadge(pkg, "MainActivity"));
        PushUtils.setBadget(app, 150);
        assertEquals(99, (int) launcher.getBadge(pkg, "MainActivity"));
        ShadowBuild.setBrand("vivo");
        PushUtils.setBadget(app, 7);
        assertEquals(99, (int) launcher.getBadge(pkg, "MainActivity"));
    }
}
