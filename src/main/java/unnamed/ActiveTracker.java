/*
 * Records, for one request type, when tracing began and the code and id reported later.
 * NoOpTracker takes the same calls when tracing is off.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

/** Keeps the start time, code and id of a traced request of the given type. */
public final class ActiveTracker implements Tracker {
    public final Context context;
    public final int type;
    /**
     * Stays -1 until start is called, which no elapsedRealtime reading can equal.
     */
    public long startTime = -1;
    public int code;
    public String id;

    public ActiveTracker(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }
}
