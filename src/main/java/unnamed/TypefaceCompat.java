/*
 * Builds Typefaces from font resources through a factory chosen once when the class loads, one for
 * API 29 and later and a legacy one otherwise. Results are cached in an LRU cache keyed by package
 * name, resource id and style. createFromFamilyResult handles provider entries by trying an
 * installed system family before requesting the font through FontsContractCompat, and hands file
 * entries to the factory, reporting to the optional callback. createFromResourcesXml loads one
 * resource file, and both cache each non-null result so getCachedTypeface can return it later.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

import androidx.collection.LruCache;
import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

@SuppressLint("NewApi")
public class TypefaceCompat
{
    /**
     * Set in the static initializer. createFromFontInfo, file entries and resource files all go
     * through it.
     */
    public static TypefaceFactory implementation;
    public static final LruCache<String, Typeface> typefaceCache;

    public static Typeface create(final Context context, final Typeface typeface, final int style) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // The context is only checked for null. The platform applies the style to the given
        // typeface.
        return Typeface.create(typeface, style);
    }

    public static Typeface createFromFontInfo(final Context context, final CancellationSignal cancellationSignal, final FontsContractCompat.FontInfo[] fonts, final int style) {
        return TypefaceCompat.implementation.createFromFontEntries(context, cancellationSignal, fonts, style);
    }

    public static Typeface createFromFamilyResult(final Context context, final FontResourcesParserCompat.FamilyResourceEntry entry, final Resources resources, final int resId, final int style, final ResourcesCompat.FontCallback callback, final Handler handler, final boolean useEntrySettings) {
        Typeface typeface = null;
        if (entry instanceof FontResourcesParserCompat.ProviderResourceEntry) {
            final FontResourcesParserCompat.ProviderResourceEntry providerEntry = (FontResourcesParserCompat.ProviderResourceEntry)entry;
            // A system family that resolves to something other than the default skips the provider
            // request entirely. The callback still hears of success asynchronously, and this early
            // return does not add to the cache.
            final Typeface systemFontFamily = findFromSystemFamily(providerEntry.getSystemFontFamilyName());
            if (systemFontFamily != null) {
                if (callback != null) {
                    callback.callbackSuccessAsync(systemFontFamily, handler);
                }
                return systemFontFamily;
            }
            boolean isBlocking;
            // With entry settings, the entry's fetch strategy decides blocking. Otherwise the call
            // blocks only when there is no callback to receive an asynchronous result.
            if (useEntrySettings) {
                if (providerEntry.getFetchStrategy() == FontResourcesParserCompat.FETCH_STRATEGY_BLOCKING) {
                    isBlocking = true;
                }
                else {
                    isBlocking = false;
                }
            }
            else {
                isBlocking = (callback == null);
            }
            int timeout;
            if (useEntrySettings) {
                timeout = providerEntry.getTimeout();
            }
            else {
                // Without entry settings, -1 is passed instead of the entry's timeout.
                timeout = -1;
            }
            // The wrapper accepts a null callback, so requestFont always gets a callback object
            // even when the caller passed none.
            typeface = FontsContractCompat.requestFont(context, providerEntry.getRequest(), style, isBlocking, timeout, ResourcesCompat.FontCallback.getHandler(handler), new FontCallbackWrapper(callback));
        }
        else {
            // Any entry that is not a provider entry is cast to a files entry.
            final Typeface loaded = TypefaceCompat.implementation.createFromFilesEntry(context, (FontResourcesParserCompat.FontFamilyFilesResourceEntry)entry, resources, style);
            // Without a callback the result is just returned. With one, success or
            // FAIL_REASON_FONT_LOAD_ERROR is posted through the handler.
            if (callback == null) {
                typeface = loaded;
            }
            else if ((typeface = loaded) != null) {
                callback.callbackSuccessAsync(loaded, handler);
                typeface = loaded;
            }
            else {
                callback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR, handler);
                typeface = loaded;
            }
        }
        // Only non-null results are cached, so a failed load is tried again on the next call.
        if (typeface != null) {
            TypefaceCompat.typefaceCache.put(createResourceKey(resources, resId, style), typeface);
        }
        return typeface;
    }

    public static Typeface createFromResourcesXml(final Context context, final Resources resources, final int resId, final String path, final int style) {
        final Typeface typeface = TypefaceCompat.implementation.createFromResourceFile(context, resources, resId, path, style);
        if (typeface != null) {
            TypefaceCompat.typefaceCache.put(createResourceKey(resources, resId, style), typeface);
        }
        return typeface;
    }

    public static String createResourceKey(final Resources resources, final int resId, final int style) {
        // For example, package app, id 100 and style 1 give the key app-100-1.
        return resources.getResourcePackageName(resId) + "-" + resId + "-" + style;
    }

    public static Typeface getCachedTypeface(final Resources resources, final int resId, final int style) {
        return TypefaceCompat.typefaceCache.get(createResourceKey(resources, resId, style));
    }

    public static Typeface findFromSystemFamily(final String familyName) {
        if (familyName != null && !familyName.isEmpty()) {
            final Typeface systemTypeface = Typeface.create(familyName, Typeface.NORMAL);
            final Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            // An unknown family name comes back as the default typeface, so matching the default
            // is treated as not found.
            if (systemTypeface != null && !systemTypeface.equals((Object)defaultTypeface)) {
                return systemTypeface;
            }
        }
        return null;
    }

    static {
        // Q is API level 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            implementation = new TypefaceFactoryApi29();
        }
        else {
            implementation = new LegacyTypefaceFactory();
        }
        // Holds at most 16 typefaces and evicts the least recently used one.
        typefaceCache = new LruCache<>(16);
    }

    /**
     * Adapts FontsContractCompat request callbacks to a ResourcesCompat.FontCallback, forwarding
     * retrieval and failure. With a null callback, both events are ignored.
     */
    public static class FontCallbackWrapper extends FontsContractCompat.FontRequestCallback
    {
        public ResourcesCompat.FontCallback callback;

        public FontCallbackWrapper(final ResourcesCompat.FontCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onTypefaceRequestFailed(final int reason) {
            final ResourcesCompat.FontCallback callback = this.callback;
            if (callback != null) {
                callback.onFontRetrievalFailed(reason);
            }
        }

        @Override
        public void onTypefaceRetrieved(final Typeface typeface) {
            final ResourcesCompat.FontCallback callback = this.callback;
            if (callback != null) {
                callback.onFontRetrieved(typeface);
            }
        }
    }
}
