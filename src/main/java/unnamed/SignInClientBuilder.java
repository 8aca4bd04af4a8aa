/*
 * Client builder whose buildClient casts the options to SignInOptions and reads
 * SignInConfig.DEFAULT_FLAGS, then throws, so it never returns a client.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.SignInOptions;

public final class SignInClientBuilder extends Api.AbstractClientBuilder {
  @Override
  public final Api.Client buildClient(Context context, Looper looper,
      ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks,
      GoogleApiClient.OnConnectionFailedListener failedListener) {
    // An options object that is not SignInOptions fails here with ClassCastException.
    SignInOptions signInOptions = (SignInOptions) options;
    int configValue = SignInConfig.DEFAULT_FLAGS;
    // Always throws a NullPointerException.
    throw null;
  }
}
