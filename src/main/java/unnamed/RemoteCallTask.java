/*
 * Task that forwards two strings and a receiver to the client's remote service, and hands the
 * receiver null when the call fails.
 */
package unnamed;

import android.os.RemoteException;

import java.util.Objects;

public final class RemoteCallTask extends RemoteTask {
    public final String firstArgument;
    public final String secondArgument;
    public final BundleReceiver receiver;
    public final ServiceClient client;

    public RemoteCallTask(ServiceClient client, String firstArgument, String secondArgument, BundleReceiver receiver) {
        super(client, true);
        this.client = client;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.receiver = receiver;
    }

    public final void execute() throws RemoteException {
        RemoteService service = this.client.service;
        // A missing service raises NullPointerException with this message before any call is made.
        Objects.requireNonNull(service, "null reference");
        service.call(this.firstArgument, this.secondArgument, this.receiver);
    }

    public final void handleFailure() {
        // Receivers must accept null as the failure signal.
        this.receiver.receive(null);
    }
}
