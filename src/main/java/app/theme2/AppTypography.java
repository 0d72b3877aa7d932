package app.theme2;

import collections.ArrayUtils;
import font.FontAsset;
import font.FontFactory;
import font.FontFamily;
import font.FontResource;
import app.font.FontWeight;
import material.Typography;
import app.text.TextStyle;
import text.TextStyleExtras;
import units.TextUnits;

/**
 * The one typography passed to MaterialTheme for every theme, built from five Space Grotesk
 * weights.
 */
public final class AppTypography {
    public static final Typography typography;

    static {
        FontWeight bold = FontWeight.Bold;
        FontResource boldFont = FontFactory.loadFont(R.font.spacegrotesk_bold, bold);
        FontWeight semiBold = FontWeight.SemiBold;
        FontResource semiBoldFont = FontFactory.loadFont(R.font.spacegrotesk_semibold, semiBold);
        FontWeight extraBold = FontWeight.ExtraBold;
        FontResource extraBoldFont = FontFactory.loadFont(R.font.spacegrotesk_extrabold, extraBold);
        FontWeight black = FontWeight.Black;
        FontResource blackFont = FontFactory.loadFont(R.font.spacegrotesk_black, black);
        FontWeight medium = FontWeight.Medium;
        // The family holds bold, semi-bold, extra-bold, black and medium. Every style below uses
        // one of these five weights.
        FontFamily fontFamily = new FontFamily(ArrayUtils.asList(new FontAsset[]{boldFont, semiBoldFont, extraBoldFont, blackFont, FontFactory.loadFont(R.font.spacegrotesk_medium, medium)}));
        // Letter spacing applied only to the 32 sp style and the bold 16 sp style.
        float letterSpacingValue = (float) -0.005;
        TextStyle style32 = new TextStyle(0L, TextUnits.spInt(32), black, fontFamily, TextUnits.pack(8589934592L, letterSpacingValue), 0L, new TextStyleExtras(), 16252761);
        TextStyle style28 = new TextStyle(0L, TextUnits.spInt(28), black, fontFamily, 0L, 0L, new TextStyleExtras(), 16252889);
        // Where a line height is set, it is 1.2 times the font size: 18 → 21.6, 16 → 19.2, 14 →
        // 16.8, 12 → 14.4, 10 → 12.
        TextStyle style18 = new TextStyle(0L, TextUnits.spInt(18), extraBold, fontFamily, 0L, TextUnits.spDouble(21.6), new TextStyleExtras(), 16121817);
        long size16 = TextUnits.spInt(16);
        long lineHeight19 = TextUnits.spDouble(19.2);
        long letterSpacing16 = TextUnits.pack(8589934592L, letterSpacingValue);
        TextStyle style16Bold = new TextStyle(0L, size16, bold, fontFamily, letterSpacing16, lineHeight19, new TextStyleExtras(), 16121689);
        TextStyle style14ExtraBold = new TextStyle(0L, TextUnits.spInt(14), extraBold, fontFamily, 0L, TextUnits.spDouble(16.8), new TextStyleExtras(), 16121817);
        TextStyle style12 = new TextStyle(0L, TextUnits.spInt(12), bold, fontFamily, 0L, TextUnits.spDouble(14.4), new TextStyleExtras(), 16121817);
        TextStyle style16Medium = new TextStyle(0L, TextUnits.spInt(16), medium, fontFamily, 0L, 0L, new TextStyleExtras(), 16252889);
        TextStyle style14Medium = new TextStyle(0L, TextUnits.spInt(14), medium, fontFamily, 0L, TextUnits.spDouble(16.8), new TextStyleExtras(), 16121817);
        TextStyle style16SemiBold = new TextStyle(0L, TextUnits.spInt(16), semiBold, fontFamily, 0L, 0L, new TextStyleExtras(), 16252889);
        TextStyle style10Medium = new TextStyle(0L, TextUnits.spInt(10), medium, fontFamily, 0L, 0L, new TextStyleExtras(), 16252889);
        TextStyle style10ExtraBold = new TextStyle(0L, TextUnits.spInt(10), extraBold, fontFamily, 0L, TextUnits.spInt(12), new TextStyleExtras(), 16121817);
        // The eleven styles are positional. Swapping two of them changes which text role gets
        // which style, and no compile error results.
        typography = new Typography(style32, style28, style18, style16Bold, style14ExtraBold, style12, style16Medium, style14Medium, style16SemiBold, style10Medium, style10ExtraBold, 7);
    }
}
