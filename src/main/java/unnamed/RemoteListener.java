/*
 * Binder interface with a single callback that receives an Event and may throw RemoteException
 * across the process boundary.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteListener extends IInterface {
  void onEvent(Event event) throws RemoteException;
}
