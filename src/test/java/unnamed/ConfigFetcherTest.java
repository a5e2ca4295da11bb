/*
 * Checks that a config fetch hands out the stored FETCH_CONFIG value once and then an empty
 * bundle, and that it gives an empty bundle without setting started when the value is missing or
 * fetching is disabled. Each fetch builds a new fetcher over the test's one FetchState, so fetches
 * within a test see each other's effects.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Bundle;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConfigFetcherTest {
    private final FetchState state = new FetchState();

    private Bundle fetch(boolean enabled) throws Exception {
        ConfigFetcher fetcher = new ConfigFetcher(new TaskExecutor(Runnable::run), new SourceContext(), new FetchSettings(enabled), state);
        return ((BundleResult) fetcher.fetch().get()).bundle;
    }

    @After
    public void reset() {
        // Settings.INSTANCE outlives each test, so its values are cleared to keep one test's
        // config from reaching the next.
        Settings.INSTANCE.values.clear();
    }

    @Test
    public void fetchesOnce() throws Exception {
        Settings.INSTANCE.values.put(SettingKeys.FETCH_CONFIG, "cfg");
        assertEquals("cfg", fetch(true).getString(SettingKeys.FETCH_CONFIG));
        assertTrue(fetch(true).isEmpty());
    }

    @Test
    public void emptyWhenMissingOrDisabled() throws Exception {
        assertTrue(fetch(true).isEmpty());
        Settings.INSTANCE.values.put(SettingKeys.FETCH_CONFIG, "cfg");
        assertTrue(fetch(false).isEmpty());
        assertFalse(state.started.get());
    }
}
