package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Immutable pair of a {@link ConnectionResult} and an error code.
 */
public final class ConnectionResultHolder {
  public final int errorCode;
  public final ConnectionResult connectionResult;

  public ConnectionResultHolder(ConnectionResult connectionResult,
      int errorCode) {
    // The result goes through Preconditions.checkNotNull before it is stored. errorCode is taken as
    // given.
    Preconditions.checkNotNull(connectionResult);
    this.connectionResult = connectionResult;
    this.errorCode = errorCode;
  }

  /**
   * Gets the error code.
   */
  public final int getErrorCode() {
    return errorCode;
  }

  /**
   * Gets the {@link ConnectionResult}.
   */
  public final ConnectionResult getConnectionResult() {
    return connectionResult;
  }

}
