/*
 * Appends one entry per record call, in call order, keeping the marker, time and labels as given.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Keeps every recorded event in order. */
public final class EventLog {
    public final List<Entry> entries = new ArrayList<>();

    /**
     * synchronized keeps concurrent record calls from corrupting the ArrayList.
     */
    public synchronized void record(Marker marker, long time, String... labels) {
        entries.add(new Entry(marker, time, labels));
    }

    public static final class Entry {
        public final Marker marker;
        public final long time;
        public final String[] labels;

        Entry(Marker marker, long time, String[] labels) {
            this.marker = marker;
            this.time = time;
            this.labels = labels;
        }
    }
}
