/*
 * The AtomicBoolean starts false and can be claimed atomically across threads.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Shared by fetchers so that only the first starts a fetch. */
public final class FetchState {
    public final AtomicBoolean started = new AtomicBoolean();
}
