/*
 * Stores the keys in call order as a fixed-size list.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

/** Names the keys whose bound values make up a set. */
public final class Descriptor {
    public final List<Object> keys;

    public Descriptor(Object... keys) {
        this.keys = Arrays.asList(keys);
    }
}
