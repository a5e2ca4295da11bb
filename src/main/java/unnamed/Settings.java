/*
 * A single shared instance whose values map is concurrent, so it rejects null keys and values.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** App-wide settings by key. */
public final class Settings {
    public static final Settings INSTANCE = new Settings();
    public final Map<String, Object> values = new ConcurrentHashMap<>();
}
