/*
 * A static helper that turns a Descriptor's keys into the set of values a Scope binds for them.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class SetProviders {
    /** Returns the scope's values bound to the descriptor's keys, in key order; unbound keys are skipped. */
    public static Set<Object> collect(Descriptor descriptor, Scope scope) {
        // LinkedHashSet keeps first-seen order and drops duplicates, so keys k1 and k2 bound to
        // the same value give a one-element set.
        Set<Object> result = new LinkedHashSet<>();
        for (Object key : descriptor.keys) {
            Object value = scope.bindings.get(key);
            if (value != null) {
                result.add(value);
            }
        }
        // A read-only view, so adding to it throws UnsupportedOperationException.
        return Collections.unmodifiableSet(result);
    }
}
