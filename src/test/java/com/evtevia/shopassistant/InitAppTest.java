/*
 * Checks what InitApp does at start and around activities: the reset of per-run preferences, the
 * update prompt on a return from the background, one badge broadcast per activity, the delayed
 * push bind, the captcha URL and the crash file.
 */
package com.evtevia.shopassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.evtevia.shopassistant.push.base.Pusher;
import com.evtevia.shopassistant.standin.ShopBackend;
import com.evtevia.shopassistant.utils.SpManager;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class InitAppTest extends AppTestCase {
    @Test
    public void startResetsLastRunsStateAndSetsUpToasty() throws Exception {
        // Each value is set away from its start value, so the asserts after the restart prove that
        // onCreate reset it.
        SpManager.putBoolean("update_hint", true);
        SpManager.putString("goodsKey", "shoes");
        SpManager.putString("goods_cate_ids", "1,2");
        SpManager.putBoolean("inChat", true);
        Toasty.infoColor = 0;
        restart();
        assertFalse(SpManager.getBoolean("update_hint"));
        assertFalse(SpManager.getBoolean("inChat"));
        // Reading with a null default shows that the keys are set to an empty string rather than
        // removed.
        assertEquals("", app.getSharedPreferences("shop_assistant", 0).getString("goodsKey", null));
        assertEquals("", app.getSharedPreferences("shop_assistant", 0).getString("goods_cate_ids", null));
        // Toasty.infoColor was zeroed above, so matching the resource color proves that onCreate
        // configures Toasty.
        assertEquals(app.getColor(R.color.toasty_info), Toasty.infoColor);
    }

    @Test
    public void returnFromBackgroundPromptsOnceForANewerVersion() throws Exception {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // From one activity to another is no return from the background.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        // Stopping the first activity while the second is still resumed keeps the app in the
        // foreground, so no prompt may appear.
        first.pause().stop();
        assertNull(promptAfterCalls());

        // Stopping and restarting the last visible activity is the return from the background that
        // triggers the version check against remote version 8.
        second.pause().stop().restart();
        AlertDialog prompt = promptAfterCalls();
        assertNotNull(prompt);
        assertTrue(shadowOf(prompt).getMessage().toString().contains(FILE));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(second.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(FILE, download.getDataString());

        // reset forgets the earlier dialog, so the next null means no new prompt; the update_hint
        // written by the first prompt suppresses it.
        ShadowAlertDialog.reset();
        second.pause().stop().restart();
        assertNull(promptAfterCalls());
    }

    @Test
    public void versionSevenIsNoUpdate() throws Exception {
        backend.stop();
        // A backend reporting version 7 gives a reply that must not count as newer.
        backend = new ShopBackend(7, FILE).start();
        Robolectric.buildActivity(Activity.class).setup().pause().stop().restart();
        assertNull(promptAfterCalls());
        // The flag stays false because it is written only when a prompt is shown.
        assertFalse(SpManager.getBoolean("update_hint"));
    }

    @Test
    public void everyActivityStartSendsTheBadgeCount() {
        // A count of 5 is written straight into the file that SpManager reads, so the broadcasts
        // must carry 5.
        app.getSharedPreferences("shop_assistant", 0).edit().putInt("badge_count", 5).apply();
        Robolectric.buildActivity(Activity.class).setup();
        Robolectric.buildActivity(Activity.class).setup();
        List<Intent> badges = shadowOf(app).getBroadcastIntents();
        // Two activity starts give exactly two broadcasts, so nothing else broadcasts during
        // setup.
        assertEquals(2, badges.size());
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badges.get(1).getAction());
        assertEquals(5, badges.get(1).getIntExtra("badge_count", -1));
        assertEquals(app.getPackageName(), badges.get(1).getStringExtra("badge_count_package_name"));
    }

    /**
     * Counts the calls instead of reaching a push service.
     */
    static class RecordingPusher implements Pusher {
        int inits;
        int binds;

        @Override
        public void init(Context context) {
            inits++;
        }

        @Override
        public void bindAlias(Context context, BindCallback callback) {
            binds++;
        }
    }

    @Test
    public void storedPushAliasIsBoundAgainThirtySecondsAfterStart() throws Exception {
        RecordingPusher pusher = new RecordingPusher();
        // Set before the restart so that the init asserted below reaches this pusher.
        InitApp.pusher = pusher;
        restart();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(1, pusher.inits);
        // With no stored alias nothing is bound, even well past 30 seconds.
        assertEquals(0, pusher.binds);

        SpManager.putString("push_alias", "member-42");
        restart();
        // idleFor moves the clock forward from where it stands: 29 s leaves the bind pending, and
        // one more second reaches 30 s and runs it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertEquals(0, pusher.binds);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, pusher.binds);
    }

    @Test
    public void captchaUrlCarriesTheStoredSessionId() {
        SpManager.putString("session_id", "abc123");
        // The URL must end with the stored session id and a numeric time parameter, after the
        // other query arguments.
        assertTrue(Config.captchaUrl().matches(
                "https://user\\.mall\\.example/utility/captcha/get\\?.*&session-id=abc123&time=\\d+"));
    }

    @Test
    public void uncaughtExceptionLeavesACrashFile() {
        // Calling the installed default handler directly mimics a crash without throwing on a
        // thread.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File[] crashes = new File(app.getExternalCacheDir(), "crash").listFiles();
        assertNotNull(crashes);
        assertEquals(1, crashes.length);
    }
}
