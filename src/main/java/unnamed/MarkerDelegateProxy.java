package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Transaction codes must match the remote IMarkerDelegate interface. Reply parcels are recycled
 * after reading, but a RemoteException skips that recycle.
 */
public final class MarkerDelegateProxy extends AbstractRemoteProxy implements MarkerDelegate {
  public MarkerDelegateProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
  }

  @Override
  public final String getId() throws RemoteException {
    Parcel reply = transactForReply(6, obtainData());
    String readString = reply.readString();
    reply.recycle();
    return readString;
  }

  @Override
  public final void remove() throws RemoteException {
    // Sent one-way, so the call returns without waiting for the marker to be removed.
    sendOneway(12, obtainData());
  }

  @Override
  public final boolean isSameMarker(MarkerDelegate markerDelegate) throws RemoteException {
    Parcel data = obtainData();
    ParcelWriter.writeInterface(data, markerDelegate);
    Parcel reply = transactForReply(16, data);
    // The reply must be read before it is recycled.
    boolean e = ParcelWriter.readBoolean(reply);
    reply.recycle();
    return e;
  }

  @Override
  public final void showInfoWindow() throws RemoteException {
    sendOneway(11, obtainData());
  }

  @Override
  public final int getZIndex() throws RemoteException {
    Parcel reply = transactForReply(17, obtainData());
    int readInt = reply.readInt();
    reply.recycle();
    return readInt;
  }

  @Override
  public final LatLng getPosition() throws RemoteException {
    Parcel reply = transactForReply(4, obtainData());
    // Can return null if the remote side wrote no LatLng.
    LatLng latLng = (LatLng) ParcelWriter.createTyped(reply, LatLng.CREATOR);
    reply.recycle();
    return latLng;
  }
}
