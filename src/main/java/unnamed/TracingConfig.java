/*
 * A volatile static flag, so a write on one thread is seen by readers on other threads.
 */
package unnamed;

public final class TracingConfig {
    /** The master switch for tracing; off by default. */
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
