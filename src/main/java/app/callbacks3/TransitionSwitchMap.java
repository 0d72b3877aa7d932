/*
 * A lookup table indexed by TransitionKind ordinal that gives case numbers 1 to 4. The table is
 * built once, in the static initializer.
 */
package app.callbacks3;

/**
 * Maps {@link TransitionKind} ordinals to switch case indices.
 */
public final class TransitionSwitchMap {
    public static final int[] $SwitchMap$app$callbacks3$TransitionKind;

    static {
        // The array is sized to the runtime constant count. Any slot not set stays 0, including
        // when a constant is missing at runtime and NoSuchFieldError is swallowed. For example,
        // SLIDE_OUT_RIGHT, ordinal 3, gets 4.
        int[] cases = new int[TransitionKind.values().length];
        try {
            cases[TransitionKind.FADE_IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[TransitionKind.SLIDE_IN_BOTTOM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            cases[TransitionKind.SLIDE_IN_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            cases[TransitionKind.SLIDE_OUT_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$callbacks3$TransitionKind = cases;
    }
}
