/*
 * Walks through one start of the app and prints each step: the application class, the echo of a
 * login-init call, an activity taken through the background, and the update prompt if there is
 * one.
 */
package com.evtevia.shopassistant;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.evtevia.shopassistant.api.AccountServiceApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start on its host here, Robolectric (see README): InitApp comes up from the manifest,
 * an activity opens, the app goes to the background and back, and what it did is printed.
 * Not part of the test run.
 */
public class StartApp extends AppTestCase {
    @Test
    public void start() throws Exception {
        System.out.println("== InitApp started: " + app.getClass().getName());
        System.out.println("== a call: " + received(AccountServiceApi.getLoginInit()));
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        System.out.println("== activity opened; to the background and back");
        // Pausing, stopping and restarting the only activity counts as a return from the
        // background.
        activity.pause().stop().restart();
        // promptAfterCalls waits about two seconds for the version reply and its dialog.
        AlertDialog prompt = promptAfterCalls();
        System.out.println(prompt == null ? "== no update prompt" : "== update prompt: "
                + shadowOf(prompt).getTitle() + ": " + shadowOf(prompt).getMessage());
    }
}
