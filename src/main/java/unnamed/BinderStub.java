/*
 * A Binder that serves as its own IInterface. It registers itself under the given descriptor and
 * passes incoming transactions to dispatchTransact, which subclasses override; the base version
 * handles none and returns false.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface
{
    public BinderStub(String descriptor) {
        // With this registration, queryLocalInterface for this descriptor returns this object to
        // callers in the same process.
        this.attachInterface(this,descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    public boolean dispatchTransact(int id, Parcel data, Parcel result, int flags) throws RemoteException {
        return false;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel result, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION go to Binder's own handling first. Lower codes must
        // carry this interface descriptor.
        if(code>LAST_CALL_TRANSACTION ) {
            if(super.onTransact(code, data, result, flags))
            {
                return true;
            }
        }else {
            data.enforceInterface(this.getInterfaceDescriptor());
        }
        // Reached by call codes that passed the descriptor check and by system codes Binder did
        // not handle.
        return this.dispatchTransact(code, data, result, flags);
    }
}
