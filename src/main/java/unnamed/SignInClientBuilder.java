package unnamed;

import android.content.Context;
import android.os.Looper;

public final class SignInClientBuilder extends ApiSpec.ClientBuilder {
  @Override
  public final ApiSpec.Client buildClient(Context context, Looper looper,
      ClientSettings settings, Object options, ApiClient.ConnectionCallbacks callbacks,
      ApiClient.ConnectionFailedListener failedListener) {
    // Only this cast runs before the throw, so options that are not SignInOptions raise
    // ClassCastException instead.
    SignInOptions signInOptions = (SignInOptions) options;
    int configValue = SignInConfig.DEFAULT_FLAGS;
    // Always throws a NullPointerException.
    throw null;
  }
}
