package cn.evrito.formhabits.fresco.instrumentation;

import android.os.SystemClock;

/**
 * Times one image request of a view and reports its start and outcome to the stats. Outcomes with
 * no started request are ignored.
 */
class Instrumentation {
    private String id;
    private ImageRequestStats stats;
    private long startTime = -1;

    void init(String id, ImageRequestStats stats) {
        this.id = id;
        this.stats = stats;
        startTime = -1;
    }

    void onStart() {
        if (stats == null) {
            return;
        }
        if (startTime != -1) {
            onCancellation();
        }
        startTime = SystemClock.elapsedRealtime();
        stats.recordSubmit();
    }

    void onSuccess() {
        if (stats != null && startTime != -1) {
            stats.recordSuccess(elapsed());
        }
    }

    void onFailure() {
        if (stats != null && startTime != -1) {
            stats.recordFailure(elapsed());
        }
    }

    void onCancellation() {
        if (stats != null && startTime != -1) {
            stats.recordCancellation(elapsed());
        }
    }

    private long elapsed() {
        long duration = SystemClock.elapsedRealtime() - startTime;
        startTime = -1;
        return duration;
    }
}
