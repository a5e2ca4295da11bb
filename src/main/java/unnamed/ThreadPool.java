/*
 * A thin ScheduledThreadPoolExecutor subclass; its constructor only sets the core thread count.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** A pool with a fixed number of core threads that can also run delayed tasks. */
public final class ThreadPool extends ScheduledThreadPoolExecutor {
    public ThreadPool(int threads) {
        super(threads);
    }
}
