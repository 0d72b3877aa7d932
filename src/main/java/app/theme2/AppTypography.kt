package app.theme2

import androidx.compose.material.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * The one typography passed to MaterialTheme for every theme, built from five Space Grotesk
 * weights.
 */
object AppTypography {
    // The family holds bold, semi-bold, extra-bold, black and medium. Every style below uses
    // one of these five weights.
    private val fontFamily = FontFamily(
        Font(R.font.spacegrotesk_bold, FontWeight.Bold),
        Font(R.font.spacegrotesk_semibold, FontWeight.SemiBold),
        Font(R.font.spacegrotesk_extrabold, FontWeight.ExtraBold),
        Font(R.font.spacegrotesk_black, FontWeight.Black),
        Font(R.font.spacegrotesk_medium, FontWeight.Medium),
    )

    private fun style(size: Float, weight: FontWeight, letterSpacing: Boolean = false, lineHeight: Float = 0f) =
        TextStyle(
            fontSize = size.sp,
            fontWeight = weight,
            fontFamily = fontFamily,
            // Letter spacing applied only to the 32 sp style and the bold 16 sp style.
            letterSpacing = if (letterSpacing) (-0.005).em else androidx.compose.ui.unit.TextUnit.Unspecified,
            // Where a line height is set, it is 1.2 times the font size: 18 → 21.6, 16 → 19.2, 14 →
            // 16.8, 12 → 14.4, 10 → 12.
            lineHeight = if (lineHeight > 0f) lineHeight.sp else androidx.compose.ui.unit.TextUnit.Unspecified,
            platformStyle = PlatformTextStyle(includeFontPadding = false),
        )

    // The eleven styles are positional from h3 on (h1, h2 and the default family keep Material's).
    @JvmField
    val typography = Typography(
        h3 = style(32f, FontWeight.Black, letterSpacing = true),
        h4 = style(28f, FontWeight.Black),
        h5 = style(18f, FontWeight.ExtraBold, lineHeight = 21.6f),
        h6 = style(16f, FontWeight.Bold, letterSpacing = true, lineHeight = 19.2f),
        subtitle1 = style(14f, FontWeight.ExtraBold, lineHeight = 16.8f),
        subtitle2 = style(12f, FontWeight.Bold, lineHeight = 14.4f),
        body1 = style(16f, FontWeight.Medium),
        body2 = style(14f, FontWeight.Medium, lineHeight = 16.8f),
        button = style(16f, FontWeight.SemiBold),
        caption = style(10f, FontWeight.Medium),
        overline = style(10f, FontWeight.ExtraBold, lineHeight = 12f),
    )
}
