/*
 * An interface with a single pass-through logging method for ad request signals.
 */
package unnamed;

public interface SignalLogger {
    /** Logs the signals and returns them unchanged. */
    Object logAdRequestSignals(Object signals);
}
