/*
 * One store per process over a private SharedPreferences file. getInstance creates the instance
 * once under sLock. getString reads a key under mLock. getDefaultGoogleSignInAccount reads the
 * default account key, looks up the JSON stored under "googleSignInAccount:" plus that key, and
 * parses it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

public class SignInCredentialStore {
  public static final Lock sLock = new ReentrantLock();
  /**
   * Read and written only while sLock is held, in getInstance.
   */
  @GuardedBy("sLock")
  public static SignInCredentialStore instance;

  public final Lock mLock = new ReentrantLock();

  @GuardedBy("mLock")
  public final SharedPreferences prefs;

  public SignInCredentialStore(Context context) {
    prefs = context.getSharedPreferences("com.google.android.gms.signin", Context.MODE_PRIVATE);
  }

  public static SignInCredentialStore getInstance(Context context) {
    Preconditions.checkNotNull(context);
    sLock.lock();
    try {
      if (instance == null) {
        // Only the first caller's application context is kept; contexts passed by later callers
        // are ignored once the instance exists.
        instance = new SignInCredentialStore(context.getApplicationContext());
      }
      return instance;
    } finally {
      sLock.unlock();
    }
  }

  public static final String buildKey(String key, String arg) {
    // The capacity is exact: key, colon, then arg, with a null arg written as "null". For example,
    // ("googleSignInAccount", "abc") gives "googleSignInAccount:abc".
    return new StringBuilder(key.length() + 1 + String.valueOf(arg).length())
                    .append(key).append(":").append(arg).toString();
  }

  public GoogleSignInAccount getDefaultGoogleSignInAccount() {
    String accountKey = this.getString("defaultGoogleSignInAccount");
    // A missing or empty default key returns null without a second lookup.
    if (!TextUtils.isEmpty(accountKey)) {
      String jsonAccount = this.getString(buildKey("googleSignInAccount", accountKey));
      if (jsonAccount != null) {
        try {
          // Bad JSON is caught below, so the method returns null rather than throwing.
          return GoogleSignInAccount.zab(jsonAccount);
        } catch (JSONException e) {
          // do nothing
        }
      }
    }

    return null;
  }

  public final String getString(String key) {
    this.mLock.lock();

    String keyVal;
    try {
      // The null default makes a missing key read as null.
      keyVal = this.prefs.getString(key, null);
    } finally {
      this.mLock.unlock();
    }

    return keyVal;
  }
}
