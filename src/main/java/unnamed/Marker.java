package unnamed;

/** Identifies the point an event is recorded at. */
public class Marker {
}
