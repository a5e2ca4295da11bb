package unnamed;

/** Shared timer handle. */
public final class Timer {
}
