package colors;

/**
 * Accent colours the theme managers offer.
 */
public final class ColorsManager {
    public static final int COLOR_BLUE = 0xFF2F80ED;

    private ColorsManager() {
    }
}
