// Stand-in for the lorvirex analytics agent: every call does nothing.
package com.lorvirex;

import android.content.Context;

public class TrackAgent {
    private static final TrackAgent instance = new TrackAgent();

    public static TrackAgent currentEvent() {
        return instance;
    }

    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }
}
