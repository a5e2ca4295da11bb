/*
 * An immutable bundle of a Context, an Executor and Options, all fixed at construction and exposed
 * as public final fields.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Runs work on an executor with the given options. */
public final class Worker {
    public final Context context;
    public final Executor executor;
    public final Options options;

    public Worker(Context context, Executor executor, Options options) {
        this.context = context;
        this.executor = executor;
        this.options = options;
    }
}
