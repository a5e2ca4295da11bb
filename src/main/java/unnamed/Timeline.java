package unnamed;

/** A timeline: a duration and a start position, in microseconds. */
public interface Timeline {
}
