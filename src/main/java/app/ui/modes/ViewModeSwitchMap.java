/*
 * Maps each ViewMode ordinal to a fixed case number: ROOT_V2 to 1, TILES to 2 and TREE to 3. A
 * switch built on these numbers keeps working if the enum's order changes, and any other constant
 * maps to 0.
 */
package app.ui.modes;

import app.ui.viewmode.ViewMode;

public final class ViewModeSwitchMap {
    public static final int[] $SwitchMap$app$ui$viewmode$ViewMode;

    static {
        int[] map = new int[ViewMode.values().length];
        // Catching NoSuchFieldError lets the table still build when a constant is missing at
        // runtime, leaving that slot at 0.
        try {
            map[ViewMode.ROOT_V2.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.TILES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ViewMode.TREE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$viewmode$ViewMode = map;
    }
}
