/*
 * Declares starting a load that reports to a callback, and checking progress.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzl;

public interface AdLoader {
    boolean loadAd(zzl request, String adUnitId, AdSpec spec, LoadCallback callback) throws RemoteException;

    boolean isLoading();
}
