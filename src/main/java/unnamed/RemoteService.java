/*
 * A remote call that takes two strings and a receiver and may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface RemoteService {
    void call(String first, String second, BundleReceiver receiver) throws RemoteException;
}
