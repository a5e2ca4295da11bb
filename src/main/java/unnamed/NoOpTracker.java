/*
 * Accepts and drops every call, so callers need no checks for whether tracing is on.
 */
package unnamed;

/** Used when tracing is off for a type: ignores every call. */
public final class NoOpTracker implements Tracker {
    public void start() {
    }

    public void setCode(int code) {
    }

    public void setId(String id) {
    }
}
