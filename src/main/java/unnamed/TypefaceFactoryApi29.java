/*
 * Fulfils TypefaceFactory on API level 29 and later. It passes every request, whether provider
 * font entries, a font family files entry or a single resource font file, with its arguments
 * unchanged to androidx's TypefaceCompatApi29Impl, and returns whatever typeface that builds.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatApi29Impl;
import androidx.core.provider.FontsContractCompat;

/**
 * TypefaceFactory for API 29 and up, built on androidx's TypefaceCompatApi29Impl.
 */
public class TypefaceFactoryApi29 implements TypefaceFactory {
    /**
     * One impl is made with each factory and shared by all three methods.
     */
    public final TypefaceCompatApi29Impl impl = new TypefaceCompatApi29Impl();

    @Override
    public Typeface createFromFontEntries(Context context, CancellationSignal cancellationSignal,
            FontsContractCompat.FontInfo[] fonts, int style) {
        return impl.createFromFontInfo(context, cancellationSignal, fonts, style);
    }

    @Override
    public Typeface createFromFilesEntry(Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        return impl.createFromFontFamilyFilesResourceEntry(context, entry, resources, style);
    }

    @Override
    public Typeface createFromResourceFile(Context context, Resources resources, int resId, String path,
            int style) {
        return impl.createFromResourcesFontFile(context, resources, resId, path, style);
    }
}
