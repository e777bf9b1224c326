/*
 * Typeface factory built on the platform Font and FontFamily classes. It gathers fonts from
 * resource entries or from font-provider file descriptors into one family. It then builds a
 * Typeface whose style is that of the family member closest to the requested bold and italic
 * flags. A font that fails with IOException is skipped; if none load, or any other Exception is
 * thrown, the result is null. findBaseFont and getMatchScore do the style matching that both
 * family builders share. findBestInfo and createFromInputStream always throw.
 */
package app.fonts;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatApi29Impl;
import androidx.core.provider.FontsContractCompat;

import java.io.IOException;
import java.io.InputStream;

public final class FontFamilyTypefaceCompat extends TypefaceCompatApi29Impl {
    // Picks the font of the family whose style is closest to the requested bold/italic flags.
    public static Font findBaseFont(FontFamily fontFamily, int targetStyle) {
        // Bit 1 selects bold (700) and bit 2 italic. For example, targetStyle 3 asks for weight
        // 700, italic, and 0 asks for 400, upright.
        FontStyle style = new FontStyle((targetStyle & 1) != 0 ? FontStyle.FONT_WEIGHT_BOLD : FontStyle.FONT_WEIGHT_NORMAL, (targetStyle & 2) != 0 ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT);
        // Font 0 is the starting candidate; a built family always has one, since
        // FontFamily.Builder needs a first font.
        Font closestFont = fontFamily.getFont(0);
        int closestDistance = getMatchScore(style, closestFont.getStyle());
        for (int i = 1; i < fontFamily.getSize(); i++) {
            Font candidate = fontFamily.getFont(i);
            int distance = getMatchScore(style, candidate.getStyle());
            // Strict less-than keeps the earliest of equally close fonts.
            if (distance < closestDistance) {
                closestDistance = distance;
                closestFont = candidate;
            }
        }
        return closestFont;
    }

    // Each 100 units of weight difference count one, a slant mismatch counts two.
    public static int getMatchScore(FontStyle style, FontStyle other) {
        // Example: 700 upright against 400 italic scores 300/100 + 2 = 5. Integer division makes a
        // 150 weight gap count as 1.
        return (Math.abs(style.getWeight() - other.getWeight()) / 100) + (style.getSlant() == other.getSlant() ? 0 : 2);
    }

    public FontFamilyTypefaceCompat(int i) {
    }

    @Override
    public final Typeface createFromFontFamilyFilesResourceEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry family, Resources resources, int i) {
        try {
            FontFamily.Builder builder = null;
            // Each entry becomes a Font with its weight, slant, TTC index and variation settings.
            // The first font starts the family builder and later ones are added to it.
            for (FontResourcesParserCompat.FontFileResourceEntry entry : family.getEntries()) {
                try {
                    Font font = new Font.Builder(resources, entry.getResourceId()).setWeight(entry.getWeight()).setSlant(entry.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT).setTtcIndex(entry.getTtcIndex()).setFontVariationSettings(entry.getVariationSettings()).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException e) {
                }
            }
            // Null when no entry could be loaded.
            if (builder == null) {
                return null;
            }
            FontFamily fontFamily = builder.build();
            // The family's best match sets the style. Requesting bold from a family with a 400 and
            // a 700 upright font picks 700.
            return new Typeface.CustomFallbackBuilder(fontFamily).setStyle(findBaseFont(fontFamily, i).getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, FontsContractCompat.FontInfo[] fontInfos, int i) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (FontsContractCompat.FontInfo fontInfo : fontInfos) {
                try {
                    // Opened read-only through the content resolver; a null descriptor simply
                    // skips that font.
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(fontInfo.getUri(), "r", null);
                    if (openFileDescriptor != null) {
                        try {
                            Font font = new Font.Builder(openFileDescriptor).setWeight(fontInfo.getWeight()).setSlant(fontInfo.isItalic() ? FontStyle.FONT_SLANT_ITALIC : FontStyle.FONT_SLANT_UPRIGHT).setTtcIndex(fontInfo.getTtcIndex()).build();
                            if (builder == null) {
                                builder = new FontFamily.Builder(font);
                            } else {
                                builder.addFont(font);
                            }
                        } catch (Throwable error) {
                            // If building the font fails, the descriptor is closed before
                            // rethrowing, and any close error is attached as suppressed.
                            try {
                                openFileDescriptor.close();
                            } catch (Throwable closeError) {
                                error.addSuppressed(closeError);
                            }
                            // If the rethrown error is an IOException, the per-font catch swallows
                            // it; any other Exception ends the whole call with null.
                            throw error;
                        }
                    }
                    // On success the descriptor is closed once the Font has been built.
                    if (openFileDescriptor != null) {
                        openFileDescriptor.close();
                    }
                } catch (IOException e) {
                }
            }
            if (builder == null) {
                return null;
            }
            FontFamily fontFamily = builder.build();
            return new Typeface.CustomFallbackBuilder(fontFamily).setStyle(findBaseFont(fontFamily, i).getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Typeface createFromResourcesFontFile(Context context, Resources resources, int i, String name, int style) {
        try {
            // A single resource font; the Typeface takes that font's own style.
            Font font = new Font.Builder(resources, i).build();
            return new Typeface.CustomFallbackBuilder(new FontFamily.Builder(font).build()).setStyle(font.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final FontsContractCompat.FontInfo findBestInfo(FontsContractCompat.FontInfo[] fontInfos, int i) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public final Typeface createFromInputStream(Context context, InputStream inputStream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }
}
