// Stand-in for Google Mobile Ads (not served here): a native ad with a destroyable delegate.
package unnamed;

import android.os.RemoteException;

public class NativeAdContentImpl extends NativeAdContent {
    public final Delegate delegate = new Delegate();

    public NativeAdContentImpl(String headline) {
        super(headline);
    }

    public static class Delegate {
        public boolean destroyed;

        public void destroy() throws RemoteException {
            destroyed = true;
        }
    }
}
