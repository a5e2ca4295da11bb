/*
 * An immutable pair of duration and start, stored exactly as passed with no validation.
 */
package unnamed;

/** A timeline that cannot seek; Long.MIN_VALUE + 1 as duration means unknown. */
public final class SimpleTimeline implements Timeline {
    public final long durationUs;
    public final long startUs;

    public SimpleTimeline(long durationUs, long startUs) {
        this.durationUs = durationUs;
        this.startUs = startUs;
    }
}
