/*
 * A plain holder; callers read and write the public service field directly.
 */
package unnamed;

/** Holds the remote service once connected; null until then. */
public class ServiceClient {
    public RemoteService service;
}
