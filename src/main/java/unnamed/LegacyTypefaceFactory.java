/*
 * Loads a typeface on older platforms by picking one font from a set and copying its bytes into a
 * temporary cache file. It then builds the Typeface from that file's path and deletes the file. A
 * font set from a provider is read through the content resolver, and a resource font family is
 * narrowed to one entry and copied from resources. Every failure along the way returns null
 * instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * TypefaceFactory for platforms before API 29: each font is copied to a temporary file in the cache
 * directory and loaded from there. Of several fonts, the one closest to the style is used.
 */
public class LegacyTypefaceFactory implements TypefaceFactory {

    /**
     * Distance of a font from the style: bold asks weight 700 (else 400), italic asks an italic
     * font; the weight counts twice as much as the slant.
     */
    public static int styleDistance(int weight, boolean italic, int style) {
        // For example, a font of weight 400 that is not italic, asked for BOLD|ITALIC, scores
        // |400-700|*2 + 1 = 601, while weight 700 without italic scores 0 + 1 = 1 and wins.
        int wantedWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean wantedItalic = (style & Typeface.ITALIC) != 0;
        return Math.abs(weight - wantedWeight) * 2 + (italic == wantedItalic ? 0 : 1);
    }

    @Override
    public Typeface createFromFontEntries(Context context, CancellationSignal cancellationSignal,
            FontsContractCompat.FontInfo[] fonts, int style) {
        FontsContractCompat.FontInfo best = null;
        // The strict less-than keeps the earlier font on a tie. An empty array leaves best null.
        for (FontsContractCompat.FontInfo font : fonts) {
            if (best == null || styleDistance(font.getWeight(), font.isItalic(), style)
                    < styleDistance(best.getWeight(), best.isItalic(), style)) {
                best = font;
            }
        }
        if (best == null) {
            return null;
        }
        InputStream inputStream = null;
        try {
            // The stream is opened before the temp file is created, so an early null return still
            // reaches the outer finally that closes it.
            inputStream = context.getContentResolver().openInputStream(best.getUri());
            File file = FontFileUtils.createTempFontFile(context);
            if (file == null) {
                return null;
            }
            try {
                return FontFileUtils.writeStreamToFile(file, inputStream)
                        ? Typeface.createFromFile(file.getPath()) : null;
            } catch (RuntimeException e) {
                return null;
            } finally {
                // Runs after createFromFile has returned or failed, so the cache never keeps the
                // copied font.
                file.delete();
            }
        } catch (IOException e) {
            // Covers a failure to open the content URI as well as copy errors thrown as
            // IOException.
            return null;
        } finally {
            FontFileUtils.closeQuietly(inputStream);
        }
    }

    @Override
    public Typeface createFromFilesEntry(Context context,
            FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style) {
        FontResourcesParserCompat.FontFileResourceEntry best = null;
        for (FontResourcesParserCompat.FontFileResourceEntry font : entry.getEntries()) {
            if (best == null || styleDistance(font.getWeight(), font.isItalic(), style)
                    < styleDistance(best.getWeight(), best.isItalic(), style)) {
                best = font;
            }
        }
        if (best == null) {
            return null;
        }
        // The family entry's own style matching is done above. The style is only passed along.
        return createFromResourceFile(context, resources, best.getResourceId(), best.getFileName(), style);
    }

    @Override
    public Typeface createFromResourceFile(Context context, Resources resources, int resId, String path,
            int style) {
        File file = FontFileUtils.createTempFontFile(context);
        if (file == null) {
            return null;
        }
        try {
            return FontFileUtils.copyResourceToFile(file, resources, resId)
                    ? Typeface.createFromFile(file.getPath()) : null;
        } catch (RuntimeException e) {
            // Typeface.createFromFile throws when the file is not a font.
            return null;
        } finally {
            // Deleted on every path, whether the copy failed, the font was rejected or loading
            // succeeded.
            file.delete();
        }
    }
}
