/*
 * Four theme modes plus a global snapshot-backed selection, starting at DARK, which AppTheme reads
 * through the companion getter.
 */
package app.theme2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

public enum ThemeMode {
    DARK,
    LIGHT,
    SUN,
    FOCUS;

    public static final CompanionHolder Companion = new CompanionHolder();
    /**
     * Structural equality means assigning the already-selected mode does not invalidate readers.
     */
    public static final MutableState<ThemeMode> selectedTheme$delegate = SnapshotStateKt.mutableStateOf(ThemeMode.DARK, SnapshotStateKt.structuralEqualityPolicy());

    public static final class CompanionHolder {
        public static ThemeMode getSelectedTheme() {
            return (ThemeMode) ThemeMode.selectedTheme$delegate.getValue();
        }
    }
}
