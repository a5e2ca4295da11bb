/*
 * Builds a one-entry Bundle from the FETCH_CONFIG value in Settings and wraps it so an executor
 * task can return it.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Fetches the config setting into a bundle under the same key. */
public final class FetchCall implements Callable<BundleResult> {
    public final ConfigFetcher fetcher;
    /** Which fetch this is; 0 is the config fetch. */
    public final int kind;

    public FetchCall(ConfigFetcher fetcher, int kind) {
        this.fetcher = fetcher;
        this.kind = kind;
    }

    public BundleResult call() {
        Bundle bundle = new Bundle();
        // The value is cast to String, so a setting of any other type throws ClassCastException
        // here.
        bundle.putString(SettingKeys.FETCH_CONFIG, (String) Settings.INSTANCE.values.get(SettingKeys.FETCH_CONFIG));
        return new BundleResult(bundle);
    }
}
