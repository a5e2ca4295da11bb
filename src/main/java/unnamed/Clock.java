package unnamed;

/** Source of elapsed time; it must exist before the time is read. */
public final class Clock {
}
