/*
 * Robolectric tests that start App and check its start-up, the ad SDK's channel choice, the ad
 * dialog flag, log reporting and the serial executor. The stub SDKs write what they receive to the
 * Android log, so the tests read ShadowLog by tag instead of calling real services. Each test gets
 * a fresh App whose onCreate has already run, but GmAdInitializer.initialized is static, so it is
 * cleared after every test.
 */
package com.hfkja.optimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.sen.basic.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import app.ads.AdDialogTracker;
import app.ads.GmAdInitializer;
import app.logreport.LogReporter;
import app.logreport.SingleThreadUtil;
import utils.DateUtil;
import utils.PreferenceHelper;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Every test's App runs GmAdInitializer, whose flag outlives the test. */
    @After
    public void resetAdSdk() {
        GmAdInitializer.initialized = false;
    }

    /**
     * Messages logged under one tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Throws IndexOutOfBoundsException when nothing was logged under the tag.
     */
    private static String lastLog(String tag) {
        List<String> logs = logs(tag);
        return logs.get(logs.size() - 1);
    }

    @Test
    public void startSetsUpAdSdkAndLogReporting() {
        assertTrue(app instanceof App);
        assertSame(app, BaseApplication.appContext);
        assertSame(app, App.Companion.getContext());
        // A fresh install has no natural status stored, and the start-up init still reported
        // channel=natural.
        assertTrue(lastLog("GMMediationAdSdk").contains("appName=" + app.getString(R.string.app_name) + " channel=natural"));
        // Empty preferences make the first init report start=true.
        assertTrue(lastLog("LogReport").startsWith("start=true"));
    }

    @Test
    public void adSdkChannelFollowsNaturalStatusAndInitializesOnce() {
        // The ad SDK log is expected to give this android_id as publisherDid.
        Settings.System.putString(app.getContentResolver(), "android_id", "device-1");
        PreferenceHelper.put(app, "xyqlrad_natural_status", "0");
        GmAdInitializer.initialized = false;
        GmAdInitializer.initSdk(app);
        GmAdInitializer.init(app);
        // The start-up run already logged once, so a count of 2 means only one of the two calls
        // above reached the SDK after the flag was cleared.
        assertEquals(2, logs("GMMediationAdSdk").size());
        assertTrue(lastLog("GMMediationAdSdk").endsWith("channel=unnatural publisherDid=device-1"));

        PreferenceHelper.put(app, "xyqlrad_natural_status", "1");
        // Cleared again so that init runs once more and reads status 1.
        GmAdInitializer.initialized = false;
        GmAdInitializer.init(app);
        assertTrue(lastLog("GMMediationAdSdk").contains("channel=natural"));
    }

    @Test
    public void adDialogFlagFollowsFullScreenAdsOnly() {
        AdDialogTracker tracker = new AdDialogTracker();
        // close runs first each time, so each type is seen to turn the flag from false to true.
        for (String type : new String[]{"FullScreenVideoAd", "Splash", "RewardedVideo"}) {
            tracker.close();
            tracker.onAdShow(type);
            // The type is the assertion message, so a failure names the type that failed.
            assertEquals(type, true, PreferenceHelper.get(app, "xyqlout_dialog_show", false));
        }
        tracker.close();
        // A default of true means a false result was written by close, not read from a missing
        // key.
        assertEquals(false, PreferenceHelper.get(app, "xyqlout_dialog_show", true));
        tracker.onAdShow("Interstitial");
        // Lower-case splash does not count, so the type match is case-sensitive.
        tracker.onAdShow("splash");
        assertEquals(false, PreferenceHelper.get(app, "xyqlout_dialog_show", true));
    }

    @Test
    public void logReportingReportsStartOnlyOnFirstInit() {
        LogReporter.INSTANCE.init(app);
        // The second init in one install reports start=false with an empty oaid and the uuid
        // stored under xyqluser_uuid; the default ? would fail the check if no uuid had been
        // stored.
        assertTrue(lastLog("LogReport").startsWith("start=false oaid= uuid=" + PreferenceHelper.getString(app, "xyqluser_uuid", "?")));
        assertFalse(logs("LogReport").contains("timeLeave"));
    }

    @Test
    public void timeLeaveIsReportedOnceAndOnlyForAnotherDay() {
        // A register day of today gives no timeLeave on the next init.
        PreferenceHelper.put(app, "xyqluser_register_time", DateUtil.formatDate(System.currentTimeMillis()));
        LogReporter.INSTANCE.init(app);
        // An earlier day makes the next init report timeLeave, and the third init must not report
        // it again.
        PreferenceHelper.put(app, "xyqluser_register_time", "2000-01-01");
        LogReporter.INSTANCE.init(app);
        LogReporter.INSTANCE.init(app);
        assertEquals(1, logs("LogReport").stream().filter(msg -> msg.startsWith("timeLeave")).count());
        // Order: 0 is start=true from start-up, 1 is start=false from the first init here, and 2
        // start=false then 3 timeLeave come from the second, so timeLeave follows start within one
        // init.
        assertTrue(logs("LogReport").get(3).startsWith("timeLeave"));
    }

    @Test
    public void adShowAndClickAreReportedWithEcpmInfoOnly() {
        // Clears the start-up logs so that only the reports below are counted.
        ShadowLog.reset();
        GMAdEcpmInfo info = new GMAdEcpmInfo("rit-1", "1234.5");
        LogReporter.INSTANCE.reportAdShow("Splash", info, "show-1");
        // preEcpm 1234.5 must come out as ecpm=12, a whole number on a smaller scale; changing
        // that conversion breaks this line.
        assertTrue(lastLog("LogReport").startsWith("adShow adType=Splash ritId=rit-1 extra= ecpm=12 showId=show-1"));
        LogReporter.INSTANCE.reportAdClick("Splash", info, "show-1");
        assertTrue(lastLog("LogReport").startsWith("adClick adType=Splash ritId=rit-1 extra= showId=show-1"));
        // With null ecpm info neither call reports anything, so the count stays at the two above.
        LogReporter.INSTANCE.reportAdShow("Splash", null, "show-2");
        LogReporter.INSTANCE.reportAdClick("Splash", null, "show-2");
        assertEquals(2, logs("LogReport").size());
    }

    @Test(expected = NumberFormatException.class)
    public void nonNumericEcpmThrows() {
        // A non-numeric preEcpm makes parsing throw, and reportAdShow does not catch it.
        LogReporter.INSTANCE.reportAdShow("Splash", new GMAdEcpmInfo("rit-1", "n/a"), "show-1");
    }

    @Test
    public void serialExecutorRunsTasksInOrderOnOneThread() throws Exception {
        SingleThreadUtil util = SingleThreadUtil.Companion.getInstance();
        // getInstance returns one shared instance, and that instance has one executor.
        assertSame(util, SingleThreadUtil.Companion.getInstance());
        ExecutorService executor = util.getExecutor();
        assertSame(executor, SingleThreadUtil.Companion.getInstance().getExecutor());
        List<String> runs = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            int index = i;
            executor.execute(() -> {
                try {
                    // Earlier tasks sleep longer (5 ms down to 1 ms), so tasks run in parallel
                    // would finish out of order.
                    Thread.sleep(5 - index);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Only the executor's thread adds to this list, and the wait below happens before
                // the list is read.
                runs.add(index + ":" + Thread.currentThread().getName());
            });
        }
        // A no-op submitted last finishes only after the five before it when tasks run in order,
        // so this waits up to 5 s for all of them.
        executor.submit(() -> null).get(5, TimeUnit.SECONDS);
        assertEquals(5, runs.size());
        // Drops the "i:" prefix, which is two characters for indexes 0 to 4, and leaves the thread
        // name.
        String thread = runs.get(0).substring(2);
        for (int i = 0; i < 5; i++) {
            assertEquals(i + ":" + thread, runs.get(i));
        }
    }
}
