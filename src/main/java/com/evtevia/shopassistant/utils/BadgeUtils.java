/*
 * Builds and sends one badge broadcast per call, carrying the stored count and this package's name
 * so that a receiver knows which app the count belongs to.
 */
package com.evtevia.shopassistant.utils;

import android.content.Context;
import android.content.Intent;

public class BadgeUtils {
    /**
     * Sends the launcher the unread count kept under badge_count (0 when none).
     */
    public static void updateBadge(Context context) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", SpManager.getInt("badge_count"));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
