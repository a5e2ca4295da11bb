/*
 * Builds a PendingResult that is already done, wrapping the given value at once.
 */
package unnamed;

import java.util.concurrent.CompletableFuture;

public final class ResultFactory {
    public static PendingResult completed(Object result) {
        return new PendingResult(CompletableFuture.completedFuture(result));
    }
}
