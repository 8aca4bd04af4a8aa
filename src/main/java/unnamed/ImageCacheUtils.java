/*
 * Caches images fetched from Facebook CDN hosts in a FileLruCache. Lookups go through
 * getCachedStream, and HTTP responses pass through wrapResponseStream, which tees a CDN body into
 * the cache as it is read. Both check the host with isFacebookCdnUri and share one lazily created
 * cache.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.facebook.LoggingBehavior;
import com.facebook.internal.FileLruCache;
import com.facebook.internal.Utility;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class ImageCacheUtils {
  public static final String TAG;

  /**
   * Created on the first getCache call and then shared by every caller.
   */
  public static volatile FileLruCache cache;

  static {
    TAG = "ib";
  }

  // Used to pass the connection through so that its stream can be closed.
  public static class CachingInputStream extends BufferedInputStream {
    /**
     * Kept so close can disconnect the connection after the buffered stream is closed.
     */
    public HttpURLConnection connection;

    public CachingInputStream(InputStream is, HttpURLConnection connection) {
      super(is, 8192);
      this.connection = connection;
    }

    @Override
    public void close() throws IOException {
      super.close();
      Utility.disconnectQuietly(connection);
    }
  }

  /**
   * Synchronized so concurrent first calls create only one cache.
   */
  public static synchronized FileLruCache getCache(Context context) throws IOException {
    if (cache == null) {
      cache = new FileLruCache(TAG, new FileLruCache.Limits());
    }
    return cache;
  }

  /**
   * Returns null when the URI is null, its host is not a CDN host, the entry is missing, or the
   * cache throws; that IOException is logged as a cache warning.
   */
  public static InputStream getCachedStream(Uri uri, Context context) {
    InputStream stream = null;
    if (uri != null) {
      if (isFacebookCdnUri(uri)) {
        try {
          stream = getCache(context).get(uri.toString());
        } catch (IOException e) {
          com.facebook.internal.Logger.log(LoggingBehavior.CACHE, Log.WARN, TAG, e.toString());
        }
      }
    }
    return stream;
  }

  /**
   * Only a 200 response yields a stream; any other code returns null. For CDN hosts the body is
   * wrapped so that reading it also fills the cache; if that fails, the plain stream is returned.
   */
  public static InputStream wrapResponseStream(Context context, HttpURLConnection urlConnection)
      throws IOException {
    InputStream stream = null;
    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
      Uri uri = Uri.parse(urlConnection.getURL().toString());
      stream = urlConnection.getInputStream();
      try {
        if (isFacebookCdnUri(uri)) {
          stream = getCache(context).interceptAndPut(uri.toString(),
              new CachingInputStream(stream, urlConnection));
        }
      } catch (IOException e) {
        // ignore
      }
    }
    return stream;
  }

  /**
   * A host matches if it ends with the first CDN suffix, or if it both starts with the CDN prefix
   * and ends with the second suffix; a URI without a host never matches.
   */
  public static boolean isFacebookCdnUri(Uri uri) {
    if (uri != null && uri.getHost() != null) {
      String uriHost = uri.getHost();
      if (uriHost.endsWith("fbcdn.net")) {
          return true;
      }
      if (uriHost.startsWith("fbcdn") && uriHost.endsWith("akamaihd.net")) {
          return true;
      }
    }
    return false;
  }
}
