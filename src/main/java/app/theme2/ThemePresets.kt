package app.theme2

import androidx.compose.material.darkColors

/**
 * Four fixed presets that AppTheme selects by ThemeMode ordinal. Each pairs Material colors (primary, primaryVariant,
 * secondary, background, surface, onPrimary, onSecondary, onBackground, onSurface) with a CardColors.
 */
object ThemePresets {
    @JvmField
    val dark = with(ColorPalette) {
        RatioColors(
            darkColors(toneZ, shadeD, shadeH, background = shadeT, surface = shadeL, onPrimary = toneB0, onSecondary = toneF0, onBackground = shadeX, onSurface = shadeP),
            // Dark reuses toneB for primaryHighlight, inputBarDock and touchFeedBack.
            CardColors(toneA, toneH, toneJ, toneP, toneL, toneB, toneY, toneB, toneT, toneM, toneV, toneB, toneX, toneV, toneN, toneH, toneH, toneL),
        )
    }

    @JvmField
    val sun = with(ColorPalette) {
        RatioColors(
            darkColors(shadeA, shadeE, shadeI, background = shadeU, surface = shadeM, onPrimary = toneC0, onSecondary = toneG0, onBackground = shadeY, onSurface = shadeQ),
            CardColors(toneQ, toneK, toneO, toneE, toneF, toneA, toneQ, toneF, toneF, toneH, toneH, toneS, toneA, toneA, toneH, toneH, toneK, toneF),
        )
    }

    // Focus matches dark except in seven slots: base, secondaryHighlight, primaryHighlight, inputBarDock, panel,
    // panelFocus and compose.
    @JvmField
    val focus = with(ColorPalette) {
        RatioColors(
            darkColors(shadeB, shadeF, shadeJ, background = shadeV, surface = shadeN, onPrimary = toneD0, onSecondary = toneH0, onBackground = shadeZ, onSurface = shadeR),
            CardColors(toneA, toneH, toneJ, toneW, toneV, toneN, toneY, toneU, toneU, toneR, toneV, toneB, toneX, toneV, toneR, toneH, toneH, toneL),
        )
    }

    // Unlike the other three presets, light passes toneA0 rather than a shade as onBackground.
    @JvmField
    val light = with(ColorPalette) {
        RatioColors(
            darkColors(shadeC, shadeG, shadeK, background = shadeW, surface = shadeO, onPrimary = toneE0, onSecondary = toneI0, onBackground = toneA0, onSurface = shadeS),
            CardColors(toneA, toneF, toneG, toneK, toneC, toneD, toneY, toneI, toneJ, toneG, toneQ, toneB, toneX, toneV, toneF, toneA, toneE, toneC),
        )
    }
}
