package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

/**
 * Remote interface of a map marker (IMarkerDelegate), as MarkerDelegateProxy calls it.
 */
public interface MarkerDelegate extends IInterface {
  /**
   * Every call crosses the binder and may throw RemoteException when the remote side is gone.
   */
  String getId() throws RemoteException;

  void remove() throws RemoteException;

  boolean isSameMarker(MarkerDelegate markerDelegate) throws RemoteException;

  void showInfoWindow() throws RemoteException;

  int getZIndex() throws RemoteException;

  LatLng getPosition() throws RemoteException;
}
