/*
 * An interface whose single method creates a Timeline.
 */
package unnamed;

public interface TimelineFactory {
    Timeline createTimeline();
}
