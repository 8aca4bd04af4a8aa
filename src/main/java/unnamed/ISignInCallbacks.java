/*
 * Binder callback interface whose single method receives a zak result and may throw
 * RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.signin.internal.zak;

public interface ISignInCallbacks extends IInterface {
  void onSignInComplete(zak response) throws RemoteException;
}
