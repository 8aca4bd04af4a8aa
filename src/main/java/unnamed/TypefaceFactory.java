package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * Builds typefaces from provider fonts, font family resources and single font files; TypefaceCompat
 * picks one implementation by platform level.
 */
public interface TypefaceFactory {
    /**
     * Builds one typeface in the given style from provider font results; the signal lets a caller
     * abandon the work.
     */
    Typeface createFromFontEntries(Context context, CancellationSignal cancellationSignal,
            FontsContractCompat.FontInfo[] fonts, int style);

    /**
     * Builds from the file entries of a font family resource, matching the requested style.
     */
    Typeface createFromFilesEntry(Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style);

    /**
     * Builds from one font file resource, given its id and path.
     */
    Typeface createFromResourceFile(Context context, Resources resources, int resId, String path,
            int style);
}
