/*
 * An interface that maps one long time value to an adjusted one.
 */
package unnamed;

public interface TimeAdjuster {
    long adjustTime(long time);
}
