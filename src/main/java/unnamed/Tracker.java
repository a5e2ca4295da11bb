/*
 * An interface for recording one request's start, code and id.
 */
package unnamed;

/** Traces one ad request. */
public interface Tracker {
    void start();

    void setCode(int code);

    void setId(String id);
}
