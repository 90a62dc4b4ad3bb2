/*
 * Builds the Pusher that the app uses, a new instance on every call.
 */
package com.evtevia.shopassistant.push.base;

import com.evtevia.shopassistant.push.standin.StandInPusher;

public class PusherFactory {
    public static Pusher create() {
        return new StandInPusher();
    }
}
