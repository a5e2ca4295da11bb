/*
 * Fetcher of type 1 that submits one FetchCall to the executor the first time fetch runs while the
 * shared setting is set and fetching is enabled, marking the shared state as started.
 */
package unnamed;

import android.os.Bundle;

public final class ConfigFetcher implements Fetcher {
    public final TaskExecutor executor;
    public final SourceContext context;
    public final FetchSettings settings;
    public final FetchState state;

    public ConfigFetcher(TaskExecutor executor, SourceContext context, FetchSettings settings, FetchState state) {
        this.executor = executor;
        this.context = context;
        this.settings = settings;
        this.state = state;
    }

    public final int getType() {
        return 1;
    }

    // Starts the fetch only once; otherwise completes with an empty bundle.
    public final PendingResult fetch() {
        // All three must hold: a non-empty setting value, started still false, and the settings
        // flag on.
        if (!TextChecks.isEmpty((String) Settings.INSTANCE.values.get(SettingKeys.FETCH_CONFIG)) && !this.state.started.get() && this.settings.enabled) {
            this.state.started.set(true);
            return this.executor.submit(new FetchCall(this, 0));
        }
        return ResultFactory.completed(new BundleResult(new Bundle()));
    }
}
