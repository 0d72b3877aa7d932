package app.theme2;

import material.AppColors;
import material.AppTheme;

/**
 * Four fixed presets that AppTheme selects by ThemeMode ordinal. Each pairs Material colors with a
 * CardColors.
 */
public final class ThemePresets {
    public static final RatioColors dark;
    public static final RatioColors focus;
    public static final RatioColors light;
    public static final RatioColors sun;

    static {
        // The trailing 2120 is the same in all four presets. Changing it for one preset makes that
        // preset differ from the others.
        AppColors colors = AppTheme.colors(ColorPalette.toneZ, ColorPalette.shadeD, ColorPalette.shadeH, ColorPalette.shadeT, ColorPalette.shadeL, ColorPalette.toneB0, ColorPalette.toneF0, ColorPalette.shadeX, ColorPalette.shadeP, 2120);
        // CardColors arguments follow the constructor order: primary, secondary, hint, base and so
        // on. Dark reuses toneB for primaryHighlight, inputBarDock and touchFeedBack.
        dark = new RatioColors(colors, new CardColors(ColorPalette.toneA, ColorPalette.toneH, ColorPalette.toneJ, ColorPalette.toneP, ColorPalette.toneL, ColorPalette.toneB, ColorPalette.toneY, ColorPalette.toneB, ColorPalette.toneT, ColorPalette.toneM, ColorPalette.toneV, ColorPalette.toneB, ColorPalette.toneX, ColorPalette.toneV, ColorPalette.toneN, ColorPalette.toneH, ColorPalette.toneH, ColorPalette.toneL));
        AppColors colors2 = AppTheme.colors(ColorPalette.shadeA, ColorPalette.shadeE, ColorPalette.shadeI, ColorPalette.shadeU, ColorPalette.shadeM, ColorPalette.toneC0, ColorPalette.toneG0, ColorPalette.shadeY, ColorPalette.shadeQ, 2120);
        sun = new RatioColors(colors2, new CardColors(ColorPalette.toneQ, ColorPalette.toneK, ColorPalette.toneO, ColorPalette.toneE, ColorPalette.toneF, ColorPalette.toneA, ColorPalette.toneQ, ColorPalette.toneF, ColorPalette.toneF, ColorPalette.toneH, ColorPalette.toneH, ColorPalette.toneS, ColorPalette.toneA, ColorPalette.toneA, ColorPalette.toneH, ColorPalette.toneH, ColorPalette.toneK, ColorPalette.toneF));
        AppColors colors3 = AppTheme.colors(ColorPalette.shadeB, ColorPalette.shadeF, ColorPalette.shadeJ, ColorPalette.shadeV, ColorPalette.shadeN, ColorPalette.toneD0, ColorPalette.toneH0, ColorPalette.shadeZ, ColorPalette.shadeR, 2120);
        // Focus matches dark except in seven slots: base, secondaryHighlight, primaryHighlight,
        // inputBarDock, panel, panelFocus and compose.
        focus = new RatioColors(colors3, new CardColors(ColorPalette.toneA, ColorPalette.toneH, ColorPalette.toneJ, ColorPalette.toneW, ColorPalette.toneV, ColorPalette.toneN, ColorPalette.toneY, ColorPalette.toneU, ColorPalette.toneU, ColorPalette.toneR, ColorPalette.toneV, ColorPalette.toneB, ColorPalette.toneX, ColorPalette.toneV, ColorPalette.toneR, ColorPalette.toneH, ColorPalette.toneH, ColorPalette.toneL));
        CardColors cardColors4 = new CardColors(ColorPalette.toneA, ColorPalette.toneF, ColorPalette.toneG, ColorPalette.toneK, ColorPalette.toneC, ColorPalette.toneD, ColorPalette.toneY, ColorPalette.toneI, ColorPalette.toneJ, ColorPalette.toneG, ColorPalette.toneQ, ColorPalette.toneB, ColorPalette.toneX, ColorPalette.toneV, ColorPalette.toneF, ColorPalette.toneA, ColorPalette.toneE, ColorPalette.toneC);
        // Unlike the other three presets, light passes toneA0 rather than a shade value in the
        // eighth slot.
        AppColors colors4 = AppTheme.colors(ColorPalette.shadeC, ColorPalette.shadeG, ColorPalette.shadeK, ColorPalette.shadeW, ColorPalette.shadeO, ColorPalette.toneE0, ColorPalette.toneI0, ColorPalette.toneA0, ColorPalette.shadeS, 2120);
        light = new RatioColors(colors4, cardColors4);
    }
}
