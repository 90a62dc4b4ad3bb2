/*
 * Shows the update dialog and records that it was shown, so that the caller can avoid prompting
 * twice in one run.
 */
package com.evtevia.shopassistant.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.evtevia.shopassistant.R;

public class PromptManager {
    /**
     * Tells of a new version; its update button opens the file's address. Only a prompt that is
     * not forced can be put off. Once shown, InitApp does not check again until the next start.
     */
    public static void showUpdatePrompt(Activity activity, String file, boolean force) {
        // setCancelable(!force) keeps back presses and outside taps from closing a forced prompt,
        // and such a prompt also gets no later button.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(activity.getString(R.string.update_message, file))
                .setCancelable(!force)
                .setPositiveButton(R.string.update_now, (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(file))));
        if (!force) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        builder.show();
        // The flag is written whether or not the user updates; a new start resets it to false.
        SpManager.putBoolean("update_hint", true);
    }
}
