/*
 * Wraps a Future and exposes only a blocking get. InterruptedException is thrown when the waiting
 * thread is interrupted.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** A result that may still be on its way. */
public final class PendingResult {
    private final Future<?> future;

    public PendingResult(Future<?> future) {
        this.future = future;
    }

    /** Waits for the result; a failed task throws ExecutionException. */
    public Object get() throws InterruptedException, ExecutionException {
        return future.get();
    }
}
