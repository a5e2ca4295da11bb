/*
 * Four independent switches held in AtomicBoolean fields; the references are final, so callers
 * change only the values, which are visible across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Per-group tracing switches, all off by default. */
public final class TracingFlags {
    public static final AtomicBoolean firstGroupEnabled = new AtomicBoolean();
    public static final AtomicBoolean secondGroupEnabled = new AtomicBoolean();
    public static final AtomicBoolean thirdGroupEnabled = new AtomicBoolean();
    public static final AtomicBoolean singleTypeEnabled = new AtomicBoolean();
}
