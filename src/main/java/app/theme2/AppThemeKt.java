/*
 * Composable that picks one of four color presets from a theme mode and wraps the caller's content
 * in MaterialTheme with those colors, the app typography and the shared shapes. The mode comes
 * from remembered derived state keyed on the passed mode and the global selected mode.
 * getLocalColors lets descendants read colors from the ThemeDefaults.theme composition local.
 */
package app.theme2;

import androidx.compose.material.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import content.ContentLambda;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.timing.ThemeDefaults;
import material.ThemeModeSupplier;

public final class AppThemeKt {
    public static final void AppTheme(ThemeMode themeMode, Function2<? super Composer, ? super Integer, Unit> composableLambda, Composer composer, int changedFlags, int defaultFlags) {
        Composer startRestartGroup = composer.startRestartGroup(-597640196);
        // Bit 0 of defaultFlags marks themeMode as omitted by the caller; it is then counted as
        // unchanged and later replaced by null.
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
        // Work is skipped only when neither argument is known to have changed and the composer
        // reports it may skip.
        if ((dirty & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (themeModeDefault != 0) {
                themeMode = null;
            }
            ThemeMode.Companion.getClass();
            ThemeMode selectedTheme = ThemeMode.CompanionHolder.getSelectedTheme();
            startRestartGroup.startReplaceableGroup(511388516);
            boolean changed = startRestartGroup.changed(themeMode) | startRestartGroup.changed(selectedTheme);
            Object rememberedValue = startRestartGroup.rememberedValue();
            // The derived state is rebuilt when the argument or the global selection changes, or
            // on first composition when nothing is remembered; otherwise the same State object is
            // reused.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = SnapshotStateKt.derivedStateOf(new ThemeModeSupplier(themeMode, 2));
                startRestartGroup.updateRememberedValue(rememberedValue);
            }
            startRestartGroup.endReplaceableGroup();
            State<ThemeMode> animatedState = (State<ThemeMode>) rememberedValue;
            int ordinal = ((ThemeMode) animatedState.getValue()).ordinal();
            // Ordinals follow declaration order, so SUN (ordinal 2) selects ThemePresets.sun; any
            // ordinal outside 0–3 leaves null and throws below.
            final RatioColors ratioColors = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? null : ThemePresets.focus : ThemePresets.sun : ThemePresets.light : ThemePresets.dark;
            if (ratioColors != null) {
                MaterialThemeKt.MaterialTheme(ratioColors.getMaterial(), AppTypography.typography, Spacing.spacing, (Function2) ComposableLambdaKt.composableLambda(startRestartGroup, 1503261096, true, new ContentLambda(ratioColors, animatedState, composableLambda, dirty, 1)), startRestartGroup, 3504, 0);
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        // When the runtime returns a scope, a lambda that re-invokes AppTheme with the same
        // arguments and flags is registered so this call can recompose on its own.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ContentWrapperLambda(themeMode, composableLambda, changedFlags, defaultFlags));
        }
    }

    public static final RatioColors getLocalColors(Composer composer) {
        return (RatioColors) composer.consume(ThemeDefaults.theme);
    }
}
