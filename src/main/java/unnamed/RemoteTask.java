/*
 * Wraps one call on the owner's remote service as a Runnable: subclasses put the call in execute
 * and the fallback in handleFailure, and run connects the two.
 */
package unnamed;

import android.os.RemoteException;

/** A call on a client's remote service that reports failure instead of throwing. */
public abstract class RemoteTask implements Runnable {
    public final ServiceClient owner;
    /** Whether runtime exceptions (e.g. a missing service) count as failures too. */
    public final boolean catchRuntime;

    protected RemoteTask(ServiceClient owner, boolean catchRuntime) {
        this.owner = owner;
        this.catchRuntime = catchRuntime;
    }

    public abstract void execute() throws RemoteException;

    public abstract void handleFailure();

    /**
     * Final, so subclasses cannot skip the failure mapping; any other Throwable, such as an Error,
     * escapes uncaught.
     */
    public final void run() {
        try {
            execute();
        } catch (RemoteException e) {
            handleFailure();
        } catch (RuntimeException e) {
            // RemoteException always goes to handleFailure; a runtime exception is rethrown
            // unchanged, without handleFailure, unless catchRuntime is set.
            if (!catchRuntime) {
                throw e;
            }
            handleFailure();
        }
    }
}
