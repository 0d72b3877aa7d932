/*
 * Holds one shared, empty companion instance as a static constant.
 */
package app.componentmap;

public final class ConfigHolder {

    public static final ConfigHolderCompanion Companion = new ConfigHolderCompanion();

    public static final class ConfigHolderCompanion {
    }
}
