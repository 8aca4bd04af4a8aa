/*
 * Acts as the client side of a remote marker delegate reached through an IBinder under a fixed
 * interface descriptor. Each method sends its own numbered transaction through the base class and
 * decodes the reply. The numbers must match the remote side's numbering, because a wrong code
 * calls a different remote method.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;

public final class MarkerDelegateProxy extends zza implements MarkerDelegate {
  public MarkerDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
  }

  @Override
  public final String getId() throws RemoteException {
    Parcel reply = zza(6, zza());
    // The value is read before recycle, since a recycled parcel goes back to the pool and may be
    // reused.
    String id = reply.readString();
    reply.recycle();
    return id;
  }

  @Override
  public final void remove() throws RemoteException {
    // No reply is read beyond the exception check.
    zzb(12, zza());
  }

  @Override
  public final boolean isSameMarker(MarkerDelegate markerDelegate) throws RemoteException {
    Parcel data = zza();
    // The other marker is written into the request so the remote side can compare the two; the
    // boolean answer comes back in the reply.
    zzc.zza(data, markerDelegate);
    Parcel reply = zza(16, data);
    boolean same = zzc.zza(reply);
    reply.recycle();
    return same;
  }

  @Override
  public final void showInfoWindow() throws RemoteException {
    zzb(11, zza());
  }

  @Override
  public final int getZIndex() throws RemoteException {
    Parcel reply = zza(17, zza());
    int zIndex = reply.readInt();
    reply.recycle();
    return zIndex;
  }

  @Override
  public final LatLng getPosition() throws RemoteException {
    Parcel reply = zza(4, zza());
    // LatLng.CREATOR rebuilds the position object from the reply parcel.
    LatLng latLng = (LatLng) zzc.zza(reply, LatLng.CREATOR);
    reply.recycle();
    return latLng;
  }
}
