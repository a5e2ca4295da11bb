/*
 * Holds key bindings in a concurrent map, which rejects null keys and values.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values bound by key. */
public final class Scope {
    public final Map<Object, Object> bindings = new ConcurrentHashMap<>();
}
