/*
 * Makes a Binder that is also its own IInterface and sends each incoming transaction through one
 * routing step. Codes up to LAST_CALL_TRANSACTION must start with the interface token for the
 * descriptor given to the constructor. Higher codes go first to Binder's built-in handling.
 * Everything that gets past these checks reaches dispatchTransaction, which receives the code,
 * both parcels and the flags unchanged.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Binder that enforces the interface descriptor before handing calls to dispatchTransaction.
public class InterfaceBinder extends Binder
     implements IInterface {

   public InterfaceBinder(String descriptor) {
       // Registers this object under the descriptor, so getInterfaceDescriptor returns it for the
       // check in onTransact and a same-process queryLocalInterface for that descriptor returns
       // this object directly.
       this.attachInterface(this, descriptor);
   }
    
    @Override
    public final IBinder asBinder() {
        return this;
    }
    
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
         throws RemoteException {
        throw null;
    }
    
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
         throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system codes that Binder.onTransact may answer
        // itself; they carry no interface token, so they skip the check and fall through to
        // dispatchTransaction only when the base class declines them.
        if (code > LAST_CALL_TRANSACTION) {
            boolean _result = super.onTransact(code, data, reply, flags);
            if (_result) {
                return true;
            }
        } else {
            // Reads the token the caller wrote first and throws SecurityException on a mismatch;
            // it also moves data past the token, so dispatchTransaction starts reading at the
            // first argument.
            data.enforceInterface(this.getInterfaceDescriptor());
        }
       
        return dispatchTransaction(code, data, reply, flags);
    }
 }
