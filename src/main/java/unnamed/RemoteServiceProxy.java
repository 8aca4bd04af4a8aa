/*
 * Serves as a base for binder proxies. newParcel starts a request stamped with the interface
 * token, and both transact methods send it and recycle their parcels in finally blocks.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteServiceProxy implements IInterface {
  public final IBinder binder;
  public final String descriptor;

  public RemoteServiceProxy(IBinder binder, String descriptor) {
    this.binder = binder;
    this.descriptor = descriptor;
  }

  @Override
  public final IBinder asBinder() {
    return this.binder;
  }

  public final Parcel newParcel() {
    Parcel obtain = Parcel.obtain();
    // The token lets the receiving stub check that the call is meant for this interface.
    obtain.writeInterfaceToken(this.descriptor);
    return obtain;
  }

  public final void transactChecked(int code, Parcel parcel) throws RemoteException {
    Parcel obtain = Parcel.obtain();
    try {
      this.binder.transact(code, parcel, obtain, 0);
      // readException rethrows any exception the remote side wrote into the reply, so remote
      // failures surface here as exceptions.
      obtain.readException();
    } finally {
      // Both parcels are recycled even when transact throws, so callers must not reuse the request
      // parcel after this call.
      parcel.recycle();
      obtain.recycle();
    }
  }

  public final void transactOneway(int code, Parcel parcel) throws RemoteException {
    try {
      // FLAG_ONEWAY returns without waiting for the remote side, so there is no reply parcel to
      // read.
      this.binder.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY);
    } finally {
      parcel.recycle();
    }
  }
}
