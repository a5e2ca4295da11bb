/*
 * Declares capturing state as a Parcelable and resetting it.
 */
package unnamed;

import android.os.Parcelable;

public interface StateSaver {
  Parcelable saveState();
  void reset();
}
