/*
 * Holds DEFAULT_FLAGS, which the static initializer sets to 0.
 */
package app.service;

public final class Constants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        Constants.class.getClassLoader();
    }
}
