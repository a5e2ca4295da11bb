/*
 * Submission returns at once, and the task runs whenever the executor schedules it.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/** Runs tasks on an executor and hands back their pending results. */
public final class TaskExecutor {
    private final Executor executor;

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public PendingResult submit(Callable<?> task) {
        // The FutureTask keeps the callable's result or thrown exception for the PendingResult.
        FutureTask<Object> future = new FutureTask<>(task::call);
        executor.execute(future);
        return new PendingResult(future);
    }
}
