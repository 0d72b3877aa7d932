package app.theme2;

import geometry.DpFactory;
import material.SpacingValues;

public final class Spacing {
    /**
     * One spacing set passed to MaterialTheme for every theme mode: 4 dp, 4 dp and 0 dp.
     */
    public static final SpacingValues spacing = new SpacingValues(DpFactory.dp(4), DpFactory.dp(4), DpFactory.dp(0));
}
