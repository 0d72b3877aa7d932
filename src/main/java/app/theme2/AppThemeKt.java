package app.theme2;

import content.ContentLambda;
import settings.tiles.tasks.NoWhenBranchMatchedException;
import lambdas.ComposableLambda;
import lambdas.ComposableLambdas;
import app.timing.ThemeDefaults;
import material.MaterialThemeKt;
import material.ThemeModeSupplier;
import runtime.AnimatedState;
import runtime.Composer;
import runtime.ComposerImpl;
import runtime.RecomposeScope;
import states.ComposeStates;

public final class AppThemeKt {
    /**
     * Bit 0 of defaultFlags means themeMode was omitted, and it is then treated as null. In
     * changedFlags, themeMode uses the three bits under mask 14 and composableLambda those under
     * mask 112. Within a slot, 4 means changed and 2 means unchanged.
     */
    public static final void AppTheme(ThemeMode themeMode, ComposableLambda composableLambda, Composer composer, int changedFlags, int defaultFlags) {
        ComposerImpl startRestartGroup = composer.startRestartGroup(-597640196);
        int themeModeDefault = defaultFlags & 1;
        int dirty;
        if (themeModeDefault != 0) {
            dirty = changedFlags | 6;
        } else if ((changedFlags & 14) == 0) {
            dirty = (startRestartGroup.changed(themeMode) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 112) == 0) {
            dirty |= startRestartGroup.changed(composableLambda) ? 32 : 16;
        }
        // Skips only when both slots read unchanged (2 | 16 = 18 under mask 91) and the composer
        // permits skipping.
        if ((dirty & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (themeModeDefault != 0) {
                themeMode = null;
            }
            ThemeMode.Companion.getClass();
            ThemeMode selectedTheme = ThemeMode.CompanionHolder.getSelectedTheme();
            startRestartGroup.startReplaceableGroup(511388516);
            // The remembered state is rebuilt when either the passed mode or the global selected
            // theme changes. A null themeMode still follows changes to the selected theme this
            // way.
            boolean changed = startRestartGroup.changed(themeMode) | startRestartGroup.changed(selectedTheme);
            Object rememberedValue = startRestartGroup.rememberedValue();
            if (changed || rememberedValue == Composer.Companion.EmptyComposerKey) {
                rememberedValue = ComposeStates.remember(new ThemeModeSupplier(themeMode, 2));
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            startRestartGroup.updateBoolean(false);
            AnimatedState animatedState = (AnimatedState) rememberedValue;
            int ordinal = ((ThemeMode) animatedState.getValue()).ordinal();
            // Ordinals follow ThemeMode declaration order: 0 DARK, 1 LIGHT, 2 SUN, 3 FOCUS.
            // Reordering the enum changes which preset each mode gets.
            final RatioColors ratioColors = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? null : ThemePresets.focus : ThemePresets.sun : ThemePresets.light : ThemePresets.dark;
            if (ratioColors != null) {
                MaterialThemeKt.MaterialTheme(ratioColors.colors, AppTypography.typography, Spacing.spacing, ComposableLambdas.composableLambda(startRestartGroup, 1503261096, new ContentLambda(ratioColors, animatedState, composableLambda, dirty, 1)), startRestartGroup, 3504);
            } else {
                // Reached only for an ordinal outside 0 to 3, such as a constant added to
                // ThemeMode without a matching preset here.
                throw new NoWhenBranchMatchedException();
            }
        }
        RecomposeScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // On recomposition the call restarts with the same flags and the themeMode value as
            // defaulted above.
            endRestartGroup.block = new ContentWrapperLambda(themeMode, composableLambda, changedFlags, defaultFlags);
        }
    }

    /**
     * The cast requires that the value provided under ThemeDefaults.theme is a RatioColors.
     */
    public static final RatioColors getLocalColors(Composer composer) {
        return (RatioColors) composer.consume(ThemeDefaults.theme);
    }
}
