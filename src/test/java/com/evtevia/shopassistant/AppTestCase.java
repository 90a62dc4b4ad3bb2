/*
 * Base for Robolectric tests: a local ShopBackend starts before each test, and the statics that
 * would outlive a test are reset after it. send and call drive an Observable to its end by idling
 * the main looper, because RxUtils posts replies there; received reads back the message the
 * backend echoes.
 */
package com.evtevia.shopassistant;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;
import com.easy.module.net.BaseResponse;
import com.evtevia.shopassistant.api.SimpleNetObserver;
import com.evtevia.shopassistant.standin.ShopBackend;

import io.reactivex.Observable;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * InitApp as Robolectric creates it from the manifest, with the backend stand-in answering the
 * fixed hosts (remote version 8).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static final String FILE = "https://api.shop.example/download/shopassistant.apk";
    protected final InitApp app = (InitApp) RuntimeEnvironment.getApplication();
    protected ShopBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = new ShopBackend(8, FILE).start();
    }

    @After
    public void resetStatics() throws Exception {
        backend.stop();
        resetGlideTagId();
        // InitApp.pusher is static, so a RecordingPusher set by one test would otherwise leak into
        // the next start.
        InitApp.pusher = null;
    }

    /** Robolectric runs onCreate for each test; Glide lets its tag id be set once a process. */
    private static void resetGlideTagId() throws Exception {
        Field tagId = ViewTarget.class.getDeclaredField("tagId");
        tagId.setAccessible(true);
        tagId.set(null, null);
    }

    /** Runs onCreate once more, as a new process start would. */
    protected void restart() throws Exception {
        resetGlideTagId();
        // Calling onCreate again runs every start step on the same application object and the same
        // preference files.
        app.onCreate();
    }

    public static class Recorder<T> extends SimpleNetObserver<T> {
        public T data;
        public Throwable error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            super.onError(e);
        }
    }

    /** Subscribes and runs the main looper until the call has ended. */
    protected <T> Recorder<T> send(Observable<T> call) throws InterruptedException {
        Recorder<T> recorder = new Recorder<>();
        call.subscribe(recorder);
        // The 30-second limit ends the wait even when no reply comes; the recorder then holds
        // neither data nor an error.
        long end = System.currentTimeMillis() + 30000;
        while (recorder.data == null && recorder.error == null && System.currentTimeMillis() < end) {
            // Replies come through observeOn the main thread, which Robolectric's paused looper
            // runs only when idled; the sleep gives the io thread time to work.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return recorder;
    }

    protected <T> T call(Observable<T> call) throws InterruptedException {
        Recorder<T> recorder = send(call);
        if (recorder.error != null) {
            throw new AssertionError(recorder.error);
        }
        // Fails when send timed out with neither a reply nor an error.
        assertNotNull("no reply", recorder.data);
        return recorder.data;
    }

    /** Runs the main looper long enough for a local call to come back, then the latest prompt. */
    protected AlertDialog promptAfterCalls() throws InterruptedException {
        // At most 100 rounds of 20 ms, about two seconds; a null result means no dialog appeared,
        // which the tests use to assert that there was no prompt.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** What the backend says it received. */
    protected String received(Observable<? extends BaseResponse> call) throws InterruptedException {
        // call fails the test on a nonzero error, so only the message of a successful reply is
        // returned.
        return call(call).getMessage();
    }
}
