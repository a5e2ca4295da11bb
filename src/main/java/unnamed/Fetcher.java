/*
 * A source with a type code whose fetch returns a PendingResult to wait on.
 */
package unnamed;

public interface Fetcher {
    int getType();

    PendingResult fetch();
}
