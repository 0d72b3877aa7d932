package app.theme2;

import androidx.compose.material.Shapes;

public final class Spacing {
    /**
     * One shape set passed to MaterialTheme for every theme mode: corners of 4 dp, 4 dp and 0 dp
     * (Material's defaults).
     */
    public static final Shapes spacing = new Shapes();
}
