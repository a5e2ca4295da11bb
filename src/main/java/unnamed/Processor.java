package unnamed;

public interface Processor {
    /** Logs the signals and returns them unchanged. */
    Object logAdRequestSignals(Object signals);
}
