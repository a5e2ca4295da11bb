/*
 * An interface for seeking to a time and for mapping a Position back to a time.
 */
package unnamed;

public interface Seekable {
    void seek(long time);

    /** Returns the position in time, or -1 when unknown. */
    long getPosition(Position position);
}
